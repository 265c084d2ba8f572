// Stand-in for the Luban image compressor (top.zibin:Luban 1.1.8 is not served): decodes with inSampleSize and writes a JPEG to the cache dir.
package top.zibin.luban;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private static final String CACHE_DIR = "luban_disk_cache";
    /** Sources are scaled down by powers of two until the longer side is below this. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private OnRenameListener renameListener;
        private CompressionPredicate predicate;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(List<Uri> list) {
            sources.addAll(list);
            return this;
        }

        /**
         * Sources of at most this many KB are returned as they are.
         */
        public Builder ignoreBy(int size) {
            ignoreKb = size;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder filter(CompressionPredicate compressionPredicate) {
            predicate = compressionPredicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        /**
         * Compresses the sources one after another on a worker thread; for each one the listener
         * gets onStart, then onSuccess or onError, on the main thread.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final List<Uri> work = new ArrayList<>(sources);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final Uri uri : work) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (compressListener != null) {
                                    compressListener.onStart();
                                }
                            }
                        });
                        try {
                            final File result = compress(uri);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (compressListener != null) {
                                        compressListener.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final Throwable e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (compressListener != null) {
                                        compressListener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                }
            }, "Luban").start();
        }

        private File compress(Uri uri) throws IOException {
            boolean isFile = uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
            String path = isFile ? uri.getPath() : uri.toString();
            File dir = new File(context.getCacheDir(), CACHE_DIR);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = renameListener == null ? null : renameListener.rename(path);
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + ".jpg";
            }
            File target = new File(dir, name);

            long length = isFile ? new File(path).length() : contentLength(uri);
            boolean wanted = predicate == null || predicate.apply(path);
            if (!wanted || (length >= 0 && length <= ignoreKb * 1024L)) {
                if (isFile) {
                    return new File(path);
                }
                copy(uri, target);
                return target;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = open(uri, isFile);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            // The sample size is halved until the longer side is at most 1280. Luban instead picks
            // its sample size from its own rules on side length and aspect ratio.
            while (longSide / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = open(uri, isFile);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                // The output is always JPEG at quality 60 and is not turned to its EXIF
                // orientation. Luban rotates JPEG sources to that orientation before saving.
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }

        private InputStream open(Uri uri, boolean isFile) throws IOException {
            if (isFile) {
                return new FileInputStream(uri.getPath());
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }

        /**
         * The size of a content Uri in bytes, or -1 when the provider does not know it.
         */
        private long contentLength(Uri uri) {
            try {
                AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (fd == null) {
                    return -1;
                }
                try {
                    return fd.getLength();
                } finally {
                    fd.close();
                }
            } catch (Exception e) {
                return -1;
            }
        }

        private void copy(Uri uri, File target) throws IOException {
            InputStream in = open(uri, false);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
        }
    }
}
