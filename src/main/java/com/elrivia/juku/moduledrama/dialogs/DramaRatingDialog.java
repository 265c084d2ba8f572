/*
 * Lets the user rate a drama from 1 to 10 on a star bar where each half star counts as one point,
 * then submits that score. The drama id comes from arguments written by newInstance and read in
 * onAttach. Every rating change updates the score text, the description and the submit button, and
 * shows a tip popup above the bar for the score's two-point band. Choosing a value in the popup
 * writes it back through setScore, which fires the rating listener again. lastScore is the value
 * the submit button sends, and the optional observer gets true after the request returns with
 * either success or error.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BothOrientationDialogFragment;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.moduledrama.databinding.DramaRatingDialogFragmentBinding;
import com.elrivia.juku.moduledrama.net.DramaNetApi;
import com.elrivia.juku.moduledrama.widgets.RatingTipPopupWindow;

import per.wsj.library.AndRatingBar;

import retrofit2.Response;

/**
 * 短剧评分弹窗
 */

public class DramaRatingDialog extends BothOrientationDialogFragment<DramaRatingDialogFragmentBinding> {

    /**
     * Read in onAttach from "key_drama_id" and sent with the score.
     */
    private String dramaId;
    //上一次分数
    private int lastScore = 0;
    //单颗星宽度
    private int startW;
    /**
     * Vertical offset of the tip popup in pixels, set in initView from 18 dp.
     */
    private int popupY;

    //评分结果通知
    private Observer<Boolean> observer;

    //气泡
    private RatingTipPopupWindow tipPopupWindow;

