/*
 * Abstract RecycleViewBinder whose nested list scrolls horizontally. Its row gets a start margin
 * from getHorizontalPadding and a bottom margin, which defaults to 18 passed through
 * DensityUtils.dp2px.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;

public abstract class HorizontalScrollListBinder extends RecycleViewBinder{

    private int marginBottom;


    public HorizontalScrollListBinder(Context context) {
        this(context, DensityUtils.dp2px(context, 18));
    }

    public HorizontalScrollListBinder(Context context, int marginBottom) {
        super(context);
        this.marginBottom = marginBottom;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Holder holder = super.onCreateViewHolder(inflater, parent);
        // The cast requires the row's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException. The top and end margins are forced to 0.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        lp.setMargins(getHorizontalPadding(), 0, 0, marginBottom);
        return holder;
    }

    @Override
    protected LinearLayoutManager getNewLinearLayoutManager() {
        // false means the items are not laid out in reverse order.
        return new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    }
}
