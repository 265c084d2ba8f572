/*
 * Builds each page of the short-video list as a TUIShortVideoItemView and binds a play source to
 * it. getItemViewType maps the source kind to -1 for video, -2 for live and -3 otherwise. A source
 * with a non-negative ext view type uses that value instead, and the custom type is remembered
 * with its built-in kind, so createItemViewHolder can still pick the right display view and layer
 * callbacks. Bound views are tracked by adapter position for getVideoView, dropped on recycle and
 * torn down by destroy. Work queued with putPendingRunnable runs the next time its position is
 * bound.
 */
package com.tencent.qcloud.tuiplayer.shortvideo;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerLiveStrategy;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUILiveSource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodLayerManager;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoItemView;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener;

import java.util.HashMap;
import java.util.Map;

public class ShortVideoAdapter extends BaseShortVideoAdapter<TUIPlaySource, ShortVideoAdapter.ItemViewHolder> {

    /**
     * Keyed by adapter position. Each entry runs once, on the next bind of that position, and is
     * then dropped.
     */
    private final SparseArray<Runnable>             pendingRunnables = new SparseArray<>();
    private ItemClickListener                       itemClickListener;
    /**
     * Maps adapter position to the view currently bound there. It is filled on bind and emptied on
     * recycle and on destroy.
     */
    private final SparseArray<TUIBaseVideoView>     videoViews       = new SparseArray<>();
    /**
     * Read only inside createItemViewHolder, so setVodStrategy and setLiveStrategy affect only
     * holders created afterwards.
     */
    private       TUIPlayerVodStrategy              vodStrategy      = new TUIPlayerVodStrategy.Builder().build();
    private       TUIPlayerLiveStrategy             liveStrategy     = new TUIPlayerLiveStrategy.Builder().build();
    /**
     * Maps a custom view type to the built-in page type (-1, -2 or -3) of the source that last
     * reported it. If sources of different kinds share a custom type, only the latest kind is
     * kept.
     */
    private final Map<Integer, Integer>             extViewTypeMap   = new HashMap<>();

    /**
     * Returns null when nothing is bound at that index.
     */
    public TUIBaseVideoView getVideoView(int index) {
        return videoViews.get(index);
    }

