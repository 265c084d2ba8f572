package com.elrivia.juku.modulemy.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.widget.shop.IGoShopping;
import com.elrivia.juku.modulemy.databinding.ItemGoodCollectBinding;

/**
 * Binds one saved-goods row in either a normal mode or a delete mode, switched by setDelMode for
 * every row at once. In normal mode the checkbox is hidden, and a row tap passes the item to
 * IGoShopping. In delete mode the checkbox shows, a row tap toggles it, and each checked change
 * reports the item and its new state to ICallback. Both modes show the image, optional platform
 * icon, name, platform name and price.
 */
public class GoodCollectItemBinder extends ItemViewBinder<GoodItem, GoodCollectItemBinder.Holder> {
    /**
     * One flag for all rows; only setDelMode changes it, and each bind reads it.
     */
    private boolean isDeleting = false;
    private ICallback callback;
    private IGoShopping goShopping;

    public GoodCollectItemBinder(ICallback callback, IGoShopping goShopping) {
        this.callback = callback;
        this.goShopping = goShopping;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemGoodCollectBinding binding = ItemGoodCollectBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull GoodItem goodItem) {
        // In delete mode the item goes in the checkbox's tag, because the checked listener reads
        // it from there.
        if (isDeleting) {
            holder.binding.check.setVisibility(View.VISIBLE);
            holder.binding.check.setTag(goodItem);
            holder.binding.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (callback != null) {
                        callback.checkGoodCollect((GoodItem) buttonView.getTag(), isChecked);
                    }
                    ViewClickHookAop.trackViewOnClick(buttonView);
                }
            });
            holder.binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the checkbox fires its checked listener and so the callback. In
                    // this mode a row tap never reaches goShopping.
                    holder.binding.check.setChecked(!holder.binding.check.isChecked());
                    ViewClickHookAop.trackViewOnClick(v);
                }
            }));
        } else {
            holder.binding.check.setVisibility(View.GONE);
            // Clearing the listener means that restoring the stored check state below reports
            // nothing in normal mode.
            holder.binding.check.setOnCheckedChangeListener(null);
            holder.binding.getRoot().setTag(goodItem);
            holder.binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    if (goShopping != null) {
                        goShopping.goShopping((GoodItem) v.getTag());
                    }
                    ViewClickHookAop.trackViewOnClick(v);
                }
            }));
        }
        // The check state comes from the model on every bind, so reused holders show each item's
        // own state.
        holder.binding.check.setChecked(goodItem.isChecked());
        Context context = holder.itemView.getContext();
        ImageLoaderHelper.loadImage(context, goodItem.getThumbnail(), holder.binding.ivGood);
        // The platform icon is hidden unless the item has a platform thumbnail, so reused rows
        // don't keep a previous icon.
        holder.binding.iconShop.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(goodItem.getPlatformThumbnail())) {
            ImageLoaderHelper.loadImage(context, goodItem.getPlatformThumbnail(), holder.binding.iconShop);
            holder.binding.iconShop.setVisibility(View.VISIBLE);
        }
        holder.binding.tvGoodTitle.setText(goodItem.getName());
        holder.binding.tvShop.setText(goodItem.getPlatformName());
        // The price is held in hundredths. The double cast keeps the fraction, so 1999 becomes
        // 19.99 rather than the integer result 19.
        Tools.setGoodPrice(holder.binding.tvBigCost, holder.binding.tvSmallCost, 1_000_000_000L,
                (double) goodItem.getPrice() / 100);
    }

    /**
     * Rebinds every row, so checkbox visibility and row tap behaviour follow the new mode.
     */
    public void setDelMode(boolean delMode) {
        this.isDeleting = delMode;
        getAdapter().notifyDataSetChanged();
    }

    public boolean isDeleting() {
        return isDeleting;
    }

    /**
     * Called for each checked change in delete mode, with the item and its new checked state.
     */
    public interface ICallback {
        void checkGoodCollect(GoodItem goodItem, boolean isChecked);
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemGoodCollectBinding binding;

        Holder(ItemGoodCollectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
