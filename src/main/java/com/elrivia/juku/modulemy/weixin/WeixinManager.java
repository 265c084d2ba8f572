/*
 * Keeps one shared WeChat OpenSDK handle per process, registers the app id with WeChat, and
 * registers it again whenever WeChat broadcasts its refresh action. Call regToWx first: until then
 * getApi returns null, and the refresh receivers reuse the same api field.
 */
package com.elrivia.juku.modulemy.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.zennotec.analytics.push.aop.PushHookAop;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeixinManager {

    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built instance.
     */
    private volatile static WeixinManager instance;

    public static WeixinManager getInstance(){
        if (instance==null){
            synchronized (WeixinManager.class){
                if (instance==null){
                    instance = new WeixinManager();
                }
            }
        }
        return instance;
    }


    /**
     * Each call replaces api and adds another receiver; the receivers read api when a broadcast
     * arrives, so they use the latest handle.
     */
    public void regToWx(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
        // The flags overload of registerReceiver exists only from Android 8.0 (O); exported lets
        // WeChat's separate process deliver the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushHookAop.onBroadcastReceiver(this, context, intent);
                    // 将该app注册到微信
                    api.registerApp(APP_ID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                    Context.RECEIVER_EXPORTED);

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

    /**
     * Returns null until regToWx has run.
     */
    public IWXAPI getApi() {
        return api;
    }

}
