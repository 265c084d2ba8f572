/*
 * Builds Glide requests through the generated GlideApp API, with a default gray placeholder and
 * automatic retries. Every public loadImage and loadRoundImage overload fills in defaults and
 * reaches the private getGlideRequest. That method configures a request, then recursively builds
 * the same request with a higher retry count and sets it as the error fallback, up to
 * MAX_RETRY_COUNT. The nested RecordRequest listener counts failures per model in the shared
 * static retryMap.
 */
package com.elrivia.juku.libcommonui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.android.GlideRequest;
import com.elrivia.juku.android.GlideRequests;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.R;

import java.util.HashMap;
import java.util.Map;

public final class ImageLoaderHelper {

    private static final String TAG = "ImageLoaderHelper";

    /**
     * 默认图标
     */
    private static final int DEFAULT_PLACEHOLDER = R.drawable.image_place_holder_gray_round_rect;

    /**
     * 缩略图显示尺寸为原始尺寸的0.5
     */
    private static final float THUMBNAIL_SIZE = 0.5f;

    /**
     * 图片原始尺寸倍数为0.8
     */
    private static final float MULTIPLE_SIZE = 0.8f;

    private static final boolean IS_SCALE_IMAGE = false;

    /**
     * 加载图片默认失败重试次数
     */
    private static final int MAX_RETRY_COUNT = 2;

    /**
     * Failure counts keyed by the load model, written by RecordRequest; the map is static, shared
     * by all requests and never cleared in this class.
     */
    private static Map<Object, Integer> retryMap = new HashMap<>();

    /**
     * 加载图片（默认：加载失败后，自动重试2次）
     *
     * @param context   上下文
     * @param imageURL  图片的网络路径
     * @param imageView 要显示的控件
     */
    public static void loadImage(Context context, String imageURL, ImageView imageView) {
        // Chains through the overloads down to the default placeholder, with no transformation and
        // no extra options.
        loadImage(context, imageURL, imageView, DEFAULT_PLACEHOLDER);
    }

    /**
     * 加载图片（默认：加载失败后，自动重试2次）
     *
     * @param context   上下文
     * @param url       图片的网络路径
     * @param imageView 要显示的控件
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeHolder) {
        loadImage(context, url, imageView, placeHolder, null);
    }

    /**
     * 加载图片（默认：加载失败后，自动重试2次）
     *
     * @param context        上下文
     * @param url            图片的网络路径
     * @param imageView      要显示的控件
     * @param transformation 图形转换
     */
    public static void loadImage(Context context, String url, ImageView imageView, Transformation<Bitmap>
            transformation) {

        // Goes straight to getGlideRequest, so retries and the default placeholder apply and the
        // image loads as a Drawable.
        getGlideRequest(context, url, DEFAULT_PLACEHOLDER, transformation, null)
                .into(imageView);
    }

    /**
     * 加载图片（默认：加载失败后，自动重试2次）
     *
     * @param context        上下文
     * @param imageURL       图片的网络路径
     * @param imageView      要显示的控件
     * @param placeHolder    默认图
     * @param transformation 图形转换
     */
    public static void loadImage(Context context, String imageURL, ImageView imageView, int placeHolder, Transformation<Bitmap>
            transformation) {
        getGlideRequest(context, imageURL, placeHolder, transformation, null)
                .into(imageView);
    }

    public static void loadImage(Context context, String imageURL, ImageView imageView, int placeHolder, Transformation<Bitmap>
            transformation, BaseRequestOptions<?> requestOptions) {
        getGlideRequest(context, imageURL, placeHolder, transformation, requestOptions)
                .into(imageView);
    }

