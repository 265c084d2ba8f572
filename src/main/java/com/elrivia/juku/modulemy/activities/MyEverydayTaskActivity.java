/*
 * Drives the daily check-in screen: the points balance, invite and unlock reward figures from
 * AppConfig, and a seven-day row of check-in items. initView fetches the check-in records and maps
 * record i onto the i-th day view, counting signed days for the streak text. It may also show a
 * tip popup above day one. Tapping today's unsigned item calls sign; on success it marks the item,
 * adds its points to UserManager, updates the streak labels and shows a reward dialog. onResume
 * refetches the user detail so the balance is refreshed each time the screen returns.
 */
package com.elrivia.juku.modulemy.activities;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.dialogs.ShareAppQrCodeDialogFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.MyEverydayTaskActivityBinding;
import com.elrivia.juku.modulemy.fragments.MyFinishTaskDialogFragment;
import com.elrivia.juku.modulemy.model.sign.SignInfo;
import com.elrivia.juku.modulemy.model.sign.SignRecords;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.elrivia.juku.modulemy.widgets.MySignItemView;
import com.elrivia.juku.modulemy.widgets.MySignRestartTipPopup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * ARouter registers this screen under this path string, and callers navigate to it by the same
 * string.
 */
@Route(path = "/my/MyEverydayTaskActivity")
public class MyEverydayTaskActivity extends BaseFullScreenViewBindingActivity<MyEverydayTaskActivityBinding> {
    /**
     * Created on the first successful check-in and reused afterwards, with only its task text
     * reset each time.
     */
    private MyFinishTaskDialogFragment finishTaskDialog;
    /**
     * Exists only after the records report an interrupted streak with day one unsigned. A later
     * successful check-in dismisses it if it is still showing.
     */
    private MySignRestartTipPopup signRestartTipPopup;
    /**
     * Holds day1 to day7 in order. Index i must match record i from the server, so a records list
     * longer than seven would overrun it.
     */
    private List<MySignItemView> signItemViewList = new ArrayList<>();
    private ShareAppQrCodeDialogFragment shareQrCodeDialogFragment;

