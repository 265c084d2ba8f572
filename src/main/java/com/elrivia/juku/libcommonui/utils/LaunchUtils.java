/*
 * Navigation helpers that pick an ARouter route for a drama, tag, actor, feedback or settings
 * screen and pass ids and parcels as extras. Most launchers share the static lastLaunchTime
 * throttle: a call within LIMIT_TIME ms of the last accepted launch returns without navigating,
 * and an accepted call stores the time before routing. Drama launchers send dramas flagged isCsj
 * to the Csj player, then choose the portrait or landscape player from the landscape flag, where 0
 * means portrait. launchSetting, launchTagDramas and launchToPerformerDetail do not check the
 * throttle.
 */
package com.elrivia.juku.libcommonui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventPlayDrama;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;

import org.greenrobot.eventbus.EventBus;

public final class LaunchUtils {

    /**
     * Minimum gap in ms between two accepted launches, shared by every throttled method.
     */
    public static final int LIMIT_TIME = 500;

    /**
     * 双击事件判断限制时间（单位：ms）
     */
    public static final int DOUBLE_CLICK_TIME = 300;

    /**
     * 上次页面跳转时间，保证同一时间段内只执行一次页面跳转
     */
    private static long lastLaunchTime;

    public static void launchToDramaActivityWithEntryNum(String dramaId, int screenType,
                                                         int entryNum) {
        // A second tap 200 ms after the first is dropped and one at 600 ms goes through; Math.abs
        // also blocks launches when the clock has moved back by less than 500 ms.
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        // The time is stored before navigating, so even a route that fails blocks launches for the
        // next 500 ms.
        lastLaunchTime = System.currentTimeMillis();
        // screenType 0 opens the portrait player and any other value the landscape one; both
        // receive the entry number and key_type 3.
        if (screenType == 0) {
            ARouter.getInstance().build("/drama/DramaPortraitActivity").
                    withString("key_drama_id", dramaId).
                    withInt("key_entry_num", entryNum).
                    withInt("key_type", 3).
                    navigation();
        } else {
            ARouter.getInstance().build("/drama/NewDramaLandscapeActivity").
                    withString("key_drama_id", dramaId).
                    withInt("key_entry_num", entryNum).
                    withInt("key_type", 3).
                    navigation();
        }
    }

