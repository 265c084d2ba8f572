/*
 * Playback control the video views call: start with a source and a start position, then resume,
 * pause, seek, speed, mute and bitrate; progress and status come back through the IPlayerListener
 * given to setListener.
 */
package com.elrivia.juku.libcommonfunc.interfaces;

/**
 * Player abstraction used by the video views; positions and durations are in ms.
 */
public interface IPlayerControl {

    void start(String url, String appId, String fileId, String pSign, boolean autoPlay, long startPosition);

    void resume();

    void pause();

    void stop(boolean clearLastImg);

    void release();

    void setSpeed(float speed);

    long getPlayPosition();

    long getBufferPosition();

    long getDuration();

    void seekTo(long time);

    void setMute(boolean isMute);

    boolean isPlaying();

    int getWidth();

    int getHeight();

    void setListener(IPlayerListener listener);

    void getSnapShot(ISnapshot snapshot);

    void setBitrateIndex(int index);

    int getBitrateIndex();
}
