// Stand-in for the Pangle short-drama SDK (DJX, not served): the app's answer to an unlock request.
package com.bytedance.sdk.djx.model;

import java.util.Map;

public class DJXDramaUnlockInfo {

    public final long dramaId;
    /**
     * DramaWidget unlocks max(1, lockSet) episodes and never reads dramaId, method, extra or
     * unlockModeType.
     */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancelUnlock;
    public final Map<String, Object> extra;
    public final boolean isCustomAd;
    public final DJXUnlockModeType unlockModeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock,
                              Map<String, Object> extra, boolean isCustomAd, DJXUnlockModeType unlockModeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.extra = extra;
        this.isCustomAd = isCustomAd;
        this.unlockModeType = unlockModeType;
    }
}
