/*
 * Static helpers for the two payment channels. One checks whether any installed activity handles
 * the Alipay URI scheme. The other turns the server's JSON order string into a WeChat PayReq and
 * sends it through the shared WeixinManager API.
 */
package com.elrivia.juku.modulemy.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.modulemy.pay.weixin.WeixinManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

public final class PayUtils {
    private static final String TAG = "PayUtils";

    /**
     * Returns false and shows the "not installed" toast itself when nothing resolves the alipays
     * scheme, so callers only need to clean up their own UI.
     */
    public static boolean isZfbAvailable(Context context){
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        if (componentName == null){
            ToastUtils.showShortToast(context,"未安装支付宝！");
            return false;
        }else{
            return true;
        }
    }

    public static boolean sendWxReq(String orderInfo){
        try{
            PayReq request = new PayReq();
            // optString returns an empty string for absent keys, so missing fields produce a
            // request with empty values instead of an exception. Only unparsable JSON or a throw
            // from the send reaches the catch. The key names must match what the server puts in
            // the order data.
            JSONObject json = new JSONObject(orderInfo);
            request.appId = json.optString("appid");
            request.partnerId = json.optString("partnerId");
            request.prepayId = json.optString("prepayId");
            request.packageValue = json.optString("packageVal");
            request.nonceStr = json.optString("nonceStr");
            request.timeStamp = json.optString("timestamp");
            request.sign = json.optString("sign");
            WeixinManager.getInstance().getApi().sendReq(request);
            // True means the request was passed to the WeChat SDK, not that payment succeeded. The
            // boolean returned by sendReq is not checked.
            return true;
        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
        }

        return false;
    }
}
