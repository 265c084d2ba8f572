// Stand-in for the Pangle short-drama SDK (DJX, not served): ad events of a drama widget; the widget stand-in sends only failed requests (no ad is filled).
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXAdListener {

    public void onDJXAdRequest(Map<String, Object> extraInfo) {
    }

    public void onDJXAdRequestSuccess(Map<String, Object> extraInfo) {
    }

    public void onDJXAdShow(Map<String, Object> extraInfo) {
    }

    public void onDJXAdRequestFail(int code, String message, Map<String, Object> extraInfo) {
    }

    public void onDJXAdPlayComplete(Map<String, Object> extraInfo) {
    }

    public void onSkippedVideo(Map<String, Object> extraInfo) {
    }

    public void onRewardVerify(Map<String, Object> extraInfo) {
    }
}
