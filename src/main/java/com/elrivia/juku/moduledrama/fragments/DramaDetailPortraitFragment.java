/*
 * Shows the portrait detail screen for one drama from a DramaDetail passed in the arguments: a
 * cover with a tinted background, title and score, a foldable brief, tags, cast, an episode picker
 * paged in blocks of 30, and a pager with a similar-dramas page and a comments page. initView
 * builds everything once. Pull-to-refresh fetches a new DramaDetail and re-runs only
 * resetWithDetail, so the pager and bottom buttons stay as first built. The dramaDetail field is
 * the shared state every handler reads at event time, and subscribe and score changes are written
 * into it. Inside DramaPortraitDetailActivity the fragment returns results to that activity and
 * finishes it; elsewhere it runs in half-screen mode and reports through ICallback or updates
 * itself.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.EpisodeAdapter;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.events.EventShowRightSide;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.ScoreDramaFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.UnableToScoreDramaFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.ScaleTransformation;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.activities.DramaPortraitDetailActivity;
import com.elrivia.juku.moduledrama.adapters.DetailActorsAdapter;
import com.elrivia.juku.moduledrama.databinding.FragmentDramaPortraitDetailBinding;
import com.elrivia.juku.moduledrama.databinding.PortraitDramaDetailTabItemBinding;
import com.elrivia.juku.moduledrama.events.EventShowEpsidosFragment;
import com.elrivia.juku.moduledrama.utils.EpisodeItemDecoration;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class DramaDetailPortraitFragment extends BaseViewBindingFragment<FragmentDramaPortraitDetailBinding> {

    /**
     * Used both as the log tag and as the key passed to DataManager.needRefreshActor in onResume,
     * so changing it changes which actor-refresh flag this screen reads.
     */
    private static final String TAG = "竖屏详情";

    /**
     * Current detail. Refresh replaces it wholesale, and subscribe and score changes mutate it in
     * place, so handlers must read the field when they run rather than capture an earlier value.
     */
    private DramaDetail dramaDetail;
    /**
     * One-based number of the episode tab on show; page n covers episodes (n-1)*30+1 to n*30. It
     * is 0 until initEpsidosView or setPlayEntryNum picks a page.
     */
    private int curPageNo;
    private EpisodeAdapter episodeAdapter;
    /**
     * Episode currently marked as playing. It starts at 0, so setPlayEntryNum(0) on a fresh
     * fragment returns without doing anything.
     */
    private int playEntryNum;

    /**
     * Taken from the arguments in onAttach and not changed by a refresh; events, cached entries
     * and DataManager lookups are all matched against it.
     */
    private String dramaId;

    private DetailActorsAdapter actorsAdapter;

    /**
     * Built once in initTabPage; position 1 holds the comment page that the post-comment button
     * talks to.
     */
    private FragmentPagerItemAdapter fragmentPagerItemAdapter;

    private Animation animation;

    /**
     * Bindings for the pager's tab headers, in tab order, so setTabItem can switch each header
     * between its plain and selected look.
     */
    private List<PortraitDramaDetailTabItemBinding> tabItemBindings;

    /**
     * Color chosen in initBg. initTabPage reads it for the comment like background, which is why
     * initBg has to run before initTabPage.
     */
    private int bgColor;

    /**
     * Episode lists keyed by one-based page number. Only the network branch of getEntries fills
     * it, and it is never cleared, so pages fetched before a refresh stay cached.
     */
    private Map<Integer, List<DramaEntry>> entryMap = new HashMap<>();

    /**
     * Local per-drama record of total watch time and of whether the rating prompt was already
     * shown; loaded in initView before initData reads it.
     */
    protected LocalWatchHistory localWatchHistory;
    /**
     * True when the host is not DramaPortraitDetailActivity. In that mode the back button and the
     * continue-playing button are hidden, and the title gets a left inset instead.
     */
    private boolean isForceHalfScreen =  false;
    /**
     * The intended way to supply arguments; onAttach reads the detail back under the same key.
     */
    public static DramaDetailPortraitFragment newInstance(DramaDetail dramaDetail) {
        Bundle args = new Bundle();
        args.putParcelable("key_drama_detail", dramaDetail);

        DramaDetailPortraitFragment fragment = new DramaDetailPortraitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentDramaPortraitDetailBinding inflaterViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return FragmentDramaPortraitDetailBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected FragmentDramaPortraitDetailBinding bindRootView(View view) {
        return FragmentDramaPortraitDetailBinding.bind(view);
    }

    /**
     * Reads the detail before the view exists so that dramaId is ready when initView runs. If the
     * stored detail is null, dramaId stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments().containsKey("key_drama_detail")) {
            dramaDetail = getArguments().getParcelable("key_drama_detail");
            if (dramaDetail != null) dramaId = dramaDetail.getDramaId();
        }

    }

    /**
     * Order matters here. isForceHalfScreen and localWatchHistory must be set before
     * initWithDetail, because the title, the buttons and initData read them. Detail tracking
     * started here is stopped in onDestroyView.
     */
    @Override
    protected void initView() {
        isForceHalfScreen = !(getActivity() instanceof DramaPortraitDetailActivity);
        localWatchHistory = JukuDbHelper.getInstance().getLocalWatchHistory(dramaId);
        StatusBarUtil.setDarkMode(getActivity());
        initWithDetail();
        initRefresh();
        initScrollView();
        AnalysisManager.getInstance().startTrackDramaDetail();
    }



    /**
     * Runs once. resetWithDetail fills everything that depends on the detail, while the pager and
     * the bottom buttons are created only here and are not rebuilt on refresh.
     */
    private void initWithDetail() {
        resetWithDetail();
        initTabPage();
        initBottomBtns();
    }

    /**
     * Also the refresh path. On the first run initBg sets bgColor before initTabPage uses it.
     * initEpsidosView returns early once its tabs exist, so a refresh does not rebuild the episode
     * picker.
     */
    private void resetWithDetail() {
        initBg();
        initTitleView();
        initBrief();
        initActors();
        initEpsidosView();
        initData();
    }

    private void initData() {
        viewBinding.tvPlayNum.setText(Tools.numberWithWan(dramaDetail.getWatchCnt()) + "次播放");
        setSubscribe(dramaDetail.getSubscribed());
        List<DramaTag> dramaTags = dramaDetail.getTags();
        if (dramaTags != null && !dramaTags.isEmpty()) {
            List<String> tagNames = new ArrayList<>();
            for (DramaTag tag : dramaTags) {
                tagNames.add(tag.getName());
            }
            // Tags are laid out unfolded with a one-line limit. The click handler looks the tag up
            // in dramaDetail by position, so the names must stay in the same order as getTags().
            FoldTagHelper.initUnFoldZFlowLayoutWithMaxLine(getContext(), viewBinding.tags, tagNames, R.layout.item_detail_tag_white, 1, new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position, boolean isSelected) {
                    DramaTag dramaTag = dramaDetail.getTags().get(position);
                    // When AppConfig reports a flat screen, the tag opens in the right-side panel
                    // through an event; otherwise a separate tag drama list is launched.
                    if (AppConfig.getInstance().isScreenFlat(view.getContext())) {
                        EventBus.getDefault().post(new EventShowRightSide(dramaTag));
                    } else {
                        LaunchUtils.launchTagDramas(dramaTag.getName(), dramaTag.getTagId());
                    }
                }
            });
        }
        // The cast loads only when actors are enabled, matching initActors, which creates
        // actorsAdapter under the same flag. A null or empty result hides both the label and the
        // list.
        if (AppConfig.getInstance().isShowActor()) {
            // 演员表信息
            ActorNetApi.getInstance().getDramaActors(lifecycleProvider, dramaId, new RxSubscriber<List<ActorInfo>>(this) {
                @Override
                public void onNext(List<ActorInfo> actorInfos) {
                    if (actorInfos == null || actorInfos.isEmpty()) {
                        viewBinding.tvActor.setVisibility(View.GONE);
                        viewBinding.rvActors.setVisibility(View.GONE);

                    } else {
                        actorsAdapter.setData(actorInfos, true);
                        viewBinding.tvActor.setVisibility(View.VISIBLE);
                        viewBinding.rvActors.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            viewBinding.tvActor.setVisibility(View.GONE);
            viewBinding.rvActors.setVisibility(View.GONE);

        }

        // An already rated drama never gets the automatic prompt.
        if (dramaDetail.getScored() == 1) {
            return;
        }
        // The automatic prompt appears only if it was never shown and total watch time has reached
        // the configured threshold. Example: threshold 600, watched 900, flag 0 gives a prompt;
        // showRatingDlg then stores the flag as 1, so later visits skip it.
        if (localWatchHistory.getHasShowScore() == 0 && localWatchHistory.getTotalWatchTime() >= AppConfig.getInstance().getWatchTimeScore()) {
            showRatingDlg();
        }

    }

    /**
     * Wires the comment, subscribe and continue buttons. It is called once from initWithDetail, so
     * the listeners are never doubled.
     */
    private void initBottomBtns() {
        // Teen mode hides the subscribe button entirely; its click listener is still attached.
        if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.mark.setVisibility(View.GONE);
        }
        viewBinding.btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a logged-in user. Otherwise the login flow starts and no dialog
                // opens.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    return;
                }
                // Delegates to the page at pager index 1 and does nothing if that page is not a
                // DramaPortraitDetailCommentFragment.
                if (fragmentPagerItemAdapter.getCount() > 1 && fragmentPagerItemAdapter.getPage(1) instanceof DramaPortraitDetailCommentFragment)
                    ((DramaPortraitDetailCommentFragment) fragmentPagerItemAdapter.getPage(1)).showPostCommentDlg("", "");
            }
        });
        viewBinding.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribes when the current state is 0 and unsubscribes otherwise. On success
                // the requested flag is set, if not already, and the count moves by one locally
                // rather than being refetched. They are then
                // written to DataManager so that other screens and onResume see the same state.
                final boolean subscribe = dramaDetail.getSubscribed() == 0;
                CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider, subscribe, dramaId, new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> voidResponse) {
                        if (subscribe && dramaDetail.getSubscribed() == 0) {
                            dramaDetail.setSubscribed(1);
                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);

                        } else if (!subscribe && dramaDetail.getSubscribed() != 0) {
                            dramaDetail.setSubscribed(0);
                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                        }
                        DataManager.getInstance().setCurDramaDetail(dramaDetail);
                        DataManager.getInstance().setDramaSubscribe(dramaId, dramaDetail.getSubscribed());
                        setSubscribe(dramaDetail.getSubscribed());
                        // The host callback, when one is set, hears the new flag after the button
                        // has been restyled.
                        if (callback != null) {
                            callback.onSubscribe(dramaDetail.getSubscribed());
                        }

                    }
                });
            }
        });
        // In half-screen mode there is no continue button. Otherwise a tap returns key_is_playing
        // as RESULT_OK to DramaPortraitDetailActivity and closes it.
        if (isForceHalfScreen) {
            viewBinding.goOn.setVisibility(View.GONE);
        } else {
            viewBinding.goOn.setVisibility(View.VISIBLE);
            viewBinding.goOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof DramaPortraitDetailActivity) {
                        Intent data = new Intent();
                        data.putExtra("key_is_playing", true);
                        getActivity().setResult(Activity.RESULT_OK, data);
                        finishActivity();
                    } else if (callback!=null){
                        callback.goOnToPlay();
                    }
                }
            });
        }
    }

    /**
     * Writes the flag into dramaDetail as well as restyling the button, so onResume's comparison
     * and the next toggle see it. 0 means not subscribed; any other value is shown as subscribed.
     */
    public void setSubscribe(int subscribe) {
        dramaDetail.setSubscribed(subscribe);
        if (subscribe == 0) {
            viewBinding.ivMark.setImageResource(R.mipmap.white_star);
            viewBinding.tvMark.setText(R.string.chasing_drama);
            viewBinding.ivMark.setVisibility(View.VISIBLE);
            viewBinding.tvMark.setTextColor(Color.WHITE);
            viewBinding.mark.setBackgroundResource(R.drawable.white_stroke_trans_round_rect_radius_21);
        } else {
            viewBinding.ivMark.setVisibility(View.GONE);
            viewBinding.tvMark.setText(R.string.has_chasing_drama);
            viewBinding.tvMark.setTextColor(Color.parseColor("#80ffffff"));
            viewBinding.mark.setBackgroundResource(R.drawable.trans_white_stroke_trans_round_rect_radius_21);
        }

    }

    /**
     * The title bar shows the drama title only while the app bar is scrolled. An offset of 0 means
     * the bar is fully expanded, and the bar title is then blank.
     */
    private void initScrollView() {
        viewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Logger.d("竖屏详情", "verticalOffset" + i);
                if (i == 0) {
                    viewBinding.title.setStartTitle("");
                } else {
                    viewBinding.title.setStartTitle(dramaDetail.getTitle());
                }
            }
        });
    }

    /**
     * Pull-to-refresh fetches a fresh detail for the same dramaId. Both the success and the error
     * path stop the refresh spinner.
     */
    private void initRefresh() {
        viewBinding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                CommonNetApi.getInstance().getDramaDetail(lifecycleProvider, dramaId, new RxSubscriber<DramaDetail>() {
                    @Override
                    public void onError(AppException ex) {
                        super.onError(ex);
                        viewBinding.refresh.finishRefresh();
                    }

                    @Override
                    public void onNext(DramaDetail dramaDetail) {
                        viewBinding.refresh.finishRefresh();
                        // Replaces the shared detail and publishes it to DataManager before
                        // resetWithDetail redraws from it.
                        DramaDetailPortraitFragment.this.dramaDetail = dramaDetail;
                        DataManager.getInstance().setCurDramaDetail(dramaDetail);
                        resetWithDetail();
                    }
                });
            }
        });
    }

    /**
     * Loads the thumbnail behind the header through ScaleTransformation, then picks the base color
     * for the background and the mask.
     */
    private void initBg() {

        ImageLoaderHelper.loadImage(getContext(), dramaDetail.getThumbnail(), viewBinding.ivTopBg,0,
                new ScaleTransformation());
        // An empty background or the value "0" is treated as having no color, so one of the colors
        // from getAppCsjBackground is picked at random. With no configured colors it returns
        // before painting the background or the mask, and bgColor keeps its earlier value.
        if (TextUtils.isEmpty(dramaDetail.getBackground()) || dramaDetail.getBackground().equals("0")) {
            List<String> backgroudColors = AppConfig.getInstance().getAppCsjBackground();
            int colorCount = backgroudColors.size();
            if (colorCount == 0) {
                return;
            }
            // Takes a draw from Tools.getRandomNum(0, colorCount * 100) and reduces it modulo
            // colorCount. For non-negative draws the index lies in 0..colorCount-1; with 3 colors
            // a draw of 157 gives 157 % 3 = 1.
            int randomIndex = Tools.getRandomNum(0, colorCount * 100) % colorCount;
            bgColor = Color.parseColor(backgroudColors.get(randomIndex));
        } else {
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse as a
            // color.
            bgColor = Color.parseColor(dramaDetail.getBackground());
        }
        viewBinding.bg.setBackgroundColor(bgColor);
        // The mask is a top-to-bottom linear gradient from the base color at alpha 210 of 255 down
        // to the opaque color, so its upper part lets a little of the cover through.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        int[] colors = new int[2];
        colors[0] = ColorUtils.setAlphaComponent(bgColor, 210);
        colors[1] = bgColor;

        drawable.setColors(colors);
        viewBinding.mask.setBackground(drawable);
    }

    /**
     * Back navigation is enabled only inside DramaPortraitDetailActivity. In half-screen mode a
     * 14dp left padding is set instead.
     */
    private void initTitleView() {
        viewBinding.title.setBackEnable(!isForceHalfScreen);
        viewBinding.title.setPaddingHorizontal(isForceHalfScreen);
        if (isForceHalfScreen) {
            viewBinding.title.setPadding(DensityUtils.dp2px(getContext(), 14), 0, 0,0);
        }
        viewBinding.title.setBackImageResId(R.mipmap.ic_white_back);
        viewBinding.title.setStartTitleColor(Color.WHITE);
        ImageLoaderHelper.loadImage(getContext(), dramaDetail.getThumbnail(), viewBinding.cover);
        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        // Outside teen mode the feedback icon, the tappable score block and the rate label are set
        // up. Teen mode shows only the score value and hides the divider and the rate label.
        if (!AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.title.setEndIcon(com.elrivia.juku.moduledrama.R.mipmap.ic_content_feedback_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Feedback is sent together with the episode that DataManager records as
                    // currently playing for this drama.
                    LaunchUtils.launchContentFeedback(dramaDetail, DataManager.getInstance().getCurPlayEntryNum(dramaId));
                }
            });
            viewBinding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
            // The listener is wrapped in OnLimitClickImp. Taps on an already rated drama show a
            // toast and never open a sheet.
            viewBinding.newScore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View view) {
                    if (dramaDetail.getScored() == 1) {
                        ToastUtils.showShortToast(getContext(), com.elrivia.juku.moduledrama.R.string.you_had_scored_drama);
                        return;
                    }
                    showRatingDlg();
                }
            }));
            viewBinding.tvGoScore.setText(dramaDetail.getScored() == 1 ? com.elrivia.juku.moduledrama.R.string.drama_scored :
                    com.elrivia.juku.moduledrama.R.string.drama_go_scored);
            if (dramaDetail.getScored() == 1) {
                viewBinding.ivGoScore.setVisibility(View.GONE);
            }
        } else {
            viewBinding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
            viewBinding.divider.setVisibility(View.GONE);
            viewBinding.tvGoScore.setVisibility(View.GONE);

        }
    }

    private void showUnableToRatingDlg(long noWatchTime) {
        showUnableToScoreFragment(noWatchTime);
    }

    /**
     * Shared by the automatic prompt in initData and by taps on the score block. Below the
     * watch-time threshold it shows the sheet explaining that rating is not yet possible, passing
     * the time watched so far.
     */
    private void showRatingDlg() {
        if (dramaDetail.getScored() == 1) {
            ToastUtils.showShortToast(getContext(), com.elrivia.juku.moduledrama.R.string.you_had_scored_drama);
        }
        if (localWatchHistory.getTotalWatchTime() < AppConfig.getInstance().getWatchTimeScore()) {
            showUnableToRatingDlg(localWatchHistory.getTotalWatchTime());
            return;
        }
        // The flag is saved before the sheet opens, so the automatic prompt will not fire again
        // for this drama even if the sheet is closed without a rating.
        localWatchHistory.setHasShowScore(1);
        JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
        showScoreFragment();
    }

    /**
     * TextView line counts are valid only after layout, so the check runs in a posted Runnable.
     */
    private void measureBriefLineCount() {
        viewBinding.tvBriefContent.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = viewBinding.tvBriefContent.getLineCount();
                Logger.d(TAG, "brief lineCount:" + lineCount);
                // Non-empty text that still reports 0 lines has not been laid out yet, so the
                // Runnable reposts itself and checks again later.
                if (viewBinding.tvBriefContent.getText().length() > 0 && lineCount == 0) {
                    measureBriefLineCount();
                    return;
                }
                // Text longer than two lines is clamped to two and the more button is revealed.
                // Shorter text leaves the button as the layout defines it.
                if (viewBinding.tvBriefContent.getLineCount() > 2) {
                    viewBinding.tvBriefContent.setMaxLines(2);
                    viewBinding.tvBriefMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initBrief() {
        viewBinding.tvBriefContent.setText(getBrief());
        measureBriefLineCount();
        viewBinding.tvBriefMore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // A max of 2 lines is the folded state. A tap switches between unlimited lines
                // with an up arrow and two lines with a down arrow.
                if (viewBinding.tvBriefContent.getMaxLines() == 2) {
                    viewBinding.tvBriefContent.setMaxLines(Integer.MAX_VALUE);
                    viewBinding.tvBriefMore.setText(R.string.fold);

                    viewBinding.tvBriefMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.gold_triangle_up, 0);
                } else {
                    viewBinding.tvBriefContent.setMaxLines(2);
                    viewBinding.tvBriefMore.setText(R.string.unfold);
                    viewBinding.tvBriefMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.gold_triangle_down, 0);
                }
            }
        }));
    }

    /**
     * Creates the horizontal cast list. When actors are hidden it returns early, actorsAdapter
     * stays null, and onResume's null check skips the actor update.
     */
    private void initActors() {
        if (!AppConfig.getInstance().isShowActor()) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.rvActors.setLayoutManager(layoutManager);
        actorsAdapter = new DetailActorsAdapter(getContext(), -1);

        viewBinding.rvActors.setAdapter(actorsAdapter);
    }

    private void initEpsidosView() {
        // Built only once. On a refresh the tabs already exist, so the count text, the tabs and
        // their listener are all left as they were.
        if (viewBinding.episodeTabLayout.getTabCount() > 0) {
            return;
        }
        // A finish value of 0 shows both the released and the total episode counts; any other
        // value shows only the total.
        if (dramaDetail.getFinish() == 0) {
            viewBinding.tvEpisodeDesc.setText(String.format(getString(R.string.drama_update_episido), dramaDetail.getCurEntryNum(), dramaDetail.getEntryNum()));
        } else {
            viewBinding.tvEpisodeDesc.setText(String.format(getString(R.string.drama_finish_episido), dramaDetail.getEntryNum()));
        }
        viewBinding.chooseEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventShowEpsidosFragment(true));
            }
        });
        int curEntryNum = dramaDetail.getCurEntryNum();
        int curPlayEntryNum = DataManager.getInstance().getCurPlayEntryNum(dramaId);
        // Each tab covers 30 of the released episodes, and the last tab may be shorter. Example:
        // 75 released gives tabs 1-30, 31-60 and 61-75; if episode 40 is playing, the second tab
        // is added selected and curPageNo becomes 2.
        int episidoNumPagePer = 30;
        int i = 1;
        int j = 1;
        TabLayout.Tab tab;
        while (i <= curEntryNum) {
            int endIndex = i + episidoNumPagePer - 1;
            if (endIndex > curEntryNum) {
                endIndex = curEntryNum;
            }
            tab = viewBinding.episodeTabLayout.newTab();
            tab.setText(i + "-" + endIndex);
            // The tab is selected while being added, before the tab listener below is attached, so
            // no load is triggered here. The first page of entries is loaded explicitly further
            // down.
            if (curPlayEntryNum >= i && curPlayEntryNum <= endIndex) {
                curPageNo = j;
                viewBinding.episodeTabLayout.addTab(tab, true);
            } else {
                viewBinding.episodeTabLayout.addTab(tab);
            }
            i = i + episidoNumPagePer;
            j++;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.rvEpisode.setLayoutManager(layoutManager);
        // Episode items are sized from the screen width, halved when AppConfig reports a flat
        // screen.
        int itemWidth = DensityUtils.getScreenWidth(getContext());
        if (AppConfig.getInstance().isScreenFlat(getContext())) {
            itemWidth /= 2;
        }
        episodeAdapter = new EpisodeAdapter(getContext(), 3, itemWidth);
        // Runs after episodeAdapter exists, because the same-page branch of setPlayEntryNum posts
        // an update to it.
        setPlayEntryNum(DataManager.getInstance().getCurPlayEntryNum(dramaId));

        viewBinding.rvEpisode.addItemDecoration(new EpisodeItemDecoration(getContext()));
        viewBinding.rvEpisode.setAdapter(episodeAdapter);

        // Shows the cached page for curPageNo if there is one; otherwise getEntries fetches or
        // builds it.
        if (entryMap.containsKey(curPageNo)) {
            episodeAdapter.setData(entryMap.get(curPageNo), true);
        } else {
            getEntries(dramaId);
        }
        // Each child of the tab layout is cast to LinearLayout and given middle dividers, 14dp
        // divider padding and 5dp vertical padding. Indexes with no child are skipped.
        for (int k = 0; k < viewBinding.episodeTabLayout.getTabCount(); k++) {
            LinearLayout child = (LinearLayout) viewBinding.episodeTabLayout.getChildAt(k);
            if (child != null) {
                child.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                child.setDividerDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.tab_divider));
                child.setDividerPadding(DensityUtils.dp2px(getContext(),  14));
                child.setPadding(0, DensityUtils.dp2px(getContext(), 5),
                        0, DensityUtils.dp2px(getContext(),  5));
            }

        }
        viewBinding.episodeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions are zero-based and page numbers one-based. A cached page is shown
                // at once, with the playing episode marked and scrolled to; an uncached page is
                // fetched, and getEntries does the same when the data arrives.
                curPageNo = tab.getPosition() + 1;
                if (entryMap.containsKey(curPageNo)) {
                    episodeAdapter.setData(entryMap.get(curPageNo), true);
                    episodeAdapter.setPlayEntryNum(playEntryNum);
                    viewBinding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, curPageNo));
                } else {
                    getEntries(dramaId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Marks num as the playing episode and moves the picker to its page. Calling it again with the
     * current number does nothing.
     */
    public void setPlayEntryNum(int num) {
        if (playEntryNum == num) {
            return;
        }
        playEntryNum = num;
        int targetPageNo = UiUtils.getEpsidoPage(num);
        // When the target page differs, selecting its tab fires onTabSelected, which loads the
        // page and scrolls to the episode. The tab-count check skips the selection when no tab
        // exists for that page.
        if (curPageNo != targetPageNo) {
            curPageNo = targetPageNo;
            if (viewBinding.episodeTabLayout.getTabCount() >= curPageNo) {
                viewBinding.episodeTabLayout.getTabAt(curPageNo - 1).select();
            }
        } else {
            // On the same page only the highlight and the scroll position change. The Runnable is
            // posted so it runs after the current pass, and its null check covers calls made
            // before initEpsidosView created the adapter.
            viewBinding.rvEpisode.post(new Runnable() {
                @Override
                public void run() {
                    if (episodeAdapter != null) {
                        episodeAdapter.setPlayEntryNum(num);
                        episodeAdapter.notifyDataSetChanged();
                    }
                    viewBinding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(num, targetPageNo));
                }
            });

        }
    }

    /**
     * Builds the two-page pager. Index 0 lists similar dramas and receives the first tag's id, the
     * drama id and the half-screen flag; index 1 is the comment page, styled for the tinted
     * background.
     */
    private void initTabPage() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.tab_corner_translate);
        // The comment list is given white and translucent-white text, white arrow icons and a like
        // background in bgColor, so it reads on the tinted screen.
        CommentItemRes itemRes = new CommentItemRes(getContext());
        itemRes.setNameColor(Color.parseColor("#80ffffff"));
        itemRes.setContentColor(Color.WHITE);
        itemRes.setReplyColor(Color.parseColor("#ccffffff"));
        itemRes.setLoadColor(Color.parseColor("#ccffffff"));
        itemRes.setLikeBgColor(bgColor);
        itemRes.setLikeResId(R.mipmap.comment_like_portrait_detail_ic);
        itemRes.setUpArrow(R.mipmap.comment_up_arrow_white);
        itemRes.setVipColor(ContextCompat.getColor(getContext(), R.color.text_gold_rating));
        Bundle bundle = new Bundle();

        ArrayList<String> tagIds = new ArrayList<>();
        // Only the first tag's id is passed on. With no tags the list stays empty but is still put
        // into the bundle.
        if (dramaDetail != null && dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            tagIds.add(dramaDetail.getTags().get(0).getTagId());
        }
        bundle.putStringArrayList("key_tags", tagIds);
        bundle.putString("key_drama_id", dramaId);
        bundle.putBoolean("key_is_force_half_screen", isForceHalfScreen);
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add(com.elrivia.juku.moduledrama.R.string.drama_similar, DramaPortraitDetailCommandFragment.class,bundle)
                .add(com.elrivia.juku.moduledrama.R.string.drama_discuss, DramaPortraitDetailCommentFragment.class,
                        DramaCommentSubFragment.getBundle(dramaDetail, null, itemRes, DensityUtils.dp2px(getContext(), 70)))
                .create());
        // The tab layout is attached after the adapter is set, so that it can create one tab view
        // per page before the loop below reads them.
        viewBinding.viewPager.setAdapter(fragmentPagerItemAdapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
        viewBinding.viewPager.setCurrentItem(0);
        // Binds each tab view to the custom tab item layout and copies its label into the
        // selected-state text, so both labels always match.
        tabItemBindings = new ArrayList<>();
        for (int i = 0; i < fragmentPagerItemAdapter.getCount(); i++) {
            View view = viewBinding.tabLayout.getTabAt(i);
            PortraitDramaDetailTabItemBinding binding = PortraitDramaDetailTabItemBinding.bind(view);
            binding.tvTextSelected.setText(binding.tvText.getText());
            tabItemBindings.add(binding);
        }
        // Page 0 starts selected. The visibility of the bottom bar and of the comment button for
        // that page comes from the layout until the first page change.
        setTabItem(0);
        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The similar page shows the subscribe and continue bar; the comment page swaps
                // that bar for the post-comment button.
                if (i == 0) {
                    viewBinding.bottom.setVisibility(View.VISIBLE);
                    viewBinding.btnPostComment.setVisibility(View.GONE);
                } else {
                    viewBinding.bottom.setVisibility(View.GONE);
                    viewBinding.btnPostComment.setVisibility(View.VISIBLE);
                }
                setTabItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Only the tab at index shows the selected text and the animated indicator. The others show
     * the plain text and clear the shared animation from their indicators.
     */
    private void setTabItem(int index) {
        for (int i = 0; i < tabItemBindings.size(); i++) {
            PortraitDramaDetailTabItemBinding binding = tabItemBindings.get(i);
            if (i == index) {
                binding.tvText.setVisibility(View.INVISIBLE);
                binding.tvTextSelected.setVisibility(View.VISIBLE);
                binding.ivIndicator.setVisibility(View.VISIBLE);
                binding.ivIndicator.startAnimation(animation);
            } else {
                binding.ivIndicator.setVisibility(View.INVISIBLE);
                binding.ivIndicator.clearAnimation();
                binding.tvText.setVisibility(View.VISIBLE);
                binding.tvTextSelected.setVisibility(View.INVISIBLE);
            }
        }
    }

    private String getBrief() {
        return dramaDetail.getIntro();
    }


    @Override
    public void showLoading() {
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);

    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * Events for other dramas are ignored. Inside DramaPortraitDetailActivity the chosen entry is
     * returned as RESULT_OK under key_drama_entry and the activity closes; in any other host the
     * episode is only marked as playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry event) {
        if (!TextUtils.equals(dramaId, event.getDramaEntry().getDramaId()))
            return;
        if (getActivity() instanceof DramaPortraitDetailActivity) {
            Intent data = new Intent();
            data.putExtra("key_drama_entry", event.getDramaEntry());
            getActivity().setResult(Activity.RESULT_OK, data);
            finishActivity();
        } else
            setPlayEntryNum(event.getDramaEntry().getEntryNum());
    }

    /**
     * Closes both rating sheets. Opening either sheet set the post-comment button to INVISIBLE, so
     * it is restored only when the comment page is the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseScoreDrama event) {
       closeFragment(getChildFragmentManager().beginTransaction(), UnableToScoreDramaFragment.class.getName());
       closeFragment(getChildFragmentManager().beginTransaction(), ScoreDramaFragment.class.getName());
        if (viewBinding.viewPager.getCurrentItem() == 1)
            viewBinding.btnPostComment.setVisibility(View.VISIBLE);
    }

    /**
     * Picks up changes made on other screens while this one was paused. The subscribe flag is
     * taken from DataManager's current detail when it is for the same drama and differs; actor
     * data is updated when DataManager flags a refresh for TAG.
     */
    @Override
    public void onResume() {
        super.onResume();
        DramaDetail newDramaDetail = DataManager.getInstance().getCurDramaDetail();
        if (dramaDetail != null && newDramaDetail != null && TextUtils.equals(dramaId, newDramaDetail.getDramaId())
                && dramaDetail.getSubscribed() != newDramaDetail.getSubscribed())
            setSubscribe(newDramaDetail.getSubscribed());

        if (DataManager.getInstance().needRefreshActor(TAG) && actorsAdapter != null) {
            if (DataManager.getInstance().updateActors(actorsAdapter.getDatas())) {
                actorsAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Removes any rating sheet before the view is torn down, then ends the detail tracking that
     * initView started.
     */
    @Override
    public void onDestroyView() {
        closeFragment(getChildFragmentManager().beginTransaction(), UnableToScoreDramaFragment.class.getName());
        closeFragment(getChildFragmentManager().beginTransaction(), ScoreDramaFragment.class.getName());
        super.onDestroyView();
        AnalysisManager.getInstance().stopTrackDramaDetail();
    }

    /**
     * 获取剧集列表
     *
     * @param dramaId
     */
    private void getEntries(String dramaId) {
        // When isCsj is set, entries are built locally from episode numbers instead of being
        // fetched. Example: page 3 with 75 episodes gives entries 61 to 75. These lists are not
        // put in entryMap, so each visit to the tab builds them again.
        if (dramaDetail.isCsj()) {
            List<DramaEntry> entries = new ArrayList<>();
            for (int i = (curPageNo - 1) * 30 + 1; i <= curPageNo * 30; i++) {
                if (i > dramaDetail.getEntryNum()) {
                    break;
                }
                DramaEntry entry = new DramaEntry();
                entry.setEntryNum(i);
                entry.setDramaId(dramaDetail.getDramaId());
                entries.add(entry);
            }
            episodeAdapter.setData(entries, true);
            return;
        }
        // The page is captured now because curPageNo can change before the response arrives.
        final int pageNo = curPageNo;
        CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, pageNo, ConstUtils.EPSIDO_PAGE_COUNT, dramaId,
                new RxSubscriber<List<DramaEntry>>(this) {
                    @Override
                    public void onNext(List<DramaEntry> dramaEntries) {
                        // Stored under the page number that was requested.
                        entryMap.put(pageNo, dramaEntries);
                        // A response for a page the user has already left is cached but not shown.
                        if (pageNo != curPageNo) {
                            return;
                        }
                        episodeAdapter.setData(dramaEntries, true);
                        episodeAdapter.setPlayEntryNum(playEntryNum);
                        viewBinding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, pageNo));

                    }
                });

    }

    /**
     * 评分弹窗
     */
    protected void showUnableToScoreFragment(long totalWatchTime) {
        // The class name is used as the fragment tag, so a second call while the sheet is showing
        // returns at once.
        String tag = UnableToScoreDramaFragment.class.getName();
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            //如果 fragment 已经展示就不用再创建
            return;
        }
        Fragment fragment = UnableToScoreDramaFragment.newInstance(totalWatchTime);
        UnableToScoreDramaFragment unableToScoreDramaFragment = (UnableToScoreDramaFragment) fragment;
        // If the sheet reports true, the host activity is finished; outside
        // DramaPortraitDetailActivity finishActivity does nothing.
        unableToScoreDramaFragment.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean)
                    finishActivity();
            }
        });

        // The sheet is placed in the container view. The post-comment button stays hidden until
        // EventCloseScoreDrama restores it.
        showFragment(getChildFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.container, fragment, tag);
        viewBinding.btnPostComment.setVisibility(View.INVISIBLE);

    }

    protected void showScoreFragment() {
        String tag = ScoreDramaFragment.class.getName();
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            //如果 fragment 已经展示就不用再创建
            return;
        }
        Fragment fragment = ScoreDramaFragment.newInstance(dramaId);
        ScoreDramaFragment scoreDramaVideoFragment = (ScoreDramaFragment) fragment;
        // A true result marks the drama as rated locally, so later taps on the score block show
        // the already-rated toast instead of a sheet.
        scoreDramaVideoFragment.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                if (v) {
                    viewBinding.tvGoScore.setText(com.elrivia.juku.moduledrama.R.string.drama_scored);
                    viewBinding.ivGoScore.setVisibility(View.GONE);
                    dramaDetail.setScored(1);
                }
            }
        });
        showFragment(getChildFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.container, fragment, tag);
        viewBinding.btnPostComment.setVisibility(View.INVISIBLE);
    }


    /**
     * Finishes the host only when it is DramaPortraitDetailActivity; in any other host the call
     * does nothing.
     */
    private void finishActivity() {
        if (getActivity() instanceof DramaPortraitDetailActivity) {
            getActivity().finish();
        }
    }

    /**
     * Lets the host consume a back action. It tries the not-yet-able-to-rate sheet first and then
     * the rating sheet, and returns true as soon as closeFragment reports a close, so at most one
     * sheet closes per call.
     */
    public boolean closeSubFragment() {
        // 关闭无法评分弹窗
        if (closeFragment(getChildFragmentManager().beginTransaction(), UnableToScoreDramaFragment.class.getName())) {
            return true;
        }
        // 关闭评分弹窗
        if (closeFragment(getChildFragmentManager().beginTransaction(), ScoreDramaFragment.class.getName())) {
            return true;
        }
        return false;
    }

    public DramaDetail getDramaDetail() {
        return dramaDetail;
    }

    /**
     * Host listener for subscribe changes and continue requests. It may be null, and each use
     * checks for that.
     */
    private ICallback callback;

    public void setCallback(ICallback callback) {
        this.callback = callback;

    }

    @Override
    public String getPageUrl() {
        return "安卓-竖屏详情页(折叠屏展开)";
    }

    /**
     * Lets a host hear subscribe changes and continue requests. onSubscribe receives the same flag
     * that setSubscribe uses: 0 for not subscribed, any other value for subscribed.
     */
    public interface ICallback {
        void onSubscribe(int subscribe);
        void goOnToPlay();
    }
}
