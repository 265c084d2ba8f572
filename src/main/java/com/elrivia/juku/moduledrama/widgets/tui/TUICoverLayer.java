/*
 * Shows a cover picture over the video until playback starts. On data bind, the layer shows itself
 * and loadCover uses the cover ImageView of the video view's CustomTUIRenderView, not the view
 * from createView. It sizes that ImageView by render mode and loads the source's cover URL, or
 * else the last URL reported by file video info. The first I-frame hides the layer, and play begin
 * sets the cover ImageView to GONE. Unbinding the controller shows the layer again.
 * onFirstFrameRendered does nothing, so hiding is tied to the first I-frame alone.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

public class TUICoverLayer extends TUIVodLayer {

    private ImageView coverImageView;
    /**
     * Set only in onRecFileVideoInfo and kept across binds, so it holds the last non-empty URL
     * received, which may belong to an earlier source.
     */
    private String coverUrlFromServer = null;
    private int imageHeight;

    @Override
    public String tag() {
        return "TUICoverLayer";
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // imageHeight is set here, and loadCover later uses it to resize the render view's cover.
        // createView must therefore run before loadCover for that height to be non-zero.
        imageHeight = DensityUtils.getScreenHeight(viewGroup.getContext());
        ImageView imageView = new ImageView(viewGroup.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                imageHeight);
        params.gravity = Gravity.CENTER;
        params.topMargin = 0;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBindData(TUIVideoSource source) {
        show();
        loadCover(source);
    }

    @Override
    public void onControllerUnBind(TUIPlayerController controller) {
        show();
    }

    @Override
    public void onRcvFirstIframe() {
        hidden();
    }

    @Override
    public void onPlayLoading() {
        super.onPlayLoading();
    }

    @Override
    public void onPlayLoadingEnd() {
        super.onPlayLoadingEnd();
    }

    @Override
    public void onPlayBegin() {
        super.onPlayBegin();

        // coverImageView stays null until loadCover gets past its guards. Before that there is
        // nothing to hide.
        if (coverImageView != null) {
            coverImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstFrameRendered() {
    }

    @Override
    public void onRecFileVideoInfo(TUIFileVideoInfo videoInfo) {
        // A URL is recorded only while the layer is showing and attached to a video view, and an
        // empty URL never overwrites a stored one.
        if (isShowing() && getVideoView() != null) {
            if (videoInfo != null) {
                String coverUrl = videoInfo.getCoverUrl();
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverUrlFromServer = coverUrl;
                }
            }
        }
    }

    @Override
    public void onViewRecycled(TUIBaseVideoView videoView) {
        super.onViewRecycled(videoView);
    }

    private void loadCover(TUIVideoSource source) {
        if (source == null) {
            return;
        }

        TUIBaseVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        TUIVideoRenderView renderView = videoView.getDisplayView();
        if (renderView == null) {
            return;
        }
        // The cast requires the player's display view to be a CustomTUIRenderView, as
        // CustomDisplayViewFractory supplies. The visibility is reset because onPlayBegin may have
        // set this view to GONE.
        coverImageView = ((CustomTUIRenderView) renderView).getCoverView();
        coverImageView.setVisibility(View.VISIBLE);

        int renderMode = getRenderMode();
        // Mode 0 uses the full screen height and match-parent width, clears the render view's 10dp
        // top margin and turns off adjustViewBounds. Mode 1 sets the same size but keeps the
        // existing margin. On a 2400px screen, both give a 2400px-tall cover. Any other mode
        // leaves the layout unchanged.
        if (renderMode == 0) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) coverImageView.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            coverImageView.setLayoutParams(layoutParams);
            coverImageView.setAdjustViewBounds(false);
        } else if (renderMode == 1) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) coverImageView.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            coverImageView.setLayoutParams(layoutParams);
        }

        // The source's own cover URL wins and the stored server URL is the fallback. When both are
        // empty, nothing is loaded and the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(source.getCoverPictureUrl())) {
            ImageLoaderHelper.loadImage(coverImageView.getContext(), source.getCoverPictureUrl(), coverImageView, 0);
        } else if (!TextUtils.isEmpty(coverUrlFromServer)) {
            ImageLoaderHelper.loadImage(coverImageView.getContext(), coverUrlFromServer, coverImageView, 0);
        }
    }
}
