// Stand-in for the Pangle short-drama SDK (DJX, not served): init settings.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {

    private DJXSdkConfig() {
    }

    public static class Builder {

        public Builder debug(boolean debug) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