    /**
     * 使用 DramaDetail 跳转
     */
    public static void launchToDramaActivity(DramaDetail dramaDetail) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        // Dramas flagged isCsj get only the id and skip the orientation checks.
        if (dramaDetail.isCsj()) {
            ARouter.getInstance().build("/csj/CsjDramaPlayerActivity")
                    .withString("key_drama_id", dramaDetail.getDramaId())
                    .navigation();
            return;
        }
        if (dramaDetail.getLandscapeScreen() == 0) {
            // For details flagged as coming from a fragment, the portrait case does not route to
            // the player; it starts this app's own launch intent from the application context.
            if (dramaDetail.isFromFragment()) {
                Context context = BaseApplication.getInstance();
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                context.startActivity(intent);
            } else {
                ARouter.getInstance().build("/drama/DramaPortraitActivity").
                        withString("key_drama_id", dramaDetail.getDramaId()).
                        navigation();
            }
        } else {
            ARouter.getInstance().build("/drama/NewDramaLandscapeActivity").
                    withString("key_drama_id", dramaDetail.getDramaId()).
                    navigation();
        }
    }

    /**
     * 使用 DramaInfo 跳转
     */
    public static void launchToDramaActivity(DramaInfo dramaInfo) {
        // Does nothing while AppConfig.isShowAd is set; this check comes before the throttle, so
        // no time is stored.
        if (AppConfig.isShowAd) return;
        launchToDramaActivity(dramaInfo, null);
    }

    /**
     * 使用 DramaInfo 跳转
     */
    public static void launchToDramaActivity(DramaInfo dramaInfo, View sharedImageView) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        if (dramaInfo.isCsj()) {
            ARouter.getInstance().build("/csj/CsjDramaPlayerActivity")
                    .withString("key_drama_id", dramaInfo.getDramaId())
                    .navigation();
            return;
        }
        if (dramaInfo.getLandscapeScreen() == 0) {
            // The current activity decides both in-fragment playback and the shared-element
            // transition.
            Activity topActivity = ActivityManager.getInstance().getCurrentActivity();
            // The drama plays inside MainActivity through an EventPlayDrama event only when
            // fragment playback is on, the drama is neither forced to an activity nor VIP,
            // isScreenFlat is false, and MainActivity, matched by class name, is on top.
            if (AppConfig.isUsePlayerFragment
                    && !dramaInfo.isForceOpenByActivity()
                    && !dramaInfo.isVip()
                    && !AppConfig.getInstance().isScreenFlat(topActivity)
                    && topActivity != null
                    && TextUtils.equals(topActivity.getClass().getName(), "com.elrivia.juku.android.ui.activities.MainActivity")) {
                EventBus.getDefault().post(new EventPlayDrama(dramaInfo.getDramaId(), dramaInfo.getThumbnail()));
            } else {
                // A shared-element transition needs both an activity and a view. The view's
                // transition name keys the animation, the thumbnail travels as an extra, and
                // navigation(topActivity) starts from that activity so the options take effect.
                if (topActivity != null && sharedImageView != null) {
                    ARouter.getInstance()
                            .build("/drama/DramaPortraitActivity")
                            .withString("key_drama_id", dramaInfo.getDramaId())
                            .withString("key_drama_thumb", dramaInfo.getThumbnail())
                            .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    topActivity,
                                    sharedImageView,
                                    sharedImageView.getTransitionName()
                            ))
                            .navigation(topActivity);
                } else {
                    // Without an activity or a view, the portrait player opens with the id only.
                    ARouter.getInstance().build("/drama/DramaPortraitActivity").
                            withString("key_drama_id", dramaInfo.getDramaId()).
                            navigation();
                }
            }
        } else {
            ARouter.getInstance().build("/drama/NewDramaLandscapeActivity").
                    withString("key_drama_id", dramaInfo.getDramaId()).
                    navigation();
        }
    }

    /**
     * 使用 WatchHistory 跳转
     */
    public static void launchToDramaActivity(WatchHistory watchHistory) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        // History entries need the flag set to 1 and a positive csj id; otherwise they fall
        // through to the normal players.
        if (watchHistory.getIsCsj() == 1 && watchHistory.getCsjId() > 0) {
            ARouter.getInstance().build("/csj/CsjDramaPlayerActivity")
                    .withString("key_drama_id", watchHistory.getDramaId())
                    .navigation();
            return;
        }

        if (watchHistory.getLandscapeScreen() == 0) {
            ARouter.getInstance().build("/drama/DramaPortraitActivity").
                    withString("key_drama_id", watchHistory.getDramaId()).
                    navigation();
        } else {
            ARouter.getInstance().build("/drama/NewDramaLandscapeActivity").
                    withString("key_drama_id", watchHistory.getDramaId()).
                    navigation();
        }
    }

    /**
     * 使用 DramaInfo 跳转
     */
    public static void launchToCommendDramaActivity(DramaInfo dramaInfo) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        // getCsjId is checked for null before the > 0 comparison, which would otherwise unbox null
        // and throw.
        if (dramaInfo.isCsj() && dramaInfo.getCsjId() != null && dramaInfo.getCsjId() > 0) {
            ARouter.getInstance().build("/csj/CsjDramaPlayerActivity")
                    .withString("key_drama_id", dramaInfo.getDramaId())
                    .withInt("key_type", 1)
                    .navigation();
            return;
        }

        // Recommended launches carry key_type 1 on every route.
        if (dramaInfo.getLandscapeScreen() == 0) {
            ARouter.getInstance().build("/drama/DramaPortraitActivity").
                    withString("key_drama_id", dramaInfo.getDramaId()).
                    withInt("key_type", 1).
                    navigation();
        } else {
            ARouter.getInstance().build("/drama/NewDramaLandscapeActivity").
                    withString("key_drama_id", dramaInfo.getDramaId()).
                    withInt("key_type", 1).
                    navigation();
        }
    }

    public static void launchToShareDramaActivity(DramaDetail dramaDetail, int entryNum) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();

        // Share launches carry the full DramaDetail parcel, the entry number and key_type 2 on
        // every route.
        if (dramaDetail.isCsj()) {
            ARouter.getInstance().build("/csj/CsjDramaPlayerActivity")
                    .withString("key_drama_id", dramaDetail.getDramaId())
                    .withParcelable("key_drama_detail", dramaDetail)
                    .withInt("key_entry_num", entryNum)
                    .withInt("key_type", 2)
                    .navigation();
            return;
        }

        if (dramaDetail.getLandscapeScreen() == 0) {
            ARouter.getInstance().build("/drama/DramaPortraitActivity").
                    withString("key_drama_id", dramaDetail.getDramaId()).
                    withParcelable("key_drama_detail", dramaDetail).
                    withInt("key_entry_num", entryNum).
                    withInt("key_type", 2).
                    navigation();
        } else {
            ARouter.getInstance().build("/drama/NewDramaLandscapeActivity").
                    withString("key_drama_id", dramaDetail.getDramaId()).
                    withParcelable("key_drama_detail", dramaDetail).
                    withInt("key_entry_num", entryNum).
                    withInt("key_type", 2).
                    navigation();
        }
    }

    public static void launchToDramaDetailActivity(Activity activity, DramaDetail dramaDetail) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();

        // Starts for a result with request code 1001, which is delivered to the given activity's
        // onActivityResult.
        ARouter.getInstance().build("/drama/DramaPortraitDetailActivity")
                .withParcelable("key_drama_detail", dramaDetail)
                .navigation(activity, 1001);
    }

    public static void launchSetting(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's page in the system application details settings.
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public static void launchTagDramas(String tagName, String tagId) {
        // The tag click is tracked before navigating, and this launcher is not throttled, so every
        // call is counted.
        AnalysisManager.getInstance().trackTagClick(tagName);
        ARouter.getInstance().build("/home/HomeTagActivity").
                withString("key_tag_name", tagName).
                withString("key_tag_id", tagId).
                navigation();
    }

    public static void launchContentFeedback(DramaDetail dramaDetail, int entryNum) {
        if (Math.abs(System.currentTimeMillis() - lastLaunchTime) < LIMIT_TIME) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();

        // Feedback shares the throttle with the drama launchers, so a feedback tap within 500 ms
        // of opening a drama is ignored.
        ARouter.getInstance().build("/my/ContentFeedbackActivity").
                withParcelable("key_drama_detail", dramaDetail).
                withInt("key_entry_num", entryNum).
                navigation();
    }

    public static void launchToPerformerDetail(ActorInfo actorInfo) {
        // Not throttled; the whole ActorInfo is passed as a parcel.
        ARouter.getInstance()
                .build("/home/NewPerformerDetailActivity")
                .withParcelable("key_performer_info", actorInfo)
                .navigation();
    }

}
