/*
 * Single-choice list of payment methods. Each row shows an icon and a check image, and the first
 * row is selected by default. Every row except the last shows a divider. Taps pass through the
 * OnLimitClickImp wrapper; choosing a different row moves the selection and redraws.
 * getSelectPayWay returns the current choice, or null when the list is empty.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ItemPayWayBinding;
import com.elrivia.juku.modulemy.model.pay.PayWay;

/**
 * 支付方式适配器
 */
public class PayWayAdapter extends BaseRecycleViewAdapter<ItemPayWayBinding, PayWay> {

    //当前选中支付方式,默认为0
    private int selectIndex = 0;

    public PayWayAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemPayWayBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ItemPayWayBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void bindViewHolder(ItemPayWayBinding binding, PayWay way, final int position) {
        // Passes 0 as the default image for the icon load.
        ImageLoaderHelper.loadImage(context, way.getIcon(), binding.ivPay, 0);
        binding.tvPay.setText(way.getName());

        if (selectIndex == position) {
            binding.cbPay.setImageResource(R.mipmap.ic_pay_checked);
        } else {
            binding.cbPay.setImageResource(R.mipmap.ic_pay_uncheck);
        }

        // Only the final row hides its divider. With 3 items, rows 0 and 1 show it and row 2 hides
        // it.
        if (position == getItemCount() - 1) {
            binding.payLine.setVisibility(View.GONE);
        } else {
            binding.payLine.setVisibility(View.VISIBLE);
        }

        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // Re-tapping the checked method is still tracked but skips the refresh.
                if (position == selectIndex) {
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }
                selectIndex = position;
                notifyDataSetChanged();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    public PayWay getSelectPayWay() {
        // An empty list returns null instead of calling getItem.
        if (getItemCount() == 0) return null;
        return getItem(selectIndex);
    }
}
