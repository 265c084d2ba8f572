/*
 * Runs the membership purchase screen. It loads the grade options and then the payment methods
 * from the server, lets the user pick one of each, and submits an order once the agreement box is
 * ticked or confirmed in a dialog. The server's reply decides the channel. Alipay runs its
 * blocking pay task on an IO thread, while WeChat receives a request and reports back through an
 * EventWxPayResult bus event. Both paths reach getPayResult, which looks up the order by the id
 * held in currentPayInfo and opens the result screen when the order status is 2. The progress view
 * is shown and hidden around each network step, and hasSendWxPayReq lets onResume hide it when the
 * user returns from WeChat.
 */
package com.elrivia.juku.modulemy.pay;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.jaeger.library.StatusBarUtil;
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
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.widget.TitleView;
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
import com.elrivia.juku.modulemy.pay.weixin.WeixinManager;
import com.elrivia.juku.modulemy.pay.zhifubao.PayResult;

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

@Route(path = "/my/OpenVipActivity")
public class OpenVipActivity extends BaseFullScreenViewBindingActivity<ActivityOpenVipBinding> {
    private static final String TAG = "OpenVipActivity";

    /**
     * Channel keys. They are compared with PayWay.getKey() for the WeChat install check and with
     * PayInfo.getMethod() to pick the payment path.
     */
    private static final String KEY_ZFB = "alipay";
    private static final String KEY_WX = "weixin";

    private MultiTypeAdapter rechargeAdapter;
    private PayWayAdapter payWayAdapter;
    private PayItemBinder payItemBinder;
    /**
     * Set to true only when sendWxReq hands a request to WeChat. onResume then hides the progress
     * view and clears the flag, so a user who leaves WeChat without paying is not stuck behind the
     * spinner.
     */
    private boolean hasSendWxPayReq = false;
    /**
     * The order from the last submitOrder reply. getPayResult needs its order id and amount, and
     * returns without doing anything while it is null.
     */
    private PayInfo currentPayInfo;

    @Override
    protected ActivityOpenVipBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityOpenVipBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.rvRecharge.setLayoutManager(layoutManager);
        viewBinding.rvRecharge.setAdapter(rechargeAdapter = new MultiTypeAdapter());
        // The binder calls this observer whenever the selected grade changes. The crossed-out
        // original price and the current price line follow the new selection.
        rechargeAdapter.register(VipGradeInfo.class,payItemBinder = new PayItemBinder(new Observer<VipGradeInfo>() {
            @Override
            public void onChanged(VipGradeInfo vipGradeInfo) {
                viewBinding.tvDelCost.setText(String.valueOf(vipGradeInfo.getProductPrice()));
                setNextMonth(vipGradeInfo);
            }
        }));

