package com.elrivia.juku.libcommonfunc.interfaces;

import com.elrivia.juku.libcommonfunc.video.VideoConsts;

/**
 * Player progress and status events.
 */
public interface IPlayerListener {

    /**
     * @param progress       played percent
     * @param curPos         played position in ms
     * @param bufferProgress buffered percent
     * @param bufferPos      buffered position in ms
     * @param duration       duration in ms
     */
    void onPlayProgress(int progress, long curPos, int bufferProgress, long bufferPos, long duration);

    void onPlayStatusChange(VideoConsts.PlayStatus status);
}
