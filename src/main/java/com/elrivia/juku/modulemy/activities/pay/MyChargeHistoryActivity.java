/*
 * Shows the user's paged order history and lets them cancel or pay for an order from its list row.
 * The base activity pages through getData, and ChargeItemBinder draws each OrderInfo row; its two
 * callbacks lead to a cancel dialog and to goPay. Paying stores the order in curOrder. A WeChat
 * result from the event bus, or an Alipay result from a background task, then calls getPayResult.
 * That method reads curOrder and refreshes its status from the server. Once the order is paid, it
 * opens the pay result screen and flags the list for a redraw in onResume.
 */
package com.elrivia.juku.modulemy.activities.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.databinding.ActivityRecycleViewBinding;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MyChargeHistoryActivity extends MultiTypeRecycleViewWithDataActivity<ActivityRecycleViewBinding> {

    private final static String TAG = MyChargeHistoryActivity.class.getSimpleName();

    /**
     * Holds the order most recently passed to goPay. getPayResult queries the server for this
     * order and does nothing while it is null. Setting its status changes this object in place.
     */
    private OrderInfo curOrder;
    /**
     * Set when the server reports a paid order, just before the result screen opens. onResume
     * redraws the list once and clears it.
     */
    private boolean isOrderChange = false;

    @Override
    protected String getTitleText() {
        return getString(R.string.recharge_history);
    }

    @Override
    protected void registerToBinder() {
            // The binder gets two observers. The first runs when a row asks to cancel its order,
            // the second when it asks to pay.
            adapter.register(OrderInfo.class, new ChargeItemBinder(lifecycleProvider
                    , new Observer<OrderInfo>() {
                @Override
                public void onChanged(OrderInfo orderInfo) {
                    CancleOrderDlg dlg = new CancleOrderDlg();
                    dlg.setObserver(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean cancel) {
                            // Only a confirmed cancel sends the request. The progress view stays
                            // visible until the request succeeds or fails.
                            if (cancel) {
                                viewBinding.progress.setVisibility(View.VISIBLE);
                                UserNetApi.getInstance().cancleOrder(lifecycleProvider
                                        , orderInfo.getOrderId(), new RxSubscriber<Response<Void>>() {

                                    @Override
                                    public void onNext(Response<Void> t) {
                                        viewBinding.progress.setVisibility(View.GONE);
                                        // Sets the local order to status 1 instead of reloading
                                        // the page, then redraws the whole list so the row
                                        // reflects the change.
                                        orderInfo.setOrderStatus(1);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(AppException e) {
                                        super.onError(e);
                                        // The base subscriber's onError runs first. On failure the
                                        // order keeps its old status and only the progress view is
                                        // hidden.
                                        viewBinding.progress.setVisibility(View.GONE);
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
        // OnLimitClickImp wraps the listener. Tapping the end text asks for confirmation before
        // opening the dialer with the configured contact phone. ACTION_DIAL only fills in the
        // number and does not place the call.
        viewBinding.title.setEndTextClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = CommonDialog.newInstance("是否前往拨打客服电话？");
                dialog.setConfirmLister(new CommonDialog.ConfirmLister() {
                    @Override
                    public void confirm() {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + AppConfig.getInstance().getContactPhone()));
                        //跳转到拨号界面，同时传递电话号码
                        startActivity(dialIntent);
                    }
                });
                dialog.showSingleDialog(getSupportFragmentManager());
                // Reports the click to the analytics hook after the dialog has been shown.
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    @Override
    public void getData(final RxSubscriber<Object> subscriber, int page, int pageSize) {
        // Each requested page is passed on to the base class through subscriber. The inner
        // subscriber, built with this activity, handles any request errors.
        UserNetApi.getInstance().getOrders(lifecycleProvider, page, pageSize, new RxSubscriber<List<OrderInfo>>(this) {

            @Override
            public void onNext(List<OrderInfo> orderInfos) {
                subscriber.onNext(orderInfos);
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓-充值历史记录";
    }

    @Override
    protected boolean isOnEventBus() {
        // Returning true keeps this activity on the event bus, so the two onMessage handlers
        // receive WeChat results and back-to-main events.
        return true;
    }

    private void goPay(OrderInfo orderInfo) {
        // The order is saved before branching, so a result that arrives later knows which order to
        // check.
        this.curOrder = orderInfo;
        // A payWay of 0 is WeChat and 1 is Alipay; any other value shows an unsupported-method
        // toast. For 0, the only visible step is a toast when WeChat is not installed.
        switch(orderInfo.getPayWay()){
            case 0:
                // 微信支付：仅检查是否安装微信
                if (!WeixinManager.getInstance().getApi().isWXAppInstalled()) {
                    ToastUtils.showShortToast(getApplicationContext(), "未安装微信！");
                }
                break;
            case 1:
                //支付宝支付
                startZfbPayTask(orderInfo.getPayData());
                break;
            default:
                ToastUtils.showShortToast(this, "不支持当前支付方式");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventWxPayResult event) {
        // A code of 0 checks the order with the server, -2 shows the cancelled toast, and any
        // other code shows the failure toast.
        switch (event.getCode()) {
            case 0:
                //检查订单结果
                getPayResult();
                break;
            case -2:
                ToastUtils.showShortToast(getApplicationContext(), R.string.pay_cancle);
                break;
            default:
                ToastUtils.showShortToast(getApplicationContext(), R.string.pay_fail);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBackToMain event) {
        finish();
    }

    /**
     * payV2 blocks, so it runs on an io thread inside Observable.create, and its PayResult is
     * delivered on the main thread. The progress view shown here is hidden in onComplete or
     * onError.
     */
    private void startZfbPayTask(String payData) {
        viewBinding.progress.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask alipay = new PayTask(MyChargeHistoryActivity.this);
                // The result map is wrapped in PayResult so that onNext can read resultStatus and
                // memo.
                Map<String, String> result = alipay.payV2(payData, false);

                PayResult payResult = new PayResult(result);
                emitter.onNext(payResult);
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
                        // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                        String resultInfo = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultInfo, "9000")) {
                            //检查订单结果
                            getPayResult();
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            ToastUtils.showShortToast(getApplicationContext(), R.string.pay_cancle);
                        } else {
                            ToastUtils.showShortToast(getApplicationContext(), getString(R.string.pay_fail) + ":" + payResult.getResultStatus() + "," + payResult.getMemo());
                            Logger.e(TAG, payResult.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers exceptions thrown while creating the task or running payV2. No
                        // payment status is read; the user only sees a generic failure toast.
                        Logger.e(TAG, e.getMessage());
                        e.printStackTrace();
                        ToastUtils.showShortToast(getApplicationContext(), R.string.pay_fail);
                        viewBinding.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        // Reached after onNext has handled the single result, so the progress view
                        // is hidden only once the result has been processed.
                        viewBinding.progress.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when returning from the result screen, so rows show the status copied onto
        // curOrder.
        if(isOrderChange) {
            adapter.notifyDataSetChanged();
            isOrderChange = false;
        }
    }

    private void getPayResult() {
        // No order has been chosen for payment yet, so there is nothing to check.
        if(curOrder == null) {
            return;
        }
        UserNetApi.getInstance().getOrderDetail(lifecycleProvider, curOrder.getOrderId(), new RxSubscriber<OrderInfo>() {
            @Override
            public void onNext(OrderInfo orderInfo) {
                hideLoading();
                // The server status is copied onto curOrder, and the list picks it up on its next
                // redraw. For example, a returned status of 2 sets isOrderChange and opens
                // PayResultActivity with curOrder's pay way and amount. A status of 1 instead
                // shows the not-completed toast, and the list is not redrawn.
                curOrder.setOrderStatus(orderInfo.getOrderStatus());
                if(orderInfo.getOrderStatus() == 2) {
                    isOrderChange = true;
                    ARouter.getInstance().build("/my/PayResultActivity")
                            .withInt("key_pay_way", curOrder.getPayWay())
                            .withFloat("key_pay_money", curOrder.getPayMoneys())
                            .navigation();
                } else  {
                    ToastUtils.showShortToast(getApplicationContext(), "订单未完成");
                }
            }

            @Override
            public void onError(AppException e) {
                super.onError(e);
                // On error curOrder keeps its old status and the loading indicator is hidden.
                hideLoading();
            }
        });
    }
}
