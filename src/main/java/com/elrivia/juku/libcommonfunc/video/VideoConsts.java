package com.elrivia.juku.libcommonfunc.video;

/**
 * Constants shared by the players.
 */
public class VideoConsts {

    /**
     * Player status reported through IPlayerListener.
     */
    public enum PlayStatus {
        PREPARED,
        FIRST_FRAME,
        PLAYLING,
        PAUSE,
        BUFFERING,
        END
    }

    /**
     * Whether the "watch an ad" layer is shown.
     */
    public enum WATCH_AD_TYPE {
        HIDE,
        SHOW,
        SHOW_BUT_WAIT_FOR_END
    }
}
