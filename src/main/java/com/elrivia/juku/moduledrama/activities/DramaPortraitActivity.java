/*
 * Plays a drama's episodes in a vertically paged short-video view and keeps that view in step with
 * the rest of the screen. Each page is a play source whose ext-info map carries the DramaEntry and
 * a track record. notifyExtInfoChange writes keys such as speed, seek, play and subscribe into the
 * current page's map, and that page's layers react to them. Episodes arrive either as one page
 * from getEntry or as the full list from getAllEntry; setDataModels replaces the pages,
 * appendDataModels adds to both ends, and both rebuild positionMap so onSelectEntry can jump by
 * episode number. onPageChanged tracks the visible page and loads more near either end. EventBus
 * messages and onActivityResult bring back state changed on other screens or fragments.
 */
package com.elrivia.juku.moduledrama.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventRecordWatchCnt;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTrackInfo;
import com.elrivia.juku.libcommonfunc.model.drama.ResolutionInfo;
import com.elrivia.juku.libcommonfunc.model.shop.DramaGoodInfo;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.VideoHelper;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.PermissionUtils;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.EntryRecord;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.DramaShareQrCodeDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.ScoreDramaDlg;
import com.elrivia.juku.libcommonui.dialogs.VideoSettingDialog;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.events.EventCloseCommentFragment;
import com.elrivia.juku.libcommonui.events.EventCloseEpisodeFragment;
import com.elrivia.juku.libcommonui.events.EventClosePerformerDetail;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.events.EventShowRightSide;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaPortraitCommentFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaPortraitEpisodeFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.TagDramasFragment;
import com.elrivia.juku.libcommonui.fragment.performers.PerformerDetailFragment;
import com.elrivia.juku.libcommonui.utils.CommentHelper;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.MarketUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.shop.ShopViewInDrama;
import com.elrivia.juku.libcommonui.widget.speedup.SetSpeedPopupFromTop;
import com.elrivia.juku.moduledrama.databinding.ActivityDramaPortraitBinding;
import com.elrivia.juku.moduledrama.events.EventFinishPlayerActivity;
import com.elrivia.juku.moduledrama.events.EventWatchVipAd;
import com.elrivia.juku.moduledrama.fragments.DramaCommentFragment;
import com.elrivia.juku.moduledrama.fragments.DramaDetailPortraitFragment;
import com.elrivia.juku.moduledrama.widgets.tui.CustomDisplayViewFractory;
import com.elrivia.juku.moduledrama.widgets.tui.ILayerBridgeForEntry;
import com.elrivia.juku.moduledrama.widgets.tui.TUICoverLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIEntryLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIErrorLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIIcpLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIRecordLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUITrackLayer;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.custom.TUICustomLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.live.TUILiveLayerManager;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.vod.TUIVodLayerManager;
import com.tencent.qcloud.tuiplayer.shortvideo.api.data.TUIShortVideoDataManager;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竖屏播放页
 */
