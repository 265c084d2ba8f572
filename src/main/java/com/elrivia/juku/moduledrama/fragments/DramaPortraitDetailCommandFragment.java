/*
 * Portrait detail-page recommendation list that reuses the parent's setup and recolors the footer
 * and no-data text white.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.graphics.Color;

public class DramaPortraitDetailCommandFragment extends DramaCommandFragment {
    @Override
    protected void initView() {
        super.initView();
        viewBinding.footer.setTextColor(Color.WHITE);
        viewBinding.tvNoData.setTextColor(Color.WHITE);
    }
}
