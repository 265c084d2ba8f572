/*
 * Adds a left gap of space to items at odd adapter positions, e.g. positions 1 and 3 with space 10
 * start 10px further right; even positions and views with no position (-1) get no offset.
 */
package com.elrivia.juku.libcommonui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用在activity
 */
public class GridLanscapeVideoItemDecorationForActivity extends RecyclerView.ItemDecoration {

    private int space;

    public GridLanscapeVideoItemDecorationForActivity(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition %2 == 1){
            outRect.left = space;
        }
    }
}
