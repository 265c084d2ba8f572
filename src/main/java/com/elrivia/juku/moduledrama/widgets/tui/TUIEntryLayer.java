/*
 * Draws the per-episode overlay of a short-drama player on top of one video and turns touches into
 * player and host actions. onBindData reads the episode's DramaEntry from the video source's
 * ext-info map and wires up the buttons. onControllerBind then measures the video view and
 * refreshes the counts, the goods view and the VIP lock. After that, the host drives the layer in
 * two ways: through ILayerBridgeForEntry, and by putting command keys into the ext-info map, which
 * onExtInfoChanged handles and then removes. Gestures share state through isTouchSeekBar and
 * allowToWatchVipEntryToEnd. The orgSize, commentSize and chooseEntrySize arrays let the display
 * view shrink while a bottom panel is open and grow back afterwards.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.events.EventCloseCommentFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.AnimUtils;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.like.OnLikeListener;
import com.elrivia.juku.libcommonui.widget.newclearscreen.ClearScreenLayout;
import com.elrivia.juku.libcommonui.widget.newclearscreen.SlideDirection;
import com.elrivia.juku.moduledrama.activities.TUIDramaLandscapeActivity;
import com.elrivia.juku.moduledrama.databinding.LayerEntryBinding;
import com.elrivia.juku.moduledrama.events.EventFinishPlayerActivity;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Reaches the player only through getPlayer() and getPlayerController() inherited from
 * TUIVodLayer. Both can be null before a controller binds, which is why most handlers check them
 * first.
 */
public class TUIEntryLayer extends TUIVodLayer {

    /**
     * Set in createView. Every other method reads views through it, so createView has to run
     * before any binding or callback.
     */
    private LayerEntryBinding binding;
    /**
     * Filled from the ext-info map in onBindData. The "tui_key_commend" command writes a new entry
     * into the map and the comment button, but it does not replace this field.
     */
    private DramaEntry entry;
    /**
     * The host that supplies drama details, playback permission, speed and dialogs. It is cast to
     * Activity or Fragment when another screen has to be opened.
     */
    private ILayerBridgeForEntry bridge;
    /**
     * Holds {width, height} of the display view, captured the first time initVideoSize runs. It is
     * the size the view returns to, and onPlayEnd and resetVideoSize compare against it to tell
     * whether the view is full-sized.
     */
    private float[] orgSize;
    /**
     * Holds {width, height} used while the comment dialog is open: half the screen height, with
     * the width scaled to keep orgSize's aspect ratio. For example, orgSize 1080x2400 on a
     * 2400-pixel-high screen gives 540x1200.
     */
    private float[] commentSize;
    /**
     * Computed the same way as commentSize, but applied when the
     * "tui_key_change_video_size_for_choose_episode" command arrives.
     */
    private float[] chooseEntrySize;
    /**
     * True while the user drags the seek bar, either directly or through the forSeek area. While
     * it is set, progress ticks don't move the seek bar and hideLoading keeps the thin progress
     * bar hidden.
     */
    private boolean isTouchSeekBar = false;
    /**
     * Set by the SHOW_BUT_WAIT_FOR_END ad command. It makes shouldPlay() true even when the bridge
     * refuses playback, and it is cleared again in onControllerUnBind.
     */
    private boolean allowToWatchVipEntryToEnd = false;//看到短视频末尾

    /**
     * Static, so each createView overwrites the single shared value with 50dp converted to pixels
     * for the current context.
     */
    private static int VIDEO_PADDING_BOTTOM;

    /**
     * Duration in milliseconds of both the video resize animation and the seek bar shrink
     * animation.
     */
    private static final long ANIM_TIME = 200;

    public TUIEntryLayer(ILayerBridgeForEntry bridge) {
        this.bridge = bridge;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflates the layout and attaches it to the parent in one call.
        binding = LayerEntryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        // Teen mode hides the end-side buttons. hideVipAd checks the same flag, so hiding the ad
        // doesn't bring them back.
        if (AppConfig.getInstance().isOnTeenMode()) {
            binding.endBtns.setVisibility(View.GONE);
        }

        VIDEO_PADDING_BOTTOM = DensityUtils.dp2px(parent.getContext(), 50);

        return binding.getRoot();
    }

    @Override
    public void onBindData(TUIVideoSource mediaSource) {
        Logger.d(tag(), "url:" + mediaSource.getVideoURL());

        // Requires the ext info to be a Map holding a DramaEntry under this key. initBackLayout
        // dereferences the entry straight away, so a missing key fails here.
        entry = (DramaEntry) ((Map) mediaSource.getExtInfo()).get("tui_key_entry");

        super.onBindData(mediaSource);

        // These calls only set texts and listeners. initShop tags the shop view with the entry, so
        // the entry must already be assigned above.
        initBackLayout(entry.getEntryNum());
        initMark();
        initSpeed();
        initAction();
        initShop();
        initSettings();
    }

