/*
 * Receives the WeChat SDK's reply to a login request. onCreate passes the launching intent to the
 * shared API from WeixinManager, which calls back onReq or onResp on this activity. onResp turns
 * the result into a WxLoginEvent posted on the default EventBus, then closes the screen. The event
 * carries the authorization code on success and an empty string on every other outcome.
 */
package com.elrivia.juku.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zennotec.analytics.push.aop.PushHookAop;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.modulemy.events.WxLoginEvent;
import com.elrivia.juku.modulemy.weixin.WeixinManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions are only printed; finish is reached only through onResp, so a failure before
        // that callback leaves the activity open.
        try {
            Intent intent = getIntent();
            WeixinManager.getInstance().getApi().handleIntent(intent, this);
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
        String code;
        Log.d(TAG, baseResp.toString());
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Success is read as a SendAuth response, and its code field is what listeners
                // receive.
                code = ((SendAuth.Resp) baseResp).code;
                EventBus.getDefault().post(new WxLoginEvent(code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShortToast(this, "用户取消");
                // Cancel, denial and any other error all post an empty code, so listeners get one
                // failure signal; only the toast text differs.
                EventBus.getDefault().post(new WxLoginEvent(""));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShortToast(this, "用户拒绝授权");
                EventBus.getDefault().post(new WxLoginEvent(""));
                break;
            default:
                ToastUtils.showShortToast(this, "登录失败");
                EventBus.getDefault().post(new WxLoginEvent(""));
                break;
        }
        // Runs after every branch, so each response closes the activity.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an already running instance go only to the push hook, not to
        // handleIntent.
        PushHookAop.onNewIntent(this, intent);
    }
}
