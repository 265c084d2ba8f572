/*
 * Screen-adaptation and text-display helpers. setDensity rewrites an activity's DisplayMetrics so
 * that the screen width maps to 390 dp. adjustFontScale and setDefaultDisplay push the font scale
 * and display density back to fixed values through Resources.updateConfiguration, and
 * getDefaultDisplayDensity reads the framework's initial display density by reflection.
 * setLimitLineText measures text with a StaticLayout and, when it overflows, swaps the TextView
 * between truncated and full spanned text on each tap, using the view's selected flag as the
 * collapsed state.
 */
package com.elrivia.juku.libcommonui.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;

import java.lang.reflect.Method;

public class DisplayUtil {
    public static final String doubleSpace = "\t\t";
    /**
     * Captured from the application metrics by setDensity before the activity metrics are
     * overwritten.
     */
    private static float appDensity;//屏幕displayMetrics.density
    private static float appScaleDensity;//屏幕displayMetrics.scaledDensity

    // 屏幕为390dp
    private static final float WIDTH = 390;

    /**
     * 根据屏幕宽度，计算得到density，从而实现屏幕适配
     */
    public static void setDensity(@NonNull final Application application, Activity activity) {
        //获取application的DisplayMetrics
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        //获取屏幕density，scaledDensity
        appDensity = appDisplayMetrics.density;
        appScaleDensity = appDisplayMetrics.scaledDensity;

        // 屏幕为390dp
        float targetDensity = appDisplayMetrics.widthPixels / WIDTH;

        //设置density
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        // Fixed to 1 whatever the target density is, so sp sizes resolved through these metrics
        // use a factor of 1.
        activityDisplayMetrics.scaledDensity = 1;
        // densityDpi follows the 160-dpi baseline, so a target density of 3.0 gives 480.
        activityDisplayMetrics.densityDpi = (int) (targetDensity * 160);
    }

    /**
     * 恢复字体大小
     */
    public static void adjustFontScale(Activity activity, Configuration configuration) {
        // Forcing fontScale to 1 stops the system font-size setting from enlarging text; the
        // caller's Configuration object is changed in place.
        configuration.fontScale = 1;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics overwrites the activity's metrics object with the default display's values,
        // so it must run before scaledDensity is derived from density on the next line.
        wm.getDefaultDisplay().getMetrics(metrics);
        // With fontScale 1, scaledDensity equals density, so sp and dp come out the same size.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        activity.getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * 获取Framework内置的dpi
     */
    public static int getDefaultDisplayDensity() {
        try {
            // WindowManagerGlobal is not public API, so the window manager service is reached by
            // reflection; invoke gets the Class as receiver because getWindowManagerService is
            // static.
            Class clazz = Class.forName("android.view.WindowManagerGlobal");
            Method getService = clazz.getMethod("getWindowManagerService");
            getService.setAccessible(true);
            Object winService = getService.invoke(clazz);
            Method getDpi = winService.getClass().getMethod("getInitialDisplayDensity", int.class);
            getDpi.setAccessible(true);
            // 0 is passed as the display id, which is the default display.
            int density = (Integer) getDpi.invoke(winService, 0);
            return density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure, such as a missing class or method, is printed and the fixed
        // value 500 is returned instead.
        return 500;
    }

    /**
     * 配置默认的DisplayMetrics
     */
    public static void setDefaultDisplay(Context context) {
        boolean fontScale = false;
        // DENSITY_DEVICE_STABLE exists only from API 24, so older versions leave the configuration
        // untouched.
        if (Build.VERSION.SDK_INT > 23) {
            fontScale = true;
        }
        if (fontScale) {
            final Resources res = context.getResources();
            final Configuration config = res.getConfiguration();
            DisplayMetrics defaultMetrics = res.getDisplayMetrics();
            // The configuration is rewritten only when the current dpi differs from the device's
            // stable density, which undoes a display-size change made in system settings.
            if (defaultMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }

        }
    }

    /**
     * 视频简介(最多展示lineNum行，超过时显示展开/收起)
     */
    public static void setLimitLineText(TextView tv, String content, int lineNum, OnTextClickListener onTextClickListener) {
        SpannableStringBuilder delSpan = new SpannableStringBuilder();
        SpannableStringBuilder addSpan = new SpannableStringBuilder();
        TextPaint tp = tv.getPaint();
        // The wrap width is the screen width minus 40 dp, not the TextView's own width, so the
        // measured line count matches the view only when it spans that width.
        int lineWidth = tv.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(tv.getContext(), 40);
        StaticLayout staticLayout = new StaticLayout(content, tp, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);

        // A line count equal to lineNum counts as fitting and takes the plain-text branch.
        if (staticLayout.getLineCount() > lineNum) {
            addSpan.append(content).append(" ").append("收起");

            // The same span instance is attached to both the expanded and the collapsed text, so a
            // tap on either label runs the same toggle.
            ClickableSpan clickable = new ClickableSpan() {
                // Selected means the collapsed text is showing. A tap on a selected view shows the
                // full text and clears the flag; otherwise it shows the truncated text and sets
                // the flag.
                public void onClick(View v) {
                    // Is closed
                    if (v.isSelected()) {
                        tv.setText(addSpan);
                        tv.setSelected(false);
                    } else {
                        tv.setText(delSpan);
                        tv.setSelected(true);
                    }
                    if (onTextClickListener != null) {
                        // The second argument is the selected flag after the toggle, so it is true
                        // when the collapsed text now shows; init is false for every tap.
                        onTextClickListener.onOpenClose(false, v.isSelected());
                    }
                    ViewClickHookAop.trackViewOnClick(v);
                }

                // Overriding without calling super drops ClickableSpan's default link colour and
                // underline, so the label is drawn only in text_gray_1.
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(tv.getContext().getResources().getColor(R.color.text_gray_1));
                }

            };
            // The last two characters are the label 收起, so only that label is clickable.
            addSpan.setSpan(clickable, addSpan.length() - 2, addSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //超过限制行数时，最后一行末尾显示为 ...，并去掉末尾换行
            int end = Math.max(0, staticLayout.getLineStart(lineNum) - "...".length() - 1);
            String text = content.substring(0, end);
            // A trailing newline would push the ellipsis onto its own line, so end shrinks until
            // the cut text no longer ends in one; an empty text ends the loop.
            while (text.endsWith("\n")) {
                end--;
                text = content.substring(0, end);
            }
            delSpan.append(text).append("...").append(" 展开");
            delSpan.setSpan(clickable, delSpan.length() - 2, delSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 默认隐藏状态
            tv.setText(delSpan);
            // The view starts collapsed, and the selected flag records that state for the click
            // handler.
            tv.setSelected(true);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the background that LinkMovementMethod paints on a
            // tapped span.
            tv.setHighlightColor(tv.getContext().getResources().getColor(android.R.color.transparent));
        } else {
            // 未超过限制行数
            tv.setText(new SpannableString(content));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(tv.getContext().getResources().getColor(android.R.color.transparent));
            if (onTextClickListener != null) {
                // The listener is called at setup only when the text fits; the overflow branch
                // reports nothing until the first tap.
                onTextClickListener.onOpenClose(true, true);
            }
        }
    }

    public interface OnTextClickListener {
        void onOpenClose(boolean init, boolean isOpen);
    }


}
