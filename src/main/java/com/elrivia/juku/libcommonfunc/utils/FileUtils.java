package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App file locations.
 */
public class FileUtils {

    /**
     * Folder for downloaded APKs, ending with a separator so a file name can be appended.
     */
    public static String getApkRoot(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
    }
}
