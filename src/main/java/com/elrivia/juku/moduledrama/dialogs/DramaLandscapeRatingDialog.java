/*
 * Lets the user rate a drama on a star bar whose rating is read as an integer score from 0 to 10
 * in half-star steps. Each rating change updates the score text, shows a description for one of
 * five two-point bands, and, when the score differs from lastScore, shows RatingTipPopupWindow
 * shifted sideways by the band's level. Picking a score in that popup writes it back through
 * setScore, which fires the bar listener again. The submit button sends lastScore through
 * CommonNetApi.scoreDrama, shows the progress view while the request runs, notifies the observer
 * and shows a toast. The popup is closed both on submit and when the dialog is dismissed.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.RatingTipPopupWindow;
import com.elrivia.juku.moduledrama.databinding.DramaLandscapeRatingDialogFragmentBinding;

import per.wsj.library.AndRatingBar;

import retrofit2.Response;

public class DramaLandscapeRatingDialog extends BothOrientationDialogFragment<DramaLandscapeRatingDialogFragmentBinding> {

    private String dramaId;
    private Observer<Boolean> observer;
    /**
     * Last score seen by the bar listener; it decides whether the popup is shown again and is the
     * value submitted.
     */
    private int lastScore = 0;
    /**
     * Horizontal step in pixels (45dp) between popup positions, multiplied by the band level.
     */
    private int startW;
    private int popupY;
    private RatingTipPopupWindow tipPopupWindow;

    @Override
    protected DramaLandscapeRatingDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaLandscapeRatingDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dramaId = getArguments().getString("key_drama_id");
    }

    @Override
    protected void initView() {
        // Sizes are converted to pixels here rather than in field initializers because a Context
        // is needed.
        startW = DensityUtils.dp2px(getContext(), 45);
        popupY = DensityUtils.dp2px(getContext(), 18);

        // The popup reports a chosen score, and setScore turns it back into a rating, so the
        // choice flows through the same listener as a manual drag.
        tipPopupWindow = new RatingTipPopupWindow(getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                setScore(integer);
            }
        });
        // Seeded from the bar's starting rating so the first listener call at that same score does
        // not open the popup.
        lastScore = getScore();
        viewBinding.rbScore.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                int score = getScore();
                viewBinding.tvScore.setText(score + getString(R.string.score));
                int level = 0;
                int minScore = 0;
                int maxScore = 0;
                // Two scores per band, with the level running from -2 for scores 1–2 to 2 for
                // scores 9–10. Score 0 keeps level and both bounds at 0, and its text is set
                // below.
                switch (score) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                        viewBinding.tvDesc.setText(R.string.drama_score_1);
                        minScore = 1;
                        maxScore = 2;
                        level = -2;
                        break;
                    case 3:
                    case 4:
                        viewBinding.tvDesc.setText(R.string.drama_score_2);
                        minScore = 3;
                        maxScore = 4;
                        level = -1;
                        break;
                    case 5:
                    case 6:
                        viewBinding.tvDesc.setText(R.string.drama_score_3);
                        minScore = 5;
                        maxScore = 6;
                        level = 0;

                        break;
                    case 7:
                    case 8:
                        viewBinding.tvDesc.setText(R.string.drama_score_4);
                        minScore = 7;
                        maxScore = 8;
                        level = 1;
                        break;
                    case 9:
                    case 10:
                        viewBinding.tvDesc.setText(R.string.drama_score_5);
                        minScore = 9;
                        maxScore = 10;
                        level = 2;
                        break;
                }

                // Copied into a local that is never reassigned so the Runnable below can capture
                // it.
                int finalLevel = level;
                if (score != lastScore) {
                    tipPopupWindow.setScore(score, minScore, maxScore);
                    // Showing is deferred with post to a later main-thread pass instead of running
                    // inside the rating callback. Example: score 9 gives level 2, so the popup
                    // sits 2 × startW (90dp) right of the bar's top centre.
                    viewBinding.rbScore.post(new Runnable() {
                        @Override
                        public void run() {
                            tipPopupWindow.showAtLocation(viewBinding.rbScore,
                                    Gravity.TOP,
                                    finalLevel * startW, popupY);
                        }
                    });

                }
                lastScore = score;

                // Submitting is allowed only for a score above 0. Dropping back to 0 restores the
                // "wait for score" text, clears the description and greys out the button.
                if (score > 0) {
                    viewBinding.btnScore.setClickable(true);
                    viewBinding.btnScore.setBackgroundResource(R.drawable.black_round_rect_radius_21);
                } else {
                    viewBinding.tvScore.setText(R.string.wait_for_score);
                    viewBinding.tvDesc.setText("");
                    viewBinding.btnScore.setClickable(false);
                    viewBinding.btnScore.setBackgroundResource(R.drawable.gray_round_rect_radius_21);

                }
            }
        });
        // The tip popup is closed first so it does not stay on screen over the request or the
        // toast.
        viewBinding.btnScore.setOnClickListener(v -> {
            if (tipPopupWindow != null) {
                tipPopupWindow.dismiss();
            }
            // Second guard beside setClickable, in case a click still arrives with no score
            // chosen.
            if (lastScore == 0) {
                ToastUtils.showShortToast(getContext(), R.string.commit_after_scored);
                ViewClickHookAop.trackViewOnClick(v);
                return;
            }

            // Sends lastScore, the integer 0–10 score, not the raw star rating.
            CommonNetApi.getInstance().scoreDrama(lifecycleProvider, dramaId, lastScore, new RxSubscriber<Response<Void>>(new IBaseView() {
                @Override
                public void showLoading() {
                    viewBinding.progress.setVisibility(View.VISIBLE);
                }

                @Override
                public void hideLoading() {
                    viewBinding.progress.setVisibility(View.GONE);
                }
            }) {
                @Override
                public void onError(AppException error) {
                    // The observer receives true on both success and any error. Only the
                    // duplicate-rating error closes the dialog; other errors are shown and leave
                    // it open.
                    if (observer != null) {
                        observer.onChanged(true);
                    }
                    if (error.getMessage().contains("重复评分")) {
                        ToastUtils.showShortToast(getContext(), "请勿重复评分!");
                        dismiss();
                    } else {
                        ToastUtils.showShortToast(getContext(), error.getMessage());
                    }
                }

                // On success the observer gets true, a success toast is shown, and the dialog
                // closes.
                @Override
                public void onNext(Response<Void> voidResponse) {
                    if (observer != null) {
                        observer.onChanged(true);
                    }
                    ToastUtils.showShortToast(getContext(), R.string.score_success);
                    dismiss();
                }
            });
            ViewClickHookAop.trackViewOnClick(v);
        });
        //不给评分不允许点击提交
        viewBinding.btnScore.setClickable(false);
    }

    /**
     * The orientation goes into the arguments as 0 for PORTRAIT and 1 for any other value; this
     * class never reads that key itself.
     */
    public static DramaLandscapeRatingDialog newInstance(String dramaId, ConstUtils.ScreenOrientation screenOrientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_screen_orientation", screenOrientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        bundle.putString("key_drama_id", dramaId);
        DramaLandscapeRatingDialog bottomCommentDialog = new DramaLandscapeRatingDialog();
        bottomCommentDialog.setArguments(bundle);
        return bottomCommentDialog;
    }

    public DramaLandscapeRatingDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Gives the base class the close icon for portrait layout; the next method does the same for
     * landscape.
     */
    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    /**
     * The tip popup is its own window, so it is dismissed here before the base class tears the
     * dialog down.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (tipPopupWindow != null) {
            tipPopupWindow.dismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Turns half-star ratings into integer points, truncating. For example, a rating of 3.5 gives
     * 7.
     */
    private int getScore() {
        return (int) (viewBinding.rbScore.getRating() / 0.5);
    }

    /**
     * Inverse of getScore: 7 becomes a rating of 3.5.
     */
    private void setScore(int i) {
        viewBinding.rbScore.setRating(i * 0.5f);
    }

    /**
     * The observer set here is called with true after a submit on both success and error.
     */
    @Override
    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
