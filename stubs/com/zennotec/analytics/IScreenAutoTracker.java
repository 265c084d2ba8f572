// Stand-in for the analytics SDK's IScreenAutoTracker (the SDK is not served): a page names itself for page-view events.
package com.zennotec.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public interface IScreenAutoTracker {

    String getPageUrl();

    JSONObject getPageCustomProperties() throws JSONException;
}