    @Override
    protected DramaRatingDialogFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaRatingDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dramaId = getArguments().getString("key_drama_id");
    }

    @Override
    protected void initView() {
        //星星宽度
        startW = DensityUtils.dp2px(getContext(), 40);
        // startW, set just above, is 40 dp in pixels; the popup's x offset is a whole number of
        // these widths.
        popupY = DensityUtils.dp2px(getContext(), 18);

        // A score chosen in the popup goes through setScore to the bar, which fires the rating
        // listener, so the text, the button and lastScore stay in step.
        tipPopupWindow = new RatingTipPopupWindow(getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //气泡中选中的分数
                setScore(integer);
            }
        });

        // Seeded from the bar's initial rating so the first listener call shows the popup only
        // when the score actually differs.
        lastScore = getScore();

        viewBinding.rbScore.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {

                // getScore truncates, so a rating of 3.5 or 3.7 both give 7.
                int score = getScore();
                viewBinding.tvScore.setText(score + getString(R.string.score));

                int offsetStartCnt = 0;
                int start = 0;
                int end = 0;

                // Scores fall into five two-point bands. Each band sets the description, the
                // start/end pair passed to the popup and offsetStartCnt from -2 to 2, the popup's
                // x offset in star widths. Example: score 7 is in band 7–8 with offset 1, so x = 1
                // × startW = 40 dp. A score outside 1–10, including 0, leaves all three at 0.
                switch (score) {
                    case 1:
                    case 2:
                        viewBinding.tvDesc.setText(com.elrivia.juku.moduledrama.R.string.drama_score_1);
                        offsetStartCnt = -2;
                        start = 1;
                        end = 2;
                        break;
                    case 3:
                    case 4:
                        end = 4;
                        start = 3;
                        viewBinding.tvDesc.setText(com.elrivia.juku.moduledrama.R.string.drama_score_2);
                        offsetStartCnt = -1;
                        break;
                    case 5:
                    case 6:
                        end = 6;
                        start = 5;
                        viewBinding.tvDesc.setText(com.elrivia.juku.moduledrama.R.string.drama_score_3);
                        offsetStartCnt = 0;
                        break;
                    case 7:
                    case 8:
                        end = 8;
                        start = 7;
                        viewBinding.tvDesc.setText(com.elrivia.juku.moduledrama.R.string.drama_score_4);
                        offsetStartCnt = 1;
                        break;
                    case 9:
                    case 10:
                        end = 10;
                        start = 9;
                        viewBinding.tvDesc.setText(com.elrivia.juku.moduledrama.R.string.drama_score_5);
                        offsetStartCnt = 2;
                        break;
                }

                //只有分数改变时，才会弹气泡
                if (score != lastScore) {
                    //气泡

                    tipPopupWindow.setScore(score, start, end);

                    // Copied into an effectively final local so the Runnable can capture it.
                    int finalOffsetStartCnt = offsetStartCnt;
                    // Posted so the popup is placed against the bar on a later turn of the main
                    // thread rather than from inside the listener callback.
                    viewBinding.rbScore.post(new Runnable() {
                        @Override
                        public void run() {
                            tipPopupWindow.showAtLocation(viewBinding.rbScore, Gravity.TOP, finalOffsetStartCnt * startW, popupY);
                        }
                    });
                }

                // Updated even when no popup is shown, so the next change compares against this
                // value and submit sends it.
                lastScore = score;

                // A score of 0 disables submit and swaps in the waiting text with an empty
                // description.
                if (score > 0) {
                    //可提交
                    viewBinding.btnScore.setClickable(true);
                    viewBinding.btnScore.setBackgroundResource(R.drawable.black_round_rect_radius_21);
                } else {
                    viewBinding.tvScore.setText(com.elrivia.juku.moduledrama.R.string.drama_wait_for_score);
                    viewBinding.tvDesc.setText("");
                    //不可提交
                    viewBinding.btnScore.setClickable(false);
                    viewBinding.btnScore.setBackgroundResource(R.drawable.gray_round_rect_radius_21);
                }
            }
        });

        //评分提交
        viewBinding.btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is a separate window, so it is closed before the request starts.
                if (tipPopupWindow != null) {
                    tipPopupWindow.dismiss();
                }

                //提交评分
                if (lastScore == 0) {
                    // Guards the case where a click arrives while lastScore is still 0.
                    ToastUtils.showShortToast(getContext(), com.elrivia.juku.moduledrama.R.string.drama_commit_after_scored);
                } else {
                    //调用接口，评分
                    DramaNetApi.getInstance()
                            .scoreDrama(lifecycleProvider,
                                    dramaId, lastScore, new RxSubscriber<Response<Void>>(new IBaseView() {
                                        @Override
                                        public void showLoading() {
                                            // The progress view shows while the request runs and
                                            // hides through hideLoading.
                                            viewBinding.progress.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void hideLoading() {
                                            viewBinding.progress.setVisibility(View.GONE);
                                        }
                                    }) {

                                        @Override
                                        public void onError(AppException e) {
                                            // The observer is told true on errors as well, before
                                            // the message is checked.
                                            if (observer != null) {
                                                observer.onChanged(true);
                                            }

                                            // Only an error whose message contains the
                                            // repeated-rating text shows a toast and closes the
                                            // dialog; any other error leaves it open without a
                                            // toast from here.
                                            if (e.getMessage().contains("重复评分")) {
                                                ToastUtils.showShortToast(getContext(), "请勿重复评分!");
                                                dismiss();
                                            }
                                        }

                                        @Override
                                        public void onNext(Response<Void> voidResponse) {
                                            //评分成功
                                            if (observer != null) {
                                                // On success: notify the observer, show the success
                                                // toast, then close.
                                                observer.onChanged(true);
                                            }
                                            ToastUtils.showShortToast(getContext(), com.elrivia.juku.moduledrama.R.string.drama_score_success);
                                            dismiss();
                                        }
                                    });
                }
            }
        });

        // setOnClickListener makes a view clickable, so this line has to come after it for submit
        // to start disabled until a score above 0 is chosen.
        viewBinding.btnScore.setClickable(false);

    }

    /**
     * The orientation is stored as 0 for PORTRAIT and 1 for any other value, next to the drama id
     * that onAttach reads.
     */
    public static DramaRatingDialog newInstance(String dramaId
            , ConstUtils.ScreenOrientation orientation) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_screen_orientation"
                , orientation == ConstUtils.ScreenOrientation.PORTRAIT ? 0 : 1);
        bundle.putString("key_drama_id", dramaId);

        DramaRatingDialog dialog = new DramaRatingDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    public DramaRatingDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Close button used in the portrait layout, handed to the base class.
     */
    @Override
    protected View getPortraitCloseView() {
        return viewBinding.ivClosePortrait;
    }

    /**
     * Close button used in the landscape layout, handed to the base class.
     */
    @Override
    protected View getLandscapeCloseView() {
        return viewBinding.ivCloseLandscape;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The popup lives in its own window, so it is dismissed here to keep it from outliving the
        // dialog.
        if (tipPopupWindow != null) {
            tipPopupWindow.dismiss();
        }
        super.onDismiss(dialog);
    }

    // 每半颗星为1分
    private int getScore() {
        // Each 0.5 of rating is one point, and the cast truncates toward zero: 4.5 gives 9.
        return (int) (viewBinding.rbScore.getRating() / 0.5);
    }

    private void setScore(int score) {
        // Inverse of getScore: 9 becomes a rating of 4.5.
        viewBinding.rbScore.setRating(score * 0.5F);
    }

    /**
     * Only the latest observer is kept; it is read when a submit request returns.
     */
    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
