/*
 * Abstract base for home list fragments that, inside a parent HomeFragment, turns RecyclerView
 * scrolling into background fades and EventBus posts. A scroll listener adds each dy to
 * totalScrollY, fades the list and parent backgrounds from transparent to opaque over one
 * banner-item height, and posts whether the tab should show its to-top button once the offset
 * passes screen height / 3.5. With shouldShowGoOnWatch set and the page visible, idle or slow
 * scrolling posts a show event, while fast scrolling and refresh-layout activity post a hide.
 * EventToTop resets the offset, resizeScreen re-applies it, and onDestroy detaches both listeners.
 */
package com.elrivia.juku.modulehome.fragments;

import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.events.EventShowToTopOnTab;
import com.elrivia.juku.libcommonui.events.EventToTop;
import com.elrivia.juku.libcommonui.fragment.BaseMultiTypeRecycleViewFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.events.EventUpdateToTopView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class HomeBaseFragment extends BaseMultiTypeRecycleViewFragment {
    private static final String TAG = "HomeBaseFragment";
    private TranslateAnimation showGoOnWatchAnim;
    /**
     * Protected so subclasses can turn it on; while it is false, no EventShowGoOnWatch is posted
     * from this class.
     */
    protected boolean shouldShowGoOnWatch = false;
    /**
     * Offset in pixels beyond which the to-top button is requested, computed in initView as screen
     * height / 3.5; for example, a 2000 px screen gives 571.
     */
    private int showToTopViewScrollHeight;
    /**
     * Sum of every dy seen by the scroll listener, which is the list's current vertical offset;
     * reset to 0 on EventToTop, in onDestroy, and before re-scrolling in resizeScreen.
     */
    private int totalScrollY = 0;
    /**
     * Scroll distance over which both backgrounds go from alpha 0 to 255; recomputed in
     * resizeScreen so the fade follows the current banner height.
     */
    private int bgToWhiteHeight;
    /**
     * Both listeners are kept so onDestroy can detach exactly the ones added in initView.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private OnMultiListener onMultiListener;

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // This runs before the parent check, so the empty-state image is set even when the
        // fragment has no parent and gets no scroll tracking.
        viewBinding.ivNoData.setImageResource(R.mipmap.ic_home_chasing_empty);

        // Without a parent fragment there is no HomeFragment to fade or tab to notify, so no
        // listeners are installed and the height fields stay 0.
        if (getParentFragment() == null) {
            return;
        }

        bgToWhiteHeight = UiUtils.getBannerItemHeight(getContext());
        // The integer cast truncates: a 2000 px screen gives 571.43, stored as 571.
        showToTopViewScrollHeight = (int) (DensityUtils.getScreenHeight(getContext()) /3.5);
        viewBinding.rv.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The subclass hook runs on every state change, before the go-on-watch check.
                scrollStateChanged(recyclerView, newState);
                if (shouldShowGoOnWatch && isVisible) {
                    // Only reaching SCROLL_STATE_IDLE shows the button here; the dragging and
                    // settling states are handled by onScrolled.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventBus.getDefault().post(new EventShowGoOnWatch(true, true));
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d(TAG, "dy=" + dy);
                if (shouldShowGoOnWatch && isVisible) {
                    // A |dy| under 10 px per callback counts as nearly stopped and shows the
                    // button; for example, dy = -6 shows it and dy = 25 hides it.
                    if (Math.abs(dy) < 10) {
                        EventBus.getDefault().post(new EventShowGoOnWatch(true, true));
                    } else {
                        EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                    }
                }
                // The offset is accumulated before the parent check, so it stays correct even on a
                // callback where the parent is gone.
                totalScrollY += dy;
                HomeFragment parentFragment = (HomeFragment) getParentFragment();
                if (parentFragment == null) {
                    return;
                }

                // This is re-evaluated on every scroll step, so the tab gets an
                // EventShowToTopOnTab post per callback, not only when the threshold is crossed.
                checkShowTop();

                // Fading applies only when the RecyclerView has a background drawable.
                if (viewBinding.rv.getBackground() != null) {
                    if (totalScrollY <= 0) {
                        // mutate() gives this view its own drawable state, so the alpha change
                        // does not spread to other drawables loaded from the same resource; an
                        // over-scroll to a negative offset is clamped to 0.
                        viewBinding.rv.getBackground().mutate().setAlpha(0);
                        parentFragment.setBgAlpha(0);
                    } else if (totalScrollY <= bgToWhiteHeight) {
                        // The fade is linear: with bgToWhiteHeight 400 and totalScrollY 100, 255 /
                        // 400 * 100 = 63.75, truncated to alpha 63. The float cast avoids integer
                        // division, which would make 255 / 400 equal to 0.
                        int alpha = (int) (255 / (float) bgToWhiteHeight * totalScrollY);

                        viewBinding.rv.getBackground().mutate().setAlpha(alpha);
                        parentFragment.setBgAlpha(alpha);
                    } else {
                        // Past the fade height, both backgrounds stay fully opaque.
                        viewBinding.rv.getBackground().mutate().setAlpha(255);
                        parentFragment.setBgAlpha(255);
                    }
                }
            }
        });

        // Every header and footer callback, plus onRefresh and onLoadMore, posts a hide event, so
        // the go-on-watch button stays hidden while the layout is pulled or loading;
        // onStateChanged does nothing.
        viewBinding.refresh.setOnMultiListener(onMultiListener = new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (shouldShowGoOnWatch && isVisible) {
                    EventBus.getDefault().post(new EventShowGoOnWatch(false, true));
                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible, it re-posts the to-top state for its own offset,
        // since each instance keeps its own totalScrollY.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            checkShowTop();
        }
    }

    /**
     * Posts true when the offset is past showToTopViewScrollHeight and false otherwise; with a
     * threshold of 571, an offset of 600 shows the button and exactly 571 does not. Does nothing
     * without a parent or while not visible.
     */
    private void checkShowTop() {
        if (getParentFragment() == null) {
            return;
        }
        if (!isVisible) {
            return;
        }
        if (totalScrollY > showToTopViewScrollHeight) {
            EventBus.getDefault().post(new EventShowToTopOnTab(true));
        } else {
            EventBus.getDefault().post(new EventShowToTopOnTab(false));
        }
    }

    /**
     * Empty hook called from onScrollStateChanged before the go-on-watch logic, for subclasses to
     * override.
     */
    protected void scrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onDestroy() {
        // Resets the offset and detaches both listeners while viewBinding is still available, then
        // lets the superclass finish.
        totalScrollY = 0;
        if (viewBinding != null) {
            if (scrollListener != null) {
                viewBinding.rv.removeOnScrollListener(scrollListener);
                scrollListener = null;
            }
            if (onMultiListener != null) {
                viewBinding.refresh.setOnMultiListener(null);
                onMultiListener = null;
            }
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventToTop event) {
        // Jumps to the top: ends any pending load-more, hides the footer for 500 ms while
        // scrolling to position 0, and zeroes the offset and both background alphas so the fade
        // restarts from transparent.
        viewBinding.refresh.finishLoadMore();
        viewBinding.footer.setVisibility(View.GONE);
        viewBinding.footer.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.footer.setVisibility(View.VISIBLE);
            }
        }, 500);
        viewBinding.rv.scrollToPosition(0);
        totalScrollY = 0;
        if (viewBinding.rv.getBackground() != null) {
            viewBinding.rv.getBackground().mutate().setAlpha(0);
            ((HomeFragment) getParentFragment()).setBgAlpha(0);
        }
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateToTopView event) {
    }

    @Override
    protected void resizeScreen(boolean isResizing) {
        super.resizeScreen(isResizing);
        // Recomputes the fade height for the new layout; then, on the next frame, replays the old
        // offset so the list position and background alpha match the new sizes.
        bgToWhiteHeight = UiUtils.getBannerItemHeight(getContext());
        if (totalScrollY > 0) {
            viewBinding.rv.post(new Runnable() {
                @Override
                public void run() {
                    // totalScrollY is zeroed before scrollBy because onScrolled adds the scrolled
                    // dy back; without this the offset would be counted twice, so 800 would become
                    // 1600. If less content remains, only the distance actually scrolled is
                    // counted.
                    int scrollY = totalScrollY;
                    totalScrollY = 0;
                    // Re-apply the previous scroll offset after the layout changed
                    viewBinding.rv.scrollBy(0, scrollY);
                }
            });
        }
    }
}
