/*
 * Runs the non-fullscreen drama player screen. The base activity drives playback and gestures, and
 * calls back here to paint the seek bar, time labels, play icons, brightness and volume overlay,
 * and speed-up badge from this layout's binding. Below the player, a container holds one of three
 * lazily created fragments (episode page, brief, episode chooser), switched by EventBus events and
 * torn down in resetData. The landscape button hands the current drama, entry, watch time, play
 * state and speed to the landscape activity for a result. onActivityResult then merges the
 * returned rating, subscription and praise fields, the entry and the position back into this
 * screen's state.
 */
package com.elrivia.juku.moduledrama.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.events.EventToNextDrama;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.DramaShareQrCodeDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.moduledrama.databinding.ActivityDramaLandscapeDetailBinding;
import com.elrivia.juku.moduledrama.events.EventShowBriefFragment;
import com.elrivia.juku.moduledrama.events.EventShowEpsidosFragment;
import com.elrivia.juku.moduledrama.fragments.DramaDetailPageFragment;
import com.elrivia.juku.moduledrama.fragments.DramaLandscapeBriefFragment;
import com.elrivia.juku.moduledrama.fragments.DramaLandscapeChooseEpisodeFragment;
import com.elrivia.juku.moduledrama.widgets.WatchAdLayoutForDrama;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds the generic base to ActivityDramaLandscapeDetailBinding, so viewBinding exposes this
 * layout's views to every override.
 */
public class DramaLandscapeDetailActivity extends DramaLandscapeBaseActivity<ActivityDramaLandscapeDetailBinding> {

    /**
     * Request code for the landscape activity; onActivityResult merges only results carrying this
     * code.
     */
    private static final int REQUEST_GO_LANDSCAPE = 1;

    private boolean backFromLandscape = false;  // 现在是否是从横屏回来

    /**
     * Each of the three fragments is null until first shown and is set back to null by
     * removeFragment; at most one is visible at a time in R.id.container.
     */
    private DramaDetailPageFragment pageFragment;

    private DramaLandscapeBriefFragment briefFragment;

    private DramaLandscapeChooseEpisodeFragment episodeFragment;

    @Override
    protected ActivityDramaLandscapeDetailBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityDramaLandscapeDetailBinding.inflate(inflater);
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

