/*
 * A RecycleViewBinder whose inner list is a three-column grid filled by a TagDramaGridAdapter,
 * with the first item taking a whole row. The LifecycleProvider given at construction is only
 * passed on to that adapter. After the base bind, when ConstUtils.needAutoPlayVideo() is true, the
 * inner RecyclerView, its layout manager and the holder are handed to VideoPlayManager to set up
 * auto-play.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.binders.RecycleViewBinder;
import com.elrivia.juku.libcommonui.managers.VideoPlayManager;
import com.elrivia.juku.modulehome.adapters.TagDramaGridAdapter;
import com.trello.rxlifecycle3.LifecycleProvider;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TagDramaGirdBinder extends RecycleViewBinder {
    private LifecycleProvider lifecycleProvider;
    public TagDramaGirdBinder(Context context, LifecycleProvider lifecycleProvider) {
        super(context);
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    protected BaseRecycleViewAdapter getNewAdapter(Context context) {
        return new TagDramaGridAdapter(context, lifecycleProvider);
    }

    @Override
    protected LinearLayoutManager getNewLinearLayoutManager() {
        // GridLayoutManager extends LinearLayoutManager, so it fits this return type. The 3 here
        // must match the full-row span returned below.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // The first item spans the full row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: item 0 takes all 3 spans, items 1 to 3 fill the second row, and items 4
                // to 6 fill the third.
                if(position == 0){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        return manager;
    }

    @Override
    public void onBindViewHolder(@NotNull Holder holder, @NotNull List data) {
        // The base bind runs first, so the auto-play setup sees the holder after the base binder
        // has filled it.
        super.onBindViewHolder(holder, data);

        if(ConstUtils.needAutoPlayVideo()){
            // The cast requires the base binder's holder root to be a RecyclerView.
            VideoPlayManager.getInstance().initRecyclerViewForAutoPlayVideo((RecyclerView) holder.itemView, holder.getLinearLayoutManager(), holder);
        }
    }
}
