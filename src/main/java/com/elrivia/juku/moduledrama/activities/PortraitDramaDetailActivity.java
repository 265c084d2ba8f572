/*
 * Shows a drama's details in portrait, built from the DramaDetail passed in the launching Intent
 * and the watch history stored locally for it. The detail feeds one grid list in a fixed order:
 * info header, optional actor list, intro text, then the episode section, with the actor request
 * deciding when the rest is appended. Subscribe state is written to the shared DataManager, read
 * back on resume, and drawn on the bottom button. Rating goes through two overlay fragments,
 * chosen by comparing watch time with the configured threshold, and the screen closes with a
 * result when the user resumes playback or picks an episode.
 */
package com.elrivia.juku.moduledrama.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drakeet.multitype.Linker;
import com.drakeet.multitype.MultiTypeAdapter;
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
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.activities.BaseViewBindingActivity;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.events.EventOpenPostCommentDlg;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.fragment.ScoreDramaFragment;
import com.elrivia.juku.libcommonui.fragment.UnableToScoreDramaFragment;
import com.elrivia.juku.libcommonui.utils.ScaleTransformation;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.binders.PortraitDramaDetailActorBinder;
import com.elrivia.juku.moduledrama.binders.PortraitDramaDetailBriefBinder;
import com.elrivia.juku.moduledrama.binders.PortraitDramaDetailEpisodesBinder;
import com.elrivia.juku.moduledrama.binders.PortraitDramaDetailInfoBinder;
import com.elrivia.juku.moduledrama.databinding.ActivityPortraitDramaDetailBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class PortraitDramaDetailActivity extends BaseViewBindingActivity<ActivityPortraitDramaDetailBinding> {

    private static final String TAG = "竖屏详情";


    /**
     * Watch history for this drama. Its total watch time gates rating, and its hasShowScore flag
     * stops the automatic rating prompt from repeating.
     */
    protected LocalWatchHistory localWatchHistory;

    private MultiTypeAdapter adapter;

    /**
     * Backing list for the adapter. The same instance is passed to setItems, so rows appear by
     * appending here and calling notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Detail shown on this screen. Its subscribed and scored flags are updated in place and then
     * re-rendered.
     */
    private DramaDetail dramaDetail;

    /**
     * Kept so the back key, close events and onDestroy can reach the overlays; each is assigned
     * only when that overlay is shown.
     */
    private ScoreDramaFragment scoreDramaFragment;
    private UnableToScoreDramaFragment unableToScoreDramaFragment;

    @Override
    protected ActivityPortraitDramaDetailBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityPortraitDramaDetailBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Read first because the watch-history lookup and every init step below depend on it.
        dramaDetail = getIntent().getParcelableExtra("key_drama_detail");
        localWatchHistory = JukuDbHelper.getInstance().getLocalWatchHistory(dramaDetail.getDramaId());
        StatusBarUtil.setDarkMode(this);
        // The adapter must exist before initData adds the first row.
        initRecycler();
        initData();
        initBg();
        initTitleView();
        initBottomBtns();
        // Tracking started here is stopped in finish.
        AnalysisManager.getInstance().startTrackDramaDetail();
    }

    private void initRecycler() {
        GridLayoutManager glm = new GridLayoutManager(this, 3);
        // The grid has three columns. DramaInfo items take one column each, so three share a row,
        // and every other row type spans the full width.
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof DramaInfo) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        viewBinding.rv.setLayoutManager(glm);
        viewBinding.rv.setAdapter(adapter = new MultiTypeAdapter());
        // DramaDetail is registered with two binders because the same object appears twice in the
        // list.
        adapter.register(DramaDetail.class)
                .to(new PortraitDramaDetailInfoBinder(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean b) {
                        if (dramaDetail.getScored() == 1) {
                            ToastUtils.showShortToast(getBaseContext(), R.string.you_had_scored_drama);
                            return;
                        }
                        showRatingDlg();
                    }
                }),
                        new PortraitDramaDetailEpisodesBinder(lifecycleProvider))
                .withLinker(new Linker<DramaDetail>() {
                    @Override
                    public int index(int position, DramaDetail detail) {
                        // The DramaDetail at position 0 is drawn as the info header. The later
                        // copy appended by initEpisode is at a non-zero position, so it is drawn
                        // as the episode section.
                        return position == 0 ? 0 : 1;
                    }
                });
        // An actor list is stored as a raw List row, and the intro as a plain String row.
        adapter.register(List.class, new PortraitDramaDetailActorBinder());
        adapter.register(String.class, new PortraitDramaDetailBriefBinder());
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(this));
        adapter.setItems(items);

    }

    private void initData() {
        // The header goes in at once; the rest is appended only when the actor step finishes.
        items.add(dramaDetail);
        adapter.notifyDataSetChanged();

        setSubscribe();
        // The intro and episodes are appended only after the actor step, which keeps any actor row
        // between the header and the intro.
        getDramaActor();
        // A drama that is already scored never gets the automatic prompt.
        if (dramaDetail.getScored() == 1) {
            return;
        }

        // The prompt fires automatically only once. For example, with a threshold of 600, a total
        // of 720 and the flag still 0, the dialog opens, and showRatingDlg then sets the flag.
        if (localWatchHistory.getHasShowScore() == 0 && localWatchHistory.getTotalWatchTime() >= AppConfig.getInstance().getWatchTimeScore()) {
            showRatingDlg();
        }

    }


    private void getDramaActor() {
        if (AppConfig.getInstance().isShowActor()) {
            ActorNetApi.getInstance().getDramaActors(lifecycleProvider, dramaDetail.getDramaId(), new RxSubscriber<List<ActorInfo>>(this) {
                @Override
                public void onError(AppException e) {
                    // A failed request still appends the intro and episodes, so the page is not
                    // left with only the header.
                    super.onError(e);
                    initBrief();
                }

                @Override
                public void onNext(List<ActorInfo> actorInfos) {
                    // A null or empty result adds no actor row.
                    if (actorInfos != null && !actorInfos.isEmpty()) {
                        items.add(actorInfos);
                        adapter.notifyDataSetChanged();
                    }
                    initBrief();
                }
            });
        } else {
            // With actors turned off, the intro follows the header directly.
            initBrief();
        }

    }

    private void initBrief() {
        // The intro is added as a String row, which the brief binder draws.
        items.add(dramaDetail.getIntro());
        adapter.notifyDataSetChanged();
        initEpisode();
    }

    private void initEpisode() {
        // The same DramaDetail goes in again; the linker sends this non-zero position to the
        // episodes binder.
        items.add(dramaDetail);
        adapter.notifyDataSetChanged();
    }

    private void initBottomBtns() {
        // Teen mode hides the subscribe button.
        if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.mark.setVisibility(View.GONE);
        }

        viewBinding.btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to login instead of getting the comment dialog. The click is
                // tracked on both paths.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }
                // Opens the comment dialog through the event bus, with empty initial text.
                EventBus.getDefault().post(new EventOpenPostCommentDlg(""));
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        viewBinding.goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Tells the caller to continue playback.
                intent.putExtra("key_is_playing", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });

        viewBinding.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the intended action at click time: true means subscribe, false means
                // unsubscribe.
                final boolean subscribe = dramaDetail.getSubscribed() == 0;
                CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider, subscribe, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {

                    @Override
                    public void onNext(Response<Void> data) {
                        // The state may change while the request is in flight, for example when
                        // onResume syncs it. In that case the response no longer matches the
                        // action and is ignored, so the count is not moved twice.
                        if ((dramaDetail.getSubscribed() == 0) != subscribe) {
                            return;
                        }
                        // Flips the flag and moves the count by one. For example, subscribed 0
                        // with a count of 10 becomes 1 with 11, and the reverse brings it back.
                        if (dramaDetail.getSubscribed() == 0) {
                            dramaDetail.setSubscribed(1);
                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);

                        } else {
                            dramaDetail.setSubscribed(0);
                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                        }
                        // Publishing to DataManager lets onResume here, and any other reader of
                        // DataManager, pick up the new state.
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
        // A value of 0 means not subscribed: the white star and follow prompt show. Any other
        // value hides the icon and dims the text to half-opaque white (alpha 0x80).
        if (dramaDetail.getSubscribed() == 0) {
            viewBinding.ivMark.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.white_star);
            viewBinding.tvMark.setText(com.elrivia.juku.libcommonui.R.string.chasing_drama);
            viewBinding.ivMark.setVisibility(View.VISIBLE);
            viewBinding.tvMark.setTextColor(Color.WHITE);
            viewBinding.mark.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.white_stroke_trans_round_rect_radius_21);
        } else {
            viewBinding.ivMark.setVisibility(View.GONE);
            viewBinding.tvMark.setText(com.elrivia.juku.libcommonui.R.string.has_chasing_drama);
            viewBinding.tvMark.setTextColor(Color.parseColor("#80ffffff"));
            viewBinding.mark.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.trans_white_stroke_trans_round_rect_radius_21);
        }
    }

    private void initBg() {

        // Loaded with the application context, so Glide ties the request to the application
        // lifecycle rather than to this activity.
        GlideApp.with(getApplicationContext())
                .asBitmap()
                .load(dramaDetail.getThumbnail())
                .transform(new ScaleTransformation())
                .into(viewBinding.ivTopBg);

        int color;
        // A background color supplied by the drama wins; otherwise a color is picked at random
        // from the configured list.
        if (!TextUtils.isEmpty(dramaDetail.getBackground())) {
            color = Color.parseColor(dramaDetail.getBackground());
        } else {
            List<String> list = AppConfig.getInstance().getAppCsjBackground();
            int size = list.size();
            // With no configured colors the method stops here, leaving both the background and the
            // mask unset.
            if (size == 0) {
                return;
            } else {
                // The random number is reduced modulo the list size to get an index. For example,
                // with 4 colors, r = 257 gives 257 % 4 = 1, which is the second color.
                int r = Tools.getRandomNum(0, size * 100);
                int position = r % size;
                color = Color.parseColor(AppConfig.getInstance().getAppCsjBackground().get(position));
            }
        }

        viewBinding.bg.setBackgroundColor(color);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Builds a linear gradient in the default top-to-bottom direction. It runs from the color
        // at alpha 210 of 255 to the fully opaque color, so the mask is slightly see-through at
        // the top and solid at the bottom.
        gradientDrawable.setColors(new int[]{ColorUtils.setAlphaComponent(color, 210), color});
        viewBinding.mask.setBackground(gradientDrawable);


    }

    private void initTitleView() {
        viewBinding.title.setBackImageResId(com.elrivia.juku.libcommonui.R.mipmap.ic_white_back);
        viewBinding.title.setStartTitleColor(Color.WHITE);
        // The content feedback entry is left out in teen mode.
        if (!AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.title.setEndIcon(R.mipmap.ic_content_feedback_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the episode number that DataManager records as currently playing for
                    // this drama.
                    UiUtils.goContentFeedback(dramaDetail, DataManager.getInstance().getCurPlayEntryNum(dramaDetail.getDramaId()));
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 展示不能评分的弹框
     */
    private void showUnableToRatingDlg(long watchTime) {
        showUnableToScoreFragment(watchTime);
    }


    /**
     * 展示评分弹框
     */
    private void showRatingDlg() {
        if (dramaDetail.getScored() == 1) {
            ToastUtils.showShortToast(getApplicationContext(), R.string.you_had_scored_drama);
        }

        //观看时长不足，显示无法评分弹框
        if (localWatchHistory.getTotalWatchTime() < AppConfig.getInstance().getWatchTimeScore()) {
            // When watch time is below the threshold, the explanatory overlay shows instead. The
            // shown flag stays unset, so the automatic prompt can still fire once enough has been
            // watched.
            showUnableToRatingDlg(localWatchHistory.getTotalWatchTime());
            return;
        }

        // 防止多次弹出
        localWatchHistory.setHasShowScore(1);
        // Persisted so the flag survives reopening the screen.
        JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
        showScoreFragment();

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
     * An episode picked in the episode section is returned to the caller as the result, and the
     * screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry event) {
        Intent intent = new Intent();
        intent.putExtra("key_drama_entry", event.getDramaEntry());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseScoreDrama event) {
        // Each overlay is closed in its own transaction.
        closeFragment(getSupportFragmentManager().beginTransaction(), unableToScoreDramaFragment);
        closeFragment(getSupportFragmentManager().beginTransaction(), scoreDramaFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        DramaDetail localDramaDetail = DataManager.getInstance().getCurDramaDetail();
        // Syncs the subscribe state when DataManager holds a different state for the same drama,
        // for example after the user changed it on another screen.
        if (dramaDetail != null && localDramaDetail != null
                && TextUtils.equals(dramaDetail.getDramaId(), localDramaDetail.getDramaId())
                && dramaDetail.getSubscribed() != localDramaDetail.getSubscribed()) {
            dramaDetail.setSubscribed(localDramaDetail.getSubscribed());
            setSubscribe();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every path that calls finish, including the ones that return a result.
        AnalysisManager.getInstance().stopTrackDramaDetail();
    }

    @Override
    protected void onDestroy() {
        // The overlays are closed before the base teardown runs.
        closeFragment(getSupportFragmentManager().beginTransaction(), unableToScoreDramaFragment);
        closeFragment(getSupportFragmentManager().beginTransaction(), scoreDramaFragment);
        super.onDestroy();
    }

    protected void showUnableToScoreFragment(long watchTime) {
        String tag = UnableToScoreDramaFragment.class.getName();
        // The tag lookup keeps a second copy from stacking when the flow is triggered again while
        // one is showing.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        unableToScoreDramaFragment = UnableToScoreDramaFragment.newInstance(watchTime);
        unableToScoreDramaFragment.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true signal from this overlay closes the whole detail screen.
                if (aBoolean) {
                    finish();
                }
            }
        });
        showFragment(getSupportFragmentManager().beginTransaction(), R.id.container, unableToScoreDramaFragment, tag);
    }

    protected void showScoreFragment() {
        String tag = ScoreDramaFragment.class.getName();
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        scoreDramaFragment = ScoreDramaFragment.newInstance(dramaDetail.getDramaId());
        scoreDramaFragment.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });
        // Placed in the container view under its class-name tag, which is what the lookup above
        // checks.
        showFragment(getSupportFragmentManager().beginTransaction(), R.id.container, scoreDramaFragment, tag);
    }

    /**
     * 重写keydown 实现返回键退出dialogFragment的功能
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts; auto-repeat from a held key is ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Back closes an active overlay first, checking the unable-to-score one before the
            // score one. Only when neither is active does the screen itself handle back.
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

    @Override
    public String getPageUrl() {
        return "安卓-竖屏详情页";
    }

}
