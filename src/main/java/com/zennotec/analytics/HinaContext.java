/*
 * A single process-wide instance holds the SDK's application context and config and builds the
 * device and app properties attached to events. initConfig must run first, because
 * getPresetProperties and the orientation listener use the stored context. getPresetProperties
 * caches the slow-changing properties on its first call. It returns a new object on every call,
 * adding network type, the last GPS location set and the current screen orientation to it. The
 * instance also keeps the event-listener list, the orientation listener and the common-properties
 * callback for other SDK code to read.
 */
package com.zennotec.analytics;

import android.content.Context;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.zennotec.analytics.common.listener.HinaEventListener;
import com.zennotec.analytics.common.utils.AndroidIdUtils;
import com.zennotec.analytics.common.utils.AppUtils;
import com.zennotec.analytics.common.utils.DeviceUtils;
import com.zennotec.analytics.common.utils.EventDataUtils;
import com.zennotec.analytics.common.utils.JsonUtils;
import com.zennotec.analytics.common.utils.LogUtils;
import com.zennotec.analytics.common.utils.NetworkUtils;
import com.zennotec.analytics.common.utils.OperatorUtils;
import com.zennotec.analytics.common.utils.TimeUtils;
import com.zennotec.analytics.core.location.GpsLocationData;
import com.zennotec.analytics.core.orientation.HinaOrientationEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HinaContext {

    public static String ANDROID_PLUGIN_VERSION = "4.0.2";

    static final String MIN_PLUGIN_VERSION = "4.0.0";
    /**
     * Returned by getSdkVersion and sent as H_lib_version.
     */
    static final String VERSION = "4.1.5";

    private Context mContext;
    private HinaConfig mHinaConfig;

    private HinaOrientationEventListener mHinaOrientationEventListener;
    private List<HinaEventListener> mHinaEventListenerList;
    private JSONObject mPresetProperties;
    private ICommonProperties mCommonPropertiesCallBack;
    private GpsLocationData mGpsLocationData;


    /**
     * Private, so the only instance is the one Holder creates.
     */
    private HinaContext() {
    }

    /**
     * Returns the same instance on every call. Holder's static field is created on first access
     * under the JVM's class-initialization lock, so no extra locking is needed here.
     */
    public static HinaContext getInstance() {
        return Holder.INSTANCE;
    }

    public void initConfig(Context mContext, HinaConfig mHinaConfig) {
        // Keeps the application context, so the singleton does not hold on to a short-lived
        // context such as an Activity. A null argument throws NullPointerException here.
        this.mContext = mContext.getApplicationContext();
        this.mHinaConfig = mHinaConfig;
    }

    /**
     * Enabling creates the listener once, reuses it afterwards, and starts it. Disabling stops the
     * listener and drops it, so getPresetProperties no longer adds H_screen_orientation and a
     * later enable builds a fresh listener. Exceptions are logged, not thrown.
     */
    public void enableTrackScreenOrientation(boolean enable) {
        try {
            if (enable) {
                if (mHinaOrientationEventListener == null) {
                    mHinaOrientationEventListener = new HinaOrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL);
                }
                resumeTrackScreenOrientation();
            } else {
                this.stopTrackScreenOrientation();
                mHinaOrientationEventListener = null;
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Does nothing until enableTrackScreenOrientation(true) has created the listener.
     */
    public void resumeTrackScreenOrientation() {
        try {
            if (mHinaOrientationEventListener != null) {
                mHinaOrientationEventListener.enable();
                mHinaOrientationEventListener.setState(true);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Keeps the listener object so resumeTrackScreenOrientation can restart it. Only the disable
     * branch of enableTrackScreenOrientation discards it.
     */
    public void stopTrackScreenOrientation() {
        try {
            if (mHinaOrientationEventListener != null) {
                mHinaOrientationEventListener.disable();
                mHinaOrientationEventListener.setState(false);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Reuses one GpsLocationData across calls and overwrites its fields. The coordinate type goes
     * through EventDataUtils.assertPropertyValue before it is stored. If an exception is logged,
     * the object may be left partly updated.
     */
    public void setGpsLocationData(double latitude, double longitude, String coordinateType) {
        try {
            if (mGpsLocationData == null) {
                mGpsLocationData = new GpsLocationData();
            }
            //GPS 经纬度乘以10的6次方
            mGpsLocationData.setLatitude((long) (latitude * Math.pow(10, 6)));
            // Longitude is scaled the same way as latitude. The cast truncates toward zero, e.g.
            // 120.5 becomes 120500000 and -0.0000015 gives -1.5, which becomes -1.
            mGpsLocationData.setLongitude((long) (longitude * Math.pow(10, 6)));
            mGpsLocationData.setCoordinate(EventDataUtils.assertPropertyValue(coordinateType));
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * The first call builds the fixed properties into mPresetProperties. Later calls only fill in
     * H_carrier when the cached value is empty, since the first operator lookup may have returned
     * nothing.
     */
    public JSONObject getPresetProperties() {

        if (mPresetProperties == null) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("H_brand", DeviceUtils.getBrand());

                properties.put("H_manufacturer", DeviceUtils.getManufacturer());

                properties.put("H_model", DeviceUtils.getModel());

                // Index 0 is stored as width and index 1 as height.
                int[] deviceSize = DeviceUtils.getDeviceSize(mContext);
                properties.put("H_screen_width", deviceSize[0]);
                properties.put("H_screen_height", deviceSize[1]);

                // Operator
                String operator = OperatorUtils.getOperator(mContext);
                if (!TextUtils.isEmpty(operator)) {
                    properties.put("H_carrier", operator);
                }
                // Left out when the offset is null, just as carrier and device id are left out
                // when empty.
                Integer zoneOffset = TimeUtils.getZoneOffset();
                if (zoneOffset != null) {
                    properties.put("H_timezone_offset", zoneOffset);
                }

                String androidID = AndroidIdUtils.getIdentifier(mContext);
                if (!TextUtils.isEmpty(androidID)) {
                    properties.put("H_device_id", androidID);
                }


                // A non-empty HarmonyOS version marks the OS as HarmonyOS with that version;
                // otherwise the Android OS version is used.
                String harmonyApiVersion = DeviceUtils.getHarmonyOsVersion();
                if (!TextUtils.isEmpty(harmonyApiVersion)) {
                    properties.put("H_os", "HarmonyOS");
                    properties.put("H_os_version", harmonyApiVersion);
                } else {
                    properties.put("H_os", "Android");
                    properties.put("H_os_version", DeviceUtils.getOsVersion());
                }

                properties.put("H_app_id", AppUtils.getProcessName(mContext));

                // App 的名称和版本
                String appName = AppUtils.getAppName(mContext);
                String versionName = AppUtils.getAppVersionName(mContext);
                int versionCode = AppUtils.getAppVersionCode(mContext);
                properties.put("H_app_name", appName);
                properties.put("H_app_version", versionName);
                properties.put("H_app_version_code", versionCode);

                // 标记设备来自 Android 平台
                properties.put("H_lib", "Android");
                properties.put("H_lib_version", getSdkVersion());
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
            // Cached even when a JSONException stopped filling partway. Later calls then never
            // retry the missing keys, except H_carrier.
            mPresetProperties = properties;
        } else {
            try {
                String carrier = mPresetProperties.optString("H_carrier");
                if (TextUtils.isEmpty(carrier)) {
                    String operator = OperatorUtils.getOperator(mContext);
                    if (!TextUtils.isEmpty(operator)) {
                        mPresetProperties.put("H_carrier", operator);
                    }
                }
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }

        // The per-call values go onto this fresh object, not the cache. Network, location and
        // orientation therefore reflect the moment of the call and never stay in
        // mPresetProperties.
        JSONObject properties = new JSONObject();
        JsonUtils.mergeJsonObject(mPresetProperties, properties);
        trackNetworkType(properties);
        trackLocationData(properties);
        trackScreenOrientation(properties);
        return properties;
    }

    private void trackNetworkType(JSONObject jsonObject) {
        try {
            String networkType = NetworkUtils.networkType(mContext);
            // H_wifi is true only when the network type string is exactly "WIFI".
            jsonObject.put("H_wifi", "WIFI".equals(networkType));
            jsonObject.put("H_network_type", networkType);

        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
    }

    private void trackLocationData(JSONObject jsonObject) {
        try {
            // Location keys appear only between a setGpsLocationData call and the next
            // clearGpsLocationData call.
            if (mGpsLocationData != null) {
                jsonObject.put("H_latitude", mGpsLocationData.getLatitude());
                jsonObject.put("H_longitude", mGpsLocationData.getLongitude());
                jsonObject.put("H_geo_coordinate_system", mGpsLocationData.getCoordinate());
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * 追踪屏幕方向事件
     */
    private void trackScreenOrientation(JSONObject jsonObject) {
        try {
            if (mHinaOrientationEventListener != null) {
                String orientation = mHinaOrientationEventListener.getOrientation();
                // A null or empty orientation adds no key.
                if (!TextUtils.isEmpty(orientation)) {
                    jsonObject.put("H_screen_orientation", orientation);
                }
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * The list is created on the first add. Adding the same listener twice stores it twice.
     */
    public void addEventListener(HinaEventListener eventListener) {
        try {
            if (mHinaEventListenerList == null) {
                mHinaEventListenerList = new ArrayList<>();
            }
            mHinaEventListenerList.add(eventListener);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    public void removeEventListener(HinaEventListener eventListener) {
        try {
            // Removes one occurrence per call, so a listener added twice needs two removals.
            if (mHinaEventListenerList != null && mHinaEventListenerList.contains(eventListener)) {
                mHinaEventListenerList.remove(eventListener);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }

    public void clearGpsLocationData() {
        mGpsLocationData = null;
    }

    public ICommonProperties getCommonPropertiesCallBack() {
        return mCommonPropertiesCallBack;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Null until the first addEventListener call; callers get the live list itself, not a copy.
     */
    public List<HinaEventListener> getEventListenerList() {
        return mHinaEventListenerList;
    }

    public HinaConfig getHinaConfig() {
        return mHinaConfig;
    }

    public HinaOrientationEventListener getScreenOrientationEventListener() {
        return mHinaOrientationEventListener;
    }

    public String getSdkVersion() {
        return VERSION;

    }

    public void setCommonPropertiesCallBack(ICommonProperties commonPropertiesCallBack) {
        mCommonPropertiesCallBack = commonPropertiesCallBack;
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        private static final HinaContext INSTANCE = new HinaContext();
    }
}
