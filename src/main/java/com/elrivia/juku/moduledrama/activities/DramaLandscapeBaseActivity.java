/*
 * Runs one video player for a drama and keeps the playback state that subclasses only render.
 * initView creates the player and wires listeners. initData then reads speed and detail, and leads
 * through getEntry and toEntry to playEntry, which starts the current entry at watchTime unless
 * the vip ad overlay or canPlay stops it. Progress ticks advance watchTime and curTotalWatchTime;
 * recordHistory writes them out on pause, entry change, entry end and reset, and END moves on
 * through getNextEntry. Dialogs, onPause and the ad overlay pause the player and remember whether
 * to resume, while a 5-second timer hides the controls.
 */
package com.elrivia.juku.moduledrama.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerListener;
import com.elrivia.juku.libcommonfunc.interfaces.ISnapshot;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.video.TencentPlayerImp;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.elrivia.juku.libcommonui.beans.EntryRecord;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaUnableToRateDialog;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.moduledrama.dialogs.DramaLandscapeRatingDialog;
import com.elrivia.juku.moduledrama.events.EventWatchVipAd;
import com.elrivia.juku.moduledrama.widgets.WatchAdLayoutForDrama;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 横屏短剧播放基类：单个播放器 + 进度条 + 手势（单击显隐控制栏、双击暂停/播放、长按倍速、
 * 左侧上下滑亮度、右侧上下滑音量），剧集的获取、播放、切换与观看记录。
 * 界面控件由子类通过 getXxx() 提供，状态变化通过 onPlaying()/onPausing()/... 通知子类。
 */
public abstract class DramaLandscapeBaseActivity<T extends ViewBinding> extends DramaBaseActivity<T> {

    protected static final String TAG = "DramaLandscapeBaseActivity";

    // 长按时的播放倍速
    private static final float SPEED_UP = 2f;
    // 控制栏显示后自动隐藏的时间（秒）
    private static final int HIDE_BTNS_DELAY = 5;

    /**
     * Created in initPlayerControl before initVideo and initData use it; released in onDestroy
     * after the base class has reset data.
     */
    protected IPlayerControl playerControl;

    // 是否已经进入（或去了）横屏
    protected boolean hasGoneLandscape = false;
    // 当前播放倍速
    protected float curSpeed = 1f;
    // 当前剧集播放到的位置（ms）
    protected long watchTime;
    // 上一次同步（记录观看历史）时的播放位置（ms）
    protected long lastWatchTime;
    // 是否正在拖动进度条
    protected boolean isTouchSeekBar = false;
    // 是否正在长按倍速
    protected boolean isLongPress = false;
    // 画面是否已经渲染出来（可截图作为广告遮罩背景）
    protected boolean isSurfaceAvailable = false;

    // 自上次记录后累计的观看时长（ms）
    private long curTotalWatchTime;
    // 已经交给播放器的剧集
    private String playingEntryId;
    // 进入后台 / 弹出评分框前是否在播放
    private boolean isPlayingBeforePause = false;
    /**
     * Set by showDlg only when a dialog was actually shown and playback was running; dissmissDlg
     * reads it once and clears it.
     */
    private boolean isPlayingBeforeDlg = false;

    /**
     * Pending auto-hide timer; non-null only while a countdown has neither fired nor been
     * cancelled.
     */
    private Disposable disposableToFullScreen;

    // 手势：0-未定 1-亮度 2-音量
    private int scrollMode = 0;
    /**
     * Working levels for the current vertical swipe, read when the swipe starts and adjusted by
     * every scroll step: brightness as 0..1, volumePercent as a fraction of the maximum music
     * volume.
     */
    private float brightness;
    private float volumePercent;
    private AudioManager audioManager;

    protected abstract TXCloudVideoView getPlayerView();

    protected abstract SeekBar getSeekBar();

    protected abstract TextView getLeftTime();

    protected abstract TextView getSpeedUpTime();

    /**
     * Called on every progress tick after the watch-time bookkeeping, with duration and position
     * in ms.
     */
    protected abstract void onUpdatePlayProgress(long duration, long curPos, int bufferProgress);

    protected abstract void onPlaying();

    protected abstract void onPausing();

    protected abstract void onBuffering();

    /**
     * @param isPlayClick true-点击了播放（双击画面或点击中间的播放按钮），false-单击画面
     */
    protected abstract void onClick(boolean isPlayClick);

    protected abstract void toFullScreen();

    protected abstract void showBtns();

