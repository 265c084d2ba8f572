// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.model;

/**
 * One bitrate of a stream. No stream is parsed here, so players list none.
 */
public class TUIPlayerBitrateItem {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
