// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api;

/**
 * Settings for video pages, kept as built. The player here reads the render mode; the display
 * view factory is read when a page is created.
 */
public class TUIPlayerVodStrategy {
    /**
     * Only renderMode and displayViewFactory can be read back from this stub; the preload, retain,
     * resume, accurate-seek, auto-bitrate and preferred-resolution settings below are stored but
     * have no effect, whereas the SDK applies them to how pages are preloaded and played.
     */
    private int                 preloadCount;
    private float               preLoadBufferSize;
    private boolean             isRetainPreVod;
    private int                 renderMode;
    private int                 resumeMode;
    private boolean             enableAccurateSeek;
    private boolean             enableAutoBitrate;
    private long                preferredResolution;
    private IDisplayViewFactory displayViewFactory;

    public IDisplayViewFactory getDisplayViewFactory() {
        return displayViewFactory;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public static class Builder {
        private final TUIPlayerVodStrategy strategy = new TUIPlayerVodStrategy();

        public Builder setPreloadCount(int preloadCount) {
            strategy.preloadCount = preloadCount;
            return this;
        }

        /**
         * MB.
         */
        public Builder setPreLoadBufferSize(float preLoadBufferSize) {
            strategy.preLoadBufferSize = preLoadBufferSize;
            return this;
        }

        public Builder setIsRetainPreVod(boolean isRetainPreVod) {
            strategy.isRetainPreVod = isRetainPreVod;
            return this;
        }

        public Builder setRenderMode(int renderMode) {
            strategy.renderMode = renderMode;
            return this;
        }

        public Builder setResumeMode(int resumeMode) {
            strategy.resumeMode = resumeMode;
            return this;
        }

        public Builder setEnableAccurateSeek(boolean enableAccurateSeek) {
            strategy.enableAccurateSeek = enableAccurateSeek;
            return this;
        }

        public Builder enableAutoBitrate(boolean enableAutoBitrate) {
            strategy.enableAutoBitrate = enableAutoBitrate;
            return this;
        }

        /**
         * Width times height, e.g. 1280 * 720.
         */
        public Builder setPreferredResolution(long preferredResolution) {
            strategy.preferredResolution = preferredResolution;
            return this;
        }

        public Builder setDisplayViewFactory(IDisplayViewFactory displayViewFactory) {
            strategy.displayViewFactory = displayViewFactory;
            return this;
        }

        public TUIPlayerVodStrategy build() {
            return strategy;
        }
    }
}
