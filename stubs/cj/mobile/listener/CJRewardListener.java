// Stand-in for the LingY ad SDK (cj.mobile, not served): reward video events.
package cj.mobile.listener;

public interface CJRewardListener {

    void onShow();

    void onVideoStart();

    void onVideoEnd();

    void onReward(String requestId);

    void onError(String code, String message);

    void onClick();

    void onClose();

    void onLoad();
}
