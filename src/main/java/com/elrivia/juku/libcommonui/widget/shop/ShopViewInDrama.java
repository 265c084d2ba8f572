/*
 * Shows a drama's goods in one of two layouts: a single detailed card, or a vertical flipper that
 * cycles one ShopItemView per good. setData picks the layout and decides whether flipping is
 * allowed; start and stop drive the flipper, and both act only while the flipper layout is
 * visible. The flip interval comes from AppConfig and is set once, when the view is inflated.
 */
package com.elrivia.juku.libcommonui.widget.shop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ViewShopInDramaBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.UiUtils;

import java.util.List;

public class ShopViewInDrama extends ConstraintLayout {
    private ViewShopInDramaBinding binding;
    /**
     * True only when the flipper holds more than one good; a single row is never flipped.
     */
    private boolean canFlip = false;

    public ShopViewInDrama(@NonNull Context context) {
        super(context);
        init();
    }

    public ShopViewInDrama(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopViewInDrama(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ViewShopInDramaBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.viewFlipper.setInAnimation(getContext(), R.anim.bottom_in);
        binding.viewFlipper.setOutAnimation(getContext(), R.anim.top_out);
        // The configured duration is in seconds and the flipper takes milliseconds, so a value of
        // 3 gives a 3000 ms interval.
        binding.viewFlipper.setFlipInterval(AppConfig.getInstance().getAppShopProductsDuration() * 1000);
        binding.viewFlipper.setAutoStart(true);
    }

    public void setData(List<GoodItem> goods) {
        // A null or empty list returns early and leaves the previous content showing.
        if (goods == null || goods.isEmpty())
            return;
        // Several goods, or one good with no platform name, use the flipper; only a single good
        // with a platform name gets the detailed card. For example, one good with an empty
        // platform name becomes a one-row flipper with canFlip false.
        if (goods.size() > 1 || TextUtils.isEmpty(goods.get(0).getPlatformName())) {
            canFlip = goods.size() > 1;
            binding.viewFlipper.removeAllViews();
            for (GoodItem good : goods) {
                ShopItemView shopItemView = new ShopItemView(getContext());
                shopItemView.setData(good);
                // The flipper was cleared above, so it holds only the current goods.
                binding.viewFlipper.addView(shopItemView, new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            binding.singleGood.setVisibility(GONE);
            binding.multiGood.setVisibility(VISIBLE);
            // Runs after multiGood is made visible, because stop() acts only while that layout is
            // visible; auto-start would otherwise keep flipping a single row.
            if (!canFlip)
                stop();
        } else {
            // The shop icon is hidden first and shown again only when a platform thumbnail exists,
            // so an old icon never stays after new data arrives.
            binding.tvGoodTitle.setText(UiUtils.getMaxLengthText(goods.get(0).getName()));
            binding.tvShop.setText(UiUtils.getMaxLengthText(goods.get(0).getPlatformName()));
            ImageLoaderHelper.loadImage(getContext(), goods.get(0).getThumbnail(), binding.ivGood);
            binding.ivShop.setVisibility(GONE);
            if (!TextUtils.isEmpty(goods.get(0).getPlatformThumbnail())) {
                ImageLoaderHelper.loadImage(getContext(), goods.get(0).getPlatformThumbnail(), binding.ivShop);
                binding.ivShop.setVisibility(VISIBLE);
            }
            binding.singleGood.setVisibility(VISIBLE);
            binding.multiGood.setVisibility(GONE);
        }
    }

    public void start() {
        // Stops a flipper that should not move, and starts one that may move but is idle. With the
        // single-good card showing, it does nothing.
        if (binding.multiGood.getVisibility() == VISIBLE) {
            if (!canFlip && binding.viewFlipper.isFlipping()) {
                stop();
            }
            if (canFlip && !binding.viewFlipper.isFlipping()) {
                binding.viewFlipper.startFlipping();
            }
        }
    }

    /**
     * The visibility check keeps this call from acting on the flipper while the single-good card
     * is shown.
     */
    public void stop() {
        if (binding.multiGood.getVisibility() == VISIBLE) {
            binding.viewFlipper.stopFlipping();
        }
    }
}
