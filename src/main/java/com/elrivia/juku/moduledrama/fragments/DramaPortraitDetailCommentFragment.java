/*
 * Portrait detail-page comment list: after the parent's setup it whitens the footer and replaces
 * the empty row with a white-text, no-comment image variant without a tip.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.graphics.Color;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.NoData;

public class DramaPortraitDetailCommentFragment extends DramaCommentSubFragment {
    @Override
    protected void initView() {
        super.initView();
        viewBinding.footer.setTextColor(Color.WHITE);
        noData = new NoData(NoData.TYPE.EMPTY);
        noData.setTextColor(Color.WHITE);
        noData.setImgRestId(R.mipmap.ic_no_comment);
        noData.setShowTip(false);
    }
}
