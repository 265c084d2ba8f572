/*
 * Renders a list of DramaInfo as a horizontally looping, start-snapping banner with a row of
 * indicator images, and can advance it automatically. Each onBindViewHolder rebuilds the layout
 * manager, snap helper, adapter and indicators, and stores the holder in curHolder. start() then
 * scrolls that holder by one item width every five seconds on the main thread, until stop()
 * disposes the subscription or the lifecycle provider ends the stream. When each Holder is
 * created, it computes the item width and banner height from the screen width.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.widget.LooperLayoutManager;
import com.elrivia.juku.libcommonui.widget.StartSnapHelper;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.adapters.HomeBannerRecycleAdapter;
import com.elrivia.juku.modulehome.databinding.ItemHomeBannerBinding;
import com.elrivia.juku.modulehome.databinding.LayoutRecycleBannerBinding;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerHorizontalScrollBinder extends ItemViewBinder<List, BannerHorizontalScrollBinder.Holder> {
    private static final String TAG = "BannerHorizontalScrollBinder";

    private Context context;
    private LifecycleProvider lifecycleProvider;
    /**
     * Most recently bound holder. The timer scrolls only this holder and does nothing while it is
     * null.
     */
    private Holder curHolder;
    /**
     * Subscription created by start(), kept so stop() can dispose it.
     */
    private Disposable disposable;
    private boolean isSendEvent = false;
    /**
     * Index of the indicator that is drawn as selected whenever the indicators are rebuilt.
     */
    private int currentPosition = 0;

    public BannerHorizontalScrollBinder(Context context, LifecycleProvider lifecycleProvider) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(LayoutRecycleBannerBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, List list) {
        curHolder = holder;
        LooperLayoutManager layoutManager = new LooperLayoutManager(context);
        layoutManager.setLooperEnable(true);
        holder.binding.rvBanner.setLayoutManager(layoutManager);
        holder.binding.rvBanner.setHasFixedSize(true);
        // Removes the fling listener and scroll listeners a rebound view may still carry from an
        // earlier bind, so a rebind does not stack a second snap helper or scroll listener.
        holder.binding.rvBanner.setOnFlingListener(null);
        holder.binding.rvBanner.clearOnScrollListeners();
        // A 24dp start inset is passed to the snap helper and also used as the initial negative
        // scroll offset below.
        int paddingStart = DensityUtils.dp2px(context, 24);
        StartSnapHelper startSnapHelper = new StartSnapHelper(paddingStart);
        startSnapHelper.attachToRecyclerView(holder.binding.rvBanner);
        BaseRecycleViewAdapter<ItemHomeBannerBinding, DramaInfo> adapter = new HomeBannerRecycleAdapter(context, holder.itemWidth);
        holder.binding.rvBanner.setAdapter(adapter);
        adapter.setData(list, true);
        adapter.notifyDataSetChanged();
        // Scrolls left by the inset right after binding, for example 72px on a density-3 screen.
        holder.binding.rvBanner.smoothScrollBy(-paddingStart, 0);
        int imagePadding = DensityUtils.dp2px(context, 6);
        holder.binding.indicator.removeAllViews();
        // One ImageView per list entry, each with 6dp of right padding as spacing; the entry at
        // currentPosition gets the selected image.
        holder.indicators = new ImageView[list.size()];
        for (int i = 0; i < holder.indicators.length; i++) {
            holder.indicators[i] = new ImageView(context);
            if (i == currentPosition) {
                holder.indicators[i].setImageResource(R.mipmap.home_banner_indicator_selected);
            } else {
                holder.indicators[i].setImageResource(R.mipmap.home_banner_indicator_normal);
            }
            holder.indicators[i].setPadding(0, 0, imagePadding, 0);
            holder.binding.indicator.addView(holder.indicators[i]);
        }

        holder.binding.rvBanner.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list is settling, this only logs the first visible position; the
                // indicator images are not updated here.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (holder.indicators == null) return;
                    Logger.d(TAG, "first" + ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());

                }
            }
        });
    }


    public void start() {
        // Emits every 5 seconds and is observed on the main thread because it scrolls views;
        // bindToLifecycle ends the stream together with the lifecycle provider.
        disposable = Flowable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (curHolder == null) return;
                        // Advances by one item width over 500 ms with a decelerating curve;
                        // looping is enabled on the layout manager set up during binding.
                        curHolder.binding.rvBanner.smoothScrollBy(curHolder.itemWidth, 0, new DecelerateInterpolator(), 500);
                    }
                });
    }

    public void stop() {
        if (disposable != null) disposable.dispose();
    }

    class Holder extends RecyclerView.ViewHolder {

        private LayoutRecycleBannerBinding binding;
        private ImageView[] indicators;
        private int itemWidth;

        Holder(LayoutRecycleBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            int screenWidth = DensityUtils.getScreenWidth(context);
            int hp = DensityUtils.dp2px(context, 62);
            // Two items share the screen width minus 62dp. Example: a 1080px screen at density 3
            // gives (1080-186)>>1 = 447px.
            itemWidth = (screenWidth - hp) >> 1;
            // The height keeps a 340:195 ratio to the item width: 447/340*195 ≈ 256px.
            layoutParams.height = (int) ((itemWidth / 340f) * 195);
            binding.getRoot().setLayoutParams(layoutParams);
        }
    }
}
