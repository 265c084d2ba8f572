/*
 * Runs a vertical short-drama video feed and, on flat screens, a right-hand pane of child
 * fragments. getDrama fetches pages of dramas into dramaQueue. getEntry then walks that queue one
 * drama at a time: it requests the drama's entries, picks one playable entry and appends a single
 * play source to the player, recording progress in entryFetchState. Reaching the last loaded page
 * pulls the next server page. Refresh wipes the player data and restarts at page 1. Playback speed
 * and play/pause reach the player layers as keys in each play source's ext-info map.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.IScreenAutoTracker;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.events.EventRecordWatchCnt;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaItem;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTrackInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.VideoHelper;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.events.EventClosePerformerDetail;
import com.elrivia.juku.libcommonui.events.EventRefreshDramaFragment;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.HotSearchDramaFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.TagDramasFragment;
import com.elrivia.juku.libcommonui.fragment.performers.PerformerDetailFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.flowView.CommonImageFlowView;
import com.elrivia.juku.libcommonui.widget.speedup.SetSpeedPopupFromTop;
import com.elrivia.juku.moduledrama.databinding.DramaFragmentBinding;
import com.elrivia.juku.moduledrama.net.DramaNetApi;
import com.elrivia.juku.moduledrama.widgets.tui.CustomTUIRenderView;
import com.elrivia.juku.moduledrama.widgets.tui.ILayerBridgeForDrama;
import com.elrivia.juku.moduledrama.widgets.tui.TUICoverLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIDramaLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIErrorLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIIcpLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUITrackLayer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuiplayer.core.api.IDisplayViewFactory;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodLayerManager;
import com.tencent.qcloud.tuiplayer.shortvideo.api.data.TUIShortVideoDataManager;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ILayerBridgeForDrama so the player layers created in onCreateVodLayer can call back
 * here for speed, toasts, clear-screen mode and the right pane, and the two refresh listeners so
 * pull-to-refresh and load-more drive the feed.
 */
