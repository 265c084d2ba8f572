// Stand-in for the analytics SDK's JsonUtils (the SDK is not served): copies the keys of one JSONObject into another.
package com.zennotec.analytics.common.utils;

import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Every key of source is put into dest, replacing a key dest already has.
     */
    public static void mergeJsonObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                dest.put(key, source.get(key));
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }
}
