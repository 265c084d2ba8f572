/*
 * Shows one good as a single row inflated from the flipper item layout, with the good's name as
 * the title. Each constructor inflates at once, so setData can be called as soon as the view
 * exists.
 */
package com.elrivia.juku.libcommonui.widget.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonui.databinding.ItemShopViewFlipperBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class ShopItemView extends ConstraintLayout {
    private ItemShopViewFlipperBinding binding;

    public ShopItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public ShopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view, so the binding refers to child views of this
        // layout.
        binding = ItemShopViewFlipperBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(GoodItem good) {
        // Only the name is shown, after passing through UiUtils.getMaxLengthText.
        binding.tvTitle.setText(UiUtils.getMaxLengthText(good.getName()));
    }
}