    public static void loadRoundImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int roundSize) {
        // The corner radius is given in dp, converted to px and passed as request options rather
        // than as the transformation argument; roundSize 8 on a 3.0-density screen rounds the
        // corners by 24 px.
        getGlideRequest(context, url, DEFAULT_PLACEHOLDER, null, new RequestOptions().transform(new RoundedCorners(DensityUtils.dp2px(context, roundSize))))
                .into(imageView);
    }

    /**
     * 获取GlideRequest的封装（默认：加载失败后，自动重试2次）
     */
    public static GlideRequest getGlideRequest(@NonNull Context context, @NonNull String imageURL, boolean isBitmap) {
        // Returns the configured request without a target; nothing loads until into or submit is
        // called on it.
        return getGlideRequest(context, imageURL, DEFAULT_PLACEHOLDER, isBitmap, null, null);
    }

    /**
     * 获取GlideRequest的封装（默认：加载失败后，自动重试2次）
     */
    public static GlideRequest getGlideRequest(@NonNull Context context, @NonNull String imageURL,
                                               int placeHolder, @Nullable Transformation<Bitmap> transformation,
                                               @Nullable BaseRequestOptions<?> requestOptions) {
        // This overload always loads as a Drawable.
        boolean isBitmap = false;
        return getGlideRequest(context, imageURL, placeHolder, isBitmap, transformation, requestOptions);
    }

    /**
     * 获取GlideRequest的封装（默认：加载失败后，自动重试2次）
     *
     * @param context        上下文
     * @param imageURL       图片的网路路径
     * @param placeHolder    默认图
     * @param isBitmap       是否以Bitmap格式加载
     * @param transformation 图片转换（自适应长宽，或者其他转换）
     * @param requestOptions 额外的数据选项
     * @return GlideRequest
     */
    public static GlideRequest getGlideRequest(@NonNull Context context, @NonNull String imageURL,
                                               int placeHolder, boolean isBitmap,
                                               @Nullable Transformation<Bitmap> transformation,
                                               @Nullable BaseRequestOptions<?> requestOptions) {
        // The retry chain starts at count 0.
        return getGlideRequest(context, imageURL, placeHolder, isBitmap, transformation, requestOptions, 0);
    }

    /**
     * 获取GlideRequest的封装
     *
     * @param context        上下文
     * @param imageURL       图片的网路路径
     * @param placeHolder    默认图
     * @param isBitmap       是否以Bitmap格式加载
     * @param transformation 图片转换（自适应长宽，或者其他转换）
     * @param requestOptions 额外的数据选项
     * @return GlideRequest
     */
    private static GlideRequest getGlideRequest(@NonNull Context context, @NonNull String imageURL,
                                                int placeHolder, boolean isBitmap,
                                                @Nullable Transformation<Bitmap> transformation,
                                                @Nullable BaseRequestOptions<?> requestOptions, int currentRetryCount) {
        // GlideApp.with ties the request to the lifecycle of the given context.
        GlideRequests glideRequests = GlideApp.with(context);
        GlideRequest glideRequest;

        if (isBitmap) {
            // asBitmap must come before load so that the decoded resource type is Bitmap;
            // otherwise Glide's default Drawable type is used.
            glideRequest = glideRequests.asBitmap().load(imageURL);
        } else {
            glideRequest = glideRequests.load(imageURL);
        }

        // 0 means no placeholder: passing null clears it, so nothing is shown while the image
        // loads.
        if (placeHolder != 0) {
            glideRequest.placeholder(placeHolder);
        } else {
            glideRequest.placeholder(null);
        }

        if (transformation != null) {
            glideRequest.transform(transformation);
        }

        // The caller's extra options are applied last, after the placeholder and transformation.
        if (requestOptions != null) {
            glideRequest.apply(requestOptions);
        }

        // Each level builds its fallback before returning: count 0 gets a fallback at count 1,
        // which gets one at count 2, which has none, so a URL is tried at most three times. Every
        // level repeats the same placeholder, transformation and options.
        if (currentRetryCount < MAX_RETRY_COUNT) {
            GlideRequest error = getGlideRequest(context, imageURL, placeHolder, isBitmap,
                    transformation, requestOptions, currentRetryCount + 1);
            glideRequest.error(error);
        }

        return glideRequest;
    }

    private static class RecordRequest implements RequestListener {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            // The first failure for a model stores 1, and each later failure adds 1.
            if (retryMap.containsKey(model)) {
                retryMap.put(model, retryMap.get(model) + 1);
            } else {
                retryMap.put(model, 1);
            }
            Logger.d(TAG, "fail:" + model + "," + retryMap.get(model));

            // Returning true tells Glide the failure is handled, so it does not set the error
            // placeholder on the target.
            return true;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                                       boolean isFirstResource) {

            // false lets Glide set the resource on the target as usual.
            return false;
        }
    }

}
