/*
 * Shows a dismissible panel explaining that the watched time is still below the scoring threshold
 * from AppConfig. newInstance stores the watch time in the arguments, and onAttach reads it back
 * before initView uses it. initView fills a percentage progress bar and the threshold and rule
 * texts, and shows the current time against the threshold. The base class gets the content,
 * outside-touch and close views and the close event from the getters here. The watch button tells
 * the optional observer and then closes the panel.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.LayoutUnableToScoreDramaBinding;
import com.elrivia.juku.libcommonui.events.EventCloseScoreDrama;
import com.elrivia.juku.libcommonui.fragment.BaseTouchFragmentWithAnimation;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class UnableToScoreDramaFragment extends BaseTouchFragmentWithAnimation<LayoutUnableToScoreDramaBinding> {

    /**
     * Watch time in milliseconds, matching the threshold, which is also divided by 1000 before
     * display.
     */
    private long watchTime;
    private Observer<Boolean> observer;

    @Override
    protected LayoutUnableToScoreDramaBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutUnableToScoreDramaBinding.inflate(inflater, container, false);
    }

    @Override
    protected LayoutUnableToScoreDramaBinding bindRootView(View rootView) {
        return LayoutUnableToScoreDramaBinding.bind(rootView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires creation through newInstance. Otherwise getArguments() is null and this line
        // throws.
        watchTime = getArguments().getLong("key_data");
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
        // Multiplies before dividing so long arithmetic keeps the percentage. For example, 90000
        // ms watched against a 300000 ms threshold gives 9000000 / 300000 = 30. Watch time above
        // the threshold gives a value over 100.
        viewBinding.pb.setProgress((int) (watchTime * 100 / AppConfig.getInstance().getWatchTimeScore()));
        // The same threshold text, in seconds, fills both the tip and the rule format strings.
        SpannableString watchScoreTime = UiUtils.getWatchTime(getContext(), AppConfig.getInstance().getWatchTimeScore() / 1000, false);
        viewBinding.tvScoreTip.setText(String.format(getContext().getString(R.string.watch_drama_to_score), watchScoreTime));
        viewBinding.tvRule.setText(String.format(getContext().getString(R.string.watch_drama_to_score_rule), watchScoreTime));
        // Passes the current watch time and the threshold, both in seconds, so the text can show
        // progress against the goal.
        viewBinding.tvTime.setText(UiUtils.getWatchTime(getContext(), watchTime / 1000, AppConfig.getInstance().getWatchTimeScore() / 1000));
        viewBinding.tvWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The observer is optional and must be set through setObserver before the click to
                // be notified.
                if (observer != null) {
                    observer.onChanged(true);
                }
                // The observer is notified before close(), so it runs while the panel is still
                // attached.
                close();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public static UnableToScoreDramaFragment newInstance(long watchTime) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_data", watchTime);
        UnableToScoreDramaFragment fragment = new UnableToScoreDramaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageUrl() {
        return "安卓-未满足评分条件";
    }

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
