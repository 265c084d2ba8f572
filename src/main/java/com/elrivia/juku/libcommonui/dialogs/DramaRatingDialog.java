/*
 * Shows a rating dialog for one drama in which a half-star rating bar maps to an integer score of
 * 1 to 10. Each rating change updates the score text, a description for the score band, a tip
 * popup placed over the matching stars, and whether the submit button works. The popup can also
 * push a score back into the bar through setScore, which runs the same listener. Submitting sends
 * lastScore and the dramaId read in onAttach to CommonNetApi.scoreDrama, tells the registered
 * observer, and closes the dialog on success or on a duplicate-score error.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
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
import com.elrivia.juku.libcommonui.databinding.DramaRatingDialogFragmentBinding;

import per.wsj.library.AndRatingBar;

import retrofit2.Response;

/**
 * 剧打分弹窗
 */
public class DramaRatingDialog extends BothOrientationDialogFragment<DramaRatingDialogFragmentBinding> {

    /**
     * Last score the rating listener handled; it decides whether the popup is shown again, and it
     * is the value submitted. 0 means nothing is rated yet and blocks submission.
     */
    private int lastScore = 0;//上次分数
    /**
     * Width of one star in pixels (40dp), used as the unit for moving the tip popup sideways.
     */
    private int startW;//星星宽度
    private int popupY;//气泡弹窗的y坐标距离
    /**
     * Created in initView; it is dismissed both on submit and in onDismiss.
     */
    private RatingTipPopupWindow tipPopupWindow;
    private String dramaId;

    /**
     * Told true once a submit request finishes, whether it succeeded or failed; left null, nobody
     * is told.
     */
    private Observer<Boolean> observer;

    @Override
    protected DramaRatingDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaRatingDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read before initView runs, so the submit handler always has an id; arguments exist only
        // when the dialog comes from newInstance.
        dramaId = getArguments().getString("key_drama_id");
    }

    @Override
    protected void initView() {
        startW = DensityUtils.dp2px(getContext(), 40);
        popupY = DensityUtils.dp2px(getContext(), 18);
        //气泡提示窗
        tipPopupWindow = new RatingTipPopupWindow(getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer score) {
                setScore(score);
            }
        });

        //评分改变
        lastScore = getScore();
        viewBinding.rbScore.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                final int finalScore = getScore();
                viewBinding.tvScore.setText(finalScore + getString(R.string.score));
                int moreW = 0;
                int start = 0, end = 0;
                // Scores are grouped in pairs, one pair per star. moreW is that star's offset from
                // the centre star, e.g. score 9 gives moreW 2 and band 9 to 10. A score of 0
                // matches no case, so moreW, start and end stay 0.
                switch (finalScore) {
                    case 9:
                    case 10:
                        moreW = 2;
                        start = 9;
                        end = 10;
                        viewBinding.tvDesc.setText(R.string.drama_score_5);
                        break;
                    case 7:
                    case 8:
                        moreW = 1;
                        start = 7;
                        end = 8;
                        viewBinding.tvDesc.setText(R.string.drama_score_4);
                        break;
                    case 5:
                    case 6:
                        start = 5;
                        end = 6;
                        viewBinding.tvDesc.setText(R.string.drama_score_3);
                        break;
                    case 3:
                    case 4:
                        moreW = -1;
                        start = 3;
                        end = 4;
                        viewBinding.tvDesc.setText(R.string.drama_score_2);
                        break;
                    case 1:
                    case 2:
                        moreW = -2;
                        start = 1;
                        end = 2;
                        viewBinding.tvDesc.setText(R.string.drama_score_1);
                        break;
                }
                // Only a changed score moves and reshows the popup, so repeated callbacks with the
                // same value do not make it flicker.
                if (finalScore != lastScore) {
                    tipPopupWindow.setScore(finalScore, start, end);
                    final int finalMoreW = moreW;
                    // Deferred with post so showAtLocation runs on a later main-thread turn, with
                    // the bar as its anchor.
                    viewBinding.rbScore.post(new Runnable() {
                        @Override
                        public void run() {
                            // Centred at the top and shifted by whole stars; e.g. score 3 gives -1
                            // × 40dp, one star to the left of centre.
                            tipPopupWindow.showAtLocation(viewBinding.rbScore, Gravity.TOP, finalMoreW * startW, popupY);
                        }
                    });
                }
                lastScore = finalScore;

                // A score of 0 means the bar was cleared, so the texts are reset and the button
                // goes grey and stops responding.
                if (finalScore > 0) {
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
        //评分按钮点击
        viewBinding.btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed first so it does not float over the toast or progress view.
                if (tipPopupWindow != null) {
                    tipPopupWindow.dismiss();
                }
                // The click is tracked here as well, because the early return skips the tracking
                // call at the end.
                if (lastScore == 0) {
                    ToastUtils.showShortToast(getContext(), R.string.commit_after_scored);
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }
                // The IBaseView shows and hides the progress view while the request is running.
                CommonNetApi.getInstance().scoreDrama(lifecycleProvider, dramaId, lastScore, new RxSubscriber<retrofit2.Response<Void>>(new IBaseView() {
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
                    public void onError(AppException e) {
                        if (observer != null) {
                            observer.onChanged(true);
                        }
                        // A server message saying the score is a duplicate closes the dialog with
                        // a fixed toast. Any other error keeps it open so the user can try again.
                        if (e.getMessage().contains("重复评分")) {
                            ToastUtils.showShortToast(getContext(), "请勿重复评分!");
                            dismiss();
                        } else {
                            ToastUtils.showShortToast(getContext(), e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        if (observer != null) {
                            observer.onChanged(true);
                        }
                        ToastUtils.showShortToast(getContext(), R.string.score_success);
                        dismiss();
                    }
                });
                ViewClickHookAop.trackViewOnClick(view);
            }
        });

        // The button starts disabled; the rating listener enables it once the score goes above
        // zero.
        viewBinding.btnScore.setClickable(false);
    }

    /**
     * Orientation is stored as 0 for PORTRAIT and 1 for any other value, next to the drama id that
     * onAttach reads.
     */
    public static DramaRatingDialog newInstance(String dramaId, ConstUtils.ScreenOrientation screenOrientation) {
        Bundle params = new Bundle();
        params.putInt("key_screen_orientation", screenOrientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        params.putString("key_drama_id", dramaId);
        DramaRatingDialog fragment = new DramaRatingDialog();
        fragment.setArguments(params);
        return fragment;
    }


    public DramaRatingDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialog);
        this.setCanceledOnTouchOutside(true);
    }


    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The popup is its own window, so it is closed here so that it does not outlive the
        // dialog.
        if (tipPopupWindow != null) {
            tipPopupWindow.dismiss();
        }
        super.onDismiss(dialog);
    }


    /**
     * Each score unit is half a star: a rating of 3.5 / 0.5 gives 7. The cast drops any fraction.
     */
    private int getScore() {
        return (int) (viewBinding.rbScore.getRating() / 0.5);
    }

    /**
     * The inverse of getScore: score 7 sets a rating of 3.5.
     */
    private void setScore(int score) {
        this.viewBinding.rbScore.setRating(0.5f * score);
    }

    @Override
    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
