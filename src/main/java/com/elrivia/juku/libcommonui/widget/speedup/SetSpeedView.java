/*
 * Inflates its layout into itself, fills the list adapter with the speeds from AppConfig, and
 * passes each speed the adapter reports on to the observer that was set last. The observer can be
 * set or replaced after construction, because the adapter's callback reads the field each time it
 * fires. setDefaulValue only hands the speed to the adapter as its selected value.
 */
package com.elrivia.juku.libcommonui.widget.speedup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.adapter.SetSpeedAdapter;
import com.elrivia.juku.libcommonui.databinding.SetSpeedViewBinding;

public class SetSpeedView extends LinearLayout implements View.OnClickListener {
    private SetSpeedViewBinding binding;
    private SetSpeedAdapter adapter;
    private Observer<Float> observer;

    public SetSpeedView(Context context) {
        super(context);
        init();
    }

    public SetSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = SetSpeedViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The wrapper reads the observer field on every change, so changes are dropped while it is
        // null, and a later setObserver takes effect without rebuilding the adapter.
        binding.rv.setAdapter(adapter = new SetSpeedAdapter(getContext(), new Observer<Float>() {
            @Override
            public void onChanged(Float integer) {
                if (observer != null) {
                    observer.onChanged(integer);
                }
            }
        }));
        adapter.setData(AppConfig.getInstance().getPlaySpeeds(), true);
    }

    @Override
    public void onClick(View v) {
        ViewClickHookAop.trackViewOnClick(v);
    }

    public void setDefaulValue(float speed) {
       adapter.setSelectValue(speed);
    }

    public void setObserver(Observer<Float> observer) {
        this.observer = observer;
    }
}