        viewBinding.rvPayWay.setAdapter(payWayAdapter = new PayWayAdapter(this));
        viewBinding.tvName.setText(UserManager.getInstance().getUserName());
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar())){
            ImageLoaderHelper.loadImage(this,UserManager.getInstance().getAvatar(),viewBinding.ivAvatar, R.mipmap.ic_tourist_avatar);
        }

        // There are three expiry texts. A current VIP gets the badge and an end date. A non-VIP
        // with a positive vipTimeEnd gets "expired". A non-VIP with vipTimeEnd of zero or less
        // gets "not opened".
        if (UserManager.getInstance().isVip()){
            viewBinding.ivVip.setVisibility(View.VISIBLE);
            viewBinding.tvExpireTime.setVisibility(View.VISIBLE);
            viewBinding.tvExpireTime.setText(TimeHelper.getDate(UserManager.getInstance().getUserDetail().getVipTimeEnd()) + getString(com.elrivia.juku.modulemy.R.string.expire));
        }else{
            if (UserManager.getInstance().getUserDetail().getVipTimeEnd() > 0){
                viewBinding.tvExpireTime.setVisibility(View.VISIBLE);
                viewBinding.tvExpireTime.setText(com.elrivia.juku.modulemy.R.string.vip_is_expired);
            }else{
                viewBinding.tvExpireTime.setVisibility(View.VISIBLE);
                viewBinding.tvExpireTime.setText(com.elrivia.juku.modulemy.R.string.vip_is_not_opened);
            }
        }

        // Starts the grade and payment-method loading chain before the click listeners are
        // attached.
        getData();

        viewBinding.protocol.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the protocol row toggles the agreement checkbox, not just
                // tapping the box itself.
                viewBinding.cbProtocol.setChecked(!viewBinding.cbProtocol.isChecked());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        setProtocolText(viewBinding.tvPayRead);

        viewBinding.toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement the order is not submitted directly. A confirm dialog appears,
                // and only a true answer pays and ticks the box, so the next tap skips the dialog.
                if (viewBinding.cbProtocol.isChecked()){
                    goPay();
                }else{
                    CheckToPayDlg checkToPayDlg = new CheckToPayDlg();
                    checkToPayDlg.setCallback(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean aBoolean) {
                            if (aBoolean){
                                goPay();
                                viewBinding.cbProtocol.setChecked(true);
                            }
                        }
                    });
                    checkToPayDlg.showSingleDialog(getSupportFragmentManager());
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

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from WeChat resumes this activity before or without a result event, so the
        // spinner shown for the order is cleared here.
        if (hasSendWxPayReq){
            hideLoading();
            hasSendWxPayReq = false;
        }
    }

    private void setNextMonth(VipGradeInfo vipGradeInfo){
        // Activity type 1 shows the first-period price plus a renewal line. Any other type hides
        // the renewal line and shows the activity price alone.
        if (vipGradeInfo.getActivityType() == 1){
            viewBinding.tvCost.setText(String.valueOf(vipGradeInfo.getFirstPrice()));
            viewBinding.tvNextMonth.setVisibility(View.VISIBLE);
            String lastUnit = "";
            // Period types 0 to 3 map to day, week, month and year units. Any other value leaves
            // the unit empty, so the renewal text ends with a bare "元/".
            if (vipGradeInfo.getPeriodType() == 0){
                lastUnit = "日";
            }else if (vipGradeInfo.getPeriodType() == 1){
                lastUnit = "周";
            }else if (vipGradeInfo.getPeriodType() == 2){
                lastUnit = "月";
            }else if (vipGradeInfo.getPeriodType() == 3){
                lastUnit = "年";
            }
            // The renewal price is fixed to two decimals. For example, an activity price of 15
            // with period type 2 gives "15.00元/月" inside the next_month_renew template.
            viewBinding.tvNextMonth.setText(String.format(getString(com.elrivia.juku.modulemy.R.string.next_month_renew),lastUnit, String.format("%.2f",vipGradeInfo.getActivityPrice()) + "元/" + lastUnit));
        }else{
            // This branch only runs when the activity type is not 1, so the activity price is what
            // gets displayed.
            float price = vipGradeInfo.getActivityType() == 1?vipGradeInfo.getFirstPrice():vipGradeInfo.getActivityPrice();
            viewBinding.tvCost.setText(String.valueOf(price));
            viewBinding.tvNextMonth.setVisibility(View.GONE);
        }
    }

    private void goPay(){
        // Each missing prerequisite shows a toast and returns before the progress view appears: no
        // selected grade, no selected pay way, or WeChat chosen but not installed.
        VipGradeInfo vipGradeInfo = payItemBinder.getSelectItem();
        if (vipGradeInfo == null){
            ToastUtils.showShortToast(getApplicationContext(),"没有获取到购买信息");
            return;
        }
        PayWay payWay = payWayAdapter.getSelectPayWay();
        if (payWay == null){
            ToastUtils.showShortToast(getApplicationContext(),"没有获取到支付方式");
            return;
        }
        if (TextUtils.equals(payWay.getKey(),KEY_WX) && !WeixinManager.getInstance().getApi().isWXAppInstalled()) {
            ToastUtils.showShortToast(getApplicationContext(),"未安装微信！");
            return;
        }
        showLoading();
        // Submits the chosen grade and channel id. On error the base subscriber handles the
        // exception and the spinner is hidden. On success the returned method, not the user's
        // choice, decides the payment path.
        UserNetApi.getInstance().submitOrder(lifecycleProvider, vipGradeInfo.getGradeId(), payWay.getChanelId(), new RxSubscriber<PayInfo>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(PayInfo payInfo) {
                currentPayInfo = payInfo;
                if (TextUtils.equals(payInfo.getMethod(),KEY_ZFB)){
                    // Codes 1 for Alipay and 0 for WeChat match the labels used in
                    // PayResultActivity.
                    currentPayInfo.setPayWay(1);
                    startZfbPayTask(payInfo.getData());
                }else{
                    currentPayInfo.setPayWay(0);
                    // The spinner stays visible after a successful hand-off. It is cleared later
                    // by onResume or by the EventWxPayResult handler.
                    hasSendWxPayReq = PayUtils.sendWxReq(payInfo.getData());
                }
            }
        });
    }

    private void startZfbPayTask(final String orderInfo){
        // isZfbAvailable already shows the "not installed" toast, so only the spinner needs
        // clearing here.
        if (!PayUtils.isZfbAvailable(this)){
            hideLoading();
            return;
        }
        showLoading();
        // payV2 blocks until the Alipay flow ends, so it runs on an IO thread and its result is
        // delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask alipay = new PayTask(OpenVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, false);
                emitter.onNext(new PayResult(result));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<PayResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PayResult payResult) {
                Logger.e(TAG,payResult.toString());
                String resultStatus = payResult.getResultStatus();
                // Status 9000 asks the server for the order state. 6001 shows the cancel toast.
                // Any other status shows the failure text with the status and memo appended, for
                // example "…:4000,memo".
                if (TextUtils.equals(resultStatus, "9000")) {
                    getPayResult();
                }else if (TextUtils.equals(resultStatus, "6001")){
                    ToastUtils.showShortToast(getApplicationContext(),com.elrivia.juku.modulemy.R.string.pay_cancle);
                }else{
                    ToastUtils.showShortToast(getApplicationContext(),getString(com.elrivia.juku.modulemy.R.string.pay_fail) + ":" + payResult.getResultStatus() + "," + payResult.getMemo());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,e.getMessage());
                e.printStackTrace();
                hideLoading();
                ToastUtils.showShortToast(getApplicationContext(),com.elrivia.juku.modulemy.R.string.pay_fail);
            }

            @Override
            public void onComplete() {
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

    /**
     * The two requests are chained. Payment methods are fetched only after a non-empty grade list
     * arrives. An empty or null list, or an error in either call, hides the spinner and leaves the
     * payment method list unfilled.
     */
    private void getData(){
        showLoading();
        ConfigNetApi.getInstance().getVipGradeConfig(lifecycleProvider, new RxSubscriber<List<VipGradeInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(List<VipGradeInfo> vipGradeInfoList) {
                if (vipGradeInfoList != null && !vipGradeInfoList.isEmpty()){
                    // Previews the first grade's prices before the user picks one. setNextMonth
                    // then rewrites the current price according to the activity type.
                    viewBinding.tvCost.setText(String.valueOf(vipGradeInfoList.get(0).getActivityPrice()));
                    viewBinding.tvDelCost.setText(String.valueOf(vipGradeInfoList.get(0).getProductPrice()));
                    setNextMonth(vipGradeInfoList.get(0));
                    rechargeAdapter.setItems(vipGradeInfoList);
                    rechargeAdapter.notifyDataSetChanged();
                    UserNetApi.getInstance().getPayWays(lifecycleProvider, new RxSubscriber<List<PayWay>>() {
                        @Override
                        public void onError(AppException e) {
                            super.onError(e);
                            hideLoading();
                        }

                        @Override
                        public void onNext(List<PayWay> payWays) {
                            hideLoading();
                            payWayAdapter.setData(payWays,true);
                        }
                    });
                }else{
                    hideLoading();
                }
            }
        });
    }

    /**
     * Builds "read before pay" followed by the protocol title, and makes only the title part gold
     * and clickable. Tapping it opens the VIP service URL from AppConfig in the common web page.
     */
    private void setProtocolText(TextView textView){
        String raw = getString(com.elrivia.juku.modulemy.R.string.read_before_pay) + getString(com.elrivia.juku.modulemy.R.string.member_protocol);
        String memberProtocol = getString(com.elrivia.juku.modulemy.R.string.member_protocol);
        // Indices come from indexOf, so the span covers the first occurrence of the protocol title
        // inside the joined text.
        int start_pos = raw.indexOf(memberProtocol);
        SpannableString spannableString = new SpannableString(raw);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.vip_gold)), start_pos, start_pos + memberProtocol.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//去掉显示原有的下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/common/WebActivity").withString("url", AppConfig.getInstance().getVipService()).withString("key_title", getString(com.elrivia.juku.modulemy.R.string.member_protocol)).navigation();
                ViewClickHookAop.trackViewOnClick(widget);
            }
        },start_pos,start_pos + memberProtocol.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A zero highlight colour stops the link from showing a coloured background while it is
        // pressed. LinkMovementMethod is what makes the ClickableSpan respond to taps.
        textView.setHighlightColor(0);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }

    /**
     * Both payment paths call this after the client reports success. The server's order status is
     * what decides whether the purchase counts.
     */
    private void getPayResult(){
        if (currentPayInfo == null){
            return;
        }
        showLoading();
        UserNetApi.getInstance().getOrderDetail(lifecycleProvider, currentPayInfo.getOrderId(), new RxSubscriber<OrderInfo>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(OrderInfo orderInfo) {
                hideLoading();
                // Status 2 is handled as complete. User details are refreshed through
                // EventGetUserDetail, and the result screen gets the order's pay way and the
                // amount from currentPayInfo. Any other status leaves the user here with an "order
                // not completed" toast.
                if (orderInfo.getOrderStatus() == 2){
                    EventBus.getDefault().post(new EventGetUserDetail());
                    ARouter.getInstance().build("/my/PayResultActivity").withInt(PayResultActivity.KEY_PAY_WAY,orderInfo.getPayWay()).withFloat(PayResultActivity.KEY_PAY_MONEY,currentPayInfo.getAmount()).navigation();
                    finish();
                }else{
                    ToastUtils.showShortToast(getApplicationContext(),"订单未完成");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventWxPayResult eventWxPayResult){
        // Code 0 goes on to the server order check, -2 shows the cancel toast, and every other
        // code shows the failure toast. All three branches clear the spinner.
        switch (eventWxPayResult.getCode()){
            case 0:
                hideLoading();
                getPayResult();
                break;
            case -2:
                hideLoading();
                ToastUtils.showShortToast(getApplicationContext(),com.elrivia.juku.modulemy.R.string.pay_cancle);
                break;
            default:
                hideLoading();
                ToastUtils.showShortToast(getApplicationContext(),com.elrivia.juku.modulemy.R.string.pay_fail);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBackToMain eventBackToMain){
        finish();
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    public String getPageUrl() {
        return "安卓-充值";
    }
}
