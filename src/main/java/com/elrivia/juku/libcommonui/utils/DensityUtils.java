/*
 * Thin forwarding layer that keeps the UI module's dp and screen-size helpers, passing context and
 * arguments through unchanged to the common function module's DensityUtils.
 */
package com.elrivia.juku.libcommonui.utils;

import android.content.Context;

/**
 * Same API as {@link com.elrivia.juku.libcommonfunc.utils.DensityUtils}, to which it delegates.
 */
public class DensityUtils {

    /**
     * The result is whatever the delegate returns; no rounding or caching happens in this class.
     */
    public static int dp2px(Context context, float dp) {
        return com.elrivia.juku.libcommonfunc.utils.DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return com.elrivia.juku.libcommonfunc.utils.DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.elrivia.juku.libcommonfunc.utils.DensityUtils.getScreenHeight(context);
    }
}
