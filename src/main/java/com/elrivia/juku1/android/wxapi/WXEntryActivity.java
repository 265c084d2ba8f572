/*
 * Receives the WeChat login response. onCreate passes its launching intent to the shared IWXAPI
 * from WeixinManager, which calls back onReq or onResp. onResp turns the result into a
 * WxLoginEvent on the default EventBus, carrying the authorization code on success and an empty
 * string otherwise, then closes the activity.
 */
package com.elrivia.juku1.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zennotec.analytics.push.aop.PushHookAop;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.modulemy.events.WxLoginEvent;
import com.elrivia.juku.modulemy.pay.weixin.WeixinManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            IWXAPI wxapi = WeixinManager.getInstance().getApi();
            // If getting the API or handling the intent throws, the exception is only printed, so
            // no event is posted and the activity stays open.
            wxapi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, baseReq.toString());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, baseResp.toString());
        // A denied, cancelled or any other non-OK code posts an empty code, so subscribers must
        // treat "" as failure; each of these cases also shows a toast.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShortToast(this, "用户拒绝授权");
                EventBus.getDefault().post(new WxLoginEvent(""));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShortToast(this, "用户取消");
                EventBus.getDefault().post(new WxLoginEvent(""));
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast treats an OK response here as a SendAuth response, and its code is
                // passed to subscribers unchanged.
                String code = ((SendAuth.Resp) baseResp).code;
                EventBus.getDefault().post(new WxLoginEvent(code));
                break;
            default:
                ToastUtils.showShortToast(this, "登录失败");
                EventBus.getDefault().post(new WxLoginEvent(""));
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are only forwarded to PushHookAop and are not passed to handleIntent.
        PushHookAop.onNewIntent(this, intent);
    }
}
