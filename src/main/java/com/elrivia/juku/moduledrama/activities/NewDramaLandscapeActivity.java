/*
 * Plays one drama episode with a portrait layout and a fullscreen landscape layout, plus an
 * episode drawer, a comment drawer and a shop drawer. A tap on the landscape icon sets
 * hasGoneLandscape and then requests the orientation. onConfigurationChanged reads that flag to
 * rebuild the views with setLandscapeView or setPortraitView. The base activity drives playback
 * and calls back into the hooks here (progress, playing, pausing, buffering, entry changes, detail
 * loaded), which update the bound views. doAfterSetDetail creates commentHelper, and setCurEntry
 * uses it. EventBus messages swap the fragments in the main container and close the score
 * fragments.
 */
package com.elrivia.juku.moduledrama.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.events.EventToNextDrama;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.shop.DramaGoodInfo;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.DramaShareQrCodeDialogFragment;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.fragment.dramas.ScoreDramaFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.UnableToScoreDramaFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.CommentHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.MarketUtils;
import com.elrivia.juku.libcommonui.widget.flowView.FlowViewManager;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.like.OnLikeListener;
import com.elrivia.juku.moduledrama.databinding.ActivityDramaLandscapeNewBinding;
import com.elrivia.juku.moduledrama.dialogs.DramaLandscapeShareQrCodeDialogFragment;
import com.elrivia.juku.moduledrama.events.EventShowBriefFragment;
import com.elrivia.juku.moduledrama.events.EventShowEpsidosFragment;
import com.elrivia.juku.moduledrama.fragments.DramaChooseEntriesFragment;
import com.elrivia.juku.moduledrama.fragments.DramaDetailPageFragment;
import com.elrivia.juku.moduledrama.fragments.DramaLandscapeBriefFragment;
import com.elrivia.juku.moduledrama.fragments.DramaLandscapeChooseEpisodeFragment;
import com.elrivia.juku.moduledrama.fragments.DramaLandscapeCommandFragment;
import com.elrivia.juku.moduledrama.widgets.SetSpeedPopupFromBottom;
import com.elrivia.juku.moduledrama.widgets.WatchAdLayoutForDrama;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Registers the activity under this router path so other modules can open it by path.
 */
@Route(path = "/drama/NewDramaLandscapeActivity")
public class NewDramaLandscapeActivity extends DramaLandscapeBaseActivity<ActivityDramaLandscapeNewBinding> {
    /**
     * At most one of these three fragments is visible in the container at a time. Each stays null
     * until its first show and is set back to null by removeFragment.
     */
    private DramaDetailPageFragment pageFragment;
    private DramaLandscapeBriefFragment briefFragment;
    private DramaLandscapeChooseEpisodeFragment episodeFragment;
    /**
     * Captured from the inflated layout in initView so that setPortraitView can put the original
     * constraints back after landscape replaces them.
     */
    private ConstraintLayout.LayoutParams portraitVideoLayoutParam;
    /**
     * Created lazily with MATCH_PARENT in both directions (-1, -1) the first time landscape is
     * shown, then reused.
     */
    private ConstraintLayout.LayoutParams landscapeVideoLayoutParam;
    /**
     * System UI flags that were in force before the first immersive hide; showBottomUIMenu
     * restores them.
     */
    private int portraitSystemUiVisibility;
    /**
     * Stays true between a hide and the next show, so repeated hides keep the first saved flags
     * rather than saving the immersive ones.
     */
    private boolean systemUiHidden;
    /**
     * The longer screen side, so it is the landscape width whichever way the device is held when
     * initView runs.
     */
    private int fullScreenWidth;
    /**
     * Drawer width in pixels, subtracted from the video width in proportion to how far the drawer
     * is open.
     */
    private int drawerScreenWidth;
    private SetSpeedPopupFromBottom setSpeedPopupFromBottom;
    private CommentHelper commentHelper;

    private DramaShareQrCodeDialogFragment shareQrCodeDialogFragment;

