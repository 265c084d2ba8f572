/*
 * Uploads one local file by HTTP POST, with the file as the raw body and the signature, app id,
 * custom key and encoded file name as headers, then reads mediaURL from the JSON answer.
 * publishMedia checks the parameters on the caller's thread and enqueues the call. OkHttp's
 * callbacks and FileProgressBody.writeTo run on OkHttp's threads and hand their numbers to
 * complete and progress, which post them to the main looper. appId is read when the request is
 * built, so set it before publishMedia. The listener is read only when each post runs, so set it
 * before publishMedia too; a listener swapped later gets whatever posts are still pending.
 */
package com.elrivia.juku.libcommonfunc.tencentyun.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.managers.BuildConfigManager;
import com.elrivia.juku.libcommonfunc.net.sdk.NetManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one local file to the video cloud's upload endpoint ({base url}vod/upload): the file is
 * the raw request body, the signature goes in a header, and the answer is {"mediaURL": "..."}.
 * The upload runs on OkHttp's thread; progress and the result are delivered on the main thread.
 */
public class TXUGCPublish {

    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_PUBLISH_PREPARE_ERROR = 1000;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1001;

    private static final String UPLOAD_PATH = "vod/upload";
    /**
     * This is both the most bytes asked of each read in writeTo and the least gap between progress
     * reports. For a 20 KiB file read in full 8192-byte chunks, progress is reported at 8192,
     * 16384 and 20480 bytes.
     */
    private static final long PROGRESS_STEP = 8 * 1024;

    private final String customKey;
    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int appId;
    private TXUGCPublishTypeDef.ITXMediaPublishListener listener;

    /**
     * @param customKey sent along with each upload (the caller passes its app id)
     */
    public TXUGCPublish(Context context, String customKey) {
        this.customKey = customKey;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setListener(TXUGCPublishTypeDef.ITXMediaPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the upload. Returns {@link #PUBLISH_RESULT_OK} when it has started (the listener then
     * gets progress and exactly one result), or {@link #PUBLISH_RESULT_PUBLISH_PREPARE_ERROR}
     * when there is no signature or no such file (the listener is then not called).
     */
    public int publishMedia(TXUGCPublishTypeDef.TXMediaPublishParam param) {
        // On a prepare error the listener is never called, so the caller must act on the return
        // value.
        if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.mediaPath)) {
            return PUBLISH_RESULT_PUBLISH_PREPARE_ERROR;
        }
        final File file = new File(param.mediaPath);
        if (!file.isFile()) {
            return PUBLISH_RESULT_PUBLISH_PREPARE_ERROR;
        }

        // A new client is built for each upload, and connect, write and read each get
        // NetManager.TIME_OUT_IN_SEC.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(NetManager.TIME_OUT_IN_SEC, TimeUnit.SECONDS)
                .writeTimeout(NetManager.TIME_OUT_IN_SEC, TimeUnit.SECONDS)
                .readTimeout(NetManager.TIME_OUT_IN_SEC, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(BuildConfigManager.getInstance().getBaseUrl() + UPLOAD_PATH)
                .header("X-Vod-Signature", param.signature)
                .header("X-Vod-App-Id", String.valueOf(appId))
                .header("X-Vod-Custom-Key", customKey == null ? "" : customKey)
                .header("X-Vod-File-Name", Uri.encode(file.getName()))
                .post(new FileProgressBody(file))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures end here; descMsg is the exception message and may be null.
                complete(PUBLISH_RESULT_UPLOAD_FAILED, e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    // On a non-2xx answer the retCode is the HTTP status itself (for example 500),
                    // not one of the PUBLISH_RESULT codes, and the body becomes descMsg.
                    if (!response.isSuccessful()) {
                        complete(response.code(), body, null);
                        return;
                    }
                    // optString gives "" when mediaURL is absent, so a missing URL counts as a
                    // failure, with the body as the message.
                    String mediaUrl = new JSONObject(body).optString("mediaURL");
                    if (TextUtils.isEmpty(mediaUrl)) {
                        complete(PUBLISH_RESULT_UPLOAD_FAILED, body, null);
                    } else {
                        complete(PUBLISH_RESULT_OK, "", mediaUrl);
                    }
                } catch (IOException | JSONException e) {
                    complete(PUBLISH_RESULT_UPLOAD_FAILED, e.getMessage(), null);
                } finally {
                    // The response is closed on every path, including after its body has been
                    // read.
                    response.close();
                }
            }
        });
        // OK only means the call was queued; the outcome arrives later through the listener.
        return PUBLISH_RESULT_OK;
    }

    private void complete(int retCode, String descMsg, String mediaUrl) {
        final TXUGCPublishTypeDef.TXMediaPublishResult result = new TXUGCPublishTypeDef.TXMediaPublishResult();
        result.retCode = retCode;
        result.descMsg = descMsg;
        result.mediaURL = mediaUrl;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMediaPublishComplete(result);
                }
            }
        });
    }

    private void progress(final long uploadBytes, final long totalBytes) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMediaPublishProgress(uploadBytes, totalBytes);
                }
            }
        });
    }

    /**
     * The file as the request body, reporting progress every PROGRESS_STEP bytes and at the end.
     */
    private class FileProgressBody extends RequestBody {
        private final File file;

        FileProgressBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            long lastReported = 0;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.getBuffer(), PROGRESS_STEP)) != -1) {
                    sink.emit();
                    written += read;
                    // The last chunk is always reported because written then equals total. An
                    // empty file never enters the loop, so it gets no progress call at all.
                    if (written - lastReported >= PROGRESS_STEP || written == total) {
                        lastReported = written;
                        progress(written, total);
                    }
                }
            }
        }
    }
}
