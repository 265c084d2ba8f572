// Stand-in for the LingY ad SDK (cj.mobile, not served): init result.
package cj.mobile.listener;

public interface CJInitListener {

    void initFailed(String message);

    void initSuccess();
}
