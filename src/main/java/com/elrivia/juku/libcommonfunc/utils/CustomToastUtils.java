/*
 * Shows short toast-like windows through EasyWindow, attached to the given Activity with the
 * layout's text view filled in. There are three variants: a 1-second centred toast with an
 * optional cancel callback, a 2-second centred toast, and a drama variant with a caller-chosen
 * duration, a second text and a top position. Each variant first calls cancelAll, so a new toast
 * removes every EasyWindow already showing, not just earlier toasts.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.app.Activity;
import android.view.Gravity;

import com.hjq.window.EasyWindow;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;

public final class CustomToastUtils {

    /**
     * The callback runs from onWindowCancel, so it fires when this window is cancelled, including
     * when a later toast's cancelAll removes it early; a null callback is skipped.
     */
    public static void showShortToast(Activity ctx, String text, IToastCallback callback){
        cancelAll();
        EasyWindow.with(ctx)
                .setContentView(R.layout.custom_toast)
                .setDuration(1000)
                .setAnimStyle(android.R.style.Animation_Toast)
                .setText(R.id.tv_content,text)
                .setGravity(Gravity.CENTER)
                .setOnWindowLifecycle(new EasyWindow.OnWindowLifecycle() {
                    @Override
                    public void onWindowCancel(EasyWindow<?> easyWindow) {
                        if(callback != null){
                            callback.onCancle();
                        }
                    }
                })
                .show();
    }

    public static void showLongToast(Activity ctx, String text){
        cancelAll();
        EasyWindow.with(ctx)
                .setContentView(R.layout.custom_toast)
                .setDuration(2000)
                .setAnimStyle(android.R.style.Animation_Toast)
                .setText(R.id.tv_content,text)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * The color string is set as the text of tv_content_color, with null shown as ""; yOffset
     * moves the window down from the top edge.
     */
    public static void showToastForDrama(Activity ctx, String text, String color, int duration, int yOffset){
        cancelAll();
        EasyWindow.with(ctx)
                .setContentView(R.layout.custom_toast_for_drama)
                .setDuration(duration)
                .setAnimStyle(android.R.style.Animation_Toast)
                .setText(R.id.tv_content,text)
                .setText(R.id.tv_content_color,color == null ? "" : color)
                .setGravity(Gravity.TOP | Gravity.CENTER)
                .setYOffset(yOffset)
                .show();
    }

    /**
     * Cancels every EasyWindow, including windows not opened by this class.
     */
    public static void cancelAll(){
        EasyWindow.cancelAll();
    }

}
