/*
 * Shows the user's recharge orders as a paged list, and lets the user cancel an order or pay it
 * through WeChat or Alipay. Each row's binder gets two observers: one confirms and sends a cancel
 * request, then refreshes the list; the other calls goPay. goPay stores the order in curOrder,
 * then either sends a WeChat request, whose result comes back later as an EventWxPayResult on the
 * event bus, or runs the Alipay task on a background thread. Both success paths end in
 * getPayResult, which reads the order again from the server and opens the result page only when
 * its status is 2.
 */
package com.elrivia.juku.modulemy.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.dialogs.CommonDialog;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.ChargeItemBinder;
import com.elrivia.juku.modulemy.events.EventBackToMain;
import com.elrivia.juku.modulemy.events.EventWxPayResult;
import com.elrivia.juku.modulemy.fragments.CancleOrderDlg;
import com.elrivia.juku.modulemy.model.pay.OrderInfo;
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

import retrofit2.Response;

/**
 * ARouter opens this screen by this path string, so callers that navigate by path must use exactly
 * this value.
 */
@Route(path = "/my/MyChargeHistoryActivity")
public class MyChargeHistoryActivity extends MultiTypeRecycleViewWithDataActivity {


    /**
     * Set to true by getPayResult once the order read back from the server reports status 2.
     */
    private boolean isOrderChange = false;

    /**
     * Holds what PayUtils.sendWxReq returned; onResume uses it to hide the loading state once
     * after the user comes back from WeChat, then clears it.
     */
    private boolean hasSendWxPayReq = false;

    @Override
    protected String getTitleText() {
        return getString(R.string.recharge_history);
    }

