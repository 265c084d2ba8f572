/*
 * Shows the outcome of a VIP payment using two intent extras, the pay-way code and the amount, set
 * by OpenVipActivity. Its back button posts EventBackToMain and then finishes, so a purchase
 * screen that is still open closes too.
 */
package com.elrivia.juku.modulemy.activities.pay;

import android.view.LayoutInflater;
import android.view.View;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityPayResultBinding;
import com.elrivia.juku.modulemy.events.EventBackToMain;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseFullScreenViewBindingActivity<ActivityPayResultBinding> {

    public static final String KEY_PAY_WAY = "key_pay_way";
    public static final String KEY_PAY_MONEY = "key_pay_money";

    private int payWay;
    private float payMoneys;


    @Override
    protected ActivityPayResultBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return ActivityPayResultBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {

        // A missing pay way gives -1, which shows the "其他" label; a missing amount gives 0.
        payWay=getIntent().getIntExtra(KEY_PAY_WAY,-1);
        payMoneys=getIntent().getFloatExtra(KEY_PAY_MONEY,0f);

        // 0: 微信, 1: 支付宝
        switch (payWay){
            case 0:
                viewBinding.tvPayWay.setText(getString(R.string.pay_way)+": 微信支付");
                break;
            case 1:
                viewBinding.tvPayWay.setText(getString(R.string.pay_way)+": 支付宝支付");
                break;
                default:
                    viewBinding.tvPayWay.setText(getString(R.string.pay_way)+": 其他");
                    break;
        }

        // Float concatenation prints Java's default form, for example 30.0f shows as "￥30.0".
        viewBinding.tvPayCost.setText(getString(R.string.pay_cost)+": ￥"+payMoneys);

        viewBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Posting before finishing lets OpenVipActivity close itself, so back does not
                // return to the purchase screen.
                EventBus.getDefault().post(new EventBackToMain());
                PayResultActivity.this.finish();
                ViewClickHookAop.trackViewOnClick(v);

            }
        });

    }

    @Override
    public String getPageUrl() {
        return "安卓-支付结果";
    }
}
