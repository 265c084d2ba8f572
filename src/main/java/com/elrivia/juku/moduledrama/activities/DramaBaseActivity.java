/*
 * Base activity for drama playback that restores which entry and position to play, loads the
 * drama's details, decides whether each entry may play or must first be unlocked, and can jump to
 * a recommended drama. initData picks the starting entry number from the intent and local history.
 * getDetail or setDetail then supply the details and hand the entry number to the subclass's
 * getEntry. canPlay checks the user and entry state and may open the reward-ad, points or invite
 * dialog; each unlock path ends in resumePlay. getNextDrama chains network calls whose results are
 * cached in DataManager, launches one candidate and finishes this screen.
 */
package com.elrivia.juku.moduledrama.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventToNextDrama;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.share.InviteRecord;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.CommonDramaBaseActivity;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.InviteToUnlockDialog;
import com.elrivia.juku.libcommonui.events.EventAdFreeEnd;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.widget.flowView.FlowViewManager;
import com.elrivia.juku.modulead.AdManager;
import com.elrivia.juku.moduledrama.dialogs.EarnPointsDialog;
import com.elrivia.juku.moduledrama.dialogs.FreeWatchDialog;
import com.elrivia.juku.moduledrama.events.EventShowVipAd;
import com.elrivia.juku.moduledrama.events.EventWatchVipAd;
import com.elrivia.juku.moduledrama.net.DramaNetApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 短剧基类
 */
public abstract class DramaBaseActivity<T extends ViewBinding> extends CommonDramaBaseActivity<T> {

    private static final String TAG = "DramaBaseActivity";

    /**
     * Created lazily by showInviteDlg and set back to null on dismiss or in resetData, so
     * showInviteDlg builds a new dialog only when none is held.
     */
    private InviteToUnlockDialog inviteToUnlockDialog;
    /**
     * Created once and reused for later shows, so it keeps the orientation it was built with.
     */
    private EarnPointsDialog earnPointsDialog;
    /**
     * Reused like earnPointsDialog; showWatchAdDlg refreshes its score and observer before each
     * show.
     */
    private FreeWatchDialog watchAdDialog;

    // 本地历史记录
    protected LocalWatchHistory localWatchHistory;

    // 是否展示插播广告
    protected boolean isShowInsertAd = false;

    // 是否因为广告而暂停
    protected boolean isPauseByAd = false;

    // 是否横屏播放
    protected boolean isPlayingWithLandscape = true;

    // 是否跳转下一部剧
    protected boolean isToNextDrama = false;

    /**
     * Subclass hooks. getEntry loads an entry by number and may auto-play it. onSelectEntry
     * switches to a given entry, and onSeekTo and resumePlay drive the player.
     * getCenterProgressBar is the busy indicator that the network flows below show and hide.
     */
    protected abstract void getEntry(int entry, boolean isAutoPlay);
    protected abstract void onSelectEntry(DramaEntry dramaEntry);
    protected abstract void onSeekTo(long position);
    protected abstract void resumePlay();
    protected abstract View getCenterProgressBar();
    protected abstract boolean isLandscape();
    protected abstract boolean isPortrait();

