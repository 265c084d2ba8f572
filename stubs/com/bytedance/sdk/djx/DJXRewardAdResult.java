// Stand-in for the Pangle short-drama SDK (DJX, not served): the outcome of a reward ad the app showed for an unlock.
package com.bytedance.sdk.djx;

import java.util.Map;

public class DJXRewardAdResult {

    public final boolean isRewardValid;
    public final Map<String, Object> extraData;

    public DJXRewardAdResult(boolean isRewardValid, Map<String, Object> extraData) {
        this.isRewardValid = isRewardValid;
        this.extraData = extraData;
    }
}
