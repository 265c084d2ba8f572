/*
 * Keeps an in-process record of live activities in two insertion-ordered lists: a general stack,
 * and a list of player screens capped at MAX_PLAYER. It also holds a weak reference to the current
 * activity and a shown-activity counter. Callers register activities with the add methods and
 * deregister them with the remove methods. The finish methods drop entries from the general list
 * and call finish(), so getTopActivity returns the most recently added activity that is still
 * registered. A single shared instance is reached through getInstance().
 */
package com.elrivia.juku.libcommonfunc.managers;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private List<Activity> activityList = new ArrayList<>();
    /**
     * Oldest player sits at index 0 and is the first evicted when the cap is exceeded.
     */
    private List<Activity> playerList = new ArrayList<>();
    /**
     * Weak, so holding the current activity here does not keep a destroyed activity reachable;
     * getCurrentActivity filters out cleared and finishing referents.
     */
    private WeakReference<Activity> currentActivity;

    //最大播放器数量
    private static final int MAX_PLAYER = 3;

    public static ActivityManager getInstance() {
        return InstanceHolder.ACTIVITY_MANAGER;
    }

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance() call, which gives
     * lazy, thread-safe creation without locking.
     */
    private static class InstanceHolder {
        private static final ActivityManager ACTIVITY_MANAGER = new ActivityManager();
    }

    private ActivityManager() {
    }

    public Activity getTopActivity() {
        if (activityList == null || activityList.isEmpty())
            return null;

        // Last added is treated as top; removals never reorder the remaining entries.
        return activityList.get(activityList.size() - 1);
    }

    public void addPlayerActivity(Activity activity) {
        playerList.add(activity);
        // Example: adding a fourth player makes the size 4, which is more than 3, so the entry at
        // index 0 is removed from both lists and finished, leaving three.
        if (playerList.size() > MAX_PLAYER) {
            Activity removeActivity = playerList.remove(0);
            activityList.remove(removeActivity);
            // Finished directly, without the isFinishing check that finishActivity(Activity)
            // applies.
            removeActivity.finish();
        }
    }

    public void removePlayerActivity(Activity activity) {
        if (playerList != null) {
            // Removed from both lists because a player may also have been registered through
            // addActivity.
            playerList.remove(activity);
            activityList.remove(activity);
        }
    }

    /**
     * 添加Activity到容器中
     *
     * @param activity 活动
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 从容器中移除Activity
     *
     * @param activity 活动
     */
    public void removeActivity(Activity activity) {
        if (activityList != null) {
            activityList.remove(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> clz) {
        for (Activity activity : activityList) {
            // Class equality is exact, so subclasses do not match; only the first match is
            // finished.
            if (activity.getClass().equals(clz)) {
                finishActivity(activity);
                // The break is required because finishActivity removes from activityList while
                // this for-each is iterating it; continuing would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    public void finishAllActivity() {
        // finishActivity() removes from activityList, so iterate over a copy
        List<Activity> activities = new ArrayList<>(activityList);
        for (int i = 0, j = activities.size(); i < j; i++) {
            if (null != activities.get(i)) {
                finishActivity(activities.get(i));
            }
        }
        // Clearing after the loop also drops entries that were skipped because they were already
        // finishing.
        activityList.clear();
        // Iterating playerList directly works because finishActivity removes only from
        // activityList, so playerList is not modified during the loop.
        for (Activity activity : playerList) {
            finishActivity(activity);
        }
        playerList.clear();
    }

    /**
     * Compares by identity and leaves playerList untouched, unlike the class-based overload.
     */
    public void finishOtherActivity(Activity validActivity) {
        List<Activity> activities = new ArrayList<>(activityList);
        for (int i = 0, j = activities.size(); i < j; i++) {
            Activity activity = activities.get(i);
            if (null != activity && validActivity != activity) {
                finishActivity(activity);
            }
        }
    }

    public void finishOtherActivity(Class<?> validClass) {
        List<Activity> activities = new ArrayList<>(activityList);
        for (int i = 0, j = activities.size(); i < j; i++) {
            Activity activity = activities.get(i);
            if (null != activity) {
                if (!activity.getClass().equals(validClass)) {
                    finishActivity(activity);
                }
            }
        }
        // Player entries are finished here but stay in playerList.
        for (int i = 0, j = playerList.size(); i < j; i++) {
            Activity activity = playerList.get(i);
            if (null != activity) {
                if (!activity.getClass().equals(validClass)) {
                    finishActivity(activity);
                }
            }
        }
    }

    public Activity getActivity(Class<?> cls) {
        if (activityList != null) {
            for (Activity activity : activityList) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public int getActivitySize() {
        return activityList.size();
    }

    /**
     * Exceptions thrown while finishing are printed and swallowed, so the call itself does not
     * throw.
     */
    public void appExit(Context context) {
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read and written under this instance's lock; the value is whatever callers last set.
     */
    private volatile int showActivityNum = 0;

    public int getShowActivityNum() {
        synchronized (this) {
            return showActivityNum;
        }
    }

    public void setShowActivityNum(int showActivityNum) {
        synchronized (this) {
            this.showActivityNum = showActivityNum;
        }
    }


    /**
     * Returns null when nothing was set, when the referent was collected, or when it is finishing.
     */
    public Activity getCurrentActivity() {
        if (currentActivity == null) {
            return null;
        }
        Activity activity = currentActivity.get();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing()) {
            return null;
        }

        return activity;
    }

    /**
     * Replaces the stored reference only; the previous activity is not finished.
     */
    public void setCurrentActivity(Activity activity) {
        if (activity == null) {
            if (currentActivity != null) {
                currentActivity.clear();
            }
            currentActivity = null;
        }
        currentActivity = new WeakReference<>(activity);
    }

}
