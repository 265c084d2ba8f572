/*
 * Shows a portrait-style detail screen for one drama, taken from the intent extra
 * "key_drama_detail", together with the locally stored watch history for that drama. initView runs
 * a fixed series of init steps that fill the header, brief, actor row, episode picker, the
 * similar/discussion pager and the bottom buttons, and then initData loads remote data and may
 * open the rating panel. Episodes are grouped into pages of 30. curPageNo, playEntryNum and
 * entryMap are shared by the tab listener, setPlayEntryNum and getEntries, so that fetched pages
 * are cached and shown only while still current. The screen returns a result Intent and finishes
 * when the user continues playing or picks an episode through EventBus, and it writes subscription
 * and score changes to DataManager and reads them back in onResume.
 */
package com.elrivia.juku.moduledrama.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.android.GlideApp;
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
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseViewBindingActivity;
import com.elrivia.juku.libcommonui.adapter.EpisodeAdapter;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.events.EventOpenPostCommentDlg;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.fragment.ScoreDramaFragment;
import com.elrivia.juku.libcommonui.fragment.UnableToScoreDramaFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.libcommonui.utils.ScaleTransformation;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.moduledrama.adapters.DetailActorsAdapter;
import com.elrivia.juku.moduledrama.databinding.ActivityDramaPortraitDetailNewBinding;
import com.elrivia.juku.moduledrama.databinding.PortraitDramaDetailTabItemBinding;
import com.elrivia.juku.moduledrama.events.EventShowEpsidosFragment;
import com.elrivia.juku.moduledrama.fragments.DramaPortraitDetailCommandFragment;
import com.elrivia.juku.moduledrama.fragments.DramaPortraitDetailCommentFragment;
import com.elrivia.juku.moduledrama.utils.EpisodeItemDecoration;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * The base class supplies viewBinding from inflaterViewBinding, and also lifecycleProvider, which
 * every network call here passes along.
 */
public class NewDramaPortraitDetailActivity extends BaseViewBindingActivity<ActivityDramaPortraitDetailNewBinding> {
    /**
     * Also used as the key for DataManager.needRefreshActor in onResume, so it identifies this
     * screen there.
     */
    private static final String TAG = "竖屏详情";
    private DramaDetail dramaDetail;
    private DetailActorsAdapter actorsAdapter;
    /**
     * 1-based index of the selected 30-episode page. It is written by initEpsidosView, by the tab
     * listener and by setPlayEntryNum, and getEntries reads it to decide which page to build or
     * fetch.
     */
    private int curPageNo;
    /**
     * Episode currently highlighted. It starts at 0, so the first setPlayEntryNum call with any
     * other value goes past the equality check.
     */
    private int playEntryNum;
    private Animation animation;
    private ScoreDramaFragment scoreDramaFragment;
    private UnableToScoreDramaFragment unableToScoreDramaFragment;
    /**
     * One binding per pager tab, in adapter order, so setTabItem can index it by page position.
     */
    private List<PortraitDramaDetailTabItemBinding> tabItemBindings;
    private EpisodeAdapter episodeAdapter;
    /**
     * Cache from page number to the entries fetched from the network. Only the non-isCsj path of
     * getEntries fills it, so isCsj pages are rebuilt on every visit.
     */
    private Map<Integer, List<DramaEntry>> entryMap = new HashMap<>();
    /**
     * Read once in initView. showRatingDlg updates and saves it when the score panel opens.
     */
    protected LocalWatchHistory localWatchHistory;

    @Override
    protected ActivityDramaPortraitDetailNewBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityDramaPortraitDetailNewBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // The extra is required: the next line and every init step dereference dramaDetail, so a
        // missing extra fails at once.
        dramaDetail = getIntent().getParcelableExtra("key_drama_detail");
        localWatchHistory = JukuDbHelper.getInstance().getLocalWatchHistory(dramaDetail.getDramaId());
        StatusBarUtil.setDarkMode(this);
        // Order matters where steps share fields: initActors creates actorsAdapter, which
        // initData's actor callback fills, and initEpsidosView creates episodeAdapter before it
        // starts any getEntries request.
        initBg();
        initTitleView();
        initBrief();
        initActors();
        initEpsidosView();
        initTabPage();
        initBottomBtns();
        initScrollView();
        initData();

