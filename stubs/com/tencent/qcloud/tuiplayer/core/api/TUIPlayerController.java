// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api;

import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIVodPlayer;

/**
 * Handed to the layers of a page while a player is bound to it.
 */
public class TUIPlayerController {
    private final ITUIVodPlayer player;

    public TUIPlayerController(ITUIVodPlayer player) {
        this.player = player;
    }

    /**
     * Seconds.
     */
    public void seekTo(float time) {
        player.seekTo(time);
    }
}
