/*
 * Keeps one countdown overlay view and moves it between activities, while an RxJava timer counts
 * seconds down into it. attachToActivity builds the view on first use or resets it, then reparents
 * it into the activity's android.R.id.content FrameLayout; detachFromActivity and destroy take it
 * out again. startCountdown stores a number of seconds in countdown, lowers it once per tick on
 * the main thread and pushes each value into the view; when it reaches zero it posts
 * EventAdFreeEnd on the default EventBus. isCountingDown and shouldShowAdFree both report whether
 * countdown is still above zero.
 */
package com.elrivia.juku.libcommonui.widget.flowView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.events.EventAdFreeEnd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FlowViewManager {
    private static final String TAG = FlowViewManager.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile FlowViewManager instance;
    /**
     * Weak references let the last container and activity be collected after the activity goes
     * away; getContainer then returns null.
     */
    private WeakReference<FrameLayout> curContainer;
    private WeakReference<Activity> curActivity;
    /**
     * Built once and reused across activities; it is created from the application context so it
     * does not hold on to any one activity.
     */
    private AdFreeCountdownView flowView = null;
    private Disposable freeWatchCountDown;
    /**
     * Seconds left. Any value above zero counts as an active countdown; the final tick and
     * cancleCountdown both leave it at 0.
     */
    private int countdown;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from building two managers.
     */
    public static FlowViewManager getInstance() {
        if (instance == null) {
            synchronized (FlowViewManager.class) {
                if (instance == null) {
                    instance = new FlowViewManager();
                }
            }
        }
        return instance;
    }

    private void initFlowWindow(final Context context, boolean isFree) {
        // Repeated calls keep the existing view and its state.
        if (flowView != null) {
            return;
        }
        flowView = new AdFreeCountdownView(context, isFree);
    }

    private void addViewToWindow() {
        if (getContainer() == null) {
            return;
        }
        getContainer().addView(flowView);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space; a call before the
     * first attach only logs a warning.
     */
    public void setVisiblity(boolean isShow) {
        if (flowView == null) {
            Logger.w(TAG, "===setViewVisiblity, view is null====");
            return;
        }
        flowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Multiplies the configured show time by 60 to get seconds, e.g. 5 gives a 300-second
     * countdown, and restarts the timer with it.
     */
    public void setCountdownTime(Activity activity, boolean isFree) {
        startCountdown(AppConfig.getInstance().getAdShowTime() * 60);
    }

    /**
     * The first call builds the view and later calls reset it with the new isFree flag; the view
     * is then moved into this activity's content frame, out of any earlier activity's frame.
     */
    public void attachToActivity(final Activity activity, boolean isFree) {
        if (flowView == null) {
            initFlowWindow(activity.getApplicationContext(), isFree);
        } else {
            flowView.reset(isFree);
        }
        curActivity = new WeakReference<>(activity);
        attach(getActivityRoot(activity), flowView);
    }

    public void detachFromActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger.d(TAG, "====detachFromActivity====");
        detach(getActivityRoot(activity));
    }


    /**
     * Returns the window's content frame, or null when the activity is null or when the lookup or
     * the FrameLayout cast throws, which is logged.
     */
    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }

        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    private void attach(FrameLayout container, View view) {
        // With a null container or view it only records the container and adds nothing.
        if (container == null || view == null) {
            this.curContainer = new WeakReference<>(container);
            return;
        }
        // Already in this container, so there is nothing to move.
        if (view.getParent() == container) {
            Logger.w(TAG, "======attach view.getParent() == container========");
            return;
        }
        Logger.d(TAG, "======attach view ========");
        try {
            // A view can have only one parent, and addView throws IllegalStateException if it
            // still belongs to another frame, so it is taken out of the old one first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            curContainer = new WeakReference<>(container);
            container.addView(view);
        } catch (Exception e) {
            Logger.e(TAG, "==attachToActivity===" + e.getMessage());
        }
    }

    /**
     * Removes the view only while it is attached to a window. curContainer is cleared only when it
     * is the frame being detached, so detaching an older activity after a newer one attached keeps
     * the current container.
     */
    private void detach(FrameLayout container) {
        try {
            Logger.d(TAG, "====detach====");
            if (flowView != null && container != null && ViewCompat.isAttachedToWindow(flowView)) {
                container.removeView(flowView);
            }
            if (getContainer() == container) {
                this.curContainer = null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "=====detachFromActivity Exception===" + e.getMessage());
        }
    }

    private FrameLayout getContainer() {
        if (curContainer == null) {
            return null;
        }
        return curContainer.get();
    }

    public boolean shouldShowAdFree() {
        return isCountingDown();
    }

    /**
     * Detaches from the last attached activity if it is still alive, then stops the timer and
     * zeroes the countdown; the view itself is kept for the next attach.
     */
    public void destroy() {
        if (curActivity != null && curActivity.get() != null) {
            detachFromActivity(curActivity.get());
        }
        cancleCountdown();
    }

    /**
     * Example: startCountdown(3) shows 3; the first tick fires at once and shows 2, the next after
     * one second shows 1, and the third after two seconds reaches 0 and posts the end event. A
     * start value of 0 gives no ticks and no event.
     */
    public void startCountdown(int countdown) {
        cancleCountdown();
        this.countdown = countdown;
        // take(countdown) allows exactly as many ticks as decrements are needed to reach 0;
        // observing on the main thread keeps setTime and the event post on the UI thread.
        freeWatchCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .take(this.countdown)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        FlowViewManager.this.countdown--;
                        if (FlowViewManager.this.countdown > 0) {
                            if (flowView != null) {
                                flowView.setTime(FlowViewManager.this.countdown);
                            }
                        } else {
                            FlowViewManager.this.countdown = 0;
                            EventBus.getDefault().post(new EventAdFreeEnd());
                        }
                    }
                });
        // Shows the starting value right away, before any tick lowers it.
        if (flowView != null) {
            flowView.setTime(this.countdown);
        }
    }

    /**
     * Zeroing countdown makes isCountingDown false at once; nulling the handle lets startCountdown
     * call this again without disposing twice.
     */
    public void cancleCountdown() {
        if (freeWatchCountDown != null && !freeWatchCountDown.isDisposed()) {
            freeWatchCountDown.dispose();
        }
        countdown = 0;
        freeWatchCountDown = null;
    }

    public boolean isCountingDown() {
        return countdown > 0;
    }
}
