// Stand-in for RxDownload4's top-level functions (com.github.ssseasonnn:RxDownload is not served): one HttpURLConnection download per subscription.
package zlc.season.rxdownload4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import zlc.season.rxdownload4.task.Task;

public final class RxDownloadKt {

    /** Progress is emitted at most this often, plus once at the end. */
    private static final long EMIT_INTERVAL_MS = 100;

    private RxDownloadKt() {
    }

    /**
     * Downloads the task's URL into file(task) when subscribed, emitting Progress as bytes arrive
     * and completing once the file is in place. The data is written to a ".download" file that is
     * renamed at the end; a failed or cancelled download leaves no file(task) behind.
     */
    public static Flowable<Progress> download(final Task task) {
        return Flowable.create(new FlowableOnSubscribe<Progress>() {
            @Override
            public void subscribe(FlowableEmitter<Progress> emitter) throws Exception {
                File target = file(task);
                File dir = target.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                File partial = new File(target.getPath() + ".download");
                // Unlike RxDownload4, which can split a download into concurrent range requests
                // and resume an interrupted file, this stub makes one plain request per
                // subscription. It always starts from byte zero and replaces any existing target.
                HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                try {
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        throw new IOException("HTTP " + code + " for " + task.getUrl());
                    }
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    long lastEmit = 0;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(partial);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            if (emitter.isCancelled()) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            done += read;
                            long now = System.currentTimeMillis();
                            if (now - lastEmit >= EMIT_INTERVAL_MS) {
                                lastEmit = now;
                                emitter.onNext(new Progress(done, total));
                            }
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    if (emitter.isCancelled()) {
                        partial.delete();
                        return;
                    }
                    if (total >= 0 && done != total) {
                        partial.delete();
                        throw new IOException("incomplete download: " + done + " of " + total + " bytes");
                    }
                    if (target.exists() && !target.delete()) {
                        throw new IOException("cannot replace " + target);
                    }
                    if (!partial.renameTo(target)) {
                        throw new IOException("cannot rename " + partial + " to " + target);
                    }
                    emitter.onNext(new Progress(done, total < 0 ? done : total));
                    emitter.onComplete();
                } finally {
                    connection.disconnect();
                }
            }
        }, BackpressureStrategy.LATEST);
    }

    public static File file(Task task) {
        return new File(task.getSavePath(), task.getSaveName());
    }
}
