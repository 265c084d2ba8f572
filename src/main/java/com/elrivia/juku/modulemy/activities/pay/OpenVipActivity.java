/*
 * Runs the VIP purchase screen: it loads the VIP grades and the payment channels, lets the user
 * pick one of each, then submits an order and runs the payment. getData fills the grade list and
 * then the pay-way list, and picking a grade refreshes the shown prices through setNextMonth.
 * Tapping pay needs the agreement checkbox ticked or a yes from a confirmation dialog; goPay then
 * submits the order and keeps the returned PayInfo in currentPayInfo. An Alipay success status, or
 * a WeChat result event with code 0, leads to getPayResult, which asks the server for the order
 * status. A completed order opens PayResultActivity and closes this screen.
 */
package com.elrivia.juku.modulemy.activities.pay;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.vip.VipGradeInfo;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.adapters.PayWayAdapter;
import com.elrivia.juku.modulemy.binders.PayItemBinder;
import com.elrivia.juku.modulemy.databinding.ActivityOpenVipBinding;
import com.elrivia.juku.modulemy.events.EventBackToMain;
import com.elrivia.juku.modulemy.events.EventWxPayResult;
import com.elrivia.juku.modulemy.fragments.CheckToPayDlg;
import com.elrivia.juku.modulemy.model.pay.OrderInfo;
import com.elrivia.juku.modulemy.model.pay.PayInfo;
import com.elrivia.juku.modulemy.model.pay.PayWay;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.elrivia.juku.modulemy.weixin.WeixinManager;
import com.elrivia.juku.modulemy.zhifubao.PayResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends BaseFullScreenViewBindingActivity<ActivityOpenVipBinding> {
    private final static String TAG = "OpenVipActivity";
    /**
     * Compared with PayInfo.getMethod() to detect an Alipay order in goPay.
     */
    private static final String KEY_ZFB = "alipay";
    /**
     * Compared with PayWay.getKey() to check that WeChat is installed before an order is
     * submitted.
     */
    private static final String KEY_WX = "weixin";

    /**
     * Set only from goPay's order response and read by getPayResult, which returns early while it
     * is null; an Alipay order is given pay way 1 here, the code the result screen shows as
     * Alipay.
     */
    private PayInfo currentPayInfo;//当前订单支付信息

    private MultiTypeAdapter rechargeAdapter;

    /**
     * Holds the grade the user picked; goPay reads getSelectItem from this binder, not from the
     * adapter.
     */
    private PayItemBinder payItemBinder;

    private PayWayAdapter payWayAdapter;

    @Override
    protected ActivityOpenVipBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return ActivityOpenVipBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
    }

    @Override
    protected void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The grades scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        viewBinding.rvRecharge.setLayoutManager(layoutManager);
        rechargeAdapter = new MultiTypeAdapter();

        viewBinding.rvRecharge.setAdapter(rechargeAdapter);

        // Called when the user picks a grade: it shows that grade's product price, and
        // setNextMonth sets the price actually charged.
        payItemBinder = new PayItemBinder(new Observer<VipGradeInfo>() {
            @Override
            public void onChanged(VipGradeInfo vipGradeInfo) {

                viewBinding.tvDelCost.setText(String.valueOf(vipGradeInfo.getProductPrice()));

                setNextMonth(vipGradeInfo);

            }
        });
        rechargeAdapter.register(VipGradeInfo.class, payItemBinder);
        payWayAdapter = new PayWayAdapter(this);
        viewBinding.rvPayWay.setAdapter(payWayAdapter);

        viewBinding.tvName.setText(UserManager.getInstance().getUserName());
        // The avatar is loaded only when a URL is set; otherwise the image view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar()))
            GlideApp.with(this)
                    .load(UserManager.getInstance().getAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_tourist_avatar))
                    .into(viewBinding.ivAvatar);

        // There are three states: a current VIP sees the end date followed by the expire text, a
        // past VIP (end time > 0 but not VIP now) sees the expired message, and a user who was
        // never VIP sees no expiry line.
        if (UserManager.getInstance().isVip()) {
            viewBinding.ivVip.setVisibility(View.VISIBLE);
            viewBinding.tvExpireTime.setVisibility(View.VISIBLE);
            viewBinding.tvExpireTime.setText(TimeHelper.getDate(UserManager.getInstance().getUserDetail().getVipTimeEnd()) + getString(com.elrivia.juku.modulemy.R.string.expire));
        } else if (UserManager.getInstance().getUserDetail().getVipTimeEnd() > 0) {
            viewBinding.tvExpireTime.setVisibility(View.VISIBLE);
            viewBinding.tvExpireTime.setText(com.elrivia.juku.modulemy.R.string.vip_is_expired);
        }

        getData();

        viewBinding.protocol.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the agreement row flips the checkbox, so the row and the box act as one
                // toggle.
                viewBinding.cbProtocol.setChecked(!viewBinding.cbProtocol.isChecked());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        setProtocolText(viewBinding.tvPayRead);

        viewBinding.toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without agreement, the dialog asks first; only a true answer goes on to payment.
                if (viewBinding.cbProtocol.isChecked()) {
                    goPay();
                } else {
                    CheckToPayDlg fragment = new CheckToPayDlg();
                    fragment.setCallback(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean paySucess) {

                            if (paySucess) {
                                goPay();
                                // The box is ticked after the user agrees, so the next tap on pay
                                // skips the dialog.
                                viewBinding.cbProtocol.setChecked(true);
                            }


                        }
                    });

                    fragment.showSingleDialog(getSupportFragmentManager());
                }

                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvHistory.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/MyChargeHistoryActivity").navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    //设置下个月需要扣多少钱
    private void setNextMonth(VipGradeInfo vipGradeInfo) {

        // Activity type 1 charges the first-period price now and shows the renewal price for later
        // periods; any other type charges the activity price and hides the renewal line.
        if (vipGradeInfo.getActivityType() == 1) {
            viewBinding.tvCost.setText(String.valueOf(vipGradeInfo.getFirstPrice()));
            viewBinding.tvNextMonth.setVisibility(View.VISIBLE);
            String monthStr = "";
            // Period types 0 to 3 map to day, week, month and year; any other value leaves the
            // unit empty.
            if (vipGradeInfo.getPeriodType() == 0) {
                monthStr = "日";
            } else if (vipGradeInfo.getPeriodType() == 1) {
                monthStr = "周";
            } else if (vipGradeInfo.getPeriodType() == 2) {
                monthStr = "月";
            } else if (vipGradeInfo.getPeriodType() == 3) {
                monthStr = "年";
            }
            // Example: activity price 15.0 with period type 2 gives "15.00元/月", which is put into
            // the next_month_renew format string.
            viewBinding.tvNextMonth.setText(String.format(getString(com.elrivia.juku.modulemy.R.string.next_month_renew)
                    , String.format("%.2f", vipGradeInfo.getActivityPrice()) + "元/" + monthStr));
        } else {
            viewBinding.tvCost.setText(String.valueOf(vipGradeInfo.getActivityPrice()));
            viewBinding.tvNextMonth.setVisibility(View.GONE);
        }


    }

    //去支付
    private void goPay() {


        // A null selection means no grade is chosen, for example when the grade list never loaded.
        VipGradeInfo rechargeInfo = payItemBinder.getSelectItem();
        if (rechargeInfo == null) {
            ToastUtils.showShortToast(getApplicationContext(), "没有获取到购买信息");
            return;
        }

        PayWay payWay = payWayAdapter.getSelectPayWay();

        // Only WeChat needs an installed app; this is checked before an order is created on the
        // server.
        if (TextUtils.equals(payWay.getKey(), KEY_WX) && !WeixinManager.getInstance().getApi().isWXAppInstalled()) {
            ToastUtils.showShortToast(getApplicationContext(), "未安装微信！");
            return;
        }

        // Loading stays visible until the order request fails or the payment flow hides it.
        showLoading();
        UserNetApi.getInstance().submitOrder(lifecycleProvider, rechargeInfo.getGradeId(), payWay.getChanelId(),
                new RxSubscriber<PayInfo>() {
                    @Override
                    public void onError(AppException e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(PayInfo payInfo) {
                        currentPayInfo = payInfo;
                        // Only the Alipay method starts a payment here; pay way 1 is stored so the
                        // result screen can label it.
                        if (TextUtils.equals(payInfo.getMethod(), KEY_ZFB)) {//支付宝支付
                            currentPayInfo.setPayWay(1);
                            startZfbPayTask(payInfo.getData());
                        }

                    }
                });
    }

    //发送支付宝支付请求
    private void startZfbPayTask(String orderInfo) {

        // showLoading only sets visibility, so calling it again while it is already shown has no
        // extra effect, and one hideLoading clears it.
        showLoading();

        // PayTask.payV2 blocks until the user finishes in the Alipay SDK, so it runs on the io
        // scheduler and the result is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask alipay = new PayTask(OpenVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, false);

                emitter.onNext(new PayResult(result));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<PayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {

                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // A 9000 status does not complete anything by itself; the order is
                            // still checked with the server through getPayResult.
                            getPayResult();
                        } else {
                            // 判断resultStatus 为非9000则代表可能支付失败
                            // 6001” - 已取消（主动取消）
                            // 其他 - 失败（返回码含义请参见支付返回码）
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.pay_cancle);
                            } else {
                                // The toast shows the raw status and memo from the SDK, and the
                                // whole result is logged for diagnosis.
                                ToastUtils.showShortToast(getApplicationContext(), getString(com.elrivia.juku.modulemy.R.string.pay_fail) + ":" + payResult.getResultStatus() + "," + payResult.getMemo());
                                Logger.e(TAG, payResult.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e.getMessage());
                        e.printStackTrace();
                        // A thrown error ends the stream without onComplete, so loading is hidden
                        // here as well.
                        hideLoading();
                        ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.pay_fail);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so loading is hidden even when the user cancelled or
                        // the payment failed.
                        hideLoading();
                    }
                });
    }

    @Override
    public void showLoading() {
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    //获取数据
    private void getData() {
        // Loading spans both requests: grades first, then pay ways inside the grade callback.
        showLoading();
        ConfigNetApi.getInstance().getVipGradeConfig(lifecycleProvider, new RxSubscriber<List<VipGradeInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(List<VipGradeInfo> vipGradeInfos) {
                // With no grades the pay ways are never fetched, so both lists stay empty.
                if (vipGradeInfos == null || vipGradeInfos.isEmpty()) {
                    hideLoading();
                    return;
                }
                // The first grade's prices are shown until the user picks another grade.
                viewBinding.tvCost.setText(String.valueOf(vipGradeInfos.get(0).getActivityPrice()));
                viewBinding.tvDelCost.setText(String.valueOf(vipGradeInfos.get(0).getProductPrice()));
                setNextMonth(vipGradeInfos.get(0));
                rechargeAdapter.setItems(vipGradeInfos);
                rechargeAdapter.notifyDataSetChanged();


                // Pay ways are fetched only after the grades arrive, and loading is hidden only
                // when this second call ends.
                UserNetApi.getInstance().getPayWays(lifecycleProvider, new RxSubscriber<List<PayWay>>() {

                    @Override
                    public void onError(AppException e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(List<PayWay> payWayList) {

                        hideLoading();

                        payWayAdapter.setData(payWayList, true);

                    }
                });

            }
        });
    }

    //设置协议文字
    private void setProtocolText(TextView tvProtocol) {
        // The full text is the lead-in followed by the protocol name, and the protocol part is
        // coloured and made clickable.
        String str = getString(com.elrivia.juku.modulemy.R.string.read_before_pay) + getString(com.elrivia.juku.modulemy.R.string.member_protocol);
        String protocol = getString(com.elrivia.juku.modulemy.R.string.member_protocol);
        // indexOf finds the first match, so if the lead-in text contains the protocol name, the
        // span lands there. Example: a 10-character lead-in with a 4-character name gives the span
        // [10, 14).
        int start = str.indexOf(protocol);
        SpannableString spannableString = new SpannableString(str);

        int primaryColor = ContextCompat.getColor(this, R.color.vip_gold);
        spannableString.setSpan(new ForegroundColorSpan(primaryColor), start, start + protocol.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getVipService())
                        .withString("key_title", getString(com.elrivia.juku.modulemy.R.string.member_protocol))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the underline that ClickableSpan draws by default, so only the colour
                // marks the link.
                ds.setUnderlineText(false);
            }
        }, start, start + protocol.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Stops the link from showing a highlight block when it is tapped.
        tvProtocol.setHighlightColor(Color.TRANSPARENT);

        // Without LinkMovementMethod, a TextView does not pass taps on to ClickableSpan.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvProtocol.setText(spannableString);
    }

    private void getPayResult() {

        // No order has been submitted in this session, so there is nothing to look up.
        if (currentPayInfo == null) {
            return;
        }

        UserNetApi.getInstance().getOrderDetail(lifecycleProvider, currentPayInfo.getOrderId(), new RxSubscriber<OrderInfo>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(OrderInfo orderInfo) {
                hideLoading();
                // Only order status 2 counts as paid; any other status leaves the user on this
                // screen with a toast.
                if (orderInfo.getOrderStatus() == 2) {
                    ARouter.getInstance().build("/my/PayResultActivity")
                            .withInt(PayResultActivity.KEY_PAY_WAY, currentPayInfo.getPayWay())
                            .withFloat(PayResultActivity.KEY_PAY_MONEY, currentPayInfo.getAmount())
                            .navigation();

                    // Asks other parts of the app to reload the user details, since VIP status has
                    // changed.
                    EventBus.getDefault().post(new EventGetUserDetail());

                    OpenVipActivity.this.finish();

                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "订单未完成");
                }
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓-充值";
    }

    @Override
    protected boolean isOnEventBus() {
        // The two @Subscribe handlers below need this activity registered with EventBus; this
        // override answers true.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventWxPayResult eventWxPayResult) {

        //支付回调
        switch (eventWxPayResult.getCode()) {
            // Code 0 checks with the server in the same way as an Alipay 9000 status.
            case 0:

                getPayResult();
                break;
            // Code -2 shows the same cancel message as Alipay's 6001.
            case -2:
                ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.pay_cancle);
                break;

            // Every other code is treated as a failure.
            default:
                ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.modulemy.R.string.pay_fail);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBackToMain e) {
        // Posted by the back button on PayResultActivity, so going back from the result screen
        // also closes this screen if it is still open.
        OpenVipActivity.this.finish();
    }
}
