// Stand-in for the Pangle ad SDK (not served): the app's answers to what the SDK may read.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUseAndroidId() {
        return true;
    }
}
