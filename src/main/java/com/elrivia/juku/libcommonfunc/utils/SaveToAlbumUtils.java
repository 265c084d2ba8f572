/*
 * Writes a bitmap into the device's shared image collection as a JPEG and returns where it went.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves images to the system album through MediaStore.
 */
public class SaveToAlbumUtils {

    /**
     * Inserts the bitmap as a JPEG into Pictures; returns the new item's uri, or null when the
     * insert or the write failed (the half-written item is then removed).
     */
    public static Uri saveBitmapToAlbum(Context context, Bitmap bitmap) {
        // The name comes from the current time in milliseconds, so two saves within the same
        // millisecond get the same display name.
        String name = "juku_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10; on earlier versions the resolver chooses the
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        OutputStream out = null;
        try {
            out = resolver.openOutputStream(uri);
            // A null stream or a failed compress removes the row inserted just above, so no empty
            // entry is left in the album.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                resolver.delete(uri, null, null);
                return null;
            }
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return null;
        } finally {
            // The stream is closed on every path, the successful one included.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