@Route(path = "/drama/DramaPortraitActivity")
public class DramaPortraitActivity extends DramaBaseActivity<ActivityDramaPortraitBinding>
        implements ILayerBridgeForEntry {

    private static final String TAG = "DramaPortraitActivity";

    //先用一个map记录下顺序和对应的position
    private Map<Integer, Integer> positionMap = new HashMap<>();
    //记录当前的position
    private int currentPosition = 0;
    /**
     * Playback speed multiplier that starts at 1 and is reset to 1 by resetData. onPageChanged
     * pushes it to each newly selected page under tui_key_speed, because ext info belongs to one
     * source and does not carry over to the next page. The settings dialog and the speed popup
     * also take it as their starting value.
     */
    private float speed = 1;
    private DramaShareQrCodeDialogFragment shareQrCodeDialog;
    private VideoSettingDialog videoSettingDialog;
    /**
     * Clear-screen state set through setClearScreen. onPageChanged re-applies it to every newly
     * selected page, so the choice persists while swiping between episodes.
     */
    private boolean isClearScreen = false;
    private SetSpeedPopupFromTop setSpeedPopupFromTop;
    private boolean hasShowBottomAd = false;
    //是否用户设置了切清晰度
    private boolean changeBitrateByUser = false;
    //评分的弹框
    private ScoreDramaDlg ratingDialog;
    /**
     * Taken from the video view in initVideoView. Nearly every method reads getCurrentIndex from
     * it, so it must be set before any of them run.
     */
    private TUIShortVideoDataManager videoDataManager;
    /**
     * Start time in milliseconds, stamped by initView and getEntry; setDataModels and
     * appendDataModels log how long loading took since then.
     */
    private long statisticsTime;
    private TUIShortVideoListener tuiShortVideoListener;
    /**
     * Set by onPlayPrepare; initView only shows the transition cover while this is still false.
     */
    private boolean hasPrepared = false;

    /**
     * Episode number returned by the request-1000 result, or -1 after resetLandscapeData; only
     * read back through getLandscapeEntryNum.
     */
    private int landscapeEntryNum;

    /**
     * Watch position returned by the request-1000 result, held as a float, or -1 when unset; only
     * read back through getLandscapeTime.
     */
    private float landscapeTime;

    @Override
    protected ActivityDramaPortraitBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityDramaPortraitBinding.inflate(inflater);
    }

    @Override
    public void onResume() {
        // Copies the scored, subscribed, subscribe count and paused fields from DataManager's
        // shared detail, but only when it belongs to the same drama, so changes made on another
        // screen appear here. The new subscribe value is then pushed to the current page and to
        // the right-hand detail fragment.
        if(dramaDetail != null){
            //先更新数据
            DramaDetail dramaDetail = DataManager.getInstance().getCurDramaDetail();
            if (dramaDetail != null
                    && TextUtils.equals(dramaDetail.getDramaId(), this.dramaDetail.getDramaId())) {
                this.dramaDetail.setScored(dramaDetail.getScored());
                this.dramaDetail.setSubscribed(dramaDetail.getSubscribed());
                this.dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt());
                this.dramaDetail.setPaused(dramaDetail.isPaused());
                setSubscribe(dramaDetail.getSubscribed());
                setSubscribeForDetailPage(dramaDetail.getSubscribed());
            }
        }
        super.onResume();

        //青少年模式下，6-22点之外不能看
        if (AppConfig.getInstance().isOnTeenMode()) {
            // finish() does not end this method, so it returns at once and the ad and playback
            // updates below are skipped.
            long second = TimeHelper.getRestSecondsWithScope(ConstUtils.TEEN_START_TIME, ConstUtils.TEEN_END_TIME);
            if(second <= 0){
                finish();
                return;
            }
        }

        // Re-evaluates the VIP ad flag on each resume: SHOW when shouldShowVipAd requires it for
        // the current entry, otherwise HIDE.
        notifyExtInfoChange(
                videoDataManager.getCurrentIndex(),
                "tui_watch_vip_ad",
                shouldShowVip(getCurEntry())
                        ? VideoConsts.WATCH_AD_TYPE.SHOW
                        : VideoConsts.WATCH_AD_TYPE.HIDE
        );

        // Resumes only when canPlay allows it for the current entry; the paused flag on the detail
        // is cleared only in that case.
        if (getCurEntry() != null && canPlay(getCurEntry(), true)) {
            resumePlay();
            if(dramaDetail != null){
                dramaDetail.setPaused(false);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Open dialogs and bottom fragments are closed before the view pauses, so none is left
        // over the player on return.
        closeDlg();

        viewBinding.videoView.pause(true);

        // When the activity pauses for any reason other than moving to the next drama,
        // tui_key_record is set to true on the current page.
        if (!isToNextDrama) {
            notifyExtInfoChange(
                    videoDataManager.getCurrentIndex(),
                    "tui_key_record",
                    true
            );
        }
    }

    @Override
    protected void onDestroy() {
        // The listener set in initVideoView is detached and dropped before the view is released.
        if (tuiShortVideoListener != null) {
            viewBinding.videoView.setListener(null);
            tuiShortVideoListener = null;
        }
        viewBinding.videoView.release();
        super.onDestroy();
    }

    /**
     * Clears all per-drama state before another drama is loaded. Playback is paused, dialogs and
     * the right-hand comment list are closed, and positionMap, position, timer, speed and
     * clear-screen are reset. Every page from index 0 to the current count is then removed from
     * the data manager before the base class resets its own state.
     */
    @Override
    protected void resetData() {

        viewBinding.videoView.pause();
        closeDlg();

        //把评论列表的fragment关闭
        closeFragment(getSupportFragmentManager().beginTransaction(),
                DramaCommentFragment.class.getName());

        positionMap.clear();
        currentPosition = 0;
        statisticsTime = 0;
        speed = 1;
        isClearScreen = false;
        videoDataManager.removeRangeData(0, videoDataManager.getCurrentDataCount());
        super.resetData();
    }

    @Override
    protected void doAfterSetDetail() {
        super.doAfterSetDetail();

        viewBinding.tvTotalNum.setText(String.format(getString(R.string.total_episode_num),
                dramaDetail.getEntryNum()));

        viewBinding.chooseEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaPortraitActivity.this.showDlg(ConstUtils.Command.CHOOSE_EPISODE, null);
                // Forwards the click to the analytics autotrack hook after the chooser has been
                // opened.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        showRightSide(null, false);
    }

    /**
     * Configures the paged player. It preloads 3 pages, keeps the previous page's player, seeks
     * accurately, allows automatic bitrate and prefers 1280*720 = 921600 pixels, which is the same
     * pixels-as-bitrate unit that the resolution picker in showSetting passes to switchResolution.
     * It then registers the page listener.
     */
    private void initVideoView() {
        videoDataManager = viewBinding.videoView.getDataManager();

        TUIPlayerVodStrategy vodStrategy = new TUIPlayerVodStrategy.Builder()
                .setPreloadCount(3)
                .setPreLoadBufferSize(1)
                .setIsRetainPreVod(true)
                .setRenderMode(0)
                .setResumeMode(0)
                .setEnableAccurateSeek(true)
                .enableAutoBitrate(true)
                .setPreferredResolution(1280 * 720)
                .setDisplayViewFactory(new CustomDisplayViewFractory(this.getBaseContext()))
                .build();


        viewBinding.videoView.setVodStrategy(vodStrategy);
        viewBinding.videoView.setPlayMode(2);
        // Passes the activity lifecycle to the view so the view can follow it.
        viewBinding.videoView.setActivityLifecycle(getLifecycle());
        tuiShortVideoListener = new TUIShortVideoListener() {

            @Override
            public void onCreateVodLayer(TUIVodLayerManager tuiVodLayerManager, int i) {

                // Adds six layers to every on-demand page in this fixed order. The record, ICP and
                // entry layers receive this activity, which implements ILayerBridgeForEntry, so
                // they can call its bridge methods such as shouldPlay, onPlayEnd and showDlg.
                tuiVodLayerManager.addLayer(new TUIRecordLayer(DramaPortraitActivity.this));
                tuiVodLayerManager.addLayer(new TUIIcpLayer(DramaPortraitActivity.this));
                tuiVodLayerManager.addLayer(new TUIEntryLayer(DramaPortraitActivity.this));
                tuiVodLayerManager.addLayer(new TUICoverLayer());
                tuiVodLayerManager.addLayer(new TUIErrorLayer());
                tuiVodLayerManager.addLayer(new TUITrackLayer());

            }

            @Override
            public void onCreateLiveLayer(TUILiveLayerManager tuiLiveLayerManager, int i) {

            }

            @Override
            public void onCreateCustomLayer(TUICustomLayerManager manager, int index) {

            }

            @Override
            public void onPageChanged(int index, TUIPlaySource playSource) {
                // An ad pause that belonged to the previous page must not block the new one, so
                // the flag is cleared on every page change.
                isPauseByAd = false;

                Logger.d(TAG,"onPageChanged:" + index + "," + videoDataManager.getCurrentIndex());

                //只处理当前的播放index
                if (videoDataManager.getCurrentIndex() != index) {
                    return;
                }

                //如果显示了评论，则关闭评论
                closeCommentFragment();

                //设置倍速
                notifyExtInfoChange(index, "tui_key_speed", speed);

                //设置是否显示清屏
                notifyExtInfoChange(index, "tui_key_clear_screen", isClearScreen);

                //根据数据的index，取出当前的集数
                currentPosition = index;
                // Reads the entry back from the page's ext info. The setCurEntry override then
                // resumes playback if canPlay allows it.
                setCurEntry(getEntryFromSource(playSource));
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(DramaDetailPortraitFragment.class.getName());
                if (fragment != null) {
                    ((DramaDetailPortraitFragment) fragment).setPlayEntryNum(getCurEntryNum());
                }

                //已经到顶了
                if (index == 0 && getCurEntryNum() > 1) {
                    Logger.d(TAG, "已经到最前一页，获取之前的集数");
                    getAllEntry(getCurEntryNum() - 1, false);
                }
                //判断是否到最后一页
                else if (index >= videoDataManager.getCurrentDataCount() - 2) {
                    Logger.d(TAG, "onPageSelected curEntryNum=" + getCurEntryNum());
                    //提前拉取下一组
                    if (getCurEntryNum() + 2 <= dramaDetail.getCurEntryNum()) {

                        getAllEntry(getCurEntryNum() + 2, false);
                        Logger.d(TAG, "已经到最后一页，预先拉取下一组");
                    }
                }
            }

            @Override
            public void onNetStatus(TUIPlaySource tuiPlaySource, Bundle bundle) {

            }
        };

        viewBinding.videoView.setListener(tuiShortVideoListener);
    }

    @Override
    protected void setCurEntry(DramaEntry dramaEntry) {
        super.setCurEntry(dramaEntry);
        //判断是否可以播放
        if (canPlay(dramaEntry, true)) {
            resumePlay();
        }
    }

    /**
     * Hides the ICP label after a 5-second timer on the main thread. bindToLifecycle drops the
     * timer if the activity is destroyed first.
     */
    private void countDownICP() {
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        viewBinding.tvIcp.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Playback resumes only if the dialog was actually showing; the reference is dropped in both
     * cases.
     */
    private void closeScoreDlg() {
        if (ratingDialog != null) {
            if (ratingDialog.isShow()) {
                ratingDialog.dismiss();
                resumePlay();
            }
            ratingDialog = null;
        }
    }

    /**
     * 评分弹框
     */
    private void showRatingDlg(LocalWatchHistory history) {
        // Does nothing in teen mode, without a loaded detail, or when the watch history belongs to
        // another drama.
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }
        if (dramaDetail == null) {
            return;
        }
        if (!TextUtils.equals(dramaDetail.getDramaId(), history.getDramaId())) {
            return;
        }

        //已经评过分，则只记录已显示
        if (dramaDetail.getScored() == 1) {
            if (history.getHasShowScore() == 0) {
                history.setHasShowScore(1);
                JukuDbHelper.getInstance()
                        .saveLocalWatchHistory(history);
            }
            return;
        }

        //同步数据库
        history.setHasShowScore(1);
        JukuDbHelper.getInstance().saveLocalWatchHistory(history);

        ratingDialog = ScoreDramaDlg.newInstance(dramaDetail.getDramaId());
        ratingDialog.showSingleDialog(getSupportFragmentManager());
        // Playback pauses while the dialog is open. A true result marks the drama as scored and
        // stores it in DataManager, where onResume picks it up, and dismissing the dialog resumes
        // playback.
        pausePlay();
        ratingDialog.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    dramaDetail.setScored(1);
                    DataManager.getInstance().setCurDramaDetail(dramaDetail);
                }
            }
        });
        ratingDialog.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                resumePlay();
            }
        });

    }

    @Override
    protected View getClearScreenGuide() {
        // Returns null until the view binding exists; callers such as setClearScreen check for
        // null.
        if (viewBinding == null) {
            return null;
        }
        return viewBinding.clearScreenGuide;
    }

    @Override
    protected void initView() {
        //由于有转场动画，所以需要预先显示封面图
        if (getIntent().hasExtra("key_drama_thumb")) {
            if (!hasPrepared) {
                ImageLoaderHelper.loadImage(this, getIntent().getStringExtra("key_drama_thumb"),
                        viewBinding.cover, 0);
                viewBinding.cover.setVisibility(View.VISIBLE);
                //转场动画结束后，隐藏封面图
                getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        viewBinding.cover.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {
                        viewBinding.cover.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTransitionPause(Transition transition) {
                        viewBinding.cover.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
                Logger.d("TUIRecordLayer", "VISIBLE!!!!!");
                viewBinding.cover.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.cover.setVisibility(View.GONE);
                        Logger.d("TUIRecordLayer", "postDelayed");

                    }
                }, 500);
            }
        }
        getWindow().setNavigationBarColor(Color.BLACK);
        // Starts the load-time measurement that the data-model setters log against.
        statisticsTime = System.currentTimeMillis();

        StatusBarUtil.setDarkMode(this);

        //视频播放控件初始化
        initVideoView();

        //初始化集数
        initData(getIntent());

    }

    @Override
    protected void resizeScreen(boolean enterLandscape) {
        super.resizeScreen(enterLandscape);

        if (enterLandscape) {
            showRightSide(null, false);
        }

        setScreenSize(enterLandscape);

        //没有评论或选集可关闭时，才通知视频调整大小
        if (closeCommentDlg(true)) {
        } else if (closeChooseEpisode(true)) {
        } else {
            notifyExtInfoChange(
                    videoDataManager.getCurrentIndex(),
                    "tui_key_resize_video",
                    true
            );
        }

        closeSetting();
        closeScoreDlg();
    }

    /**
     * With split true, both sides get half the screen width; on a 2000-pixel-wide screen each side
     * is 1000. Otherwise the left side takes the full width and the right side gets width 0 and is
     * hidden.
     */
    private void setScreenSize(boolean split) {

        if (split) {
            viewBinding.leftSide.getLayoutParams().width = DensityUtils.getScreenWidth(this) / 2;
            viewBinding.rightSide.getLayoutParams().width = DensityUtils.getScreenWidth(this) / 2;
            viewBinding.rightSide.setVisibility(View.VISIBLE);
        } else {
            viewBinding.leftSide.getLayoutParams().width = DensityUtils.getScreenWidth(this);
            viewBinding.rightSide.getLayoutParams().width = 0;
            viewBinding.rightSide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);

        // Without a detail, it is fetched first; otherwise the existing detail is applied
        // directly.
        if (dramaDetail == null) {
            //去获取详情
            getDetail();
        } else {
            //设置详情
            setDetail(dramaDetail);
        }


    }

    /**
     * 设置是否订阅
     */
    private void setSubscribe(int isSubscribed) {
        // Does nothing without a detail. Otherwise it stores the value on the detail and pushes it
        // to the current page under tui_key_subscribe.
        if (dramaDetail == null) {
            return;
        }
        dramaDetail.setSubscribed(isSubscribed);
        notifyExtInfoChange(
                videoDataManager.getCurrentIndex(),
                "tui_key_subscribe",
                dramaDetail.getSubscribed()
        );
    }

    @Override
    protected void getEntry(final int targetEntryNum, final boolean togo) {
        // Restarts the load timer, then requests one page of FIRST_EPSIDO_PAGE_COUNT episodes. The
        // page number comes from UiUtils.getFirstEpsidoPage(targetEntryNum).
        statisticsTime = System.currentTimeMillis();

        CommonNetApi.getInstance()
                .getDramaEntries(lifecycleProvider,
                        UiUtils.getFirstEpsidoPage(targetEntryNum),
                        ConstUtils.FIRST_EPSIDO_PAGE_COUNT,
                        dramaId,
                        new RxSubscriber<List<DramaEntry>>() {
                            @Override
                            public void onNext(final List<DramaEntry> dramaEntries) {
                                // The response may arrive after the view binding has been
                                // released, so it returns early in that case. Otherwise
                                // setDataModels is posted to the video view's queue.
                                if (viewBinding == null) {
                                    return;
                                }
                                viewBinding.videoView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setDataModels(dramaEntries, targetEntryNum);
                                    }
                                });
                            }
                        });
    }

    @Override
    protected void resumePlay() {
        // Resumes the view and sets tui_key_should_play to true on the current page. pausePlay
        // only sets that flag to false and does not call pause on the view.
        viewBinding.videoView.resume();
        notifyExtInfoChange(
                videoDataManager.getCurrentIndex(),
                "tui_key_should_play",
                true
        );
    }

    @Override
    protected void onSeekTo(long position) {
        // Seeking is not done on the view; the target position is handed to the current page's
        // layers under tui_key_seek_to.
        notifyExtInfoChange(
                videoDataManager.getCurrentIndex(),
                "tui_key_seek_to",
                position
        );
    }

    private void pausePlay() {
        notifyExtInfoChange(
                videoDataManager.getCurrentIndex(),
                "tui_key_should_play",
                false
        );
    }

    /**
     * 转换成TUIVideoSource对象
     */
    private TUIVideoSource getVideoSource(DramaEntry dramaEntry) {
        // Resets the start position to 0. setDataModels and appendDataModels set the target
        // episode's position only after this call, so the reset does not undo it.
        dramaEntry.setStartPos(0);
        //如果集数本身没有封面图，则使用短剧的封面图
        String thumbnail = TextUtils.isEmpty(dramaEntry.getThumbnail())
                ? dramaDetail.getThumbnail()
                : dramaEntry.getThumbnail();
        dramaEntry.setThumbnail(thumbnail);

        //设置数据
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("tui_key_entry", dramaEntry);

        // Track record of type 0 stored next to the entry under tui_key_track; trackDramaSpeed is
        // later given the data manager that holds these sources.
        DramaTrackInfo trackInfo = new DramaTrackInfo();
        trackInfo.setTrackType(0);
        trackInfo.setDramaId(dramaId);
        trackInfo.setDramaTitle(dramaDetail.getTitle());

        trackInfo.setEntryTitle(dramaEntry.getTitle());
        trackInfo.setEntryNum(dramaEntry.getEntryNum());

        extInfo.put("tui_key_track", trackInfo);
        return VideoHelper.getTUIVideoSource(dramaEntry.getThumbnail(), dramaEntry, extInfo);
    }

    /**
     * Reverses getVideoSource by reading the entry stored under tui_key_entry. The cast assumes
     * the source was built by getVideoSource.
     */
    private DramaEntry getEntryFromSource(TUIPlaySource source) {
        Map<String, Object> extInfo = (Map<String, Object>) source.getExtInfo();
        return (DramaEntry) extInfo.get("tui_key_entry");
    }

    private void showCommentDialog(DramaEntry entry) {
        //flat设备打开评论页，否则显示评论fragment
        if (dramaDetail != null && AppConfig.getInstance().isScreenFlat(this)) {
            ARouter.getInstance().build("/drama/DramaCommentActivity")
                    .withParcelable("key_drama_detail", dramaDetail)
                    .withString("key_entry_id", entry.getEntryId())
                    .navigation();
        } else {
            showCommentFragment(entry);
        }
    }

    private void showShare(DramaEntry entry) {
        shareQrCodeDialog = DramaShareQrCodeDialogFragment.newInstance(dramaDetail, entry);
        shareQrCodeDialog.showSingleDialog(getSupportFragmentManager());
    }

    /**
     * Dismisses the share dialog only if it is showing, and always drops the reference.
     */
    private void closeShare() {
        if (shareQrCodeDialog != null && shareQrCodeDialog.isShow()) {
            shareQrCodeDialog.dismiss();
        }
        shareQrCodeDialog = null;
    }

    /**
     * 显示设置
     */
    private void showSetting() {
        // Only one settings dialog is opened at a time; it starts with the current speed.
        if (isSettingOpen()) {
            return;
        }
        videoSettingDialog = VideoSettingDialog.newInstance(speed);
        videoSettingDialog.showSingleDialog(getSupportFragmentManager());
        videoSettingDialog.setCallback(new VideoSettingDialog.ICallback() {
            @Override
            public void onSelect(ResolutionInfo resolutionInfo) {
                changeBitrateByUser(true);
                // The resolution is sent as a pixel count, for example 1920*1080 = 2073600, and
                // the choice is marked as the user's own.
                int bitrate = resolutionInfo.getWidth() * resolutionInfo.getHeight();
                viewBinding.videoView.switchResolution(bitrate, -1);
                Logger.d("TUIRecordLayer", "集数" + getCurEntry().getEntryNum() + ":switchResolution GLOBAL, w=" + resolutionInfo.getWidth() + ", h=" + resolutionInfo.getHeight());


                showToast("切换中，请稍后", null);
            }

            @Override
            public void onSelect(float value) {
                changeSpeed(value);
            }

            @Override
            public void onSmallWindow(boolean isOpen) {
                //需要做小窗播放的逻辑
                if (isOpen) {
                    // Request code 100 matches the code handled in onActivityResult, which updates
                    // the dialog's PiP checkbox after the user returns from the overlay permission
                    // screen.
                    if (PermissionUtils.checkFloatPermission(DramaPortraitActivity.this)) {
                        showToast("已开启小窗播放", null);
                    } else {
                        //打开悬浮窗权限，用户手动操作
                        PermissionUtils.requestSettingCanDrawOverlays(DramaPortraitActivity.this, 100);
                    }
                } else {
                    showToast("已关闭小窗播放", null);
                }
            }
        });
        // The page stays in clear-screen mode while settings are open, and the dismiss listener
        // below turns it off again.
        notifyExtInfoChange(
                videoDataManager.getCurrentIndex(),
                "tui_key_clear_screen",
                true
        );

        //关闭设置后恢复非清屏
        videoSettingDialog.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                notifyExtInfoChange(
                        videoDataManager.getCurrentIndex(),
                        "tui_key_clear_screen",
                        false
                );
            }
        });
    }

    /**
     * Stores the speed on both the field and the detail, so onPageChanged and the detail keep it.
     * It then pushes the speed to the current page, records it for analytics and shows a toast
     * such as 1.5倍.
     */
    private void changeSpeed(float value) {
        speed = value;
        dramaDetail.setSpeed(speed);
        notifyExtInfoChange(
                videoDataManager.getCurrentIndex(),
                "tui_key_speed",
                speed
        );
        VideoHelper.trackDramaSpeed(videoDataManager);
        showToast("已切换至", value + "倍");
    }

    @Override
    public boolean isSettingOpen() {
        return videoSettingDialog != null && videoSettingDialog.isShow();
    }

    @Override
    public void setSubscribeForDetailPage(int isSubscribed) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DramaDetailPortraitFragment.class.getName());
        if (fragment != null) {
            ((DramaDetailPortraitFragment) fragment).setSubscribe(isSubscribed);
        }
    }

    @Override
    public void onPlayPrepare() {
        Logger.d("TUIRecordLayer", "viewBinding.cover.setVisibility(View.GONE)");
        hasPrepared = true;
        viewBinding.cover.post(new Runnable() {
            @Override
            public void run() {
                viewBinding.cover.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showToast(String mainText, String subText) {
        viewBinding.toast.setVisibility(View.VISIBLE);
        viewBinding.toast.setContent(mainText, subText, lifecycleProvider, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean done) {
                if (viewBinding == null || viewBinding.toast == null) {
                    return;
                }
                viewBinding.toast.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 只有平板或折叠屏才会显示右侧的fragment
     *
     * @param data key_data 传演员信息或标签，bundle_type 决定使用哪个fragment
     * @param push 为true时替换当前的fragment
     */
    @Override
    public void showRightSide(Map<String, Object> data, boolean push) {
        //只有折叠机或平板才需要显示右侧栏目
        if (!AppConfig.getInstance().isScreenFlat(this)) {
            return;
        }

        //默认显示短剧详情页
        Fragment fragment = null;
        String className = DramaDetailPortraitFragment.class.getName();

        // With no data, the detail fragment is shown. Unless push is set, nothing happens when the
        // detail fragment already shows the same drama id.
        if (data == null) {
            //如果已经显示同一个短剧的详情页，则不需要再次显示
            if (!push) {
                Fragment curFragment = getSupportFragmentManager().findFragmentByTag(className);
                if (curFragment != null) {
                    if (TextUtils.equals(((DramaDetailPortraitFragment) curFragment)
                            .getDramaDetail().getDramaId(), dramaDetail.getDramaId())) {
                        return;
                    }
                }
            }

            fragment = DramaDetailPortraitFragment.newInstance(dramaDetail);
            ((DramaDetailPortraitFragment) fragment).setCallback(new DramaDetailPortraitFragment.ICallback() {
                // Continuing from the detail pane clears the paused flag and resumes if shouldPlay
                // allows it. Subscribing there updates the current page and any open episode
                // chooser.
                @Override
                public void goOnToPlay() {
                    dramaDetail.setPaused(false);
                    if (shouldPlay(getCurEntry(), true)) {
                        resumePlay();
                    }
                }

                @Override
                public void onSubscribe(int isSubscribe) {
                    setSubscribe(isSubscribe);
                    Fragment curFragment = getSupportFragmentManager().findFragmentByTag(DramaPortraitEpisodeFragment.class.getName());
                    if (curFragment != null) {
                        ((DramaPortraitEpisodeFragment) curFragment).setSubscribe(isSubscribe);
                    }
                }
            });
        } else if (data.containsKey("key_data")) {
            //传实体类的情况，目前有演员信息的详情和标签下的短剧
            Object object = data.get("key_data");
            // If an actor pane already shows the same actor, nothing happens. If it shows another
            // actor, it is updated in place instead of a second fragment being added.
            if (object instanceof ActorInfo) {
                ActorInfo info = (ActorInfo) object;
                className = PerformerDetailFragment.class.getName();
                UiUtils.clearTopFragment(getSupportFragmentManager(), className,
                        DramaDetailPortraitFragment.class.getName());
                //判断fragment是否已经存在
                Fragment curFragment = getSupportFragmentManager().findFragmentByTag(className);
                if (curFragment != null) {
                    if (TextUtils.equals(((PerformerDetailFragment) curFragment).getActorId(),
                            info.getActorId())) {
                        return;
                    }
                    ((PerformerDetailFragment) curFragment).setActorInfo(info);
                    return;
                }
                fragment = PerformerDetailFragment.newInstance(info, true);
            } else if (object instanceof DramaTag) {
                // A tag pane reuses an existing fragment in the same way. A new tag list also
                // turns the right pane light gray, and its back observer closes it.
                DramaTag tag = (DramaTag) object;
                className = TagDramasFragment.class.getName();
                UiUtils.clearTopFragment(getSupportFragmentManager(), className,
                        DramaDetailPortraitFragment.class.getName());
                //判断fragment是否已经存在
                Fragment curFragment = getSupportFragmentManager().findFragmentByTag(className);
                if (curFragment != null) {
                    //如果是同一个标签下的短剧列表，则不需要做处理
                    if (TextUtils.equals(((TagDramasFragment) curFragment).getTagId(),
                            tag.getTagId())) {
                        return;
                    }
                    ((TagDramasFragment) curFragment).setData(tag.getName(), tag.getTagId());
                    return;
                }
                fragment = TagDramasFragment.newInstance(
                        tag.getName(), tag.getTagId(), true);
                viewBinding.rightSide.setBackgroundColor(
                        ContextCompat.getColor(this, R.color.bg_light_gray)
                );

                //用于标签短剧列表关闭
                ((TagDramasFragment) fragment).setBackObserver(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        closeFragment(getSupportFragmentManager().beginTransaction(),
                                TagDramasFragment.class.getName());
                    }
                });
            }
        } else if (data.containsKey("bundle_type")) {
            // Comment requests reuse an existing right-hand comment list by switching its entry
            // id. A new list forwards new-comment callbacks to notifyNewComment.
            if (data.get("bundle_type") == ConstUtils.Command.COMMENT) {
                String entryId = (String) data.get("key_entry_id");
                className = DramaCommentFragment.class.getName();
                UiUtils.clearTopFragment(getSupportFragmentManager(), className,
                        DramaDetailPortraitFragment.class.getName());

                Fragment curFragment = getSupportFragmentManager().findFragmentByTag(className);
                //判断fragment是否已经存在
                if (curFragment != null) {
                    //设置集数
                    ((DramaCommentFragment) curFragment).setEntryId(entryId);
                    return;
                }
                fragment = DramaCommentFragment.newInstance(dramaDetail, entryId);

                ((DramaCommentFragment) fragment).setCallback(new CommentHelper.Callback() {
                    @Override
                    public void onPostComment(String entryId) {

                    }

                    @Override
                    public void onNewComment(String entryId) {
                        notifyNewComment(entryId);
                    }

                    @Override
                    public void onCommentNumChange(int cnt) {

                    }
                });
            }
        }

        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setReorderingAllowed(true);

        // Actor, tag and comment panes are added on top of the detail fragment. The detail
        // fragment, or any push request, replaces the container's contents.
        if (!TextUtils.equals(className, DramaDetailPortraitFragment.class.getName()) && !push) {
            transaction.add(com.elrivia.juku.moduledrama.R.id.right_side, fragment, className);
        } else {
            transaction.replace(com.elrivia.juku.moduledrama.R.id.right_side, fragment, className);
        }
        transaction.commit();
        // Always splits the screen here, because the method only reaches this point on a flat
        // screen.
        setScreenSize(AppConfig.getInstance().isScreenFlat(this));
    }

    private void closeSetting() {
        // Dismisses the settings dialog only if it is showing, and always clears the field so
        // isSettingOpen returns false.
        if (isSettingOpen()) {
            videoSettingDialog.dismiss();
        }
        videoSettingDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRecordWatchCnt event) {
        // Records watch time with the current drama's tags.
        RecordHelper.recordWatchCnt(lifecycleProvider, dramaDetail.getTags(), event.getDramaEntry(), event.getWatchTime(), false, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseCommentFragment event) {
        // Closes the right-hand comment list on flat screens and the bottom comment fragment
        // otherwise.
        if (AppConfig.getInstance().isScreenFlat(this)) {
            closeCommentFragment();
        } else {
            closeCommentDlg(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseEpisodeFragment event) {
        closeChooseEpisode(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseScoreDrama event) {
        closeScoreDlg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventScoreDrama event) {
        // Ignores rating requests for other dramas.
        if (TextUtils.equals(event.getLocalWatchHistory().getDramaId(), dramaId)) {
            showRatingDlg(event.getLocalWatchHistory());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinishPlayerActivity event) {
        finish();
    }

    /**
     * Jumps only when the episode is already loaded and returns whether it did. Example: with
     * positionMap {3→0, 4→1, 5→2}, selecting episode 5 sets currentPosition to 2 and plays it;
     * selecting 8 returns false.
     */
    private boolean canScrollToPosition(int targetEntryNum) {
        if (positionMap.containsKey(targetEntryNum)) {

            currentPosition = positionMap.get(targetEntryNum);

            startPlayIndex();
            //存一下当前的
            setCurEntryNum(targetEntryNum);
        } else {
            return false;
        }
        return true;
    }

    private void startPlayIndex() {
        // The jump is posted, so currentPosition is read when the runnable runs, after any data
        // change in the same pass. Any open comment list is closed at the same time.
        viewBinding.videoView.post(new Runnable() {
            @Override
            public void run() {
                viewBinding.videoView.startPlayIndex(currentPosition, false);
                closeCommentFragment();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWatchVipAd event) {
        // Unlike onResume, this sends SHOW_BUT_WAIT_FOR_END when the current entry needs the VIP
        // ad.
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_watch_vip_ad", shouldShowVip(getCurEntry())
                ? VideoConsts.WATCH_AD_TYPE.SHOW_BUT_WAIT_FOR_END
                : VideoConsts.WATCH_AD_TYPE.HIDE
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowRightSide event) {
        // Wraps the event's object under key_data, where showRightSide picks the actor or tag pane
        // by its type.
        Map<String, Object> map = new HashMap<>();
        map.put("key_data", event.getObject());
        showRightSide(map, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventClosePerformerDetail event) {
        closeFragment(getSupportFragmentManager().beginTransaction(),
                PerformerDetailFragment.class.getName());
    }

    @Override
    protected void onSelectEntry(DramaEntry dramaEntry) {
        Logger.d(TAG,"onSelectEntry:" + dramaEntry.getEntryNum());

        // Clears any ad pause, then jumps directly if the episode is loaded, or fetches the full
        // list with togo set so the player moves to it once loaded.
        isPauseByAd = false;
        if (!canScrollToPosition(dramaEntry.getEntryNum())) {
            getAllEntry(dramaEntry.getEntryNum(), true);
        }
    }

    /**
     * 获取全部集数，已展示的集数之前的插入头部，之后的追加到尾部
     */
    private void getAllEntry(final int targetEntryNum,
                             final boolean togo) {

        // Requests page 1 with a size of dramaDetail.getCurEntryNum(), so a single response covers
        // every episode up to that number. An empty view gets a full replace; otherwise the
        // response is merged at both ends.
        CommonNetApi.getInstance()
                .getDramaEntries(lifecycleProvider,
                        1,
                        dramaDetail.getCurEntryNum(),
                        dramaId,
                        new RxSubscriber<List<DramaEntry>>() {
                            @Override
                            public void onNext(final List<DramaEntry> dramaEntries) {
                                try {
                                    viewBinding.videoView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (videoDataManager.getCurrentDataCount() == 0) {
                                                setDataModels(dramaEntries, targetEntryNum);
                                            } else {
                                                appendDataModels(dramaEntries, targetEntryNum, togo);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Replaces every page. Example: entries 11–20 with target 13 map 11→0 through 20→9 and set
     * currentPosition to 2. The target's start position comes from getRecord's watch time, or 0
     * without a record; if the target is absent, currentPosition keeps its old value.
     */
    private void setDataModels(List<DramaEntry> dramaEntries, int targetEntryNum) {
        positionMap.clear();

        List<TUIVideoSource> videoSources = new ArrayList<>();
        int position = 0;
        for (DramaEntry entry : dramaEntries) {
            DataManager.getInstance().addToEntryMap(dramaId, entry);
            videoSources.add(getVideoSource(entry));
            positionMap.put(entry.getEntryNum(), position);
            if (entry.getEntryNum() == targetEntryNum) {
                EntryRecord record = getRecord(targetEntryNum);
                entry.setStartPos(record == null ? 0 : record.getWatchTime());
                currentPosition = position;
            }
            position++;
        }
        viewBinding.videoView.setModels(videoSources);

        startPlayIndex();

        setCurEntryNum(targetEntryNum);

        Logger.d("TUIRecordLayer", "获取10集并设置数据的时间：" + (System.currentTimeMillis() - statisticsTime));
    }

    /**
     * Merges the full list around the loaded range. Example: with pages for episodes 5–14 and a
     * response of 1–20, episodes 1–4 go to the head, 15–20 to the tail, and 5–14 are skipped.
     * positionMap indexes every entry in the response, such as 7→6, which matches the final page
     * order when the loaded pages form one contiguous run inside the response.
     */
    private synchronized void appendDataModels(List<DramaEntry> dramaEntries, int targetEntryNum, boolean togo) {
        positionMap.clear();

        List<TUIVideoSource> headPlaySources = new ArrayList<>();
        List<TUIVideoSource> tailPlaySource = new ArrayList<>();

        int minEntryNum = getEntryFromSource(
                videoDataManager.getDataByPageIndex(0)
        ).getEntryNum();

        int maxEntryNum = getEntryFromSource(
                videoDataManager.getDataByPageIndex(videoDataManager.getCurrentDataCount() - 1)
        ).getEntryNum();

        int position = 0;

        for (DramaEntry entry : dramaEntries) {
            if (entry.getEntryNum() < minEntryNum) {
                DataManager.getInstance().addToEntryMap(dramaId, entry);
                headPlaySources.add(getVideoSource(entry));
            } else if (entry.getEntryNum() > maxEntryNum) {
                DataManager.getInstance().addToEntryMap(dramaId, entry);
                tailPlaySource.add(getVideoSource(entry));
            }

            // Only when togo is set does the target get its saved start position and become the
            // jump position.
            if (togo && entry.getEntryNum() == targetEntryNum) {
                EntryRecord record = getRecord(targetEntryNum);
                entry.setStartPos(record == null ? 0 : record.getWatchTime());
                currentPosition = position;
            }
            positionMap.put(entry.getEntryNum(), position);

            position += 1;
        }

        // Earlier episodes are inserted at index 0 through the data manager, and later ones are
        // appended through the view.
        if (!headPlaySources.isEmpty()) {
            videoDataManager.addRangeData(headPlaySources, 0);
        }
        if (!tailPlaySource.isEmpty()) {
            viewBinding.videoView.appendModels(tailPlaySource);
        }

        if (togo) {
            startPlayIndex();

            setCurEntryNum(targetEntryNum);
        }

        Logger.d("TUIRecordLayer", "获取全集并设置数据：" + (System.currentTimeMillis() - statisticsTime));
    }

    @Override
    protected View getCenterProgressBar() {
        return viewBinding.progressCenter;
    }

    /**
     * 更新额外信息
     */
    public void notifyExtInfoChange(int currentIndex, String key, Object value) {
        // Indices outside the loaded range, such as -1 or any index when no pages exist, are
        // ignored. Otherwise the key is written into that page's ext map, and setExtInfoAndNotify
        // tells the page's layers about it.
        if (currentIndex >= 0 && currentIndex < videoDataManager.getCurrentDataCount()) {
            TUIPlaySource source = videoDataManager.getDataByPageIndex(currentIndex);
            Map<String, Object> extInfo = source != null && source.getExtInfo() != null
                    ? (Map<String, Object>) source.getExtInfo()
                    : null;

            extInfo.put(key, value);
            source.setExtInfoAndNotify(extInfo);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, and not its auto-repeats, closes the episode chooser first, then
        // the comment fragment. The press is consumed when either one was open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (closeChooseEpisode(false)) {
                return true;
            } else if (closeCommentDlg(false)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes every dialog, popup and bottom fragment this activity can open, except the right-pane
     * fragments.
     */
    private void closeDlg() {
        closeCommentDlg(false);
        closeChooseEpisode(false);
        closeScoreDlg();
        closeSetting();
        closeSpeedPopup();
        closeShare();

    }

    @Override
    public DramaDetail getDramaDetail() {
        return dramaDetail;
    }

    @Override
    public void setClearScreen(boolean isClear) {
        this.isClearScreen = isClear;
        closeSpeedPopup();

        if(getClearScreenGuide() != null){
            getClearScreenGuide().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isClearScreen() {
        return isClearScreen;
    }

    @Override
    public void setSpeed(View view) {
        // The popup is created once and reused, and its callback dismisses it before applying the
        // speed. The x offset centers it under the anchor and shifts it 10dp left: a 300-pixel
        // popup under a 100-pixel view gives -150 + 50 - 10dp. It is also raised 8dp.
        if (setSpeedPopupFromTop == null) {
            setSpeedPopupFromTop = new SetSpeedPopupFromTop(DramaPortraitActivity.this, new Observer<Float>() {
                @Override
                public void onChanged(Float value) {
                    setSpeedPopupFromTop.dismiss();
                    changeSpeed(value);
                }
            });
        }

        setSpeedPopupFromTop.setSpeed(speed);
        setSpeedPopupFromTop.showAsDropDown(view,
                -setSpeedPopupFromTop.getCalWidth(getBaseContext()) / 2 + view.getWidth() / 2 - DensityUtils.dp2px(getBaseContext(), 10),
                -DensityUtils.dp2px(getBaseContext(), 8)
        );
    }

    @Override
    public boolean isDisableScreenShot() {
        return true;
    }

    /**
     * 展示各种Dlg
     */
    @Override
    public void showDlg(ConstUtils.Command command, DramaEntry entry) {
        switch (command) {
            case CHOOSE_EPISODE:
                showChooseEpisode();
                notifyExtInfoChange(
                        videoDataManager.getCurrentIndex(),
                        "tui_key_change_video_size_for_choose_episode",
                        true
                );
                break;
            case SHARE:
                showShare(entry);
                break;
            case COMMENT:
                showCommentDialog(entry);
                break;
            case SHOP_LIST:
                // With no goods cached for the entry nothing happens. Several items open the list
                // fragment, and otherwise the first item is opened directly in the shopping app.
                if (!goodsMap.containsKey(entry.getEntryId())) {
                    return;
                }
                List<GoodItem> goodItems = goodsMap.get(entry.getEntryId());
                if (goodItems.size() > 1) {
                    showGoodListFragment(com.elrivia.juku.moduledrama.R.id.container, entry.getEntryId());
                } else {
                    MarketUtils.launchToShopping(this, goodItems.get(0));
                }

                break;
            case SETTING:
                showSetting();
                break;
            default:
                break;
        }

    }


    @Override
    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    @Override
    public void onPlayEnd(DramaEntry dramaEntry) {

        //结束是一个页面通知，因此要过滤掉已经显示了其他页面的情况
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }

        closeCommentFragment();
        closeCommentDlg(false);
        closeChooseEpisode(false);
        closeSpeedPopup();
        closeShare();

        //如果当前集数超过总的集数，则应该默认显示下一个短剧的集数
        if (getCurEntryNum() + 1 <= dramaDetail.getCurEntryNum()) {
            viewBinding.videoView.startPlayIndex(currentPosition + 1, false);

            //然后选集，用于显示
            EventBus.getDefault().post(new EventChangeEpsido(dramaId,
                    getCurEntryNum() + 1));


        } else if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.videoView.startPlayIndex(0, false);
        } else {
            getNextDrama();
        }
    }

    @Override
    public boolean shouldPlay(DramaEntry entry, boolean hasPrepared) {
        return canPlay(entry, hasPrepared);
    }

    @Override
    public boolean shouldShowVip(DramaEntry entry) {
        return shouldShowVipAd(entry);
    }

    @Override
    public void showAdOnPause() {
        super.showAdOnPause();
    }

    @Override
    public void setPauseByAd(boolean isPauseByAd) {
        this.isPauseByAd = isPauseByAd;
    }

    @Override
    public void setGoodView(ShopViewInDrama shopViewInDrama, boolean isShow, String entryId, boolean isPlaying) {
        if (isShow) {
            showGoodView(entryId, shopViewInDrama, isPlaying);
        } else {
            hideGoodView(shopViewInDrama);
        }

    }

    @Override
    public boolean hasGoodInfos(String entryId, String videoId) {
        if (AppConfig.getInstance().isOnTeenMode()) {
            return false;
        }

        if (goodsMap.containsKey(entryId)) {
            List list = goodsMap.get(entryId);
            if (list == null || list.isEmpty()) {
                return false;
            } else {
                return true;
            }
        }

        CommonNetApi.getInstance().getDramaGoods(lifecycleProvider,
                dramaId, entryId, new RxSubscriber<DramaGoodInfo>() {
                    @Override
                    public void onNext(DramaGoodInfo dramaGoodInfo) {
                        if (dramaGoodInfo == null) {
                            return;
                        }
                        goodsMap.put(dramaGoodInfo.getEntryId(), dramaGoodInfo.getGoodsItems());

                        if (getCurEntry() != null
                                && TextUtils.equals(dramaGoodInfo.getEntryId(), getCurEntry().getEntryId())) {
                            notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_show_goods", true);
                        }
                    }
                });

        return false;
    }

    @Override
    public boolean isPlayingWithLandscape() {
        return isPlayingWithLandscape;
    }

    @Override
    public void resetLandscapeData() {
        landscapeEntryNum = -1;
        landscapeTime = -1;
        isPlayingWithLandscape = true;
    }

    @Override
    public void trackSpeed() {
        VideoHelper.trackDramaSpeed(videoDataManager);
    }

    @Override
    public void setEntryNum(int entryNum) {
        viewBinding.tvEntryNum.setText(String.format(getString(R.string.set_num),
                entryNum));
    }

    @Override
    protected boolean isLandscape() {
        return false;
    }

    @Override
    protected boolean isPortrait() {
        return true;
    }

    /**
     * Only one bottom comment fragment is shown at a time; a null entry gives an empty entry id.
     */
    protected void showCommentFragment(DramaEntry entry) {
        String className = DramaPortraitCommentFragment.class.getName();

        Fragment curFragment = getSupportFragmentManager().findFragmentByTag(className);
        if (curFragment != null) {
            return;
        }
        DramaPortraitCommentFragment fragment = DramaPortraitCommentFragment.newInstance(dramaId,
                entry == null ? "" : entry.getEntryId());
        showFragment(getSupportFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.container, fragment, className);
        fragment.setCallback(new CommentHelper.Callback() {
            @Override
            public void onPostComment(String entryId) {

            }

            @Override
            public void onNewComment(String entryId) {
                notifyNewComment(entryId);
            }

            @Override
            public void onCommentNumChange(int cnt) {

            }
        });
    }

    /**
     * 关闭评论
     *
     * @return 关闭返回成功，不然不需要进行后续操作
     */
    protected boolean closeCommentDlg(boolean currentIsLandscape) {
        if (closeFragment(getSupportFragmentManager().beginTransaction(), DramaPortraitCommentFragment.class.getName())) {
            notifyExtInfoChange(
                    videoDataManager.getCurrentIndex(),
                    "tui_key_resize_video",
                    currentIsLandscape
            );
            return true;
        }
        return false;
    }

    /**
     * 关闭右侧的评论列表，关闭后重新显示详情页
     */
    protected void closeCommentFragment() {
        // After the right-hand comment list closes, the detail pane is shown again.
        if (closeFragment(getSupportFragmentManager().beginTransaction(), DramaCommentFragment.class.getName())) {
            showRightSide(null, false);
        }
    }

    protected void showChooseEpisode() {
        if (dramaDetail == null) {
            return;
        }
        String className = DramaPortraitEpisodeFragment.class.getName();

        Fragment curFragment = getSupportFragmentManager().findFragmentByTag(className);
        if (curFragment != null) {
            return;
        }
        DramaPortraitEpisodeFragment fragment = DramaPortraitEpisodeFragment.newInstance(dramaDetail);
        // Subscribe changes made in the chooser are turned into 1 or 0 and pushed to both the
        // current page and the detail pane.
        fragment.setSubscribeObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setSubscribe(aBoolean ? 1 : 0);
                setSubscribeForDetailPage(aBoolean ? 1 : 0);
            }
        });
        showFragment(getSupportFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.container, fragment,
                className);
    }

    private void closeSpeedPopup() {
        if (setSpeedPopupFromTop != null && setSpeedPopupFromTop.isShowing()) {
            setSpeedPopupFromTop.dismiss();
        }
    }

    /**
     * 关闭用户选集
     */
    protected boolean closeChooseEpisode(boolean currentIsLandscape) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // The episode chooser leaves with a slide-down exit animation.
        transaction.setCustomAnimations(0, R.anim.dialog_slide_down);

        if (closeFragment(transaction, DramaPortraitEpisodeFragment.class.getName())) {
            notifyExtInfoChange(
                    videoDataManager.getCurrentIndex(),
                    "tui_key_resize_video",
                    currentIsLandscape
            );
            return true;
        }
        return false;
    }

    @Override
    protected boolean closeGoodListFragment() {
        // Playback resumes only if a goods list was actually closed and canPlay allows it.
        if(super.closeGoodListFragment()){
            if(canPlay(getCurEntry(), true)){
                resumePlay();
            }
            return true;
        }
        return false;
    }

    private void closeAd() {
        viewBinding.bottomAd.removeAllViews();
        viewBinding.bottomAd.setVisibility(View.GONE);
        // Removes the bottom ad views and gives the video container a 20dp bottom padding.
        viewBinding.containerVideo.setPadding(0, 0, 0, DensityUtils.dp2px(this, 20f));
    }

    /**
     * 由onActivityResult通知刷新页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 refreshes the detail pane with push set, which replaces the pane whatever
        // the result code is. The other branches only run on RESULT_OK.
        if (requestCode == 1001) {
            showRightSide(null, true);
        }
        if (resultCode == RESULT_OK) {

            isPauseByAd = false;

            if (requestCode == 1001) {
                if (data.hasExtra("key_drama_entry")) {
                    onSelectEntry((DramaEntry) data.getParcelableExtra("key_drama_entry"));
                }

                if (data.hasExtra("key_is_playing")) {
                    dramaDetail.setPaused(false);

                    if (shouldPlay(getCurEntry(), true)) {
                        resumePlay();
                    }
                }
            } else if (requestCode == 100) {
                // The PiP checkbox is ticked only if the background small-window preference is on
                // and overlay permission is now granted.
                if (videoSettingDialog != null && videoSettingDialog.isShow()) {
                    boolean isSuccess = SPUtils.getBoolean("sp_open_small_video_when_app_in_background", false)
                            && PermissionUtils.checkFloatPermission(this.getApplicationContext());
                    videoSettingDialog.setPipCheck(isSuccess);
                }
                showToast("已开启小窗播放", null);
            }
            //全屏返回
            else if (requestCode == 1) {
                // Returning from request 1 copies score and subscription back and keeps the
                // current speed when none is returned. It then either switches episode or, for the
                // same episode with a new position, seeks to that position.
                DramaDetail tempDetail = data.getParcelableExtra("key_drama_detail");
                dramaDetail.setScored(tempDetail.getScored());
                dramaDetail.setSubscribeCnt(tempDetail.getSubscribeCnt());
                dramaDetail.setSubscribed(tempDetail.getSubscribed());
                setSubscribe(tempDetail.getSubscribed());

                speed = data.getFloatExtra("key_speed", speed);
                notifyExtInfoChange(
                        videoDataManager.getCurrentIndex(),
                        "tui_key_speed",
                        speed
                );

                DramaEntry retEntry = data.getParcelableExtra("key_drama_entry");
                long retTime = data.getLongExtra("key_watch_time", 0);

                //尝试将数据存储到缓存当中去
                DataManager.getInstance().addToEntryMap(dramaId, retEntry);

                //不同的话，则需要设置当前播放的集数
                if (retEntry.getEntryNum() != getCurEntry().getEntryNum()) {
                    onSelectEntry(retEntry);
                } else if (getCurEntry().getStartPos() != retTime) {
                    getCurEntry().setStartPos(retTime);
                    notifyExtInfoChange(
                            videoDataManager.getCurrentIndex(),
                            "tui_key_seek_to",
                            retTime
                    );
                }

                // A missing key_is_playing counts as playing; playback resumes only if canPlay
                // also allows it, and otherwise the page is paused.
                isPlayingWithLandscape = data.getBooleanExtra("key_is_playing", true);
                if (isPlayingWithLandscape && canPlay(getCurEntry(), true)) {
                    resumePlay();
                } else {
                    pausePlay();
                }

            }
            //全屏返回
            else if (requestCode == 1000) {

                //resize view
                notifyExtInfoChange(
                        videoDataManager.getCurrentIndex(),
                        "tui_key_render_view",
                        true
                );


                DramaDetail tempDetail = data.getParcelableExtra("key_drama_detail");
                dramaDetail.setScored(tempDetail.getScored());
                dramaDetail.setSubscribeCnt(tempDetail.getSubscribeCnt());
                dramaDetail.setSubscribed(tempDetail.getSubscribed());
                setSubscribe(tempDetail.getSubscribed());

                speed = data.getFloatExtra("key_speed", speed);
                notifyExtInfoChange(
                        videoDataManager.getCurrentIndex(),
                        "tui_key_speed",
                        speed
                );

                DramaEntry entry = data.getParcelableExtra("key_drama_entry");
                landscapeEntryNum = entry.getEntryNum();
                landscapeTime = -1;

                //不同的话，则需要设置当前播放的集数
                if (entry.getEntryNum() != getCurEntry().getEntryNum()) {
                    landscapeTime = data.getFloatExtra("key_watch_time", 0);
                    if (DataManager.getInstance().hasEntry(dramaId, entry.getEntryNum())) {
                        DramaEntry oriEntry = DataManager.getInstance().getEntry(dramaId, entry.getEntryNum());
                        oriEntry.setPraised(entry.getPraised());
                        oriEntry.setPraiseCnt(entry.getPraiseCnt());
                    }
                    onSelectEntry(entry);
                } else if (getCurEntry().getPraised() != entry.getPraised()) {
                    getCurEntry().setPraiseCnt(entry.getPraiseCnt());
                    getCurEntry().setPraised(entry.getPraised());

                    notifyExtInfoChange(
                            videoDataManager.getCurrentIndex(),
                            "tui_key_praised",
                            getCurEntry()
                    );
                }

                isPlayingWithLandscape = data.getBooleanExtra("key_is_playing", true);
                // When the other screen was not playing, its watch position is kept in
                // landscapeTime.
                if (!isPlayingWithLandscape) {
                    landscapeTime = data.getFloatExtra("key_watch_time", 0);
                }
            }
        }
    }

    /**
     * A comment on the current episode increments its count and notifies currentPosition. For any
     * other episode, the cached entry map is searched by id and the page index comes from
     * positionMap. If no cached entry matches, no notification is sent.
     */
    private void notifyNewComment(String entryId) {
        DramaEntry dramaEntry = null;
        int position = 0;

        if (!TextUtils.equals(entryId, getCurEntry().getEntryId())) {
            Map<Integer, DramaEntry> entryMap = DataManager.getInstance().getEntryMap(dramaId);
            for (int key : entryMap.keySet()) {
                DramaEntry temp = entryMap.get(key);
                if (TextUtils.equals(entryId, temp.getEntryId())) {
                    temp.setCommentCnt(temp.getCommentCnt() + 1);
                    position = positionMap.get(temp.getEntryNum());
                    dramaEntry = temp;
                    break;
                }
            }

        } else {
            getCurEntry().setCommentCnt(getCurEntry().getCommentCnt() + 1);
            dramaEntry = getCurEntry();
            position = currentPosition;
        }
        if (dramaEntry != null) {
            notifyExtInfoChange(position, "tui_key_commend", dramaEntry);
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-竖屏播放页";
    }

    @Override
    public void changeBitrateByUser(boolean isBitrateByUser) {
        changeBitrateByUser = isBitrateByUser;
    }

    @Override
    public int getLandscapeEntryNum() {
        return landscapeEntryNum;
    }

    @Override
    public float getLandscapeTime() {
        return landscapeTime;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public long getStatisticsTime() {
        return statisticsTime;
    }

    @Override
    public boolean isChangeBitrateByUser() {
        return changeBitrateByUser;
    }

}
