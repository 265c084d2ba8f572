// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.rtmp;

/**
 * The event codes TXVodPlayer reports, the progress key of its progress event and the message key
 * of its error event.
 */
public class TXLiveConstants {
    public static final int    PLAY_EVT_RCV_FIRST_I_FRAME  = 2003;
    public static final int    PLAY_EVT_PLAY_BEGIN         = 2004;
    public static final int    PLAY_EVT_PLAY_PROGRESS      = 2005;
    public static final int    PLAY_EVT_PLAY_END           = 2006;
    public static final int    PLAY_EVT_VOD_PLAY_PREPARED  = 2013;
    public static final int    PLAY_ERR_NET_DISCONNECT     = -2301;

    public static final String EVT_PLAY_PROGRESS_MS        = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_DESCRIPTION             = "EVT_MSG";
}