    @Override
    public void onControllerBind(TUIPlayerController controller) {
        super.onControllerBind(controller);

        //设置视频的原始宽高
        initVideoSize();

        //重置视频窗口的宽高
        resetVideoSize();

        // Tells the host which episode is now the bound one, then resets the play icon and hides
        // the large seek bar until the user drags.
        bridge.setEntryNum(entry.getEntryNum());
        binding.ivPlay.setVisibility(View.GONE);
        binding.bottomSeekProgress.setVisibility(View.INVISIBLE);
        // Counts and tags are refreshed on every controller bind, so values changed through the
        // bridge since the last bind show up.
        initDetail();
        initShare(entry);
        initPraise(entry);
        initComment(entry);
        setShop(entry);

        // A locked episode shows the ad panel, which also pauses playback. Otherwise the panel is
        // hidden, but nothing is resumed here.
        if (bridge.shouldShowVip(entry)) {
            showVipAd();
        } else {
            hideVipAd();
        }
    }

    @Override
    public void onControllerUnBind(TUIPlayerController controller) {
        // Clears per-binding state so the next binding starts clean: the VIP-to-end allowance, the
        // long-press 2x overlay and the goods view.
        super.onControllerUnBind(controller);
        allowToWatchVipEntryToEnd = false;
        binding.speedUp.setVisibility(View.GONE);
        binding.tvSpeed.setVisibility(View.VISIBLE);
        binding.stuff.setVisibility(View.VISIBLE);
        bridge.setGoodView(binding.shopView, false, null, false);
    }

    @Override
    public void onPlayBegin() {
        super.onPlayBegin();
        // The detail's paused flag is cleared only if the player really is playing, so a start
        // that pauses right away keeps the flag.
        if (getPlayer().isPlaying()) {
            if (bridge.getDramaDetail() != null)
                bridge.getDramaDetail().setPaused(false);
            binding.ivPlay.setVisibility(View.GONE);
        }
        binding.bottomProgress.setVisibility(View.INVISIBLE);

        //不允许播放时暂停
        if (!shouldPlay()) {
            pause();
        }
    }

