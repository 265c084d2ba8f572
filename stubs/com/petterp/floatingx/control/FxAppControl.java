// Stand-in for FloatingX's app control (io.github.petterpx:floatingx is not served): shows the view over the resumed activity's content.
package com.petterp.floatingx.control;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.helper.FxAppHelper;

public class FxAppControl implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private final View view;
    private Activity activity;
    private boolean showing;
    private float x;
    private float y;

    public FxAppControl(FxAppHelper helper) {
        this.application = (Application) helper.context.getApplicationContext();
        this.view = helper.layoutView;
        this.x = helper.x;
        this.y = helper.y;
        if (helper.context instanceof Activity) {
            activity = (Activity) helper.context;
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    public void show() {
        showing = true;
        attach();
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        showing = false;
        view.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return showing;
    }

    public void move(float x, float y, boolean useAnimation) {
        this.x = x;
        this.y = y;
        if (useAnimation) {
            view.animate().translationX(x).translationY(y).start();
        } else {
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }

    /**
     * Removes the view and stops following activities; FloatingX is then uninstalled.
     */
    public void cancel() {
        showing = false;
        detach();
        activity = null;
        application.unregisterActivityLifecycleCallbacks(this);
    }

    private void attach() {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || view.getParent() == content) {
            return;
        }
        detach();
        // The view is added with no touch handling, so unlike FloatingX, whose floating view the
        // user can drag, it stays where x and y or move put it.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    private void detach() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onActivityResumed(Activity resumed) {
        activity = resumed;
        if (showing) {
            attach();
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            detach();
            activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
    }
}
