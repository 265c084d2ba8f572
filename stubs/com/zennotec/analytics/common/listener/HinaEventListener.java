// Stand-in for the analytics SDK's HinaEventListener (the SDK is not served): told about each event HinaCloudSDK records.
package com.zennotec.analytics.common.listener;

import org.json.JSONObject;

public interface HinaEventListener {

    void trackEvent(JSONObject event);
}