    @Override
    protected void registerToBinder() {
        // The binder takes two observers in order: the first handles a cancel request for a row,
        // the second a pay request.
        adapter.register(OrderInfo.class, new ChargeItemBinder(lifecycleProvider, new Observer<OrderInfo>() {
            @Override
            public void onChanged(final OrderInfo orderInfo) {
                        CancleOrderDlg dlg = new CancleOrderDlg();
                        dlg.setObserver(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // Only a true answer from the dialog sends the cancel call; the
                                // progress bar stays visible until the call succeeds or fails.
                                if (aBoolean) {
                                    viewBinding.progress.setVisibility(View.VISIBLE);
                                    UserNetApi.getInstance().cancleOrder(lifecycleProvider, orderInfo.getOrderId(), new RxSubscriber<Response<Void>>() {

                                        @Override
                                        public void onError(AppException e) {
                                            super.onError(e);
                                            viewBinding.progress.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onNext(Response<Void> response) {
                                            viewBinding.progress.setVisibility(View.GONE);
                                            // The list is reloaded after a cancel so the row shows
                                            // the order's new state from the server.
                                            viewBinding.refresh.autoRefresh();
                                        }
                                    });
                                }
                            }
                        });
                        dlg.showSingleDialog(getSupportFragmentManager());
                }
        }, new Observer<OrderInfo>() {
            @Override
            public void onChanged(OrderInfo orderInfo) {
                goPay(orderInfo);
            }
        }));
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.topBg.setImageResource(R.mipmap.pay_bg);
        viewBinding.topBg.setVisibility(View.VISIBLE);
        viewBinding.title.setEndText(R.string.customer_service_number);
        viewBinding.title.setEndTextClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = CommonDialog
                        .newInstance("是否前往拨打客服电话？");
                dialog.setConfirmLister(new CommonDialog.ConfirmLister() {
                    @Override
                    public void confirm() {
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call, so the user still confirms the call there.
                        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getInstance().getContactPhone()));
                        startActivity(dial);
                    }
                });
                dialog.showSingleDialog(getSupportFragmentManager());
            }
        }));
    }

    @Override
    public void getData(final RxSubscriber<Object> subscriber, int page, int limit) {
        // Only onNext is forwarded to the list's subscriber, so that subscriber gets the orders of
        // the page but no error from this method.
        UserNetApi.getInstance().getOrders(lifecycleProvider, page, limit, new RxSubscriber<List<OrderInfo>>(this){
            @Override
            public void onNext(List<OrderInfo> orderInfos) {
                subscriber.onNext(orderInfos);
            }
        });
    }



    private static final String TAG = MyChargeHistoryActivity.class.getSimpleName();

    /**
     * The order whose payment was started last; goPay overwrites it on each call and getPayResult
     * reads it.
     */
    private OrderInfo curOrder;
    /**
     * 前往支付宝支付
     */
    private void startZfbPayTask(final String orderInfo){
        // When this check fails the method returns before the progress bar is shown, so nothing is
        // left in a loading state.
        if (!PayUtils.isZfbAvailable(MyChargeHistoryActivity.this)){
            return;
        }

        viewBinding.progress.setVisibility(View.VISIBLE);

        // payV2 blocks until the Alipay flow returns, so it runs on Schedulers.io and its result
        // is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                final PayTask alipay = new PayTask(MyChargeHistoryActivity.this);
                Map<String,String> result = alipay.payV2(orderInfo, false);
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
                    public void onNext(PayResult result) {
                        String resultStatus = result.getResultStatus();

                        // Only "9000" counts as success and starts a server check of the order;
                        // "6001" shows the cancel message; any other code shows the failure
                        // message with the status and memo and is logged.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            getPayResult();
                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.showShortToast(getApplicationContext(), R.string.pay_cancle);
                            } else {
                                ToastUtils.showShortToast(getApplicationContext(), getString(R.string.pay_fail ) + ":" + result.getResultStatus() + "," + result.getMemo());
                                Logger.e(TAG, result.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, e.getMessage());
                        e.printStackTrace();
                        ToastUtils.showShortToast(getApplicationContext(), R.string.pay_fail);
                        viewBinding.progress.setVisibility(View.GONE);
                    }

                    // After a successful emit the progress bar is hidden here; the error path
                    // hides it in onError.
                    @Override
                    public void onComplete() {
                        viewBinding.progress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Pay way 0 goes to WeChat and 1 to Alipay, for example an order with pay way 1 passes its pay
     * data string to startZfbPayTask; curOrder is set first, even when WeChat turns out not to be
     * installed.
     */
    private void goPay(OrderInfo orderInfo) {
        curOrder = orderInfo;
        switch (orderInfo.getPayWay()) {
            case 0:
                if (!WeixinManager.getInstance().getApi().isWXAppInstalled()){
                    ToastUtils.showShortToast(getApplicationContext(), "未安装微信！");
                    return;
                }
                // The WeChat result is not returned here; it arrives later through
                // onMessage(EventWxPayResult).
                hasSendWxPayReq = PayUtils.sendWxReq(orderInfo.getPayData());
                break;
            case 1:
                    startZfbPayTask(orderInfo.getPayData());
                break;
            default:
                ToastUtils.showShortToast(this, "不支持当前支付方式");
                break;
        }
    }


    /**
     * Does nothing if no payment was started; otherwise fetches the current order from the server
     * and copies its status into curOrder.
     */
    private void getPayResult() {
        if (curOrder == null){
            return;
        }
        UserNetApi.getInstance().getOrderDetail(lifecycleProvider, curOrder.getOrderId(), new RxSubscriber<OrderInfo>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(OrderInfo orderInfo) {
                hideLoading();
                curOrder.setOrderStatus(orderInfo.getOrderStatus());
                // Status 2 is treated as paid: an EventGetUserDetail is posted and the result page
                // is opened with the order's pay way and amount. Any other status, for example one
                // the server has not updated yet, only shows a toast.
                if (orderInfo.getOrderStatus() == 2){
                    EventBus.getDefault().post(new EventGetUserDetail());
                    isOrderChange = true;
                    ARouter.getInstance().build("/my/PayResultActivity")
                            .withInt("key_pay_way", curOrder.getPayWay())
                            .withFloat("key_pay_money", curOrder.getPayMoneys())
                            .navigation();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "订单未完成");
                }
            }
        });
    }

    /**
     * Runs on the main thread for each WeChat result: code 0 checks the order with the server, -2
     * shows the cancel message, and any other code shows the failure message; the loading state is
     * hidden in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventWxPayResult wxPayEntryActivity) {
        switch (wxPayEntryActivity.getCode()) {
            case 0:
                hideLoading();
                getPayResult();
                // 支付成功，查询订单结果
                break;
            case -2:
                hideLoading();
                // 用户取消支付
                ToastUtils.showShortToast(getApplicationContext(), R.string.pay_cancle);
                break;
            default:
                hideLoading();
                // 支付失败
                ToastUtils.showShortToast(getApplicationContext(), R.string.pay_fail);
                break;

        }
    }

    /**
     * Closes this screen when an EventBackToMain is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBackToMain event) {
        finish();
    }


    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on each resume, so a status copied into curOrder by getPayResult can
        // show; then, if a WeChat request was sent, hides loading once and clears the flag so
        // later resumes skip this.
        adapter.notifyDataSetChanged();
        if (hasSendWxPayReq){
            hideLoading();
            hasSendWxPayReq = false;
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-充值历史记录";
    }
}
