/*
 * RecyclerView decoration that gives every cell a fixed gap on its right and bottom sides only,
 * with the gap worked out once from 8 dp in the constructor.
 */
package com.elrivia.juku.moduledrama.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;

public class EpisodeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, fixed at construction, so a later density change is not reflected.
     */
    private int space;

    public EpisodeItemDecoration(Context context) {
        space = DensityUtils.dp2px(context, 8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置表格的item之间的间隔
        outRect.right = space ;
        outRect.bottom = space ;
    }
}
