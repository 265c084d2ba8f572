/*
 * Declares the calls a player layer makes on its hosting drama screen: lifecycle provider, side
 * panel, clear-screen mode, playback speed and toasts.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.view.View;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;

public interface ILayerBridgeForDrama {
    LifecycleProvider getLifecycleProvider();

    void showRightSide(Map<String, Object> params, boolean isUp);

    void setClearScreen(boolean clearScreen);

    void setSpeed(View view);
    void trackSpeed();
    float getSpeed();

    void showToast(String tips, String toastType);
}
