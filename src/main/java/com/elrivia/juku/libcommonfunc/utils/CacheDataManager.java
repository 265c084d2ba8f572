/*
 * Measures and deletes the contents of the app's internal cache directory and, when external
 * storage is mounted, the external cache directory. getTotalCacheSize walks both trees on the
 * calling thread and formats the byte total. clearAllCache does the deleting on an io-scheduler
 * thread and passes the count to the consumer on the main thread. Both cache directories
 * themselves are kept; only what is inside them goes.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Size and clearing of the app caches (cacheDir and, when mounted, externalCacheDir).
 */
public class CacheDataManager {

    /**
     * Total cache size, formatted like "0K", "12.50M".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is added only when the storage is mounted, so an unmounted card adds
        // nothing.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes the cache contents on an io thread, then passes the number of deleted files to
     * the consumer on the main thread.
     */
    public static void clearAllCache(final Context context, Consumer<Integer> consumer) {
        Observable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        int count = deleteContents(context.getCacheDir());
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            count += deleteContents(context.getExternalCacheDir());
                        }
                        return count;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Recursively empties dir and returns how many plain files it deleted; a null, missing or
     * unlistable dir gives 0.
     */
    private static int deleteContents(File dir) {
        int count = 0;
        if (dir == null || !dir.isDirectory()) {
            return count;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return count;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                count += deleteContents(file);
                // Each subdirectory is deleted only after its contents, because File.delete fails
                // on a non-empty directory. Directories do not add to the count.
                file.delete();
            } else if (file.delete()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums file lengths through the tree; a file returns its own length, and a null or missing
     * path returns 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Uses 1024 steps and two decimals: 500 bytes gives "0K", 1536 gives "1.50K", and 5242880
     * gives "5.00M". The default locale may print a comma as the decimal separator.
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return String.format(Locale.getDefault(), "%.2fK", kb);
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return String.format(Locale.getDefault(), "%.2fM", mb);
        }
        return String.format(Locale.getDefault(), "%.2fG", gb);
    }
}
