package com.elrivia.juku.libcommonfunc.tencentyun.upload;

/**
 * Types of the media upload: its parameters, its result and its listener.
 */
public class TXUGCPublishTypeDef {

    /**
     * What to upload and with which signature.
     */
    public static final class TXMediaPublishParam {
        /**
         * Upload signature (see tencentyun.Signature).
         */
        public String signature;
        /**
         * Full path of the local file.
         */
        public String mediaPath;
        /**
         * Kept for the caller; the scheme comes from the upload URL.
         */
        public boolean enableHttps;
    }

    /**
     * retCode 0 is success, with mediaURL set; otherwise descMsg says why.
     */
    public static final class TXMediaPublishResult {
        public int retCode;
        public String descMsg;
        public String mediaURL;
    }

    /**
     * Called on the main thread.
     */
    public interface ITXMediaPublishListener {
        void onMediaPublishProgress(long uploadBytes, long totalBytes);

        void onMediaPublishComplete(TXMediaPublishResult result);
    }
}
