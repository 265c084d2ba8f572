// Stand-in for the Pangle short-drama SDK (DJX, not served): playback events of a drama widget (sent by DJXSdk.DramaWidget).
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * DJXSdk.DramaWidget never calls onDJXSeekTo, onDJXClose or the dialog, gallery and request hooks,
 * so overrides of them never run here, unlike with the SDK's widget.
 */
public abstract class IDJXDramaListener {

    /**
     * A view laid over each episode, or null for none.
     */
    public View createCustomView(ViewGroup contentView, Map<String, Object> map) {
        return null;
    }

    public void onDJXSeekTo(int position, long time) {
    }

    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }

    public void onDJXVideoPause(Map<String, Object> map) {
    }

    public void onDJXVideoContinue(Map<String, Object> map) {
    }

    public void onDJXVideoCompletion(Map<String, Object> map) {
    }

    public void onDJXVideoOver(Map<String, Object> map) {
    }

    public void onDJXClose() {
    }

    public void onDurationChange(long duration) {
    }

    public void onUnlockDialogAction(String event, Map<String, Object> map) {
    }

    public void onRewardDialogShow(Map<String, Object> map) {
    }

    public void onDramaGalleryClick(Map<String, Object> map) {
    }

    public void onDramaGalleryShow(Map<String, Object> map) {
    }

    public void onDramaSwitch(Map<String, Object> map) {
    }

    public void onDJXRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDJXRequestFail(int code, String message, Map<String, Object> map) {
    }

    public void onDJXRequestStart(Map<String, Object> map) {
    }
}
