/*
 * Holds one analytics event's fields and turns them into the JSON object that is sent. Setters
 * fill the event, and the type string decides how isTrack and isTrackImmediately classify it.
 * toJsonObject serializes the event, but when extras are set they replace the whole generated JSON
 * and no other field is read.
 */
package com.zennotec.analytics.core.factory;

import android.text.TextUtils;

import com.zennotec.analytics.common.utils.LogUtils;

import org.json.JSONObject;

public class HinaEvent {

    private String mToken;
    private String mProject;
    private String mEventName;
    private String mType;
    private String mAnonymousId;  //自动生成的动态 ID
    private String mLoginId;
    private String mOriginalId;
    /**
     * Written as _track_id only when non-zero, so zero means no track id.
     */
    private long mTrackId;
    private long mTime;  //事件触发时间

    private JSONObject mProperties;
    protected JSONObject mExtras;  //非空时直接作为完整的事件 JSON

    /**
     * Non-positive times are replaced by the current wall-clock time in milliseconds, e.g.
     * setTime(0) or setTime(-5) store System.currentTimeMillis().
     */
    public void setTime(long time) {
        if (time > 0) {
            mTime = time;
        } else {
            mTime = System.currentTimeMillis();
        }
    }

    /**
     * Compares by equals on the literal, so a null type gives false rather than throwing.
     */
    public boolean isTrack() {
        return "track".equals(mType)
                || "track_signup".equals(mType)
                || "track_id_bind".equals(mType)
                || "track_id_unbind".equals(mType);
    }

    /**
     * Only track_signup qualifies, which is a subset of what isTrack accepts.
     */
    public boolean isTrackImmediately() {
        return "track_signup".equals(mType);
    }

    /**
     * Always false here; the method is public and not final, so a subclass can return true.
     */
    public boolean isH5Track() {
        return false;
    }

    /**
     * Returns the extras reference itself when present, otherwise builds a fresh object; any
     * exception is logged and null is returned, so callers must handle null.
     */
    public JSONObject toJsonObject() {
        try {
            if (getExtras() != null) {
                return getExtras();
            } else {
                JSONObject jsonObject = new JSONObject();
                if (getTrackId() != 0) {
                    jsonObject.put("_track_id", getTrackId());
                }
                // time, type and anonymous_id are put unconditionally; with org.json a null value
                // removes the key, so a null type or anonymous id leaves that key absent.
                jsonObject.put("time", getTime());
                jsonObject.put("type", getType());
                jsonObject.put("anonymous_id", getAnonymousId());
                // Each optional string is added only when non-empty, so both empty strings and
                // nulls are omitted.
                if (!TextUtils.isEmpty(getProject())) {
                    jsonObject.put("project", getProject());
                }
                if (!TextUtils.isEmpty(getToken())) {
                    jsonObject.put("token", getToken());
                }
                if (!TextUtils.isEmpty(getEventName())) {
                    jsonObject.put("event", getEventName());
                }
                if (!TextUtils.isEmpty(getOriginalId())) {
                    jsonObject.put("original_id", getOriginalId());
                }
                if (!TextUtils.isEmpty(getLoginId())) {
                    jsonObject.put("account_id", getLoginId());
                }
                // A null properties object likewise leaves the key out instead of writing null.
                jsonObject.put("properties", getProperties());
                return jsonObject;
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }


    //----------------------------------- 以下是对象的 setter 与 getter --------------------------------------
    public String getAnonymousId() {
        return mAnonymousId;
    }

    public String getEventName() {
        return mEventName;
    }

    public JSONObject getExtras() {
        return mExtras;
    }

    public String getLoginId() {
        return mLoginId;
    }

    public String getOriginalId() {
        return mOriginalId;
    }

    public String getProject() {
        return mProject;
    }

    public JSONObject getProperties() {
        return mProperties;
    }

    public long getTime() {
        return mTime;
    }

    public String getToken() {
        return mToken;
    }

    public long getTrackId() {
        return mTrackId;
    }

    public String getType() {
        return mType;
    }

    public void setAnonymousId(String anonymousId) {
        mAnonymousId = anonymousId;
    }

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    public void setExtras(JSONObject extras) {
        mExtras = extras;
    }

    public void setLoginId(String loginId) {
        mLoginId = loginId;
    }

    public void setOriginalId(String originalId) {
        mOriginalId = originalId;
    }

    public void setProject(String project) {
        mProject = project;
    }

    public void setProperties(JSONObject properties) {
        mProperties = properties;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setTrackId(long trackId) {
        mTrackId = trackId;
    }

    public void setType(String type) {
        mType = type;
    }
}
