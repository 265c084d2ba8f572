/*
 * Decides whether an image request for a context may go ahead. It refuses when the context is, or
 * directly wraps, an Activity that is finishing or destroyed, and allows everything else.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 验证是否是合法的请求
     *
     * @param context 图片请求的上下文
     * @return false代表图片请求不合法，应该取消所有加载
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);

        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    /**
     * @return true代表activity已经销毁
     */
    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
