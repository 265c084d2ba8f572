/*
 * Bottom dialog where the user rates a drama with a star bar and submits the score. Each rating
 * change turns the stars into an integer score in half-star units, kept in lastScore, and swaps
 * the description text, face and tip images to match. The submit button sends dramaId and
 * lastScore through CommonNetApi, bound to lifecycleProvider, and shows a progress view until a
 * response arrives. Any observer the caller set through setObserver gets true after either a
 * success or an error. The rule text shows the watch time required before scoring, taken from
 * AppConfig.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogScoreDramaBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.ratingbar.BaseRatingBar;

import retrofit2.Response;

/**
 * 剧集评分
 */
public class ScoreDramaDlg extends BaseFromBottomAnimDialogFragment<DialogScoreDramaBinding> {

    /**
     * Score in half-star units as computed by getScore; 0 means nothing is rated yet, and
     * submitting is refused in that state.
     */
    private int lastScore = 0;
    private String dramaId;
    /**
     * Optional callback from the caller; when it is null, notification is skipped.
     */
    private Observer<Boolean> observer;

    public ScoreDramaDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected DialogScoreDramaBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogScoreDramaBinding.inflate(inflater,container,false);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set only when built through newInstance; with the plain constructor getArguments() is
        // null.
        dramaId = getArguments().getString("key_drama_id");
    }

    @Override
    protected void initView() {
        super.initView();
        // The configured value is integer-divided by 1000 before formatting, so 90500 becomes 90.
        SpannableString spannableString = UiUtils.getWatchTime(getContext(), AppConfig.getInstance().getWatchTimeScore() /1000L,false);
        viewBinding.tvRule.setText(String.format(getContext().getString(R.string.watch_drama_to_score_rule), spannableString));
        viewBinding.post.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // With no star lit, the score is still 0, so a toast asks for a rating and no
                // request is sent.
                if (lastScore == 0) {
                    ToastUtils.showShortToast(getContext(), R.string.commit_after_scored);
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }
                // Shown here and hidden again in both onError and onNext.
                viewBinding.scoreProgress.setVisibility(View.VISIBLE);
                CommonNetApi.getInstance().scoreDrama(lifecycleProvider,dramaId,lastScore,new RxSubscriber<Response<Void>>(){
                    @Override
                    public void onError(AppException ex) {
                        viewBinding.scoreProgress.setVisibility(View.GONE);
                        if(null != observer)
                            observer.onChanged(true);//点击提交，不论结果，都通知
                        // A duplicate score is recognised only by matching this text in the server
                        // message. In that case the dialog closes; any other error keeps it open
                        // so the user can submit again.
                        if(ex.getMessage().contains("重复评分")){
                            ToastUtils.showShortToast(getContext(),"请勿重复评分!");
                            dismiss();
                        } else {
                            ToastUtils.showShortToast(getContext(), ex.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Response<Void> o) {
                        viewBinding.scoreProgress.setVisibility(View.GONE);
                        if(null != observer)
                            observer.onChanged(true);//点击提交，不论结果，都通知
                        ToastUtils.showShortToast(getContext(),R.string.score_success);
                        dismiss();
                    }
                });
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));

        viewBinding.rbScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Read back from the bar through getScore, so 3.5 stars gives 7.
                lastScore = getScore();
                // Shows the number views by default; case 0 below hides them again.
                viewBinding.tvWaitScore.setVisibility(View.GONE);
                viewBinding.tvScore.setVisibility(View.VISIBLE);
                viewBinding.tvScoreValue.setVisibility(View.VISIBLE);
                viewBinding.tvScoreValue.setText(String.valueOf(lastScore));
                // Scores pair up, two half-star values per description and face; 1–2 and 3–4 share
                // tip image score_tip_1. A value outside 0–10 matches no case, so the number
                // updates but the text and images stay as before.
                switch (lastScore){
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
        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Counts half stars; the cast truncates, so 4.5 gives 9, 2.0 gives 4 and 2.7 gives 5.
     */
    private int getScore() {
        float rating = viewBinding.rbScore.getRating();
        return (int) (rating / 0.5);
    }

    /**
     * The id goes into the arguments under the same key that onAttach reads.
     */
    public static ScoreDramaDlg newInstance(String dramaId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_drama_id", dramaId);
        ScoreDramaDlg fragment = new ScoreDramaDlg();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only one observer is held; a later call replaces the earlier one.
     */
    public void setObserver(Observer<Boolean> observer){
        this.observer = observer;
    }

}
