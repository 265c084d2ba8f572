// Stand-in for uCrop (io.github.lucksiege:ucrop is not served): no crop screen; start() crops the centre to the aspect ratio and returns the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /**
     * dataSource lists further images of a multi-crop; only source is cropped here.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /**
     * Loads the source (through the image engine when one is set), crops it and answers
     * fragment.onActivityResult(requestCode, ...) on the main thread: RESULT_OK with the output
     * Uri, or RESULT_ERROR with the Throwable under EXTRA_ERROR.
     */
    public void start(final Context context, final Fragment fragment, final int requestCode) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Without setMaxBitmapSize the limit here is a fixed 2048; uCrop instead works out its
        // default from the device's screen size.
        final int max = options.maxBitmapSize > 0 ? options.maxBitmapSize : 2048;
        if (imageEngine != null) {
            imageEngine.loadImage(context, source, max, max, new UCropImageEngine.OnCallbackListener<Bitmap>() {
                private boolean called;

                @Override
                public void onCall(final Bitmap bitmap) {
                    // Only the first answer counts (an engine may answer again when its load is cleared).
                    if (called) {
                        return;
                    }
                    called = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            finish(context, fragment, requestCode, main, bitmap);
                        }
                    }, "UCrop").start();
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap;
                    try {
                        bitmap = decode(context, max);
                    } catch (IOException e) {
                        deliverError(fragment, requestCode, main, e);
                        return;
                    }
                    finish(context, fragment, requestCode, main, bitmap);
                }
            }, "UCrop").start();
        }
    }

    private void finish(Context context, Fragment fragment, int requestCode, Handler main, Bitmap bitmap) {
        try {
            if (bitmap == null) {
                throw new IOException("cannot load " + source);
            }
            final Intent data = crop(context, bitmap);
            deliver(fragment, requestCode, Activity.RESULT_OK, data, main);
        } catch (Exception e) {
            deliverError(fragment, requestCode, main, e);
        }
    }

    private Bitmap decode(Context context, int max) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open(context);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= max) {
            decode.inSampleSize *= 2;
        }
        in = open(context);
        try {
            return BitmapFactory.decodeStream(in, null, decode);
        } finally {
            in.close();
        }
    }

    private InputStream open(Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("cannot open " + source);
        }
        return in;
    }

    private Intent crop(Context context, Bitmap bitmap) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            float ratio = options.aspectRatioX / options.aspectRatioY;
            if ((float) width / height > ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        // Here maxBitmapSize also caps the saved image. In uCrop it limits only the decoded
        // bitmap, and the output size is set separately by withMaxResultSize.
        if (options.maxBitmapSize > 0 && Math.max(width, height) > options.maxBitmapSize) {
            float scale = (float) options.maxBitmapSize / Math.max(width, height);
            width = Math.round(width * scale);
            height = Math.round(height * scale);
            cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
        }

        Uri output = destination;
        if (options.cropOutputPathDir != null) {
            File dir = new File(options.cropOutputPathDir);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            output = Uri.fromFile(new File(dir, destination.getLastPathSegment()));
        }
        OutputStream out = context.getContentResolver().openOutputStream(output);
        if (out == null) {
            throw new IOException("cannot write " + output);
        }
        try {
            cropped.compress(options.compressFormat, options.compressQuality, out);
        } finally {
            out.close();
        }

        Intent data = new Intent();
        data.putExtra(MediaStore.EXTRA_OUTPUT, output);
        data.putExtra(EXTRA_OUTPUT_URI, output);
        data.putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height);
        data.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width);
        data.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height);
        return data;
    }

    private void deliverError(Fragment fragment, int requestCode, Handler main, Throwable error) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ERROR, error);
        deliver(fragment, requestCode, RESULT_ERROR, data, main);
    }

    @SuppressWarnings("deprecation")
    private static void deliver(final Fragment fragment, final int requestCode, final int resultCode, final Intent data,
                         Handler main) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The result goes straight to the fragment rather than coming back as an activity
                // result, so the hosting activity's onActivityResult never sees it. In uCrop the
                // result arrives through startActivityForResult.
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    public static class Options {
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private int compressQuality = 90;
        private String cropOutputPathDir;
        private int maxBitmapSize;
        private float aspectRatioX;
        private float aspectRatioY;

        public void setCropOutputPathDir(String dir) {
            cropOutputPathDir = dir;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            compressFormat = format;
        }

        public void setCompressionQuality(int quality) {
            compressQuality = quality;
        }

        /**
         * There is no crop screen here, so its controls and gestures are not shown.
         */
        public void setHideBottomControls(boolean hide) {
        }

        /**
         * Ignored here because there is no frame for the user to drag. In uCrop, enabling this
         * lets the crop frame be resized to any shape.
         */
        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        public void setMaxBitmapSize(int size) {
            maxBitmapSize = size;
        }

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }
    }
}
