/*
 * Item decoration that adds 10dp of space below every episode item, converted to pixels once in
 * the constructor; left, top and right offsets stay zero.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;

public class EpisodeItemDecoration extends RecyclerView.ItemDecoration {

    private int vSpace;
    private int hSpace;
    private int defaultHSpace;

    public EpisodeItemDecoration(Context context) {
        vSpace = DensityUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Applies to the last item too, so the list ends with 10dp of space.
        outRect.bottom = vSpace;
    }
}