    @Override
    protected ActivityDramaLandscapeNewBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return ActivityDramaLandscapeNewBinding.inflate(layoutInflater);
    }

    /**
     * Reports the requested mode from hasGoneLandscape, not the current Configuration, so it
     * switches as soon as the icon is tapped.
     */
    @Override
    protected boolean isLandscape() {
        return hasGoneLandscape;
    }

    /**
     * Returns false unconditionally, so base-class code that branches on this check never takes
     * the portrait path for this activity.
     */
    @Override
    protected boolean isPortrait() {
        return false;
    }

    /**
     * These getters give the base class the player surface, seek bar and time labels it updates
     * during playback.
     */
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
     * Sets up the listeners once. The back and share buttons get their final behaviour later from
     * setLandscapeView or setPortraitView. In teen mode the method returns before wiring share and
     * shop.
     */
    @Override
    protected void initView() {
        super.initView();
        // Must be read before any landscape switch replaces the player's layout params; otherwise
        // portrait would restore the wrong ones.
        portraitVideoLayoutParam = (ConstraintLayout.LayoutParams) viewBinding.playerView.getLayoutParams();
        // The drawer cannot be swiped open in portrait; setLandscapeView unlocks it and
        // setPortraitView locks it again.
        viewBinding.getRoot().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        viewBinding.shopStuffPage.init(this, lifecycleProvider, true);

        // Takes the larger of width and height. Example: a 1080 x 2340 screen gives
        // fullScreenWidth 2340 whatever the orientation.
        fullScreenWidth = DensityUtils.getScreenWidth(getApplicationContext());
        if (fullScreenWidth < DensityUtils.getScreenHeight(getApplicationContext())) {
            fullScreenWidth = DensityUtils.getScreenHeight(getApplicationContext());
        }
        // 320dp converted to pixels; at density 3 this is 960.
        drawerScreenWidth = DensityUtils.dp2px(getApplicationContext(), 320);


        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Goes landscape only when there is a current entry, canPlay allows it, and the watch-ad
        // layout is hidden. Every early return still reports the click to analytics.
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

                // The flag must be set before the orientation request, because
                // onConfigurationChanged reads it to choose which layout to build.
                hasGoneLandscape = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.ivPlayLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlayStatu();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.ivPlayPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlayStatu();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.ivPlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the current stream before getNextEntry loads the following episode.
                playerControl.stop(false);
                getNextEntry();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.getRoot().addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // When the entry pane is open, the title follows the visible sub-pane: the episode
                // chooser or the comment list with its count.
                if (viewBinding.entryStuff.getVisibility() == View.VISIBLE) {
                    if (viewBinding.containerInDrawer.getVisibility() == View.VISIBLE) {
                        viewBinding.tvDrawerTitle.setText(R.string.choose_episode);
                    } else {
                        viewBinding.tvDrawerTitle.setText(Tools.numberWithoutWan(getCurEntry().getCommentCnt()) + "条评论");
                    }
                }
                ViewClickHookAop.trackDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Only the shop pane shrinks the video; the episode and comment panes overlay it.
                if (viewBinding.shopStuff.getVisibility() == View.VISIBLE) {
                    changeVideoSize(slideOffset);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Playback resumes only if opening the shop paused it, which is recorded in
                // isPauseByShop. Shop-list analytics tracking stops either way.
                if (viewBinding.shopStuff.getVisibility() == View.VISIBLE) {
                    if (isPauseByShop) {
                        isPauseByShop = false;
                        setPlayStatu();
                    }
                    AnalysisManager.getInstance().stopTrackShopList();
                }
                ViewClickHookAop.trackDrawerClosed(drawerView);
            }
        });

        // Switches the drawer to the episode chooser and hides the comment list before opening it.
        viewBinding.tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.entryStuff.setVisibility(View.VISIBLE);
                viewBinding.shopStuff.setVisibility(View.GONE);

                viewBinding.tvDrawerTitle.setText(R.string.choose_episode);
                viewBinding.containerInDrawer.setVisibility(View.VISIBLE);
                viewBinding.commentList.setVisibility(View.GONE);
                viewBinding.getRoot().openDrawer(viewBinding.drawer);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Switches the drawer to the comment list. The title uses the entry's cached comment
        // count, and the empty view appears when that count is 0.
        viewBinding.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.entryStuff.setVisibility(View.VISIBLE);
                viewBinding.shopStuff.setVisibility(View.GONE);

                viewBinding.tvDrawerTitle.setText(Tools.numberWithoutWan(getCurEntry().getCommentCnt()) + "条评论");
                viewBinding.containerInDrawer.setVisibility(View.GONE);
                viewBinding.commentList.setVisibility(View.VISIBLE);

                if (getCurEntry().getCommentCnt() == 0) {
                    viewBinding.empty.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.empty.setVisibility(View.GONE);
                }

                viewBinding.getRoot().openDrawer(viewBinding.drawer);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // On a chosen speed, applies it to the player, closes the popup, then updates the speed
        // label and the popup's own selection. Analytics runs only once the drama detail is
        // loaded.
        setSpeedPopupFromBottom = new SetSpeedPopupFromBottom(this, new Observer<Float>() {
            @Override
            public void onChanged(Float speed) {
                playerControl.setSpeed(speed);
                setSpeedPopupFromBottom.dismiss();

                setSpeed(speed);

                if (dramaDetail != null) {
                    AnalysisManager.getInstance().trackDramaSpeed();
                }
            }
        });

        // Closing the popup hides the system bars again through hideBottomUIMenu.
        setSpeedPopupFromBottom.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideBottomUIMenu();
            }
        });

        viewBinding.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored at the bottom-right of the window, offset 75dp from the right edge and
                // 40dp from the bottom.
                setSpeedPopupFromBottom.showAtLocation(v, Gravity.BOTTOM | Gravity.END, DensityUtils.dp2px(getBaseContext(), 75), DensityUtils.dp2px(getBaseContext(), 40));
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        showLoginDlg();

        // In teen mode, feedback and share are hidden and the method returns early, so the share
        // and shop listeners below are never set.
        if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.ivContentFeedback.setVisibility(View.GONE);
            viewBinding.ivShare.setVisibility(View.GONE);
            return;
        }

        viewBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurEntry() == null) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                // Landscape uses the landscape share dialog and hides the system bars again when
                // it closes. Portrait uses the regular share dialog with no dismiss hook.
                if (hasGoneLandscape) {
                    DramaLandscapeShareQrCodeDialogFragment dramaLandscapeShareQrCodeDialogFragment = DramaLandscapeShareQrCodeDialogFragment.newInstance(dramaDetail, getCurEntry());
                    dramaLandscapeShareQrCodeDialogFragment.showSingleDialog(getSupportFragmentManager());

                    dramaLandscapeShareQrCodeDialogFragment.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            hideBottomUIMenu();
                        }
                    });
                } else {
                    DramaShareQrCodeDialogFragment dramaShareQrCodeDialogFragment = DramaShareQrCodeDialogFragment.newInstance(dramaDetail, getCurEntry());
                    dramaShareQrCodeDialogFragment.showSingleDialog(getSupportFragmentManager());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.shopView.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the goods cached by initGoods for the current entry.
                List<GoodItem> goodItems = goodsMap.get(getCurEntry().getEntryId());
                // With fewer than two items the first item opens straight in shopping. Otherwise
                // the list fills the shop pane inside the drawer.
                if (goodItems.size() < 2) {
                    MarketUtils.launchToShopping(NewDramaLandscapeActivity.this, goodItems.get(0));
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }

                viewBinding.shopStuffPage.setData(goodsMap.get(getCurEntry().getEntryId()));

                viewBinding.entryStuff.setVisibility(View.GONE);
                viewBinding.shopStuff.setVisibility(View.VISIBLE);
                viewBinding.getRoot().openDrawer(viewBinding.drawer);
                // Pauses playback and records isPauseByShop so that onDrawerClosed resumes only
                // what the shop paused.
                if (playerControl.isPlaying()) {
                    isPauseByShop = true;
                    setPlayStatu();
                }
                AnalysisManager.getInstance().startTrackShopList();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(hasGoneLandscape){
            setLandscapeView();
        }else{
            setPortraitView();
        }
    }

    /**
     * Rebuilds the screen for fullscreen landscape: full-width video, unlocked drawer, immersive
     * system UI, a back button that returns to portrait, landscape controls, and the subscribe
     * state and goods for the current entry.
     */
    private void setLandscapeView(){
        // Passing false forces the single full-width pane even on a flat screen.
        setScreenSize(false);

        if (landscapeVideoLayoutParam == null) {
            landscapeVideoLayoutParam = new ConstraintLayout.LayoutParams(-1, -1);
        }
        viewBinding.playerView.setLayoutParams(landscapeVideoLayoutParam);
        viewBinding.getRoot().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Removes the flow view while in landscape; setPortraitView may attach it again.
        FlowViewManager.getInstance().detachFromActivity(this);
        hideBottomUIMenu();
        // In landscape, back clears the flag and requests portrait instead of finishing. The flag
        // is cleared first so the config change builds the portrait view.
        viewBinding.back.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                hasGoneLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        // The episode label is filled only when an entry exists, but it is shown either way.
        if (getCurEntry() != null) {
            viewBinding.tvEpisode.setText(String.format(getString(R.string.set_num), getCurEntryNum()));
        }
        viewBinding.tvEpisode.setVisibility(View.VISIBLE);
        viewBinding.container.setVisibility(View.GONE);
        viewBinding.ivLandscape.setVisibility(View.GONE);

        viewBinding.ivPlayPortrait.setVisibility(View.GONE);
        viewBinding.playControl.setVisibility(View.VISIBLE);
        // The bottom bar gets a fixed 32dp height in landscape; portrait puts WRAP_CONTENT back.
        viewBinding.playerBottom.getLayoutParams().height = DensityUtils.dp2px(getBaseContext(), 32);
        viewBinding.landSide.setVisibility(View.VISIBLE);

        int padding = DensityUtils.dp2px(getApplicationContext(), 14);
        viewBinding.playerBottom.setPadding(padding, 0, padding, 0);

        padding = DensityUtils.dp2px(getBaseContext(), 12);
        // Extra right padding on share: at 12dp and 14dp this gives 12, 12, 26, 12 dp.
        viewBinding.ivShare.setPadding(padding, padding, padding + DensityUtils.dp2px(getApplicationContext(), 14), padding);

        setSubscribe();

        // Landscape is the only mode that shows the shop view, so goods are fetched or shown again
        // here.
        initGoods();
    }

    /**
     * Restores the portrait screen: system bars, split or full panes, locked drawer, optional flow
     * view, back that finishes, portrait controls, the original player params, and no shop view.
     */
    private void setPortraitView(){
        showBottomUIMenu();
        // On a flat screen the panes are split in half; see setScreenSize.
        setScreenSize(AppConfig.getInstance().isScreenFlat(this));
        viewBinding.getRoot().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The flow view is attached only when the manager says the ad-free view should show.
        if (FlowViewManager.getInstance().shouldShowAdFree()) {
            FlowViewManager.getInstance().attachToActivity(NewDramaLandscapeActivity.this, false);
        }

        viewBinding.back.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        viewBinding.tvEpisode.setVisibility(View.GONE);
        viewBinding.container.setVisibility(View.VISIBLE);
        viewBinding.ivLandscape.setVisibility(View.VISIBLE);
        viewBinding.ivPlayPortrait.setVisibility(View.VISIBLE);
        viewBinding.playControl.setVisibility(View.GONE);

        viewBinding.playerBottom.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewBinding.landSide.setVisibility(View.GONE);
        // Puts back the params saved in initView, undoing the MATCH_PARENT landscape params.
        viewBinding.playerView.setLayoutParams(portraitVideoLayoutParam);
        int padding = DensityUtils.dp2px(getBaseContext(), 12);
        viewBinding.ivShare.setPadding(padding, padding, padding, padding);

        viewBinding.playerBottom.setPadding(0,0,0,0);

        // The shop view is hidden in portrait; initGoods and showBtns only show it when
        // hasGoneLandscape is set.
        hideGoodView(viewBinding.shopView);
    }

    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // The flags are saved on the first hide only, so showBottomUIMenu can restore them when
        // returning upright.
        if (!systemUiHidden) {
            portraitSystemUiVisibility = decorView.getSystemUiVisibility();
            systemUiHidden = true;
        }
        // Hides the status and navigation bars and lays content under them. The sticky immersive
        // flag lets the bars reappear briefly on a swipe and then hide again.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(option);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Restores the flags saved by the first hide and clears the guard so the next hide saves
     * again. If no hide has run yet, the field still holds its default 0, so every flag is
     * cleared.
     */
    protected void showBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(portraitSystemUiVisibility);
        systemUiHidden = false;
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        // Sets the status bar to dark mode after the bars come back.
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void doAfterSetDetail() {
        super.doAfterSetDetail();
        showPageFragment();
        // Creates commentHelper; setCurEntry dereferences it, so an entry set before this call
        // would fail.
        initCommentView();

        setSubscribe();

        viewBinding.ivContentFeedback.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                LaunchUtils.launchContentFeedback(dramaDetail, getCurEntryNum());
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));

        initEpisodeFragmentInDrawer();

        // Both callbacks run the same toggle. The request direction comes from dramaDetail's
        // stored state, not from the button's new state.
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

        setScreenSize(AppConfig.getInstance().isScreenFlat(this));
    }


    /**
     * Asks the server to like when praised is 0 and to unlike otherwise. Local state changes only
     * on success. Example: praised 0 with 41 likes becomes praised 1 with 42, then setPraise
     * redraws.
     */
    private void likeOrUnlike() {
        if (getCurEntry() == null) {
            return;
        }
        // The entry's drama id, entry id and episode number go with the request.
        CommonNetApi.getInstance().likeOrUnlikeDrama(lifecycleProvider, getCurEntry().getPraised() == 0, getCurEntry().getDramaId(), getCurEntry().getEntryId(), getCurEntry().getEntryNum(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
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

    /**
     * Subscribes when subscribed is 0 and unsubscribes otherwise. On success it flips the flag,
     * adjusts the count by one, stores the new state in DataManager, and refreshes the buttons.
     */
    private void subscribeOrUnSubscribeDrama() {
        CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider, dramaDetail.getSubscribed() == 0, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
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

    @Override
    protected void setCurEntry(DramaEntry mCurEntry) {
        super.setCurEntry(mCurEntry);
        if (getCurEntry() != null) {
            setPraise();

            initGoods();

            // Points the comment list at the new entry; commentHelper must already exist from
            // initCommentView.
            commentHelper.setEntryId(getCurEntry().getEntryId());

            DataManager.getInstance().setCurPlayerEntryNum(dramaId, getCurEntryNum());
            if (hasGoneLandscape) {
                viewBinding.tvEpisode.setText(String.format(getString(R.string.set_num), getCurEntryNum()));
            }
        }
    }

    /**
     * Shows the shop view for the current entry, fetching its goods once per entry id into
     * goodsMap. Teen mode skips this entirely. The view is hidden first so an entry without goods
     * never shows the previous entry's items.
     */
    private void initGoods() {
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }
        hideGoodView(viewBinding.shopView);
        if (goodsMap.containsKey(getCurEntry().getEntryId())) {
            // Cached goods are shown only in landscape; in portrait they wait until showBtns or
            // setLandscapeView.
            if (hasGoneLandscape) {
                showGoodView(getCurEntry().getEntryId(), viewBinding.shopView, false);
            }
        } else {
            CommonNetApi.getInstance().getDramaGoods(lifecycleProvider, dramaId, getCurEntry().getEntryId(), new RxSubscriber<DramaGoodInfo>() {
                @Override
                public void onNext(DramaGoodInfo dramaGoodInfo) {
                    // A null response leaves the cache untouched, so a later call fetches again.
                    if (dramaGoodInfo == null) {
                        return;
                    }
                    // The result is cached under the id the response carries, even if the user has
                    // moved on.
                    goodsMap.put(dramaGoodInfo.getEntryId(), dramaGoodInfo.getGoodsItems());
                    // Shows goods only if the response's entry is still the current one, so a late
                    // reply for an earlier episode does not show its goods.
                    if (TextUtils.equals(dramaGoodInfo.getEntryId(), getCurEntry().getEntryId())) {
                        if (hasGoneLandscape) {
                            showGoodView(dramaGoodInfo.getEntryId(), viewBinding.shopView, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onUpdatePlayProgress(long videoDuration, long curTs, int loadProgress) {
        long leftTime = curTs;
        if (leftTime > videoDuration) {
            leftTime = videoDuration;
        }

        // Landscape labels are 40dp, or 55dp at an hour or more; portrait labels are 30dp or 45dp.
        if (hasGoneLandscape) {
            if (videoDuration < TimeHelper.ONE_HOUR) {
                viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(), 40));
                viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(), 40));
            } else {
                viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(), 55));
                viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(), 55));
            }
        } else {
            if (videoDuration < TimeHelper.ONE_HOUR) {
                viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(), 30));
                viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(), 30));
            } else {
                viewBinding.tvStart.setWidth(DensityUtils.dp2px(getBaseContext(), 45));
                viewBinding.tvEnd.setWidth(DensityUtils.dp2px(getBaseContext(), 45));
            }
        }

        // While the user drags the seek bar, its position and the start label are not overwritten.
        if (!isTouchSeekBar) {
            viewBinding.tvStart.setText(TimeHelper.getPlayTime(leftTime, videoDuration));
            viewBinding.seekBar.setProgress((int) (leftTime * 100f / videoDuration));
            viewBinding.seekBar.setSecondaryProgress(loadProgress);
        }

        // During a long-press speed-up, the speed-up overlay gets the same clamped time.
        if (isLongPress) {
            setSpeedUpTime(leftTime, videoDuration);
        }
    }

    @Override
    protected void onPlaying() {
        long duration = playerControl.getDuration();
        viewBinding.tvEnd.setText(TimeHelper.getPlayTime(duration, duration));
        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.seekBar.setVisibility(View.VISIBLE);
        isTouchSeekBar = false;
        viewBinding.ivPlayCenter.setVisibility(View.GONE);
        viewBinding.ivPlayPortrait.setImageResource(R.mipmap.ic_white_pause);
        viewBinding.ivPlayLand.setImageResource(R.mipmap.ic_white_pause);
    }

    @Override
    protected void onPausing() {
        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.seekBar.setVisibility(View.VISIBLE);

        viewBinding.ivPlayPortrait.setImageResource(R.mipmap.ic_white_play);
        viewBinding.ivPlayLand.setImageResource(R.mipmap.ic_white_play);
    }

    /**
     * Buffering shows the spinner in place of the seek bar until onPlaying or onPausing swaps them
     * back.
     */
    @Override
    protected void onBuffering() {
        viewBinding.progress.setVisibility(View.VISIBLE);
        viewBinding.seekBar.setVisibility(View.GONE);
    }

    /**
     * Toggles playback and keeps both play icons and the center play button in step. Pausing also
     * offers the pause ad. Resuming clears isPauseByAd.
     */
    private void setPlayStatu() {
        if (playerControl.isPlaying()) {
            playerControl.pause();
            viewBinding.ivPlayPortrait.setImageResource(R.mipmap.ic_white_play);
            viewBinding.ivPlayLand.setImageResource(R.mipmap.ic_white_play);
            viewBinding.ivPlayCenter.setVisibility(View.VISIBLE);
            showAdOnPause();
        } else {
            isPauseByAd = false;
            playerControl.resume();
            viewBinding.ivPlayPortrait.setImageResource(R.mipmap.ic_white_pause);
            viewBinding.ivPlayLand.setImageResource(R.mipmap.ic_white_pause);
            viewBinding.ivPlayCenter.setVisibility(View.GONE);
        }
    }

    @Override
    protected void toFullScreen() {
        if (viewBinding.back.getVisibility() != View.VISIBLE) {
            showBtns();
            if (!AppConfig.getInstance().isOnTeenMode()) {
                viewBinding.ivContentFeedback.setVisibility(View.VISIBLE);
                viewBinding.ivShare.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_content_feedback).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            }
        } else {
            hideBtns();
        }
    }

    @Override
    protected void showVipAd() {
        super.showVipAd();
        hideBtns();
    }

    @Override
    protected void hideVipAd() {
        showBtns();
        countDownToFullScreen();
        super.hideVipAd();
    }

    /**
     * Hides the overlay controls as INVISIBLE, so they keep their layout space. Back stays visible
     * while the watch-ad layout is showing.
     */
    private void hideBtns() {
        if (viewBinding.watchAd.getVisibility() == View.VISIBLE) {
            viewBinding.back.setVisibility(View.VISIBLE);
        } else {
            viewBinding.back.setVisibility(View.INVISIBLE);
        }

        viewBinding.playerBottom.setVisibility(View.INVISIBLE);
        viewBinding.ivContentFeedback.setVisibility(View.INVISIBLE);
        viewBinding.ivShare.setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_content_feedback).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_share).setVisibility(View.INVISIBLE);

        // Landscape also hides the side bar, the play controls and the shop view, and closes an
        // open speed popup. Portrait hides only the landscape icon.
        if (hasGoneLandscape) {
            viewBinding.landSide.setVisibility(View.INVISIBLE);
            viewBinding.playControl.setVisibility(View.INVISIBLE);
            hideGoodView(viewBinding.shopView);
            if (setSpeedPopupFromBottom != null && setSpeedPopupFromBottom.isShowing()) {
                setSpeedPopupFromBottom.dismiss();
            }
        } else {
            viewBinding.ivLandscape.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void showBtns() {
        viewBinding.back.setVisibility(View.VISIBLE);
        viewBinding.playerBottom.setVisibility(View.VISIBLE);

        if (hasGoneLandscape) {
            if (goodsMap.containsKey(getCurEntry().getEntryId())) {
                showGoodView(getCurEntry().getEntryId(), viewBinding.shopView, false);
            }
            viewBinding.playControl.setVisibility(View.VISIBLE);
            viewBinding.landSide.setVisibility(View.VISIBLE);
            viewBinding.ivLandscape.setVisibility(View.GONE);
        } else {
            viewBinding.landSide.setVisibility(View.GONE);
            viewBinding.ivLandscape.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideChange() {
        viewBinding.change.setVisibility(View.GONE);
    }

    /**
     * Brightness and volume share one overlay with an icon and a progress bar; hideChange hides
     * it.
     */
    @Override
    protected void setBright(int bright) {
        viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_bright);

        viewBinding.change.setVisibility(View.VISIBLE);
        viewBinding.changeProgress.setProgress(bright);
    }

    @Override
    protected void setVolume(int volume) {
        // A volume of zero or below shows the muted icon.
        if (volume <= 0) {
            viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_volumn_off);
        } else {
            viewBinding.ivChange.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_volumn_up);
        }

        viewBinding.change.setVisibility(View.VISIBLE);
        viewBinding.changeProgress.setProgress(volume);
    }

    @Override
    protected void setLongPress(boolean isLongPress) {
        viewBinding.speedUp.setVisibility(isLongPress ? View.VISIBLE : View.GONE);
        viewBinding.ivPlayCenter.setVisibility(View.GONE);

        if (isLongPress) {
            setSpeedUpTime(playerControl.getPlayPosition(), playerControl.getDuration());

            viewBinding.back.setVisibility(View.INVISIBLE);
            viewBinding.playerBottom.setVisibility(View.INVISIBLE);

            if (dramaDetail != null) {
                AnalysisManager.getInstance().trackDramaSpeed();
            }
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
        return viewBinding.back;
    }

    @Override
    protected WatchAdLayoutForDrama getWatchAdLayout() {
        return viewBinding.watchAd;
    }

    @Override
    protected void onClick(boolean isPlayCenter) {
        if (isPlayCenter) {
            setPlayStatu();
        } else {
            toFullScreen();
        }
    }

    /**
     * Places the episode chooser in the drawer's container using its class name as the tag.
     */
    private void initEpisodeFragmentInDrawer() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        showFragment(fragmentTransaction, com.elrivia.juku.moduledrama.R.id.container_in_drawer, DramaChooseEntriesFragment.newInstance(dramaDetail), DramaChooseEntriesFragment.class.getName());
    }

    /**
     * Hides every known fragment, then adds the page fragment on first use or shows the existing
     * one. commitAllowingStateLoss lets this run even after state is saved.
     */
    private void showPageFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        if (pageFragment == null) {
            pageFragment = DramaDetailPageFragment.newInstance(dramaDetail, getCurEntryNum());
            fragmentTransaction.add(com.elrivia.juku.moduledrama.R.id.container, pageFragment, "DramaDetailPageFragment");
        } else {
            fragmentTransaction.show(pageFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern as showPageFragment, for the brief fragment.
     */
    private void showBriefFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        if (briefFragment == null) {
            briefFragment = DramaLandscapeBriefFragment.newInstance(dramaDetail);
            fragmentTransaction.add(com.elrivia.juku.moduledrama.R.id.container, briefFragment, "DramaLandscapeBriefFragment");
        } else {
            fragmentTransaction.show(briefFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same pattern, for the episode fragment in the main container.
     */
    private void showEpsidosFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        if (episodeFragment == null) {
            episodeFragment = DramaLandscapeChooseEpisodeFragment.newInstance(dramaDetail);
            fragmentTransaction.add(com.elrivia.juku.moduledrama.R.id.container, episodeFragment, "DramaLandscapeChooseEpisodeFragment");
        } else {
            fragmentTransaction.show(episodeFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Null checks cover fragments that have not been created yet.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (pageFragment != null) {
            fragmentTransaction.hide(pageFragment);
        }

        if (briefFragment != null) {
            fragmentTransaction.hide(briefFragment);
        }

        if (episodeFragment != null) {
            fragmentTransaction.hide(episodeFragment);
        }
    }

    /**
     * Removes all three fragments and clears the fields, so the next show builds new instances
     * from the current dramaDetail.
     */
    protected void removeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (pageFragment != null) {
            fragmentTransaction.remove(pageFragment);
            pageFragment = null;
        }

        if (briefFragment != null) {
            fragmentTransaction.remove(briefFragment);
            briefFragment = null;
        }

        if (episodeFragment != null) {
            fragmentTransaction.remove(episodeFragment);
            episodeFragment = null;
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void showUnableToScoreDlg(long recommendUnWatchedEntryId) {
        if (hasGoneLandscape) {
            super.showUnableToScoreDlg(recommendUnWatchedEntryId);
        } else {
            showUnableToScoreFragment(recommendUnWatchedEntryId);
        }
    }

    @Override
    protected void showScoreDlg() {
        if (hasGoneLandscape) {
            super.showScoreDlg();
        } else {
            showScoreFragment();
        }
    }

    @Override
    protected void resetData() {
        removeFragment();

        if (shareQrCodeDialogFragment != null) {
            if (shareQrCodeDialogFragment.isShow()) {
                shareQrCodeDialogFragment.dismiss();
            }
            shareQrCodeDialogFragment = null;
        }

        super.resetData();
    }

    /**
     * Switches the container between the brief fragment and the detail page.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventToNextDrama event) {
        if (TextUtils.equals(event.getCurDramaId(), dramaId)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventScoreDrama eventScoreDrama) {
        if (dramaDetail.getScored() == 1) {
            ToastUtils.showShortToast(getBaseContext(), com.elrivia.juku.moduledrama.R.string.you_had_scored_drama);
            return;
        }
        showRatingDlg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseScoreDrama eventCloseScoreDrama) {
        closeFragment(getSupportFragmentManager().beginTransaction(), UnableToScoreDramaFragment.class.getName());
        closeFragment(getSupportFragmentManager().beginTransaction(), ScoreDramaFragment.class.getName());
    }

    @Override
    protected void setSpeed(float speed) {
        curSpeed = speed;
        if (speed == 1) {
            viewBinding.tvSpeed.setText(R.string.speed_multiple);
        } else {
            viewBinding.tvSpeed.setText(speed + "X");
        }

        if (setSpeedPopupFromBottom != null) {
            setSpeedPopupFromBottom.setSpeed(curSpeed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasGoneLandscape) {
            hideBottomUIMenu();
        }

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
     * Like count is formatted by Tools.numberWithW, and the button is liked when praised equals 1.
     */
    private void setPraise() {
        viewBinding.tvLike.setText(Tools.numberWithW(getCurEntry().getPraiseCnt()));
        viewBinding.likeBtn.setLiked(getCurEntry().getPraised() == 1);
    }

    /**
     * Syncs the subscribe button and the page fragment's subscribe state with dramaDetail.
     */
    private void setSubscribe() {
        dramaDetail.setSubscribed(dramaDetail.getSubscribed());
        viewBinding.markBtn.setLiked(dramaDetail.getSubscribed() == 1);
        if (pageFragment != null) {
            pageFragment.setSubscribe();
        }
    }

    // Shrinks the video width as the drawer slides open.
    private void changeVideoSize(float slideOffset) {
        // Width shrinks linearly with the slide. Example: 2340 full width, a 960 drawer and offset
        // 0.5 give 2340 - 480 = 1860. An unchanged width returns early to skip a relayout.
        int width = (int) (fullScreenWidth - drawerScreenWidth * slideOffset);
        if (viewBinding.playerView.getWidth() == width) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = viewBinding.playerView.getLayoutParams();
        layoutParams.width = width;
        viewBinding.playerView.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing if a fragment with this tag is already present, so repeated calls never stack
     * copies.
     */
    private void showScoreFragment() {
        String tag = ScoreDramaFragment.class.getName();
        Fragment scoreFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (scoreFragment != null) {
            return;
        }

        ScoreDramaFragment scoreDramaFragment = ScoreDramaFragment.newInstance(dramaDetail.getDramaId());
        // A successful score marks the drama as scored and stores the detail in DataManager, so
        // later score events show the already-scored toast.
        scoreDramaFragment.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean scored) {
                if (scored) {
                    dramaDetail.setScored(1);
                    DataManager.getInstance().setCurDramaDetail(dramaDetail);
                }
            }
        });
        showFragment(getSupportFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.full_screen_container, scoreDramaFragment, tag);
    }

    /**
     * Same tag guard as showScoreFragment; the id is passed straight to the fragment.
     */
    private void showUnableToScoreFragment(long id) {
        String tag = UnableToScoreDramaFragment.class.getName();
        Fragment unableToScoreFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (unableToScoreFragment != null) {
            return;
        }

        UnableToScoreDramaFragment unableToScoreDramaFragment = UnableToScoreDramaFragment.newInstance(id);
        showFragment(getSupportFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.full_screen_container, unableToScoreDramaFragment, tag);
    }

    @Override
    protected void onDestroy() {
        closeFragment(getSupportFragmentManager().beginTransaction(), UnableToScoreDramaFragment.class.getName());
        closeFragment(getSupportFragmentManager().beginTransaction(), ScoreDramaFragment.class.getName());
        super.onDestroy();
    }

    /**
     * Styles the comment items with light text on a dark background, then builds commentHelper
     * over the refresh layout, list and progress view.
     */
    private void initCommentView() {
        CommentItemRes commentItemRes = new CommentItemRes(getApplicationContext());
        commentItemRes.setLikeResId(R.mipmap.comment_like_portrait_detail_ic);
        commentItemRes.setUpArrow(R.mipmap.ic_gray_arrow_up);
        commentItemRes.setNameColor(Color.parseColor("#ff9c9c9c"));
        commentItemRes.setContentColor(Color.WHITE);
        commentItemRes.setReplyColor(Color.parseColor("#ffc8c8c8"));
        commentItemRes.setLoadColor(Color.parseColor("#ff9c9c9c"));
        commentItemRes.setLikeBgColor(Color.BLACK);
        commentItemRes.setVipColor(ContextCompat.getColor(getApplicationContext(), R.color.vip_gold));

        (commentHelper = new CommentHelper(lifecycleProvider, this, dramaDetail.getDramaId(), viewBinding.refresh, viewBinding.rvComments, viewBinding.progressPostComment, commentItemRes, new CommentHelper.Callback() {
            @Override
            public void onCommentNumChange(int num) {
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
            public void onPostComment(String nickname) {
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    return;
                }

                if (TextUtils.isEmpty(nickname)) {
                    commentHelper.resetCommentPosition();
                }

                if (hasGoneLandscape) {
                    viewBinding.landPostComment.setReplyText(nickname, null);
                }
            }

            @Override
            public void onNewComment(String entryId) {
                viewBinding.empty.setVisibility(View.GONE);
                if (TextUtils.equals(entryId, getCurEntry().getEntryId())) {
                    getCurEntry().setCommentCnt(getCurEntry().getCommentCnt() + 1);
                    viewBinding.tvComment.setText(Tools.numberWithW(getCurEntry().getCommentCnt()));

                    if (viewBinding.commentList.getVisibility() == View.VISIBLE) {
                        viewBinding.tvDrawerTitle.setText(Tools.numberWithoutWan(getCurEntry().getCommentCnt()) + "条评论");
                    }
                }
            }
        })).setDramaId(dramaDetail.getDramaId());

        // Text from the landscape input box goes through commentHelper to be posted.
        viewBinding.landPostComment.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String comment) {
                commentHelper.onPostComment(comment);
            }
        });
    }

    @Override
    protected void dissmissDlg() {
        super.dissmissDlg();
        hideBottomUIMenu();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean close = closeFragment(getSupportFragmentManager().beginTransaction(), UnableToScoreDramaFragment.class.getName());
            if (close) {
                return true;
            }

            close = closeFragment(getSupportFragmentManager().beginTransaction(), ScoreDramaFragment.class.getName());
            if (close) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a null map builds the command fragment, which replaces whatever is in the right pane.
     * Any other map leaves the pane unchanged.
     */
    private void showRightSide(Map<String, Object> data) {
        DramaLandscapeCommandFragment fragment;
        if (data == null) {
            fragment = DramaLandscapeCommandFragment.newInstance(dramaDetail);
        } else {
            fragment = null;
        }
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).replace(com.elrivia.juku.moduledrama.R.id.right_side, fragment).commit();
    }

    /**
     * Splits the screen into two half-width panes only on a flat screen outside landscape.
     * Example: width 2000 gives 1000 each. Otherwise the left pane takes the full width and the
     * right pane is collapsed and hidden.
     */
    private void setScreenSize(boolean screenFlat) {
        if (screenFlat && !hasGoneLandscape) {
            viewBinding.leftSide.getLayoutParams().width = DensityUtils.getScreenWidth(this) / 2;
            viewBinding.rightSide.getLayoutParams().width = DensityUtils.getScreenWidth(this) / 2;
            showRightSide(null);

            viewBinding.rightSide.setVisibility(View.VISIBLE);
        } else {
            viewBinding.leftSide.getLayoutParams().width = DensityUtils.getScreenWidth(this);
            viewBinding.rightSide.getLayoutParams().width = 0;
            viewBinding.rightSide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void resizeScreen(boolean screenFlat) {
        super.resizeScreen(screenFlat);
        setScreenSize(screenFlat);
    }
}
