// Stand-in for EasyWindow (com.github.getActivity:EasyWindow is not served): a toast-like window added to the activity's WindowManager.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class EasyWindow<X extends EasyWindow<?>> {

    public interface OnWindowLifecycle {

        void onWindowCancel(EasyWindow<?> easyWindow);
    }

    private static final List<EasyWindow<?>> SHOWING = new ArrayList<>();

    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration;
    private OnWindowLifecycle lifecycle;
    private Toast fallbackToast;
    private boolean showing;

    private final Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    // As the library does, a window goes with its activity: cancelled when the activity is destroyed.
    private final Application.ActivityLifecycleCallbacks activityLifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                cancel();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    };

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public EasyWindow(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        this.decorView = new FrameLayout(activity);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = Gravity.CENTER;
    }

    public EasyWindow<X> setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, decorView, true);
        return this;
    }

    /**
     * Milliseconds after show() at which the window cancels itself; 0 keeps it until cancelled.
     */
    public EasyWindow<X> setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public EasyWindow<X> setAnimStyle(int id) {
        params.windowAnimations = id;
        return this;
    }

    public EasyWindow<X> setText(int viewId, CharSequence text) {
        ((TextView) decorView.findViewById(viewId)).setText(text);
        return this;
    }

    public EasyWindow<X> setGravity(int gravity) {
        params.gravity = gravity;
        return this;
    }

    public EasyWindow<X> setYOffset(int y) {
        params.y = y;
        return this;
    }

    public EasyWindow<X> setOnWindowLifecycle(OnWindowLifecycle listener) {
        lifecycle = listener;
        return this;
    }

    /**
     * Adds the content to the activity's window manager; when the activity cannot host a window
     * (finishing, no token), the content is shown in a Toast instead.
     */
    public void show() {
        if (showing) {
            return;
        }
        boolean added = false;
        if (!activity.isFinishing()) {
            try {
                params.token = activity.getWindow().getDecorView().getWindowToken();
                windowManager.addView(decorView, params);
                added = true;
            } catch (RuntimeException e) {
                added = false;
            }
        }
        // The Toast path is this stub's own; EasyWindow adds its view through the window manager
        // and has no Toast fallback. A Toast only lasts the platform's short or long time, about 2
        // s or 3.5 s, so here duration just picks between them: 3000 gives LENGTH_LONG and 1500
        // gives LENGTH_SHORT. The delayed cancel below still runs at the full duration.
        if (!added) {
            fallbackToast = new Toast(activity.getApplicationContext());
            fallbackToast.setView(decorView);
            fallbackToast.setGravity(params.gravity, params.x, params.y);
            fallbackToast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            fallbackToast.show();
        }
        showing = true;
        SHOWING.add(this);
        activity.getApplication().registerActivityLifecycleCallbacks(activityLifecycle);
        if (duration > 0) {
            handler.postDelayed(cancelRunnable, duration);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void cancel() {
        if (!showing) {
            return;
        }
        showing = false;
        handler.removeCallbacks(cancelRunnable);
        SHOWING.remove(this);
        activity.getApplication().unregisterActivityLifecycleCallbacks(activityLifecycle);
        if (fallbackToast != null) {
            fallbackToast.cancel();
            fallbackToast = null;
        } else {
            try {
                windowManager.removeViewImmediate(decorView);
            } catch (RuntimeException ignored) {
                // The activity's window is already gone, and the view with it.
            }
        }
        if (lifecycle != null) {
            lifecycle.onWindowCancel(this);
        }
    }

    public static void cancelAll() {
        for (EasyWindow<?> window : new ArrayList<>(SHOWING)) {
            window.cancel();
        }
    }
}
