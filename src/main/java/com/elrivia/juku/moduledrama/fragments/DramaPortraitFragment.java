/*
 * Runs a portrait short-drama player: it loads a drama's detail, fetches its episodes, turns each
 * one into a player source, and feeds them to a paged short-video view where one page is one
 * episode. State such as speed, clear screen, pausing, seeking and ad prompts reaches a page by
 * writing a key into that page's ext-info map through notifyExtInfoChange. The fragment is also
 * the ILayerBridgeForEntry handed to the per-page layers, answering whether an episode may play
 * (VIP, ad, points or invite unlock) and driving goods, speed and toast views for them. Around the
 * player it opens and closes child fragments and dialogs, reacts to EventBus events, and after the
 * last episode picks a next drama from banner and subscribed lists. The expected order is
 * initView, then setDramaInfo, getDetail, setDetail, and getEntry or getAllEntry feeding
 * setDataModels or appendDataModels.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventRecordWatchCnt;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.events.EventShowGoOnWatch;
import com.elrivia.juku.libcommonfunc.events.EventShowSmallVideoWindow;
import com.elrivia.juku.libcommonfunc.events.EventToNextDrama;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTrackInfo;
import com.elrivia.juku.libcommonfunc.model.drama.ResolutionInfo;
import com.elrivia.juku.libcommonfunc.model.share.InviteRecord;
import com.elrivia.juku.libcommonfunc.model.shop.DramaGoodInfo;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.VideoHelper;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.PermissionUtils;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.EntryRecord;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.DramaShareQrCodeDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.InviteToUnlockDialog;
import com.elrivia.juku.libcommonui.dialogs.LoginDialog;
import com.elrivia.juku.libcommonui.dialogs.ScoreDramaDlg;
import com.elrivia.juku.libcommonui.dialogs.VideoSettingDialog;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.events.EventCloseCommentFragment;
import com.elrivia.juku.libcommonui.events.EventCloseEpisodeFragment;
import com.elrivia.juku.libcommonui.events.EventClosePerformerDetail;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.events.EventCloseShopListFragment;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.events.EventShowRightSide;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaPortraitCommentFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaPortraitEpisodeFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaShopListFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.TagDramasFragment;
import com.elrivia.juku.libcommonui.fragment.performers.PerformerDetailFragment;
import com.elrivia.juku.libcommonui.utils.CommentHelper;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.MarketUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.flowView.FlowViewManager;
import com.elrivia.juku.libcommonui.widget.shop.ShopViewInDrama;
import com.elrivia.juku.libcommonui.widget.speedup.SetSpeedPopupFromTop;
import com.elrivia.juku.modulead.AdManager;
import com.elrivia.juku.moduledrama.databinding.ActivityDramaPortraitBinding;
import com.elrivia.juku.moduledrama.dialogs.EarnPointsDialog;
import com.elrivia.juku.moduledrama.dialogs.FreeWatchDialog;
import com.elrivia.juku.moduledrama.events.EventFinishPlayerActivity;
import com.elrivia.juku.moduledrama.events.EventShowVipAd;
import com.elrivia.juku.moduledrama.events.EventWatchVipAd;
import com.elrivia.juku.moduledrama.net.DramaNetApi;
import com.elrivia.juku.moduledrama.widgets.tui.CustomTUIRenderView;
import com.elrivia.juku.moduledrama.widgets.tui.ILayerBridgeForEntry;
import com.elrivia.juku.moduledrama.widgets.tui.TUICoverLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIEntryLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIErrorLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIIcpLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUIRecordLayer;
import com.elrivia.juku.moduledrama.widgets.tui.TUITrackLayer;
import com.tencent.qcloud.tuiplayer.core.api.IDisplayViewFactory;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerVodStrategy;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Shared mutable state lives in the fields below: episode number versus page index, pause reasons,
 * cached goods and landscape hand-back values are all read by several callbacks, so a change to
 * one field usually has to be mirrored where it is reset in resetData.
 */
