// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.ui.player;

import android.os.Bundle;

/**
 * What a player reports. onPlayEvent carries every raw player event; the others are the events
 * it stands for. Progress values are in milliseconds.
 */
public interface TUIVodObserver {
    void onPlayEvent(ITUIVodPlayer player, int event, Bundle param);

    void onPlayPrepare();

    void onPlayBegin();

    void onRcvFirstIframe();

    void onPlayProgress(long current, long duration, long playable);

    void onPlayPause();

    void onPlayStop();

    void onPlayEnd();
}
