package com.elrivia.juku.libcommonfunc.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Draws the view, as it is laid out in the given (dialog) window, into a new bitmap on a white
     * background, so transparent corners do not turn black in the saved image.
     */
    public static Bitmap getBitmapFromView(Window window, View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
