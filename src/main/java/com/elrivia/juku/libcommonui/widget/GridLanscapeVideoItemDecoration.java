/*
 * Shifts every odd adapter position left by space with an equal right inset, e.g. space 8 gives
 * left -8 and right 8; even positions get no offset.
 */
package com.elrivia.juku.libcommonui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横屏瀑布流样式
 */
public class GridLanscapeVideoItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridLanscapeVideoItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position reports -1, and -1 % 2 is -1 in Java, so it gets no
        // offset.
        if (parent.getChildAdapterPosition(view) % 2 == 1){
            outRect.left = -space;
            outRect.right = space;
        }
    }
}