    @Override
    public void onPlayPrepare() {
        super.onPlayPrepare();

        // Without a player or drama detail there is nothing to record, and the render mode is left
        // unchanged.
        if (getPlayer() == null) return;
        if (bridge.getDramaDetail() == null) return;

        DramaDetail dramaDetail = bridge.getDramaDetail();

        //设置视频宽高
        dramaDetail.setWidth(getPlayer().getWidth());
        dramaDetail.setHeight(getPlayer().getHeight());

        //设置视频渲染模式
        if (getPlayer().getWidth() > getPlayer().getHeight()) {
            getPlayer().setRenderMode(1);
        }
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        // The centre play icon appears on every pause. resume() and onPlayBegin hide it again.
        binding.ivPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayLoading() {
        super.onPlayLoading();
        showLoading();
    }

    @Override
    public void onPlayLoadingEnd() {
        super.onPlayLoadingEnd();
        hideLoading();
    }

    @Override
    public void onPlayEnd() {
        super.onPlayEnd();

        // Advances to the next episode only when the settings panel is closed and the display view
        // is missing or back at its original height, meaning no comment or episode panel has
        // shrunk it. In every other case the video restarts from 0.
        if (!bridge.isSettingOpen() && (getVideoView() == null || getVideoView().getDisplayView() == null || getVideoView().getDisplayView().getHeight() == orgSize[1])) {
            //自动播放下一集
            bridge.onPlayEnd(entry);
            return;
        }

        //分享窗口或选集界面弹出时，禁止自动下滑
        getPlayer().seekTo(0);
    }

    @Override
    public void onPlayProgress(long current, long duration, long bufferedPercent) {
        super.onPlayProgress(current, duration, bufferedPercent);

        // A progress tick means frames are arriving, so the loading line is replaced by the thin
        // progress bar.
        hideLoading();

        //从横屏返回时恢复播放进度
        if (entry.getEntryNum() == bridge.getLandscapeEntryNum()) {
            if (bridge.getLandscapeTime() > 0) {
                getPlayer().seekTo(bridge.getLandscapeTime());
            }
            if (!bridge.isPlayingWithLandscape()) {
                pause();
            }
            bridge.resetLandscapeData();
        }

        // Both bars take a 0–100 percentage. For example, current 30000 and duration 120000 give
        // 25. With a duration of 0, the float division gives infinity or NaN, which the int cast
        // turns into Integer.MAX_VALUE or 0.
        binding.bottomProgress.setSecondaryProgress((int) (bufferedPercent * 100f / duration));
        int percent = (int) (current * 100f / duration);
        binding.bottomProgress.setProgress(percent);
        // While a drag is active, the user's thumb position wins over playback progress.
        if (!isTouchSeekBar) binding.bottomSeekProgress.setProgress(percent);
    }

    @Override
    public void onExtInfoChanged(TUIVideoSource videoSource) {
        super.onExtInfoChanged(videoSource);
        // The ext-info map also works as a command queue. Each recognised key is acted on and then
        // removed, so a later change notification doesn't replay an old command.
        Map<String, Object> map = (Map<String, Object>) videoSource.getExtInfo();
        Logger.d(tag(), map.toString());

        if (map.containsKey("tui_key_speed")) {
            // The value must be a boxed Float. setSpeed updates both the label and the player
            // rate.
            setSpeed((float) map.get("tui_key_speed"));
            map.remove("tui_key_speed");
        }
        if (map.containsKey("tui_key_clear_screen")) {
            // Toggles the overlay without animation, so it matches a clear-screen state set
            // elsewhere.
            if ((boolean) map.get("tui_key_clear_screen")) {
                binding.clearScreen.clearWithoutAnim();
            } else {
                binding.clearScreen.restoreWithoutAnim();
            }
            map.remove("tui_key_clear_screen");
        }
        if (map.containsKey("tui_key_commend")) {
            // This local variable shadows the field. Only the map's "tui_key_entry" and the
            // comment button's tag and count are updated from it.
            DramaEntry entry = (DramaEntry) map.get("tui_key_commend");
            map.put("tui_key_entry", entry);//更新extInfo内的entry
            initComment(entry);
            map.remove("tui_key_commend");
        }
        if (map.containsKey("tui_key_subscribe")) {
            // The integer is shown as subscribed only when it equals 1, as decided in
            // setSubscribe.
            setSubscribe((int) map.get("tui_key_subscribe"));
            map.remove("tui_key_subscribe");
        }
        if (map.containsKey("tui_key_praised")) {
            // The key's value is ignored. The like state and count are read again from the field
            // entry, which the host is expected to have updated.
            setPraise(entry);
            map.remove("tui_key_praised");
        }

        // The key is removed before resizing, so a second notification received during the
        // animation doesn't trigger another resize.
        if (map.containsKey("tui_key_change_video_size_for_choose_episode")) {
            map.remove("tui_key_change_video_size_for_choose_episode");
            changeVideoSizeForChooseEntry();
        }

        // A true value also removes the ad panel before resuming. A false value only pauses.
        if (map.containsKey("tui_key_should_play")) {
            if ((boolean) map.get("tui_key_should_play")) {
                hideVipAd();
                resume();
            } else {
                pause();
            }
            map.remove("tui_key_should_play");
        }

        // SHOW locks the episode and pauses, and HIDE unlocks and resumes. SHOW_BUT_WAIT_FOR_END
        // shows nothing here; it only sets the flag that lets the current episode keep playing
        // through shouldPlay().
        if (map.containsKey("tui_watch_vip_ad")) {
            VideoConsts.WATCH_AD_TYPE type = (VideoConsts.WATCH_AD_TYPE) map.get("tui_watch_vip_ad");
            switch (type) {
                case SHOW: {
                    showVipAd();
                    pause();
                    break;
                }
                case HIDE: {
                    hideVipAd();
                    resume();
                    break;
                }
                case SHOW_BUT_WAIT_FOR_END: {
                    allowToWatchVipEntryToEnd = true;
                    break;
                }
                default:
                    break;
            }
            map.remove("tui_watch_vip_ad");
        }

        if (map.containsKey("tui_key_show_goods")) {
            boolean isShow = (boolean) map.get("tui_key_show_goods");
            // Passes the layer's goods view and the current entry id to the bridge, which decides
            // how the view appears.
            bridge.setGoodView(binding.shopView, isShow, entry.getEntryId(), true);
            map.remove("tui_key_show_goods");
        }

        if (map.containsKey("tui_key_render_view")) {
            // Attaches the player to this layer's display view again and restarts playback.
            // Without a player, the key is simply dropped.
            if (getPlayer() != null) {
                getPlayer().setDisplayView(getVideoView().getDisplayView());
                resume();
            }

            map.remove("tui_key_render_view");
        }
        // For a true value, orgSize is rebuilt from the screen size: half the width on a flat
        // screen, so a 2000-pixel-wide screen gives 1000. The derived sizes are dropped so
        // initVideoSize recomputes them from the new ratio. In both cases the view is then
        // returned to orgSize.
        if (map.containsKey("tui_key_resize_video")) {
            if ((boolean) map.get("tui_key_resize_video")) {
                if (orgSize != null) {
                    if (AppConfig.getInstance().isScreenFlat(getVideoView().getContext())) {
                        orgSize[0] = DensityUtils.getScreenWidth(getVideoView().getContext()) / 2;
                    } else {
                        orgSize[0] = DensityUtils.getScreenWidth(getVideoView().getContext());
                    }
                    orgSize[1] = DensityUtils.getScreenHeight(getVideoView().getContext());
                }
                commentSize = null;
                chooseEntrySize = null;

                initVideoSize();
            }
            resetVideoSize();

            map.remove("tui_key_resize_video");
        }
    }

    /**
     * Swaps the thin progress bar for the animated loading line. hideLoading reverses this, unless
     * a drag is in progress.
     */
    private void showLoading() {
        binding.loadingLine.startAnimation();
        binding.loadingLine.setVisibility(View.VISIBLE);
        binding.bottomProgress.setVisibility(View.INVISIBLE);
    }

    private void hideLoading() {
        binding.loadingLine.stopAnimation();
        binding.loadingLine.setVisibility(View.GONE);
        if (!isTouchSeekBar) {
            binding.bottomProgress.setVisibility(View.VISIBLE);
        }
    }

    private void initBackLayout(int episodeNum) {

        // Fills the string resource's format placeholder with the episode number.
        String txt = String.format(binding.getRoot().getContext().getString(R.string.set_num), episodeNum);
        binding.tvEpisode.setText(txt);
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is requested through an event rather than by finishing an activity from
                // here.
                EventBus.getDefault().post(new EventFinishPlayerActivity());
            }
        });
    }

    private void initDetail() {
        // Without a detail, the title and the listeners below are not set up at all. Teen mode
        // also stops after the texts, so the detail link, subscribe state and full-screen button
        // stay inactive there.
        if (bridge.getDramaDetail() == null) return;

        DramaDetail dramaDetail = bridge.getDramaDetail();

        binding.tvFilmTitle.setText(dramaDetail.getTitle());
        binding.tvDesc.setText(dramaDetail.getSubTitle());

        if (AppConfig.getInstance().isOnTeenMode()) return;

        binding.startBottomCornerBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是翻转屏的关闭抽屉
                if (AppConfig.getInstance().isScreenFlat(v.getContext())) {
                    EventBus.getDefault().post(new EventCloseCommentFragment());
                } else {
                    // The activity comes from the bridge itself or from the bridge fragment's
                    // host. For any other bridge type it stays null when passed to the launcher.
                    Activity activity = null;
                    if (bridge instanceof Activity) {
                        activity = (Activity) bridge;
                    } else if (bridge instanceof Fragment) {
                        Fragment fragment = (Fragment) bridge;
                        activity = fragment.getActivity();
                    }
                    LaunchUtils.launchToDramaDetailActivity(activity, bridge.getDramaDetail());
                }
            }
        });
        setSubscribe(dramaDetail.getSubscribed());

        binding.fullScreen.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the current player, its playing state and the bridge speed to the
                    // landscape screen. Any exception while starting it is printed, and the tap
                    // has no other effect.
                    TUIDramaLandscapeActivity.startLandScapeActivity((Activity) bridge, getPlayer(), dramaDetail.getDramaId(), dramaDetail, entry, getPlayer().isPlaying(), bridge.getSpeed());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void initComment(DramaEntry entry) {
        // The tag carries the entry to the click handler, so calling initComment again from the
        // "tui_key_commend" command switches which entry the dialog opens for.
        binding.tvComment.setTag(entry);
        binding.tvComment.setText(Tools.numberWithW(entry.getCommentCnt()));
        binding.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments can't be opened on a locked episode or while the ad panel is visible.
                if (!shouldPlay()) return;
                if (binding.watchAd.getVisibility() == View.VISIBLE) return;

                //如果是折叠屏的，则呼出侧边抽屉
                if (AppConfig.getInstance().isScreenFlat(v.getContext())) {
                    // The side panel gets a command type and entry id instead of the whole entry.
                    // The early return leaves the video at full size on this screen type.
                    Map<String, Object> info = new HashMap<>();
                    info.put("bundle_type", ConstUtils.Command.COMMENT);
                    info.put("key_entry_id", entry.getEntryId());
                    bridge.showRightSide(info, false);
                    return;
                }
                bridge.showDlg(ConstUtils.Command.COMMENT, (DramaEntry) v.getTag());
                if (!AppConfig.getInstance().isScreenFlat(v.getContext())) {
                    changeVideoSizeForComment();
                }
            }
        });
    }

    private void initShare(DramaEntry entry) {
        // As with comments, the tag lets a later call point sharing at a different entry.
        binding.tvShare.setTag(entry);
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bridge.showDlg(ConstUtils.Command.SHARE, (DramaEntry) v.getTag());
            }
        });
    }

    private void initSpeed() {
        // The label starts from the bridge's current speed. Tapping it is ignored while the
        // episode is locked or the ad panel is up.
        setSpeed(bridge.getSpeed());
        binding.tvSpeed.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (!shouldPlay()) return;
                if (binding.watchAd.getVisibility() == View.VISIBLE) return;
                bridge.setSpeed(v);
            }
        }));
    }

    private void initSettings() {
        binding.ivSetting.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings dialog with no entry. Unlike speed and comments, this has no
                // playback-permission check.
                bridge.showDlg(ConstUtils.Command.SETTING, null);
            }
        }));
    }

    private void setSpeed(float speed) {
        // Speed 1 shows the default label from resources. Any other speed is printed as it is, so
        // 1.5f becomes "1.5X" and 2f becomes "2.0X".
        if (speed == 1f) {
            binding.tvSpeed.setText(R.string.speed_multiple);
        } else {
            binding.tvSpeed.setText("" + speed + "X");
        }

        // With no player bound, only the label changes. The rate is applied again when setSpeed is
        // called later.
        if (getPlayer() != null) {
            getPlayer().setRate(speed);
        }
    }

    private void initMark() {
        // Both callbacks run the same toggle, so the request direction comes from the drama
        // detail's stored state, not from the button's new state.
        binding.markBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                subscribeOrUnSubscribeDrama();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                subscribeOrUnSubscribeDrama();
            }
        });
    }


    private void subscribeOrUnSubscribeDrama() {
        if (bridge.getDramaDetail() == null) return;
        DramaDetail dramaDetail = bridge.getDramaDetail();
        // True means the drama is not subscribed yet, so the request subscribes. A value of 0
        // sends true, and any other value sends false.
        boolean subscribed = dramaDetail.getSubscribed() == 0;
        CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(bridge.getLifecycleProvider(), subscribed, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
                // Only the success callback changes local state. It flips the flag, adjusts the
                // count by one, stores the result in DataManager, and updates this button and the
                // detail page.
                DramaDetail dramaDetail1 = bridge.getDramaDetail();
                if (dramaDetail1.getSubscribed() == 0) {
                    dramaDetail1.setSubscribed(1);
                    dramaDetail1.setSubscribeCnt(dramaDetail1.getSubscribeCnt() + 1);
                } else {
                    dramaDetail1.setSubscribed(0);
                    dramaDetail1.setSubscribeCnt(dramaDetail1.getSubscribeCnt() - 1);
                }
                DataManager.getInstance().setDramaSubscribe(dramaDetail1.getDramaId(), dramaDetail1.getSubscribed());
                setSubscribe(dramaDetail1.getSubscribed());
                bridge.setSubscribeForDetailPage(dramaDetail1.getSubscribed());
            }
        });
    }

    private void initPraise(DramaEntry entry) {
        // The count is set in setPraise and then set again to the same text on the next line.
        setPraise(entry);
        binding.tvLike.setText(Tools.numberWithW(entry.getPraiseCnt()));
        // The click handlers read the entry from this tag, so a double-tap like goes to the tagged
        // entry.
        binding.likeBtn.setTag(entry);
        binding.likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                likeOrUnlike((DramaEntry) likeButton.getTag());
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeOrUnlike((DramaEntry) likeButton.getTag());
            }
        });
    }

    private void likeOrUnlike(DramaEntry entry) {
        // The request direction comes from the entry's stored flag: praised 0 sends true, and
        // anything else sends false.
        CommonNetApi.getInstance().likeOrUnlikeDrama(bridge.getLifecycleProvider(),
                entry.getPraised() == 0,
                entry.getDramaId(),
                entry.getEntryId(),
                entry.getEntryNum(),
                new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onError(AppException e) {
                        super.onError(e);
                        // Clears the guard that a double-tap set on the field entry, so a failed
                        // request doesn't block later double-tap likes.
                        TUIEntryLayer.this.entry.setPerformLike(false);
                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        TUIEntryLayer.this.entry.setPerformLike(false);
                        // Flips the state only after the server accepts the request. For example,
                        // praised 0 with count 9 becomes praised 1 with count 10.
                        if (entry.getPraised() == 1) {
                            entry.setPraised(0);
                            entry.setPraiseCnt(entry.getPraiseCnt() - 1);
                        } else {
                            entry.setPraised(1);
                            entry.setPraiseCnt(entry.getPraiseCnt() + 1);
                        }
                        setPraise(entry);
                    }
                });
    }

    private void setPraise(DramaEntry entry) {
        binding.tvLike.setText(Tools.numberWithW(entry.getPraiseCnt()));
        // Only a value of exactly 1 counts as liked, matching the check in setSubscribe.
        binding.likeBtn.setLiked(entry.getPraised() == 1);
    }

    private void setSubscribe(int val) {
        binding.markBtn.setLiked(val == 1);
    }

    private void initShop() {
        // The tag is fixed at bind time. The shop dialog then opens for the episode that was bound
        // when onBindData ran.
        binding.shopView.setTag(entry);
        binding.shopView.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused before the shop list opens, and this handler does not resume
                // it.
                pause();
                bridge.showDlg(ConstUtils.Command.SHOP_LIST, (DramaEntry) v.getTag());
            }
        }));
    }

    private void setShop(DramaEntry entry) {
        // The goods view is shown only when the bridge reports goods for this entry. If it
        // doesn't, the view keeps its state from earlier calls.
        if (!bridge.hasGoodInfos(entry.getEntryId(), entry.getTitle())) return;
        bridge.setGoodView(binding.shopView, true, entry.getEntryId(), false);
    }

    private boolean shouldPlay() {
        // Playback is permitted if either the bridge allows it or the ad command allowed watching
        // this episode to its end.
        return bridge.shouldPlay(entry, true) || allowToWatchVipEntryToEnd;
    }

    private void initAction() {
        // A left swipe hides binding.stuff. The goods view's animation is stopped while cleared
        // and restarted on restore, and only if that view is visible.
        binding.clearScreen.setEnabled(true);
        binding.clearScreen.addClearViews(binding.stuff);
        binding.clearScreen.setSlideDirection(SlideDirection.LEFT);
        binding.clearScreen.setOnSlideListener(new ClearScreenLayout.OnSlideClearListener() {
            @Override
            public void onCleared() {
                bridge.setClearScreen(true);
                if (binding.shopView.getVisibility() == View.VISIBLE) binding.shopView.stop();
            }

            @Override
            public void onRestored() {
                bridge.setClearScreen(false);
                if (binding.shopView.getVisibility() == View.VISIBLE) binding.shopView.start();
            }
        });

        binding.bottomSeekProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from taking over the gesture while the seek bar is touched.
                // Returning false still lets the SeekBar handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getPlayer() == null) return;

                if (fromUser) {
                    // The player's duration is multiplied by 1000 before formatting. For example,
                    // 90 becomes 90000, and progress 50 then shows 45000 of 90000.
                    long duration = (long) (getPlayer().getDuration() * 1000);
                    if (binding.tvTime.getVisibility() == View.VISIBLE) {
                        //正在滑动
                        String play = TimeHelper.getPlayTime(progress * duration / 100, duration);
                        String total = TimeHelper.getPlayTime(duration, duration);
                        binding.tvTime.setText(play + "/" + total);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // This is the direct-drag path. The forSeek area reaches the same state through
                // synthetic touch events instead.
                isTouchSeekBar = true;
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.stuff.setVisibility(View.INVISIBLE);

                AnalysisManager.getInstance().trackDramaSpeed();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = false;
                if (getPlayerController() == null) return;
                // Converts the percentage back into player time. For example, duration 90 with
                // progress 40 gives 36. This path seeks through the controller, while the forSeek
                // release seeks the player directly.
                float timePos = getPlayer().getDuration() * seekBar.getProgress() / 100f;
                getPlayerController().seekTo(timePos);
                binding.tvTime.setVisibility(View.GONE);
                binding.stuff.setVisibility(View.VISIBLE);
            }
        });

        // Horizontal drags on this area are replayed onto the seek bar by GestureListenerForSeek.
        // The seek itself happens only when the finger lifts.
        GestureDetector gestureDetectorForSeek = new GestureDetector(binding.getRoot().getContext(), new GestureListenerForSeek(binding));
        binding.forSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getPlayer() == null) return false;
                if (!shouldPlay()) return false;
                if (binding.watchAd.getVisibility() == View.VISIBLE) return false;
                // A lift or cancel after a drag commits the seek bar position, restores the
                // overlay and then shrinks the enlarged bar.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (isTouchSeekBar) {
                        isTouchSeekBar = false;
                        float duration = getPlayer().getDuration();
                        Logger.d(tag(), "seekTo:" + duration * binding.bottomSeekProgress.getProgress() / 100f);
                        Logger.d(tag(), entry.getEntryNum()+"集, onTouch: getPlayerController()="+getPlayerController().toString());
                        Logger.d(tag(), entry.getEntryNum()+"集, onTouch: getPlayer()="+getPlayer().toString());
                        getPlayer().seekTo(duration * binding.bottomSeekProgress.getProgress() / 100f);
                        binding.tvTime.setVisibility(View.GONE);
                        binding.stuff.setVisibility(View.VISIBLE);

                        hideLoading();
                        binding.bottomSeekProgress.setVisibility(View.VISIBLE);
                        binding.bottomProgress.setVisibility(View.INVISIBLE);
                        // Animates the seek bar from its drag height down to 4dp. At the last
                        // frame it hands over to the thin bar and resets the height, so the next
                        // drag starts tall again.
                        int originH = (int) (v.getContext().getResources().getDimension(com.elrivia.juku.libcommonfunc.R.dimen.seek_height));
                        int targetH = DensityUtils.dp2px(v.getContext(), 4);
                        ValueAnimator animator = ValueAnimator.ofInt(originH, targetH);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int h = (int) animation.getAnimatedValue();
                                binding.bottomSeekProgress.getLayoutParams().height = h;
                                binding.bottomSeekProgress.requestLayout();

                                if (h == targetH) {
                                    binding.bottomProgress.setVisibility(View.VISIBLE);
                                    binding.bottomSeekProgress.setVisibility(View.INVISIBLE);
                                    binding.bottomSeekProgress.getLayoutParams().height = originH;
                                }
                            }
                        });
                        animator.setDuration(ANIM_TIME);
                        animator.start();
                    }
                }
                // Every event, including the lift, is also passed to the detector so it sees
                // complete gestures.
                return gestureDetectorForSeek.onTouchEvent(event);
            }
        });

        GestureDetector gestureDetector = new GestureDetector(binding.getRoot().getContext(), new GestureListener(binding));
        binding.forGesture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getPlayer() == null) return false;
                if (binding.watchAd.getVisibility() == View.VISIBLE) return false;

                // Lifting a finger ends the long-press 2x mode: the overlay comes back and the
                // bridge's chosen speed is applied again.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (binding.speedUp.getVisibility() == View.VISIBLE) {
                        binding.speedUp.setVisibility(View.GONE);
                        binding.tvSpeed.setVisibility(View.VISIBLE);
                        binding.stuff.setVisibility(View.VISIBLE);
                        setSpeed(bridge.getSpeed());
                    }
                }

                // The ad and player checks above stop taps and long presses from reaching the
                // player while it is unavailable or locked.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Tells single taps from double taps with a timer. A single tap toggles play or pause, a
     * double tap likes the episode, and a long press plays at 2x until release.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        /**
         * The pending single-tap toggle. A second tap within the double-click window cancels it.
         */
        private Disposable disposable;
        private LayerEntryBinding binding;
        private long lastClickTime = 0;

        public GestureListener(LayerEntryBinding binding) {
            this.binding = binding;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap that comes more than DOUBLE_CLICK_TIME after the previous one schedules the
            // toggle for after that window. If the window were 300 ms, taps 150 ms apart would
            // cancel the toggle and like instead.
            if (System.currentTimeMillis() - lastClickTime > UiUtils.DOUBLE_CLICK_TIME) {
                disposable = Observable.timer(UiUtils.DOUBLE_CLICK_TIME, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .compose(bridge.getLifecycleProvider().<Long>bindToLifecycle())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (getPlayer() == null) return;
                                // Pausing marks the detail as paused and asks the host to show its
                                // pause ad. Resuming clears both flags first.
                                if (getPlayer().isPlaying()) {
                                    bridge.getDramaDetail().setPaused(true);
                                    pause();
                                    bridge.showAdOnPause();
                                } else {
                                    bridge.getDramaDetail().setPaused(false);
                                    bridge.setPauseByAd(false);
                                    resume();
                                }
                            }
                        });
            } else {
                if (disposable != null) disposable.dispose();

                if (!AppConfig.getInstance().isOnTeenMode()) {
                    // A like request is sent only for an unpraised entry with no request already
                    // in flight. The heart animation still plays on every double tap.
                    if (entry != null && entry.getPraised() == 0 && !entry.isPerformLike()) {
                        entry.setPerformLike(true);
                        binding.likeBtn.setTag(entry);
                        binding.likeBtn.performClick();//发出请求添加点赞
                    }
                    AnimUtils.showLikeAnim(binding.clearScreen, e);//显示动画
                }
            }

            // Updated on every tap, so a third quick tap also counts as a double tap and plays the
            // animation again.
            lastClickTime = System.currentTimeMillis();

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long press is ignored on a locked episode. Release handling sits in the forGesture
            // touch listener, not here.
            if (getPlayer() == null) return;
            if (!shouldPlay()) return;
            getPlayer().setRate(2f);
            binding.speedUp.setVisibility(View.VISIBLE);
            binding.tvSpeed.setVisibility(View.GONE);
            binding.stuff.setVisibility(View.INVISIBLE);
            if (!getPlayer().isPlaying()) resume();

            //2倍速播放要打点
            bridge.trackSpeed();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Turns horizontal scrolls on the forSeek area into touches on the seek bar, starting from the
     * progress shown when the finger went down.
     */
    private class GestureListenerForSeek implements GestureDetector.OnGestureListener {

        private int seekBarPercent;
        private LayerEntryBinding binding;

        public GestureListenerForSeek(LayerEntryBinding binding) {
            this.binding = binding;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Records the playback percentage at touch-down, so the drag offset is measured from
            // where playback was.
            seekBarPercent = binding.bottomProgress.getProgress();
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            binding.bottomProgress.setVisibility(View.GONE);
            binding.bottomSeekProgress.setVisibility(View.VISIBLE);
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.stuff.setVisibility(View.GONE);
            // Converts the start percentage to a pixel position on the seek bar and adds the
            // finger's horizontal travel. For example, width 1000 at 30% gives 300, and a
            // 120-pixel move gives x 420, or 42%.
            int percent = binding.bottomSeekProgress.getWidth() * seekBarPercent / 100;
            MotionEvent customEvent = MotionEvent.obtain(0, 0, e2.getAction(), percent + (e2.getX() - e1.getX()) * 1, e2.getY(), 0);
            binding.bottomSeekProgress.onTouchEvent(customEvent);
            // The analytics event fires once per drag, on the first scroll before the flag is set.
            if (!isTouchSeekBar) {
                AnalysisManager.getInstance().trackDramaSpeed();
            }
            isTouchSeekBar = true;
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Each array is filled only when it is null, so sizes are measured once and reused until the
     * resize command clears them.
     */
    private void initVideoSize() {
        if (getVideoView() == null) return;
        if (getVideoView().getDisplayView() == null) return;

        if (orgSize == null) {
            orgSize = new float[]{getVideoView().getDisplayView().getWidth(), getVideoView().getDisplayView().getHeight()};
        }

        if (commentSize == null) {
            commentSize = new float[2];
            commentSize[1] = DensityUtils.getScreenHeight(getVideoView().getContext()) * 0.5f;
            // The width keeps the original aspect ratio. An unmeasured view of size 0x0 makes this
            // division produce NaN.
            commentSize[0] = commentSize[1] * orgSize[0] / orgSize[1];
        }

        if (chooseEntrySize == null) {
            chooseEntrySize = new float[2];
            chooseEntrySize[1] = DensityUtils.getScreenHeight(getVideoView().getContext()) * 0.5f;
            chooseEntrySize[0] = chooseEntrySize[1] * orgSize[0] / orgSize[1];
        }
    }

    private void changeVideoSizeForComment() {
        if (getVideoView() == null) return;
        if (getVideoView().getDisplayView() == null) return;

        final View surfaceView = getVideoView().getDisplayView();

        // Returns early when already at comment size. Otherwise the overlay is cleared so the
        // panel gets the screen.
        if (surfaceView.getHeight() == commentSize[1]) return;

        binding.clearScreen.clearWithoutAnim();

        changeVideoSize(surfaceView, commentSize);
    }

    private void changeVideoSizeForChooseEntry() {
        if (getVideoView() == null) return;
        if (getVideoView().getDisplayView() == null) return;

        final View surfaceView = getVideoView().getDisplayView();

        // chooseEntrySize is compared only when present. The resize itself happens in
        // changeVideoSize.
        if (chooseEntrySize != null) {
            if (surfaceView.getHeight() == chooseEntrySize[1]) return;
        }

        binding.clearScreen.clearWithoutAnim();

        changeVideoSize(surfaceView, chooseEntrySize);
    }

    private void resetVideoSize() {
        final View surfaceView = getVideoView().getDisplayView();

        // Compares width only, so a view already at the original width is treated as reset. The
        // overlay is restored unless the user cleared it.
        if (surfaceView.getWidth() == orgSize[0]) return;
        if (!bridge.isClearScreen()) binding.clearScreen.restoreWithoutAnim();

        changeVideoSize(surfaceView, orgSize);
    }

    /**
     * Setting the array to orgSize, checked by reference, applies the size at once with zero
     * margins. Any other target is animated from the original height down, with the width
     * following the target's ratio and a left margin that centres the view within the original
     * width.
     */
    private void changeVideoSize(final View surfaceView, final float[] endSize) {
        if (surfaceView.getWidth() == endSize[0] && surfaceView.getHeight() == endSize[1]) return;

        if (orgSize == endSize) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
            lp.width = (int) endSize[0];
            lp.height = (int) endSize[1];
            lp.setMargins(0, 0, 0, 0);
            surfaceView.setLayoutParams(lp);

            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt((int) orgSize[1], (int) endSize[1]);
        animator.setDuration(ANIM_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
                lp.height = h;
                lp.width = (int) (endSize[0] * lp.height / endSize[1]);
                // For example, with orgSize 1080x2400 and target 540x1200, the frame at height
                // 1800 has width 810 and margin (1080-810)/2 = 135.
                lp.setMargins((int) (orgSize[0] - lp.width) / 2, 0, 0, 0);
                surfaceView.setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /**
     * Covers the video with a blurred thumbnail, a mask and the ad panel on top, hides the
     * controls, and pauses. The thumbnail is loaded only if the snapshot view has no image yet.
     */
    private void showVipAd() {
        binding.loadingLine.setVisibility(View.GONE);
        binding.ivSetting.setVisibility(View.GONE);
        binding.ivPlay.setVisibility(View.GONE);
        binding.endBtns.setVisibility(View.GONE);
        binding.tvSpeed.setVisibility(View.GONE);
        if (binding.ivSnapshot.getDrawable() == null) {
            ImageLoaderHelper.loadImage(binding.ivSnapshot.getContext(), entry.getThumbnail(), binding.ivSnapshot, 0, new BlurTransformation(10, 3));
        }
        binding.mask.setVisibility(View.VISIBLE);
        binding.watchAd.bringToFront();
        binding.watchAd.setBgTransparent();
        binding.watchAd.setVisibility(View.VISIBLE);
        binding.watchAd.requestFocus();
        pause();
    }

    /**
     * Restores the controls but does not resume. Callers that unlock playback call resume()
     * themselves.
     */
    private void hideVipAd() {
        binding.loadingLine.setVisibility(View.VISIBLE);
        binding.ivSetting.setVisibility(View.VISIBLE);
        binding.watchAd.setVisibility(View.INVISIBLE);
        binding.mask.setVisibility(View.INVISIBLE);
        binding.tvSpeed.setVisibility(View.VISIBLE);
        if (!AppConfig.getInstance().isOnTeenMode()) binding.endBtns.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRcvFirstIframe() {
        super.onRcvFirstIframe();
    }

    /**
     * Posted to ivPlay's message queue so it runs on the view's thread after current work. The
     * player is checked again inside because it can be unbound by then.
     */
    private void pause() {
        binding.ivPlay.post(new Runnable() {
            @Override
            public void run() {
                binding.ivPlay.setVisibility(View.VISIBLE);
                if (getPlayer() == null) return;
                getPlayer().pause();
            }
        });
    }

    /**
     * Unlike pause(), this acts immediately. It does nothing without a player.
     */
    private void resume() {
        if (getPlayer() == null) return;
        binding.ivPlay.setVisibility(View.GONE);
        getPlayer().resumePlay();
    }

    @Override
    public String tag() {
        return "TUIEntryLayer";
    }
}