    @Override
    ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Falls back to viewType itself when it is not a custom type, so -1, -2 and -3 pass
        // straight through as the page type.
        Integer pageType = extViewTypeMap.get(viewType);
        if (pageType == null) {
            pageType = viewType;
        }
        return new ItemViewHolder(ItemViewHolder.createItemView(parent, viewType, pageType, listener, vodStrategy, liveStrategy));
    }

    @Override
    public int getItemViewType(int position) {
        TUIPlaySource source = models.get(position);
        int viewType = -3;
        if (source instanceof TUIVideoSource) {
            viewType = -1;
        } else if (source instanceof TUILiveSource) {
            viewType = -2;
        }
        // A negative ext view type keeps the built-in type. For example, a live source with ext
        // view type 7 records 7 → -2 and returns 7, so the holder created for type 7 still gets a
        // live display view.
        if (source.getExtViewType() >= 0) {
            int extViewType = source.getExtViewType();
            // remember the built-in page type behind the custom view type
            extViewTypeMap.put(source.getExtViewType(), viewType);
            viewType = extViewType;
        }
        return viewType;
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Detaching from the list also destroys every tracked view and drops all pending work.
        super.onDetachedFromRecyclerView(recyclerView);
        TUIPlayerLog.i("TUIShortVideoAdapter", "onDetachedFromRecyclerView， called destroy");
        destroy();
    }

    public void clearPendingRunnables() {
        pendingRunnables.clear();
    }

    @Override
    void bindItemViewHolder(ItemViewHolder holder, TUIPlaySource model, int position) {
        // The click handler reads the model at the holder's position at click time.
        int adapterPosition = holder.getAdapterPosition();
        // Every item view is created as a TUIShortVideoItemView in createItemView, so the cast
        // holds.
        TUIBaseVideoView videoPlayerView = (TUIBaseVideoView) holder.itemView;
        // A new listener is set on every bind, replacing the one from this reused view's previous
        // binding.
        videoPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickPosition = holder.getAdapterPosition();
                // NO_POSITION is skipped, which covers a view no longer tied to an adapter item.
                if (itemClickListener != null && clickPosition != RecyclerView.NO_POSITION) {
                    TUIPlaySource source = models.get(clickPosition);
                    itemClickListener.onItemClick(source , clickPosition);
                }
                // Passes the clicked view to the click-tracking hook whether or not a listener
                // handled the click.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        videoPlayerView.bindVideoModel(model);
        // Keyed by the holder's adapter position rather than the position argument.
        videoViews.put(adapterPosition, videoPlayerView);
        // Runs after bindVideoModel, so queued work sees the new model already in place.
        runPendingRunnable(adapterPosition);
        TUIPlayerLog.i("TUIShortVideoAdapter", "onBindViewHolder:" + adapterPosition);
    }


    public void destroy() {
        TUIPlayerLog.i("TUIShortVideoAdapter", "adapter destroy is called");
        // Calls onViewDestroyed on each tracked view before the map is cleared.
        for (int i = 0; i < videoViews.size(); i++) {
            TUIBaseVideoView videoView = videoViews.valueAt(i);
            if (videoView != null) {
                videoView.onViewDestroyed();
            } else {
                TUIPlayerLog.w("TUIShortVideoAdapter", "adapter destroy met a null videoView");
            }
        }
        clearPendingRunnables();
        videoViews.clear();
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
        TUIBaseVideoView videoView = (TUIBaseVideoView) holder.itemView;
        videoView.onViewRecycled();
        // Read only for the log line.
        int adapterPosition = holder.getAdapterPosition();
        // Removes by value in a loop, so every position key still mapped to this view is cleared,
        // not just the first one.
        int viewIndex = videoViews.indexOfValue(videoView);
        while (viewIndex >= 0) {
            videoViews.removeAt(viewIndex);
            viewIndex = videoViews.indexOfValue(videoView);
        }
        TUIPlayerLog.i("TUIShortVideoAdapter", "onViewRecycled:" + adapterPosition);
    }

    private void runPendingRunnable(int position) {
        // 查找这个位置是否有 Runnable，如果有直接运行 Runnable
        Runnable runnable = pendingRunnables.get(position);
        if (runnable != null) {
            runnable.run();
            // Removed after running, so it does not fire again on a later bind of the same
            // position.
            pendingRunnables.remove(position);
        }
    }

    /**
     * Replaces any runnable already waiting at that position.
     */
    public void putPendingRunnable(int adapterPosition, Runnable runnable) {
        pendingRunnables.put(adapterPosition, runnable);
    }

    public void setLiveStrategy(TUIPlayerLiveStrategy liveStrategy) {
        this.liveStrategy = liveStrategy;
    }

    public void setVodStrategy(TUIPlayerVodStrategy vodStrategy) {
        this.vodStrategy = vodStrategy;
    }

    /**
     * Receives the model and the adapter position of a clicked page.
     */
    public interface ItemClickListener {
        void onItemClick(TUIPlaySource tuiPlaySource, int index);
    }

    public static class ItemViewHolder extends BaseViewHolder {
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Builds the item view and binds it to a TUILayerManger created with the vod strategy.
         * pageType selects the display view: -1 and -2 use the matching strategy's display view
         * factory when one is set and the default view otherwise, while other page types get no
         * display view here. With a listener, -1 triggers the vod and item layer callbacks and -2
         * the live layer callback. Any other page type triggers the custom layer callback, and
         * values other than -3 are also logged. The callbacks receive viewType, which may be a
         * custom type.
         */
        static View createItemView(ViewGroup parent, int viewType, int pageType, TUIShortVideoListener listener, TUIPlayerVodStrategy vodStrategy, TUIPlayerLiveStrategy liveStrategy) {
            TUIPlayerLog.v("TUIShortVideoAdapter", "start createShortVideoItemView, viewType:" + viewType);
            TUIBaseVideoView itemView = new TUIShortVideoItemView(parent.getContext());
            TUILayerManger layerManger = new TUILayerManger(parent.getContext(), vodStrategy);
            layerManger.bindVideoView(itemView);
            if (pageType == -1) {
                if (vodStrategy.getDisplayViewFactory() != null) {
                    TUIPlayerLog.i("TUIShortVideoAdapter", "start use user's mDisplayViewFactory");
                    itemView.createDisplayView(vodStrategy.getDisplayViewFactory().createDisplayView());
                } else {
                    itemView.createDisplayView();
                }
            } else if (pageType == -2) {
                if (liveStrategy.getDisplayViewFactory() != null) {
                    TUIPlayerLog.i("TUIShortVideoAdapter", "start use user's mDisplayViewFactory");
                    itemView.createDisplayView(liveStrategy.getDisplayViewFactory().createDisplayView());
                } else {
                    itemView.createDisplayView();
                }
            }

            if (listener != null) {
                if (pageType == -1) {
                    TUIVodLayerManager tuiVodLayerManager = new TUIVodLayerManager(layerManger);
                    listener.onCreateVodLayer(tuiVodLayerManager, viewType);
                    listener.onCreateItemLayer(layerManger, viewType);
                } else if (pageType == -2) {
                    TUILiveLayerManager tuiLiveLayerManager = new TUILiveLayerManager(layerManger);
                    listener.onCreateLiveLayer(tuiLiveLayerManager, viewType);
                } else {
                    if (pageType != -3) {
                        TUIPlayerLog.e("TUIShortVideoAdapter",
                                "pageType catch miss, please check pageType code, pageType:" + pageType + ",viewType:" + viewType);
                    }
                    TUICustomLayerManager layerManager = new TUICustomLayerManager(layerManger);
                    listener.onCreateCustomLayer(layerManager, viewType);
                }
            }
            return itemView;
        }
    }
}
