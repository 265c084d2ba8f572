// Stand-in for the Pangle short-drama SDK (DJX, not served): no drama service exists here, so start() reports failure and a widget shows an empty Fragment.
package com.bytedance.sdk.djx;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

public final class DJXSdk {

    public interface StartListener {

        void onStartComplete(boolean success, String message, DJXError error);
    }

    private DJXSdk() {
    }

    public static void init(Context context, String configAssetName, DJXSdkConfig config) {
    }

    public static void start(StartListener listener) {
        listener.onStartComplete(false, "no DJX service in this build", null);
    }

    public static boolean isStartSuccess() {
        return false;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
                return new IDJXWidget() {
                    private final Fragment fragment = new Fragment();

                    @Override
                    public Fragment getFragment() {
                        return fragment;
                    }

                    @Override
                    public void destroy() {
                    }

                    @Override
                    public void seekTo(long millisecond) {
                    }

                    @Override
                    public void setCurrentDramaIndex(int index) {
                    }

                    @Override
                    public void setSpeedPlay(float speed, DJXPlaySpeedScope scope) {
                    }
                };
            }
        };
    }
}
