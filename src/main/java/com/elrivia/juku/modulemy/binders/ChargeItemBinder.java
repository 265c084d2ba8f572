/*
 * Binds one order row in a MultiType list: a VIP product label, the order id, a status line and
 * one or two time rows, chosen by the order's status and refund status. Status 0 hands off to
 * countdown. It works out how many seconds remain before the order times out. While time remains,
 * it shows the pay panel and runs a one-second RxJava timer that counts down on both the model and
 * the view. Each holder keeps its current timer subscription, so a later bind can dispose it
 * before starting another. Taps on the cancel and pay views pass the bound order to the observers
 * given to the constructor.
 */
package com.elrivia.juku.modulemy.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ItemChargeBinding;
import com.elrivia.juku.modulemy.model.pay.OrderInfo;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ChargeItemBinder extends ItemViewBinder<OrderInfo, ChargeItemBinder.Holder> {
    /**
     * Supplies bindToLifecycle to every countdown stream, so timers stop with the owning lifecycle
     * instead of running on after it.
     */
    private LifecycleProvider lifecycleProvider;
    /**
     * Receives the order behind a tapped cancel view. May be null, in which case the tap only
     * reaches the click tracker.
     */
    private Observer<OrderInfo> cancleObserver;
    /**
     * Receives the order behind a tapped pay view. A null observer is skipped at tap time in the
     * same way.
     */
    private Observer<OrderInfo> payObserver;

    public ChargeItemBinder(LifecycleProvider lifecycleProvider, Observer<OrderInfo> cancle, Observer<OrderInfo> pay) {
        this.lifecycleProvider = lifecycleProvider;
        this.cancleObserver = cancle;
        this.payObserver = pay;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemChargeBinding binding = ItemChargeBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    /**
     * Holders are reused, so the cancel view and pay panel are hidden, the status colour is set
     * back to gray and the second time row is hidden before the status branch runs. Only the
     * status 0 path with time left shows the pay panel and turns the status green.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull OrderInfo orderInfo) {
        Context context = holder.itemView.getContext();
        // The label is the vip_member string, a middle dot, then the product name.
        String text = context.getString(R.string.vip_member) + "·" + orderInfo.getProductName();
        holder.binding.tvVip.setText(text);
        holder.binding.tvOrderNum.setText(orderInfo.getOrderId());
        holder.binding.tvCancle.setVisibility(View.GONE);
        holder.binding.payOrCancle.setVisibility(View.GONE);
        holder.binding.tvStatus.setTextColor(ContextCompat.getColor(context,
                com.elrivia.juku.libcommonui.R.color.text_gray_2));
        // The order is stored in the view's tag and read back from the tapped view, so the
        // observer receives whatever order is bound to this row.
        holder.binding.tvCancle.setTag(orderInfo);
        holder.binding.tvCancle.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleObserver != null) {
                    cancleObserver.onChanged((OrderInfo) v.getTag());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        holder.binding.pay.setTag(orderInfo);
        holder.binding.pay.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (payObserver != null) {
                    payObserver.onChanged((OrderInfo) v.getTag());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        holder.binding.tvTimeKey2.setVisibility(View.GONE);
        holder.binding.tvTimeValue2.setVisibility(View.GONE);
        // Status 0 shows wait_for_pay and defers to countdown. Status 1 shows a cancel time when
        // refundStatus is 0; otherwise it shows a validity range and a refund time on the second
        // row. Status 2 shows the expiry time and the open time on two rows. Any other value sets
        // no status text.
        switch (orderInfo.getOrderStatus()) {
            case 0:
                holder.binding.tvStatus.setText(R.string.wait_for_pay);
                countdown(holder, orderInfo);
                break;
            case 1:
                if (orderInfo.getRefundStatus() == 0) {
                    holder.binding.tvTimeKey1.setText(R.string.cancle_time);
                    holder.binding.tvTimeValue1.setText(TimeHelper.getDateWithTime(orderInfo.getCancelTime()));
                    holder.binding.tvStatus.setText(R.string.has_cancle);
                } else {
                    holder.binding.tvTimeKey1.setText(R.string.valid_time);
                    // The validity range is the begin and end times joined by the 至 separator.
                    holder.binding.tvTimeValue1.setText(orderInfo.getOpenBeginTime() + "至" + orderInfo.getOpenEndTime());
                    holder.binding.tvTimeKey2.setText(R.string.redund_time);
                    holder.binding.tvTimeKey2.setVisibility(View.VISIBLE);
                    holder.binding.tvTimeValue2.setText(TimeHelper.getDateWithTime(orderInfo.getRefundTime()));
                    holder.binding.tvTimeValue2.setVisibility(View.VISIBLE);
                    holder.binding.tvStatus.setText(R.string.refunded);
                }
                break;
            case 2:
                holder.binding.tvTimeKey1.setText(R.string.vip_expiration_time);
                holder.binding.tvTimeKey2.setText(R.string.vip_open_time);
                holder.binding.tvTimeValue1.setText(orderInfo.getOpenEndTime());
                holder.binding.tvTimeValue2.setText(orderInfo.getOpenBeginTime());
                holder.binding.tvTimeKey2.setVisibility(View.VISIBLE);
                holder.binding.tvTimeValue2.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(R.string.pay_success);
                break;
            default:
                break;
        }
    }

    /**
     * Either shows the order as timed out, or shows the remaining time and starts a per-second
     * timer for this holder. The outcome depends on the configured order timeout (in seconds) and
     * the order's creation time (in milliseconds).
     */
    private void countdown(Holder holder, OrderInfo orderInfo) {
        // Remaining seconds before the unpaid order times out
        long countDown = AppConfig.getInstance().getOrderOutTime() - (System.currentTimeMillis() - orderInfo.getCreateTime()) / 1000;
        // Worked example: with a 900 s timeout and an order created 120,500 ms ago, the elapsed
        // time truncates to 120 s and countDown is 780. Once 900 or more whole seconds have
        // passed, the value is zero or below and this branch runs.
        if (countDown <= 0) {
            // Marks the model as status 1, so later binds of this order take the status 1 branch
            // instead of counting again. The cancel time shown is the creation time plus the
            // timeout converted to milliseconds.
            orderInfo.setOrderStatus(1);
            holder.binding.tvTimeKey1.setText(R.string.cancle_time);
            holder.binding.tvTimeValue1.setText(TimeHelper.getDateWithTime(orderInfo.getCreateTime() +
                    AppConfig.getInstance().getOrderOutTime() * 1000L));
            holder.binding.tvStatus.setText(R.string.has_cancle);
        } else {
            holder.binding.tvStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    com.elrivia.juku.libcommonfunc.R.color.text_green));
            holder.binding.tvTimeKey1.setText(R.string.valid_time);
            holder.binding.tvTimeValue1.setText(orderInfo.getOpenBeginTime() + "至" + orderInfo.getOpenEndTime());
            holder.binding.payOrCancle.setVisibility(View.VISIBLE);
            holder.binding.tvPrice.setText(String.valueOf(orderInfo.getPayMoneys()));
            // The remaining count lives on the OrderInfo, so the timer and any later bind read the
            // same value.
            orderInfo.setCountDown(countDown);
            holder.binding.tvRestTime.setText(TimeHelper.generateWithoutHour(orderInfo.getCountDown() * 1000L));
            // Disposes the timer from this holder's previous bind. Otherwise two timers would
            // decrement and write into the same row.
            if (holder.disposable != null && !holder.disposable.isDisposed()) {
                holder.disposable.dispose();
            }
            // interval(0, 1 s) fires at once and then every second, and take(countDown) caps the
            // ticks at the starting count. With countDown 3, the view first shows 3. The tick at 0
            // s shows 2 and the tick at 1 s shows 1. At 2 s the count reaches 0, the model turns
            // to status 1 and the pay panel hides, then take completes the stream.
            holder.disposable = Observable.interval(0,1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .take(countDown)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            orderInfo.setCountDown(orderInfo.getCountDown() - 1);
                            if (orderInfo.getCountDown() < 1){
                                orderInfo.setOrderStatus(1);
                                // Drops the reference after the last tick. The stream completes
                                // through take, so the next bind finds nothing to dispose.
                                holder.disposable = null;
                                holder.binding.payOrCancle.setVisibility(View.GONE);
                            }else {
                                holder.binding.tvRestTime.setText(TimeHelper.generateWithoutHour(orderInfo.getCountDown() * 1000L));
                            }
                        }
                    });
        }
    }

    /**
     * Wraps the row binding and keeps the row's running countdown subscription, or null when none
     * is active.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ItemChargeBinding binding;
        private Disposable disposable;

        Holder(ItemChargeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
