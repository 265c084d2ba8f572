/*
 * Screen for buying a membership: it shows the user's name and avatar, a horizontal recharge list,
 * two payment rows and an agreement checkbox. Tapping a payment row changes payWay and swaps the
 * check icons. The pay button calls goPay at once if the agreement is checked, otherwise only
 * after CheckToPayDlg confirms. goPay checks the chosen method and shows progress. The activity is
 * subscribed to EventBus, and onMessage turns a pay result event into navigation or a toast.
 */
package com.elrivia.juku.modulemy.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.MultiTypeAdapter;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.databinding.ActivityOpenVipBinding;
import com.elrivia.juku.modulemy.events.EventWxPayResult;
import com.elrivia.juku.modulemy.fragments.CheckToPayDlg;
import com.elrivia.juku.modulemy.weixin.WeixinManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends BaseFullScreenViewBindingActivity<ActivityOpenVipBinding> {

    private static final String TAG = OpenVipActivity.class.getSimpleName();

    private MultiTypeAdapter adapter;

    /**
     * Payment method chosen on screen; goPay checks an installed app only for WeiXin.
     */
    private enum PAY_WAY {
        ZhiFuBao,
        WeiXin
    }

    /**
     * Starts as WeiXin, so tapping the WeiXin row first changes nothing.
     */
    private PAY_WAY payWay = PAY_WAY.WeiXin;

    @Override
    protected ActivityOpenVipBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityOpenVipBinding.inflate(inflater);
    }

    /**
     * Returning true subscribes this activity to EventBus so onMessage gets pay result events.
     */
    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewBinding.rvRecharge.setLayoutManager(layoutManager);
        viewBinding.rvRecharge.setAdapter(adapter = new MultiTypeAdapter());

        viewBinding.tvName.setText(UserManager.getInstance().getUserName());
        // The avatar loads only from a non-empty stored URL, showing the tourist placeholder until
        // it arrives.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar())) {
            GlideApp.with(this).load(UserManager.getInstance().getAvatar()).apply(new RequestOptions()
                    .placeholder(R.mipmap.ic_tourist_avatar))
                    .into(viewBinding.ivAvatar);
        }

        viewBinding.weixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already selected: return early so the icons are not set again.
                if (payWay == PAY_WAY.WeiXin) {
                    return;
                }
                payWay = PAY_WAY.WeiXin;
                viewBinding.cbWeixin.setImageResource(com.elrivia.juku.modulemy.R.mipmap.ic_pay_checked);
                viewBinding.cbZfb.setImageResource(com.elrivia.juku.modulemy.R.mipmap.ic_pay_uncheck);
            }
        });

        viewBinding.zfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payWay == PAY_WAY.ZhiFuBao) {
                    return;
                }
                payWay = PAY_WAY.ZhiFuBao;
                viewBinding.cbZfb.setImageResource(com.elrivia.juku.modulemy.R.mipmap.ic_pay_checked);
                viewBinding.cbWeixin.setImageResource(com.elrivia.juku.modulemy.R.mipmap.ic_pay_uncheck);
            }
        });

        viewBinding.protocol.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the protocol row flips the agreement checkbox, so the row and the box
                // act as one control.
                viewBinding.cbProtocol.setChecked(!viewBinding.cbProtocol.isChecked());
            }
        }));

        setProtocolText(viewBinding.tvPayRead);
        viewBinding.toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With agreement given, pay now; otherwise goPay runs only when the dialog's
                // callback receives true.
                if (viewBinding.cbProtocol.isChecked()) {
                    goPay();
                } else {
                    CheckToPayDlg dlg = new CheckToPayDlg();
                    dlg.setCallback(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            if (aBoolean) {
                                goPay();
                            }
                        }
                    });
                    dlg.showSingleDialog(getSupportFragmentManager());
                }
            }
        });

        viewBinding.tvHistory.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/MyChargeHistoryActivity")
                        .navigation();
            }
        }));
    }

    private void goPay() {
        // Only WeiXin needs its app installed; if it is missing, a toast appears and nothing else
        // happens. ZhiFuBao goes straight to the progress view.
        if (payWay == PAY_WAY.WeiXin) {
            if (!WeixinManager.getInstance().getApi().isWXAppInstalled()) {
                ToastUtils.showShortToast(getApplicationContext(), "未安装微信！");
                return;
            }
        }

        // Here showLoading only makes the progress view visible; hideLoading hides it again.
        showLoading();
    }

    @Override
    public void showLoading() {
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    private void setProtocolText(TextView textView) {
        // The sentence is read_before_pay followed by member_protocol. indexOf finds where the
        // protocol part starts, so length holds a start index. With an 8-character prefix and a
        // 6-character protocol, both spans cover 8 to 14. indexOf takes the first match, so
        // protocol text inside the prefix would move the spans there.
        String info = getString(com.elrivia.juku.modulemy.R.string.read_before_pay) + getString(com.elrivia.juku.modulemy.R.string.member_protocol);
        String protocolText = getString(com.elrivia.juku.modulemy.R.string.member_protocol);
        int length = info.indexOf(protocolText);

        SpannableString spannable = new SpannableString(info);
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end joins it and text
        // inserted at its start does not.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OpenVipActivity.this, com.elrivia.juku.libcommonui.R.color.vip_gold)), length, length + protocolText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the protocol words opens WebActivity with the personal information collection
        // checklist URL and its title.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getPersonalInformationCollectionChecklist())
                        .withString("key_title", getString(com.elrivia.juku.modulemy.R.string.my_personal_information_collection))
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannable.setSpan(clickableSpan, length, length + protocolText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the tap background. LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
    }

    /**
     * Delivered on the main thread, so it may toast and navigate. ERR_OK opens PayResultActivity
     * and finishes this screen, so going back from the result skips it. User cancel and any other
     * code show a toast and keep this screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventWxPayResult result) {
        switch (result.getCode()) {
            case BaseResp.ErrCode.ERR_OK:
                ARouter.getInstance().build("/my/PayResultActivity").navigation();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.pay_cancle);

                break;
            default:
                ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.pay_fail);
                break;
        }
    }
}
