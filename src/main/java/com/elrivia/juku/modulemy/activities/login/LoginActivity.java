/*
 * Runs the login screen, which offers two ways in: a phone number that is passed on to a
 * code-entry screen, or WeChat authorization. initView wires the phone field, the buttons and the
 * agreement links. loginByWx shows the progress view and sends a WeChat auth request. onWxLogin
 * receives the resulting code through EventBus and hands it to vollyLoginByWechat, which POSTs it
 * on the shared static Volley queue, stores the returned login data in UserManager and closes the
 * screen. An EventFinishActivity event also closes the screen at any time.
 */
package com.elrivia.juku.modulemy.activities.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventFinishActivity;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.WechatLoginInfo;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.DeviceIdUtil;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.databinding.MyLoginActivityBinding;
import com.elrivia.juku.modulemy.events.WxLoginEvent;
import com.elrivia.juku.modulemy.pay.weixin.WeixinManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/my/LoginActivity")
public class LoginActivity extends BaseFullScreenViewBindingActivity<MyLoginActivityBinding> {

    /**
     * Shared by every instance of this screen and built lazily from the application context, so
     * the queue itself holds no reference to any one activity.
     */
    private static RequestQueue sRequestQueue;

    @Override
    protected MyLoginActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        // The generated binding's fields back every viewBinding access in this class.
        return MyLoginActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Runs before the listeners are wired, so the welcome text already matches the current
        // screen shape.
        setTip();
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the button only becomes active once a full 11-digit number is entered
                if (s.length() < 11) {
                    viewBinding.btnGetCode.setClickable(false);
                    // Only the length is tested here, so eleven letters would also enable the
                    // button; the real format check happens on click. For example, 10 characters
                    // give a gray, unclickable button, and 11 give a black, clickable one.
                    viewBinding.btnGetCode.setBackgroundResource(R.drawable.gray_round_rect_radius_21);
                } else {
                    viewBinding.btnGetCode.setClickable(true);
                    viewBinding.btnGetCode.setBackgroundResource(R.drawable.black_round_rect_radius_21);
                }
            }
        });
        viewBinding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = viewBinding.etPhone.getText().toString();
                // The checks run in a fixed order: an empty field, then a bad format from
                // Tools.isValidPhoneNum, then an unchecked agreement box. Only when all three pass
                // does the user leave this screen.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.my_please_input_phone_num);
                } else if (!Tools.isValidPhoneNum(phone)) {
                    ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.my_please_input_correct_phone_num);
                } else if (!viewBinding.cbProtocol.isChecked()) {
                    ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.my_please_read_protocol);
                } else {
                    // The number travels under the key "phone_num". Calling finish right after
                    // removes this screen, so Back from the code screen does not return here.
                    ARouter.getInstance().build("/my/LoginInputCodeActivity")
                            .withString("phone_num", phone)
                            .navigation();
                    finish();
                }
                // Tracking runs on every tap, including taps rejected by validation.
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        // The button starts disabled, and only the text watcher can enable it. A field filled
        // before any edit therefore leaves the button disabled until the text changes.
        viewBinding.btnGetCode.setClickable(false);
        initProtocolText();
        viewBinding.ivWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginByWx();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        viewBinding.tvNoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without logging in.
                finish();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected TitleView getTitleView() {
        // Supplies the bound title bar to the base screen.
        return viewBinding.title;
    }

    private void loginByWx() {
        // Without WeChat installed, only a toast is shown, and the progress view is never turned
        // on.
        if (!WeixinManager.getInstance().getApi().isWXAppInstalled()) {
            ToastUtils.showShortToast(this, "您的手机未安装微信");
            return;
        }
        // The progress view is hidden again only on an empty code, a network error or a missing
        // "data" object. On success the screen simply finishes.
        showLoading();
        SendAuth.Req req = new SendAuth.Req();
        // The request asks for the user-info scope and carries a fixed state value that nothing in
        // this class checks.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        WeixinManager.getInstance().getApi().sendReq(req);
    }

    private void initProtocolText() {
        TextView tvProtocol = (TextView) findViewById(com.elrivia.juku.modulemy.R.id.tv_protocol);
        String userProtocol = getString(com.elrivia.juku.modulemy.R.string.my_user_protocol);
        String privacyPolicy = getString(com.elrivia.juku.modulemy.R.string.my_privacy_policy);
        String agreeProtocol = String.format(getString(com.elrivia.juku.modulemy.R.string.my_agree_protocol), userProtocol, privacyPolicy);
        // The formatted sentence must contain both terms. Each range starts at the first match
        // that indexOf finds. For example, a 4-character term found at index 10 covers characters
        // 10 to 13, with an end value of 14.
        int userProtocolStart = agreeProtocol.indexOf(userProtocol);
        int privacyPolicyStart = agreeProtocol.indexOf(privacyPolicy);
        SpannableString spanInfo = new SpannableString(agreeProtocol);
        // Each term gets the same three styles: an underline, a #222222 colour and a 12dp size
        // (the true flag makes the size density-independent).
        spanInfo.setSpan(new UnderlineSpan(), userProtocolStart,
                userProtocolStart + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanInfo.setSpan(new UnderlineSpan(), privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), userProtocolStart,
                userProtocolStart + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanInfo.setSpan(new AbsoluteSizeSpan(12, true), userProtocolStart,
                userProtocolStart + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanInfo.setSpan(new AbsoluteSizeSpan(12, true), privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The agreement URL is read from AppConfig at tap time, not when the text is built. The
        // empty updateDrawState suppresses ClickableSpan's default link colour and underline, so
        // only the spans above style the term.
        spanInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String userProtocol = AppConfig.getInstance().getUserAgreement();
                ARouter.getInstance()
                        .build("/common/WebActivity")
                        .withString("url", userProtocol)
                        .navigation();
                ViewClickHookAop.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, userProtocolStart,
                userProtocolStart + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Mirrors the agreement link, but opens the privacy-policy URL from AppConfig in the same
        // web screen.
        spanInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String ppUrl = AppConfig.getInstance().getPrivacyPolicy();
                ARouter.getInstance()
                        .build("/common/WebActivity")
                        .withString("url", ppUrl)
                        .navigation();
                ViewClickHookAop.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

            }
        }, privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight leaves no colour flash on tap. LinkMovementMethod is what routes
        // touches to the ClickableSpans; without it the links would not respond.
        tvProtocol.setHighlightColor(0);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spanInfo);
    }

    /**
     * Runs on the main thread, so it can touch views directly. An empty code ends the attempt with
     * a toast and hides the progress view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WxLoginEvent event) {
        if (TextUtils.isEmpty(event.getCode())) {
            hideLoading();
            ToastUtils.showShortToast(getApplicationContext(), "微信登录失败，未取到code");
        } else {
            vollyLoginByWechat(event.getCode());
        }
    }

    private void vollyLoginByWechat(String code) {
        // The address is a plain string join of the configured API domain and the WeChat login
        // path.
        String apiUrl = AppConfig.getInstance().getApiDomain() + "auth/login/wechat";
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
            body.put("deviceId", DeviceIdUtil.getDeviceId());
            body.put("devicePlatform", 1);
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, apiUrl, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // A response with no "data" object only hides the progress view. No
                            // message is shown, and the screen stays open.
                            JSONObject info = response.optJSONObject("data");
                            if (info == null) {
                                hideLoading();
                                return;
                            }
                            WechatLoginInfo wechatLoginInfo = new WechatLoginInfo();
                            // The opt getters fill missing fields with 0 or an empty string
                            // instead of throwing.
                            wechatLoginInfo.setBind(info.optInt("bind"));
                            wechatLoginInfo.setRefreshToken(info.optString("refreshToken"));
                            wechatLoginInfo.setPhoneNumber(info.optString("phoneNumber"));
                            wechatLoginInfo.setToken(info.optString("token"));
                            wechatLoginInfo.setUserId(info.optString("userId"));
                            // The login data is stored first. EventGetUserDetail then signals
                            // other subscribers to load the profile, and the screen closes.
                            UserManager.getInstance().setWechatLogin(wechatLoginInfo);
                            EventBus.getDefault().post(new EventGetUserDetail());
                            ToastUtils.showShortToast(getApplicationContext(), "微信登录成功");
                            finish();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, such as a timeout or an HTTP error status, ends the
                    // attempt here and shows the error's message.
                    hideLoading();
                    ToastUtils.showShortToast(getApplicationContext(), error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Connection", "Keep-Alive");
                    headers.put("Accept-Encoding", "gzip");
                    headers.put("Accept", "application/json");
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    return headers;
                }
            };
            // One request queue is created on the first login attempt and reused afterwards.
            if (sRequestQueue == null) {
                sRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            sRequestQueue.add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // bringToFront draws the progress view above its sibling views before it is shown.
        viewBinding.progress.bringToFront();
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Only delegates to the platform; every close path above goes through here.
        super.finish();
    }

    @Override
    protected boolean isOnEventBus() {
        // Returning true opts this screen into EventBus delivery, which both @Subscribe methods
        // depend on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinishActivity event) {
        // Any posted EventFinishActivity closes this screen, whatever step the user is on.
        finish();
    }

    private void setTip() {
        // Flat screens show the single-line variant, with its newlines stripped. Other screens
        // show the multi-line text. Exactly one of the two views is visible.
        if (AppConfig.getInstance().isScreenFlat(this)) {
            viewBinding.tvTipFlat.setText(String.format(getString(com.elrivia.juku.modulemy.R.string.my_welcome_to), AppUtils.getAppName(getApplicationContext()))
                    .replace("\n", ""));
            viewBinding.tvTipFlat.setVisibility(View.VISIBLE);
            viewBinding.tvTip.setVisibility(View.GONE);
        } else {
            viewBinding.tvTip.setText(String.format(getString(com.elrivia.juku.modulemy.R.string.my_welcome_to), AppUtils.getAppName(getApplicationContext())));
            viewBinding.tvTipFlat.setVisibility(View.GONE);
            viewBinding.tvTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void resizeScreen(boolean isFlat) {
        // Reapplies the tip after a resize, so switching between flat and non-flat layouts swaps
        // the visible welcome text.
        super.resizeScreen(isFlat);
        setTip();
    }

    @Override
    public String getPageUrl() {
        // A fixed page label returned to the base screen.
        return "安卓-登录";
    }
}