    protected abstract void hideChange();

    /**
     * Receives brightness as 0..100 from onScroll, for showing the current level; setVolume below
     * takes volume the same way.
     */
    protected abstract void setBright(int brightness);

    protected abstract void setVolume(int volume);

    /**
     * True when a long press starts fast playback; false when the finger lifts or the touch is
     * cancelled.
     */
    protected abstract void setLongPress(boolean isLongPress);

    protected abstract View getCenterIvPlay();

    protected abstract View getBackView();

    protected abstract WatchAdLayoutForDrama getWatchAdLayout();

    /**
     * Called from initData so the subclass can show the speed the page was opened with.
     */
    protected abstract void setSpeed(float speed);

    @Override
    protected void initView() {
        // Order matters: the player must exist before initVideo attaches listeners, and initData
        // may already start playback.
        initPlayerControl();
        initVideo();
        initData(getIntent());
    }

    /**
     * 创建播放器，画面显示在 getPlayerView()
     */
    protected void initPlayerControl() {
        playerControl = new TencentPlayerImp(this, getPlayerView());
    }

    /**
     * 播放回调、进度条、手势
     */
    protected void initVideo() {
        // Used by the volume swipe in PlayerGestureListener.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        playerControl.setListener(new IPlayerListener() {
            @Override
            public void onPlayProgress(int progress, long curPos, int bufferProgress, long bufferPos, long duration) {
                DramaEntry entry = getCurEntry();
                if (entry == null) {
                    return;
                }
                // 只累计正常播放的进度，拖动进度条产生的跳跃不算观看时长
                long delta = curPos - watchTime;
                // Example: ticks at 10000 then 10500 add 500 ms. A jump from 10000 to 60000, or
                // any backward jump, adds nothing but still moves watchTime.
                if (delta > 0 && delta < 2000) {
                    curTotalWatchTime += delta;
                }
                watchTime = curPos;
                entry.setStartPos(curPos);
                // 观看超过配置时长，上报一次播放次数
                if (!entry.isHasPostWatchCnt() && curTotalWatchTime > AppConfig.getInstance().getWatchRecordDuration() && dramaDetail != null) {
                    // Setting the flag right after stops later ticks of this entry from reporting
                    // again.
                    RecordHelper.recordWatchCnt(lifecycleProvider, dramaDetail.getTags(), entry, curPos, false, 0);
                    entry.setHasPostWatchCnt(true);
                }
                onUpdatePlayProgress(duration, curPos, bufferProgress);
            }

            @Override
            public void onPlayStatusChange(VideoConsts.PlayStatus status) {
                if (status == VideoConsts.PlayStatus.PREPARED) {
                    // Applied at PREPARED so a newly loaded source plays at the chosen speed, or
                    // at SPEED_UP if a long press is still held.
                    playerControl.setSpeed(isLongPress ? SPEED_UP : curSpeed);
                } else if (status == VideoConsts.PlayStatus.FIRST_FRAME) {
                    // From here on, showVipAd can snapshot the picture for the overlay background.
                    isSurfaceAvailable = true;
                } else if (status == VideoConsts.PlayStatus.PLAYLING) {
                    onPlaying();
                } else if (status == VideoConsts.PlayStatus.PAUSE) {
                    onPausing();
                } else if (status == VideoConsts.PlayStatus.BUFFERING) {
                    onBuffering();
                } else if (status == VideoConsts.PlayStatus.END) {
                    // The finished entry is recorded before moving on, and its start position is
                    // reset to 0.
                    recordHistory();
                    if (getCurEntry() != null) {
                        getCurEntry().setStartPos(0);
                    }
                    getNextEntry();
                }
            }
        });

        getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    long duration = playerControl.getDuration();
                    // Progress is treated as a percent of duration; for example, progress 25 of a
                    // 120000 ms entry shows 30000 ms.
                    getLeftTime().setText(TimeHelper.getPlayTime(duration * progress / 100, duration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 拖动期间不再用播放进度刷新进度条，onPlaying 时恢复
                isTouchSeekBar = true;
                // Cancelling the countdown keeps the controls on screen while the user drags.
                cancelCountDown();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same percent math as above; the auto-hide countdown restarts once the thumb is
                // released.
                long position = playerControl.getDuration() * seekBar.getProgress() / 100;
                onSeekTo(position);
                countDownToFullScreen();
            }
        });

        getCenterIvPlay().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified call reaches the activity's abstract onClick(boolean), not the
                // listener's own onClick.
                DramaLandscapeBaseActivity.this.onClick(true);
                // Passes the clicked view to the click-tracking hook.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        final GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        getPlayerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 松手：结束长按倍速，恢复原来的倍速；隐藏亮度/音量提示
                    if (isLongPress) {
                        isLongPress = false;
                        playerControl.setSpeed(curSpeed);
                        setLongPress(false);
                    }
                    if (scrollMode != 0) {
                        scrollMode = 0;
                        hideChange();
                    }
                }
                // Every event, including UP and CANCEL, still goes to the detector, so taps,
                // double taps and scrolls are recognised.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Starts the first auto-hide countdown as soon as the page is set up.
        countDownToFullScreen();
    }

    @Override
    protected void initData(Intent intent) {
        // Speed and play state come from the opening page; missing extras mean 1x and playing.
        curSpeed = intent.getFloatExtra("key_speed", 1f);
        isPlayingWithLandscape = intent.getBooleanExtra("key_is_playing", true);
        playerControl.setSpeed(curSpeed);
        setSpeed(curSpeed);

        // 接着别的播放页的剧集继续播放（type 4，带着详情和剧集进来）：剧集相关的界面在 doAfterSetDetail 里初始化，
        // 所以先设置详情，再由基类设置当前剧集和观看位置
        if (intent.getIntExtra("key_type", 0) == 4
                && intent.hasExtra("key_drama_detail") && intent.hasExtra("key_drama_entry")) {
            dramaId = intent.getStringExtra("key_drama_id");
            dramaDetail = intent.getParcelableExtra("key_drama_detail");
            doAfterSetDetail();
            super.initData(intent);
            // The saved record for the entry chosen by the base class gives the resume point, or 0
            // when there is none, and playback starts without calling getDetail.
            EntryRecord record = getRecord(getCurEntryNum());
            watchTime = record == null ? 0 : record.getWatchTime();
            playEntry();
            return;
        }

        super.initData(intent);
        // Otherwise getDetail runs when no detail is present yet; an existing detail goes through
        // setDetail.
        if (dramaDetail == null) {
            getDetail();
        } else {
            setDetail(dramaDetail);
        }
    }

    @Override
    protected void resetData() {
        // History is recorded before stop while the player still reports the position, then every
        // watch counter starts over.
        recordHistory();
        if (playerControl != null) {
            playerControl.stop(true);
        }
        playingEntryId = null;
        watchTime = 0;
        lastWatchTime = 0;
        curTotalWatchTime = 0;
        super.resetData();
    }

    /**
     * 获取第 entryNum 集并播放
     */
    @Override
    protected void getEntry(final int entryNum, final boolean isAutoPlay) {
        // A cached entry plays at once. Otherwise the page of entries containing entryNum is
        // fetched, every entry in it is cached, and the requested one is used if found.
        if (DataManager.getInstance().hasEntry(dramaId, entryNum)) {
            toEntry(DataManager.getInstance().getEntry(dramaId, entryNum), isAutoPlay);
            return;
        }

        getCenterProgressBar().setVisibility(View.VISIBLE);
        CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, UiUtils.getEpsidoPage(entryNum), ConstUtils.EPSIDO_PAGE_COUNT, dramaId, new RxSubscriber<List<DramaEntry>>() {
            @Override
            public void onNext(List<DramaEntry> entries) {
                getCenterProgressBar().setVisibility(View.GONE);
                // A null list only hides the spinner; nothing plays.
                if (entries == null) {
                    return;
                }
                DramaEntry target = null;
                for (DramaEntry entry : entries) {
                    DataManager.getInstance().addToEntryMap(dramaId, entry);
                    if (entry.getEntryNum() == entryNum) {
                        target = entry;
                    }
                }
                if (target != null) {
                    toEntry(target, isAutoPlay);
                }
            }
        });
    }

    private void toEntry(DramaEntry entry, boolean isAutoPlay) {
        EntryRecord record = getRecord(entry.getEntryNum());
        // The resume position comes from the saved record, so a partly watched entry continues
        // where it stopped; the event announces the new current entry.
        watchTime = record == null ? 0 : record.getWatchTime();
        setCurEntry(entry);
        EventBus.getDefault().post(new EventChangeEpsido(dramaId, entry.getEntryNum()));
        if (isAutoPlay) {
            playEntry();
        }
    }

    /**
     * 从 watchTime 开始播放当前剧集；vip 剧集显示看广告遮罩，不能播放（需要看广告、解锁）时不播放
     */
    protected void playEntry() {
        DramaEntry entry = getCurEntry();
        if (entry == null) {
            return;
        }
        // A vip entry shows the ad overlay and stops here; otherwise a leftover overlay is hidden
        // before canPlay decides.
        if (shouldShowVipAd(entry)) {
            showVipAd();
            return;
        }
        if (getWatchAdLayout().getVisibility() == View.VISIBLE) {
            hideVipAd();
        }
        if (!canPlay(entry, true)) {
            return;
        }
        Logger.d(TAG, "playEntry:" + entry.getEntryNum() + ",watchTime=" + watchTime);
        // lastWatchTime marks the start point, playingEntryId tells resumePlay this entry is
        // already loaded, and isSurfaceAvailable waits for the new first frame.
        lastWatchTime = watchTime;
        playingEntryId = entry.getEntryId();
        isSurfaceAvailable = false;
        playerControl.start(entry.getPlayAddress(), entry.getPlayAppId(), entry.getPlayFileId(), entry.getPlaySign(),
                isPlayingWithLandscape, watchTime);
        playerControl.setSpeed(curSpeed);
        // The centre play button shows only when the page was not opened playing.
        getCenterIvPlay().setVisibility(isPlayingWithLandscape ? View.GONE : View.VISIBLE);
    }

    /**
     * 播放下一集；最后一集播完后，青少年模式从第一集重播，否则去推荐的下一部剧
     */
    protected void getNextEntry() {
        if (dramaDetail == null) {
            return;
        }
        // 下一集从头播放，不受广告暂停影响
        isPauseByAd = false;
        isPlayingWithLandscape = true;
        // Example: on entry 3 when the detail's getCurEntryNum is 10, entry 4 is fetched. On entry
        // 10, teen mode restarts at entry 1; otherwise getNextDrama runs.
        if (getCurEntryNum() + 1 <= dramaDetail.getCurEntryNum()) {
            getEntry(getCurEntryNum() + 1, true);
        } else if (AppConfig.getInstance().isOnTeenMode()) {
            getEntry(1, true);
        } else {
            getNextDrama();
        }
    }

    @Override
    protected void onSelectEntry(DramaEntry dramaEntry) {
        // The old entry's history is saved and the player stopped before the new entry is fetched.
        recordHistory();
        isPauseByAd = false;
        isPlayingWithLandscape = true;
        playerControl.stop(false);
        getEntry(dramaEntry.getEntryNum(), true);
    }

    @Override
    protected void onSeekTo(long position) {
        // Setting watchTime at once makes the next tick measure from the new position, so it
        // counts as normal viewing.
        watchTime = position;
        playerControl.seekTo(position);
    }

    @Override
    protected void resumePlay() {
        DramaEntry entry = getCurEntry();
        if (entry == null) {
            return;
        }
        // The overlay is dropped when the entry no longer needs it, for example after unlocking.
        if (getWatchAdLayout().getVisibility() == View.VISIBLE && !shouldShowVipAd(entry)) {
            hideVipAd();
        }
        if (!canPlay(entry, false)) {
            return;
        }
        // 当前剧集还没交给播放器（之前被锁住），从头开始播
        if (!TextUtils.equals(playingEntryId, entry.getEntryId())) {
            playEntry();
            return;
        }
        // Same entry already loaded: a plain resume continues from the player's position.
        playerControl.resume();
        getCenterIvPlay().setVisibility(View.GONE);
    }

    /**
     * 长按倍速时显示的时间：当前时间/总时长
     */
    protected void setSpeedUpTime(long curPos, long duration) {
        getSpeedUpTime().setText(TimeHelper.getPlayTime(curPos, duration) + "/" + TimeHelper.getPlayTime(duration, duration));
    }

    /**
     * 显示看广告遮罩，暂停播放；画面已渲染时用当前画面的截图做遮罩背景
     */
    protected void showVipAd() {
        playerControl.pause();
        getCenterIvPlay().setVisibility(View.GONE);
        final WatchAdLayoutForDrama watchAdLayout = getWatchAdLayout();
        // A snapshot exists only after FIRST_FRAME and arrives through a callback. It is applied
        // only when the bitmap is non-null and isInvalidStatus is false.
        if (isSurfaceAvailable) {
            playerControl.getSnapShot(new ISnapshot() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    if (bitmap != null && !isInvalidStatus()) {
                        watchAdLayout.setBg(bitmap);
                    }
                }
            });
        } else {
            watchAdLayout.setBgTransparent();
        }
        watchAdLayout.setVisibility(View.VISIBLE);
        // countDownToFullScreen checks the back view's visibility before hiding controls.
        getBackView().setVisibility(View.VISIBLE);
    }

    protected void hideVipAd() {
        getWatchAdLayout().setVisibility(View.GONE);
    }

    /**
     * 控制栏显示 HIDE_BTNS_DELAY 秒后自动隐藏，重复调用重新计时
     */
    protected void countDownToFullScreen() {
        // Cancelling first keeps a single timer alive; binding to the lifecycle drops the timer
        // when the activity ends.
        cancelCountDown();
        disposableToFullScreen = Observable.timer(HIDE_BTNS_DELAY, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        disposableToFullScreen = null;
                        // 拖动进度条、看广告遮罩显示时不隐藏
                        if (isTouchSeekBar || getWatchAdLayout().getVisibility() == View.VISIBLE) {
                            return;
                        }
                        // Controls are hidden only while they show, judged by the back view's
                        // visibility.
                        if (getBackView().getVisibility() == View.VISIBLE) {
                            toFullScreen();
                        }
                    }
                });
    }

    private void cancelCountDown() {
        if (disposableToFullScreen != null && !disposableToFullScreen.isDisposed()) {
            disposableToFullScreen.dispose();
        }
        disposableToFullScreen = null;
    }

    /**
     * 记录观看历史（本地数据库 + 上报），自上次记录后没有新的观看时长时不记录
     */
    protected void recordHistory() {
        if (dramaDetail == null || getCurEntry() == null || playerControl == null) {
            return;
        }
        // A position of 0 or below keeps the last known watchTime.
        long position = playerControl.getPlayPosition();
        if (position > 0) {
            watchTime = position;
        }
        // watchTime is refreshed above even when nothing is written.
        if (curTotalWatchTime <= 0) {
            return;
        }
        long duration = playerControl.getDuration();
        LocalWatchHistory history = getLocalWatchHistory();
        if (history != null) {
            RecordHelper.entryToLocalWatchHistory(dramaDetail, getCurEntry(), history, watchTime, curTotalWatchTime, duration);
            JukuDbHelper.getInstance().saveLocalWatchHistory(history);
            RecordHelper.recordHistory(getApplicationContext(), dramaDetail, history);
        }
        // The per-entry record gives toEntry its resume position; clearing the counter makes the
        // next record cover only new viewing.
        addRecord(getCurEntryNum(), watchTime, duration);
        lastWatchTime = watchTime;
        curTotalWatchTime = 0;
    }

    /**
     * 评分：观看时长不够时提示观看时长要求，否则弹出评分框
     */
    protected void showRatingDlg() {
        if (dramaDetail == null) {
            return;
        }
        LocalWatchHistory history = getLocalWatchHistory();
        // Unsaved time plus stored total, for example 40000 ms plus 200000 ms, is compared with
        // the configured scoring threshold.
        long totalWatchTime = curTotalWatchTime + (history == null ? 0 : history.getTotalWatchTime());
        if (totalWatchTime < AppConfig.getInstance().getWatchTimeScore()) {
            showUnableToScoreDlg(totalWatchTime);
            return;
        }
        if (history != null) {
            // Marks the score prompt as shown before the dialog opens.
            history.setHasShowScore(1);
            JukuDbHelper.getInstance().saveLocalWatchHistory(history);
        }
        showScoreDlg();
    }

    protected void showScoreDlg() {
        DramaLandscapeRatingDialog dialog = DramaLandscapeRatingDialog.newInstance(dramaDetail.getDramaId(), getScreenOrientation());
        dialog.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean scored) {
                // Only a positive result marks the cached detail as scored.
                if (scored) {
                    dramaDetail.setScored(1);
                    DataManager.getInstance().setCurDramaDetail(dramaDetail);
                }
            }
        });
        showDlg(dialog);
    }

    /**
     * @param watchTime 已观看的时长（ms）
     */
    protected void showUnableToScoreDlg(long watchTime) {
        Logger.d(TAG, "unable to score, watchTime=" + watchTime);
        showDlg(DramaUnableToRateDialog.newInstance(getScreenOrientation()));
    }

    /**
     * 显示弹窗时暂停播放，关闭后（dissmissDlg）恢复
     */
    private void showDlg(BaseViewBingDialogFragment<?> dialog) {
        // When showSingleDialog returns false, playback is left untouched.
        if (!dialog.showSingleDialog(getSupportFragmentManager())) {
            return;
        }
        // Only a playing player is paused here, and only then does dissmissDlg resume it.
        isPlayingBeforeDlg = playerControl.isPlaying();
        if (isPlayingBeforeDlg) {
            playerControl.pause();
            onPausing();
        }
        dialog.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                dissmissDlg();
            }
        });
    }

    /**
     * 基类弹出的弹窗关闭了
     */
    protected void dissmissDlg() {
        // The flag is cleared before resuming, so a second dismiss does nothing.
        if (isPlayingBeforeDlg) {
            isPlayingBeforeDlg = false;
            resumePlay();
        }
    }

    private ConstUtils.ScreenOrientation getScreenOrientation() {
        return isLandscape() ? ConstUtils.ScreenOrientation.LANDSCAPE : ConstUtils.ScreenOrientation.PORTRAIT;
    }

    @Override
    public String getPageUrl() {
        return "安卓-横屏播放页";
    }

    @Override
    protected View getClearScreenGuide() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when onPause stopped a playing video and the current entry may still play.
        if (isPlayingBeforePause) {
            isPlayingBeforePause = false;
            if (canPlay(getCurEntry(), false)) {
                resumePlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is saved each time the page leaves the foreground, then the play state is kept
        // for onResume.
        recordHistory();
        isPlayingBeforePause = playerControl.isPlaying();
        if (isPlayingBeforePause) {
            playerControl.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so the timer cannot fire toFullScreen during teardown.
        cancelCountDown();
        // super.onDestroy 里会 resetData（记录历史、停止播放），之后再释放播放器
        super.onDestroy();
        if (playerControl != null) {
            playerControl.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWatchVipAd event) {
        // The overlay appears only if the current entry still needs it.
        if (shouldShowVipAd(getCurEntry())) {
            showVipAd();
        }
    }

    /**
     * Turns player-view gestures into actions: single tap, double tap as a play click, long press
     * for fast playback, and vertical swipes for brightness or volume.
     */
    private class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down is what makes GestureDetector deliver the later tap,
            // long-press and scroll callbacks.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onClick(false);
            // Restarts the hide timer only when the controls are showing.
            if (getBackView().getVisibility() == View.VISIBLE) {
                countDownToFullScreen();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onClick(true);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // No fast playback without an entry or while the ad overlay is visible.
            if (getCurEntry() == null || getWatchAdLayout().getVisibility() == View.VISIBLE) {
                return;
            }
            // 长按按 SPEED_UP 倍速播放，暂停中的视频也继续播放，松手恢复
            isLongPress = true;
            playerControl.setSpeed(SPEED_UP);
            if (!playerControl.isPlaying()) {
                isPauseByAd = false;
                playerControl.resume();
                getCenterIvPlay().setVisibility(View.GONE);
            }
            setLongPress(true);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 can be null when the detector did not see the down event; scrolling is ignored
            // during a long press.
            if (e1 == null || isLongPress) {
                return false;
            }
            View view = getPlayerView();
            if (scrollMode == 0) {
                // 只处理上下滑动：左半边调亮度，右半边调音量
                if (Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                if (e1.getX() < view.getWidth() / 2f) {
                    scrollMode = 1;
                    // A negative window brightness means the system setting applies, so 0.5 is the
                    // starting level.
                    float screenBrightness = getWindow().getAttributes().screenBrightness;
                    brightness = screenBrightness < 0 ? 0.5f : screenBrightness;
                } else {
                    scrollMode = 2;
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    volumePercent = max <= 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / max;
                }
            }
            // 滑过整个画面高度为 100%
            float percent = distanceY / Math.max(view.getHeight(), 1);
            // distanceY is positive when the finger moves up, so swiping up raises the level; on a
            // 1080 px tall view, a 108 px upward move adds 0.1.
            if (scrollMode == 1) {
                // Brightness stays within 0.01..1.
                brightness = Math.max(0.01f, Math.min(1f, brightness + percent));
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = brightness;
                getWindow().setAttributes(lp);
                setBright((int) (brightness * 100));
            } else {
                volumePercent = Math.max(0f, Math.min(1f, volumePercent + percent));
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // volumePercent keeps the unrounded fraction, so small steps add up across
                // rounding; for example, max 15 and 0.5 sets index 8.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volumePercent * max), 0);
                setVolume((int) (volumePercent * 100));
            }
            // Returning true consumes the scroll once a mode is chosen.
            return true;
        }
    }
}
