// Stand-in for the Pangle short-drama SDK (DJX, not served): how locked episodes are unlocked.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
