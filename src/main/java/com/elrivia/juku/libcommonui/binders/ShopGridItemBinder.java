/*
 * Renders one GoodItem as a grid cell and sends the user's actions on it to an IGoShopping
 * callback. onCreateViewHolder inflates ItemShopGridBinding into a Holder. onBindViewHolder fills
 * in the platform icon, main image, title, platform name and price, then attaches a click listener
 * and a like listener. The price is divided by 100.0 before formatting, so a raw 1999 is shown
 * from 19.99. The GoodItem is stored as a view tag on each bind, and both listeners read it back
 * from the tag, so a recycled cell acts on the item it last showed.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.databinding.ItemShopGridBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.like.OnLikeListener;
import com.elrivia.juku.libcommonui.widget.shop.IGoShopping;

public class ShopGridItemBinder extends ItemViewBinder<GoodItem, ShopGridItemBinder.Holder> {

    /**
     * Receives shopping and collect requests. It may be null, and then those calls are skipped.
     */
    private IGoShopping goShopping;

    public ShopGridItemBinder(IGoShopping goShopping) {
        this.goShopping = goShopping;
    }

    /**
     * Keeps the generated binding so each bind reaches the child views directly.
     */
    class Holder extends RecyclerView.ViewHolder{

        private ItemShopGridBinding binding;

        Holder(@NonNull ItemShopGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passes the parent so layout params resolve, but does not attach, because RecyclerView
        // attaches item views itself.
        return new Holder(ItemShopGridBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull GoodItem goodItem) {
        Context context = holder.itemView.getContext();

        //设置平台图icon
        holder.binding.iconShop.setVisibility(View.GONE);
        // The icon is hidden first and shown only when a platform thumbnail exists, so a reused
        // cell never keeps the previous item's icon.
        if (!TextUtils.isEmpty(goodItem.getPlatformThumbnail())){
            ImageLoaderHelper.loadImage(context, goodItem.getPlatformThumbnail(), holder.binding.iconShop);
            holder.binding.iconShop.setVisibility(View.VISIBLE);
        }
        //设置商品主图
        ImageLoaderHelper.loadImage(context, goodItem.getThumbnail(), holder.binding.ivGood);
        //设置商品标题
        holder.binding.tvGoodTitle.setText(goodItem.getName());
        //平台名称
        holder.binding.tvShop.setText(goodItem.getPlatformName());
        //设值商品价格
        Tools.setGoodPrice(holder.binding.tvBigCost, holder.binding.tvSmallCost, 10000000L, goodItem.getPrice()/100.0);
        //整个条目点击跳转购物
        holder.binding.getRoot().setTag(goodItem);
        // The whole cell is the click target, wrapped in OnLimitClickImp. The root's tag was set
        // just before this, so the handler sees the current item.
        holder.binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The cast relies on the root tag always holding a GoodItem, which every bind
                // sets.
                GoodItem value = (GoodItem)v.getTag();
                if (goShopping != null)
                    goShopping.goShopping(value);
                // Analytics run even when goShopping is null, and report the item's name.
                AnalysisManager.getInstance().trackShopButton(value.getName());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // Only a collected value of exactly 1 shows the button as liked. Any other value, such as
        // 0 or 2, shows it unliked.
        holder.binding.mark.setLiked(goodItem.getCollected() == 1);
        // Lets both like callbacks recover the item currently bound to this cell.
        holder.binding.mark.setTag(goodItem);
        // liked and unLiked make the same call with only the item. Neither passes the new like
        // state.
        holder.binding.mark.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (goShopping != null) {
                    goShopping.collectOrUnCollect((GoodItem) likeButton.getTag());
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (goShopping != null) {
                    goShopping.collectOrUnCollect((GoodItem) likeButton.getTag());
                }
            }
        });
    }
}
