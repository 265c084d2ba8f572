// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api;

/**
 * What the data manager needs from the view that plays the pages.
 */
public interface TUIPlayerBridge {
    int getCurrentPlayingIndex();

    /**
     * Plays the page at index again, on the main thread.
     */
    void postHandlePlayCurrent(int index);

    void postOnMain(Runnable runnable);
}
