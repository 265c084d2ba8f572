/*
 * Shows the play speeds from AppConfig as a list and passes the tapped speed to an Observer. The
 * adapter is built once in init, and its callback reads the observer field at tap time, so
 * setObserver can be called before or after setup and a replacement takes effect at once.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.moduledrama.adapters.SetSpeedAdapter;
import com.elrivia.juku.moduledrama.databinding.SetSpeedViewBinding;

public class SetSpeedView extends LinearLayout implements View.OnClickListener {
    private SetSpeedViewBinding binding;
    private SetSpeedAdapter adapter;
    private Observer<Float> observer;

    public SetSpeedView(Context context) {
        super(context);
        init();
    }

    public SetSpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SetSpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = SetSpeedViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        adapter = new SetSpeedAdapter(getContext(), new Observer<Float>() {
            @Override
            public void onChanged(Float value) {
                // With no observer set, taps are dropped until setObserver supplies one.
                if (observer != null) {
                    observer.onChanged(value);
                }
            }
        });
        binding.rv.setAdapter(adapter);
        adapter.setData(AppConfig.getInstance().getPlaySpeeds(), true);

    }

    public void setDefaulValue(float value) {
        // Forwards to the adapter, which holds the selection; the speed list itself stays as
        // loaded in init.
        adapter.setSelectValue(value);
    }

    public void setObserver(Observer<Float> observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
    }
}