    /**
     * Runs once detail data is set. The episode page fragment is shown first, then the feedback
     * and share buttons get handlers that read the current entry at click time.
     */
    @Override
    protected void doAfterSetDetail() {
        super.doAfterSetDetail();

        showPageFragment();

        viewBinding.ivContentFeedback.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                LaunchUtils.launchContentFeedback(dramaDetail, getCurEntryNum());
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));

        viewBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a current entry, the share click is still tracked but opens nothing;
                // every exit path calls the tracking hook.
                if (getCurEntry() == null) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                DramaShareQrCodeDialogFragment dlg = DramaShareQrCodeDialogFragment.newInstance(dramaDetail, getCurEntry());
                dlg.showSingleDialog(getSupportFragmentManager());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Called on each playback progress tick; percent goes straight to the seek bar's secondary
     * progress.
     */
    @Override
    protected void onUpdatePlayProgress(long duration, long curPos, int percent) {
        // Clamping keeps the primary progress at or below 100 when a tick reports a position past
        // the end.
        if (curPos > duration) {
            curPos = duration;
        }

        // Both time labels widen from 30dp to 45dp once the duration reaches TimeHelper.ONE_HOUR,
        // giving the longer text room.
        if (duration < TimeHelper.ONE_HOUR) {
            viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(), 30));
            viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(), 30));
        } else {
            viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(), 45));
            viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(), 45));
        }

        // Skipped while the user touches the seek bar, so ticks do not move the thumb mid-drag.
        // For example, curPos 30000 of duration 120000 gives 30000*100/120000 = 25.
        if (!isTouchSeekBar) {
            viewBinding.tvStart.setText(TimeHelper.getPlayTime(curPos, duration));
            viewBinding.seekBar.setProgress((int) ((float) curPos * 100 / duration));
            viewBinding.seekBar.setSecondaryProgress(percent);
        }

        // During a long-press speed-up, the badge text follows each tick.
        if (isLongPress) {
            setSpeedUpTime(curPos, duration);
        }
    }

    @Override
    protected void setSpeed(float speed) {

    }

    /**
     * Playback started: the total time is shown, the buffering spinner is swapped back for the
     * seek bar, the touch flag is cleared, and the center play icon is hidden while the bar shows
     * the pause icon.
     */
    @Override
    protected void onPlaying() {
        long duration = playerControl.getDuration();
        viewBinding.tvEnd.setText(TimeHelper.getPlayTime(duration, duration));

        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.seekBar.setVisibility(View.VISIBLE);
        isTouchSeekBar = false;

        viewBinding.ivPlayCenter.setVisibility(View.GONE);
        viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_pause);
    }

    @Override
    protected void onPausing() {
        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.seekBar.setVisibility(View.VISIBLE);

        viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_play);
    }

    /**
     * Buffering replaces the seek bar with the spinner until onPlaying or onPausing swaps them
     * back.
     */
    @Override
    protected void onBuffering() {
        viewBinding.progress.setVisibility(View.VISIBLE);
        viewBinding.seekBar.setVisibility(View.GONE);
    }

    /**
     * Toggles playback from either play button. Pausing shows the center play icon and then calls
     * showAdOnPause; resuming clears isPauseByAd before calling resume.
     */
    private void setPlayStatu() {
        if (playerControl.isPlaying()) {
            playerControl.pause();
            viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_play);
            viewBinding.ivPlayCenter.setVisibility(View.VISIBLE);
            showAdOnPause();
        } else {
            isPauseByAd = false;
            playerControl.resume();
            viewBinding.ivPlay.setImageResource(R.mipmap.ic_white_pause);
            viewBinding.ivPlayCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Both orientation queries answer false for this screen.
     */
    @Override
    protected boolean isLandscape() {
        return false;
    }

    @Override
    protected boolean isPortrait() {
        return false;
    }

    /**
     * Tap toggle for the control layer. Hidden controls become visible, with feedback and share
     * shown only outside teen mode; visible ones turn INVISIBLE, which keeps their layout space.
     */
    @Override
    protected void toFullScreen() {
        if (viewBinding.group.getVisibility() != View.VISIBLE) {
            viewBinding.group.setVisibility(View.VISIBLE);

            if (!AppConfig.getInstance().isOnTeenMode()) {
                viewBinding.ivContentFeedback.setVisibility(View.VISIBLE);
                viewBinding.ivShare.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.group.setVisibility(View.INVISIBLE);
            viewBinding.ivContentFeedback.setVisibility(View.INVISIBLE);
            viewBinding.ivShare.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showBtns() {
        viewBinding.group.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideChange() {
        viewBinding.change.setVisibility(View.GONE);
    }

    /**
     * Brightness and volume share one overlay: only the icon differs, and the progress fills the
     * same bar.
     */
    @Override
    protected void setBright(int progress) {
        viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_bright);
        viewBinding.change.setVisibility(View.VISIBLE);
        viewBinding.changeProgress.setProgress(progress);
    }
    @Override
    protected void setVolume(int progress) {
        // Zero or below shows the muted icon.
        if (progress <= 0) {
            viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_volumn_off);
        } else {
            viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_volumn_up);
        }

        viewBinding.change.setVisibility(View.VISIBLE);
        viewBinding.changeProgress.setProgress(progress);
    }

    /**
     * Showing the speed-up badge hides the center play icon, fills the badge at once from the
     * current position and hides the controls; releasing only hides the badge and the center icon.
     */
    @Override
    protected void setLongPress(boolean show) {
        viewBinding.speedUp.setVisibility(show ? View.VISIBLE : View.GONE);
        viewBinding.ivPlayCenter.setVisibility(View.GONE);

        if (show) {
            setSpeedUpTime(playerControl.getPlayPosition(), playerControl.getDuration());
            viewBinding.group.setVisibility(View.GONE);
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
        return viewBinding.ivBack;
    }

    @Override
    protected WatchAdLayoutForDrama getWatchAdLayout() {
        return viewBinding.watchAd;
    }

    /**
     * Base click callback: isContinue true toggles play and pause, false toggles the control
     * layer.
     */
    @Override
    protected void onClick(boolean isContinue) {
        if (isContinue) {
            setPlayStatu();
        } else {
            toFullScreen();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        showLoginDlg();

        // Teen mode removes feedback and share with GONE here, and toFullScreen keeps them hidden
        // when it reveals the controls.
        if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.ivContentFeedback.setVisibility(View.GONE);
            viewBinding.ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * The three show methods share one pattern within a single transaction: hide every existing
     * fragment, then add the target on first use or show the kept instance. A kept fragment keeps
     * the detail and entry it was created with until removeFragment clears it.
     */
    private void showPageFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (pageFragment == null) {
            pageFragment = DramaDetailPageFragment.newInstance(dramaDetail, getCurEntryNum());
            transaction.add(com.elrivia.juku.moduledrama.R.id.container, pageFragment, DramaDetailPageFragment.class.getSimpleName());
        } else {
            transaction.show(pageFragment);
        }

        // commitAllowingStateLoss lets the switch run even after instance state is saved, though
        // the change may then not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void showBriefFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (briefFragment == null) {
            briefFragment = DramaLandscapeBriefFragment.newInstance(dramaDetail);
            transaction.add(com.elrivia.juku.moduledrama.R.id.container, briefFragment, DramaLandscapeBriefFragment.class.getSimpleName());
        } else {
            transaction.show(briefFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    private void showEpsidosFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (episodeFragment == null) {
            episodeFragment = DramaLandscapeChooseEpisodeFragment.newInstance(dramaDetail);
            transaction.add(com.elrivia.juku.moduledrama.R.id.container, episodeFragment, DramaLandscapeChooseEpisodeFragment.class.getSimpleName());
        } else {
            transaction.show(episodeFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Null checks skip fragments that were never created.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (pageFragment != null) {
            transaction.hide(pageFragment);
        }

        if (briefFragment != null) {
            transaction.hide(briefFragment);
        }

        if (episodeFragment != null) {
            transaction.hide(episodeFragment);
        }
    }

    /**
     * Removes all three fragments in one transaction and nulls the fields, so the next show builds
     * fresh instances from the current dramaDetail.
     */
    protected void removeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (pageFragment != null) {
            transaction.remove(pageFragment);
            pageFragment = null;
        }

        if (briefFragment != null) {
            transaction.remove(briefFragment);
            briefFragment = null;
        }

        if (episodeFragment != null) {
            transaction.remove(episodeFragment);
            episodeFragment = null;
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Fragments and the landscape-return flag are cleared before the base reset runs.
     */
    @Override
    protected void resetData() {
        removeFragment();

        backFromLandscape = false;

        super.resetData();
    }

    @Override
    protected void initVideo() {
        super.initVideo();

        // Landscape handoff. Clicks are only tracked, without navigating, when there is no current
        // entry, when canPlay rejects the entry, or while the watch-ad layout is visible.
        viewBinding.ivLandscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurEntry() == null) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                if (!canPlay(getCurEntry(), true)) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                if (getWatchAdLayout().getVisibility() == View.VISIBLE) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                // The flag and history record are set before navigation. The extras carry what the
                // landscape screen needs to continue from the same point, and REQUEST_GO_LANDSCAPE
                // routes its result back to onActivityResult.
                hasGoneLandscape = true;
                recordHistory();
                Logger.d(TAG, "entry=" + getCurEntry().getEntryNum() + ",watchTime=" + watchTime);
                ARouter.getInstance().build("/drama/DramaLandscapeActivity")
                        .withString("key_drama_id", dramaId)
                        .withParcelable("key_drama_detail", dramaDetail)
                        .withParcelable("key_drama_entry", getCurEntry())
                        .withLong("key_watch_time", watchTime)
                        .withInt("key_type", 4)
                        .withBoolean("key_is_playing", playerControl.isPlaying())
                        .withFloat("key_speed", curSpeed)
                        .navigation(DramaLandscapeDetailActivity.this, REQUEST_GO_LANDSCAPE);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlayStatu();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Posted events switch the container fragment on the main thread; a hide event falls back to
     * the episode page fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowBriefFragment event) {
        if (event.isShow()) {
            showBriefFragment();
        } else {
            showPageFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowEpsidosFragment event) {
        if (event.isShow()) {
            showEpsidosFragment();
        } else {
            showPageFragment();
        }
    }

    /**
     * Closes this screen only when the event names the drama shown here; TextUtils.equals treats
     * two nulls as equal and one null as unequal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventToNextDrama event) {
        if (TextUtils.equals(event.getCurDramaId(), dramaId)) {
            finish();
        }
    }

    /**
     * A scored value of 1 shows a toast instead of the rating dialog; any other value opens the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventScoreDrama event) {
        if (dramaDetail.getScored() == 1) {
            ToastUtils.showShortToast(getBaseContext(), com.elrivia.juku.moduledrama.R.string.you_had_scored_drama);
        } else {
            showRatingDlg();
        }
    }

    /**
     * Clears the flag set by the landscape button once this screen is back in front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (hasGoneLandscape) {
            hasGoneLandscape = false;
        }
    }

    /**
     * Merges the landscape result. The play state and speed are read first, with speed defaulting
     * to the current one. The rating, subscription and praise fields are then copied into the
     * shared dramaDetail, and the page fragment redraws its subscribe state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_GO_LANDSCAPE) {
            backFromLandscape = true;
            isPlayingWithLandscape = data.getBooleanExtra("key_is_playing", true);
            DramaDetail resultDramaDetail = data.getParcelableExtra("key_drama_detail");

            float resultSpeed = data.getFloatExtra("key_speed", curSpeed);
            curSpeed = resultSpeed;

            dramaDetail.setScored(resultDramaDetail.getScored());
            dramaDetail.setSubscribeCnt(resultDramaDetail.getSubscribeCnt());
            dramaDetail.setSubscribed(resultDramaDetail.getSubscribed());

            if (pageFragment != null) {
                pageFragment.setSubscribe();
            }

            dramaDetail.setPraiseCnt(resultDramaDetail.getPraiseCnt());
            dramaDetail.setPraised(resultDramaDetail.getPraised());

            // The returned entry is stored in DataManager's entry map and the speed is applied to
            // the player before choosing how to resume.
            DramaEntry resultTargetDramaEntry = data.getParcelableExtra("key_drama_entry");
            long resultWatchTime = data.getLongExtra("key_watch_time", 0);
            DataManager.getInstance().addToEntryMap(dramaId, resultTargetDramaEntry);
            playerControl.setSpeed(curSpeed);

            // A different episode restarts playback at the returned watch time. The same episode
            // seeks only when the time moved: lastWatchTime 30000 and resultWatchTime 45000 seeks
            // to 45000, while equal values leave the player untouched.
            if (resultTargetDramaEntry.getEntryNum() != getCurEntry().getEntryNum()) {
                watchTime = resultWatchTime;
                lastWatchTime = watchTime;
                setCurEntry(resultTargetDramaEntry);
                playEntry();
            } else {
                setCurEntry(resultTargetDramaEntry);

                if (resultTargetDramaEntry.getEntryNum() == getCurEntry().getEntryNum()) {
                    if (resultWatchTime != lastWatchTime) {
                        watchTime = resultWatchTime;
                        lastWatchTime = watchTime;
                        playerControl.seekTo(watchTime);
                    }
                }

                // A same-episode return re-runs the VIP ad and canPlay checks for the current
                // entry.
                if (shouldShowVipAd(getCurEntry())) {
                    showVipAd();
                }

                canPlay(getCurEntry(), true);
            }
        }
    }

    /**
     * Read and write access to the flag set in onActivityResult and cleared in resetData.
     */
    public boolean isBackFromLandscape() {
        return backFromLandscape;
    }

    public void setBackFromLandscape(boolean backFromLandscape) {
        this.backFromLandscape = backFromLandscape;
    }
}
