/*
 * Holds one process-wide WeChat SDK handle. getInstance lazily builds the single manager with
 * double-checked locking. regToWx creates the IWXAPI for APP_ID, registers the app, and listens
 * for the refresh broadcast so it registers again whenever one arrives. getApi hands the handle to
 * callers and returns null until regToWx has run.
 */
package com.elrivia.juku.modulemy.pay.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zennotec.analytics.push.aop.PushHookAop;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeixinManager {

    // 微信开放平台 AppID
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * volatile lets the unlocked first null check see a fully built instance.
     */
    private static volatile WeixinManager instance;
    private IWXAPI api;

    public static WeixinManager getInstance() {
        if (instance == null) {
            synchronized (WeixinManager.class) {
                if (instance == null) {
                    instance = new WeixinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces api and registers one more receiver on the given context. The receivers
     * read the field when a broadcast arrives, so they always use the latest api.
     */
    public void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);

        // android 8.0以上注册广播时传入导出标志
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushHookAop.onBroadcastReceiver(this, context, intent);
                    // 将该app注册到微信
                    api.registerApp(APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {

            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushHookAop.onBroadcastReceiver(this, context, intent);
                    // 将该app注册到微信
                    api.registerApp(APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    public IWXAPI getApi() {
        return api;
    }

}