public class DramaPortraitFragment extends BaseViewBindingFragment<ActivityDramaPortraitBinding> implements
    ILayerBridgeForEntry {
  private static final String TAG = "DramaPortraitFragment";

  /**
   * Taken from the video view in initVideoView; resetData, notifyExtInfoChange and the paging
   * logic all dereference it, so none of them may run before initView.
   */
  private TUIShortVideoDataManager videoDataManager;
  /**
   * Watch positions keyed by episode number, created or emptied in resetData; addRecord and
   * getRecord therefore need setDramaInfo to have run resetData at least once for this fragment.
   */
  private LruCache<Integer, EntryRecord> curDramaWatchRecords;
  private String dramaId;
  private DramaEntry curEntry;
  private LocalWatchHistory localWatchHistory;
  private ScoreDramaDlg ratingDialog;
  /**
   * While true, canPlay refuses playback for VIP and non-VIP users alike; it is cleared on every
   * page change, on onSelectEntry and on any RESULT_OK activity result, and set from the layers
   * through setPauseByAd.
   */
  protected boolean isPauseByAd = false;
  /**
   * Set while the multi-item shop list is open so canPlay returns false; closeGoodList clears it
   * before checking whether a list fragment exists.
   */
  protected boolean isPauseByShop;
  private DramaShareQrCodeDialogFragment shareQrCodeDialog;
  private SetSpeedPopupFromTop setSpeedPopupFromTop;
  private VideoSettingDialog videoSettingDialog;
  private FreeWatchDialog watchAdDialog;
  private DramaDetail dramaDetail;
  /**
   * Page index inside the player, not an episode number; positionMap converts between the two, and
   * startPlayIndex reads this value when its posted runnable runs.
   */
  private int currentPosition = 0;
  private long statisticsTime;
  private float speed = 1;
  private boolean isClearScreen = false;
  /**
   * Episode number of the current entry, 0 before any drama is loaded; setDetail treats 0 as
   * "start at episode 1".
   */
  private int curEntryNum = 0;
  /**
   * Ensures trackDramaPlay fires once per drama; resetData clears it so the next drama is tracked
   * again.
   */
  private boolean hasTrackPlay = false;
  /**
   * Maps episode number to page index, e.g. pages holding episodes 11 to 20 give {11→0, …, 20→9};
   * rebuilt from scratch by setDataModels and appendDataModels.
   */
  private Map<Integer, Integer> positionMap = new HashMap<>();
  private EarnPointsDialog earnPointsDialog;
  private InviteToUnlockDialog inviteToUnlockDialog;
  protected boolean isShowInsertAd = false;
  protected boolean isPlayingWithLandscape = true;
  /**
   * When true, setDetail ignores the server watch history and starts at episode 1, and hiding the
   * fragment skips the record request for the current page.
   */
  protected boolean isToNextDrama = false;
  protected int dramaType;
  /**
   * Goods per entry id; a key whose list is null or empty means the lookup was done and found
   * nothing, which stops hasGoodInfos from asking the server again.
   */
  protected HashMap<String, List<GoodItem>> goodsMap = new HashMap<>();
  private DramaShopListFragment shopListFragment;
  /**
   * Stored from the settings dialog and the layers, and read back by them through
   * isChangeBitrateByUser.
   */
  private boolean changeBitrateByUser = false;
  private TranslateAnimation showGoodsViewAnim;
  /**
   * Episode number and watch time handed back by the landscape screen (request 1000); -1 marks "no
   * value", as set by resetLandscapeData.
   */
  private int landscapeEntryNum;
  private float landscapeTime;

  @Override
  protected ActivityDramaPortraitBinding inflaterViewBinding(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // Inflated with attachToParent false, so the container passed in does not receive the view
    // here.
    return ActivityDramaPortraitBinding.inflate(inflater, container, false);
  }

  @Override
  protected ActivityDramaPortraitBinding bindRootView(View view) {
    return ActivityDramaPortraitBinding.bind(view);
  }

  @Override
  protected boolean isOnEventBus() {
    // Returning true opts this fragment into EventBus so that the @Subscribe handlers further down
    // can receive events.
    return true;
  }

  /**
   * Same drama id is a no-op so re-selecting the playing drama does not restart it; otherwise
   * state is wiped, the cover image is shown as a placeholder, and getDetail starts loading.
   * toNext makes setDetail begin at episode 1.
   */
  public void setDramaInfo(String dramaId, String cover, boolean toNext) {
    if (TextUtils.equals(dramaId, this.dramaId)) return;
    resetData();
    this.dramaId = dramaId;
    isToNextDrama = toNext;

    ImageLoaderHelper.loadImage(getContext(), cover, viewBinding.cover, 0);
    viewBinding.cover.setVisibility(View.VISIBLE);

    getDetail();
  }

  /**
   * Returns the fragment to its empty state before another drama loads: pauses first so nothing
   * plays while pages are removed, closes overlays, clears paging and episode state, and empties
   * the player by removing all current pages.
   */
  protected void resetData() {
    if (viewBinding != null) viewBinding.videoView.pause();
    closeDlg();
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    closeFragment(transaction, DramaCommentFragment.class.getName());

    positionMap.clear();
    currentPosition = 0;
    statisticsTime = 0;
    speed = 1;
    isClearScreen = false;

    // Removes the range from index 0 spanning the current page count, i.e. every page; with 0
    // pages nothing is removed.
    videoDataManager.removeRangeData(0, videoDataManager.getCurrentDataCount());

    // The invite dialog is dropped as well as dismissed so showInviteDlg builds a fresh one for
    // the next drama.
    if (inviteToUnlockDialog != null) {
      if (inviteToUnlockDialog.isShow()) inviteToUnlockDialog.dismiss();
      inviteToUnlockDialog = null;
    }

    // dramaId is cleared here and set again by setDramaInfo right after this call returns.
    dramaId = null;
    dramaDetail = null;
    hasTrackPlay = false;
    curEntry = null;
    curEntryNum = 0;
    localWatchHistory = null;
    if (curDramaWatchRecords != null) curDramaWatchRecords.evictAll();
    else curDramaWatchRecords = new LruCache<Integer, EntryRecord>(10) {
      @Override
      protected EntryRecord create(Integer key) {
        return null;
      }

      @Override
      protected int sizeOf(Integer key, EntryRecord value) {
        return 1;
      }
    };

    closeGoodListFragment();
  }

  @Override
  protected void initView() {

    // Consumes every touch on the root so events do not fall through to whatever lies beneath this
    // fragment.
    viewBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    getActivity().getWindow().setNavigationBarColor(Color.BLACK);
    // Start time for the load-duration logs written by setDataModels and appendDataModels.
    statisticsTime = System.currentTimeMillis();
    initVideoView();
  }

  private void initVideoView() {
    videoDataManager = viewBinding.videoView.getDataManager();
    // Preloads three pages and prefers a resolution of 1280 * 720 = 921600 pixels, the same
    // width-times-height form that the settings dialog later passes to switchResolution; each page
    // renders into a CustomTUIRenderView.
    TUIPlayerVodStrategy strategy = new TUIPlayerVodStrategy.Builder().setPreloadCount(
            3).setPreLoadBufferSize(1f).setIsRetainPreVod(true).setRenderMode(0).setResumeMode(0).setEnableAccurateSeek(true).enableAutoBitrate(true).setPreferredResolution(1280 * 720).setDisplayViewFactory(new IDisplayViewFactory() {
      @Override
      public TUIVideoRenderView createDisplayView() {
        return new CustomTUIRenderView(getContext());
      }
    }).build();
    viewBinding.videoView.setVodStrategy(strategy);
    viewBinding.videoView.setPlayMode(2);
    // Hands the fragment lifecycle to the player so it can follow pause and resume on its own.
    viewBinding.videoView.setActivityLifecycle(getLifecycle());
    viewBinding.videoView.setListener(new TUIShortVideoListener() {
      @Override
      public void onCreateVodLayer(TUIVodLayerManager manager, int index) {
        manager.addLayer(new TUIRecordLayer(DramaPortraitFragment.this));
        manager.addLayer(new TUIIcpLayer(DramaPortraitFragment.this));
        manager.addLayer(new TUIEntryLayer(DramaPortraitFragment.this));
        manager.addLayer(new TUICoverLayer());
        manager.addLayer(new TUIErrorLayer());
        manager.addLayer(new TUITrackLayer());
      }

      @Override
      public void onCreateLiveLayer(TUILiveLayerManager manager, int index) {

      }

      @Override
      public void onCreateCustomLayer(TUICustomLayerManager manager, int index) {

      }

      @Override
      public void onPageChanged(int pageIndex, TUIPlaySource source) {
        isPauseByAd = false;
        Logger.d(TAG,
            "onPageChanged:" + pageIndex + "," + videoDataManager.getCurrentIndex());
        // Ignores a callback for a page that is no longer current, so a stale event cannot
        // overwrite curEntry or currentPosition.
        if (videoDataManager.getCurrentIndex() != pageIndex) return;
        // Speed and clear-screen live in each page's own ext-info map, so they must be copied onto
        // a page when it becomes current or it would play with its old values.
        notifyExtInfoChange(pageIndex, "tui_key_speed", speed);
        notifyExtInfoChange(pageIndex, "tui_key_clear_screen", isClearScreen);
        currentPosition = pageIndex;
        setCurEntry(getEntryFromSource(source));
        // Keeps the side detail panel, if present, highlighting the episode now playing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(
            DramaDetailPortraitFragment.class.getName());
        if (fragment != null)
          ((DramaDetailPortraitFragment) fragment).setPlayEntryNum(curEntryNum);
        // 到第一页，获取之前的数据
        if (pageIndex == 0 && curEntryNum > 1) {
          Logger.d(TAG, "已经到最前一页，获取之前的集数");
          getAllEntry(curEntryNum - 1, false);
          // 到最后一页，获取后面的数据
        } else if (pageIndex >= videoDataManager.getCurrentDataCount() - 2) {
          Logger.d(TAG, "onPageSelected curEntryNum=" + curEntryNum);
          // Prefetches only if at least two more episodes exist. Example: 10 pages loaded, page 8
          // shown, curEntryNum 18 and a detail count of 30 → 20 <= 30, so the full list is
          // fetched; with curEntryNum 29 nothing is fetched.
          if (curEntryNum + 2 <= dramaDetail.getCurEntryNum()) {
            getAllEntry(curEntryNum + 2, false);
            Logger.d(TAG, "已经到最后一页，预先拉取下一组");
          }
        }
      }

      @Override
      public void onNetStatus(TUIPlaySource source, Bundle netBundle) {

      }
    });
  }

  protected void getDetail() {
    // Reuses the detail held by DataManager when it belongs to the same drama, e.g. when returning
    // from the small window, which avoids a network round-trip; the small-window and paused flags
    // are reset on it.
    DramaDetail dramaDetail = DataManager.getInstance().getCurDramaDetail();
    if (dramaDetail != null && TextUtils.equals(dramaDetail.getDramaId(), dramaId)) {
      dramaDetail.setFromSmallWindow(false);
      setDetail(dramaDetail);
      dramaDetail.setPaused(false);
      return;
    }
    // The loading indicator shown here is hidden by the error path below; the success path goes on
    // through setDetail.
    showLoading();
    CommonNetApi.getInstance()
        .getDramaDetail(lifecycleProvider, dramaId, new RxSubscriber<DramaDetail>() {
          @Override
          public void onError(AppException e) {
            super.onError(e);
            hideLoading();
          }

          @Override
          public void onNext(DramaDetail dramaDetail) {
            setDetail(dramaDetail);
          }
        });
  }

  /**
   * Publishes the detail to DataManager for other screens, shows the total episode count, wires
   * the choose-episode button and, on flat screens, fills the side panel.
   */
  protected void doAfterSetDetail() {
    DataManager.getInstance().setCurDramaDetail(dramaDetail);
    viewBinding.tvTotalNum.setText(
        String.format(getString(R.string.total_episode_num), dramaDetail.getEntryNum()));
    viewBinding.chooseEpisode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDlg(ConstUtils.Command.CHOOSE_EPISODE, null);
        ViewClickHookAop.trackViewOnClick(view);
      }
    });
    showRightSide(null, false);
  }

  /**
   * Chooses the start episode and position. Example: history says episode 5 at timestamp 30000 →
   * curEntryNum 5, a record (5, 30000) is stored, and the page holding episode 5 is fetched; with
   * toNext or no history it starts at episode 1 from 0.
   */
  protected void setDetail(DramaDetail dramaDetail) {
    this.dramaDetail = dramaDetail;
    if (curEntryNum == 0 || isToNextDrama) {
      curEntryNum = 1;
    }
    long watchTime = 0;
    if (!isToNextDrama && this.dramaDetail.getWatchDramaHistoryDto() != null) {
      curEntryNum = this.dramaDetail.getWatchDramaHistoryDto().getEntryNum();
      watchTime = this.dramaDetail.getWatchDramaHistoryDto().getWatchTimestamp();
      Logger.d(TAG, "setDetail,entry=" + curEntryNum);
    }
    // The flag is consumed here so a later setDetail for the same drama honours the history again.
    isToNextDrama = false;
    // Must precede getEntry, because setDataModels reads this record to set the start position of
    // the target episode.
    addRecord(curEntryNum, watchTime, 0);
    getEntry(curEntryNum);
    doAfterSetDetail();
  }

  /**
   * Loads only the first page of episodes that contains entryNum (page chosen by
   * UiUtils.getFirstEpsidoPage with FIRST_EPSIDO_PAGE_COUNT per page), so playback can start
   * before the full list arrives.
   */
  private void getEntry(int entryNum) {
    statisticsTime = System.currentTimeMillis();
    int page = UiUtils.getFirstEpsidoPage(entryNum);
    CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, page, ConstUtils.FIRST_EPSIDO_PAGE_COUNT, dramaId,
        new RxSubscriber<List<DramaEntry>>() {
          @Override
          public void onNext(List<DramaEntry> dramaEntries) {
            // Posted to the video view so the models are set on its message queue rather than
            // inside the network callback.
            viewBinding.videoView.post(new Runnable() {
              @Override
              public void run() {
                setDataModels(dramaEntries, entryNum);
              }
            });
          }
        });
  }

  protected void resumePlay() {
    // Resumes the player and also marks the current page as allowed to play; pausePlay only clears
    // that mark and leaves the player itself alone.
    viewBinding.videoView.resume();
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_should_play", true);
  }

  private void pausePlay() {
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_should_play", false);
  }

  /**
   * Builds a player source for one entry. Start position is reset to 0 here, and setDataModels or
   * appendDataModels then overwrite it for the target episode only; an entry without a thumbnail
   * falls back to the drama's one.
   */
  private TUIVideoSource getVideoSource(DramaEntry dramaEntry) {
    dramaEntry.setStartPos(0);
    dramaEntry.setThumbnail(TextUtils.isEmpty(dramaEntry.getThumbnail()) ? dramaDetail.getThumbnail() : dramaEntry.getThumbnail());
    Map<String, Object> extInfo = new HashMap<>();
    // getEntryFromSource reads this key back, so every source put in the player must come from
    // this method.
    extInfo.put("tui_key_entry", dramaEntry);
    DramaTrackInfo dramaTrackInfo = new DramaTrackInfo();
    dramaTrackInfo.setTrackType(0);
    dramaTrackInfo.setDramaId(dramaId);
    dramaTrackInfo.setDramaTitle(dramaDetail.getTitle());
    dramaTrackInfo.setEntryTitle(dramaEntry.getTitle());
    dramaTrackInfo.setEntryNum(dramaEntry.getEntryNum());
    extInfo.put("tui_key_track", dramaTrackInfo);
    return VideoHelper.getTUIVideoSource(dramaEntry.getThumbnail(), dramaEntry, extInfo);
  }

  private DramaEntry getEntryFromSource(TUIPlaySource source) {
    // Unchecked cast of the source's ext-info map; a source not built by getVideoSource would give
    // null or a ClassCastException here.
    return (DramaEntry) ((Map<String, Object>) source.getExtInfo()).get("tui_key_entry");
  }

  private void showCommentDialog(DramaEntry entry) {
    // On flat screens with a loaded detail, comments open as a separate routed activity carrying
    // the detail and entry id; otherwise they open as a child fragment over the player.
    if (dramaDetail != null && AppConfig.getInstance().isScreenFlat(getContext())) {
      ARouter.getInstance()
          .build("/drama/DramaCommentActivity")
          .withParcelable("key_drama_detail", dramaDetail)
          .withString("key_entry_id", entry.getEntryId())
          .navigation();
    } else {
      showCommentFragment(entry);
    }
  }

  private void showShare(DramaEntry entry) {
    shareQrCodeDialog = DramaShareQrCodeDialogFragment.newInstance(dramaDetail, entry);
    shareQrCodeDialog.showSingleDialog(getChildFragmentManager());
  }

  /**
   * The field is cleared even when the dialog was already closed, so the next share builds a new
   * instance.
   */
  private void closeShare() {
    if (shareQrCodeDialog != null) {
      if (shareQrCodeDialog.isShow()) shareQrCodeDialog.dismiss();
    }
    shareQrCodeDialog = null;
  }

  /**
   * Opens at most one settings dialog. A chosen resolution is passed as width times height, e.g.
   * 1920x1080 → 2073600, and marks the bitrate as user-chosen; turning on the small window without
   * overlay permission asks for it with request code 100, handled in onActivityResult.
   */
  private void showSetting() {
    if (isSettingOpen()) return;
    videoSettingDialog = VideoSettingDialog.newInstance(speed);
    videoSettingDialog.showSingleDialog(getChildFragmentManager());
    videoSettingDialog.setCallback(new VideoSettingDialog.ICallback() {
      @Override
      public void onSelect(ResolutionInfo resolutionInfo) {
        changeBitrateByUser(true);
        viewBinding.videoView.switchResolution(resolutionInfo.getWidth() * resolutionInfo.getHeight(), -1);
        Logger.d("TUIRecordLayer",
            "集数" + curEntry.getEntryNum() + ":switchResolution GLOBAL, w=" + resolutionInfo.getWidth() +
                ", h=" + resolutionInfo.getHeight());
        showToast("切换中，请稍后", null);
      }

      @Override
      public void onSelect(float selectedSpeed) {
        changeSpeed(selectedSpeed);
      }

      @Override
      public void onSmallWindow(boolean isOpened) {
        if (isOpened) {
          if (PermissionUtils.checkFloatPermission(getContext())) {
            showToast("已开启小窗播放", null);
          } else {
            PermissionUtils.requestSettingCanDrawOverlays(getActivity(), 100);
          }
        } else {
          showToast("已关闭小窗播放", null);
        }
      }
    });

    // Puts the current page in clear-screen mode while the dialog is open and restores it on
    // dismiss.
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_clear_screen", true);
    videoSettingDialog.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
      @Override
      public void onDismiss() {
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_clear_screen", false);
      }
    });
  }

  /**
   * Stores the speed on the fragment and on the detail, but pushes it only to the current page;
   * other pages pick it up in onPageChanged.
   */
  private void changeSpeed(float selectedSpeed) {
    speed = selectedSpeed;
    dramaDetail.setSpeed(speed);
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_speed", speed);
    VideoHelper.trackDramaSpeed(videoDataManager);
    showToast("已切换至", selectedSpeed + "倍");
  }

  /**
   * Resumes playback only when the dialog was actually showing, since showRatingDlg paused it.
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
   * Offers the rating dialog once per watch history, outside teen mode and only for the drama now
   * loaded. An already scored drama just has the history marked as shown; otherwise the mark is
   * saved before showing, so the dialog does not come back next time.
   */
  private void showRatingDlg(LocalWatchHistory localWatchHistory) {
    if (AppConfig.getInstance().isOnTeenMode()) return;
    if (dramaDetail == null) return;
    if (!TextUtils.equals(dramaDetail.getDramaId(), localWatchHistory.getDramaId())) return;
    if (dramaDetail.getScored() == 1) {
      if (localWatchHistory.getHasShowScore() == 0) {
        localWatchHistory.setHasShowScore(1);
        JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
      }
      return;
    }
    localWatchHistory.setHasShowScore(1);
    JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
    ratingDialog = ScoreDramaDlg.newInstance(dramaDetail.getDramaId());
    ratingDialog.showSingleDialog(getChildFragmentManager());
    pausePlay();
    // A successful score is written to the detail and republished so other screens see it as
    // scored.
    ratingDialog.setObserver(new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isScored) {
        if (isScored) {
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

  /**
   * Stores the subscribe state on the detail and pushes it to the current page; ignored before a
   * detail is loaded.
   */
  private void setSubscribe(int subscribe) {
    if (dramaDetail == null) return;
    dramaDetail.setSubscribed(subscribe);
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_subscribe",
        dramaDetail.getSubscribed());
  }

  /**
   * Called for each page change. Only the first entry after a reset (curEntry still null) can
   * raise the VIP-ad prompt here; later entries get it through onShow and EventWatchVipAd.
   */
  protected void setCurEntry(DramaEntry dramaEntry) {
    if (dramaEntry == null) return;
    if (curEntry == null && shouldWatchAd(dramaEntry)) {
      notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_watch_vip_ad",
          VideoConsts.WATCH_AD_TYPE.SHOW);
    }
    curEntry = dramaEntry;
    curEntryNum = curEntry.getEntryNum();
    // Publishes the current drama and episode to DataManager so other screens follow playback.
    DataManager.getInstance().setCurPlayerEntryNum(curEntry.getDramaId(), curEntry.getEntryNum());
    DataManager.getInstance().setCurDramaEntry(curEntry);
    if (!hasTrackPlay) {
      AnalysisManager.getInstance().trackDramaPlay();
      hasTrackPlay = true;
    }
    // Run for its side effect of showing or hiding the unlock dialogs; the boolean result is not
    // used here.
    canPlay(dramaEntry, true);
  }

  /**
   * Decides whether a VIP-only entry should prompt a reward ad: never for VIP users or ad-free
   * flow users, otherwise exactly when the entry is VIP.
   */
  private boolean shouldWatchAd(DramaEntry entry) {
    if (entry == null) return false;
    // VIP用户不用看广告
    if (UserManager.getInstance().isVip()) return false;
    // 无广告流量卡用户不看广告
    if (FlowViewManager.getInstance().shouldShowAdFree()) return false;
    return entry.isVip();
  }

  /**
   * Checks run in order and the first match decides: no entry or shop pause → false; VIP or
   * ad-free user → true unless paused by an ad; VIP entry → false; entry needing an ad → false,
   * with the ad dialog when showDlg is set; invite lock → false; otherwise true unless paused by
   * an ad.
   */
  private boolean canPlay(DramaEntry dramaEntry, boolean showDlg) {
    if (dramaEntry == null) return false;
    if (isPauseByShop) return false;
    if (UserManager.getInstance().isVip()) return !isPauseByAd;
    if (FlowViewManager.getInstance().shouldShowAdFree()) return !isPauseByAd;
    if (dramaEntry.isVip()) return false;
    if (shouldWatchAd(dramaEntry, showDlg)) return false;
    if (shouldInviteToUnlock(dramaEntry, dramaDetail)) return false;
    return !isPauseByAd;
  }

  // 是否需要邀请解锁
  private boolean shouldInviteToUnlock(DramaEntry dramaEntry, DramaDetail dramaDetail) {
    if (dramaDetail == null) return false;
    if (dramaEntry == null) return false;
    if (dramaEntry.isFree()) return false;
    if (dramaEntry.isVip()) return false;
    if (dramaEntry.isNeedAd()) return false;
    if (!dramaEntry.isNeedInvite()) return false;
    if (dramaDetail.getLockState() == 1) return false;
    CommonNetApi.getInstance().getInviteRecords(lifecycleProvider, dramaId, new RxSubscriber<List<InviteRecord>>() {
      @Override
      public void onNext(List<InviteRecord> inviteRecords) {
        if (inviteRecords != null && inviteRecords.size() >= Integer.valueOf(AppConfig.getInstance().getInviteUnlockAll())) {
          unlockDrama(dramaDetail);
        } else {
          showInviteDlg(dramaDetail, inviteRecords);
        }
      }
    });
    return true;
  }

  /**
   * Only one invite dialog is created; the dismiss listener clears the field so a later call
   * builds a fresh one with new records.
   */
  private void showInviteDlg(DramaDetail dramaDetail, List<InviteRecord> invitedRecord) {
    if (inviteToUnlockDialog == null) {
      inviteToUnlockDialog = InviteToUnlockDialog.newInstance(ConstUtils.ScreenOrientation.PORTRAIT,
          dramaDetail.getDramaId(),
          dramaDetail.getTitle(),
          dramaDetail.getIntro(),
          dramaDetail.getThumbnail(),
          invitedRecord);
      inviteToUnlockDialog.showSingleDialog(getChildFragmentManager());
    }
    inviteToUnlockDialog.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
      @Override
      public void onDismiss() {
        inviteToUnlockDialog = null;
      }
    });
  }

  /**
   * Side effect when showDlg is set: the watch-ad dialog is shown for entries that need an ad and
   * hidden for all others, which closes a stale dialog after scrolling to a free episode.
   */
  protected boolean shouldWatchAd(DramaEntry dramaEntry, boolean showDlg) {
    boolean shouldWatchAd = dramaEntry != null && dramaEntry.isNeedAd();
    if (showDlg) {
      if (shouldWatchAd) {
        showWatchAdDlg(dramaEntry);
      } else {
        hideWatchAdDlg();
      }
    }
    return shouldWatchAd;
  }

  /**
   * Reuses one dialog instance and refreshes the point cost each time. The user's choice arrives
   * as a Boolean: true starts a reward ad, false spends points instead.
   */
  private void showWatchAdDlg(DramaEntry dramaEntry) {
    if (watchAdDialog == null) {
      watchAdDialog = FreeWatchDialog.newInstance(ConstUtils.ScreenOrientation.PORTRAIT);
    }
    watchAdDialog.setScore(dramaEntry.getScore());
    watchAdDialog.showSingleDialog(getChildFragmentManager());
    watchAdDialog.setObserver(new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean adFree) {
        if (adFree) {
          showRewardAd();
        } else {
          useScoreToUnlock();
        }
      }
    });
  }

  // 看广告解锁集数
  private void watchAdToUnlock() {
    DramaNetApi.getInstance()
        .watchAdToUnlockEntry(lifecycleProvider, dramaId, curEntry.getEntryId(),
            curEntry.getEntryNum(), new RxSubscriber<Response<Void>>() {
              @Override
              public void onNext(Response<Void> voidResponse) {
              }
            });
  }

  /**
   * Shows the progress overlay until the ad appears or fails. Reward state is kept per ad call, so
   * closing without a reward only shows the error text, if any, and does not resume.
   */
  private void showRewardAd() {
    viewBinding.progressCenter.setVisibility(View.VISIBLE);
    // 激励视频
    AdManager.getInstance()
        .showRewardAd(lifecycleProvider, dramaId, false, new IAdRewardCallback() {
          private boolean isReward = false;

          @Override
          public void onShow(View view) {
            viewBinding.progressCenter.setVisibility(View.GONE);
          }

          @Override
          public void onLoad(View view) {
          }

          @Override
          public void onClick(View view) {
            ViewClickHookAop.trackViewOnClick(view);
          }

          @Override
          public void onClose(View view, String errorMsg) {
            if (isReward) {
              // For a VIP-only entry watched by a non-VIP user, the reward starts the flow manager
              // countdown and attaches its view instead of unlocking the single entry.
              if (curEntry.isVip() && !UserManager.getInstance().isVip()) {
                FlowViewManager.getInstance().setCountdownTime(getActivity(), true);
                FlowViewManager.getInstance().attachToActivity(getActivity(), true);
              }
              // A rewarded ad counts as the user wanting playback, so the landscape flag is
              // restored before resuming.
              isPlayingWithLandscape = true;
              resumePlay();
            } else {
              if (!TextUtils.isEmpty(errorMsg)) {
                viewBinding.getRoot()
                    .post(new Runnable() {
                      @Override
                      public void run() {
                        // Posted to the root view so the toast is raised from the view's message
                        // queue rather than inside the ad callback.
                        ToastUtils.showShortToast(getContext(), errorMsg);
                      }
                    });
              }
            }

            if (dramaDetail != null) {
              AnalysisManager.getInstance().trackAdUnlockDrama(isReward ? 1 : 0);
            }
          }

          @Override
          public void onError(String msg) {
            viewBinding.progressCenter.setVisibility(View.GONE);
            ToastUtils.showLongToast(getContext(), msg);
          }

          @Override
          public void onReward(String taskKey) {
            isReward = true;
            // Non-VIP entries are marked ad-unlocked locally first, then reported to the server.
            if (!curEntry.isVip()) {
              curEntry.setAdUnlock(1);
              watchAdToUnlock();
            }
            RecordHelper.reportAd(getContext(), "示例应用-Android", taskKey, "android-激励-竖屏", "激励视频",
                dramaId, curEntry.getEntryId());
          }
        });
  }

  private void showEarnPointDlg() {
    if (earnPointsDialog == null) {
      earnPointsDialog = EarnPointsDialog.newInstance(ConstUtils.ScreenOrientation.PORTRAIT);
    }
    earnPointsDialog.showSingleDialog(getChildFragmentManager());
  }

  /**
   * Spends points to unlock the current entry; a logged-out user is sent to log in and nothing is
   * spent.
   */
  private void useScoreToUnlock() {
    if (!UserManager.getInstance().isLogin()) {
      UserManager.getInstance().goLogin();
      return;
    }

    viewBinding.progressCenter.setVisibility(View.VISIBLE);
    DramaNetApi.getInstance()
        .useScoreToUnlockEntry(lifecycleProvider, dramaId, curEntry.getEntryId(),
            new RxSubscriber<Response<Void>>() {
              @Override
              public void onError(AppException e) {
                viewBinding.progressCenter.setVisibility(View.GONE);
                // Error code 4005 opens the earn-points dialog and logs a failed unlock without
                // the default error handling; code 1 is treated as already unlocked and resumes,
                // then still falls through to the default handler.
                if (e.getCode() == 4005) {
                  showEarnPointDlg();
                  if (dramaDetail != null) {
                    AnalysisManager.getInstance().trackAdUnlockDrama(0);
                  }
                  return;
                } else if (e.getCode() == 1) {
                  curEntry.setScoreUnlock(1);
                  resumePlay();
                }
                super.onError(e);
              }

              @Override
              public void onNext(Response<Void> voidResponse) {
                viewBinding.progressCenter.setVisibility(View.GONE);
                curEntry.setScoreUnlock(1);
                // Deducts the entry's cost from the cached score, e.g. a 20-point entry calls
                // updateScore(-20).
                UserManager.getInstance().updateScore(-curEntry.getScore());
                resumePlay();
                if (dramaDetail != null) {
                  AnalysisManager.getInstance().trackAdUnlockDrama(1);
                }
              }
            });
  }

  private void unlockDrama(DramaDetail dramaDetail) {
    CommonNetApi.getInstance().unlockDrama(lifecycleProvider, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
      @Override
      public void onNext(Response<Void> voidResponse) {
        ToastUtils.showShortToast(getContext(), "解锁成功");
        // Lock state 1 is what shouldInviteToUnlock checks, so no further invite prompts appear
        // for this drama.
        dramaDetail.setLockState(1);
        resumePlay();
      }
    });
  }

  protected void hideWatchAdDlg() {
    if (watchAdDialog != null && watchAdDialog.isShow()) {
      watchAdDialog.dismiss();
    }
  }

  /**
   * When hidden: overlays close, the drama id is saved and a go-on-watch event posted, the player
   * pauses, and the current page is asked to record progress unless a switch to the next drama is
   * under way. When shown again, onShow does the restore.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (viewBinding == null) return;
    if (hidden) {
      closeDlg();
      if (!TextUtils.isEmpty(dramaId)) {
        SPUtils.put("sp_lastest_drama_id", dramaId);
        EventBus.getDefault()
            .post(new EventShowGoOnWatch(true, true));
      }
      viewBinding.videoView.pause(true);
      if (!isToNextDrama) {
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_record", true);
      }
    } else {
      onShow();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Skipped while hidden, since onHiddenChanged already handles the hidden-to-shown transition.
    if (isHidden()) return;
    onShow();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (isHidden()) return;
    // Marks the detail as left from this fragment, saves the drama id, and asks for the small
    // video window only while the screen is on, so turning the screen off does not open it.
    if (dramaDetail != null) dramaDetail.setFromFragment(true);
    SPUtils.put("sp_lastest_drama_id", dramaId);
    if (AppUtils.isScreenOn(getContext())) {
      EventBus.getDefault()
          .post(new EventShowSmallVideoWindow());
    }
  }

  /**
   * Restores the screen when it becomes visible: layout, shared detail fields, small-window
   * hand-back, ad-free view, teen-mode curfew, login or guide prompt, VIP-ad key and finally
   * playback. A detail for another drama than dramaId stops it at once.
   */
  private void onShow() {
    if (dramaDetail != null && !TextUtils.equals(dramaId, dramaDetail.getDramaId())) return;
    if (AppConfig.getInstance().isScreenFlat(getContext()) && dramaDetail != null) {
      showRightSide(null, false);
    }
    setScreenSize(AppConfig.getInstance().isScreenFlat(getContext()));

    if (dramaDetail != null) {
      // Other screens may have changed score or subscription on the shared detail, so those fields
      // are copied over and pushed to the page and the side panel.
      DramaDetail detail = DataManager.getInstance().getCurDramaDetail();
      if (detail != null && TextUtils.equals(detail.getDramaId(), dramaDetail.getDramaId())) {
        dramaDetail.setScored(detail.getScored());
        dramaDetail.setSubscribed(detail.getSubscribed());
        dramaDetail.setSubscribeCnt(detail.getSubscribeCnt());
        dramaDetail.setPaused(detail.isPaused());
        setSubscribe(detail.getSubscribed());
        setSubscribeForDetailPage(detail.getSubscribed());
      }
    }
    // 防止回来的时候，竖屏还是旧的数据
    if (dramaDetail != null && dramaDetail.isFromSmallWindow()) {
      dramaDetail.setFromSmallWindow(false);
      if (dramaDetail.isToNextDrama()) {
        dramaDetail.setToNextDrama(false);
        DramaDetail detail = DataManager.getInstance().getCurDramaDetail();
        if (detail != null && !TextUtils.equals(detail.getDramaId(), dramaDetail.getDramaId())) {
          setDramaInfo(detail.getDramaId(), detail.getThumbnail(), false);
          return;
        }
        isToNextDrama = true;
        DramaInfo nextDramas = DataManager.getInstance().getNextDrama();
        if (nextDramas != null && nextDramas.getLandscapeScreen()
            != dramaDetail.getLandscapeScreen()) {
          EventBus.getDefault()
              .post(new EventFinishPlayerActivity());
          return;
        }
        getNextDrama();
        return;
      }
      if (dramaDetail.getWatchDramaHistoryDto() != null) {
        // Posted so the restore runs after this pass completes; a different episode is selected
        // with its start position, while the same episode is only seeked.
        viewBinding.getRoot()
            .post(new Runnable() {
              @Override
              public void run() {
                int entryNum = dramaDetail.getWatchDramaHistoryDto().getEntryNum();
                long watchTime = dramaDetail.getWatchDramaHistoryDto().getWatchTimestamp();
                addRecord(entryNum, watchTime, 0);
                if (entryNum != curEntryNum) {
                  DramaEntry dramaEntry = DataManager.getInstance()
                      .getEntry(dramaId, entryNum);
                  dramaEntry.setStartPos(watchTime);
                  onSelectEntry(dramaEntry);
                } else {
                  onSeekTo(watchTime);
                }
              }
            });
      }
    }
    if (FlowViewManager.getInstance().shouldShowAdFree()
        && !UserManager.getInstance().isVip()) {
      FlowViewManager.getInstance().attachToActivity(getActivity(), true);
    }
    // In teen mode, no seconds left in the allowed time window ends the player activity.
    if (AppConfig.getInstance().isOnTeenMode()
        && TimeHelper.getRestSecondsWithScope(ConstUtils.TEEN_START_TIME, ConstUtils.TEEN_END_TIME) <= 0) {
      EventBus.getDefault().post(new EventFinishPlayerActivity());
      return;
    }
    if (dramaDetail != null) DataManager.getInstance().setCurDramaDetail(dramaDetail);
    if (curEntry != null) DataManager.getInstance().setCurDramaEntry(curEntry);
    DataManager.getInstance().setCurPlayerEntryNum(dramaId, curEntryNum);

    // The clear-screen guide only appears when the login dialog is not shown, so the two prompts
    // do not overlap.
    if (!showLoginDlg()) {
      showClearScreenGuide();
    }
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_watch_vip_ad",
        shouldShowVip(curEntry) ? VideoConsts.WATCH_AD_TYPE.SHOW : VideoConsts.WATCH_AD_TYPE.HIDE);
    // With nothing loaded yet (curEntry null) playback is resumed anyway; otherwise canPlay
    // decides and may pop an unlock dialog.
    if (curEntry == null || canPlay(curEntry, true)) {
      resumePlay();
      if (dramaDetail != null) dramaDetail.setPaused(false);
    }
  }

  protected void onSeekTo(long watchTime) {
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_seek_to", watchTime);
  }

  /**
   * Records where an episode was left; the callers shown here pass totalTime 0. An existing record
   * for the same episode is replaced.
   */
  protected void addRecord(int entryNum, long watchTime, long totalTime) {
    Logger.d(TAG, "记录第" + entryNum + "集，观看时间：" + watchTime);
    EntryRecord entryRecord = new EntryRecord();
    entryRecord.setWatchTime(watchTime);
    entryRecord.setDuration(totalTime);
    curDramaWatchRecords.put(entryNum, entryRecord);
  }

  /**
   * Shows the login prompt at most once per install, for logged-out users outside teen mode;
   * returns true when shown. Dismissing without logging in then shows the clear-screen guide.
   */
  protected boolean showLoginDlg() {
    if (AppConfig.getInstance().isOnTeenMode()) return false;
    if (!UserManager.getInstance().isLogin()
        && !SPUtils.getBoolean("sp_show_go_login_dlg", false)) {
      LoginDialog loginDialog = LoginDialog.newInstance(ConstUtils.ScreenOrientation.PORTRAIT);
      loginDialog.setObserver(new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isLogin) {
          if (!isLogin) {
            showClearScreenGuide();
          }
        }
      });
      loginDialog.showSingleDialog(getChildFragmentManager());
      SPUtils.put("sp_show_go_login_dlg", true);
      return true;
    }
    return false;
  }

  /**
   * Shown once per install: the flag is written as soon as the countdown starts.
   */
  private void showClearScreenGuide() {
    if (viewBinding.clearScreenGuide != null)
      if (!SPUtils.getBoolean("sp_has_show_tip_for_clear_screen", false)) {
        countDownForTip();
        SPUtils.put("sp_has_show_tip_for_clear_screen", true, true);
      }
  }

  /**
   * Hides the guide after 2 seconds; bindToLifecycle disposes the timer with the lifecycle, so the
   * hide is not delivered to a destroyed view.
   */
  private void countDownForTip() {
    viewBinding.clearScreenGuide.setVisibility(View.VISIBLE);
    Observable.timer(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(lifecycleProvider.bindToLifecycle())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            viewBinding.clearScreenGuide.setVisibility(View.GONE);
          }
        });
  }

  /**
   * True only for a VIP-only entry seen by a user who is neither VIP nor on the ad-free flow.
   */
  protected boolean shouldShowVipAd(DramaEntry curEntry) {
    return curEntry != null && curEntry.isVip() && !UserManager.getInstance().isVip()
        && !FlowViewManager.getInstance().shouldShowAdFree();
  }

  /**
   * On orientation or flat-screen change, closing an open comment or episode panel with
   * needFullScreen set also resizes the video; only when neither was open is the resize key pushed
   * directly. Settings and rating dialogs are closed either way.
   */
  @Override
  protected void resizeScreen(boolean isScreenFlat) {
    super.resizeScreen(isScreenFlat);
    if (isScreenFlat && dramaDetail != null) {
      showRightSide(null, false);
    }
    setScreenSize(isScreenFlat);
    if (!closeCommentDlg(true)) {
      if (!closeChooseEpisode(true)) {
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_resize_video", true);
      }
    }
    closeSetting();
    closeScoreDlg();
  }

  /**
   * On flat screens the player and side panel split the width, e.g. 2000 px gives 1000 each;
   * otherwise the player takes the full width and the side panel is collapsed to 0 and hidden.
   */
  private void setScreenSize(boolean isScreenFlat) {
    if (isScreenFlat) {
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
  public void onDestroy() {
    // Releases the player before the base class tears down the binding.
    if (viewBinding != null) viewBinding.videoView.release();
    super.onDestroy();
  }

  @Override
  public void showDlg(ConstUtils.Command command, DramaEntry dramaEntry) {
    switch (command) {
      case CHOOSE_EPISODE:
        showChooseEpisode();
        notifyExtInfoChange(videoDataManager.getCurrentIndex(),
            "tui_key_change_video_size_for_choose_episode", true);
        break;
      case SHARE:
        showShare(dramaEntry);
        break;
      case COMMENT:
        showCommentDialog(dramaEntry);
        break;
      case SHOP_LIST:
        // Shop behaviour depends on the cached goods for the entry: none cached → nothing; more
        // than one → list fragment; exactly one → straight to the shop page for it.
        if (!goodsMap.containsKey(dramaEntry.getEntryId())) break;
        List<GoodItem> goodItems = goodsMap.get(dramaEntry.getEntryId());
        if (goodItems.size() > 1) {
          showGoodListFragment(com.elrivia.juku.moduledrama.R.id.container, dramaEntry.getEntryId());
        } else {
          MarketUtils.launchToShopping(getActivity(), goodItems.get(0));
        }
        break;
      case SETTING:
        showSetting();
        break;
    }
  }

  /**
   * Opens the goods list as a child fragment. The shop pause flag is set before the duplicate
   * check, so a second request still counts as paused; commitNow is retried with state loss
   * allowed when state has already been saved.
   */
  protected void showGoodListFragment(int resId, String entryId) {
    if (goodsMap.get(entryId).size() < 2) return;
    isPauseByShop = true;
    String tag = DramaShopListFragment.class.getName();
    Fragment goodFragment = getChildFragmentManager().findFragmentByTag(tag);
    if (goodFragment != null) return;
    dramaDetail.setPaused(true);
    shopListFragment = DramaShopListFragment.newInstance(goodsMap.get(entryId));
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.dialog_slide_up, R.anim.dialog_slide_down);
    transaction.replace(resId, shopListFragment, tag);
    try {
      transaction.commitNow();
    } catch (Exception e1) {
      try {
        transaction.commitNowAllowingStateLoss();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    // Paired with stopTrackShopList in closeGoodList.
    AnalysisManager.getInstance().startTrackShopList();
  }

  @Override
  public void onPlayEnd(DramaEntry dramaEntry) {
    // Only acts while resumed, so an end event from a background fragment does not advance or
    // switch dramas.
    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
    closeCommentDlg(false);
    closeChooseEpisode(false);
    closeSpeedPopup();
    closeShare();
    // Example: episode 4 of 10 ends → the next page starts and an EventChangeEpsido for 5 is
    // posted; at episode 10 teen mode loops to page 0 and other users get a recommended drama.
    if (curEntryNum + 1 <= dramaDetail.getCurEntryNum()) {
      viewBinding.videoView.startPlayIndex(currentPosition + 1, false);
      EventBus.getDefault().post(new EventChangeEpsido(dramaId, curEntryNum + 1));
    } else {
      //已经播放到了最后一集
      if (AppConfig.getInstance().isOnTeenMode()) {
        viewBinding.videoView.startPlayIndex(0, false);
      } else {
        getNextDrama();
      }
    }
  }

  /**
   * Marks the switch, resets the server watch history of the current drama without waiting for it,
   * and makes sure banner dramas are cached before choosing the next drama from them.
   */
  protected void getNextDrama() {
    isToNextDrama = true;
    viewBinding.progressCenter.setVisibility(View.VISIBLE);
    CommonNetApi.getInstance().resetWatchHistory(lifecycleProvider, dramaId, new RxSubscriber<Response<Void>>() {
      @Override
      public void onNext(Response<Void> voidResponse) {

      }
    });
    if (DataManager.getInstance().getBannerDramas() == null) {
      CommonNetApi.getInstance().getHomeColumDramas(lifecycleProvider, 1, 10, "banner", new RxSubscriber<List<DramaInfo>>() {
        @Override
        public void onError(AppException e) {
          super.onError(e);
          viewBinding.progressCenter.setVisibility(View.GONE);
        }

        @Override
        public void onNext(List<DramaInfo> bannerDrams) {
          DataManager.getInstance().setBannerDramas(bannerDrams);
          getSubscribe();
        }
      });
    } else {
      getSubscribe();
    }
  }

  @Override
  public boolean shouldPlay(DramaEntry dramaEntry, boolean showDlg) {
    return canPlay(dramaEntry, showDlg);
  }

  @Override
  public boolean shouldShowVip(DramaEntry curEntry) {
    return shouldShowVipAd(curEntry);
  }

  @Override
  public void setGoodView(ShopViewInDrama goodView, boolean isShowGoods, String entryId, boolean needAnim) {
    if (isShowGoods) {
      showGoodView(entryId, goodView, needAnim);
    } else {
      hideGoodView(goodView);
    }
  }

  /**
   * Shows the goods strip for an entry with cached goods. A visible strip is just restarted;
   * otherwise it slides in from one own width to the left over 500 ms and starts only when the
   * animation ends, if still visible, or starts at once without animation.
   */
  protected void showGoodView(String entryId, ShopViewInDrama goodView, boolean needAnim) {
    if (goodView == null) return;
    if (!goodsMap.containsKey(entryId)) return;
    List<GoodItem> goodItems = goodsMap.get(entryId);
    if (goodItems == null || goodItems.isEmpty()) return;
    if (goodView.getVisibility() == View.VISIBLE) {
      goodView.start();
      return;
    }
    if (needAnim) {
      if (showGoodsViewAnim == null) {
        showGoodsViewAnim = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            -1, TranslateAnimation.RELATIVE_TO_SELF,
            0, TranslateAnimation.RELATIVE_TO_SELF,
            0, TranslateAnimation.RELATIVE_TO_SELF,
            0);
        showGoodsViewAnim.setDuration(500);
      }
      // The animation object is shared, so its listener is replaced on every call to point at the
      // view passed in now.
      showGoodsViewAnim.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            if (goodView == null) return;
            if (goodView.getVisibility() != View.VISIBLE) return;
            goodView.start();
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
      goodView.startAnimation(showGoodsViewAnim);
    }
    goodView.setData(goodItems);
    goodView.setVisibility(View.VISIBLE);
    if (!needAnim) goodView.start();
  }


  /**
   * Stops and hides the strip and cancels any running slide-in, so onAnimationEnd finds it not
   * visible and does not restart it.
   */
  protected void hideGoodView(ShopViewInDrama goodView) {
    if (goodView == null) return;
    goodView.setVisibility(View.GONE);
    goodView.stop();
    goodView.clearAnimation();
  }

  /**
   * Answers from the cache when possible; otherwise returns false now and fetches. The result is
   * cached even when empty, and if it is for the current entry the page is told to show goods,
   * prompting a second check that hits the cache. Teen mode never has goods.
   */
  @Override
  public boolean hasGoodInfos(String entryId, String dramaId) {
    if (AppConfig.getInstance().isOnTeenMode()) return false;
    if (goodsMap.containsKey(entryId)) {
      List<GoodItem> goodItems = goodsMap.get(entryId);
      if (goodItems == null || goodItems.isEmpty()) return false;
      return true;
    }
    CommonNetApi.getInstance().getDramaGoods(lifecycleProvider, this.dramaId, entryId, new RxSubscriber<DramaGoodInfo>() {
      @Override
      public void onNext(DramaGoodInfo dramaGoodInfo) {
        if (dramaGoodInfo == null) return;
        goodsMap.put(dramaGoodInfo.getEntryId(), dramaGoodInfo.getGoodsItems());
        if (curEntry == null) return;
        if (!TextUtils.equals(dramaGoodInfo.getEntryId(), curEntry.getEntryId())) return;
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_show_goods", true);
      }
    });
    return false;
  }

  @Override
  public void setEntryNum(int num) {
    // Shows the episode number in the header using the set_num format string.
    viewBinding.tvEntryNum.setText(String.format(getString(R.string.set_num), num));
  }

  @Override
  public boolean isSettingOpen() {
    return videoSettingDialog != null && videoSettingDialog.isShow();
  }

  /**
   * Forwards the subscribe state to the side detail panel, if it exists.
   */
  @Override
  public void setSubscribeForDetailPage(int isSubscribed) {
    Fragment fragment = getChildFragmentManager().findFragmentByTag(
        DramaDetailPortraitFragment.class.getName());
    if (fragment != null)
      ((DramaDetailPortraitFragment) fragment).setSubscribe(isSubscribed);
  }

  @Override
  public void onPlayPrepare() {
    // The placeholder cover from setDramaInfo is hidden once the player reports it is preparing.
    viewBinding.cover.setVisibility(View.GONE);
  }

  @Override
  public void setClearScreen(boolean isClearScreen) {
    // Kept so onPageChanged can reapply it to later pages; also closes the speed popup and the
    // guide.
    this.isClearScreen = isClearScreen;
    closeSpeedPopup();
    if (viewBinding != null) {
      viewBinding.clearScreenGuide.setVisibility(View.GONE);
    }
  }

  /**
   * The popup is created once and reused. The x offset centres it under the anchor and shifts it
   * 10 dp left, e.g. popup 200 px, anchor 60 px, 10 dp = 30 px → -100 + 30 - 30 = -100; y moves it
   * up 8 dp.
   */
  @Override
  public void setSpeed(View anchor) {
    if (setSpeedPopupFromTop == null) {
      setSpeedPopupFromTop = new SetSpeedPopupFromTop(getContext(), new Observer<Float>() {
        @Override
        public void onChanged(Float selectedSpeed) {
          setSpeedPopupFromTop.dismiss();
          changeSpeed(selectedSpeed);
        }
      });
    }
    setSpeedPopupFromTop.setSpeed(speed);
    setSpeedPopupFromTop.showAsDropDown(anchor,
        -setSpeedPopupFromTop.getCalWidth(getContext()) / 2
            + anchor.getWidth() / 2 - DensityUtils.dp2px(getContext(), 10),
        -DensityUtils.dp2px(getContext(), 8));
  }

  @Override
  public LifecycleProvider getLifecycleProvider() {
    return lifecycleProvider;
  }

  @Override
  public void trackSpeed() {
    VideoHelper.trackDramaSpeed(videoDataManager);
  }

  /**
   * Uses an in-layout toast view rather than a system toast; the view hides itself when its
   * callback fires.
   */
  @Override
  public void showToast(String title, String subTitle) {
    viewBinding.toast.setVisibility(View.VISIBLE);
    viewBinding.toast.setContent(title, subTitle, lifecycleProvider, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        viewBinding.toast.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Fills the side panel on flat screens. No payload shows the drama detail, skipped when the same
   * drama is already there unless needResize; an ActorInfo or DramaTag shows a performer or tag
   * page; a COMMENT bundle shows comments. Existing instances are updated instead of duplicated.
   */
  @Override
  public void showRightSide(Map<String, Object> obj, boolean needResize) {
    if (!AppConfig.getInstance().isScreenFlat(getContext())) return;
    String tag = DramaDetailPortraitFragment.class.getName();
    Fragment fragment = null;
    if (obj == null) {
      if (!needResize) {
        Fragment temp = getChildFragmentManager().findFragmentByTag(tag);
        if (temp != null && TextUtils.equals(((DramaDetailPortraitFragment) temp).getDramaDetail().getDramaId(), dramaDetail.getDramaId())) {
          return;
        }
      }
      fragment = DramaDetailPortraitFragment.newInstance(dramaDetail);
      ((DramaDetailPortraitFragment) fragment).setCallback(new DramaDetailPortraitFragment.ICallback() {
        @Override
        public void goOnToPlay() {
          dramaDetail.setPaused(false);
          // Resuming from the detail panel goes through shouldPlay so locked episodes stay paused
          // and show their unlock prompt.
          if (shouldPlay(curEntry, true)) {
            resumePlay();
          }
        }

        @Override
        public void onSubscribe(int subscribeState) {
          setSubscribe(subscribeState);
          Fragment fragment = getChildFragmentManager().findFragmentByTag(DramaPortraitEpisodeFragment.class.getName());
          if (fragment != null) {
            ((DramaPortraitEpisodeFragment) fragment).setSubscribe(subscribeState);
          }
        }
      });
    } else if (obj.containsKey("key_data")) {
      Object data = obj.get("key_data");
      if (data instanceof ActorInfo) {
        ActorInfo actorInfo = (ActorInfo) data;
        tag = PerformerDetailFragment.class.getName();
        UiUtils.clearTopFragment(getChildFragmentManager(), tag,
            DramaDetailPortraitFragment.class.getName());
        fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
          PerformerDetailFragment performerDetailFragment = (PerformerDetailFragment) fragment;
          // An open performer page is reused: same actor → unchanged, other actor → updated in
          // place, with no new fragment.
          if (TextUtils.equals(performerDetailFragment.getActorId(), actorInfo.getActorId())) {
            return;
          } else {
            performerDetailFragment.setActorInfo(actorInfo);
            return;
          }
        } else {
          fragment = PerformerDetailFragment.newInstance(actorInfo, true);
        }
      } else if (data instanceof DramaTag) {
        DramaTag dramaTag = (DramaTag) data;
        tag = TagDramasFragment.class.getName();
        UiUtils.clearTopFragment(getChildFragmentManager(), tag,
            DramaDetailPortraitFragment.class.getName());
        fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
          TagDramasFragment tagDramasFragment = (TagDramasFragment) fragment;
          if (TextUtils.equals(tagDramasFragment.getTagId(), dramaTag.getTagId())) return;
          else tagDramasFragment.setData(dramaTag.getName(), dramaTag.getTagId());
          return;
        } else {
          fragment = TagDramasFragment.newInstance(dramaTag.getName(), dramaTag.getTagId(), true);
          // The tag page gets a light gray panel background, and its back button removes only the
          // tag page.
          viewBinding.rightSide.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_light_gray));
          ((TagDramasFragment) fragment).setBackObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
              FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
              closeFragment(transaction, TagDramasFragment.class.getName());
            }
          });
        }
      }
    } else if (obj.containsKey("bundle_type") && obj.get("bundle_type") == ConstUtils.Command.COMMENT) {
      String entryId = (String) obj.get("key_entry_id");
      tag = DramaCommentFragment.class.getName();
      UiUtils.clearTopFragment(getChildFragmentManager(), tag,
          DramaDetailPortraitFragment.class.getName());
      fragment = getChildFragmentManager().findFragmentByTag(tag);
      if (fragment != null) {
        ((DramaCommentFragment) fragment).setEntryId(entryId);
        return;
      } else {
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
          public void onCommentNumChange(int commentNum) {

          }
        });
      }
    }
    if (fragment == null) return;
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.setReorderingAllowed(true);
    // The detail page, or any resize, replaces the panel's content; performer, tag and comment
    // pages are added on top of it.
    if (TextUtils.equals(tag, DramaDetailPortraitFragment.class.getName()) || needResize) {
      transaction.replace(com.elrivia.juku.moduledrama.R.id.right_side, fragment, tag);
    } else {
      transaction.add(com.elrivia.juku.moduledrama.R.id.right_side, fragment, tag);
    }
    transaction.commit();
    setScreenSize(AppConfig.getInstance().isScreenFlat(getContext()));
  }

  /**
   * Bumps the comment count of the entry that received a comment and pushes it to that entry's
   * page. Other episodes are found in DataManager's entry map and their page through positionMap;
   * an entry id not found there changes nothing.
   */
  private void notifyNewComment(String entryId) {
    DramaEntry dramaEntry = null;
    int index = 0;
    if (!TextUtils.equals(entryId, curEntry.getEntryId())) {
      Map<Integer, DramaEntry> entryMap = DataManager.getInstance().getEntryMap(dramaId);
      for (int num : entryMap.keySet()) {
        DramaEntry temp = entryMap.get(num);
        if (TextUtils.equals(entryId, temp.getEntryId())) {
          temp.setCommentCnt(temp.getCommentCnt() + 1);
          index = positionMap.get(temp.getEntryNum());
          dramaEntry = temp;
          break;
        }
      }
    } else {
      curEntry.setCommentCnt(curEntry.getCommentCnt() + 1);
      index = currentPosition;
      dramaEntry = curEntry;
    }
    if (dramaEntry != null)
      notifyExtInfoChange(index, "tui_key_commend", dramaEntry);
  }

  private void closeSetting() {
    if (isSettingOpen()) videoSettingDialog.dismiss();
    videoSettingDialog = null;
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventRecordWatchCnt event) {
    // Forwards a watch-count event to RecordHelper using this drama's tags.
    RecordHelper.recordWatchCnt(lifecycleProvider, dramaDetail.getTags(), event.getDramaEntry(), event.getWatchTime(), false, 0);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventCloseCommentFragment event) {
    // On flat screens comments live in the side panel, otherwise in the overlay, so the close goes
    // to the matching one.
    if (AppConfig.getInstance().isScreenFlat(getContext())) {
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
  public void onMessageEvent(EventCloseShopListFragment event) {
    closeGoodListFragment();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventScoreDrama scoreDrama) {
    // Rating requests for another drama are ignored.
    if (TextUtils.equals(scoreDrama.getLocalWatchHistory().getDramaId(), dramaId)) {
      showRatingDlg(scoreDrama.getLocalWatchHistory());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventSelectDramaEntry dramaEntry) {
    DramaEntry entry = dramaEntry.getDramaEntry();
    // Choosing the episode already playing does nothing.
    if (TextUtils.equals(entry.getEntryId(), curEntry.getEntryId())) return;
    onSelectEntry(entry);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventShowVipAd event) {
    showRewardAd();
  }

  /**
   * Jumps to an episode; if its page is not loaded, the full list is fetched and appendDataModels
   * scrolls once it is merged.
   */
  public void onSelectEntry(DramaEntry dramaEntry) {
    Logger.d(TAG, "onSelectEntry:" + dramaEntry.getEntryNum());
    isPauseByAd = false;
    if (!canScrollToPosition(dramaEntry.getEntryNum())) {
      getAllEntry(dramaEntry.getEntryNum(), true);
    }
  }

  /**
   * Example: positionMap {3→0, …, 12→9} and episode 5 → page 2 becomes current and playback is
   * scheduled there; episode 15 is absent, so false is returned and nothing moves.
   */
  private boolean canScrollToPosition(int entryNum) {
    if (!positionMap.containsKey(entryNum)) return false;
    int pos = positionMap.get(entryNum);
    currentPosition = pos;
    startPlayIndex();
    curEntryNum = entryNum;
    return true;
  }

  /**
   * Posted so it runs after any model updates already queued on the view, and it reads
   * currentPosition when it runs, not when posted.
   */
  private void startPlayIndex() {
    viewBinding.videoView.post(new Runnable() {
      @Override
      public void run() {
        viewBinding.videoView.startPlayIndex(currentPosition, false);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventWatchVipAd event) {
    // Same decision as onShow, but with the SHOW_BUT_WAIT_FOR_END variant of the ad prompt.
    notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_watch_vip_ad",
        shouldShowVip(curEntry) ? VideoConsts.WATCH_AD_TYPE.SHOW_BUT_WAIT_FOR_END : VideoConsts.WATCH_AD_TYPE.HIDE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventShowRightSide event) {
    Map<String, Object> obj = new HashMap<>();
    obj.put("key_data", event.getObject());
    showRightSide(obj, false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventClosePerformerDetail event) {
    closeFragment(getChildFragmentManager().beginTransaction(),
        PerformerDetailFragment.class.getName());
  }

  /**
   * Requests page 1 with a page size equal to the detail's episode count, so all listed episodes
   * arrive in one response. An empty player gets them through setDataModels, a non-empty one
   * through appendDataModels.
   */
  private void getAllEntry(int entryNum, boolean needScroll) {
    CommonNetApi.getInstance()
        .getDramaEntries(lifecycleProvider, 1, dramaDetail.getCurEntryNum(), dramaId,
            new RxSubscriber<List<DramaEntry>>() {
              @Override
              public void onNext(List<DramaEntry> dramaEntries) {
                try {
                  viewBinding.videoView.post(new Runnable() {
                    @Override
                    public void run() {
                      if (videoDataManager.getCurrentDataCount() == 0) {
                        setDataModels(dramaEntries, entryNum);
                      } else {
                        appendDataModels(dramaEntries, entryNum, needScroll);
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
   * Replaces all pages with the given list. Example: episodes 11 to 20 with entryNum 13 →
   * positionMap {11→0 … 20→9}, currentPosition 2, and episode 13 starts from its recorded time or
   * 0.
   */
  private void setDataModels(List<DramaEntry> dramaEntries, int entryNum) {
    positionMap.clear();
    List<TUIPlaySource> videoSources = new ArrayList<>();
    int i = 0;
    for (DramaEntry dramaEntry : dramaEntries) {
      videoSources.add(getVideoSource(dramaEntry));
      positionMap.put(dramaEntry.getEntryNum(), i);
      if (dramaEntry.getEntryNum() == entryNum) {
        EntryRecord record = getRecord(entryNum);
        dramaEntry.setStartPos(record == null ? 0 : record.getWatchTime());
        currentPosition = i;
      }
      i++;
    }
    viewBinding.videoView.setModels(videoSources);
    startPlayIndex();
    curEntryNum = entryNum;
    Logger.d("TUIRecordLayer",
        "获取10集并设置数据的时间：" + (System.currentTimeMillis() - statisticsTime));
    // The cover stays for 500 ms after the models are set, covering the gap before the first
    // frame.
    viewBinding.cover.postDelayed(new Runnable() {
      @Override
      public void run() {
        viewBinding.cover.setVisibility(View.GONE);
      }
    }, 500);
  }

  /**
   * LruCache.get also marks the episode as most recently used; the key dump is logging only.
   */
  protected EntryRecord getRecord(int entryNum) {
    EntryRecord record =  curDramaWatchRecords.get(entryNum);
    Logger.d(TAG, "获取第" + entryNum + "集");
    if (record != null) Logger.d(TAG, "获取第" + entryNum + "集，观看时间：" + record.getWatchTime());
    Set<Integer> keys = curDramaWatchRecords.snapshot().keySet();
    for (Integer key : keys) {
      Logger.d(TAG, "key:" + key);
    }
    return record;
  }

  protected void delRecord(int entryNum) {
    Logger.d(TAG, "删除第" + entryNum + "集记录");
    curDramaWatchRecords.remove(entryNum);
  }

  /**
   * Merges a full episode list into the loaded pages: earlier entries are inserted at the front
   * and later ones appended, while those already loaded are skipped. positionMap counts over the
   * whole list, so it matches the player only when the list is ordered and covers the loaded
   * range.
   */
  synchronized private void appendDataModels(List<DramaEntry> dramaEntries, int entryNum,
      boolean needScroll) {
    positionMap.clear();
    List<TUIPlaySource> pre = new ArrayList<>();
    List<TUIPlaySource> after = new ArrayList<>();
    // First and last loaded entries are read before inserting, since inserting shifts page
    // indices.
    DramaEntry first = getEntryFromSource(videoDataManager.getDataByPageIndex(0));
    DramaEntry last = getEntryFromSource(
        videoDataManager.getDataByPageIndex(videoDataManager.getCurrentDataCount() - 1));
    int start = 0;
    for (DramaEntry entry : dramaEntries) {
      if (entry.getEntryNum() < first.getEntryNum()) {
        pre.add(getVideoSource(entry));
      } else if (entry.getEntryNum() > last.getEntryNum()) {
        after.add(getVideoSource(entry));
      }
      // Example: pages hold 11 to 20, the list holds 1 to 30, target 5 → 1 to 10 inserted, 21 to
      // 30 appended, currentPosition 4, and episode 5 starts from its record.
      if (needScroll && entry.getEntryNum() == entryNum) {
        EntryRecord record = getRecord(entryNum);
        entry.setStartPos(record == null ? 0 : record.getWatchTime());
        currentPosition = start;
      }
      positionMap.put(entry.getEntryNum(), start++);
    }
    if (!pre.isEmpty()) {
      videoDataManager.addRangeData(pre, 0);
    }
    if (!after.isEmpty()) {
      viewBinding.videoView.appendModels(after);
    }
    if (needScroll) {
      startPlayIndex();
      curEntryNum = entryNum;
    }
    Logger.d("TUIRecordLayer",
        "获取全集并设置数据：" + (System.currentTimeMillis() - statisticsTime));
  }

  /**
   * Indices outside the loaded pages, e.g. -1 or one past the end, are ignored. Otherwise the key
   * is written into the page's existing ext-info map and setExtInfoAndNotify is called with it.
   */
  public void notifyExtInfoChange(int index, String infoKey, Object obj) {
    if (index < 0 || index >= videoDataManager.getCurrentDataCount()) {
      return;
    }
    TUIPlaySource source = videoDataManager.getDataByPageIndex(index);
    Map<String, Object> extInfo = null;
    if (source != null && source.getExtInfo() != null) {
      extInfo = (Map<String, Object>) source.getExtInfo();
    }
    extInfo.put(infoKey, obj);
    source.setExtInfoAndNotify(extInfo);
  }

  /**
   * Closes every overlay this fragment can open; used on reset and when hidden.
   */
  private void closeDlg() {
    closeCommentDlg(false);
    closeChooseEpisode(false);
    closeScoreDlg();
    closeSetting();
    closeSpeedPopup();
    closeShare();
  }

  /**
   * At most one comment overlay; a null entry opens it with an empty entry id.
   */
  protected void showCommentFragment(DramaEntry dramaEntry) {
    String tag = DramaPortraitCommentFragment.class.getName();
    Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
    if (fragment != null) return;
    fragment = DramaPortraitCommentFragment.newInstance(dramaId,
        dramaEntry == null ? "" : dramaEntry.getEntryId());
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    showFragment(transaction, com.elrivia.juku.moduledrama.R.id.container, fragment, tag);
    ((DramaPortraitCommentFragment) fragment).setCallback(new CommentHelper.Callback() {
      @Override
      public void onPostComment(String entryId) {

      }

      @Override
      public void onNewComment(String entryId) {
        notifyNewComment(entryId);
      }

      @Override
      public void onCommentNumChange(int commentNum) {

      }
    });
  }

  /**
   * Returns whether an overlay was closed; only then is the video told to resize, using
   * needFullScreen.
   */
  public boolean closeCommentDlg(boolean needFullScreen) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    if (closeFragment(transaction, DramaPortraitCommentFragment.class.getName())) {
      notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_resize_video", needFullScreen);
      return true;
    }
    return false;
  }

  /**
   * After the side comment page closes, the drama detail is shown in the panel again.
   */
  protected void closeCommentFragment() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    if (closeFragment(transaction, DramaCommentFragment.class.getName()))
      showRightSide(null, false);
  }

  /**
   * At most one episode panel, opened only once a detail is loaded; subscribing there updates both
   * the page and the side detail panel.
   */
  protected void showChooseEpisode() {
    if (dramaDetail == null) return;
    String name = DramaPortraitEpisodeFragment.class.getName();
    Fragment fragment = getChildFragmentManager().findFragmentByTag(name);
    if (fragment != null) return;
    fragment = DramaPortraitEpisodeFragment.newInstance(dramaDetail);
    ((DramaPortraitEpisodeFragment) fragment).setSubscribeObserver(new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean subscribe) {
        setSubscribe(subscribe ? 1 : 0);
        setSubscribeForDetailPage(subscribe ? 1 : 0);
      }
    });
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    showFragment(transaction, com.elrivia.juku.moduledrama.R.id.container, fragment, name);
  }

  private void closeSpeedPopup() {
    if (setSpeedPopupFromTop != null && setSpeedPopupFromTop.isShowing()) {
      setSpeedPopupFromTop.dismiss();
    }
  }

  /**
   * Only an exit animation is set; returns whether a panel was closed, resizing the video in that
   * case.
   */
  public boolean closeChooseEpisode(boolean needFullScreen) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.setCustomAnimations(0, R.anim.dialog_slide_down);
    if (closeFragment(transaction, DramaPortraitEpisodeFragment.class.getName())) {
      notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_resize_video",
          needFullScreen);
      return true;
    }
    return false;
  }

  /**
   * Resumes after closing only if the current entry may play; returns whether a list was closed.
   */
  protected boolean closeGoodListFragment() {
    if (closeGoodList()) {
      if (canPlay(curEntry, true)) {
        resumePlay();
      }
      return true;
    }
    return false;
  }

  /**
   * Clears the shop pause even if there is nothing to close; the commit falls back to allowing
   * state loss, and any failure is only logged.
   */
  protected boolean closeGoodList() {
    isPauseByShop = false;
    if (shopListFragment == null || !shopListFragment.isEnable()) return false;
    dramaDetail.setPaused(false);
    List<GoodItem> goodItems = shopListFragment.getData();
    if (goodItems != null && !goodItems.isEmpty()) AnalysisManager.getInstance().stopTrackShopList();
    try {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.setCustomAnimations(R.anim.dialog_slide_up, R.anim.dialog_slide_down);
      transaction.remove(shopListFragment);
      try {
        transaction.commitNow();
      } catch (Exception e1) {
        transaction.commitNowAllowingStateLoss();
      }
    } catch (Exception e2) {
      e2.printStackTrace();
    }
    return true;
  }

  /**
   * Uses cached subscriptions when present; a failed request still continues with null so a next
   * drama can be picked from banners alone.
   */
  private void getSubscribe() {
    List<DramaInfo> subs = DataManager.getInstance().getSubscribeDramas();
    if (subs != null && !subs.isEmpty()) {
      getNextDrama(subs);
    } else {
      CommonNetApi.getInstance().getSubscribeDramas(lifecycleProvider, 1, 10, new RxSubscriber<List<DramaInfo>>() {
        @Override
        public void onError(AppException e) {
          super.onError(e);
          viewBinding.progressCenter.setVisibility(View.GONE);
          getNextDrama(null);
        }

        @Override
        public void onNext(List<DramaInfo> subscribe) {
          DataManager.getInstance().setSubscribeDramas(subscribe);
          getNextDrama(subscribe);
        }
      });
    }
  }

  /**
   * Picks candidates from banners, never the current drama. With no subscriptions every other
   * banner drama qualifies; with subscriptions, banner dramas not subscribed come first, else any
   * other banner drama. Example: banners [A current, B, C], subs [B] → [C].
   */
  private void getNextDrama(List<DramaInfo> subs) {
    List<DramaInfo> banners = DataManager.getInstance().getBannerDramas();
    List<DramaInfo> nextDramas = new ArrayList<>();
    if (banners != null && !banners.isEmpty()) {
      if (subs == null || subs.isEmpty()) {
        for (DramaInfo dramaInfo : banners) {
          if (!TextUtils.equals(dramaInfo.getDramaId(), dramaId)) nextDramas.add(dramaInfo);
        }
      }
      if (!nextDramas.isEmpty()) {
        toNextDrama(nextDramas);
        return;
      }
      if (banners != null && !banners.isEmpty()) {
        for (DramaInfo dramaInfo : banners) {
          if (TextUtils.equals(dramaInfo.getDramaId(), dramaId)) continue;
          boolean found = false;
          for (DramaInfo sub : subs) {
            if (TextUtils.equals(dramaInfo.getDramaId(), sub.getDramaId())) {
              found = true;
              break;
            }
          }
          if (found) continue;
          nextDramas.add(dramaInfo);
        }
        if (!nextDramas.isEmpty()) {
          toNextDrama(nextDramas);
          return;
        }
        for (DramaInfo dramaInfo : banners) {
          if (!TextUtils.equals(dramaInfo.getDramaId(), dramaId)) nextDramas.add(dramaInfo);
        }
        if (nextDramas.isEmpty()) viewBinding.progressCenter.setVisibility(View.GONE);
        toNextDrama(nextDramas);
      }
    } else {
      viewBinding.progressCenter.setVisibility(View.GONE);
    }
  }

  /**
   * Prefers the first candidate that DataManager accepts as a new recommendation; if none is
   * accepted the record is cleared and the first candidate starts a new round. A landscape drama
   * opens in its own activity and this one is finished; others load here starting at episode 1.
   */
  private void toNextDrama(List<DramaInfo> nextDramas) {
    if (nextDramas == null || nextDramas.isEmpty()) return;
    DramaInfo nextDrama = null;
    for (DramaInfo temp : nextDramas) {
      if (DataManager.getInstance().addCommendedDrama(temp.getDramaId())) {
        nextDrama = temp;
        break;
      }
    }
    if (nextDrama == null) {
      nextDrama = nextDramas.get(0);
      DataManager.getInstance().clearCommendedDrama();
      DataManager.getInstance().addCommendedDrama(nextDrama.getDramaId());
    }
    ToastUtils.showLongToast(getContext(), "已为您播放推荐短剧");
    viewBinding.progressCenter.setVisibility(View.GONE);
    if (nextDrama.getLandscapeScreen() == 1) {
      LaunchUtils.launchToCommendDramaActivity(nextDrama);
      EventBus.getDefault()
          .post(new EventToNextDrama(dramaId));
      EventBus.getDefault()
          .post(new EventFinishPlayerActivity());
    } else {
      setDramaInfo(nextDrama.getDramaId(), nextDrama.getThumbnail(), true);
    }
  }

  @Override
  public void showAdOnPause() {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1001 refreshes the side panel with a resize whatever the result; everything below
    // runs only on RESULT_OK.
    if (requestCode == 1001) showRightSide(null, true);
    if (resultCode == Activity.RESULT_OK) {
      isPauseByAd = false;
      DramaEntry dramaEntry;
      if (requestCode == 1001) {
        if (data.hasExtra("key_drama_entry")) {
          DramaEntry entry = data.getParcelableExtra("key_drama_entry");
          onSelectEntry(entry);
        }
        if (data.hasExtra("key_is_playing")) {
          dramaDetail.setPaused(false);
          if (shouldPlay(curEntry, true)) resumePlay();
        }
      } else if (requestCode == 100) {
        if (videoSettingDialog != null && videoSettingDialog.isShow()) {
          boolean isOpen = SPUtils.getBoolean("sp_open_small_video_when_app_in_background", false);
          videoSettingDialog.setPipCheck(isOpen && PermissionUtils.checkFloatPermission(getContext()));
        }
        showToast("已开启小窗播放", null);
      } else if (requestCode == 1) {
        DramaDetail detail = data.getParcelableExtra("key_drama_detail");
        dramaDetail.setScored(detail.getScored());
        dramaDetail.setSubscribeCnt(detail.getSubscribeCnt());
        dramaDetail.setSubscribed(detail.getSubscribed());
        setSubscribe(detail.getSubscribed());
        speed = data.getFloatExtra("key_speed", speed);
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_speed", speed);
        dramaEntry = data.getParcelableExtra("key_drama_entry");
        long watchTime = data.getLongExtra("key_watch_time", 0);
        DataManager.getInstance().addToEntryMap(dramaId, dramaEntry);
        if (dramaEntry.getEntryNum() != curEntry.getEntryNum()) {
          onSelectEntry(dramaEntry);
        } else if (curEntry.getStartPos() != watchTime) {
          curEntry.setStartPos(watchTime);
          notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_seek_to", watchTime);
        }
        isPlayingWithLandscape = data.getBooleanExtra("key_is_playing", true);
        if (isPlayingWithLandscape && canPlay(curEntry, true)) resumePlay();
        else pausePlay();
      } else if (requestCode == 1000) {
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_render_view", true);
        DramaDetail detail = data.getParcelableExtra("key_drama_detail");
        dramaDetail.setScored(detail.getScored());
        dramaDetail.setSubscribeCnt(detail.getSubscribeCnt());
        dramaDetail.setSubscribed(detail.getSubscribed());
        setSubscribe(detail.getSubscribed());
        speed = data.getFloatExtra("key_speed", speed);
        notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_speed", speed);
        dramaEntry = data.getParcelableExtra("key_drama_entry");
        landscapeEntryNum = dramaEntry.getEntryNum();
        landscapeTime = -1;
        if (dramaEntry.getEntryNum() != curEntry.getEntryNum()) {
          landscapeTime = data.getFloatExtra("key_watch_time", 0);
          if (DataManager.getInstance().hasEntry(dramaId, dramaEntry.getEntryNum())) {
            DramaEntry old = DataManager.getInstance().getEntry(dramaId, dramaEntry.getEntryNum());
            old.setPraised(dramaEntry.getPraised());
            old.setPraiseCnt(dramaEntry.getPraiseCnt());
          }
          onSelectEntry(dramaEntry);
        } else {
          if (curEntry.getPraised() != dramaEntry.getPraised()) {
            curEntry.setPraiseCnt(dramaEntry.getPraiseCnt());
            curEntry.setPraised(dramaEntry.getPraised());
            notifyExtInfoChange(videoDataManager.getCurrentIndex(), "tui_key_praised", curEntry);
          }
        }
        isPlayingWithLandscape = data.getBooleanExtra("key_is_playing", true);
        if (!isPlayingWithLandscape) {
          landscapeTime = data.getFloatExtra("key_watch_time", 0);
        }
      }
    }
  }

  @Override
  public void changeBitrateByUser(boolean changeBitrateByUser) {
    this.changeBitrateByUser = changeBitrateByUser;
  }

  public String getDramaId() {
    return dramaId;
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
  public DramaDetail getDramaDetail() {
    return dramaDetail;
  }

  @Override
  public String getPageUrl() {
    return "安卓-竖屏播放页";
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

  @Override
  public boolean isClearScreen() {
    return isClearScreen;
  }

  @Override
  public boolean isPlayingWithLandscape() {
    return isPlayingWithLandscape;
  }

  /**
   * Clears the landscape hand-back so the layers stop using it; -1 means no value.
   */
  @Override
  public void resetLandscapeData() {
    landscapeEntryNum = -1;
    landscapeTime = -1;
    isPlayingWithLandscape = true;
  }

  @Override
  public void setPauseByAd(boolean isPauseByAd) {
    this.isPauseByAd = isPauseByAd;
  }
}
