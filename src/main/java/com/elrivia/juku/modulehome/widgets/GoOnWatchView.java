/*
 * Embeds a continue-watching card that shows the latest watch history, with a close action and a
 * continue action. Both actions follow the same path: set the shared static isClose flag, post
 * EventUpdateToTopView(false) on the EventBus, and call any observer registered through
 * setObserver with true. The continue action first converts the history to a DramaInfo and
 * launches the drama. Afterwards it reports the entry to AnalysisManager. Close works straight
 * after construction, but the continue button has no handler until setData runs.
 */
package com.elrivia.juku.modulehome.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.databinding.LayoutGoonWatchDramaBinding;
import com.elrivia.juku.modulehome.events.EventUpdateToTopView;

import org.greenrobot.eventbus.EventBus;

public class GoOnWatchView extends FrameLayout {
    private LayoutGoonWatchDramaBinding binding;

    public static boolean shouldHide=false;
    /**
     * 手动关闭
     */
    public static boolean  isClose=false;


    /**
     * Optional callback; when it is null, the close and continue actions skip the notification
     * step.
     */
    private Observer<Boolean> observer;

    public GoOnWatchView(Context context) {
        // The shorter constructors delegate to the three-argument one, so init runs exactly once
        // per instance.
        this(context, null);
    }

    public GoOnWatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoOnWatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = LayoutGoonWatchDramaBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isClose=true;
                EventBus.getDefault().post(new EventUpdateToTopView(false));
                if (observer!=null){
                    observer.onChanged(true);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        //消费点击，不传给下层view
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * 绑定继续观看数据
     *
     * @param localLastestWatchDrama
     */
    public void setData(LocalWatchHistory localLastestWatchDrama) {
        ImageLoaderHelper.loadImage(getContext(), localLastestWatchDrama.getThumbnail(), binding.ivCover);

        binding.tvTitle.setText(localLastestWatchDrama.getTitle());
        binding.tvEntryNum.setText(String.format(getContext().getString(R.string.home_lastest_watch_entry), localLastestWatchDrama.getEntryNum()));

        binding.goOnWatch.setTag(localLastestWatchDrama);
        binding.goOnWatch.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the history back from the tag rather than from the setData parameter, so a
                // later setData changes what a tap opens.
                LocalWatchHistory history = (LocalWatchHistory) v.getTag();
                // info is used both for the launch and for the analytics call, which reads its
                // drama id and title.
                DramaInfo info=RecordHelper.localWatchHistoryToInfo(history);
                LaunchUtils.launchToDramaActivity(info);
                isClose=true;
                EventBus.getDefault().post(new EventUpdateToTopView(false));
                if (observer!=null) {
                    observer.onChanged(true);
                }
                //埋点
                AnalysisManager.getInstance().trackContinueIntoPlay(info.getDramaId(),info.getTitle());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
