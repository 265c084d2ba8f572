/*
 * Drives a custom overlay for each episode page of a drama player SDK and turns the SDK's playback
 * callbacks into UI updates and watch records. createCustomView builds each page and fills what
 * needs no drama detail. The rest is done by initViewBinding, either at once or later through
 * onGetDetail once the bridge holds the detail; it also fetches any uncached episode entry and
 * then fills the like, comment and share controls. Maps keyed by episode index share bindings, ids
 * and durations between callbacks, and onDramaSwitch clears them before the bridge loads another
 * drama. startWatchTime links progress ticks to the saved local watch history.
 */
package com.elrivia.juku.modulecsj.impls;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.events.EventBackActivity;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.LayerEntryForCsjBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.AnimUtils;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.like.OnLikeListener;
import com.elrivia.juku.libcommonui.widget.newclearscreen.ClearScreenLayout;
import com.elrivia.juku.libcommonui.widget.newclearscreen.SlideDirection;
import com.elrivia.juku.modulecsj.interfaces.ICsjBridgeForCustomView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class EntryViewDJXDramaListener extends IDJXDramaListener {
    private static final String TAG = EntryViewDJXDramaListener.class.getSimpleName();

    /**
     * Value is in seconds; onDJXPageChange multiplies it by 1000 to get milliseconds.
     */
    private static final String KEY_DURATION = "video_duration";

    /**
     * Episode number in the SDK maps; it is the key of every Integer-keyed map here, and each cast
     * to int needs the value present as an Integer.
     */
    private static final String KEY_INDEX = "index";
    /**
     * Episode id sent by the SDK; stored as a string in entryNumToIdMap and passed to the bridge
     * with the episode number.
     */
    private static final String KEY_GROUP_ID = "group_id";

    private static final String KEY_ID = "drama_id";//剧目id
    private static final String KEY_TITLE = "title";//标题
    private static final String KEY_DESC = "desc";//简要描述

    /**
     * Bindings are keyed by episode number, so a lookup can come back null. Every
     * caller goes through getViewBinding and checks for null.
     */
    private HashMap<Integer, LayerEntryForCsjBinding> bindingMap = new HashMap<>();
    /**
     * Reverse of entryNumToIdMap, filled only when initViewBinding starts an entry request; async
     * responses and addCommentCnt use it to find the episode number, and resetData empties it so
     * late responses for a previous drama are dropped.
     */
    private HashMap<String, Integer> entryIdToNumMap = new HashMap<>();

    /**
     * Filled in createCustomView; initViewBinding reads it to get the id for an entry request.
     */
    private HashMap<Integer, String> entryNumToIdMap = new HashMap<>();
    /**
     * Full episode length in milliseconds, stored once per episode on its first page change;
     * onDurationChange and recordHistory read it.
     */
    private HashMap<Integer, Long> entryNumToDurationMap = new HashMap<>();

    /**
     * Single flag for all pages, so a page swiped clear keeps the next page cleared too (applied
     * in onDJXPageChange).
     */
    private boolean isClearScreen = false;
    private ICsjBridgeForCustomView bridge;
    /**
     * Key for the DataManager entry cache; it is set only in the constructor.
     */
    private String dramaId;

    public EntryViewDJXDramaListener(ICsjBridgeForCustomView bridge, String dramaId) {
        this.bridge = bridge;
        this.dramaId = dramaId;
    }

    /**
     * Returns null when no page has been built for this episode.
     */
    private LayerEntryForCsjBinding getViewBinding(int entryNum) {
        return bindingMap.containsKey(entryNum) ? bindingMap.get(entryNum) : null;
    }

    /**
     * 自定义单集集达视频播放内容
     */
    @Override
    public View createCustomView(ViewGroup contentView, Map<String, Object> map) {
        // The SDK gets this full-size FrameLayout; the binding is inflated with attachToRoot false
        // so its root goes into the frame and not into contentView.
        FrameLayout frameLayout = new FrameLayout(contentView.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayerEntryForCsjBinding binding = LayerEntryForCsjBinding.inflate(bridge.getActivity().getLayoutInflater(), contentView, false);
        frameLayout.addView(binding.getRoot());

        // 底部进度条添加触摸事件拦截
        binding.aboveSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        binding.underSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // 清屏效果
        binding.clearScreen.setEnabled(true);
        // Only the stuff group is hidden by the clear-screen swipe; controls outside it stay
        // visible.
        binding.clearScreen.addClearViews(binding.stuff);
        binding.clearScreen.setSlideDirection(SlideDirection.LEFT);
        binding.clearScreen.setOnSlideListener(new ClearScreenLayout.OnSlideClearListener() {
            @Override
            public void onCleared() {
                // Written by whichever page was swiped and read by the next onDJXPageChange.
                isClearScreen = true;
            }

            @Override
            public void onRestored() {
                isClearScreen = false;
            }
        });

        // A page built again for the same episode replaces the older binding in bindingMap.
        int entryNum = (int) map.get(KEY_INDEX);
        Logger.d(TAG, "createCustomView:" + entryNum);
        bindingMap.put(entryNum, binding);
        entryNumToIdMap.put(entryNum, String.valueOf(map.get(KEY_GROUP_ID)));

        // Parts that do not depend on the drama detail are set up at once. If the detail is not
        // loaded yet, onGetDetail later runs initViewBinding for every built page.
        initNoNeedDetail(binding, map);

        // Without detail the page stays partly filled; onGetDetail completes it later.
        if (bridge.getDramaDetail() == null) {
            return frameLayout;
        }

        initViewBinding(getViewBinding(entryNum), entryNum);

        return frameLayout;
    }

    @Override
    public void onDJXSeekTo(int i, long l) {
        super.onDJXSeekTo(i, l);
        Logger.d(TAG, "onDJXSeekTo");
        // Seeking reports the same analytics call as a long-press speed-up.
        AnalysisManager.getInstance().trackDramaSpeed();
    }

    /**
     * 执行切换
     */
    @Override
    public void onDJXPageChange(int i, Map<String, Object> map) {
        super.onDJXPageChange(i, map);
        Logger.d(TAG, "onDJXPageChange:" + map.get(KEY_INDEX) + "," + map.get(KEY_GROUP_ID));

        // Only the first page change for an episode stores its duration; for example a value of 95
        // becomes 95000 ms and later visits keep it.
        int entryNum = (int) map.get(KEY_INDEX);
        // 保存时长
        if (!entryNumToDurationMap.containsKey(entryNum)) {
            long duration = (int) map.get(KEY_DURATION) * 1000L;
            entryNumToDurationMap.put(entryNum, duration);
        }

        // The bridge is told about the new episode before the binding is checked, so this happens
        // even for a page that has no binding.
        bridge.resetPause();
        bridge.setCurrentEntryNum(entryNum, String.valueOf(map.get(KEY_GROUP_ID)));

        final LayerEntryForCsjBinding binding = getViewBinding(entryNum);
        if (binding != null) {
            // Teen mode hides the end buttons and returns before the clear-screen sync and the
            // speed label.
            if (AppConfig.getInstance().isOnTeenMode()) {
                binding.endBtns.setVisibility(View.GONE);
                return;
            }
            // Queued on the view's message loop so the shared clear state is applied after this
            // callback; the no-animation calls avoid a visible slide when switching.
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (isClearScreen) {
                        binding.clearScreen.clearWithoutAnim();
                    } else {
                        binding.clearScreen.restoreWithoutAnim();
                    }
                }
            });
            // Speed may have been changed on another page, so the label is refreshed each time a
            // page is shown.
            setSpeed(binding.tvSpeed, bridge.getSpeed());

            DramaDetail dramaDetail = bridge.getDramaDetail();
            // Subscription, like, comment and share are refreshed on every page change; the init
            // methods return quietly while the entry is not yet cached.
            if (dramaDetail != null) {
                // 是否追剧
                setSubscribe(binding, dramaDetail.getSubscribed());
                //初始化点赞信息
                initPraise(binding, entryNum);
                //初始化评论信息
                initComment(binding, entryNum);
                //初始化分享信息
                initShare(binding, entryNum);
            }
        }
    }

    /**
     * 如果自定义布局，这里需要自己初始化播放
     */
    @Override
    public void onDJXVideoPlay(Map<String, Object> map) {
        super.onDJXVideoPlay(map);
        Logger.d(TAG, "onDJXVideoPlay");

        // The current entry comes from the bridge; while it is null there is no saved position or
        // episode number to use.
        if (bridge.getCurEntry() == null) {
            return;
        }

        // A saved start position above zero resumes from there; zero plays from the beginning
        // without a seek.
        if (bridge.getCurEntry().getStartPos() > 0) {
            bridge.seekTo(bridge.getCurEntry().getStartPos());
        }
        bridge.setPlayIndex(bridge.getCurEntry().getEntryNum());

        // The play icon is hidden on the current entry's page, not on the page named in the map.
        LayerEntryForCsjBinding binding = getViewBinding(bridge.getCurEntry().getEntryNum());
        if (binding != null) {
            binding.ivPlay.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDJXVideoPause(Map<String, Object> map) {
        super.onDJXVideoPause(map);
        Logger.d(TAG, "onDJXVideoPause");

        // Pausing shows the play icon and saves watch history for that episode.
        int entryNum = (int) map.get(KEY_INDEX);
        LayerEntryForCsjBinding binding = getViewBinding(entryNum);
        if (binding != null) {
            binding.ivPlay.setVisibility(View.VISIBLE);
        }

        recordHistory(entryNum);
    }

    @Override
    public void onDJXVideoContinue(Map<String, Object> map) {
        super.onDJXVideoContinue(map);
        Logger.d(TAG, "onDJXVideoContinue");

        LayerEntryForCsjBinding binding = getViewBinding((int) map.get(KEY_INDEX));
        if (binding != null) {
            binding.ivPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDJXVideoCompletion(Map<String, Object> map) {
        super.onDJXVideoCompletion(map);
        Logger.d(TAG, "onDJXVideoCompletion");

        if (bridge.getCurEntry() != null) {
            // Completion clears the start position so the episode plays from the start next time,
            // then records history.
            bridge.getCurEntry().setStartPos(0L);
        }
        recordHistory((int) map.get(KEY_INDEX));
    }

    @Override
    public void onDJXVideoOver(Map<String, Object> map) {
        super.onDJXVideoOver(map);

        int entryNum = (int) map.get(KEY_INDEX);
        Logger.d(TAG, "onDJXVideoOver:" + entryNum);
    }

    /**
     * 沉浸剧场关闭回调
     */
    @Override
    public void onDJXClose() {
        super.onDJXClose();
        Logger.d(TAG, "onDJXClose");
    }

    /**
     * 监听进度改变，设置startPos
     *
     * @param duration 当前的播放进度
     */
    @Override
    public void onDurationChange(long duration) {
        super.onDurationChange(duration);

        bridge.userVisibleHint(true);

        if (bridge.getCurEntry() == null) {
            return;
        }

        // Progress within the last second counts as finished: with 95000 total, 94200 is at least
        // 94000 so startPos becomes 0, while 50000 is saved as startPos; a zero progress leaves
        // startPos as it was.
        long allDuration = entryNumToDurationMap.get(bridge.getCurEntry().getEntryNum());
        if (allDuration > 0 && duration >= allDuration - 1000) {
            bridge.getCurEntry().setStartPos(0L);
        } else if (duration > 0) {
            bridge.getCurEntry().setStartPos(duration);
        }

        // 播放记录
        if (!bridge.getCurEntry().isHasPostWatchCnt() &&
                duration > (AppConfig.getInstance().getWatchRecordDuration())) {
            // hasPostWatchCnt makes the watch count post once per entry, on the first tick past
            // the configured duration.
            RecordHelper.recordWatchCnt(bridge.getLifecycleProvider(), bridge.getDramaDetail().getTags(),
                    bridge.getCurEntry(), duration, true, bridge.getDramaDetail().getCsjId());
            bridge.getCurEntry().setHasPostWatchCnt(true);
        }

        // The score prompt below needs a local watch history; without one only the start position
        // and watch count are handled.
        if (bridge.getLocalWatchHistory() == null) {
            return;
        }

        // Zero means no session is running; the first tick after a reset starts it, and
        // saveLocalWatchHistory and resetData set it back to zero.
        if (startWatchTime == 0) {
            startWatchTime = System.currentTimeMillis();
        }

        long watchTime = System.currentTimeMillis() - startWatchTime;
        if (bridge.getDramaDetail().getScored() == 0 &&
                bridge.getLocalWatchHistory().getHasShowScore() == 0 &&
                (bridge.getLocalWatchHistory().getTotalWatchTime() + watchTime) >= AppConfig.getInstance().getWatchTimeScore()) {
            // Posted while the drama is unscored, the prompt hasn't been shown and stored total
            // plus this session reaches the threshold; for example 300000 plus 60000 against
            // 360000 posts the event.
            EventBus.getDefault().post(new EventScoreDrama(bridge.getLocalWatchHistory()));
        }
    }

    /**
     * 付费剧集解锁对话框事件
     */
    @Override
    public void onUnlockDialogAction(String event, Map<String, Object> metaJson) {
        super.onUnlockDialogAction(event, metaJson);
        Logger.d(TAG, "onUnlockDialogAction");
    }

    /**
     * 打开激励化广告后回调
     */
    @Override
    public void onRewardDialogShow(Map<String, Object> metaJson) {
        super.onRewardDialogShow(metaJson);
        Logger.d(TAG, "onRewardDialogShow");
    }

    /**
     * 点击剧集gallery的回调
     */
    @Override
    public void onDramaGalleryClick(Map<String, Object> metaJson) {
        super.onDramaGalleryClick(metaJson);
        Logger.d(TAG, "onDramaGalleryClick");
    }

    /**
     * 展示剧集gallery的回调
     */
    @Override
    public void onDramaGalleryShow(Map<String, Object> metaJson) {
        super.onDramaGalleryShow(metaJson);
        Logger.d(TAG, "onDramaGalleryShow");
    }

    @Override
    public void onDramaSwitch(Map<String, Object> metaJson) {
        super.onDramaSwitch(metaJson);
        Logger.d(TAG, "onDramaSwitch");
        // The new drama's id arrives as a long; switching to the same drama does nothing.
        long csjId = (long) metaJson.get(KEY_ID);
        if (csjId == bridge.getDramaDetail().getCsjId()) {
            return;
        }

        // The server watch history for the drama being left is reset, and the response is ignored.
        CommonNetApi.getInstance().resetWatchHistory(bridge.getLifecycleProvider(), bridge.getDramaDetail().getDramaId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> voidResponse) {
            }
        });

        // Local maps are cleared first so no old binding gets filled when the new detail arrives,
        // then the bridge is reset and asked for the new drama's detail.
        resetData();
        bridge.resetData();
        bridge.getCsjDetail(String.valueOf(csjId));
    }

    /**
     * 请求成功回调
     */
    @Override
    public void onDJXRequestSuccess(List<Map<String, Object>> metaJson) {
        super.onDJXRequestSuccess(metaJson);
        Logger.d(TAG, "onDJXRequestSuccess");
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onDJXRequestFail(int code, String message, Map<String, Object> metaJson) {
        super.onDJXRequestFail(code, message, metaJson);
        // Builds one log line holding code, message and every meta key=value pair.
        StringBuilder sb = new StringBuilder("onDJXRequestFail: i=" + code + ",s=" + message);
        if (metaJson != null && !metaJson.isEmpty()) {
            for (String key : metaJson.keySet()) {
                sb.append(",").append(key).append("=").append(metaJson.get(key));
            }
        }
        Logger.d(TAG, sb.toString());
    }

    @Override
    public void onDJXRequestStart(Map<String, Object> metaJson) {
        super.onDJXRequestStart(metaJson);
        Logger.d(TAG, "onDJXRequestStart");
    }

    private void initNoNeedDetail(final LayerEntryForCsjBinding binding, Map<String, Object> map) {
        // The episode number fills the set_num format string of the episode label.
        final int entryNum = (int) map.get(KEY_INDEX);

        binding.tvFilmTitle.setText((String) map.get(KEY_TITLE));
        binding.tvDesc.setText((String) map.get(KEY_DESC));

        binding.tvEpisode.setText(String.format(binding.getRoot().getContext().getString(R.string.set_num), entryNum));

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBackActivity());
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        if (binding != null) {
            binding.chooseEpisode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bridge.showDlg(ConstUtils.Command.CHOOSE_EPISODE, null);
                    ViewClickHookAop.trackViewOnClick(view);
                }
            });
        }

        // Speed label and gestures need no drama detail, so each page gets them at build time.
        initSpeed(binding);

        initAction(binding, entryNum);
    }

    /**
     * The detail is captured when the page is filled, and the detail button opens that object.
     */
    private void initDetail(final LayerEntryForCsjBinding binding) {
        final DramaDetail dramaDetail = bridge.getDramaDetail();

        if (AppConfig.getInstance().isOnTeenMode()) {
            binding.endBtns.setVisibility(View.GONE);
            binding.toDetail.setVisibility(View.GONE);
            return;
        }

        binding.toDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchToDramaDetailActivity(bridge.getActivity(), dramaDetail);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // 是否追剧
        setSubscribe(binding, dramaDetail.getSubscribed());
    }

    /**
     * Only the current episode's page is updated; other pages pick up the value in
     * onDJXPageChange.
     */
    public void setSubscribe(int subscribed) {
        LayerEntryForCsjBinding binding = getViewBinding(bridge.getCurEntryNum());
        if (binding != null) {
            setSubscribe(binding, subscribed);
        }
    }

    private void setSubscribe(LayerEntryForCsjBinding binding, int subscribed) {
        // 1 means subscribed; any other value shows the button as not subscribed.
        binding.markBtn.setLiked(subscribed == 1);
    }

    private void initMark(final LayerEntryForCsjBinding binding, final int entryNum) {
        // The tag carries the episode number so the request callback can find this page's binding
        // after it returns.
        binding.markBtn.setTag(entryNum);
        binding.markBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Both callbacks run the same toggle; its direction comes from the detail's
                // subscribed flag, not from the button state.
                subscribeOrUnSubscribeDrama(likeButton);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                subscribeOrUnSubscribeDrama(likeButton);
            }
        });
    }

    private void subscribeOrUnSubscribeDrama(final View view) {

        final DramaDetail detail = bridge.getDramaDetail();
        // Subscribes when the stored flag is 0, otherwise unsubscribes.
        CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(bridge.getLifecycleProvider(), detail.getSubscribed() == 0,
                detail.getDramaId(), new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onError(AppException e) {
                        // On failure the flag is unchanged, so the button is set back to match it.
                        super.onError(e);
                        ((LikeButton) view).setLiked(detail.getSubscribed() == 1);
                    }

                    @Override
                    public void onNext(Response<Void> voidResponse) {

                        // 改变内存追剧状态
                        if (detail.getSubscribed() == 0) {
                            detail.setSubscribed(1);
                            detail.setSubscribeCnt(detail.getSubscribeCnt() + 1);
                        } else {
                            detail.setSubscribed(0);
                            detail.setSubscribeCnt(detail.getSubscribeCnt() - 1);
                        }
                        //同步缓存追剧状态
                        DataManager.getInstance().setDramaSubscribe(detail.getDramaId(), detail.getSubscribed());
                        // The page may have been dropped by resetData meanwhile, so a missing
                        // binding is skipped.
                        int entryNum = (int) view.getTag();
                        LayerEntryForCsjBinding binding = getViewBinding(entryNum);
                        if (binding != null) {
                            setSubscribe(binding, detail.getSubscribed());
                        }
                    }
                });
    }

    private void initPraise(final LayerEntryForCsjBinding binding, int entryNum) {
        // Entries come from the DataManager cache; a missing one leaves the controls untouched
        // until initViewBinding's request fills the cache and calls this again.
        DramaEntry dramaEntry = DataManager.getInstance().getEntry(dramaId, entryNum);
        if (dramaEntry == null) {
            Logger.d(TAG, "initPraise:" + entryNum);
            return;
        }

        setPraise(binding, dramaEntry);

        binding.tvLike.setText(Tools.numberWithW(dramaEntry.getPraiseCnt()));
        // The tag holds the entry object that likeOrUnlike acts on; a double tap replaces it with
        // the bridge's current entry.
        binding.likeBtn.setTag(dramaEntry);
        binding.likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                likeOrUnlike(binding, (DramaEntry) likeButton.getTag());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeOrUnlike(binding, (DramaEntry) likeButton.getTag());
            }
        });
    }

    private void likeOrUnlike(final LayerEntryForCsjBinding binding, final DramaEntry dramaEntry) {
        // Likes when praised is 0, otherwise unlikes.
        CommonNetApi.getInstance().likeOrUnlikeDrama(bridge.getLifecycleProvider(), dramaEntry.getPraised() == 0,
                dramaEntry.getDramaId(), dramaEntry.getEntryId(), dramaEntry.getEntryNum(), new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onError(AppException e) {
                        super.onError(e);
                        // performLike is cleared on failure and on success, so another double tap
                        // can start a like.
                        dramaEntry.setPerformLike(false);
                    }

                    @Override
                    public void onNext(Response<Void> voidResponse) {

                        dramaEntry.setPerformLike(false);

                        // Flag and count change only on success; for example praised 0 with 41
                        // likes becomes praised 1 with 42.
                        if (dramaEntry.getPraised() == 1) {
                            dramaEntry.setPraised(0);
                            dramaEntry.setPraiseCnt(dramaEntry.getPraiseCnt() - 1);
                        } else {
                            dramaEntry.setPraised(1);
                            dramaEntry.setPraiseCnt(dramaEntry.getPraiseCnt() + 1);
                        }
                        setPraise(binding, dramaEntry);
                    }
                });
    }

    private void setPraise(LayerEntryForCsjBinding binding, DramaEntry dramaEntry) {
        binding.tvLike.setText(Tools.numberWithW(dramaEntry.getPraiseCnt()));
        binding.likeBtn.setLiked(dramaEntry.getPraised() == 1);
    }

    private void initComment(LayerEntryForCsjBinding binding, int entryNum) {
        DramaEntry dramaEntry = DataManager.getInstance().getEntry(dramaId, entryNum);
        if (dramaEntry == null) {
            return;
        }

        setComment(binding, dramaEntry);

        // The tagged entry is handed to the comment dialog on click.
        binding.tvComment.setTag(dramaEntry);
        binding.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bridge.showDlg(ConstUtils.Command.COMMENT, (DramaEntry) view.getTag());
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }

    private void setComment(LayerEntryForCsjBinding binding, DramaEntry dramaEntry) {
        binding.tvComment.setText(Tools.numberWithW(dramaEntry.getCommentCnt()));
    }

    private void initSpeed(LayerEntryForCsjBinding binding) {
        setSpeed(binding.tvSpeed, bridge.getSpeed());
        binding.tvSpeed.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (bridge != null) {
                    bridge.setSpeed(view);
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    /**
     * Uses the bridge's current entry, so it must be set before this is called.
     */
    public void setSpeed(float speed) {
        LayerEntryForCsjBinding binding = getViewBinding(bridge.getCurEntry().getEntryNum());
        if (binding != null) {
            setSpeed(binding.tvSpeed, speed);
        }
    }

    private void setSpeed(TextView textView, float speed) {
        // Normal speed shows the label resource; any other value shows the number with X, for
        // example 1.5 gives "1.5X".
        if (speed == 1.0f) {
            textView.setText(R.string.speed_multiple);
        } else {
            textView.setText(speed + "X");
        }
    }

    private void initShare(LayerEntryForCsjBinding binding, int entryNum) {
        DramaEntry dramaEntry = DataManager.getInstance().getEntry(dramaId, entryNum);
        if (dramaEntry == null) {
            return;
        }

        binding.tvShare.setTag(dramaEntry);
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bridge.showDlg(ConstUtils.Command.SHARE, (DramaEntry) view.getTag());
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }

    private void initAction(LayerEntryForCsjBinding binding, int entryNum) {
        // Each page gets its own detector and GestureListener, so tap timing and the pending pause
        // are tracked per page.
        GestureDetector gestureDetector = new GestureDetector(binding.getRoot().getContext(), new GestureListener(binding));

        // The tag lets the touch listener look the binding up again by episode number.
        binding.forGesture.setTag(entryNum);
        binding.forGesture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 手指屏幕抬起即还原回来
                if (event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP) {

                    // On lift or cancel, if the long-press speed-up is showing, it is hidden, the
                    // controls come back and the bridge's speed is applied again.
                    int entryNum = (int) v.getTag();
                    LayerEntryForCsjBinding binding = getViewBinding(entryNum);
                    if (binding != null && binding.speedUp.getVisibility() == View.VISIBLE) {
                        binding.speedUp.setVisibility(View.GONE);
                        binding.tvSpeed.setVisibility(View.VISIBLE);
                        binding.stuff.setVisibility(View.VISIBLE);
                        setSpeed(binding.tvSpeed, bridge.getSpeed());
                        bridge.setSpeed(bridge.getSpeed());
                    }
                }

                // Every event still goes to the detector, including the up event handled above.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public void addCommentCnt(String entryId) {
        // An entryId that is not in entryIdToNumMap has no known episode number and is ignored.
        Integer mappedNum = entryIdToNumMap.get(entryId);
        if (mappedNum == null) {
            return;
        }
        int entryNum = mappedNum;
        DramaEntry dramaEntry = DataManager.getInstance().getEntry(dramaId, entryNum);
        if (dramaEntry == null) {
            return;
        }

        // Only the cached count goes up by one; the page shows it if it still has a binding.
        dramaEntry.setCommentCnt(dramaEntry.getCommentCnt() + 1);
        LayerEntryForCsjBinding binding = getViewBinding(entryNum);
        if (binding != null) {
            setComment(binding, dramaEntry);
        }
    }

    ///========================== 记录已观看的剧集 ==============================
    public void recordHistory(int entryNum) {
        // Teen mode records no history at all.
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }

        DramaEntry dramaEntry = DataManager.getInstance().getEntry(dramaId, entryNum);
        // Only cached entries are recorded: the local history is updated and saved first, then
        // handed to RecordHelper.
        if (dramaEntry != null) {
            // 更新记录
            saveLocalWatchHistory(dramaEntry, entryNumToDurationMap.get(entryNum));
            RecordHelper.recordHistory(bridge.getActivity().getApplicationContext(), bridge.getDramaDetail(), bridge.getLocalWatchHistory());
        }
    }

    private void saveLocalWatchHistory(DramaEntry dramaEntry, long duration) {
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }
        // Session time runs from the first progress tick; it is 0 if no tick arrived since the
        // last save.
        long watchTime = 0;
        if (startWatchTime > 0) {
            watchTime = System.currentTimeMillis() - startWatchTime;
        }

        RecordHelper.entryToLocalWatchHistory(bridge.getDramaDetail(), dramaEntry, bridge.getLocalWatchHistory(),
                dramaEntry.getStartPos(), watchTime, duration);

        // 本地缓存
        JukuDbHelper.getInstance().saveLocalWatchHistory(bridge.getLocalWatchHistory());
        // Reset so the next session is measured from its own first progress tick.
        startWatchTime = 0;
    }

    /**
     * Milliseconds since the epoch when the current session started, or 0 when none is running.
     */
    private long startWatchTime;

    /**
     * Clears all per-drama state except dramaId and entryNumToIdMap, and removes the cached
     * current entry for dramaId.
     */
    private void resetData() {
        startWatchTime = 0;
        entryIdToNumMap.clear();
        entryNumToDurationMap.clear();
        bindingMap.clear();
        isClearScreen = false;
        DataManager.getInstance().removeCurPlayEntry(dramaId);
    }

    /**
     * Pages built before the detail arrived are completed here, once per built page.
     */
    public void onGetDetail() {
        // Runs for every built page, including pages the user isn't viewing.
        for (Integer entryNum : bindingMap.keySet()) {
            initViewBinding(getViewBinding(entryNum), entryNum);
        }
    }

    private void initViewBinding(final LayerEntryForCsjBinding binding, final int entryNum) {

        // The detail is set up before the mark listener, since initMark's callback reads the
        // detail's subscribed flag.
        initDetail(binding);

        // 追剧
        initMark(binding, entryNum);

        // A request is made only for episodes not yet cached; the id comes from the group id saved
        // at page build.
        if (!DataManager.getInstance().hasEntry(dramaId, entryNum)) {
            final String entryId = entryNumToIdMap.get(entryNum);

            // Registered before the request so the response can find its episode number; resetData
            // clearing this map drops responses for a previous drama.
            entryIdToNumMap.put(entryId, entryNum);
            // 请求详情接口
            CommonNetApi.getInstance().getCsjEntryDetail(bridge.getLifecycleProvider(), bridge.getDramaDetail().getDramaId(), entryId, new RxSubscriber<DramaEntry>() {
                @Override
                public void onNext(DramaEntry dramaEntry) {
                    Integer mappedNum = entryIdToNumMap.get(entryId);
                    if (mappedNum == null) {
                        return;
                    }
                    int entryNum = mappedNum;
                    Logger.d(TAG, "getCsjEntryDetail:" + entryNum + ",cur=" + bridge.getCurEntryNum());

                    // The entry is stamped with the local episode number and drama id before
                    // caching, so later lookups by (dramaId, entryNum) find it.
                    dramaEntry.setEntryNum(entryNum);
                    dramaEntry.setDramaId(dramaId);
                    DataManager.getInstance().addToEntryMap(dramaId, dramaEntry);

                    // 点赞
                    initPraise(getViewBinding(entryNum), entryNum);

                    // 评论
                    initComment(getViewBinding(entryNum), entryNum);

                    // 分享
                    initShare(getViewBinding(entryNum), entryNum);

                    // The bridge's current entry is replaced only if the user is still on this
                    // episode.
                    if (bridge.getCurEntryNum() == entryNum) {
                        bridge.setCurEntry(dramaEntry);
                    }
                }
            });
        }
    }

    /**
     * Tells single from double taps on the overlay: a single tap waits one double-click window
     * before toggling play, a double tap likes instead, and a long press plays at double speed.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {
        private long lastClickTime = 0;
        private Disposable disposable;
        private LayerEntryForCsjBinding binding;

        public GestureListener(LayerEntryForCsjBinding binding) {
            this.binding = binding;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true on down lets the view keep getting the rest of the gesture, which tap
            // and long-press detection need.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // A tap more than one double-click window after the last one schedules play/pause
            // after that window; a second tap inside it cancels the pending toggle and is treated
            // as a double tap.
            if (System.currentTimeMillis() - lastClickTime > UiUtils.DOUBLE_CLICK_TIME) {

                disposable = Observable.timer(UiUtils.DOUBLE_CLICK_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .compose(bridge.getLifecycleProvider().bindToLifecycle())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                bridge.setPauseOrResume();
                            }
                        });
            } else {
                if (disposable != null) {
                    disposable.dispose();
                }

                // Likes only if the current entry isn't praised and no like is in flight;
                // performLike blocks repeats until likeOrUnlike clears it, and performClick goes
                // through the button's own click handling.
                if (bridge.getCurEntry() != null && bridge.getCurEntry().getPraised() == 0 && !bridge.getCurEntry().isPerformLike()) {
                    bridge.getCurEntry().setPerformLike(true);
                    binding.likeBtn.setTag(bridge.getCurEntry());
                    binding.likeBtn.performClick();
                }

                // The heart animation plays on every double tap, even when no like request is
                // sent.
                AnimUtils.showLikeAnim(binding.clearScreen, motionEvent);
            }
            // Updated on every tap, so a third quick tap counts as another double tap.
            lastClickTime = System.currentTimeMillis();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // Scroll and fling are not consumed here.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // Forces double speed and hides the controls; the ACTION_UP handling in initAction
            // restores them.
            bridge.setSpeed(2.0f);
            binding.speedUp.setVisibility(View.VISIBLE);
            binding.tvSpeed.setVisibility(View.GONE);
            binding.stuff.setVisibility(View.INVISIBLE);

            AnalysisManager.getInstance().trackDramaSpeed();
        }

        @Override
        public boolean onFling(MotionEvent from, MotionEvent to, float v, float v1) {
            return false;
        }
    }
}
