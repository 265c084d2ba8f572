/*
 * Tests LoginActivity with a logged-out user. setUp resets the event bus, logs out, loads configs,
 * routes to this app and registers the app with the WeChat SDK. weChatReplies sends a
 * SendAuth.Resp to this package the way WeChat does, then opens the activity that the manifest
 * resolves the reply to. One test goes through a missing-WeChat toast, a denied reply and an
 * accepted code, after which the screen finishes with a non-visitor account. The other checks the
 * phone-number and agreement gates before LoginInputCodeActivity is started.
 */
package com.elrivia.juku.modulemy.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.JukuApplication;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The login screen: WeChat login (no WeChat app is installed here, so the icon only says
 * so; the rest is WeChat's reply to the app's WXEntryActivity, the code it hands on, and the Volley
 * login call), and the number checks in front of the phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Before
    public void setUp() {
        // After logout the current id is the visitor id that the WeChat test reads before logging
        // in.
        TestSupport.freshEventBus();
        UserManager.getInstance().logout();
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        // what the consent step does: registers the app with the WeChat SDK
        JukuApplication.getInstance().initAfterAgreeUserProtocol();
    }

    /**
     * WeChat's answer to the login request, sent with WeChat's SDK as WeChat sends it: to
     * <app package>.wxapi.WXEntryActivity, the activity that the system resolves that name to.
     */
    private static void weChatReplies(int errCode, String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts an activity in targetPkgName, and the resulting Intent is read back with
        // nextStarted.
        MMessageActV2.send(app, args);
        Intent reply = TestSupport.nextStarted();
        // The Intent names the wxapi.WXEntryActivity class, which the manifest maps onto another
        // activity. resolveActivity gives that activity's targetActivity, and that class is opened
        // with the reply Intent.
        assertEquals("com.elrivia.juku.android.wxapi.WXEntryActivity", reply.getComponent().getClassName());
        ActivityInfo entry = app.getPackageManager().resolveActivity(reply, 0).activityInfo;
        TestSupport.open(Class.forName(entry.targetActivity).asSubclass(Activity.class), reply);
    }

    @Test
    public void weChatCodeLogsInThroughTheLoginScreen() throws Exception {
        // Read while logged out, so that a different id after login shows a real account replaced
        // the visitor.
        String visitor = UserManager.getInstance().getUserId();
        LoginActivity login = TestSupport.open(LoginActivity.class, null).get();
        login.findViewById(R.id.iv_wx).performClick();
        // No WeChat app is installed, so the click only shows a toast and the screen stays open.
        TestSupport.until(() -> TestSupport.toast(login, "您的手机未安装微信"));
        assertFalse(login.isFinishing());

        // the user turns WeChat's request down
        weChatReplies(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // A denied reply carries no code, so the login screen reports that and stays open.
        TestSupport.until(() -> TestSupport.toast(login, "微信登录失败，未取到code"));
        assertFalse(login.isFinishing());

        // An ERR_OK reply with a code leads on to the login request, and the screen finishing
        // marks success.
        weChatReplies(BaseResp.ErrCode.ERR_OK, "wx-code-31");
        TestSupport.until(() -> login.isFinishing() ? Boolean.TRUE : null);
        assertNotEquals(visitor, UserManager.getInstance().getUserId());
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("juku_sp", 0);
        // The stored visitor flag must read 0; the default of -1 makes the check fail if the key
        // was never written.
        assertEquals(0, sp.getInt(UserManager.KEY_IS_VISITOR, -1));

        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        // The backend's detail for the new session must name the same user and report visitor 0.
        assertEquals(UserManager.getInstance().getUserId(), TestSupport.await(detail).getUserId());
        assertEquals(0, detail.get().getVisitor());
    }

    @Test
    public void onlyAValidNumberWithTheAgreementAcceptedGoesOnToTheCode() {
        LoginActivity login = TestSupport.open(LoginActivity.class, null).get();
        EditText phone = login.findViewById(R.id.et_phone);
        View getCode = login.findViewById(R.id.btn_get_code);
        // The get-code button starts unclickable and stays so for ten digits, so length alone
        // keeps it disabled.
        assertFalse(getCode.isClickable());
        phone.setText("1391111003");
        assertFalse(getCode.isClickable());

        // 12911110030 has eleven digits and makes the button clickable, yet it is rejected with
        // the correct-number toast, while 13911110030 passes that check.
        phone.setText("12911110030");
        getCode.performClick();
        TestSupport.until(() -> TestSupport.toast(login, login.getString(R.string.my_please_input_correct_phone_num)));
        phone.setText("13911110030");
        getCode.performClick();
        TestSupport.until(() -> TestSupport.toast(login, login.getString(R.string.my_please_read_protocol)));
        // While the agreement box is unchecked, no screen is started and the login screen stays
        // open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());

        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // With the box checked the same number moves on: the code screen receives the phone as
        // KEY_PHONE, and the login screen finishes.
        getCode.performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(LoginInputCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13911110030", next.getStringExtra(LoginInputCodeActivity.KEY_PHONE));
        assertTrue(login.isFinishing());
    }
}
