// Stand-in for the analytics SDK entry point HinaCloudSDK (the SDK is not served): events are built, kept in memory and logged, never sent.
package com.zennotec.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.zennotec.analytics.common.listener.HinaEventListener;
import com.zennotec.analytics.common.utils.AndroidIdUtils;
import com.zennotec.analytics.common.utils.JsonUtils;
import com.zennotec.analytics.common.utils.LogUtils;
import com.zennotec.analytics.core.factory.HinaEvent;
import com.zennotec.analytics.core.timer.EventTimer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HinaCloudSDK {

    private static final String TAG = "HinaCloudSDK";

    private static final HinaCloudSDK INSTANCE = new HinaCloudSDK();

    private final List<JSONObject> mEvents = new ArrayList<>();
    private final Map<String, EventTimer> mTimers = new HashMap<>();
    private String mUserUId;

    private HinaCloudSDK() {
    }

    public static void init(Context context, HinaConfig config) {
        HinaContext hinaContext = HinaContext.getInstance();
        hinaContext.initConfig(context, config);
        if (config.isTrackScreenOrientationEnabled()) {
            hinaContext.enableTrackScreenOrientation(true);
        }
        Log.d(TAG, "init " + config);
    }

    public static HinaCloudSDK getInstance() {
        return INSTANCE;
    }

    public void registerCommonProperties(ICommonProperties commonProperties) {
        HinaContext.getInstance().setCommonPropertiesCallBack(commonProperties);
    }

    /**
     * Fragment page views come from the injected FragmentHookAop calls, which record nothing in
     * this stand-in, so there is nothing to switch on here.
     */
    public void trackFragmentAppViewScreen() {
    }

    public synchronized void setUserUId(String userUId) {
        mUserUId = userUId;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Builds the event (preset, common, then the given properties; later keys win), keeps it and
     * logs it. Nothing is recorded while the SDK is disabled in the config.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        HinaContext hinaContext = HinaContext.getInstance();
        HinaConfig config = hinaContext.getHinaConfig();
        if (config != null && config.isDisableSDK()) {
            return;
        }
        try {
            JSONObject allProperties = hinaContext.getPresetProperties();
            ICommonProperties common = hinaContext.getCommonPropertiesCallBack();
            if (common != null) {
                JsonUtils.mergeJsonObject(common.getCommonProperties(), allProperties);
            }
            JsonUtils.mergeJsonObject(properties, allProperties);

            HinaEvent event = new HinaEvent();
            event.setType("track");
            event.setEventName(eventName);
            event.setTime(System.currentTimeMillis());
            event.setAnonymousId(AndroidIdUtils.getIdentifier(hinaContext.getContext()));
            event.setLoginId(mUserUId);
            event.setProperties(allProperties);
            JSONObject json = event.toJsonObject();
            if (json == null) {
                return;
            }
            mEvents.add(json);
            Log.d(TAG, "track " + json);
            List<HinaEventListener> listeners = hinaContext.getEventListenerList();
            if (listeners != null) {
                for (HinaEventListener listener : listeners) {
                    listener.trackEvent(json);
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    public synchronized void trackTimerStart(String eventName) {
        mTimers.put(eventName, new EventTimer(TimeUnit.SECONDS, SystemClock.elapsedRealtime()));
    }

    /**
     * Tracks the event with H_event_duration (seconds since trackTimerStart) added; without a
     * started timer the event is tracked without a duration.
     */
    public synchronized void trackTimerEnd(String eventName, JSONObject properties) {
        EventTimer timer = mTimers.remove(eventName);
        JSONObject withDuration = new JSONObject();
        JsonUtils.mergeJsonObject(properties, withDuration);
        if (timer != null) {
            try {
                withDuration.put("H_event_duration", timer.duration());
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        track(eventName, withDuration);
    }

    /**
     * A copy of the events recorded so far, oldest first.
     */
    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(mEvents);
    }
}
