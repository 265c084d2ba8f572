/*
 * Shows the success summary opened by OpenVipActivity after an order reports status 2. It reads
 * the pay-way code and the amount from intent extras. The back button posts EventBackToMain before
 * finishing, so the purchase screen behind it closes too.
 */
package com.elrivia.juku.modulemy.pay;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityPayResultBinding;
import com.elrivia.juku.modulemy.events.EventBackToMain;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/PayResultActivity")
public class PayResultActivity extends BaseFullScreenViewBindingActivity<ActivityPayResultBinding> {
    public static final String KEY_PAY_WAY = "key_pay_way";
    public static final String KEY_PAY_MONEY = "key_pay_money";

    private int payWay;
    private float payMoneys;

    @Override
    protected ActivityPayResultBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityPayResultBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // A missing pay-way extra gives -1, which falls to the "other" label. A missing amount
        // gives 0.
        payWay = getIntent().getIntExtra(KEY_PAY_WAY,-1);
        payMoneys = getIntent().getFloatExtra(KEY_PAY_MONEY,0f);
        // Code 0 is labelled WeChat and code 1 Alipay, the same codes OpenVipActivity assigns from
        // the order method.
        switch (payWay){
            case 0:
                viewBinding.tvPayWay.setText(getString(R.string.pay_way) + ": 微信支付");
                break;
            case 1:
                viewBinding.tvPayWay.setText(getString(R.string.pay_way) + ": 支付宝支付");
                break;
            default:
                viewBinding.tvPayWay.setText(getString(R.string.pay_way) + ": 其他");
                break;
        }

        // The amount is appended with the float's default text form, so an amount of 30 shows as
        // "￥30.0" rather than two decimals.
        viewBinding.tvPayCost.setText(getString(R.string.pay_cost) + ": ￥" + payMoneys);

        viewBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBackToMain());
                finish();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // The result text is always success, because this screen is only reached after the order
        // check passed.
        viewBinding.tvResult.setText("支付成功");

    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    @Override
    public String getPageUrl() {
        return "安卓-支付结果";
    }
}