public class DramaFragment extends BaseViewBindingFragment<DramaFragmentBinding> implements
        OnLoadMoreListener, OnRefreshListener, ILayerBridgeForDrama, IScreenAutoTracker {

    private static final String TAG = "DramaFragment";
    /**
     * Next server page to request, starting at 1. It advances only when a full page comes back, so
     * an error or a short page leaves it pointing at the same page.
     */
    private int page = 1;
    /**
     * Doubles as the end-of-data test: a response with exactly this many dramas means another page
     * may exist, while fewer means the end was reached.
     */
    private int dramaPageSize = 10;
    /**
     * Per-drama entry-fetch progress: false while the entries request is in flight, true once
     * handled. getEntry uses it to skip finished dramas and to stop while one request is pending,
     * which keeps entry requests strictly one at a time.
     */
    private Map<DramaInfo, Boolean> entryFetchState = new WeakHashMap<>();
    private TUIShortVideoDataManager videoDataManager;
    private float speed = 1f; // 视频速度,默认为1.0
    private SetSpeedPopupFromTop setSpeedPopupFromTop; // 加速控制器

    /**
     * Guards getDrama against overlapping page requests. It is cleared in both network callbacks
     * and in onPause.
     */
    private boolean isGettingDrama = false; // 是否正在获取剧集
    /**
     * Dramas fetched but not yet turned into play sources. The head is the drama currently being
     * processed and is removed only after its entries request finishes.
     */
    private LinkedBlockingQueue<DramaInfo> dramaQueue;
    /**
     * Goes false after an empty or short page, which stops onPageChanged from requesting more.
     * Only onRefresh or a later full page sets it back to true.
     */
    private boolean canLoadMore = true; // 是否可以加载更多

    //当前Fragment是否在用户可见状态
    protected boolean isVisible = false;

    public DramaFragment() {
    }

    @Override
    protected DramaFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected DramaFragmentBinding bindRootView(View rootView) {
        return DramaFragmentBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        // Shows the clear-screen guide only while the preference flag is unset, and stores the
        // flag right after the guide appears, so the guide is shown at most once.
        if (!SPUtils.getBoolean("sp_has_show_tip_for_clear_screen", false)) {
            countDownForTip();
            SPUtils.put("sp_has_show_tip_for_clear_screen", true, true);
        }
        // The queue must exist before initVideoView and getDrama, because their callbacks read it.
        dramaQueue = new LinkedBlockingQueue<>();
        initVideoView();
        // With no network, only the error view is shown and nothing is fetched. updateUserDetail
        // can later hide the error and start the fetch once the feed is still empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            getDrama();
        } else {
            viewBinding.networkError.setVisibility(View.VISIBLE);
            viewBinding.networkError.setDarkMode();
        }
        // The floating task button opens the daily-task route for logged-in users and sends
        // everyone else to login.
        viewBinding.taskFlowView.setFloatViewListener(new CommonImageFlowView.IClickListener() {
            @Override
            public void onClick() {
                if (UserManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/my/MyEverydayTaskActivity").navigation();
                } else {
                    UserManager.getInstance().goLogin();
                }
            }
        });
    }

    private void initVideoView() {
        // 初始化数据控制器
        videoDataManager = viewBinding.videoView.getDataManager();
        viewBinding.refresh.setOnRefreshListener(this);
        viewBinding.refresh.setOnLoadMoreListener(this);

        // Preloads three sources and keeps the previous one. Video surfaces are built by the
        // factory as CustomTUIRenderView instances.
        TUIPlayerVodStrategy strategy = new TUIPlayerVodStrategy.Builder()
                .setPreloadCount(3) // 预加载个数
                .setIsRetainPreVod(true)
                .setRenderMode(0)
                .setResumeMode(2)
                .setEnableAccurateSeek(true)
                .enableAutoBitrate(true)
                .setDisplayViewFactory(new IDisplayViewFactory() { // 用以创建展示视频画面的视图
                    @Override
                    public TUIVideoRenderView createDisplayView() {
                        return new CustomTUIRenderView(getContext());
                    }
                })
                .build();

        viewBinding.videoView.setVodStrategy(strategy);
        viewBinding.videoView.setPlayMode(0);
        viewBinding.videoView.setActivityLifecycle(getLifecycle());
        // 监听层级相关回调
        viewBinding.videoView.setListener(new TUIShortVideoListener() {
            @Override
            public void onCreateCustomLayer(TUICustomLayerManager customLayer, int position) {
            }
            @Override
            public void onCreateLiveLayer(TUILiveLayerManager liveLayer, int position) {
            }
            @Override
            public void onCreateVodLayer(TUIVodLayerManager vodLayer, int position) {

                // Every VOD page gets these five layers in this order. The drama and ICP layers
                // receive this fragment as their bridge back to the feed.
                vodLayer.addLayer(new TUIDramaLayer(DramaFragment.this));
                vodLayer.addLayer(new TUICoverLayer()); // 添加封面层
                vodLayer.addLayer(new TUIIcpLayer(DramaFragment.this));
                vodLayer.addLayer(new TUIErrorLayer());

                vodLayer.addLayer(new TUITrackLayer());
            }
            @Override
            public void onPageChanged(int position, TUIPlaySource source) {
                // Pushes the current speed into the newly shown page so it plays at the chosen
                // rate. Then, when this is the last loaded page, the queue is drained and more
                // data may exist, it loads the next page. Example: 5 sources loaded, position 4,
                // so 4 + 1 >= 5 triggers loading.
                notifyExtInfoChange(position, "tui_key_speed", speed);
                if (canLoadMore && dramaQueue.isEmpty() && position + 1 >= videoDataManager.getCurrentDataCount()) {
                    loadMoreDramas();
                }
            }
            /**
             * 网络状态回调
             */
            @Override
            public void onNetStatus(TUIPlaySource source, Bundle bundle) {

            }
        });
    }

    /**
     * 获取剧列表
     * */
    private void getDrama() {
        // Re-entry guard: a second call while a page request is pending does nothing.
        if (isGettingDrama) return;
        isGettingDrama = true;
        // The centre spinner appears only while the feed layout is still hidden, before any source
        // is shown. After that, the refresh layout's own indicators cover loading.
        if (viewBinding.refresh.getVisibility() != View.VISIBLE)
            viewBinding.progress.setVisibility(View.VISIBLE);
        DramaNetApi.getInstance().getDramaOpera(lifecycleProvider, page, dramaPageSize, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException error) {
                super.onError(error);
                viewBinding.progress.setVisibility(View.GONE);
                viewBinding.refresh.finishRefresh();
                viewBinding.refresh.finishLoadMore();
                isGettingDrama = false;
            }

            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                Logger.d(TAG,"getDrama onNext");
                // A null or empty page ends paging: indicators stop, load-more is marked as having
                // no more data, and canLoadMore goes false.
                if (dramaInfos == null || dramaInfos.isEmpty()) {
                    viewBinding.progress.setVisibility(View.GONE);
                    viewBinding.refresh.finishRefresh();
                    viewBinding.refresh.finishLoadMore();
                    viewBinding.refresh.setNoMoreData(true);
                    canLoadMore = false;
                } else {
                    // New dramas join the queue, and getEntry starts or continues the
                    // one-at-a-time entry processing.
                    dramaQueue.addAll(dramaInfos);
                    Logger.d(TAG, "getDrama dramaQueue size" + dramaQueue.size());
                    getEntry();
                    // Example with page size 10: 10 results move page from 1 to 2 and keep
                    // load-more enabled, while 7 results leave page at 1 and mark the end of data.
                    if (dramaInfos.size() == dramaPageSize) {
                        page++;
                        viewBinding.refresh.setNoMoreData(false);
                        canLoadMore = true;
                    } else {
                        viewBinding.refresh.setNoMoreData(true);
                        canLoadMore = false;
                    }
                }
                isGettingDrama = false;
            }
        });
    }

    /**
     * 获取剧集
     * */
    private void getEntry() {
        // peek rather than poll: the head stays queued until its entries are handled, so later
        // calls see the same drama until its state becomes true.
        DramaInfo dramaInfo = dramaQueue.peek();
        if (dramaInfo == null)
            return;
        // The check and the mark happen under one lock. A drama marked true is popped and the walk
        // moves to the next one. A drama marked false still has a request in flight, so the walk
        // stops and that request's callback resumes it. An unseen drama is marked false and
        // requested.
        synchronized (entryFetchState) {
            if (entryFetchState.containsKey(dramaInfo)) {
                if (entryFetchState.get(dramaInfo)) {
                    dramaQueue.poll();
                    getEntry();
                } else {
                    return;
                }
                return;
            } else {
                entryFetchState.put(dramaInfo, false);
            }
        }
        // Requests the first page of entries for the head drama. AppConfig supplies how many
        // entries to fetch.
        CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, 1, AppConfig.getInstance().getOperaEntryNum(),
                dramaInfo.getDramaId(), new RxSubscriber<List<DramaEntry>>() {
                    @Override
                    public void onError(AppException error) {
                        // On failure, only the spinner is hidden. The drama stays marked false, so
                        // later getEntry calls stop at it until entryFetchState is cleared, which
                        // onResume, onRefresh and loadMoreDramas do.
                        super.onError(error);
                        viewBinding.progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<DramaEntry> dramaEntryList) {
                        Logger.d(TAG,"getEntry onNext" + dramaInfo.getDramaId());
                        viewBinding.progress.setVisibility(View.GONE);
                        // Ends whichever indicator, refresh or load-more, is currently running.
                        if (viewBinding.refresh.isRefreshing()) {
                            viewBinding.refresh.finishRefresh();
                        } else if (viewBinding.refresh.isLoading()) {
                            viewBinding.refresh.finishLoadMore();
                        }
                        // A drama with no entries adds no source but is still marked done below,
                        // so the walk moves on to the next drama.
                        if (dramaEntryList != null && !dramaEntryList.isEmpty()) {
                            // The first real content reveals the feed layout. From then on,
                            // getDrama no longer shows the centre spinner.
                            if (viewBinding.refresh.getVisibility() != View.VISIBLE)
                                viewBinding.refresh.setVisibility(View.VISIBLE);
                            List<DramaEntry> filteredList = new ArrayList<>();
                            // Entries without an original play address are dropped before one is
                            // chosen.
                            for (DramaEntry entry : dramaEntryList) {
                                if (!TextUtils.isEmpty(entry.getOriginalPlayAddress())) {
                                    filteredList.add(entry);
                                }
                            }
                            DramaItem item = new DramaItem();
                            item.setDramaInfo(dramaInfo);
                            item.setDramaEntryList(filteredList);
                            // A single entry uses index 0. Otherwise Tools.getRandomNum picks an
                            // index from 0 and the filtered list size.
                            if (filteredList.size() == 1)
                                item.setEntryIndex(0);
                            else
                                item.setEntryIndex(Tools.getRandomNum(0, filteredList.size()));
                            List<TUIPlaySource> sources = new ArrayList<>();
                            sources.add(VideoHelper.getVideoSource(item));
                            // The first source replaces the player's models. Later ones are
                            // appended so the current page and its position are kept.
                            if (videoDataManager.getCurrentDataCount() == 0) {
                                viewBinding.videoView.setModels(sources);
                            } else {
                                viewBinding.videoView.appendModels(sources);
                            }
                        }

                        // Marking the drama true before the recursive call makes that call poll it
                        // and start the next drama. Each drama therefore yields at most one play
                        // source, in queue order.
                        synchronized (entryFetchState) {
                            entryFetchState.put(dramaInfo, true);
                        }
                        getEntry();
                    }
                });
    }

    private void countDownForTip() {
        // Shows the clear-screen guide for 3000 ms, then hides it with a delayed post on the same
        // view.
        viewBinding.clearScreenGuide.setVisibility(View.VISIBLE);
        viewBinding.clearScreenGuide.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.clearScreenGuide.setVisibility(View.GONE);
            }
        }, 3000);
    }
    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        // Refetches only when the player has no data. It also skips the fetch while a refresh, a
        // load-more or the initial spinner is already running.
        if (videoDataManager != null && videoDataManager.getCurrentDataCount() > 0) return;
        if (viewBinding.networkError.getVisibility() == View.VISIBLE) {
            viewBinding.networkError.setVisibility(View.GONE);
        }
        if (!viewBinding.refresh.isRefreshing() &&
                !viewBinding.refresh.isLoading() &&
                (viewBinding.progress.getVisibility() != View.VISIBLE))
            getDrama();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRecordWatchCnt event) {
        // Forwards a watch record built from the drama's tags, or null when the event has no
        // drama, plus the entry and the watch time. The last two arguments are fixed at false and
        // 0.
        RecordHelper.recordWatchCnt(lifecycleProvider, event.getDramaInfo() != null ? event.getDramaInfo().getTags() : null,
                event.getDramaEntry(), event.getWatchTime(), false, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshDramaFragment event) {
        // Ignored while the initial spinner is up. Otherwise autoRefresh runs the refresh layout,
        // which leads to onRefresh.
        if (viewBinding.progress.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!viewBinding.refresh.isRefreshing() && !viewBinding.refresh.isLoading()) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventClosePerformerDetail event) {
        // Removes the performer-detail child fragment. If the removal succeeds, the default
        // hot-search pane is shown again.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        String fragmentTag = PerformerDetailFragment.class.getName();
        if (closeFragment(fragmentTransaction, fragmentTag)) {//关闭成功,重新展示右侧默认页面
            showRightSide(null, false);
        }
    }

    /**
     * 刷新监听器
     *
     * @param refreshLayout 刷新控件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Full reset: page 1, load-more re-enabled, every loaded source removed, and queue and
        // fetch state cleared. getDrama then rebuilds the feed from scratch.
        canLoadMore = true;
        page = 1;
        videoDataManager.removeRangeData(0, videoDataManager.getCurrentDataCount());
        entryFetchState.clear();
        dramaQueue.clear();
        getDrama();
    }

    private void loadMoreDramas() {
        // Unlike onRefresh, this keeps the player's sources and the page counter, so the fetched
        // page is appended after the existing ones. Any dramas still queued are discarded before
        // the fetch.
        entryFetchState.clear();
        dramaQueue.clear();
        getDrama();
    }

    /**
     * 加载监听器
     * @param refreshLayout 刷新控件
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMoreDramas();
    }

    /**
     * 更新指定页数据的扩展信息并通知对应图层
     */
    public void notifyExtInfoChange(int position, String key, Object value) {
        // Looks up the play source at a page index, puts the key into its ext-info map, and calls
        // setExtInfoAndNotify so that page's layers see the change. Exceptions are caught and
        // printed, so callers never receive one.
        try {
            TUIPlaySource data;
            Map<String, Object> extMap = null;
            data = videoDataManager.getDataByPageIndex(position);
            if (data != null && data.getExtInfo() != null) {
                extMap = (Map<String, Object>) data.getExtInfo();
            }
            extMap.put(key, value);
            data.setExtInfoAndNotify(extMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加速控制器弹窗
     * */
    private void closeSpeedPopup() {
        // Dismisses the speed popup only if it was created and is showing.
        if (setSpeedPopupFromTop != null && setSpeedPopupFromTop.isShowing()) {
            setSpeedPopupFromTop.dismiss();
        }
    }

    @Override
    public void setClearScreen(boolean ifClear) {
        // Entering clear-screen mode closes the speed popup. The guide is hidden in either mode,
        // and only when the binding still exists.
        if (ifClear) {
            // 关闭相应的popup
            closeSpeedPopup();
        }
        if (viewBinding != null)
            viewBinding.clearScreenGuide.setVisibility(View.GONE);
    }

    /**
     * 设置加速
     * */
    @Override
    public void setSpeed(View anchor) {
        // The popup is built once and reused. Its observer dismisses it, stores the new speed,
        // applies it to the current page through ext info, records the change and shows a toast
        // with the multiplier.
        if (setSpeedPopupFromTop == null) {
            setSpeedPopupFromTop = new SetSpeedPopupFromTop(getContext(), new Observer<Float>() {
                @Override
                public void onChanged(Float s) {
                    setSpeedPopupFromTop.dismiss();
                    speed = s;
                    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_speed", speed);
                    VideoHelper.trackDramaSpeed(videoDataManager);
                    showToast("已切换至", s + "倍");
                }
            });
        }
        setSpeedPopupFromTop.setSpeed(speed);
        // Centres the popup under the anchor, shifted 10dp left and raised 8dp. Example: popup
        // width 200px, anchor 40px, 10dp = 30px gives x = -100 + 20 - 30 = -110.
        setSpeedPopupFromTop.showAsDropDown(anchor, -setSpeedPopupFromTop.getCalWidth(getContext())/2+anchor.getWidth() / 2 - DensityUtils.dp2px(getContext(), 10), -DensityUtils.dp2px(getContext(), 8));
    }

    @Override
    protected boolean isDisableScreenShot() {
        return true;
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // Lets the layers tie their own requests to this fragment's lifecycle provider.
        return lifecycleProvider;
    }

    @Override
    public float getSpeed() {
        return speed;
    }


    @Override
    public void trackSpeed() {
        VideoHelper.trackDramaSpeed(videoDataManager);
    }

    @Override
    public void showToast(String title, String content) {
        // The toast view stays visible until its observer fires, and is then hidden.
        viewBinding.toast.setVisibility(View.VISIBLE);
        viewBinding.toast.setContent(title, content, lifecycleProvider, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                viewBinding.toast.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showRightSide(@Nullable Map<String, Object> extra, boolean canShow) {
        // The right pane exists only on flat screens. Elsewhere this returns without changes.
        if (!AppConfig.getInstance().isScreenFlat(getContext()))
            return;

        String hotDramaFragmentTag = HotSearchDramaFragment.class.getName();
        String rightFragmentTag = null;
        BaseViewBindingFragment rightFragment = null;
        // With no extra, the hot-search fragment is added unless it is already attached.
        if (extra == null) { // 说明没有传来需要详情的数据，直接展示热门fragment
            if (getChildFragmentManager().findFragmentByTag(hotDramaFragmentTag) != null)
                return;
            // 加载默认的右侧展示
            rightFragmentTag = hotDramaFragmentTag;
            rightFragment = new HotSearchDramaFragment();
        } else {
            // For a tag request, an attached tag fragment is reused: it returns early for the same
            // tag id, or receives the new tag's data. Otherwise a new tag fragment is created on a
            // light-gray pane.
            if (extra.containsKey("key_tag")) {
                DramaTag tag = (DramaTag) extra.get("key_tag");
                rightFragmentTag = TagDramasFragment.class.getName();
                UiUtils.clearTopFragment(getChildFragmentManager(), rightFragmentTag, hotDramaFragmentTag);

                Fragment existFragment = getChildFragmentManager().findFragmentByTag(rightFragmentTag);
                if (existFragment != null) {
                    TagDramasFragment existTagFragment = (TagDramasFragment) existFragment;
                    if (TextUtils.equals(existTagFragment.getTagId(), tag.getTagId())){
                        return;
                    }
                    existTagFragment.setData(tag.getName(), tag.getTagId());
                } else {
                    rightFragment = TagDramasFragment.newInstance(tag.getName(), tag.getTagId(), true);
                    viewBinding.rightSide.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_light_gray));
                    ((TagDramasFragment) rightFragment).setBackObserver(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean canShow) {
                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            String fragmentTag = TagDramasFragment.class.getName();
                            if (closeFragment(fragmentTransaction, fragmentTag)) {//关闭成功,重新展示右侧默认页面
                                showRightSide(null, false);
                            }
                        }
                    });
                }
            } else if (extra.containsKey("key_performer_info")) {
                // Performer requests follow the same pattern: reuse and update an attached
                // performer fragment unless it already shows that actor, or else create a new one.
                rightFragmentTag = PerformerDetailFragment.class.getName();
                UiUtils.clearTopFragment(getChildFragmentManager(), rightFragmentTag, hotDramaFragmentTag);
                ActorInfo actorInfo = (ActorInfo) extra.get("key_performer_info");

                Fragment existFragment = getChildFragmentManager().findFragmentByTag(rightFragmentTag);
                if (existFragment != null) {
                    PerformerDetailFragment existPerformerFragment = (PerformerDetailFragment) existFragment;
                    if (TextUtils.equals(existPerformerFragment.getActorId(), actorInfo.getActorId())){

                        return;
                    }
                    existPerformerFragment.setActorInfo(actorInfo);
                } else {
                    rightFragment = PerformerDetailFragment.newInstance(actorInfo, true);
                }
            }
        }
        // Still null when an attached fragment was reused or updated, or when extra had neither
        // key, so no transaction is needed.
        if (rightFragment == null)
            return;
        getChildFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .add(com.elrivia.juku.moduledrama.R.id.right_side, rightFragment, rightFragmentTag)
                .commit();
        setScreenSize(AppConfig.getInstance().isScreenFlat(getContext())); // 异步添加fragment，这里需要重新设置宽高
    }

    /**
     * 记录当前Fragment是否对用户可见
     *
     * @param isVisibleToUser 是否可见 true 可见，false 不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back through getUserVisibleHint after the super call and stores it for
        // onResume.
        if (getUserVisibleHint()) {
            isVisible = true;
            Logger.d(TAG, "setUserVisibleHint Visible");
        } else {
            isVisible = false;
            Logger.d(TAG, "setUserVisibleHint inVisible");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        // Does its work only for the visible fragment: restores the right pane and sizes, resumes
        // the current page, and continues pending work. Clearing entryFetchState first lets a
        // drama left marked false be requested again. With an empty queue and no sources, a fresh
        // page fetch starts instead.
        if (isVisible) { // 只有处于可见状态才处理
            showRightSide(null, false);
            setScreenSize(AppConfig.getInstance().isScreenFlat(getContext())); // 重新计算尺寸
            Logger.d(TAG, "onResume isVisible,dramaQueue=" + dramaQueue.size() + ",datacount=" + videoDataManager.getCurrentDataCount()+"isGettingDrama:" + isGettingDrama);
            // 需要通知恢复播放
            if (videoDataManager.getCurrentDataCount() > 0)
                notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_should_play", true);
            if (!dramaQueue.isEmpty()) {
                entryFetchState.clear();
                getEntry();
            } else if (videoDataManager.getCurrentDataCount() == 0) {
                getDrama();
            }
            // The status-bar style follows the screen shape: light on flat screens, dark
            // otherwise.
            if (AppConfig.getInstance().isScreenFlat(getContext())) {
                StatusBarUtil.setLightMode(getActivity());
            } else
                StatusBarUtil.setDarkMode(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 需要先让当前播放的视频暂停
        isGettingDrama = false;
        // Pauses the current page through its ext info before the fragment leaves the foreground.
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_should_play", false);
        Logger.d(TAG, "onPause dramaQueue size" + dramaQueue.size());
    }

    @Override
    protected void onScreenShot() {
        super.onScreenShot();
        // 截屏
        int currentIndex = videoDataManager.getCurrentIndex();
        TUIPlaySource data;

        data = videoDataManager.getDataByPageIndex(currentIndex);
        if (data != null && data.getExtInfo() != null) {
            Map<String, Object> extMap = (Map<String, Object>) data.getExtInfo();
            DramaTrackInfo trackInfo = (DramaTrackInfo) extMap.get("tui_key_track");
            AnalysisManager.getInstance().trackDramaScreenshot(trackInfo.getDramaId(), trackInfo.getDramaTitle(), String.valueOf(trackInfo.getEntryNum()), trackInfo.getCurrentPlay());
        }
    }

    @Override
    protected void resizeScreen(boolean canShow) {
        super.resizeScreen(canShow);

        // A true value means a flat screen. It switches to a light status bar, makes sure the
        // right pane has content, and splits the width. A false value goes dark and gives the
        // player the full width.
        if (canShow) { // 变成横屏
            StatusBarUtil.setLightMode(getActivity());
            showRightSide(null, false);
            setScreenSize(canShow);
        } else {
            StatusBarUtil.setDarkMode(getActivity());
            setScreenSize(canShow);
        }
    }
    /*
     * 设置左右侧尺寸
     */
    private void setScreenSize(boolean canShow) {
        // Splits the screen width between the panes. Example: a 1080px screen gives 540px each.
        // Otherwise the left pane takes the full width and the right pane gets 0 and GONE.
        if (canShow) {// 左右分屏
            viewBinding.leftSide.getLayoutParams().width = DensityUtils.getScreenWidth(getContext()) / 2;
            viewBinding.rightSide.getLayoutParams().width = DensityUtils.getScreenWidth(getContext()) / 2;
            viewBinding.rightSide.setVisibility(View.VISIBLE);
        } else {
            viewBinding.leftSide.getLayoutParams().width = DensityUtils.getScreenWidth(getContext());
            viewBinding.rightSide.getLayoutParams().width = 0;
            viewBinding.rightSide.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageUrl() {
        // Fixed page name reported through IScreenAutoTracker for this screen.
        return "安卓-剧情";
    }
}
