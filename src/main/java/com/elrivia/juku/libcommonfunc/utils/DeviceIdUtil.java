/*
 * Derives device identifiers from several sources. getDeviceId returns the first non-empty of the
 * IMEI, the Android ID and a UUID kept in the "jukusdk" preferences or in an ids.txt file on
 * external storage. getDeviceId2 joins the IMEI, Android ID, serial number and a UUID computed
 * from Build fields with "|", hashes the result with SHA-1 and returns uppercase hex, or a random
 * UUID without dashes if nothing is available. The single-source getters catch exceptions and
 * return "", so a denied permission only moves the search to the next source.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.BaseApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {

    /**
     * Steps: read "udid" from preferences; if it is empty and storage is mounted, read
     * data/id/ids.txt or create it and write a new random UUID plus a newline. The result then
     * goes through checkUUID, and only its fallback writes "udid" back, so a valid id from the
     * file is read from the file again on every call.
     */
    public static String getUUIDWithIO(Context context) {
        SharedPreferences shareP = context.getSharedPreferences("jukusdk", Context.MODE_PRIVATE);
        String uuid = shareP.getString("udid", "");

        if (TextUtils.isEmpty(uuid)) {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String newPath = getExternalFilesDirPath() + "/"+"data"+"/"+"id";
                    File unidFile = new File(newPath);
                    if (!unidFile.exists()) {
                        unidFile.mkdirs();
                    }
                    File file = new File(newPath, "ids.txt");
                    String id = "";
                    if (file.exists()) {
                        FileInputStream inputStream = new FileInputStream(file);
                        try {
                            // Reads the whole file in one call, with the buffer sized by
                            // available().
                            byte[] bytes = new byte[inputStream.available()];
                            inputStream.read(bytes);
                            id = new String(bytes);
                        } finally {
                            inputStream.close();
                        }
                    } else {
                        file.createNewFile();
                    }

                    if ("".equals(id.trim())) {
                        // On this path uuid is still empty, so a fresh random UUID is written to
                        // the file.
                        if (uuid == null || "".equals(uuid.trim()))
                            uuid = UUID.randomUUID().toString();
                        FileWriter fileWriter = new FileWriter(file, false);
                        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                        bufferedWriter.write(uuid); // 文件中写入文本
                        bufferedWriter.newLine();
                        bufferedWriter.close();
                        fileWriter.close();
                    } else {
                        // 去掉写入时追加的换行，否则校验会失败
                        uuid = id.trim();
                    }
                }
            } catch (IOException e) {
            }
        }

        // Catches every case that left uuid unusable, for example "" after an IOException or
        // unmounted storage; it is then replaced by "ff-" plus a random UUID and committed
        // synchronously.
        if(!checkUUID(uuid)){
            String val = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = shareP.edit();
            uuid = "ff" + "-" + val;
            edit.putString("udid", uuid);
            edit.commit();
        }

        // Trim removes the newline written after the UUID.
        return uuid.trim();
    }

    /**
     * Rejects null, blank input, control characters 0x00 to 0x1F other than tab, and any character
     * from 0x7F up; for example "abc\n" fails because of the 0x0A newline.
     */
    private static boolean checkUUID(String udid){
        if(udid == null || "".equals(udid.trim())){
            return  false;
        }

        int udidLen = udid.length() ;
        for(int i=0; i<udidLen; ++i){
            char c = udid.charAt(i);
            if(c <= 0x1F && c != 0x09 || c >= 0x7F){
                return false;
            }
        }
        return true;
    }

    /**
     * From Android Q up this is the app-specific external files directory; before Q it is the root
     * of shared external storage.
     */
    public static String getExternalFilesDirPath(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return BaseApplication.getInstance().getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
        }

        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Each source is tried in turn, and the file-backed UUID is reached only when both the IMEI
     * and the Android ID are empty.
     */
    public static String getDeviceId(){
        String id = getIMEI(BaseApplication.getInstance());
        if(!StringUtils.isEmpty(id)){
            return id;
        }

        id = getAndroidId(BaseApplication.getInstance());
        if(!StringUtils.isEmpty(id)){
            return id;
        }

        return getUUIDWithIO(BaseApplication.getInstance());
    }

    public static String getOsInfo(){
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getDeviceId2(){

        StringBuilder deviceId = new StringBuilder();
        // IMEI（imei）
        String imei = getIMEI(BaseApplication.getInstance());

        // Android ID
        String androidId = getAndroidId(BaseApplication.getInstance());

        // 序列号
        String serial = getSERIAL();

        // getDeviceUUID returns "" on failure, and removing the dashes then still gives "".
        String deviceUuid = getDeviceUUID().replace("-", "");

        // 开始拼装id
        if (imei != null && imei.length() > 0) {
            deviceId.append(imei);
            deviceId.append("|");
        }

        if (androidId != null && androidId.length() > 0) {
            deviceId.append(androidId);
            deviceId.append("|");
        }
        if (serial != null && serial.length() > 0) {
            deviceId.append(serial);
            deviceId.append("|");
        }
        if (deviceUuid != null && deviceUuid.length() > 0) {
            deviceId.append(deviceUuid);
        }
        // 生成SHA1，统一DeviceId
        if (deviceId.length() > 0) {
            try {
                // If hashing fails, getHashByString returns an empty array, bytesToHex turns it
                // into "", and the length check sends control to the random fallback.
                byte[] hash = getHashByString(deviceId.toString());
                String sha1 = bytesToHex(hash);
                if (sha1 != null && sha1.length() > 0) {
                    return sha1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 生成一个随机DeviceId
        String deviceId2 = UUID.randomUUID().toString();
        return deviceId2.replace("-", "");
    }

    private static String getIMEI(Context ctx) {
        try {
            // From Android O up getImei is used, otherwise getDeviceId; a missing permission
            // throws, and the catch returns "".
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                return tm.getImei();
            }
            return tm.getDeviceId();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static String getAndroidId(Context ctx) {
        try {
            return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSERIAL() {
        try {
            return android.os.Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getDeviceUUID() {
        try {
            // Eight Build string lengths, each taken mod 10 (0 to 9), add up to a number from 0 to
            // 72 that is appended to "1011"; for example, lengths 5, 7, 6, 3, 8, 12, 10 and 7 give
            // 5+7+6+3+8+2+0+7 = 38, so the string is "101138".
            String m_szDevIDShort = "1011" +
                    ((Build.BOARD.length() % 10) +
                    (Build.BRAND.length() % 10) +
                    (Build.DEVICE.length() % 10) +
                    (Build.HARDWARE.length() % 10) +
                    (Build.ID.length() % 10) +
                    (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10) +
                    (Build.SERIAL.length() % 10));
            // The hash of that string becomes the UUID's high 64 bits and the serial's hash
            // becomes the low 64 bits, so the same device fields always give the same UUID.
            UUID uuid = new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    private static byte[] getHashByString(String info) {
        try {
            // SHA-1 gives 20 bytes, which bytesToHex turns into 40 hex characters.
            MessageDigest mDigest = MessageDigest.getInstance("SHA1");
            mDigest.reset();
            mDigest.update(info.getBytes("UTF-8"));
            return mDigest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // & 0xFF maps a signed byte to 0 to 255, so -1 becomes "ff"; a single digit such as
            // "a" for 10 is padded to "0a".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        // 转成大写
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    public static String getPhoneBrand(){
        return Build.BRAND;
    }

    public static String getPhoneModel(){
        return Build.MODEL;
    }
}
