package com.elrivia.juku.libcommonfunc.tencentyun;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client-side upload signature for the video cloud: the plain text is a query string of the
 * secret id, the current time, the expiry time, the random value and the app id; the signature is
 * Base64(HMAC-SHA1(secretKey, plainText) followed by the plain text bytes). Times are in seconds.
 */
public class Signature {
    private String secretId;
    private String secretKey;
    private long currentTime;
    private int random;
    private int signValidDuration;

    private static final String HMAC_ALGORITHM = "HmacSHA1";

    public String getUploadSignature(int appId) throws Exception {
        long endTime = currentTime + signValidDuration;
        String plainText = "secretId=" + java.net.URLEncoder.encode(secretId, "UTF-8")
                + "&currentTimeStamp=" + currentTime
                + "&expireTime=" + endTime
                + "&random=" + random
                + "&vodSubAppId=" + appId;

        Mac mac = Mac.getInstance(HMAC_ALGORITHM);
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM));
        byte[] hash = mac.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] plainBytes = plainText.getBytes(StandardCharsets.UTF_8);
        byte[] sigBuf = new byte[hash.length + plainBytes.length];
        System.arraycopy(hash, 0, sigBuf, 0, hash.length);
        System.arraycopy(plainBytes, 0, sigBuf, hash.length, plainBytes.length);
        return Base64.encodeToString(sigBuf, Base64.NO_WRAP);
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setSignValidDuration(int signValidDuration) {
        this.signValidDuration = signValidDuration;
    }
}
