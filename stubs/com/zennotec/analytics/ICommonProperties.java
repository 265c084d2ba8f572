// Stand-in for the analytics SDK's ICommonProperties (the SDK is not served): supplies properties added to every event.
package com.zennotec.analytics;

import org.json.JSONObject;

public interface ICommonProperties {

    /**
     * Called for each tracked event; a null result adds nothing.
     */
    JSONObject getCommonProperties();
}
