// Stand-in for the Pangle short-drama SDK (DJX, not served): what an unlock was paid with.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
