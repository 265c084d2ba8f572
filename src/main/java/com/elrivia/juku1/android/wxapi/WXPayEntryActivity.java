/*
 * Receives WeChat payment results. onCreate hands its launching intent to the shared IWXAPI, and
 * onResp posts the raw error code of a pay response as an EventWxPayResult on the default EventBus
 * before closing.
 */
package com.elrivia.juku1.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zennotec.analytics.push.aop.PushHookAop;
import com.elrivia.juku.modulemy.events.EventWxPayResult;
import com.elrivia.juku.modulemy.pay.weixin.WeixinManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXPayEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            IWXAPI wxapi = WeixinManager.getInstance().getApi();
            wxapi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            // A failure here is only printed, so no result event is posted.
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, resp.errCode + resp.errStr);
        // Responses of other command types are only logged, and finish is called only for pay
        // responses.
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            EventBus.getDefault().post(new EventWxPayResult(resp.errCode));
            this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents go only to PushHookAop, without handleIntent.
        PushHookAop.onNewIntent(this, intent);
    }
}
