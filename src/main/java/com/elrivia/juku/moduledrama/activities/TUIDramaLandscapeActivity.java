/*
 * Shows one drama episode full screen in landscape, playing through a player object that the
 * calling screen hands over in a static field instead of creating a new one. The base activity
 * drives playback through the IPlayerControl adapter built in initPlayerControl and calls back
 * into the overrides here to redraw the seek bar, time labels and play icons. A side drawer holds
 * one of three panels at a time: episode chooser, comment list or goods list, chosen by the
 * visibility of entryStuff/shopStuff and chooseEpisodeView/commentList. Switching episode
 * refreshes like, goods and comment state, and finish hands entry, position, playing state and
 * speed back to the caller as the activity result.
 */
package com.elrivia.juku.moduledrama.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerListener;
import com.elrivia.juku.libcommonfunc.interfaces.ISnapshot;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.shop.DramaGoodInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.VideoHelper;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.CommentHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.like.OnLikeListener;
import com.elrivia.juku.moduledrama.databinding.ActivityTuiLandscapeBinding;
import com.elrivia.juku.moduledrama.dialogs.DramaLandscapeShareQrCodeDialogFragment;
import com.elrivia.juku.moduledrama.widgets.SetSpeedPopupFromBottom;
import com.elrivia.juku.moduledrama.widgets.WatchAdLayoutForDrama;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.TUIVodObserver;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The route string must match the one built in startLandScapeActivity, or navigation finds no
 * target.
 */
@Route(path = "/drama/TUIDramaLandscapeActivity")
public class TUIDramaLandscapeActivity extends DramaLandscapeBaseActivity<ActivityTuiLandscapeBinding> {

    /**
     * Request code passed to navigation; the caller gets the result that finish sets back under
     * this code.
     */
    public final static int REQUEST_GO_LANDSCAPE = 1000;
    private static final String TAG = "TUIDramaLandscapeActivity";
    private SetSpeedPopupFromBottom setSpeedPopupFromBottom;
    private CommentHelper commentHelper;
    /**
     * The first start call is skipped because the handed-over player already holds the current
     * video; only later calls load a new source.
     */
    private boolean playNow = false;
    /**
     * Carries the caller's player into the new instance, since a player object cannot go through
     * intent extras; set in startLandScapeActivity, read in initView and cleared in finish.
     */
    private static ITUIVodPlayer currentPlayer;
    /**
     * Instance copy of the handed-over player used by playerControl; once finish sets it to null,
     * the null-checked playerControl calls do nothing.
     */
    private ITUIVodPlayer mPlayer;
    /**
     * Removed from mPlayer in finish when both it and the player are set.
     */
    private TUIVodObserver mVodObserver;
    /**
     * Guards startLandScapeActivity against a re-entrant call while navigation is still running.
     */
    private static boolean isStarting = false;
    /**
     * Both widths are in pixels and feed changeVideoSize: the longer screen side and the 320dp
     * drawer width.
     */
    private int fullScreenWidth, drawerScreenWidth;


    /**
     * Stores the player for the new instance, then passes ids, detail, entry, playing flag and
     * speed as extras; the watch time extra comes from the entry's start position. The static
     * player must be set before navigation, because initView of the new instance reads it.
     */
    public static void startLandScapeActivity(Activity activity, ITUIVodPlayer drama, String dramaId, DramaDetail dramaDetail, DramaEntry curEntry, boolean isPlay, float speed) {
        if (isStarting) {
            return;
        }
        isStarting = true;
        currentPlayer = drama;
        ARouter.getInstance().build("/drama/TUIDramaLandscapeActivity")
                .withString("key_drama_id", dramaId)
                .withParcelable("key_drama_detail", dramaDetail)
                .withParcelable("key_drama_entry", curEntry)
                .withLong("key_watch_time", curEntry.getStartPos())
                .withInt("key_type", 4)
                .withBoolean("key_is_playing", isPlay)
                .withFloat("key_speed", speed)
                .navigation(activity, REQUEST_GO_LANDSCAPE);
        // The flag is cleared right after navigation returns, so only a call made during
        // navigation itself is ignored.
        isStarting = false;
    }

