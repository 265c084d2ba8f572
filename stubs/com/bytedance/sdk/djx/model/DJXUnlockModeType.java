// Stand-in for the Pangle short-drama SDK (DJX, not served): the kind of unlock.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT
}
