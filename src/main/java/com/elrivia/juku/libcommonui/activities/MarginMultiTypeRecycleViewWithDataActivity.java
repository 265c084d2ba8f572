/*
 * Gives the inherited list view rv 14 dp left and right margins once the parent onCreate has run,
 * and sets its top and bottom margins to zero.
 */
package com.elrivia.juku.libcommonui.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonui.utils.DensityUtils;

public abstract class MarginMultiTypeRecycleViewWithDataActivity extends MultiTypeRecycleViewWithDataActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int margin = DensityUtils.dp2px(this, 14);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewBinding.rv.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, 0);
    }
}
