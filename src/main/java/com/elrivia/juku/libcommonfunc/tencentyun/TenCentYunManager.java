/*
 * Singleton that builds upload signatures for the cloud video service and starts media uploads
 * with them. getSignature fills a Signature from the AppConfig upload credentials, the current
 * time in seconds, a random number and a 300-second validity. If signing fails, it shows a toast
 * and returns null. uploadImage hands a signature and file path to TXUGCPublish and relays
 * progress and completion to an optional IUploadCallback.
 */
package com.elrivia.juku.libcommonfunc.tencentyun;

import android.content.Context;

import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.tencentyun.upload.TXUGCPublish;
import com.elrivia.juku.libcommonfunc.tencentyun.upload.TXUGCPublishTypeDef;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;

import java.util.Random;

public final class TenCentYunManager {
    public static final String TAG = TenCentYunManager.class.getSimpleName();
    private static final int APP_ID = 1500029779; // appId

    private TenCentYunManager() {
    }

    private static volatile TenCentYunManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static TenCentYunManager getInstance() {
        if (instance == null) {
            synchronized (TenCentYunManager.class) {
                if (instance == null) {
                    instance = new TenCentYunManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取签名
     */
    public String getSignature() {
        Signature sign = new Signature();
        sign.setSecretId(AppConfig.getInstance().getUploadSecretId());
        sign.setSecretKey(AppConfig.getInstance().getUploadSecretKey());
        // Integer division drops the milliseconds, for example 12,345 ms becomes 12 s.
        sign.setCurrentTime(System.currentTimeMillis() / 1000);
        // nextInt(MAX_VALUE) yields 0 to 2147483646, so the value is never negative.
        sign.setRandom(new Random().nextInt(java.lang.Integer.MAX_VALUE));
        sign.setSignValidDuration(300); // 签名有效期：5分钟
        // Stays null if signing throws, so callers must check it before uploading.
        String signature = null;
        try {
            signature = sign.getUploadSignature(APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(BaseApplication.getInstance(), R.string.get_upload_sign_fail);
        }
        return signature;
    }

    /**
     * 上传图片
     *
     * @param context   context对象, 如App 的Activity
     * @param signature 腾讯云签名
     * @param videoPath 视频完整路径: 如: /storage/emulated/0/DCIM/Camera/1527670598359.mp4
     */
    public void uploadImage(Context context, String signature, String videoPath, final IUploadCallback callback) {
        TXUGCPublish mVideoPublish = new TXUGCPublish(context,
                String.valueOf(APP_ID)); // 第二个参数使用appId
        mVideoPublish.setAppId(APP_ID);
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXMediaPublishListener() {

            @Override
            public void onMediaPublishProgress(long uploadBytes, long totalBytes) {
                if (null != callback) {
                    callback.onProgress(uploadBytes, totalBytes);
                }
            }

            @Override
            public void onMediaPublishComplete(TXUGCPublishTypeDef.TXMediaPublishResult result) {
                // A retCode of 0 logs the media URL and any other code logs the description; the
                // callback receives all three values either way.
                Logger.d(TAG, result.retCode + " Msg:" + (result.retCode == 0 ? result.mediaURL : result.descMsg));
                if (null != callback) {
                    callback.onComplete(result.retCode, result.mediaURL, result.descMsg);
                }
            }
        });

        TXUGCPublishTypeDef.TXMediaPublishParam param = new TXUGCPublishTypeDef.TXMediaPublishParam();
        param.signature = signature;
        param.mediaPath = videoPath;
        param.enableHttps = true;
        // publishCode is only logged, so the caller learns the outcome only through the listener.
        int publishCode = mVideoPublish.publishMedia(param);
        Logger.d(TAG, "publishCode:" + publishCode);
    }

    /**
     * 视频上传回调
     */
    public interface IUploadCallback {
        /**
         * The two byte counts let a caller compute progress, for example 250 of 1000 bytes is 25%.
         */
        void onProgress(long uploadBytes, long totalBytes);

        void onComplete(int retCode, String mediaURL, String desc);
    }
}
