// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api;

/**
 * Live pages are not played here. No display view factory can be set, so live pages get the
 * default display view.
 */
public class TUIPlayerLiveStrategy {
    private IDisplayViewFactory displayViewFactory;

    public IDisplayViewFactory getDisplayViewFactory() {
        return displayViewFactory;
    }

    public static class Builder {
        public TUIPlayerLiveStrategy build() {
            return new TUIPlayerLiveStrategy();
        }
    }
}
