// Stand-in for the Pangle short-drama SDK (DJX, not served): the app's part in unlocking an episode.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public abstract class IDJXDramaUnlockListener {

    public interface UnlockCallback {

        void onConfirm(DJXDramaUnlockInfo info);
    }

    public interface CustomAdCallback {

        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);

        void onError();
    }

    public enum UnlockErrorStatus {
        SUCCESS,
        FAILED
    }

    public abstract void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> extraMap);

    public abstract void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, ?> extraMap);

    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
    }
}
