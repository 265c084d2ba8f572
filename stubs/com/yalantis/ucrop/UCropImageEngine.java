// Stand-in for the uCrop image engine of io.github.lucksiege:ucrop (not served): how UCrop loads images.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    interface OnCallbackListener<T> {

        void onCall(T data);
    }

    void loadImage(Context context, String url, ImageView imageView);

    /**
     * Loads the image at no more than maxWidth x maxHeight and hands it to call (null on
     * failure).
     */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);
}