    @Override
    protected ActivityTuiLandscapeBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityTuiLandscapeBinding.inflate(inflater);
    }

    @Override
    protected TXCloudVideoView getPlayerView() {
        return viewBinding.playerView;
    }

    @Override
    protected SeekBar getSeekBar() {
        return viewBinding.seekBar;
    }

    @Override
    protected TextView getLeftTime() {
        return viewBinding.tvStart;
    }

    @Override
    protected TextView getSpeedUpTime() {
        return viewBinding.tvTime;
    }

    @Override
    protected void initView() {
        // Reset before the base setup runs.
        isSurfaceAvailable = false;
        // The player is taken from the static handoff and attached to this screen's video view
        // before super.initView, so the base setup works against a player that already renders
        // here.
        mPlayer = currentPlayer;
        mPlayer.setDisplayView(viewBinding.playerView);
        super.initView();
        hideBottomUIMenu();
        // A transparent scrim keeps the video undimmed while the drawer is open.
        viewBinding.getRoot().setScrimColor(Color.TRANSPARENT);
        initEpisodeView();
        if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.ivContentFeedback.setVisibility(View.GONE);
            viewBinding.ivShare.setVisibility(View.GONE);
            viewBinding.side.setVisibility(View.GONE);
        }
        viewBinding.shopStuffPage.init(this, lifecycleProvider, true);
        // Takes the longer screen side as the full width whatever orientation is reported; a
        // 1080x2400 screen gives 2400.
        fullScreenWidth = DensityUtils.getScreenWidth(getApplicationContext());
        if (fullScreenWidth < DensityUtils.getScreenHeight(getApplicationContext())) {
            fullScreenWidth = DensityUtils.getScreenHeight(getApplicationContext());
        }
        drawerScreenWidth = DensityUtils.dp2px(getApplicationContext(), 320);
    }

    @Override
    protected void doAfterSetDetail() {
        super.doAfterSetDetail();
        setSubscribe();
        initCommentView();
        initOtherView();
        initAction();
    }

    @Override
    protected void setCurEntry(DramaEntry entry) {
        super.setCurEntry(entry);
        initPraise();
        initShop();
        DataManager.getInstance().setCurPlayerEntryNum(dramaId, getCurEntry().getEntryNum());
        commentHelper.setEntryId(getCurEntry().getEntryId());
        viewBinding.tvComment.setText(Tools.numberWithW(getCurEntry().getCommentCnt()));
        viewBinding.tvEpisode.setText(String.format(getString(R.string.set_num), getCurEntry().getEntryNum()));
        // The listener is set again for each entry; the player stops while keeping its last frame,
        // then the base moves to the next entry.
        viewBinding.ivPlayNext.setOnClickListener(v -> {
            playerControl.stop(false);
            getNextEntry();
        });
    }

    /**
     * Goods are cached in goodsMap by entry id, so only an uncached entry triggers a network
     * request; teen mode shows no goods at all.
     */
    private void initShop() {
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }
        // Hidden first so the previous entry's goods never stay on screen while the new ones load.
        hideGoodView(viewBinding.shopView);
        if (goodsMap.containsKey(getCurEntry().getEntryId())) {
            showGoodView(getCurEntry().getEntryId(), viewBinding.shopView, false);
        } else {
            CommonNetApi.getInstance().getDramaGoods(lifecycleProvider, dramaId, getCurEntry().getEntryId(), new RxSubscriber<DramaGoodInfo>() {
                @Override
                public void onNext(DramaGoodInfo dramaGoodInfo) {
                    // A null response leaves the goods view hidden and caches nothing.
                    if (dramaGoodInfo == null) {
                        return;
                    }
                    // 这里需要做缓存
                    goodsMap.put(dramaGoodInfo.getEntryId(), dramaGoodInfo.getGoodsItems());
                    // 然后直接刷新显示
                    if (TextUtils.equals(dramaGoodInfo.getEntryId(), getCurEntry().getEntryId())) {
                        // The id check drops a response for an entry the user has already left; a
                        // fresh load passes true to showGoodView, a cached one passes false.
                        showGoodView(dramaGoodInfo.getEntryId(), viewBinding.shopView, true);
                    }
                }
            });
        }
    }

    @Override
    protected void onUpdatePlayProgress(long totalTime, long currentTime, int percent) {
        // Clamps a position reported past the end, so the labels and the bar never go beyond the
        // full length.
        if (currentTime > totalTime) {
            currentTime = totalTime;
        }
        // Labels widen from 40dp to 55dp once the video lasts an hour or more, to fit the longer
        // time text.
        if (totalTime < TimeHelper.ONE_HOUR) {
            viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(),40f));
            viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(),40f));
        } else {
            viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(),55f));
            viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(),55f));
        }
        // While the user drags the seek bar, playback updates are skipped so the thumb is not
        // pulled back under the finger.
        if (!isTouchSeekBar) {
            viewBinding.tvStart.setText(TimeHelper.getPlayTime(currentTime, totalTime));
            // Progress is a percentage of the full length: 30000 ms of 120000 ms gives 25.
            viewBinding.seekBar.setProgress((int) (currentTime * 100f / totalTime));
            viewBinding.seekBar.setSecondaryProgress(percent);
        }
        // The speed-up overlay's own time text is refreshed only during a long press.
        if (isLongPress) {
            setSpeedUpTime(currentTime, totalTime);
        }
    }

    @Override
    protected void onPlaying() {
        isTouchSeekBar = false;
        // The duration is formatted against itself so tvEnd uses the same time format as tvStart.
        long l = playerControl.getDuration();
        viewBinding.tvEnd.setText(TimeHelper.getPlayTime(l, l));
        viewBinding.progressPlayerView.setVisibility(View.GONE);
        viewBinding.seekBar.setVisibility(View.VISIBLE);
        viewBinding.ivPlayCenter.setVisibility(View.GONE);
        viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_pause);
    }


    @Override
    protected void onPausing() {
        viewBinding.progressPlayerView.setVisibility(View.GONE);
        viewBinding.seekBar.setVisibility(View.VISIBLE);
        viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_play);
    }

    @Override
    protected void onBuffering() {
        viewBinding.progressPlayerView.setVisibility(View.VISIBLE);
        viewBinding.seekBar.setVisibility(View.GONE);
    }

    @Override
    protected void onSelectEntry(DramaEntry dramaEntry) {
        super.onSelectEntry(dramaEntry);
        viewBinding.getRoot().closeDrawer(viewBinding.drawer);
    }

    @Override
    protected void onClick( boolean isPlayerClick) {
        if (isPlayerClick) {
            setPlayStatu();
        } else {
            toFullScreen();
        }
    }

    @Override
    protected void toFullScreen() {
        // The back button's visibility stands for the visibility of the whole control overlay.
        if (viewBinding.backLayout.getVisibility() != View.VISIBLE) {
            showBtns();
        } else {
            hideBtns();
        }
    }

    private void hideBtns() {
        // INVISIBLE rather than GONE keeps each control's place in the layout while hidden.
        viewBinding.backLayout.setVisibility(View.INVISIBLE);
        viewBinding.playControl.setVisibility(View.INVISIBLE);
        viewBinding.ivShare.setVisibility(View.INVISIBLE);
        viewBinding.playSeekBar.setVisibility(View.INVISIBLE);
        viewBinding.ivContentFeedback.setVisibility(View.INVISIBLE);
        viewBinding.side.setVisibility(View.INVISIBLE);
        hideGoodView(viewBinding.shopView);
    }

    @Override
    protected void showBtns() {
        viewBinding.backLayout.setVisibility(View.VISIBLE);
        viewBinding.playControl.setVisibility(View.VISIBLE);
        viewBinding.playSeekBar.setVisibility(View.VISIBLE);
        // The goods view comes back only when goods for the current entry are already cached.
        if (goodsMap.containsKey(getCurEntry().getEntryId())) {
            showGoodView(getCurEntry().getEntryId(), viewBinding.shopView, false);
        }
        // Share, feedback and the side bar stay hidden in teen mode, matching initView.
        if (!AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.ivShare.setVisibility(View.VISIBLE);
            viewBinding.ivContentFeedback.setVisibility(View.VISIBLE);
            viewBinding.side.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideChange() {
        viewBinding.change.setVisibility(View.GONE);
    }

    @Override
    protected void setBright(int brightness) {
        viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_bright);
        viewBinding.change.setVisibility(View.VISIBLE);
        viewBinding.changeProgress.setProgress(brightness);
    }

    @Override
    protected void setVolume(int curVolume) {
        // A volume of zero or less shows the muted icon; the bar takes the same value either way.
        if (curVolume <= 0) {
            viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_volumn_off);
        } else {
            viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_volumn_up);
        }
        viewBinding.change.setVisibility(View.VISIBLE);
        viewBinding.changeProgress.setProgress(curVolume);
    }

    @Override
    protected void setLongPress(boolean isLongPress) {
        // During a long press the speed-up indicator replaces the speed button, and the controls
        // are hidden so only the indicator is shown.
        viewBinding.speedUp.setVisibility(isLongPress ? View.VISIBLE : View.GONE);
        viewBinding.tvSpeed.setVisibility(isLongPress ? View.GONE : View.VISIBLE);
        viewBinding.ivPlayCenter.setVisibility(View.GONE);
        if (isLongPress) {
            setSpeedUpTime(playerControl.getPlayPosition(), playerControl.getDuration());
            hideBtns();
        }
    }

    @Override
    protected View getCenterProgressBar() {
        return viewBinding.progressCenter;
    }

    @Override
    protected View getCenterIvPlay() {
        return viewBinding.ivPlayCenter;
    }

    @Override
    protected View getBackView() {
        return viewBinding.backLayout;
    }

    @Override
    protected WatchAdLayoutForDrama getWatchAdLayout() {
        return viewBinding.watchAd;
    }

    private void initOtherView() {
        // The feedback action gets the drama and the current entry number; OnLimitClickImp wraps
        // the click.
        viewBinding.ivContentFeedback.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                LaunchUtils.launchContentFeedback(dramaDetail, getCurEntryNum());
            }
        }));
        // Both callbacks call the same method, because the direction is read from dramaDetail
        // rather than from the button state.
        viewBinding.markBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                subscribeOrUnSubscribeDrama();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                subscribeOrUnSubscribeDrama();
            }
        });
        // With no current entry the share dialog does not open; after it closes, the system bars
        // are hidden again.
        viewBinding.ivShare.setOnClickListener(v -> {
            if (getCurEntry() == null) return;
            DramaLandscapeShareQrCodeDialogFragment fragment = DramaLandscapeShareQrCodeDialogFragment.newInstance(dramaDetail, getCurEntry());
            fragment.showSingleDialog(getSupportFragmentManager());
            fragment.setOnDismissListener(TUIDramaLandscapeActivity.this::hideBottomUIMenu);
        });
    }

    /**
     * Sends a subscribe when the drama is not subscribed and an unsubscribe otherwise; the local
     * flag and count change only after the request succeeds, e.g. 0 with count 10 becomes 1 with
     * count 11. DataManager then stores the new state and the button is redrawn.
     */
    private void subscribeOrUnSubscribeDrama() {
        CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider, dramaDetail.getSubscribed() == 0, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> resp) {
                if (dramaDetail.getSubscribed() == 0) {
                    dramaDetail.setSubscribed(1);
                    dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);
                } else {
                    dramaDetail.setSubscribed(0);
                    dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                }
                DataManager.getInstance().setDramaSubscribe(dramaDetail.getDramaId(), dramaDetail.getSubscribed());
                setSubscribe();
            }
        });
    }

    private void initEpisodeView() {
        viewBinding.chooseEpisodeView.setItemMode(3);
        viewBinding.chooseEpisodeView.setEpisode(dramaDetail.getDramaId(), dramaDetail.getCurEntryNum(), dramaDetail.isCsj(), getSupportFragmentManager());
        viewBinding.backLayout.setOnClickListener(v -> {
            TUIDramaLandscapeActivity.this.finish();
        });
        // Opens the drawer in episode mode: the entry panel is shown, goods are hidden and the
        // chooser replaces the comment list.
        viewBinding.tvChoose.setOnClickListener(v -> {
            viewBinding.entryStuff.setVisibility(View.VISIBLE);
            viewBinding.shopStuff.setVisibility(View.GONE);
            viewBinding.tvDrawerTitle.setText(R.string.choose_episode);
            viewBinding.chooseEpisodeView.setVisibility(View.VISIBLE);
            viewBinding.commentList.setVisibility(View.GONE);
            viewBinding.getRoot().openDrawer(viewBinding.drawer);
        });
    }

    private void initAction() {
        // The listener ties the drawer to playback and layout; it is added once, in
        // doAfterSetDetail.
        viewBinding.getRoot().addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The title is reset only for the entry panel, from whichever of chooser or
                // comments is showing.
                if (viewBinding.entryStuff.getVisibility() == View.VISIBLE) {
                    if (viewBinding.chooseEpisodeView.getVisibility() == View.VISIBLE) {
                        viewBinding.tvDrawerTitle.setText(R.string.choose_episode);
                    } else {
                        viewBinding.tvDrawerTitle.setText(Tools.numberWithoutWan(getCurEntry().getCommentCnt()) + "条评论");
                    }
                }
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Only the goods panel shrinks the video as the drawer slides; other panels
                // overlay it.
                if (viewBinding.shopStuff.getVisibility() == View.VISIBLE) {
                    changeVideoSize(slideOffset);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (viewBinding.shopStuff.getVisibility() == View.VISIBLE) {
                    // Playback resumes only if the goods panel itself paused it, so a video the
                    // user paused stays paused.
                    if (isPauseByShop) {
                        isPauseByShop = false;
                        TUIDramaLandscapeActivity.this.setPlayStatu();
                    }
                    // Ends the goods list tracking that the shop click started.
                    AnalysisManager.getInstance().stopTrackShopList();
                }
            }
        });
        // Opens the drawer in comment mode; the empty view shows when the entry has zero comments.
        viewBinding.commentLayout.setOnClickListener(v -> {
            viewBinding.entryStuff.setVisibility(View.VISIBLE);
            viewBinding.shopStuff.setVisibility(View.GONE);
            viewBinding.tvDrawerTitle.setText(Tools.numberWithoutWan(getCurEntry().getCommentCnt()) + "条评论");
            viewBinding.chooseEpisodeView.setVisibility(View.GONE);
            viewBinding.commentList.setVisibility(View.VISIBLE);
            if (getCurEntry().getCommentCnt() == 0) {
                viewBinding.empty.setVisibility(View.VISIBLE);
            } else {
                viewBinding.empty.setVisibility(View.GONE);
            }
            viewBinding.getRoot().openDrawer(viewBinding.drawer);
        });
        viewBinding.shopView.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // With fewer than two goods the drawer stays closed.
                if (goodsMap.get(getCurEntry().getEntryId()).size() < 2) {
                    return;
                }
                viewBinding.shopStuffPage.setData(goodsMap.get(getCurEntry().getEntryId()));
                viewBinding.entryStuff.setVisibility(View.GONE);
                viewBinding.shopStuff.setVisibility(View.VISIBLE);
                viewBinding.getRoot().openDrawer(viewBinding.drawer);
                // Pauses only a playing video and records that the shop did it, so closing the
                // drawer resumes exactly that pause.
                if (playerControl.isPlaying()) {
                    isPauseByShop = true;
                    setPlayStatu();
                }
                // Paired with stopTrackShopList in onDrawerClosed.
                AnalysisManager.getInstance().startTrackShopList();
            }
        }));
    }

    /**
     * Set when the goods drawer pauses playback and cleared when closing it resumes playback.
     */
    private boolean isPauseByShop;

    /**
     * Hides status and navigation bars in sticky immersive mode; it is called again after dialogs,
     * popups, resume and the share dialog, since those can bring the bars back.
     */
    protected void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }


    @Override
    protected void initVideo() {
        super.initVideo();
        viewBinding.ivPlay.setOnClickListener(v -> TUIDramaLandscapeActivity.this.setPlayStatu());
        // Choosing a speed applies it to the player, closes the popup and updates the label and
        // popup through setSpeed; the speed event is tracked only when dramaDetail is present.
        setSpeedPopupFromBottom = new SetSpeedPopupFromBottom(this, speed -> {
            playerControl.setSpeed(speed);
            setSpeedPopupFromBottom.dismiss();
            TUIDramaLandscapeActivity.this.setSpeed(speed);
            if (dramaDetail != null)
                AnalysisManager.getInstance().trackDramaSpeed();
        });
        setSpeedPopupFromBottom.setOnDismissListener(() -> {
            TUIDramaLandscapeActivity.this.hideBottomUIMenu();
        });
        // The popup is anchored at the bottom-right corner, 75dp from the right and 40dp from the
        // bottom.
        viewBinding.tvSpeed.setOnClickListener(v -> setSpeedPopupFromBottom.showAtLocation(v, Gravity.BOTTOM | Gravity.END,
                DensityUtils.dp2px(getBaseContext(), 75f), DensityUtils.dp2px(getBaseContext(), 40f)));
    }

    @Override
    protected void setSpeed(float speed) {
        // A speed of 1 shows the default label; any other speed shows the number, so 1.5 shows as
        // "1.5X". The popup is synced only once initVideo has created it.
        curSpeed = speed;
        if (speed == 1f) {
            viewBinding.tvSpeed.setText(R.string.speed_multiple);
        } else {
            viewBinding.tvSpeed.setText(speed + "X");
        }
        if (setSpeedPopupFromBottom != null) {
            setSpeedPopupFromBottom.setSpeed(curSpeed);
        }
    }

    /**
     * Toggles playback by the player's current state; a pause shows the center icon and a pause ad
     * unless an insert ad is showing, and a resume clears the ad pause flag.
     */
    private void setPlayStatu() {
        if (playerControl.isPlaying()) {
            playerControl.pause();
            viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_play);
            viewBinding.ivPlayCenter.setVisibility(View.VISIBLE);
            if (!isShowInsertAd) {
                showAdOnPause();
            }
        } else {
            isPauseByAd = false;
            playerControl.resume();
            viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_pause);
            viewBinding.ivPlayCenter.setVisibility(View.GONE);
        }
    }


    /**
     * Both callbacks call likeOrUnlike, which reads the direction from the entry, not the button.
     */
    private void initPraise() {
        setPraise();
        viewBinding.likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                likeOrUnlike();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeOrUnlike();
            }
        });
    }

    private void setPraise() {
        viewBinding.tvLike.setText(Tools.numberWithW(getCurEntry().getPraiseCnt()));
        // The button is liked only when the entry's praised flag is exactly 1.
        viewBinding.likeBtn.setLiked(getCurEntry().getPraised() == 1);
    }

    private void likeOrUnlike() {
        if (getCurEntry() == null) {
            return;
        }
        // Sends a like when praised is 0, otherwise an unlike; on success the flag flips and the
        // count moves by one, e.g. praised 0 with 7 likes becomes 1 with 8, then the view is
        // redrawn.
        CommonNetApi.getInstance().likeOrUnlikeDrama(lifecycleProvider, getCurEntry().getPraised() == 0, getCurEntry().getDramaId(), getCurEntry().getEntryId(), getCurEntry().getEntryNum(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> resp) {
                if (getCurEntry().getPraised() == 1) {
                    getCurEntry().setPraised(0);
                    getCurEntry().setPraiseCnt(getCurEntry().getPraiseCnt() - 1);
                } else {
                    getCurEntry().setPraised(1);
                    getCurEntry().setPraiseCnt(getCurEntry().getPraiseCnt() + 1);
                }
                setPraise();
            }
        });
    }

    private void setSubscribe() {
        dramaDetail.setSubscribed(dramaDetail.getSubscribed());
        // Only a subscribed value of exactly 1 shows the mark button as active.
        viewBinding.markBtn.setLiked(dramaDetail.getSubscribed() == 1);
    }

    private void initCommentView() {
        // Colors and icons for the comment list drawn on the drawer's dark background.
        CommentItemRes res = new CommentItemRes(getApplicationContext());
        res.setLikeResId(R.mipmap.comment_like_portrait_detail_ic);
        res.setUpArrow(R.mipmap.ic_gray_arrow_up);
        res.setNameColor(Color.parseColor("#ff9c9c9c"));
        res.setContentColor(Color.WHITE);
        res.setReplyColor(Color.parseColor("#ffc8c8c8"));
        res.setLoadColor(Color.parseColor("#ff9c9c9c"));
        res.setVipColor(ContextCompat.getColor(getApplicationContext(), R.color.vip_gold));
        commentHelper = new CommentHelper(lifecycleProvider, this, dramaDetail.getDramaId(), viewBinding.refresh, viewBinding.rvComments, viewBinding.progressPostComment, res, new CommentHelper.Callback() {
            @Override
            public void onCommentNumChange(int num) {
                // The drawer title follows the count only while the comment list is showing; the
                // counter on the control bar and the entry's stored count always update.
                if (viewBinding.commentList.getVisibility() == View.VISIBLE) {
                    viewBinding.tvDrawerTitle.setText(Tools.numberWithoutWan(num) + "条评论");
                    if (num == 0) {
                        viewBinding.empty.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.empty.setVisibility(View.GONE);
                    }
                }
                viewBinding.tvComment.setText(Tools.numberWithW(num));
                getCurEntry().setCommentCnt(num);
            }

            @Override
            public void onPostComment(String replyTo) {
                // Posting needs a login; without one the login screen opens and nothing is posted.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    return;
                }
                // An empty reply target resets the reply position, so the next post is a top-level
                // comment.
                if (TextUtils.isEmpty(replyTo)) {
                    commentHelper.resetCommentPosition();
                }
                viewBinding.landPostComment.setReplyText(replyTo, null);
            }

            @Override
            public void onNewComment(String entryId) {
                viewBinding.empty.setVisibility(View.GONE);
                // The count goes up only for a comment on the current entry, so a late callback
                // for an earlier entry leaves this one unchanged.
                if (TextUtils.equals(entryId, getCurEntry().getEntryId())) {
                    getCurEntry().setCommentCnt(getCurEntry().getCommentCnt() + 1);
                    viewBinding.tvComment.setText(Tools.numberWithW(getCurEntry().getCommentCnt()));
                    if (viewBinding.commentList.getVisibility() == View.VISIBLE) {
                        viewBinding.tvDrawerTitle.setText(Tools.numberWithoutWan(getCurEntry().getCommentCnt()) + "条评论");
                    }
                }
            }
        });
        commentHelper.setDramaId(dramaDetail.getDramaId());
        // Text submitted in the post box is handed to commentHelper, which posts it for the entry
        // set in setCurEntry.
        viewBinding.landPostComment.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String content) {
                commentHelper.onPostComment(content);
            }
        });
    }

    /**
     * Episode change events from other dramas are ignored; for this drama the chooser highlight
     * follows the new entry number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeEpsido eventChangeEpsido) {
        if (!TextUtils.equals(eventChangeEpsido.getDramaId(), dramaId)) return;
        viewBinding.chooseEpisodeView.setCurEntryNum(eventChangeEpsido.getEntryNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bars are hidden again after returning; the goods view runs only while visible and is
        // stopped in onPause to match.
        hideBottomUIMenu();
        if (viewBinding.shopView.getVisibility() == View.VISIBLE) {
            viewBinding.shopView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewBinding.shopView.getVisibility() == View.VISIBLE) {
            viewBinding.shopView.stop();
        }
    }

    /**
     * Video width is the full width minus the part of the drawer already slid in: 2400 - 0.5 × 840
     * gives 1980. An unchanged width skips the layout pass that a slide would otherwise trigger on
     * every frame.
     */
    private void changeVideoSize(float slideOffset) {
        int w = (int) (fullScreenWidth - slideOffset * drawerScreenWidth);
        if (viewBinding.changeView.getWidth() == w) return;
        ViewGroup.LayoutParams lp = viewBinding.changeView.getLayoutParams();
        lp.width = w;
        viewBinding.changeView.setLayoutParams(lp);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("key_drama_entry", getCurEntry());
        intent.putExtra("key_watch_time", playerControl.getPlayPosition() / 1000f);
        intent.putExtra("key_drama_detail", dramaDetail);
        intent.putExtra("key_is_playing", playerControl.isPlaying());
        intent.putExtra("key_speed", curSpeed);

        setResult(RESULT_OK, intent);
        if (mPlayer != null && mVodObserver != null) {
            mPlayer.removePlayerObserver(mVodObserver);
        }
        // Clearing the static handoff lets this screen stop holding the player after it closes;
        // from then on, the null-checked playerControl calls do nothing.
        if (currentPlayer != null) {
            currentPlayer = null;
            mPlayer = null;
        }
        super.finish();
    }

    @Override
    protected void initPlayerControl() {
        // Adapts the player to the base class: the base works in milliseconds and the player in
        // seconds, so positions are multiplied by 1000 on the way out and divided on the way in.
        playerControl = new IPlayerControl() {
            @Override
            public void start(String drmLicenceUrl, String drmBackupLicenceUrl, String url, String cacheKey, boolean isMp4, long re) {
                if (mPlayer == null) return;
                if (!playNow) {
                    playNow = true;
                } else {
                    // Stores the requested position on the entry and falls back to the drama's
                    // thumbnail when the entry has none, before building the video source.
                    getCurEntry().setStartPos(re);
                    getCurEntry().setThumbnail(TextUtils.isEmpty(getCurEntry().getThumbnail()) ? dramaDetail.getThumbnail() : getCurEntry().getThumbnail());
                    Map<String, Object> extMap = new HashMap<>();
                    extMap.put("tui_key_entry", getCurEntry());
                    // Long division drops the milliseconds, so a start of 90500 ms begins at 90
                    // seconds.
                    mPlayer.setStartTime(re/1000);
                    // The entry travels with the source under "tui_key_entry" in the extra map.
                    mPlayer.startPlay(VideoHelper.getTUIVideoSource(dramaDetail.getThumbnail(), getCurEntry(), extMap));
                }
            }

            @Override
            public void resume() {
                if (mPlayer == null) return;
                mPlayer.resumePlay();
            }

            @Override
            public void pause() {
                if (mPlayer == null) return;
                mPlayer.pause();
            }

            @Override
            public void stop(boolean clearlast) {
                if (mPlayer == null) return;
                mPlayer.stop(clearlast);
            }

            @Override
            public void release() {
                if (mPlayer == null) return;
                // Release stops with the last frame cleared, unlike the next-episode stop, which
                // keeps it.
                mPlayer.stop(true);
            }

            @Override
            public void setSpeed(float speed) {
                if (mPlayer == null) return;
                mPlayer.setRate(speed);
            }

            @Override
            public long getPlayPosition() {
                if (mPlayer == null) return 0L;
                // Seconds to milliseconds: 12.345 s gives 12345.
                return (long) (mPlayer.getCurrentPlaybackTime() * 1000);
            }

            @Override
            public long getBufferPosition() {
                if (mPlayer == null) return 0L;
                return (long) (mPlayer.getBufferDuration() * 1000);
            }

            @Override
            public long getDuration() {
                if (mPlayer == null) return 0L;
                return  (long) (mPlayer.getDuration() * 1000);
            }

            @Override
            public void seekTo(long progress) {
                if (mPlayer == null) return;
                // Float division keeps the milliseconds, so 90500 seeks to 90.5 s.
                mPlayer.seekTo(progress/1000f);
            }

            @Override
            public void setMute(boolean isMute) {
                if (mPlayer == null) return;
                mPlayer.setMute(isMute);
            }

            @Override
            public boolean isPlaying() {
                if (mPlayer == null) return false;
                return mPlayer.isPlaying();
            }

            @Override
            public int getWidth() {
                if (mPlayer == null) return 0;
                return mPlayer.getWidth();
            }

            @Override
            public int getHeight() {
                if (mPlayer == null) return 0;
                return mPlayer.getHeight();
            }

            @Override
            public void setListener(IPlayerListener iPlayerListener) {
                if (mPlayer == null) return;
            }

            @Override
            public void getSnapShot(ISnapshot iSnapshot) {
                // Forwards the player's snapshot bitmap to the caller's callback.
                mPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        iSnapshot.onSnapshot(bitmap);
                    }
                });
            }

            @Override
            public void setBitrateIndex(int index) {
                mPlayer.setBitrateIndex(index);
            }

            @Override
            public int getBitrateIndex() {
                return mPlayer.getBitrateIndex();
            }
        };
    }

    @Override
    protected void dissmissDlg() {
        // Dialogs can bring back the system bars, so they are hidden again after the base
        // dismisses one.
        super.dissmissDlg();
        hideBottomUIMenu();
    }

    @Override
    protected boolean isLandscape() {
        return true;
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }
}
