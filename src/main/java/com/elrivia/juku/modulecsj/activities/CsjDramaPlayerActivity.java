/*
 * Plays a drama inside an embedded DJX SDK detail widget, which is hosted as a fragment in
 * fl_container, and unlocks locked episodes with a rewarded ad. initData takes the drama detail
 * from the intent or fetches it, then picks the starting entry and resume position.
 * doAfterSetDetail then builds a fresh widget and swaps it in. The unlock listener, the SDK ad
 * listener and showRewardAd update adStatus, lastPlayIndex and unlockIndex, and onResume reads
 * them back to move the widget to the unlocked or previous episode. The bridge methods let the
 * entry listener drive dialogs, speed, seeking and pause, while EventBus subscribers handle
 * selection, comments, rating and back events.
 */
package com.elrivia.juku.modulecsj.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bytedance.sdk.djx.DJXPlaySpeedScope;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventBackActivity;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.WatchDramaHistory;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.CommonDramaBaseActivity;
import com.elrivia.juku.libcommonui.dialogs.DramaChooseEpisodeDialog;
import com.elrivia.juku.libcommonui.dialogs.DramaRatingDialog;
import com.elrivia.juku.libcommonui.dialogs.DramaShareQrCodeDialogFragment;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.events.EventCloseCommentFragment;
import com.elrivia.juku.libcommonui.events.EventNewComment;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaPortraitCommentFragment;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.libcommonui.widget.speedup.SetSpeedPopupFromTop;
import com.elrivia.juku.modulead.AdManager;
import com.elrivia.juku.modulecsj.R;
import com.elrivia.juku.modulecsj.databinding.CsjActivityDramaPlayerBinding;
import com.elrivia.juku.modulecsj.fragments.CsjWatchAdDialog;
import com.elrivia.juku.modulecsj.impls.EntryViewDJXDramaListener;
import com.elrivia.juku.modulecsj.interfaces.ICsjBridgeForCustomView;
import com.elrivia.juku.modulecsj.utils.CsjUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/csj/CsjDramaPlayerActivity")
public class CsjDramaPlayerActivity extends CommonDramaBaseActivity<CsjActivityDramaPlayerBinding> implements ICsjBridgeForCustomView {

    /**
     * TAG is also the key passed to needRefreshDrama in onResume; CSJ_TAG labels the unlock and ad
     * log lines.
     */
    private static final String TAG = "CsjDramaPlayerActivity";
    private static final String CSJ_TAG = "adUnlock";
    /**
     * Current SDK widget. It is replaced on every doAfterSetDetail, and the pause, speed, seek and
     * index calls all act on it or its fragment.
     */
    private IDJXWidget djxWidget;
    /**
     * Drama-wide speed chosen in the popup. It is reset to 1 by resetData and fed back into the
     * popup each time the popup shows.
     */
    private float speed = 1f;
    /**
     * Last index reported through setPlayIndex. It is where the widget returns after a failed or
     * unrewarded ad, and the index onPause records.
     */
    private int lastPlayIndex = 1;
    /**
     * Mirrors the hidden state last passed to the widget fragment; setPauseOrResume flips it.
     */
    private boolean isPause = false;
    /**
     * Set when a toggle leaves playback running, and consumed once by userVisibleHint.
     */
    private boolean hasPauseByUser = false;
    /**
     * Marks that the goods list caused the pause, so closing the list resumes only a pause it made
     * itself.
     */
    private boolean hasPauseByShop = false;
    /**
     * Episode the SDK asked to unlock. It is captured only while adStatus is NO_SHOW, so a
     * repeated unlock flow during an ad keeps the first index, and onResume jumps here after a
     * reward.
     */
    private int unlockIndex = 1;
    /**
     * Entry id of the playing episode, set by setCurrentEntryNum and sent with ad reports; null
     * after resetData.
     */
    private String curEntryId;
    /**
     * NO_SHOW means no ad is pending, NO_REWARD means an SDK ad was shown without a verified
     * reward, and REWARDED means the reward was verified.
     */
    private enum AD_STATUS{
        REWARDED, NO_REWARD, NO_SHOW
    }
    /**
     * Returned to NO_SHOW by onResume once it acts, and by a failed ad request.
     */
    private AD_STATUS adStatus = AD_STATUS.NO_SHOW;