        // Paired with stopTrackDramaDetail in finish().
        AnalysisManager.getInstance().startTrackDramaDetail();
    }

    private void initData() {
        // The watch count is formatted by Tools.numberWithWan, with the play-count label appended.
        viewBinding.tvPlayNum.setText(Tools.numberWithWan(dramaDetail.getWatchCnt()) + "次播放");
        // Draws the follow button from the subscribed flag carried in the intent. onResume may
        // correct it later.
        setSubscribe();

        // With no tags, the tag layout is left as the layout inflated it.
        if (dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            List<String> list = new ArrayList<>();
            for (DramaTag tag : dramaDetail.getTags()) {
                list.add(tag.getName());
            }

            // The name list has the same order as getTags(), so the click position indexes
            // straight back into getTags() to recover the tag id.
            FoldTagHelper.initUnFoldZFlowLayoutWithMaxLine(this, viewBinding.tags, list, R.layout.item_detail_tag_white, 1, new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position, boolean selected) {
                    DramaTag tag = dramaDetail.getTags().get(position);
                    UiUtils.clickTag(tag.getName(), tag.getTagId());
                }
            });
        }
        // initActors skips creating actorsAdapter when actors are switched off. For that reason
        // the else branch only hides the views and never touches the adapter.
        if (AppConfig.getInstance().isShowActor()) {
            ActorNetApi.getInstance().getDramaActors(lifecycleProvider, dramaDetail.getDramaId(), new RxSubscriber<List<ActorInfo>>(this) {
                @Override
                public void onNext(List<ActorInfo> actors) {
                    // A null or empty response hides the whole actor section, not just an empty
                    // row.
                    if (actors != null && !actors.isEmpty()) {
                        actorsAdapter.setData(actors, true);
                        viewBinding.tvActor.setVisibility(View.VISIBLE);
                        viewBinding.rvActors.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.tvActor.setVisibility(View.GONE);
                        viewBinding.rvActors.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            viewBinding.tvActor.setVisibility(View.GONE);
            viewBinding.rvActors.setVisibility(View.GONE);
        }

        // A drama the user has already scored never gets the automatic prompt.
        if (dramaDetail.getScored() == 1) {
            return;
        }

        // Automatic prompt, shown at most once per drama. It needs hasShowScore still at 0 and
        // enough recorded watch time. For example, with a threshold of 600 and a total of 650, the
        // panel opens. showRatingDlg then stores hasShowScore = 1, so later visits skip it.
        if (localWatchHistory.getHasShowScore() == 0
                && localWatchHistory.getTotalWatchTime() >= AppConfig.getInstance().getWatchTimeScore()) {
            showRatingDlg();
        }
    }

    private void initBottomBtns() {
        // In teen mode the follow button is hidden, so its click listener below can't be reached.
        if (AppConfig.getInstance().isOnTeenMode()) { //青少年模式 隐藏收藏按钮
            viewBinding.mark.setVisibility(View.GONE);
        }
        viewBinding.btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to login, and no comment event is posted.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }

                // Opening the comment dialog is left to whatever EventBus subscriber handles
                // EventOpenPostCommentDlg. The empty string is passed as given.
                EventBus.getDefault().post(new EventOpenPostCommentDlg(""));
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        viewBinding.goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "key_is_playing" tells the caller to keep playing instead of switching to an
                // episode.
                Intent intent = new Intent();
                intent.putExtra("key_is_playing", true);
                setResult(RESULT_OK, intent);
                finish();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        viewBinding.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request direction is fixed at tap time: not subscribed means subscribe,
                // otherwise unsubscribe. Each tap therefore toggles the state.
                final boolean subscribe = dramaDetail.getSubscribed() == 0;
                CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider, subscribe, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> response) {
                        // State and count change only if the local flag still matches the request.
                        // Example: subscribed 0 and count 10, tap, response gives subscribed 1 and
                        // count 11. A second subscribe response arriving afterwards sees
                        // subscribed 1 and leaves the count at 11.
                        if (subscribe && dramaDetail.getSubscribed() == 0) {
                            dramaDetail.setSubscribed(1);
                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);
                        } else if (!subscribe && dramaDetail.getSubscribed() != 0) {
                            dramaDetail.setSubscribed(0);
                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                        }
                        // Writing the updated detail to DataManager lets onResume of this or
                        // another screen pick up the new subscribed flag.
                        DataManager.getInstance().setCurDramaDetail(dramaDetail);
                        DataManager.getInstance().setDramaSubscribe(dramaDetail.getDramaId(), dramaDetail.getSubscribed());
                        setSubscribe();
                    }
                });
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }

    private void setSubscribe() {
        // Unsubscribed shows a star, white text and a white outline. Subscribed hides the star and
        // dims the text to half-transparent white.
        if (dramaDetail.getSubscribed() == 0) { //未追剧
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

    private void initScrollView() {
        viewBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar shows the drama title only after the content has scrolled away
                // from the very top. At scrollY 0 the title is cleared.
                if (scrollY == 0) {
                    viewBinding.title.setStartTitle("");
                } else {
                    viewBinding.title.setStartTitle(dramaDetail.getTitle());
                }
            }
        });
    }

    private void initBg() {
        //bitmap
        GlideApp.with(getApplicationContext())
                .asBitmap()
                .load(dramaDetail.getThumbnail())
                .transform(new ScaleTransformation())
                .into(viewBinding.ivTopBg);

        // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB". The
        // drama's own background wins, and otherwise one colour is picked at random from the
        // configured list.
        int color;
        if (!TextUtils.isEmpty(dramaDetail.getBackground())) {
            color = Color.parseColor(dramaDetail.getBackground());
        } else {
            int onlineCount = AppConfig.getInstance().getAppCsjBackground().size();
            if (onlineCount == 0) {
                // With an empty colour list the method returns here, so neither bg nor the
                // gradient mask gets a colour.
                return ;
            }
            // The modulo keeps the index below onlineCount. Example: 3 colours and a random value
            // of 157 give index 157 % 3 = 1.
            int randValue = Tools.getRandomNum(0, 100 * onlineCount);
            int index = randValue % onlineCount;
            color = Color.parseColor(AppConfig.getInstance().getAppCsjBackground().get(index));
        }
        viewBinding.bg.setBackgroundColor(color);

        GradientDrawable gradientDrawable =  new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The gradient runs from the colour at alpha 210 of 255 to the same colour fully opaque.
        // By default GradientDrawable runs it top to bottom, so the mask is slightly see-through
        // at the top.
        gradientDrawable.setColors(new int[]{ColorUtils.setAlphaComponent(color, 210), color});
        viewBinding.mask.setBackground(gradientDrawable);
    }

    private void initTitleView() {
        viewBinding.title.setBackImageResId(R.mipmap.ic_white_back);
        viewBinding.title.setStartTitleColor(Color.WHITE);
        GlideApp.with(getBaseContext())
                .load(dramaDetail.getThumbnail())
                .into(viewBinding.cover);
        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());

        // In teen mode there is no feedback icon and no tap-to-score. The score value is still
        // shown, but the divider and the "go score" label are hidden.
        if (!AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.title.setEndIcon(com.elrivia.juku.moduledrama.R.mipmap.ic_content_feedback_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Feedback is tagged with the episode DataManager records as currently playing
                    // for this drama.
                    UiUtils.goContentFeedback(dramaDetail, DataManager.getInstance().getCurPlayEntryNum(dramaDetail.getDramaId()));
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });

            viewBinding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
            viewBinding.newScore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    // Once scored, a tap only shows a toast and the rating panel never opens.
                    if (dramaDetail.getScored() == 1) {
                        ToastUtils.showShortToast(getBaseContext(), com.elrivia.juku.moduledrama.R.string.you_had_scored_drama);
                        ViewClickHookAop.trackViewOnClick(v);
                        return;
                    }
                    showRatingDlg();
                    ViewClickHookAop.trackViewOnClick(v);
                }
            }));

            // The label and arrow reflect the scored flag as passed in. showScoreFragment's
            // success callback updates both in place later.
            viewBinding.tvGoScore.setText(dramaDetail.getScored() == 1 ?  com.elrivia.juku.moduledrama.R.string.drama_scored :  com.elrivia.juku.moduledrama.R.string.drama_go_scored);
            if (dramaDetail.getScored() == 1) {
                viewBinding.ivGoScore.setVisibility(View.GONE);
            }
        } else {
            viewBinding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
            viewBinding.divider.setVisibility(View.GONE);
            viewBinding.tvGoScore.setVisibility(View.GONE);
        }
    }

    private void showUnableToRatingDlg(long time) {
        showUnableToScoreFragment(time);
    }

    /**
     * The recorded watch time decides which panel opens. Below the threshold, the "unable to
     * score" panel gets the watch time, for example 120 against a threshold of 300. Otherwise
     * hasShowScore is set and saved before the score panel opens, which is what stops initData
     * from prompting again.
     */
    private void showRatingDlg() {
        if (dramaDetail.getScored() == 1) {
            ToastUtils.showShortToast(getApplicationContext(), com.elrivia.juku.moduledrama.R.string.you_had_scored_drama);
        }
        if (localWatchHistory.getTotalWatchTime() < AppConfig.getInstance().getWatchTimeScore()) {
            showUnableToRatingDlg(localWatchHistory.getTotalWatchTime());
        } else {
            localWatchHistory.setHasShowScore(1);
            JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
            showScoreFragment();
        }
    }

    private void initBrief() {
        viewBinding.tvBriefContent.setText(getBrief());
        // Line count is only known after layout, so the check runs in a posted Runnable. Only an
        // intro longer than two lines is clamped and gets the "more" toggle.
        viewBinding.tvBriefContent.post(new Runnable() {
            @Override
            public void run() {
                if (viewBinding.tvBriefContent.getLineCount() > 2) {
                    viewBinding.tvBriefContent.setMaxLines(2);
                    viewBinding.tvBriefMore.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.tvBriefMore.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // maxLines doubles as the collapsed/expanded state: exactly 2 means collapsed, so
                // a tap expands to unlimited lines and the arrow flips up.
                if (viewBinding.tvBriefContent.getMaxLines() == 2) {
                    viewBinding.tvBriefContent.setMaxLines(Integer.MAX_VALUE);
                    viewBinding.tvBriefMore.setText(R.string.fold);
                    viewBinding.tvBriefMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.gold_triangle_up, 0);
                } else {
                    viewBinding.tvBriefContent.setMaxLines(2);
                    viewBinding.tvBriefMore.setText(R.string.unfold);
                    viewBinding.tvBriefMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.gold_triangle_down, 0);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    private void initActors() {
        // actorsAdapter stays null on this path. onResume checks for null before using it.
        if (!AppConfig.getInstance().isShowActor()) {
            return ;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.rvActors.setLayoutManager(layoutManager);

        actorsAdapter = new DetailActorsAdapter(this, Color.WHITE);
        viewBinding.rvActors.setAdapter(actorsAdapter);
    }

    private void initEpsidosView() {
        // Tabs already present means the picker was built before. Returning here keeps the tabs
        // from being added twice.
        if (viewBinding.episodeTabLayout.getTabCount() > 0) {
            return ;
        }
        // finish 0 shows "updated to current of total". Otherwise only the total episode count is
        // shown.
        if (dramaDetail.getFinish() == 0) {
            viewBinding.tvEpisodeDesc.setText(String.format(getString(R.string.drama_update_episido), dramaDetail.getCurEntryNum(), dramaDetail.getEntryNum()));
        } else {
            viewBinding.tvEpisodeDesc.setText(String.format(getString(R.string.drama_finish_episido), dramaDetail.getEntryNum()));
        }
        viewBinding.chooseEpisode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventShowEpsidosFragment(true));
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        // Tabs cover episodes 1 to curEntryNum in steps of 30. Example: 65 episodes give "1-30",
        // "31-60" and "61-65". With episode 42 playing, the second tab is selected and curPageNo
        // becomes 2. curPageNo is only set when the playing episode falls inside one of the
        // ranges.
        int curEntryNum = dramaDetail.getCurEntryNum();
        int curPlayEntryNum = DataManager.getInstance().getCurPlayEntryNum(dramaDetail.getDramaId());
        for (int start = 1, i = 1; start <= curEntryNum; start += 30, i++) {
            int end = start + 29;
            if (end > curEntryNum) {
                end = curEntryNum;
            }
            TabLayout.Tab tab = viewBinding.episodeTabLayout.newTab();
            tab.setText(start + "-" + end);
            if (curPlayEntryNum >= start && curPlayEntryNum <= end) {
                curPageNo = i;
                // The selection listener is only registered further down, so selecting here does
                // not trigger a load. The load after setAdapter covers the current page instead.
                viewBinding.episodeTabLayout.addTab(tab, true);
            } else {
                viewBinding.episodeTabLayout.addTab(tab);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.rvEpisode.setLayoutManager(layoutManager);
        episodeAdapter = new EpisodeAdapter(this, 3);
        // Runs before the tab listener exists. If this call selects a different tab, no load
        // follows from that selection.
        setPlayEntryNum(DataManager.getInstance().getCurPlayEntryNum(dramaDetail.getDramaId()));
        viewBinding.rvEpisode.addItemDecoration(new EpisodeItemDecoration(this));
        viewBinding.rvEpisode.setAdapter(episodeAdapter);
        // A cached page is shown at once. Otherwise getEntries builds or fetches the page for
        // curPageNo.
        if (entryMap.containsKey(curPageNo)) {
            episodeAdapter.setData(entryMap.get(curPageNo), true);
        } else {
            getEntries(dramaDetail.getDramaId());
        }

        // Styles the tab container with a divider between tabs, 14dp of divider padding and 5dp of
        // vertical padding. The null check skips indexes that have no child view.
        for (int i = 0; i < viewBinding.episodeTabLayout.getTabCount(); i++) {
            LinearLayout tabLayout = (LinearLayout) viewBinding.episodeTabLayout.getChildAt(i);
            if (tabLayout != null) {
                tabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                tabLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
                tabLayout.setDividerPadding(DensityUtils.dp2px(this, 14));
                tabLayout.setPadding(0, DensityUtils.dp2px(this, 5), 0, DensityUtils.dp2px(this, 5));
            }
        }

        viewBinding.episodeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions are 0-based and pages 1-based, so position 1 is page 2, episodes
                // 31 to 60.
                curPageNo = tab.getPosition() + 1;
                // A cached page is shown with the playing episode highlighted and scrolled into
                // view. An uncached page is requested, and getEntries applies the result only if
                // this page is still selected when it arrives.
                if (entryMap.containsKey(curPageNo)) {
                    episodeAdapter.setData(entryMap.get(curPageNo), true);
                    episodeAdapter.setPlayEntryNum(playEntryNum);
                    viewBinding.rvEpisode.scrollToPosition(UiUtils.getEpsidoPosition(playEntryNum, curPageNo));
                } else {
                    getEntries(dramaDetail.getDramaId());
                }
                ViewClickHookAop.trackTabLayoutSelected(this, tab);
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
     * Setting the same episode again is a no-op. When the episode lies on another page, selecting
     * that tab lets the tab listener load and highlight it. On the same page, the adapter is
     * updated and scrolled directly.
     */
    public void setPlayEntryNum(int playEntryNum) {
        if (this.playEntryNum == playEntryNum) {
            return;
        }
        this.playEntryNum = playEntryNum;
        int page = UiUtils.getEpsidoPage(playEntryNum);
        if (curPageNo != page) {
            curPageNo = page;
            // Guards getTabAt against a page number beyond the tabs that were built.
            if (viewBinding.episodeTabLayout.getTabCount() >= curPageNo) {
                viewBinding.episodeTabLayout.getTabAt(curPageNo - 1).select();
            }
        } else {
            if (episodeAdapter != null) {
                episodeAdapter.setPlayEntryNum(playEntryNum);
                episodeAdapter.notifyDataSetChanged();
            }
            viewBinding. rvEpisode.scrollToPosition( UiUtils.getEpsidoPosition(playEntryNum, page));
        }
    }

    private void initTabPage() {
        animation = AnimationUtils.loadAnimation(this, R.anim.tab_corner_translate);
        CommentItemRes commentItemRes = new CommentItemRes(getApplicationContext());
        commentItemRes.setNameColor(Color.parseColor("#80ffffff"));
        commentItemRes.setContentColor(Color.WHITE);
        commentItemRes.setReplyColor(Color.parseColor("#ccffffff"));
        commentItemRes.setLoadColor(Color.parseColor("#ccffffff"));
        commentItemRes.setLikeResId(R.mipmap.comment_like_portrait_detail_ic);
        commentItemRes.setUpArrow(R.mipmap.comment_up_arrow_white);

        Bundle commentBundle = new Bundle();
        commentBundle.putString("key_drama_id", dramaDetail.getDramaId());
        commentBundle.putInt("key_entry_num", dramaDetail.getEntryNum());
        // For isCsj dramas the total entry count is passed as the current count. Otherwise the
        // count of released episodes is used.
        commentBundle.putInt("key_cur_entry_num", dramaDetail.isCsj() ? dramaDetail.getEntryNum() : dramaDetail.getCurEntryNum());
        commentBundle.putInt("key_orientation", dramaDetail.getLandscapeScreen());
        commentBundle.putInt("key_finish", dramaDetail.getFinish());
        commentBundle.putBoolean("key_is_csj", dramaDetail.isCsj());
        commentBundle.putParcelable("key_data", commentItemRes);

        Bundle similaryBundle = new Bundle();
        ArrayList<String> tagArr = new ArrayList<>();
        // Only the first tag's id is passed on. With no tags the list is sent empty rather than
        // left out.
        if (dramaDetail != null && dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            tagArr.add(dramaDetail.getTags().get(0).getTagId());
        }
        similaryBundle.putStringArrayList("key_tags", tagArr);
        similaryBundle.putString("key_drama_id", dramaDetail.getDramaId());

        // Page order is fixed: similar at position 0, discussion at 1. onPageSelected and
        // setTabItem(0) rely on this order.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(com.elrivia.juku.moduledrama.R.string.drama_similar, DramaPortraitDetailCommandFragment.class, similaryBundle)
                .add(com.elrivia.juku.moduledrama.R.string.drama_discuss, DramaPortraitDetailCommentFragment.class, commentBundle).create());
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
        viewBinding.viewPager.setCurrentItem(0);


        // Each tab view is bound once. The selected-state text copies the normal text so the two
        // overlays always read the same.
        tabItemBindings = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            PortraitDramaDetailTabItemBinding binding =
                    PortraitDramaDetailTabItemBinding.bind(viewBinding.tabLayout.getTabAt(i));
            binding.tvTextSelected.setText(binding.tvText.getText());
            tabItemBindings.add(binding);
        }
        // Matches setCurrentItem(0). setTabItem needs the animation loaded at the top of this
        // method.
        setTabItem(0);

        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The similar page shows the bottom bar and a 164dp top height. The discussion
                // page swaps the bottom bar for the post-comment button and uses 100dp.
                if (position == 0) {
                    viewBinding.bottom.setVisibility(View.VISIBLE);
                    viewBinding.btnPostComment.setVisibility(View.GONE);
                    viewBinding.viewPager.setTopHeight(DensityUtils.dp2px(getApplicationContext(), 164));
                } else {
                    viewBinding.bottom.setVisibility(View.GONE);
                    viewBinding.btnPostComment.setVisibility(View.VISIBLE);
                    viewBinding.viewPager.setTopHeight(DensityUtils.dp2px(getApplicationContext(), 100));
                }
                setTabItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The selected tab shows its highlighted text and the animated indicator. Every other tab
     * shows plain text with the indicator hidden and its animation cleared. All tabs share one
     * Animation instance, and only one runs it at a time.
     */
    private void setTabItem(int selectPos) {
        for (int curPos = 0; curPos < tabItemBindings.size(); curPos++) {
            PortraitDramaDetailTabItemBinding binding = tabItemBindings.get(curPos);
            if (curPos == selectPos) {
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
    protected boolean isEventBusOnCreate() {
        return false;
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * Returns the chosen episode to the caller as the result and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry event) {
        Intent intent = new Intent();
        intent.putExtra("key_drama_entry", event.getDramaEntry());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both rating panels are closed, whichever one is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseScoreDrama event) {
        closeFragment(getSupportFragmentManager().beginTransaction(), unableToScoreDramaFragment);
        closeFragment(getSupportFragmentManager().beginTransaction(), scoreDramaFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        DramaDetail dramaDetail = DataManager.getInstance().getCurDramaDetail();
        // The subscribed flag is copied back only when DataManager holds the same drama, matched
        // by id, and the flags differ. This picks up changes made on other screens while this one
        // was in the background.
        if (this.dramaDetail != null && (dramaDetail != null)
                && TextUtils.equals(this.dramaDetail.getDramaId(), dramaDetail.getDramaId())
                && this.dramaDetail.getSubscribed() != dramaDetail.getSubscribed()) {
            this.dramaDetail.setSubscribed(dramaDetail.getSubscribed());
            setSubscribe();
        }
        // Actor data is refreshed only when DataManager flags a refresh for this screen's TAG and
        // the actor row exists. The list is redrawn only if updateActors reports a change.
        if (DataManager.getInstance().needRefreshActor(TAG) && actorsAdapter != null) {
            if (DataManager.getInstance().updateActors(actorsAdapter.getDatas())) {
                actorsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Every finish() path here stops detail tracking: continue playing, picking an episode, and
     * the success callback of the unable-to-score panel.
     */
    @Override
    public void finish() {
        super.finish();
        AnalysisManager.getInstance().stopTrackDramaDetail();
    }

    @Override
    public String getPageUrl() {
        return "安卓-竖屏详情页";
    }

    private void getEntries(String dramaId) {
        // isCsj dramas get placeholder entries built locally from the page and total count.
        // Example: page 3 with 75 episodes gives entries 61 to 75. Nothing is cached for these.
        if (dramaDetail.isCsj()) {
            List<DramaEntry> entries = new ArrayList<>();
            for (int i = 30 * (curPageNo - 1) + 1; i <= 30 * curPageNo && i <= dramaDetail.getEntryNum(); i++) {
                DramaEntry dramaEntry = new DramaEntry();
                dramaEntry.setEntryNum(i);
                entries.add(dramaEntry);
            }
            episodeAdapter.setData(entries, true);
        } else {
            // The page number is captured at request time. If the user moves on before the
            // response arrives, the result is still cached under its own page but not shown.
            // Example: tap page 2, then page 3: page 2's response fills entryMap[2] only.
            final int pageNo = curPageNo;
            CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, pageNo, ConstUtils.EPSIDO_PAGE_COUNT, dramaId, new RxSubscriber<List<DramaEntry>>(this) {
                @Override
                public void onNext(List<DramaEntry> dramaEntries) {
                    entryMap.put(pageNo, dramaEntries);
                    if (pageNo == curPageNo) {
                        episodeAdapter.setData(dramaEntries, true);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Rating panels are closed before super.onDestroy() runs.
        closeFragment(getSupportFragmentManager().beginTransaction(), unableToScoreDramaFragment);
        closeFragment(getSupportFragmentManager().beginTransaction(), scoreDramaFragment);
        super.onDestroy();
    }

    /**
     * The tag lookup keeps a second copy of the panel from stacking on top of one already shown.
     * The field points to the newest instance, and a success report from it closes the whole
     * screen.
     */
    protected void showUnableToScoreFragment(long mWatchTime) {
        String tag = UnableToScoreDramaFragment.class.getName();
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        unableToScoreDramaFragment = UnableToScoreDramaFragment.newInstance(mWatchTime);
        unableToScoreDramaFragment.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    finish();
                }
            }
        });
        showFragment(getSupportFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.container, unableToScoreDramaFragment, tag);
    }

    /**
     * Same single-instance rule by tag as the unable-to-score panel.
     */
    protected void showScoreFragment() {
        String tag = ScoreDramaFragment.class.getName();
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        scoreDramaFragment = ScoreDramaFragment.newInstance(dramaDetail.getDramaId());
        scoreDramaFragment.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // On success the label is updated and the drama marked as scored at once. The
                // detail is then fetched again so the displayed average score is refreshed and
                // shared through DataManager. Because dramaDetail is replaced by the fetched
                // object, later reads see the server's copy.
                if (success) {
                    viewBinding.tvGoScore.setText(com.elrivia.juku.moduledrama.R.string.drama_scored);
                    viewBinding.ivGoScore.setVisibility(View.GONE);
                    dramaDetail.setScored(1);
                    CommonNetApi.getInstance().getDramaDetail(lifecycleProvider, dramaDetail.getDramaId(), new RxSubscriber<DramaDetail>() {
                        @Override
                        public void onNext(DramaDetail newDrama) {
                            dramaDetail = newDrama;
                            viewBinding.tvNewScoreValue.setText(Tools.formatDramaScore(dramaDetail.getScore()));
                            DataManager.getInstance().setCurDramaDetail(dramaDetail);
                        }
                    });

                }
            }
        });
        showFragment(getSupportFragmentManager().beginTransaction(), com.elrivia.juku.moduledrama.R.id.container, scoreDramaFragment, tag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with no repeat, is checked. An open unable-to-score panel
        // closes before the score panel, and either case consumes the key. Otherwise the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (unableToScoreDramaFragment != null && unableToScoreDramaFragment.isEnable()) {
                unableToScoreDramaFragment.close();
                return true;
            }
            if (scoreDramaFragment != null && scoreDramaFragment.isEnable()) {
                scoreDramaFragment.close();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
