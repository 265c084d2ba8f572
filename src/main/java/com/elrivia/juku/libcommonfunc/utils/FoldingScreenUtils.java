/*
 * Decides whether a screen counts as a folding screen by testing if width/height exceeds 0.75, and
 * in that case scales smallestScreenWidthDp by 0.52. Resources chosen by smallest-width qualifiers
 * then resolve as for a narrower screen. attachBaseContext applies this when a context is created:
 * from Android N up it returns a new configuration context, before N it updates the existing
 * resources in place. onConfigurationChanged applies the same scaling to each new configuration,
 * and the isFoldingScreen overloads run the same ratio test on display metrics, raw sizes or
 * configuration dp.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class FoldingScreenUtils {

    /**
     * A portrait phone of 1080x2340 has a ratio of about 0.46 and does not qualify, while
     * 1800x2000 (0.9) does; any landscape phone, such as 2340x1080 (about 2.17), qualifies as
     * well.
     */
    public static final float MAX_WIDTH_HEIGHT = 0.75f; //当屏幕大于该宽高比时，认为是折叠屏

    public static final String TAG = "FoldingScreen";

    public static Context attachBaseContext(Context ctx){
        boolean isFold = isFoldingScreen(ctx);
        if(!isFold){
            return ctx;
        }

        Resources resources = ctx.getResources();
        Configuration origin = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int currentSmallestWidth = origin.smallestScreenWidthDp;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx = updateResources(ctx, currentSmallestWidth);
            return ctx;
        }

        // For example, 600 dp becomes (int)(600*0.52) = 312 dp, with the fraction truncated.
        origin.smallestScreenWidthDp = (int)(currentSmallestWidth*0.52);
        resources.updateConfiguration(origin, displayMetrics);
        return ctx;
    }

    /**
     * 按比例缩小最小屏幕宽度，返回使用新配置的上下文
     */
    private static Context updateResources(Context context, int currentSmallestWidth) {
        // The configuration is copied so the context's own configuration stays unchanged, and only
        // the returned context sees the smaller width.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.smallestScreenWidthDp = (int)(currentSmallestWidth*0.52);
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public static boolean isFoldingScreen(Context context) {
        return isFoldingScreen(context, false);
    }

    public static boolean isFoldingScreen(Context ctx, boolean isNowPortrait){
        DisplayMetrics currentMetrics = ctx.getResources().getDisplayMetrics();

        // With isNowPortrait true, width and height are swapped, so the test is on the current
        // height/width.
        int width = isNowPortrait ? currentMetrics.heightPixels : currentMetrics.widthPixels;
        int height = isNowPortrait ? currentMetrics.widthPixels : currentMetrics.heightPixels;
        float ratio = width * 1.0f / (height*1.0f);
        return ratio - MAX_WIDTH_HEIGHT > 0.0f;
    }

    public static boolean isFoldingScreen(float width, float height){
        // Float division doesn't throw on zero: a positive width over 0 gives Infinity (true), and
        // 0/0 gives NaN (false).
        float ratio = width / height;
        return ratio - MAX_WIDTH_HEIGHT > 0.0f;
    }

    public static boolean isFoldingScreen(Configuration configuration){
        float ratio = configuration.screenWidthDp * 1.0f / (configuration.screenHeightDp * 1.0f);
        return ratio - MAX_WIDTH_HEIGHT > 0.0f;
    }

    public static void onConfigurationChanged(Context ctx, Configuration newConfig) {
        try {
            // The test reads the context's current display metrics, not newConfig; any exception
            // is caught and only printed.
            if (isFoldingScreen(ctx)) {
                newConfig.smallestScreenWidthDp = (int)(newConfig.smallestScreenWidthDp*0.52);
                ctx.getResources().updateConfiguration(newConfig, ctx.getResources().getDisplayMetrics());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
