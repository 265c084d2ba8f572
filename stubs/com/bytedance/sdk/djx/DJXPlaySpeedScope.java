// Stand-in for the Pangle short-drama SDK (DJX, not served): which episodes a play speed applies to.
package com.bytedance.sdk.djx;

public enum DJXPlaySpeedScope {
    DJX_VIDEO_SPEED_SCOPE_DRAMA,
    DJX_VIDEO_SPEED_SCOPE_EPISODE
}