    /**
     * These dialogs and fragments are created on demand, and resetData drops them so the next
     * drama builds them again from its own detail.
     */
    private DramaRatingDialog ratingDialog;
    private DramaChooseEpisodeDialog chooseEpisodeDialog;
    private DramaPortraitCommentFragment commentFragment;
    /**
     * Replaced together with each widget in initWidget. It receives subscribe, speed and
     * comment-count updates from this activity.
     */
    private EntryViewDJXDramaListener entryViewListener;
    private SetSpeedPopupFromTop setSpeedPopupFromTop;
    DramaShareQrCodeDialogFragment shareQrCodeDialog;
    private CsjWatchAdDialog watchAdDialog;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SDK has not started, initData is skipped and no widget or detail is set up.
        if (DJXSdk.isStartSuccess()) {
            initData(getIntent());
        }
    }

    @Override
    protected CsjActivityDramaPlayerBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return CsjActivityDramaPlayerBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // With a detail passed in, playback starts at key_entry_num (default 1) from position 0
        // with no network call; otherwise getDetail fetches the detail and picks the start.
        if(getIntent().hasExtra("key_drama_detail")){
            dramaDetail = getIntent().getParcelableExtra("key_drama_detail");
            setCurEntryNum(getIntent().getIntExtra("key_entry_num", 1));
            addRecord(getCurEntryNum(), 0, 0);
            doAfterSetDetail();
        } else {
            getDetail();
        }
    }

    /**
     * Fetches the detail for dramaId and picks the starting entry and position before building the
     * widget. Teen mode and dramaType 1 force episode 1 at position 0. Otherwise the server watch
     * history supplies the entry when none is set. Its timestamp is used only when the current
     * entry equals the history entry and either no local record exists or that record's watch time
     * is 0. Example: history entry 3, timestamp 42000, curEntryNum 0 gives entry 3 from 42000;
     * with curEntryNum already 5 the timestamp stays 0.
     */
    private void getDetail() {
        showLoading();
        CommonNetApi.getInstance().getDramaDetail(lifecycleProvider, dramaId, new RxSubscriber<DramaDetail>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                // On error only the spinner is hidden; no widget is created.
                CsjDramaPlayerActivity.this.hideLoading();
            }

            @Override
            public void onNext(DramaDetail dramaDetail) {
                CsjDramaPlayerActivity.this.dramaDetail = dramaDetail;
                //青少年模式，强制从第1集开始
                if(AppConfig.getInstance().isOnTeenMode()) {
                    setCurEntryNum(1);
                    doAfterSetDetail();
                    addRecord(getCurEntryNum(), 0, 0);
                    return;
                }
                // dramaType 1 gets the same fresh start as teen mode.
                if (dramaType == 1) {
                    setCurEntryNum(1);
                    doAfterSetDetail();
                    addRecord(getCurEntryNum(), 0, 0);
                    return;
                }
                long timestamp = 0;
                WatchDramaHistory dramaHistory = CsjDramaPlayerActivity.this.dramaDetail.getWatchDramaHistoryDto();
                if (dramaHistory != null) {
                    int entryNum = CsjDramaPlayerActivity.this.dramaDetail.getWatchDramaHistoryDto().getEntryNum();
                    // An entry number of 0 means none was chosen yet, so the history entry takes
                    // its place.
                    if (getCurEntryNum() == 0) {
                        setCurEntryNum(entryNum);
                    }
                    if(getCurEntryNum() > 0 && getCurEntryNum() == entryNum) {
                        if (getRecord(getCurEntryNum()) != null) {
                            if(getRecord(getCurEntryNum()).getWatchTime() == 0) {
                                timestamp = CsjDramaPlayerActivity.this.dramaDetail.getWatchDramaHistoryDto().getWatchTimestamp();
                            }
                        } else {
                            timestamp = CsjDramaPlayerActivity.this.dramaDetail.getWatchDramaHistoryDto().getWatchTimestamp();
                        }
                    }
                } else if(getCurEntryNum() == 0) {
                    setCurEntryNum(1);
                }
                addRecord(getCurEntryNum(), timestamp, 0);
                doAfterSetDetail();
            }
        });
    }

    @Override
    public void resetData() {
        super.resetData();
        EventBus.getDefault().post(new EventCloseCommentFragment());
        if(shareQrCodeDialog != null) {
            shareQrCodeDialog.dismiss();
        }
        if(chooseEpisodeDialog != null) {
            chooseEpisodeDialog.dismiss();
        }
        curEntryId = null;
        speed = 1f;
        lastPlayIndex = 1;
        ratingDialog = null;
        chooseEpisodeDialog = null;
        commentFragment = null;
    }

    @Override
    public LocalWatchHistory getLocalWatchHistory() {
        return super.getLocalWatchHistory();
    }

    @Override
    public void setCurEntry(DramaEntry entry) {
        super.setCurEntry(entry);
    }

    @Override
    public void getCsjDetail(String csjId) {
        CommonNetApi.getInstance().getCsjDramaDetail(lifecycleProvider, csjId, new RxSubscriber<DramaDetail>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
            }

            @Override
            public void onNext(DramaDetail dramaDetail) {
                if(dramaDetail == null){
                    ToastUtils.showShortToast(getApplicationContext(), "短剧详情获取失败");
                    return;
                }
                CsjDramaPlayerActivity.this.dramaId = dramaDetail.getDramaId();
                CsjDramaPlayerActivity.this.dramaDetail = dramaDetail;
                setCurEntryNum(1);
                doAfterSetDetail();
                addRecord(getCurEntryNum(), 0, 0);
                // doAfterSetDetail has already replaced entryViewListener, so onGetDetail reaches
                // the listener made for the new widget.
                entryViewListener.onGetDetail();
            }
        });
    }

    @Override
    protected void doAfterSetDetail() {
        super.doAfterSetDetail();
        hideLoading();
        // The old reference is held because initWidget overwrites djxWidget. The old widget is
        // destroyed only after the replace for the new widget's fragment has been committed.
        IDJXWidget oldWidget = djxWidget;
        initWidget();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, djxWidget.getFragment()).commit();
        if (oldWidget != null) {
            oldWidget.destroy();
        }
    }

    /**
     * Builds the SDK config and params for the current detail and entry. The unlock uses common ad
     * mode, with the free count taken from CsjUtils.calFreeEntryNum of the detail's entry number.
     * Each call also creates a new EntryViewDJXDramaListener and stores it in the field.
     */
    private void initWidget() {
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, CsjUtils.calFreeEntryNum(dramaDetail.getEntryNum()), new IDJXDramaUnlockListener() {
            @Override
            public void unlockFlowStart(DJXDrama drama, @NonNull UnlockCallback callback, Map<String, ?> extraMap) {
                Logger.d(CSJ_TAG, "unlockFlowStart");
                if(adStatus == AD_STATUS.NO_SHOW) {
                    unlockIndex = drama.index;
                }
                DJXDramaUnlockInfo info = new DJXDramaUnlockInfo(drama.id, AppConfig.getInstance().getFreeCsjDramaNumber(), DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                callback.onConfirm(info);
            }

            @Override
            public void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, ?> extraMap) {
                Logger.d(TAG, "dramaId=" + drama.id + ",errorStatus" + errorStatus);
                if(watchAdDialog != null) {
                    watchAdDialog.dismiss();
                }
            }

            @Override
            public void showCustomAd(DJXDrama drama, @NonNull CustomAdCallback callback) {
                showRewardAd(callback, drama.id);
            }
        }).infiniteScrollEnabled(true).hideLikeButton(true).hideFavorButton(true).hideRewardDialog(true).hideBack(true, null).hideTopInfo(true).hideBottomInfo(true).hideMore(true).hideCellularToast(true).hideLongClickSpeed(true).setIcpTipsBottomMargin(5).adListener(new IDJXAdListener() {
            @Override
            public void onDJXAdRequest(Map<String, Object> extraInfo) {
                Logger.d(CSJ_TAG, "onDJXAdRequest");
                super.onDJXAdRequest(extraInfo);
            }

            @Override
            public void onDJXAdRequestSuccess(Map<String, Object> extraInfo) {
                Logger.d(CSJ_TAG, "onDJXAdRequestSuccess");
                super.onDJXAdRequestSuccess(extraInfo);
            }

            // From here until a reward is verified, onResume treats the ad as unrewarded and
            // returns to lastPlayIndex.
            @Override
            public void onDJXAdShow(Map<String, Object> extraInfo) {
                Logger.d(CSJ_TAG, "onDJXAdShow");
                super.onDJXAdShow(extraInfo);
                adStatus = AD_STATUS.NO_REWARD;
            }

            @Override
            public void onDJXAdRequestFail(int code, String message, Map<String, Object> extraInfo) {
                // A failed request clears the ad state, returns the widget to the last played
                // episode, and shows the code and message in a toast.
                super.onDJXAdRequestFail(code, message, extraInfo);
                adStatus = AD_STATUS.NO_SHOW;
                djxWidget.setCurrentDramaIndex(lastPlayIndex);
                ToastUtils.showShortToast(getApplicationContext(), "广告加载失败：code=" + code + ", 错误信息=" + message);
            }

            @Override
            public void onDJXAdPlayComplete(Map<String, Object> extraInfo) {
                Logger.d(CSJ_TAG, "onDJXAdPlayComplete,lastPlayIndex" + lastPlayIndex + ",unlockIndex=" + unlockIndex+",curEntry="+getCurEntryNum());
                super.onDJXAdPlayComplete(extraInfo);
            }

            @Override
            public void onSkippedVideo(Map<String, Object> extraInfo) {
                Logger.d(CSJ_TAG, "onSkippedVideo,lastPlayIndex" + lastPlayIndex + ",unlockIndex=" + unlockIndex+",curEntry="+getCurEntryNum());
                super.onSkippedVideo(extraInfo);
            }

            @Override
            public void onRewardVerify(Map<String, Object> extraInfo) {
                Logger.d(CSJ_TAG, "onRewardVerify,lastPlayIndex" + lastPlayIndex + ",unlockIndex=" + unlockIndex+",curEntry="+getCurEntryNum());
                super.onRewardVerify(extraInfo);
                adStatus = AD_STATUS.REWARDED;
                djxWidget.setCurrentDramaIndex(lastPlayIndex);

                RecordHelper.reportAd(getApplicationContext(), "示例-Android", dramaId, "android-激励-竖屏", "激励视频", dramaId,curEntryId);

            }
        }).listener(entryViewListener = new EntryViewDJXDramaListener(this, dramaId));

        // The start position is the local record's watch time cast to int. Example: entry 4 with
        // watch time 15000 starts episode 4 at 15000, and an entry with no record starts at 0.
        DJXWidgetDramaDetailParams detailParams = DJXWidgetDramaDetailParams.obtain(dramaDetail.getCsjId(), getCurEntryNum(), config).currentDuration(getRecord(getCurEntryNum()) == null ? 0 : (int) getRecord(getCurEntryNum()).getWatchTime()).fromGid("-1").from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
        djxWidget = DJXSdk.factory().createDramaDetail(detailParams);
    }

    /**
     * Bridges the app ad manager's callbacks to the SDK's CustomAdCallback. isReward belongs to
     * each new callback object, so it starts false for every ad. onReward reports the ad and
     * verifies at once. onClose verifies again with the final flag and, when no reward came, sends
     * the widget back to lastPlayIndex. The dramaId parameter shadows the field, hence the
     * explicit CsjDramaPlayerActivity.this.dramaId.
     */
    private void showRewardAd(@NonNull IDJXDramaUnlockListener.CustomAdCallback callback, long dramaId) {
        AdManager.getInstance().showCsjRewardAd(this, new IAdRewardCallback() {

            private boolean isReward = false;

            @Override
            public void onShow(View decorView) {
                callback.onShow("");
            }

            @Override
            public void onLoad(View decorView) {

            }

            @Override
            public void onClick(View decorView) {
                // Forwards the click to the autotrack analytics hook.
                ViewClickHookAop.trackViewOnClick(decorView);
            }

            @Override
            public void onClose(View decorView, String endSceneType) {
                callback.onRewardVerify(new DJXRewardAdResult(isReward, null));
                if(!isReward) {
                    djxWidget.setCurrentDramaIndex(lastPlayIndex);
                }
            }

            @Override
            public void onError(String error) {
                // Any load or show error reaches the SDK as a failed custom ad.
                callback.onError();
            }

            @Override
            public void onReward(String sdkName) {
                isReward = true;
                RecordHelper.reportAd(getApplicationContext(), "示例-Android", sdkName, "android-激励-竖屏", "激励视频", CsjDramaPlayerActivity.this.dramaId,curEntryId);
                callback.onRewardVerify(new DJXRewardAdResult(true, null));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(CSJ_TAG,"onResume");
        if(dramaDetail != null) {
            DramaDetail lastDetail = DataManager.getInstance().getCurDramaDetail();
            if (lastDetail != null
                    && TextUtils.equals(lastDetail.getDramaId(), dramaDetail.getDramaId())) {
                dramaDetail.setScored(lastDetail.getScored());
            }
            // When a refresh is flagged for TAG, the subscribe value comes from DataManager's map.
            // A missing key or an unchanged value returns early, which also skips the ad step
            // below.
            if(DataManager.getInstance().needRefreshDrama(TAG)) {
                if(!DataManager.getInstance().getDramaSubscribes().containsKey(dramaId)) {
                    return;
                }
                int isSubscribed = DataManager.getInstance().getDramaSubscribes().get(dramaId);
                if(isSubscribed == dramaDetail.getSubscribed()) {
                    return;
                }
                setSubscribe(isSubscribed);
            }
            // Coming back from an ad settles the unlock. NO_REWARD returns to lastPlayIndex and
            // tracks 0; REWARDED jumps to unlockIndex and tracks 1. Either way the state goes back
            // to NO_SHOW. Example: playing 5, unlock of 6 rewarded, and the widget lands on 6.
            if(adStatus != AD_STATUS.NO_SHOW) {
                if(adStatus == AD_STATUS.NO_REWARD) {
                    djxWidget.setCurrentDramaIndex(lastPlayIndex);
                    AnalysisManager.getInstance().trackAdUnlockDrama(0);
                } else {
                    djxWidget.setCurrentDramaIndex(unlockIndex);
                    AnalysisManager.getInstance().trackAdUnlockDrama(1);
                }
                adStatus = AD_STATUS.NO_SHOW;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records history for lastPlayIndex each time the activity leaves the foreground.
        if(entryViewListener != null) {
            entryViewListener.recordHistory(lastPlayIndex);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the comment fragment, destroys the widget and clears this drama's current play
        // entry in DataManager.
        super.onDestroy();
        closeCommentFragment();
        if(djxWidget != null){
            djxWidget.destroy();
        }
        DataManager.getInstance().removeCurPlayEntry(dramaId);
    }

    @Override
    public void showLoading() {
        // Adds this layout's progress view on top of the base loading state.
        super.showLoading();
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBackActivity event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseCommentFragment event) {
        closeCommentFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewComment event) {
        entryViewListener.addCommentCnt(event.getEntryId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry event) {
        DramaEntry entry = event.getDramaEntry();
        // Selecting the episode already playing is ignored.
        if (entry.getEntryNum() == getCurEntryNum()) {
            return;
        }
        onSelectEntry(entry);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventScoreDrama event) {
        // Only score requests for this drama open the dialog.
        if(!TextUtils.equals(event.getLocalWatchHistory().getDramaId(), dramaId)){
            return;
        }
        showRatingDlg(event.getLocalWatchHistory());
    }

    /**
     * Does nothing in teen mode. If the drama is already scored, it only marks the history as
     * having shown the prompt, saving just when that flag changes. Otherwise it shows the single
     * rating dialog, whose observer sets scored to 1 on a true result, and then marks and saves
     * the history.
     */
    protected void showRatingDlg(LocalWatchHistory localWatchHistory) {
        if(AppConfig.getInstance().isOnTeenMode()){
            return;
        }
        if (dramaDetail.getScored() == 1) {
            if (localWatchHistory.getHasShowScore() == 0) {
                localWatchHistory.setHasShowScore(1);
                JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
            }
            return;
        }
        if(ratingDialog == null) {
            ratingDialog = DramaRatingDialog.newInstance(dramaDetail.getDramaId(), ConstUtils.ScreenOrientation.PORTRAIT);
        }
        ratingDialog.showSingleDialog(getSupportFragmentManager());
        ratingDialog.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isScored) {
                if (isScored) {
                    dramaDetail.setScored(1);
                }
            }
        });
        localWatchHistory.setHasShowScore(1);
        JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data.hasExtra("key_drama_entry")) {
                    DramaEntry dramaEntry = data.getParcelableExtra("key_drama_entry");
                    onSelectEntry(dramaEntry);
                }
            }
            if (data.hasExtra("key_is_playing")) {
                isPause = true;
                setPauseOrResume();
            }
        }
    }

    private void onSelectEntry(DramaEntry entry) {
        // Registers the entry with DataManager for this drama, then moves the widget to its
        // number.
        DataManager.getInstance().addToEntryMap(dramaId, entry);
        djxWidget.setCurrentDramaIndex(entry.getEntryNum());
    }

    private void newChooseEpisodeDialog(int entryNum) {
        if (dramaDetail == null) {
            return;
        }
        // The detail's current entry is set before the dialog is built from it. The dialog's
        // subscribe toggle flows back through setSubscribe as 1 or 0.
        dramaDetail.setCurEntryNum(entryNum);
        chooseEpisodeDialog = DramaChooseEpisodeDialog.newInstance(dramaDetail);
        chooseEpisodeDialog.setSubscribeObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setSubscribe(aBoolean ? 1 : 0);
            }
        });
    }

    /**
     * Keeps the detail and the entry listener's subscribe value in step; does nothing before a
     * detail exists.
     */
    private void setSubscribe(int subscribe) {
        if (dramaDetail == null) {
            return;
        }
        dramaDetail.setSubscribed(subscribe);
        entryViewListener.setSubscribe(subscribe);
    }

    private void showChooseEpisodeDialog(int entryNum) {
        if (chooseEpisodeDialog == null) {
            newChooseEpisodeDialog(entryNum);
        }
        // The second check covers newChooseEpisodeDialog returning early when there is no detail.
        if (chooseEpisodeDialog != null) {
            chooseEpisodeDialog.showSingleDialog(getSupportFragmentManager());
        }
    }

    @Override
    public DramaDetail getDramaDetail() {
        return dramaDetail;
    }

    @Override
    public void setCurrentEntryNum(int entryNum, String entryId) {
        setCurEntryNum(entryNum);
        setCurEntry(DataManager.getInstance().getEntry(dramaId, entryNum));
        curEntryId = entryId;
        EventBus.getDefault().post(new EventChangeEpsido(dramaId, getCurEntryNum()));
        if(chooseEpisodeDialog != null) {
            chooseEpisodeDialog.setCurEntryNum(entryNum);
        }
    }

    @Override
    public void showDlg(ConstUtils.Command cmd, DramaEntry entry) {
        // Only CHOOSE_EPISODE checks for a missing detail. SHARE builds a new share dialog each
        // time, and SHOP_LIST pauses playback through the showGoodListFragment override.
        switch (cmd) {
            case CHOOSE_EPISODE:
                if (dramaDetail == null) {
                    return;
                }
                showChooseEpisodeDialog(dramaDetail.getEntryNum());
                break;
            case SHARE:
                shareQrCodeDialog = DramaShareQrCodeDialogFragment.newInstance(dramaDetail, entry);
                shareQrCodeDialog.showSingleDialog(getSupportFragmentManager());
                break;
            case COMMENT:
                showCommentFragment(entry);
                break;
            case SHOP_LIST:
                showGoodListFragment(R.id.container, entry.getEntryId());
                break;
        }
    }

    protected void showCommentFragment(DramaEntry entry) {
        //避免界面重叠
        String simpleName = DramaPortraitCommentFragment.class.getName();
        if (getSupportFragmentManager().findFragmentByTag(simpleName) != null) {
            return;
        }
        // A null entry yields an empty entry id.
        commentFragment = DramaPortraitCommentFragment.newInstance(dramaId, entry == null ? "" : entry.getEntryId());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, commentFragment, simpleName);
        // commitNow runs the replace at once. If it throws, commitNowAllowingStateLoss is tried,
        // and a further failure is only printed.
        try {
            fragmentTransaction.commitNow();
        } catch (Exception e) {
            try {
                fragmentTransaction.commitNowAllowingStateLoss();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    protected void closeCommentFragment() {
        // Acts only when a fragment exists and reports isEnable. Any failure is printed rather
        // than thrown.
        if (commentFragment != null && commentFragment.isEnable()) {
            try {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(commentFragment);
                try {
                    fragmentTransaction.commitNow();
                } catch (Exception e) {
                    fragmentTransaction.commitNowAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    @Override
    public void setSpeed(View anchor) {
        // The popup is built once. Its observer dismisses it, stores the speed, applies it to the
        // whole drama on the widget, passes it to the listener and tracks the change.
        if (setSpeedPopupFromTop == null) {
            setSpeedPopupFromTop = new SetSpeedPopupFromTop(this, new Observer<Float>() {
                @Override
                public void onChanged(Float aFloat) {
                    setSpeedPopupFromTop.dismiss();
                    speed = aFloat;
                    djxWidget.setSpeedPlay(aFloat, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_DRAMA);
                    entryViewListener.setSpeed(aFloat);
                    AnalysisManager.getInstance().trackDramaSpeed();
                }
            });
        }
        setSpeedPopupFromTop.setSpeed(speed);
        // Each show first loads the stored speed, then drops down from the anchor shifted 26dp
        // left and 28dp up.
        setSpeedPopupFromTop.showAsDropDown(anchor, -DensityUtils.dp2px(this, 26f), -DensityUtils.dp2px(this, 28f));
    }

    @Override
    public void setSpeed(float speed) {
        // Applies only to the current episode and leaves the stored speed unchanged; the parameter
        // shadows the field.
        djxWidget.setSpeedPlay(speed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_EPISODE);
    }

    @Override
    public void seekTo(long millisecond) {
        Logger.d(TAG, "seekTo:" + millisecond);
        djxWidget.seekTo(millisecond);
    }

    @Override
    public void setPauseOrResume() {
        // Example: playing (false) becomes true and hides the fragment. A second toggle gives
        // false, shows it again and sets hasPauseByUser.
        isPause = !isPause;
        if(!isPause) {
            hasPauseByUser = true;
        }
        djxWidget.getFragment().onHiddenChanged(isPause);
    }

    @Override
    public void userVisibleHint(boolean isVisibleToUser) {
        // Pushes a visible hint to the widget fragment once after a toggle that resumed playback,
        // then clears the flag.
        if(isVisibleToUser && hasPauseByUser) {
            djxWidget.getFragment().setUserVisibleHint(true);
            hasPauseByUser = false;
        }
    }

    @Override
    public void resetPause() {
        // Forces the playing state whatever the current toggle is.
        isPause = false;
        hasPauseByUser = false;
        djxWidget.getFragment().onHiddenChanged(isPause);
    }

    @Override
    protected View getClearScreenGuide() {
        return viewBinding.clearScreenGuide;
    }

    @Override
    protected void showGoodListFragment(int layId, String entryId) {
        super.showGoodListFragment(layId, entryId);
        // Already paused playback is left alone and not resumed when the list closes.
        if(isPause) {
            return;
        }
        hasPauseByShop = true;
        setPauseOrResume();
    }

    @Override
    protected boolean closeGoodListFragment() {
        super.closeGoodListFragment();
        // Resumes only a pause made by the goods list, and reports every close as handled.
        if(hasPauseByShop) {
            setPauseOrResume();
            hasPauseByShop = false;
        }
        return true;
    }

    @Override
    protected void onScreenShot() {
        super.onScreenShot();
        AnalysisManager.getInstance().trackDramaScreenshot();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public String getPageUrl() {
        return "";
    }

    @Override
    public float getSpeed() {
        return speed;
    }
    @Override
    public void setPlayIndex(int index) {
        // Nothing here checks the reported index; later fallbacks use it as given.
        lastPlayIndex = index;
    }

    @Override
    public boolean isDisableScreenShot() {
        // Reports true to the base class's screenshot check for this player.
        return true;
    }
}
