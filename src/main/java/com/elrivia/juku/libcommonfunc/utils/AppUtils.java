/*
 * Static helpers for app metadata, APK installation, share links, media URLs, version ordering and
 * context state. Share links round-trip through getShareLink and parseShareLink: invite parameters
 * are joined as key=value pairs, AES-encrypted to Base64 with SECURITY_KEY and URL-encoded into a
 * data query parameter, and decryptData turns that text back into a ShareBody. getSecurityUrl
 * signs a media URL with an MD5 over the configured play key, the path's directory and an expiry
 * built by getDir and getT. SECURITY_KEY is the only field.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.utils.insecure.AesUtils;
import com.elrivia.juku.libcommonfunc.utils.insecure.Md5Utils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AppUtils {
    /**
     * Used by both getShareLink and decryptData, so a link only decodes where this holds the value
     * it was encrypted with.
     */
    public static String SECURITY_KEY="YOUR_AES_KEY_16B";

    public static String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void openIfAPK(Activity context, final File path) {
        try {
            // Permissions for all users are set best-effort; a failure is logged and the install
            // intent is still sent.
            path.setExecutable(true, false);
            path.setReadable(true, false);
            path.setWritable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);

        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // From Android N on a file URI can't be passed to another app, so a content URI from a
            // FileProvider under packageName + ".fileprovider" is used; getUriForFile throws
            // IllegalArgumentException if no such provider covers the file.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", path);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(path);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    public static String getShareLink(String domain,int type,String dramaId,String seriesId,int episodeId){
        StringBuilder builder=new StringBuilder();
        // Values are appended unescaped and must not contain '&' or '=', since decryptData splits
        // on them. With type 1, dramaId "d7", an empty seriesId, episodeId 3 and no user, the text
        // is type=1&dramaId=d7&entryNum=3&inviteDeviceId= followed by the device id.
        builder.append("type=").append(type);
        if(!TextUtils.isEmpty(dramaId)){
            builder.append("&dramaId=").append(dramaId);
        }
        if(!TextUtils.isEmpty(seriesId)){
            builder.append("&entryId=").append(seriesId);
        }
        if(episodeId>0){
            builder.append("&entryNum=").append(episodeId);
        }
        if(!TextUtils.isEmpty(UserManager.getInstance().getUserId())){
            builder.append("&inviteUserId=").append(UserManager.getInstance().getUserId());
        }
        builder.append("&inviteDeviceId=").append(DeviceIdUtil.getDeviceId());
        return domain+"?data="+Uri.encode(AesUtils.encryptBase64(builder.toString(),SECURITY_KEY));
    }
    public static ShareBody parseShareLink(String url){
        try{
            Uri uri=Uri.parse(url);
            Set<String> params=uri.getQueryParameterNames();
            // A link with a data parameter is decrypted from that value, anything else as bare
            // ciphertext; any exception, including a missing or non-numeric type in decryptData,
            // ends in null.
            if(params.contains("data")){
                return decryptData(Uri.decode(uri.getQueryParameter("data")));
            }else{
                return decryptData(url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static ShareBody decryptData(String data){
        String text=AesUtils.decryptFromBase64(data,SECURITY_KEY);
        String[] params=text.split("&");
        if(params==null||params.length==0){
            return null;
        }
        Map<String,String> paramsMap=new HashMap<>();
        for(String param:params){
            // Only pairs that split into exactly two parts are kept: "a=" yields one part and
            // "a=b=c" three, so both are dropped; a repeated key keeps its last value.
            String keyValue[]=param.split("=");
            if(keyValue==null||keyValue.length!=2)continue;
            paramsMap.put(keyValue[0],keyValue[1]);
        }
        // Absent keys default to the empty string, so a missing type makes Integer.valueOf throw
        // NumberFormatException below.
        String type=paramsMap.containsKey("type")?paramsMap.get("type"):"";
        String dramaId=paramsMap.containsKey("dramaId")?paramsMap.get("dramaId"):"";
        String entryId=paramsMap.containsKey("entryId")?paramsMap.get("entryId"):"";
        String entryNum=paramsMap.containsKey("entryNum")?paramsMap.get("entryNum"):"";
        String inviteUserId=paramsMap.containsKey("inviteUserId")?paramsMap.get("inviteUserId"):"";
        String inviteDeviceId=paramsMap.containsKey("inviteDeviceId")?paramsMap.get("inviteDeviceId"):"";
        String secret=paramsMap.containsKey("secret")?paramsMap.get("secret"):"";
        String channelType=paramsMap.containsKey("channelType")?paramsMap.get("channelType"):"";
        ShareBody body=new ShareBody();
        body.setType(Integer.valueOf(type));
        // A non-empty secret makes the body carry only type and secret; otherwise the invite
        // fields are filled, with the current device and user recorded as the invitee, and an
        // empty entryNum becomes 0.
        if(!TextUtils.isEmpty(secret)){
            body.setSecret(secret);
        }else{
            body.setInviteUserId(inviteUserId);
            body.setInviteDeviceId(inviteDeviceId);
            body.setBeInviteDeviceId(DeviceIdUtil.getDeviceId());
            body.setBeInviteUserId(UserManager.getInstance().getUserId());
            body.setDramaId(dramaId);
            body.setEntryId(entryId);
            body.setEntryNum(TextUtils.isEmpty(entryNum)?0:Integer.valueOf(entryNum));
            body.setChannelType(channelType);
        }
        return body;
    }

    /**
     * 辅助函数，替换url的host
     * @param url
     * @param prefixHost
     * @return
     */
    public static String replaceHost(String url,String prefixHost){
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        StringBuffer urlStringBuffer = new StringBuffer();
        // url 转换
        Uri mediaUri = Uri.parse(url);
        // Scheme, host, query and fragment are dropped: a URL with path /v/x.mp4 and a query gives
        // prefixHost + "/v/x.mp4".
        String mediaPath=mediaUri.getPath();
        urlStringBuffer.append(prefixHost).append(mediaPath);

        return urlStringBuffer.toString();
    }

    /**
     * 辅助函数，获取url去掉host后的路径
     * @param url
     * @return
     */
    public static String getUrlWithoutHost(String url){
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri mediaUri = Uri.parse(url);
        return mediaUri.getPath();
    }

    /**
     * 生成安全鉴权
     * @param url
     * @return
     */
    public static String getSecurityUrl(String url, long timeStamp, boolean isLimit) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // The signature is MD5 over the play key, the path's directory, the hex expiry and, when
        // limited, the rlimit value, concatenated in that order.
        String signKey = AppConfig.getInstance().getPlayKey();

        String mediaDir = getDir(url);
        String hexDateTime = getT(timeStamp);

        String rlimit = "";
        String sign;
        if (isLimit) {
            rlimit = "9";
            sign = Md5Utils.md5(signKey + mediaDir + hexDateTime + rlimit);
        } else {
            sign = Md5Utils.md5(signKey + mediaDir + hexDateTime);
        }

        // Parameters go after any existing query in the order t, rlimit (only when limited), sign.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("t", hexDateTime);

        if (isLimit) {
            builder.appendQueryParameter("rlimit", rlimit);
        }

        builder.appendQueryParameter("sign", sign);

        return builder.toString();
    }

    private static String getDir(String url) {
        String path = Uri.parse(url).getPath();
        // Keeps everything up to and including the last '/', so "/v/a/x.mp4" gives "/v/a/" and a
        // path with no '/' gives "".
        int lastIndex = path.lastIndexOf("/");
        return path.substring(0, lastIndex + 1);
    }

    private static String getT(long timeStamp) {
        // Milliseconds become seconds plus one day, written in lowercase hex: 1000000000000 ms
        // gives 1000086400 s, which is "3b9c1b80".
        long nowTime = (timeStamp / 1000) + 24 * 60 * 60;
        return Long.toHexString(nowTime);
    }

    private static String getHexDateTime(long dateTime) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(Long.BYTES);
        byteBuffer.putLong(dateTime);
        byte[] bytes = byteBuffer.array();

        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            stringBuilder.append(String.format("%02x", b));
        }

        return stringBuilder.toString();
    }


    /**
     * Compares two version names part by part as numbers, so "2.0.10" is after "2.0.3". A part
     * counts by its leading digits, and a missing part counts as 0.
     */
    public static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // The first differing part decides: "2.0.10" against "2.0.3" differs at 10 against 3, so
        // the result is positive, while "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Long.compare(versionPart(pa, i), versionPart(pb, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        long n = 0;
        if (i < parts.length) {
            String p = parts[i].trim();
            // Parsing stops at the first non-digit, so "2-beta" counts as 2 and an empty part as
            // 0.
            for (int k = 0; k < p.length() && Character.isDigit(p.charAt(k)); k++) {
                n = n * 10 + (p.charAt(k) - '0');
            }
        }
        return n;
    }

    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf turns a meta-data value stored as a number into text; a
                        // missing key, missing meta-data or any exception leaves the result null.
                        Object channel = applicationInfo.metaData.get("channel");
                        channelName = channel == null ? null : String.valueOf(channel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    public static boolean assertValidRequest(Context context){
        boolean isValid=true;
        // Only an Activity, or a ContextWrapper whose direct base context is an Activity, can be
        // reported invalid; any other context, including null, counts as valid.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            isValid = !isDestroy(activity);
        }else if(context instanceof ContextWrapper){
            ContextWrapper contextWrapper = (ContextWrapper) context;
            Context baseContext=contextWrapper.getBaseContext();
            if((baseContext instanceof Activity)){
                isValid = !isDestroy((Activity) baseContext);
            }
        }

        return isValid;
    }

    private static boolean isDestroy(Activity activity){
        if(activity==null){
            return true;
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isFinishing() || activity.isDestroyed())) {
            return true;
        }else if (activity.isFinishing()) {
            return true;
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        }
        return false;
    }
}
