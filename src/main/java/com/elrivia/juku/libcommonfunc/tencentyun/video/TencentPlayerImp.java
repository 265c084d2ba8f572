/*
 * Wraps the Tencent VOD player behind IPlayerControl, converting between the interface's
 * milliseconds and the player's seconds. The constructor binds the player to a TXCloudVideoView,
 * start picks a URL or a fileId source, and most control calls forward directly to the player.
 * setListener installs one player callback that maps numeric event codes to IPlayerListener
 * progress and status calls and caches the video size returned by getWidth and getHeight. release
 * detaches that callback before stopping playback and destroying the view.
 */
package com.elrivia.juku.libcommonfunc.tencentyun.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerListener;
import com.elrivia.juku.libcommonfunc.interfaces.ISnapshot;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXPlayInfoParams;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TencentPlayerImp implements IPlayerControl {
    private TXVodPlayer vodPlayer;
    private TXCloudVideoView videoView;
    private IPlayerListener listener;
    /**
     * Cached video size, 0 until a prepared event or a net status update sets it; whichever source
     * reports last wins.
     */
    private int videoWidth;
    private int videoHeight;


    public TencentPlayerImp(Context context, TXCloudVideoView videoView) {
        this.videoView=videoView;
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setRenderMode(1);
        vodPlayer.setPlayerView(videoView);
    }

    @Override
    public void start(String url, String appId, String fileId, String pSign, boolean autoPlay, long startPosition) {
        // Autoplay and start offset are set before either play call; long division truncates the
        // offset, so 2500 ms starts at 2 s.
        vodPlayer.setAutoPlay(autoPlay);
        vodPlayer.setStartTime(startPosition/1000);
        // A non-empty url takes precedence; otherwise appId must parse as an int or
        // Integer.parseInt throws NumberFormatException.
        if(url!=null&&!url.isEmpty()){
            vodPlayer.startVodPlay(url);
        }else{
            TXPlayInfoParams params=new TXPlayInfoParams(Integer.parseInt(appId),fileId,pSign);
            vodPlayer.startVodPlay(params);
        }
    }

    @Override
    public void resume() {
        vodPlayer.resume();
    }

    @Override
    public void pause() {
        vodPlayer.pause();
    }

    @Override
    public void stop(boolean clearLastImg) {
        vodPlayer.stopPlay(clearLastImg);
    }

    @Override
    public void release() {
        // Detaching the callback first means no later event reaches the listener; then playback
        // stops with the last frame cleared and the view is destroyed.
        vodPlayer.setVodListener(null);
        vodPlayer.stopPlay(true);
        videoView.onDestroy();
    }

    @Override
    public void setSpeed(float speed) {
        vodPlayer.setRate(speed);
    }

    @Override
    public long getPlayPosition() {
        // The player reports float seconds, so 12.345 s becomes 12345 ms, with any fraction of a
        // millisecond truncated.
        return (long)(vodPlayer.getCurrentPlaybackTime()*1000);
    }
    @Override
    public long getBufferPosition() {
        return (long)(vodPlayer.getBufferDuration()*1000);
    }

    @Override
    public long getDuration() {
        return (long)(vodPlayer.getDuration()*1000);
    }

    @Override
    public void seekTo(long time) {
        vodPlayer.seek(time/1000f,true);
    }
    @Override
    public void setMute(boolean isMute){
        vodPlayer.setMute(isMute);
    }

    @Override
    public boolean isPlaying() {
        return vodPlayer.isPlaying();
    }

    @Override
    public void setListener(IPlayerListener listener) {
        this.listener = listener;
        // Each call replaces the player callback, which reports to the listener passed in this
        // call and checks it for null on every event; unmatched event codes are ignored.
        vodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // This event carries the played position in ms, while buffer and duration are read
                // back through the ms getters: progress 30000, buffered 60000 and duration 120000
                // give playPercent 25 and bufferPercent 50.
                if (event==2005) {
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                    long buffered = getBufferPosition();
                    long duration = getDuration();
                    int playPercent = (int) (progress * 100f / duration);
                    int bufferPercent = (int) ((buffered) * 100f / duration);
                    if (listener != null) {
                        listener.onPlayProgress(playPercent, progress, bufferPercent, buffered, duration);
                    }
                } else if(event==2003){
                    if(listener!=null){
                        listener.onPlayStatusChange(VideoConsts.PlayStatus.FIRST_FRAME);
                    }
                } else if(event==2013){//视频准备完成，记录视频宽高
                    // Reading the size here sets getWidth and getHeight before listeners receive
                    // PREPARED.
                    videoWidth = vodPlayer.getWidth();
                    videoHeight = vodPlayer.getHeight();
                    if(listener!=null){
                        listener.onPlayStatusChange(VideoConsts.PlayStatus.PREPARED);
                    }
                }else if (event==2004) {
                    if (listener != null) {
                        listener.onPlayStatusChange(VideoConsts.PlayStatus.PLAYLING);
                    }
                } else if (event==2006) {
                    if (listener != null) {
                        listener.onPlayStatusChange(VideoConsts.PlayStatus.END);
                    }
                }else if (event==2007) {
                    if (listener != null) {
                        listener.onPlayStatusChange(VideoConsts.PlayStatus.BUFFERING);
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                // Every net status update overwrites the cached size, and Bundle.getInt yields 0
                // for a missing key.
                videoWidth = bundle.getInt("VIDEO_WIDTH");
                videoHeight = bundle.getInt("VIDEO_HEIGHT");
            }
        });
    }

    @Override
    public void getSnapShot(final ISnapshot snapshot) {
        vodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                snapshot.onSnapshot(bitmap);
            }
        });
    }

    @Override
    public void setBitrateIndex(int index){
        vodPlayer.setBitrateIndex(index);
    }

    @Override
    public int getBitrateIndex(){
        return vodPlayer.getBitrateIndex();
    }

    @Override
    public int getHeight() {
        return videoHeight;
    }

    @Override
    public int getWidth() {
        return videoWidth;
    }
}