    @Override
    protected MyEverydayTaskActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return MyEverydayTaskActivityBinding.inflate(inflater);
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and overwrites the cached score that initView shows, using the
        // server's current value.
        UserNetApi.getInstance().getUserDetailInfo(lifecycleProvider, new RxSubscriber<UserDetail>(MyEverydayTaskActivity.this) {
            @Override
            public void onNext(UserDetail userDetail) {
                viewBinding.tvMyPoints.setText(String.valueOf(userDetail.getScore()));
            }
        });
    }

    @Override
    protected void initView() {
        AnalysisManager.getInstance().trackGoSignInPage();

        setForceHalfScreen(true);

        // Shows the cached score at once, before the onResume request replaces it.
        viewBinding.tvMyPoints.setText(String.valueOf(UserManager.getInstance().getScore()));
        viewBinding.tvInvitePoints.setText(AppConfig.getInstance().getInviteRewardPoints());
        // The invite reward points fill the placeholder in the format string.
        viewBinding.tvInvitePointsTip.setText(String.format(getString(R.string.my_invite_success_get_points), AppConfig.getInstance().getInviteRewardPoints()));
        viewBinding.tvUnlockPoints.setText(AppConfig.getInstance().getInviteDramaRewardScore());

        signItemViewList.add(viewBinding.day1);
        signItemViewList.add(viewBinding.day2);
        signItemViewList.add(viewBinding.day3);
        signItemViewList.add(viewBinding.day4);
        signItemViewList.add(viewBinding.day5);
        signItemViewList.add(viewBinding.day6);
        signItemViewList.add(viewBinding.day7);

        UserNetApi.getInstance().getSignInfos(lifecycleProvider, new RxSubscriber<SignRecords>(MyEverydayTaskActivity.this) {
            @Override
            public void onNext(SignRecords signRecords) {
                initSignItems(signRecords.getRecords());
                // Shows the restart tip only when the streak is flagged as interrupted (1) and the
                // first record is unsigned (0). get(0) relies on the records list having at least
                // one entry.
                if (signRecords.getInterrupt() == 1 && signRecords.getRecords().get(0).getSigned() == 0) {
                    showSignRestartTip();
                }
            }
        });

        viewBinding.btnEarnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog is created once, made non-cancelable, and reused on later taps.
                if (shareQrCodeDialogFragment == null) {
                    shareQrCodeDialogFragment = ShareAppQrCodeDialogFragment.newInstance();
                    shareQrCodeDialogFragment.setCancelable(false);
                }
                shareQrCodeDialogFragment.showSingleDialog(getSupportFragmentManager());
            }
        });

        viewBinding.btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/MyUnlockListActivity").navigation();
            }
        });

        viewBinding.title.setEndTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/MyPointsDetailActivity").navigation();
            }
        });
    }

    private void showSignRestartTip() {
        signRestartTipPopup = new MySignRestartTipPopup(MyEverydayTaskActivity.this);
        // Posting waits until day1 has been laid out, so getHeight returns its real height. The y
        // offset of minus the height minus 16dp lifts the popup above day1; for example, a 60px
        // view at density 3 gives 60 + 48 = 108px upward.
        viewBinding.day1.post(new Runnable() {
            @Override
            public void run() {
                signRestartTipPopup.showAsDropDown(viewBinding.day1, 0, -viewBinding.day1.getHeight() - DensityUtils.dp2px(getBaseContext(), 16), Gravity.TOP);
            }
        });

    }

    /**
     * Sets each day view's today and signed state and its reward, then sets the streak text.
     * signDay counts signed records wherever they fall; for example, days 1 and 2 signed give "2",
     * with 5 days left.
     */
    private void initSignItems(List<SignInfo> signInfoList) {
        int signDay = 0;
        for (int i = 0, len = signInfoList.size(); i < len; i++) {
            SignInfo signInfo = signInfoList.get(i);
            MySignItemView itemView = signItemViewList.get(i);
            itemView.setSignStatus(signInfo.getToday() == 1, signInfo.getSigned() == 1);

            if (signInfo.getSigned() == 1) {
                signDay++;
            }

            // Day numbers are 1-based, so index 0 gets day 1's reward. The configured reward
            // string is parsed as an integer, so it must be numeric.
            itemView.setPoints(i + 1, Integer.valueOf(AppConfig.getInstance().getSignRewardScoreDay(i + 1)));
            itemView.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is only attached to MySignItemView instances, so the cast
                    // holds.
                    final MySignItemView item = (MySignItemView) v;

                    if (!item.isToday()) {
                        ToastUtils.showShortToast(getBaseContext(), R.string.my_not_sign_day);
                        return;
                    }

                    if (item.isToday() && item.isSign()) {
                        ToastUtils.showShortToast(getBaseContext(), R.string.my_today_has_signed);
                        return;
                    }

                    // Only reached for today's item while it is still unsigned; anything else
                    // stops earlier with a toast.
                    UserNetApi.getInstance().sign(lifecycleProvider, new RxSubscriber<Response<Void>>(MyEverydayTaskActivity.this) {
                        @Override
                        public void onNext(Response<Void> voidResponse) {
                            item.setSign(true);
                            if (signRestartTipPopup != null && signRestartTipPopup.isShowing()) {
                                signRestartTipPopup.dismiss();
                            }
                            if (finishTaskDialog == null) {
                                finishTaskDialog = MyFinishTaskDialogFragment.newInstance();
                                finishTaskDialog.setCancelable(false);
                            }
                            finishTaskDialog.setTask(item.getPoints(),
                                    getString(R.string.my_finish_sign_task));
                            finishTaskDialog.showSingleDialog(getSupportFragmentManager());

                            // The item's points are added to the stored score, and the label is
                            // refreshed from UserManager rather than recomputed here.
                            UserManager.getInstance().updateScore(item.getPoints());
                            viewBinding.tvMyPoints.setText(String.valueOf(UserManager.getInstance().getScore()));

                            // After checking in, the streak shown is the item's day number, not
                            // the earlier count. Checking in on day 3 shows 3 signed and 7 - 3 = 4
                            // remaining.
                            setSignDay(item.getDay());
                            viewBinding.tvDaySmall.setText(String.valueOf(7 - item.getDay()));
                            AnalysisManager.getInstance().trackSignInGetScore();
                        }
                    });
                }
            }));
        }

        setSignDay(signDay);
        viewBinding.tvDaySmall.setText(String.valueOf(7 - signDay));
    }

    /**
     * Any positive day shows the count and its unit label with the "continued" texts. Zero or less
     * hides both and shows the texts for starting a streak.
     */
    private void setSignDay(int day) {
        if (day > 0) {
            viewBinding.tvSignBig.setText(R.string.my_has_continue_signed);
            viewBinding.tvDayBig.setText(String.valueOf(day));
            viewBinding.tvDayBig.setVisibility(View.VISIBLE);
            viewBinding.tvDay.setVisibility(View.VISIBLE);
            viewBinding.tvSignSmall.setText(R.string.my_sign_again);
        } else {
            viewBinding.tvSignBig.setText(R.string.my_sign_to_get_point);
            viewBinding.tvDayBig.setVisibility(View.GONE);
            viewBinding.tvDay.setVisibility(View.GONE);
            viewBinding.tvSignSmall.setText(R.string.my_continue_sign);
        }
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
    public String getPageUrl() {
        return "安卓-每日任务";
    }
}
