/*
 * Renders one GoodItem as a list row, with the same fields and IGoShopping routing as
 * ShopGridItemBinder. The differences are that only the goShopping view, not the whole row, opens
 * shopping, and that 100000L is the limit argument passed to Tools.setGoodPrice. The price is
 * still divided by 100.0, so 250 becomes 2.5. Items travel through view tags set on every bind, so
 * recycled rows act on their latest item.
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
import com.elrivia.juku.libcommonui.databinding.ItemShopListBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.like.OnLikeListener;
import com.elrivia.juku.libcommonui.widget.shop.IGoShopping;

public class ShopListItemBinder extends ItemViewBinder<GoodItem, ShopListItemBinder.Holder> {

    /**
     * May be null. Navigation and collection are then skipped, but click analytics still run.
     */
    private IGoShopping goShopping;

    public ShopListItemBinder(IGoShopping goShopping) {
        this.goShopping = goShopping;
    }

    /**
     * Holds the row binding so binds avoid view lookups.
     */
    class Holder extends RecyclerView.ViewHolder{

        private ItemShopListBinding binding;

        Holder(@NonNull ItemShopListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Uses the parent only for layout params. RecyclerView does the attaching.
        return new Holder(ItemShopListBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull GoodItem goodItem) {
        Context context = holder.itemView.getContext();
        // The main image loads before the icon logic and is never hidden.
        ImageLoaderHelper.loadImage(context, goodItem.getThumbnail(), holder.binding.ivGood);
        //设置平台图icon
        holder.binding.iconShop.setVisibility(View.GONE);
        // Hide first, then show only when a thumbnail is non-empty. Otherwise a recycled row would
        // keep a stale icon.
        if (!TextUtils.isEmpty(goodItem.getPlatformThumbnail())){
            ImageLoaderHelper.loadImage(context, goodItem.getPlatformThumbnail(), holder.binding.iconShop);
            holder.binding.iconShop.setVisibility(View.VISIBLE);
        }
        //商品标题
        holder.binding.tvGoodTitle.setText(goodItem.getName());
        //平台名称
        holder.binding.tvShop.setText(goodItem.getPlatformName());
        //设值商品价格
        Tools.setGoodPrice(holder.binding.tvBigCost, holder.binding.tvSmallCost, 100000L, goodItem.getPrice()/100.0);
        //购物标记
        holder.binding.goShopping.setTag(goodItem);
        // Only this button starts shopping. Its tag was just set to the bound item, and the
        // handler reads the item back from that tag.
        holder.binding.goShopping.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                GoodItem value = (GoodItem)v.getTag();
                if (goShopping != null)
                    goShopping.goShopping(value);
                // Tracked regardless of whether goShopping is null.
                AnalysisManager.getInstance().trackShopButton(value.getName());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        //收藏开关
        holder.binding.mark.setLiked(goodItem.getCollected() == 1);
        // Like state is set from collected == 1 on the preceding line. The tag gives both
        // callbacks the current item.
        holder.binding.mark.setTag(goodItem);
        // Either transition makes the same collectOrUnCollect call with the item alone.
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