    /**
     * A new intent for the drama already open is ignored. Any other drama id clears the old state
     * first, so dialogs and records from the previous drama do not carry over.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 如果是同一部剧
        if (TextUtils.equals(intent.getStringExtra("key_drama_id"), dramaId)) {
            return;
        }
        resetData();
        initData(intent);
    }

    /**
     * Besides closing the dialogs, the invite dialog reference is dropped, so the next drama gets
     * a dialog built with its own id, title and invite records.
     */
    @Override
    protected void resetData() {
        super.resetData();
        hideEarnPointDlg();
        hideWatchAdDlg();
        if (null != inviteToUnlockDialog) {
            if (inviteToUnlockDialog.isShow()) {
                inviteToUnlockDialog.dismiss();
            }
            inviteToUnlockDialog = null;
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        if (intent.hasExtra("key_drama_detail")) {
            dramaDetail = intent.getParcelableExtra("key_drama_detail");
        }
        if (null != getLocalWatchHistory()) {
            setCurEntryNum(getLocalWatchHistory().getEntryNum());
        }
        // Type 1 always starts at entry 1, position 0, and returns before key_entry_num is read.
        if (dramaType == 1) {
            setCurEntryNum(1);
            addRecord(getCurEntryNum(), 0, 0);
            return;
        } else if (dramaType == 4) {
            long currentTime = 0;
            if (intent.hasExtra("key_watch_time")) {
                currentTime = intent.getLongExtra("key_watch_time", 0);
            }
            // 当前播放的剧集
            if (intent.hasExtra("key_drama_entry")) {
                setCurEntry(intent.getParcelableExtra("key_drama_entry"));
            }
            addRecord(getCurEntryNum(), currentTime, 0);
        }
        if (intent.hasExtra("key_entry_num")) {
            setCurEntryNum(intent.getIntExtra("key_entry_num", 1));
            long currentTime = 0;
            if (dramaType == 3) {
                // 如果传进来的 entry 和历史记录中的一样，则获取历史记录中的当集时间
                if (null != getLocalWatchHistory() && getCurEntryNum() == getLocalWatchHistory().getEntryNum()) {
                    currentTime = getLocalWatchHistory().getWatchTimestamp();
                }
            } else if (dramaType == 4) {
                if (intent.hasExtra("key_watch_time")) {
                    currentTime = intent.getLongExtra("key_watch_time", 0);
                }
            }
            addRecord(getCurEntryNum(), currentTime, 0);
        }
    }

    /**
     * A detail already held in DataManager for the same drama id is reused without a network call
     * or loading indicator, and its small-window and paused flags are cleared. Otherwise the
     * detail is fetched; on failure the loading indicator is hidden, and on success the result
     * goes through setDetail.
     */
    protected void getDetail () {
        // 优先使用小窗口中的剧详情
        DramaDetail tempDetail = DataManager.getInstance().getCurDramaDetail();
        if (null != tempDetail && TextUtils.equals(tempDetail.getDramaId(), dramaId)) {
            tempDetail.setFromSmallWindow(false);
            setDetail(tempDetail);
            tempDetail.setPaused(false);
            return;
        }
        showLoading();
        CommonNetApi.getInstance().getDramaDetail(lifecycleProvider, dramaId, new RxSubscriber<DramaDetail>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                DramaBaseActivity.this.hideLoading();
            }

            @Override
            public void onNext(DramaDetail dramaDetail) {
                DramaBaseActivity.this.setDetail(dramaDetail);
            }
        });
    }

    /**
     * Every detail gets its speed reset to 1.0 before doAfterSetDetail runs. Teen mode forces
     * entry 1. Types 2 and 3 keep the number chosen in initData. Any other type keeps an already
     * set entry, or else takes the server's watch history. Example: current number 0 with server
     * history entry 3 at timestamp 120000 records (3, 120000, 0) and calls getEntry(3, true).
     */
    protected void setDetail(DramaDetail dramaDetail) {
        this.dramaDetail = dramaDetail;
        this.dramaDetail.setSpeed(1.0F);
        doAfterSetDetail();
        if (AppConfig.getInstance().isOnTeenMode()) {
            setCurEntryNum(1);
            getEntry(getCurEntryNum(), true);
            return;
        }
        switch (dramaType) {
            case 1:
                setCurEntryNum(1);
                getEntry(getCurEntryNum(), true);
                break;
            case 2:
            case 3:
                getEntry(getCurEntryNum(), true);
                break;
            default:
                // 集数根据观看记录或默认为1
                if (null != getCurEntry()) {
                    getEntry(getCurEntryNum(), true);
                    break;
                }
                // Zero means nothing was restored; entry numbers start at 1.
                if (getCurEntryNum() == 0) {
                    setCurEntryNum(1);
                }
                long timeRecord = 0;
                if (null != this.dramaDetail.getWatchDramaHistoryDto()) {
                    setCurEntryNum(this.dramaDetail.getWatchDramaHistoryDto().getEntryNum());
                    timeRecord = this.dramaDetail.getWatchDramaHistoryDto().getWatchTimestamp();
                    Logger.d(TAG, "setDetail,entry="+getCurEntryNum());
                }
                addRecord(getCurEntryNum(), timeRecord, 0);
                getEntry(getCurEntryNum(), true);
                break;
        }
    }

    /**
     * Marks the switch and shows the busy indicator. The watch-history reset is sent and its
     * result ignored. The banner list is fetched only when the cache is null; an empty cached list
     * counts as present. A failed banner fetch hides the indicator and ends the flow.
     */
    protected void getNextDrama() {
        isToNextDrama = true;
        getCenterProgressBar().setVisibility(View.VISIBLE);
        CommonNetApi.getInstance().resetWatchHistory(lifecycleProvider, dramaId, new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> voidResponse) {

            }
        });
        // 获取缓存推荐剧信息
        if (null == DataManager.getInstance().getBannerDramas()) {
            CommonNetApi.getInstance().getHomeColumDramas(lifecycleProvider, 1, 10,
                    "banner", new RxSubscriber<List<DramaInfo>>() {
                        @Override
                        public void onError(AppException e) {
                            super.onError(e);
                            DramaBaseActivity.this.getCenterProgressBar().setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(List<DramaInfo> dramaInfos) {
                            DataManager.getInstance().setBannerDramas(dramaInfos);
                            DramaBaseActivity.this.getSubscribe();
                        }
                    });
        } else {
            getSubscribe();
        }
    }

    /**
     * Unlike the banner check, a null or empty subscription cache triggers a fetch. On error the
     * flow still goes on with null subscriptions, so a pick can be made from the banner list
     * alone. Both callbacks hide the indicator first.
     */
    private void getSubscribe() {
        // 获取缓存追剧信息
        List<DramaInfo> dramas = DataManager.getInstance().getSubscribeDramas();
        if (null == dramas || dramas.isEmpty()) {
            CommonNetApi.getInstance().getSubscribeDramas(lifecycleProvider, 1, 10, new RxSubscriber<List<DramaInfo>>() {
                @Override
                public void onError(AppException e) {
                    super.onError(e);
                    DramaBaseActivity.this.getCenterProgressBar().setVisibility(View.GONE);
                    DramaBaseActivity.this.getNextDrama(null);
                }

                @Override
                public void onNext(List<DramaInfo> subs) {
                    DramaBaseActivity.this.getCenterProgressBar().setVisibility(View.GONE);
                    DataManager.getInstance().setSubscribeDramas(subs);
                    DramaBaseActivity.this.getNextDrama(subs);
                }
            });
        } else {
            getNextDrama(dramas);
        }
    }

    /**
     * Picks candidates from the cached banner list in passes of decreasing strictness; an empty or
     * missing banner list ends the flow with nothing done. Example: banners [A,B,C], current B,
     * subscriptions [A] gives [C]. With subscriptions [A,C] the second pass is empty and the last
     * pass gives [A,C].
     */
    private void getNextDrama(List<DramaInfo> subs) {
        // 获取缓存推荐剧信息
        List<DramaInfo> dramas = DataManager.getInstance().getBannerDramas();
        if (null != dramas && !dramas.isEmpty()) {
            // 没有追剧的情况下，从推荐列表中移除当前剧之后即可
            List<DramaInfo> nexts = new ArrayList<>();
            if (null == subs || subs.isEmpty()) {
                for (DramaInfo info : dramas) {
                    if (!TextUtils.equals(info.getDramaId(), dramaId)) {
                        nexts.add(info);
                    }
                }
            }
            // Empty here when subscriptions exist or when every banner is the current drama.
            if (!nexts.isEmpty()) {
                toNextDrama(nexts);
                return;
            }
            // 从推荐剧中去掉当前剧和已追的剧
            if (null != dramas && !dramas.isEmpty()) {
                outer: for (DramaInfo info : dramas) {
                    // 跳过当前正在看的剧
                    if (TextUtils.equals(info.getDramaId(), dramaId)) {
                        continue;
                    }
                    // 跳过追剧数据
                    for (DramaInfo sub : subs) {
                        if (TextUtils.equals(info.getDramaId(), sub.getDramaId())) {
                            continue outer;
                        }
                    }
                    nexts.add(info);
                }
                if(!nexts.isEmpty()){
                    toNextDrama(nexts);
                    return;
                }
                // 推荐剧都已追，只去掉当前正播放的剧
                for (DramaInfo info : dramas) {
                    // 跳过当前正在看的剧
                    if (TextUtils.equals(info.getDramaId(), dramaId)) {
                        continue;
                    }
                    nexts.add(info);
                }
                // toNextDrama returns at once on an empty list, so the indicator is hidden here
                // for that case.
                if (nexts.isEmpty()) {
                    getCenterProgressBar().setVisibility(View.GONE);
                }
                toNextDrama(nexts);
            }
        }
    }

    /**
     * Rotates through candidates. The first drama for which addCommendedDrama returns true is
     * chosen. When none does, the record is cleared and the first candidate starts a new round.
     * Example: candidates [C,D] both already recorded leads to a clear, C is picked and recorded,
     * and the next call picks D.
     */
    private void toNextDrama(List<DramaInfo> dramas) {
        if (null == dramas || dramas.isEmpty()) {
            return;
        }
        // 查找未推荐过的剧，保证推荐剧的轮询机制
        DramaInfo commendedDrama = null;
        for (DramaInfo next : dramas) {
            if (DataManager.getInstance().addCommendedDrama(next.getDramaId())) {
                commendedDrama = next;
                break;
            }
        }
        // 如果还是没有找到，清空记录，重新查找轮询
        if (null == commendedDrama) {
            commendedDrama = dramas.get(0);
            DataManager.getInstance().clearCommendedDrama();
            DataManager.getInstance().addCommendedDrama(commendedDrama.getDramaId());
        }
        ToastUtils.showLongToast(getApplicationContext(), "已为您播放推荐短剧");
        LaunchUtils.launchToCommendDramaActivity(commendedDrama);
        // 跳转下一部剧时，发布事件通知
        EventBus.getDefault().post(new EventToNextDrama(dramaId));
        // 结束当前界面，继续播放下一部
        finish();
    }

    /**
     * The small-window flag is cleared first, so the restore runs once per return. A pending
     * switch with no known next drama, or one with the same landscape setting, picks a
     * recommendation here; a different setting just finishes. Otherwise playback resumes from the
     * detail's watch history.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != dramaDetail && dramaDetail.isFromSmallWindow()) {
            dramaDetail.setFromSmallWindow(false);
            if (dramaDetail.isToNextDrama()) {
                dramaDetail.setToNextDrama(false);
                isToNextDrama = true;
                // 是否是同一屏幕形式
                DramaInfo nextDrama = DataManager.getInstance().getNextDrama();
                if (null == nextDrama || nextDrama.getLandscapeScreen() == dramaDetail.getLandscapeScreen()) {
                    getNextDrama();
                } else {
                    finish();
                }
            } else {
                if (null != dramaDetail.getWatchDramaHistoryDto()) {
                    // Posted to the root view so it runs after the current resume pass on the main
                    // thread.
                    viewBinding.getRoot().post(new Runnable() {
                        @Override
                        public void run() {
                            int entry = dramaDetail.getWatchDramaHistoryDto().getEntryNum();
                            long seekTo = dramaDetail.getWatchDramaHistoryDto().getWatchTimestamp();
                            // 从小窗口恢复时，播放时间以 WatchDramaHistoryDto 为准
                            addRecord(entry, seekTo, 0);
                            if (entry != getCurEntryNum()) {
                                DramaEntry tempEntry = DataManager.getInstance().getEntry(dramaId, entry);
                                tempEntry.setStartPos(seekTo);
                                onSelectEntry(tempEntry);
                            } else {
                                onSeekTo(seekTo);
                            }
                        }
                    });
                }
            }
        }
        // The ad-free countdown view is attached only for non-VIP users outside landscape; onPause
        // detaches it.
        if (FlowViewManager.getInstance().shouldShowAdFree() && !UserManager.getInstance().isVip() && !isLandscape()) {
            FlowViewManager.getInstance().attachToActivity(this, isPortrait());
        }
    }

    /**
     * Dialogs are hidden and the floating view is detached on every pause; onResume attaches it
     * again when the same conditions hold.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideWatchAdDlg();
        hideEarnPointDlg();
        FlowViewManager.getInstance().detachFromActivity(this);
    }

    /**
     * True only for a VIP entry, a non-VIP user and no ad-free period running.
     */
    protected boolean shouldShowVipAd(DramaEntry entry) {
        // 是否是vip影片，如果不是，不展示
        if (null == entry || !entry.isVip()) {
            return false;
        }
        // 如果是会员，不展示
        if (UserManager.getInstance().isVip()) {
            return false;
        }
        // 如果在广告免费期间，不展示
        if (FlowViewManager.getInstance().shouldShowAdFree()) {
            return false;
        }
        return true;
    }

    /**
     * Order matters. A null entry or the shop overlay blocks first. A VIP user or an active
     * ad-free period skips every entry lock but still respects isPauseByAd. For anyone else, a VIP
     * entry is blocked, then the ad check and the invite check run. Both can have side effects:
     * the ad check may show or hide a dialog when needShow is true, and the invite check starts a
     * request.
     */
    protected boolean canPlay(DramaEntry entry, boolean needShow) {
        if (null == entry) {
            return false;
        }
        // 商店遮罩弹出，暂停
        if (isPauseByShop) {
            return false;
        }
        // VIP直接播放
        if (UserManager.getInstance().isVip()) {
            return !isPauseByAd;
        }

        // 如果在广告免费期间，可以直接播放
        if (FlowViewManager.getInstance().shouldShowAdFree()) {
            return !isPauseByAd;
        }

        if (entry.isVip()) {
            return false;
        } else if (shouldWatchAd(entry, needShow)) {
            return false;
        } else if (shouldInviteToUnlock(entry, dramaDetail)) {
            return false;
        }
        return !isPauseByAd;
    }

    /**
     * Returns true as soon as the request is sent, so the caller treats the entry as locked. The
     * response then either unlocks the whole drama or opens the invite dialog. Example: a
     * configured threshold of 3 with 3 records unlocks; with 2 records the dialog is shown.
     */
    private boolean shouldInviteToUnlock(DramaEntry entry, DramaDetail dramaDetail) {
        if (null == dramaDetail) {
            return false;
        }
        if (null == entry) {
            return false;
        }
        if (entry.isFree()) {
            return false;
        }
        if (entry.isVip()) {
            return false;
        }
        if (entry.isNeedAd()) {
            return false;
        }
        if (!entry.isNeedInvite()) {
            return false;
        }

        // 已解锁
        if (dramaDetail.getLockState() == 1) {
            return false;
        }

        CommonNetApi.getInstance().getInviteRecords(lifecycleProvider, dramaId, new RxSubscriber<List<InviteRecord>>(){
            @Override
            public void onNext(List<InviteRecord> inviteRecords) {
                // The threshold comes from AppConfig as a string and is parsed on each response.
                if (null != inviteRecords && inviteRecords.size() >= Integer.valueOf(AppConfig.getInstance().getInviteUnlockAll())) {
                    DramaBaseActivity.this.unlockDrama(dramaDetail);
                } else {
                    DramaBaseActivity.this.showInviteDlg(dramaDetail, inviteRecords);
                }
            }
        });
        return true;
    }

    /**
     * Builds and shows a dialog only when none is held; an open dialog keeps its original records.
     * The dismiss listener clears the field so the next call builds a fresh one.
     */
    private void showInviteDlg(DramaDetail dramaDetail, List<InviteRecord> inviteRecords) {
        if (null == inviteToUnlockDialog) {
            inviteToUnlockDialog = InviteToUnlockDialog.newInstance(
                    isLandscape() ? ConstUtils.ScreenOrientation.LANDSCAPE : ConstUtils.ScreenOrientation.PORTRAIT,
                    dramaDetail.getDramaId(), dramaDetail.getTitle(), dramaDetail.getIntro(), dramaDetail.getThumbnail(), inviteRecords
            );
            inviteToUnlockDialog.showSingleDialog(getSupportFragmentManager());
        }
        inviteToUnlockDialog.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                inviteToUnlockDialog = null;
            }
        });
    }

    /**
     * The dialog is shown again on each call through showSingleDialog.
     */
    private void showEarnPointDlg() {
        if (null == earnPointsDialog) {
            earnPointsDialog = EarnPointsDialog.newInstance(isLandscape() ? ConstUtils.ScreenOrientation.LANDSCAPE : ConstUtils.ScreenOrientation.PORTRAIT);
        }
        earnPointsDialog.showSingleDialog(getSupportFragmentManager());
    }

    private void hideEarnPointDlg() {
        if (null != earnPointsDialog && earnPointsDialog.isShow()) {
            earnPointsDialog.dismiss();
        }
    }

    /**
     * The dialog's score is set from the entry on each show. Its observer routes true to the
     * reward ad and false to spending points.
     */
    private void showWatchAdDlg(DramaEntry entry) {
        if (null == watchAdDialog) {
            watchAdDialog = FreeWatchDialog.newInstance(
                    isLandscape() ? ConstUtils.ScreenOrientation.LANDSCAPE : ConstUtils.ScreenOrientation.PORTRAIT
            );
        }
        watchAdDialog.setScore(entry.getScore());
        watchAdDialog.showSingleDialog(getSupportFragmentManager());
        watchAdDialog.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isWatchAd) {
                if (isWatchAd) {
                    DramaBaseActivity.this.showRewardAd();
                } else {
                    DramaBaseActivity.this.useScoreToUnlock();
                }
            }
        });
    }

    protected void hideWatchAdDlg() {
        if (null != watchAdDialog && watchAdDialog.isShow()) {
            watchAdDialog.dismiss();
        }
    }

    /**
     * Empty hook for subclasses.
     */
    protected void showAdOnPause() {

    }

    /**
     * Tells the server about an ad unlock whose local state onReward has already set; the response
     * is ignored. Needs a current entry.
     */
    private void watchAdToUnlock() {
        DramaNetApi.getInstance().watchAdToUnlockEntry(lifecycleProvider, dramaId, getCurEntry().getEntryId(),
                getCurEntry().getEntryNum(), new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> voidResponse) {

                    }
                });
    }

    /**
     * Requires login first. On success the entry is marked score-unlocked, its cost is subtracted
     * locally, playback resumes and 1 is tracked. Example: an entry score of 30 calls
     * updateScore(-30).
     */
    private void useScoreToUnlock() {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }

        getCenterProgressBar().setVisibility(View.VISIBLE);
        DramaNetApi.getInstance().useScoreToUnlockEntry(lifecycleProvider, dramaId, getCurEntry().getEntryId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onError(AppException e) {
                DramaBaseActivity.this.getCenterProgressBar().setVisibility(View.GONE);
                // 积分不足
                if (e.getCode() == 4005) {
                    DramaBaseActivity.this.showEarnPointDlg();
                    if (null != dramaDetail) {
                        AnalysisManager.getInstance().trackAdUnlockDrama(0);
                    }
                    return;
                } else if (e.getCode() == 1) {
                    DramaBaseActivity.this.getCurEntry().setScoreUnlock(1);
                    DramaBaseActivity.this.resumePlay();
                }
                super.onError(e);
            }

            @Override
            public void onNext(Response<Void> voidResponse) {
                DramaBaseActivity.this.getCenterProgressBar().setVisibility(View.GONE);
                DramaBaseActivity.this.getCurEntry().setScoreUnlock(1);
                UserManager.getInstance().updateScore(-DramaBaseActivity.this.getCurEntry().getScore());
                DramaBaseActivity.this.resumePlay();
                if (null != dramaDetail) {
                    AnalysisManager.getInstance().trackAdUnlockDrama(1);
                }
            }
        });
    }

    /**
     * Storing lock state 1 makes shouldInviteToUnlock return false from then on, so the resumed
     * playback passes canPlay.
     */
    private void unlockDrama(DramaDetail dramaDetail) {
        CommonNetApi.getInstance().unlockDrama(lifecycleProvider, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> voidResponse) {
                ToastUtils.showShortToast(DramaBaseActivity.this.getApplicationContext(), "解锁成功");
                dramaDetail.setLockState(1);
                DramaBaseActivity.this.resumePlay();
            }
        });
    }

    /**
     * With needShow, the dialog is shown when the entry needs an ad and hidden when it does not;
     * without it, this only reports.
     */
    protected boolean shouldWatchAd(DramaEntry entry, boolean needShow) {
        boolean shouldWatchAd = null != entry && entry.isNeedAd();
        if (needShow) {
            if (shouldWatchAd) {
                showWatchAdDlg(entry);
            } else {
                hideWatchAdDlg();
            }
        }
        return shouldWatchAd;
    }

    /**
     * Selecting the entry already playing, matched by entry id, is ignored. A current entry must
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry event) {
        DramaEntry dramaEntry = event.getDramaEntry();
        if (TextUtils.equals(dramaEntry.getEntryId(), getCurEntry().getEntryId())) {
            return;
        }
        onSelectEntry(dramaEntry);
    }

    /**
     * When ad-free time ends, a VIP entry that still needs an ad asks for it through
     * EventWatchVipAd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAdFreeEnd event) {
        // 隐藏广告免费计时
        FlowViewManager.getInstance().detachFromActivity(this);
        if (shouldShowVipAd(getCurEntry())) {
            EventBus.getDefault().post(new EventWatchVipAd());
        }
    }

    /**
     * The busy indicator stays up until the ad shows or fails. isReward is kept per ad, so onClose
     * knows whether the reward was granted.
     */
    private void showRewardAd() {
        getCenterProgressBar().setVisibility(View.VISIBLE);
        AdManager.getInstance().showRewardAd(lifecycleProvider, dramaId, isLandscape(), new IAdRewardCallback() {
            private boolean isReward = false;

            @Override
            public void onLoad(View view) {
            }

            @Override
            public void onReward(String source) {
                // Non-VIP entries are unlocked locally, their range is recorded and the server is
                // told. VIP entries are not unlocked here; onClose starts ad-free time for them
                // instead.
                isReward = true;
                if (!getCurEntry().isVip()) {
                    DataManager.getInstance().addWatchEntryRanges(
                            getCurEntry().getDramaId(),
                            getCurEntry().getEntryNum()
                    );
                    getCurEntry().setAdUnlock(1);
                    watchAdToUnlock();
                }
                RecordHelper.reportAd(
                        getApplicationContext(), "剧酷-Android", source,
                        isLandscape() ? "android-激励-横屏" : "android-激励-竖屏",
                        isLandscape() ? "激励视频" : "激励视频", dramaId, getCurEntry().getEntryId());
            }

            @Override
            public void onShow(View view) {
                getCenterProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onClick(View view) {
                ViewClickHookAop.trackViewOnClick(view);
            }

            // After a reward, a VIP entry watched by a non-VIP user starts the ad-free countdown;
            // its view is attached only outside landscape. Playback then resumes. Without a
            // reward, the close message is shown as a toast. The outcome is tracked as 1 or 0.
            @Override
            public void onClose(View view, String msg) {
                if (isReward) {
                    // 要播放的剧是 VIP 且当前用户不是 VIP，开启广告免费，同时播放
                    if (getCurEntry().isVip() && !UserManager.getInstance().isVip()) {
                        // 显示广告免费计时
                        FlowViewManager.getInstance().setCountdownTime(DramaBaseActivity.this, isPortrait());
                        if (!isLandscape()) {
                            FlowViewManager.getInstance().attachToActivity(DramaBaseActivity.this, isPortrait());
                        }
                    }
                    // 播放时改为横屏播放
                    isPlayingWithLandscape = true;
                    resumePlay();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        viewBinding.getRoot().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast(getApplicationContext(), msg);
                            }
                        });
                    }
                }
                if (null != dramaDetail) {
                    AnalysisManager.getInstance().trackAdUnlockDrama(isReward ? 1 : 0);
                }
            }

            // Hides the busy indicator, since onShow will not run.
            @Override
            public void onError(String msg) {
                getCenterProgressBar().setVisibility(View.GONE);
                ToastUtils.showShortToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Shows the reward ad whenever this event arrives, without checking the entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowVipAd event) {
        //显示广告
        showRewardAd();
    }

    /**
     * After user data refreshes, for example VIP status, the entry is checked again with needShow,
     * which may show or hide the ad dialog before playback resumes.
     */
    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        // 如果可以播放，唤起播放
        if (canPlay(getCurEntry(), true)) {
            resumePlay();
        }
    }

    /**
     * Tracked only when both a detail and a current entry exist.
     */
    @Override
    protected void onScreenShot() {
        super.onScreenShot();
        if (null != dramaDetail && null != getCurEntry()) {
            AnalysisManager.getInstance().trackDramaScreenshot();
        }
    }

    /**
     * Only the first back press, with repeat count 0, can close the goods list and be consumed;
     * repeats and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按返回键，关闭商品列表页
            if (event.getRepeatCount() == 0 && closeGoodListFragment()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
