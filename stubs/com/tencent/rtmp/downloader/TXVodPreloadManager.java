// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.rtmp.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.tencent.liteav.base.ContextUtils;

/**
 * Preload tasks fetch nothing: each task gets an id and reports onComplete on the main thread,
 * unless it is stopped first.
 */
public class TXVodPreloadManager {
    private static TXVodPreloadManager instance;

    private final Handler               handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> tasks   = new SparseArray<>();
    private int                         nextTaskId;

    private TXVodPreloadManager() {
    }

    public static synchronized TXVodPreloadManager getInstance(Context context) {
        if (instance == null) {
            ContextUtils.initApplicationContext(context.getApplicationContext());
            instance = new TXVodPreloadManager();
        }
        return instance;
    }

    /**
     * preloadSizeMB and preferredResolution only shape a download, and none is made.
     */
    public int startPreload(final String url, float preloadSizeMB, long preferredResolution,
                            final ITXVodPreloadListener listener) {
        final int taskId = ++nextTaskId;
        Runnable complete = new Runnable() {
            @Override
            public void run() {
                tasks.remove(taskId);
                listener.onComplete(taskId, url);
            }
        };
        tasks.put(taskId, complete);
        handler.post(complete);
        return taskId;
    }

    public void stopPreload(int taskId) {
        Runnable complete = tasks.get(taskId);
        if (complete != null) {
            handler.removeCallbacks(complete);
            tasks.remove(taskId);
        }
    }
}
