/*
 * Specializes HorizontalScrollListBinder for a horizontal row of drama items. It supplies a
 * TagDramaHorizontalScrollAdapter that shares this binder's LifecycleProvider. After the
 * superclass has bound a row, it registers that row's RecyclerView for video auto-play, but only
 * when ConstUtils.needAutoPlayVideo() returns true.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.adapter.TagDramaHorizontalScrollAdapter;
import com.elrivia.juku.libcommonui.managers.VideoPlayManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

/**
 * 用于剧场的横向滚动binder
 */
public class TagDramaHorizontalScrollListBinder extends HorizontalScrollListBinder{

    /**
     * Assigned only after super(...) returns. It is then handed to every adapter this binder
     * creates.
     */
    private LifecycleProvider lifecycleProvider;

    public TagDramaHorizontalScrollListBinder(Context context, LifecycleProvider lifecycleProvider) {
        super(context, 0);
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    protected BaseRecycleViewAdapter getNewAdapter(Context context) {
        return new TagDramaHorizontalScrollAdapter(context, lifecycleProvider);
    }

    @Override
    public void onBindViewHolder(@NonNull RecycleViewBinder.Holder holder, @NonNull List oldData) {
        super.onBindViewHolder(holder, oldData);

        //需要自动播放时，为该横向列表初始化视频自动播放
        if (ConstUtils.needAutoPlayVideo()) {
            // The cast requires the holder's item view to be a RecyclerView. The holder and its
            // LinearLayoutManager are passed along with it.
            VideoPlayManager.getInstance().initRecyclerViewForAutoPlayVideo((RecyclerView) holder.itemView, holder.getLinearLayoutManager(), holder);
        }
    }
}
