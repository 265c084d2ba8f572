/*
 * Runs a slide-in panel where the user picks a score equal to twice the rating bar's value and
 * submits it to the server. Each rating change updates lastScore and swaps the face, tip and
 * description for that score band. The submit button refuses a zero score; otherwise it shows a
 * progress view and calls scoreDrama with the drama id read in onAttach. The observer receives
 * true on success and on any error. Success and the duplicate-rating error also close the panel.
 * The close, outside-touch and content views, plus a close event, are supplied to the base class.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.LayoutScoreDramaBinding;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.fragment.BaseTouchFragmentWithAnimation;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.ratingbar.BaseRatingBar;

import retrofit2.Response;

public class ScoreDramaFragment extends BaseTouchFragmentWithAnimation<LayoutScoreDramaBinding> {
    /**
     * Filled from the arguments in onAttach, so instances must come from newInstance or otherwise
     * carry key_drama_id.
     */
    private String dramaId;
    /**
     * Score in half-rating steps. Zero means nothing has been chosen yet and blocks submission.
     */
    private int lastScore = 0;
    /**
     * Notified with true after the scoring request finishes, whether it succeeded or failed.
     */
    private Observer<Boolean> observer;
    @Override
    protected LayoutScoreDramaBinding inflaterViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutScoreDramaBinding.inflate(inflater,container,false);
    }

    @NonNull
    @Override
    protected LayoutScoreDramaBinding bindRootView(@NonNull View rootView) {
        return LayoutScoreDramaBinding.bind(rootView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() is used directly, so the fragment needs an arguments bundle before it is
        // attached.
        dramaId = getArguments().getString("key_drama_id");
    }

    @Override
    protected View getContentView() {
        return viewBinding.content;
    }

    @Override
    protected View getTouchOutside() {
        return viewBinding.touchOutside;
    }

    @Override
    protected View getCloseView() {
        return viewBinding.ivClose;
    }

    @Override
    protected Object getCloseEvent() {
        return new EventCloseScoreDrama();
    }

    @Override
    protected void initView() {
        super.initView();

        // The configured time is divided by 1000 with truncation and formatted with false as the
        // last flag. The result fills the format slot of the rule string.
        SpannableString spannableString = UiUtils.getWatchTime(getContext(), AppConfig.getInstance().getWatchTimeScore() / 1000L,false);
        viewBinding.tvRule.setText(String.format(getContext().getString(R.string.watch_drama_to_score_rule),spannableString));

        viewBinding.post.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // A zero score shows a toast and returns before any request is made, but the click
                // is still reported to tracking.
                if(ScoreDramaFragment.this.lastScore == 0){
                    ToastUtils.showShortToast(ScoreDramaFragment.this.getContext(), R.string.commit_after_scored);
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                // Progress stays visible until onError or onNext hides it again.
                viewBinding.scoreProgress.setVisibility(View.VISIBLE);
                //评分
                CommonNetApi.getInstance().scoreDrama(lifecycleProvider,dramaId,ScoreDramaFragment.this.lastScore,new RxSubscriber<Response<Void>>(){
                    @Override
                    public void onError(AppException ex) {
                        viewBinding.scoreProgress.setVisibility(View.GONE);
                        if(observer != null) {
                            observer.onChanged(true);
                        }
                        // A message containing the duplicate-rating text gets its own toast and
                        // closes the panel. Any other error keeps the panel open and shows the
                        // server message, so the user can submit again.
                        if(ex.getMessage().contains("重复评分")){
                            ToastUtils.showShortToast(getContext(),"请勿重复评分!");
                            close();
                        } else {
                            ToastUtils.showShortToast(getContext(), ex.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Response<Void> objectResponse) {
                        viewBinding.scoreProgress.setVisibility(View.GONE);
                        if(observer != null) {
                            observer.onChanged(true);
                        }
                        ToastUtils.showShortToast(getContext(), R.string.score_success);
                        close();
                    }
                });
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        viewBinding.rbScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Recomputed from the bar rather than taken from the rating parameter. A rating of
                // 3.5 gives lastScore 7, which selects the 7 and 8 band below.
                lastScore = getScore();
                viewBinding.tvWaitScore.setVisibility(View.GONE);
                viewBinding.tvScore.setVisibility(View.VISIBLE);
                viewBinding.tvScoreValue.setVisibility(View.VISIBLE);
                viewBinding.tvScoreValue.setText(String.valueOf(lastScore));
                // Scores are grouped in pairs, and only 0 restores the waiting text and hides the
                // numeric score. A value outside 0 to 10 matches no case, so the number updates
                // but the previous images and description stay.
                switch(lastScore){
                    case 0:
                        viewBinding.tvWaitScore.setVisibility(View.VISIBLE);
                        viewBinding.tvScore.setVisibility(View.GONE);
                        viewBinding.tvScoreValue.setVisibility(View.GONE);
                        viewBinding.tvScoreDesc.setText(R.string.light_star_to_score);
                        viewBinding.ivFace.setImageResource(R.mipmap.score_face_0);
                        viewBinding.ivTip.setImageResource(R.mipmap.score_tip_0);
                        break;
                    case 1:
                    case 2:
                        viewBinding.tvScoreDesc.setText(R.string.drama_score_1);
                        viewBinding.ivFace.setImageResource(R.mipmap.score_face_1);
                        viewBinding.ivTip.setImageResource(R.mipmap.score_tip_1);
                        break;
                    case 3:
                    case 4:
                        viewBinding.tvScoreDesc.setText(R.string.drama_score_2);
                        viewBinding.ivFace.setImageResource(R.mipmap.score_face_2);
                        viewBinding.ivTip.setImageResource(R.mipmap.score_tip_1);
                        break;
                    case 5:
                    case 6:
                        viewBinding.tvScoreDesc.setText(R.string.drama_score_3);
                        viewBinding.ivFace.setImageResource(R.mipmap.score_face_3);
                        viewBinding.ivTip.setImageResource(R.mipmap.score_tip_3);
                        break;
                    case 7:
                    case 8:
                        viewBinding.tvScoreDesc.setText(R.string.drama_score_4);
                        viewBinding.ivFace.setImageResource(R.mipmap.score_face_4);
                        viewBinding.ivTip.setImageResource(R.mipmap.score_tip_4);
                        break;
                    case 9:
                    case 10:
                        viewBinding.tvScoreDesc.setText(R.string.drama_score_5);
                        viewBinding.ivFace.setImageResource(R.mipmap.score_face_5);
                        viewBinding.ivTip.setImageResource(R.mipmap.score_tip_5);
                        break;
                }
            }
        });
    }

    /**
     * Divides the rating by 0.5 and truncates toward zero, so 4.0 gives 8 and 4.3 also gives 8.
     */
    private int getScore() {
        return (int) (viewBinding.rbScore.getRating() / 0.5);
    }

    public static ScoreDramaFragment newInstance(String dramaId) {

        Bundle args = new Bundle();
        args.putString("key_drama_id", dramaId);
        ScoreDramaFragment fragment = new ScoreDramaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageUrl() {
        return "安卓-评分";
    }

    /**
     * Replaces any earlier observer, and null turns notification off.
     */
    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
