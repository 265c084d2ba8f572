/*
 * Draws a thin animated loading line near the bottom of the video and switches it between show()
 * and hidden() according to player state. Player loading shows the line, while loading end, play
 * begin, each progress tick and controller unbind hide it. A one-shot boolean in the video
 * source's ext map also lets other code show the line while pausing playback, or hide it while
 * resuming.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.moduledrama.widgets.VideoLoadingLine;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

import java.util.Map;

public class TUILoadingLayer extends TUIVodLayer {
    private VideoLoadingLine progressBar;

    @Override
    public View createView(ViewGroup container) {
        Context context = container.getContext();
        progressBar = new VideoLoadingLine(context);
        // -1 is MATCH_PARENT width, and the height of 2 is raw pixels rather than dp. The margins
        // are 14dp at each side and 54dp from the bottom.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, 2);
        lp.gravity = Gravity.BOTTOM;
        lp.setMargins(DensityUtils.dp2px(context, 14), 0, DensityUtils.dp2px(context, 14)
                , DensityUtils.dp2px(context, 54));
        progressBar.setLayoutParams(lp);
        // The animation starts when the view is created and is restarted whenever the ext-map flag
        // turns loading on.
        progressBar.startAnimation();
        return progressBar;
    }

    @Override
    public String tag() {
        return null;
    }

    @Override
    public void onControllerUnBind(TUIPlayerController controller) {
        // This does not call super; it only hides the line.
        hidden();
    }

    @Override
    public void onExtInfoChanged(TUIVideoSource videoSource) {
        super.onExtInfoChanged(videoSource);
        Map<String, Object> extMap = (Map<String, Object>) videoSource.getExtInfo();
        // The flag is consumed: it is removed after handling, so a later ext-info change without
        // it leaves the player and the line as they are. A value of true pauses and shows the
        // line; false resumes and hides it.
        if (extMap.containsKey("tui_key_loading_entry")) {
            Boolean isLoading = (Boolean) extMap.get("tui_key_loading_entry");
            if (isLoading) {
                if (getPlayer() != null) {
                    getPlayer().pause();
                }
                show();
                progressBar.startAnimation();
            } else {
                if (getPlayer() != null) {
                    getPlayer().resumePlay();
                }
                hidden();
            }
            extMap.remove("tui_key_loading_entry");
        }
    }

    @Override
    public void onPlayLoading() {
        super.onPlayLoading();
        show();
    }

    @Override
    public void onPlayLoadingEnd() {
        super.onPlayLoadingEnd();
        hidden();
    }

    @Override
    public void onPlayBegin() {
        super.onPlayBegin();
        hidden();
    }

    @Override
    public void onPlayProgress(long current, long duration, long playable) {
        super.onPlayProgress(current, duration, playable);
        // Every progress tick hides the line, so a show triggered by onPlayLoading lasts only
        // until the next progress report.
        hidden();
    }
}
