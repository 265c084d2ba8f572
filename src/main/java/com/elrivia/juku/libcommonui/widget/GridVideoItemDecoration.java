/*
 * Left gap for a three-column grid, derived from position % 3: column 0 gets none, column 1 gets
 * space and column 2 gets twice space, e.g. space 6 gives 0, 6 and 12 for positions 0, 1 and 2.
 */
package com.elrivia.juku.libcommonui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 视频网格留白规则
 */
public class GridVideoItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridVideoItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int remainder = position % 3;
        if (remainder != 0){
            outRect.left = space;
        }
        if (remainder == 2){
            // Overrides the single space set just above for the third column.
            outRect.left = 2 * space;
        }
    }
}
