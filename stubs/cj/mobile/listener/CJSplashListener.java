// Stand-in for the LingY ad SDK (cj.mobile, not served): splash ad events.
package cj.mobile.listener;

public interface CJSplashListener {

    void onShow();

    void onError(String code, String message);

    void onLoad();

    void onClick();

    void onClose();
}
