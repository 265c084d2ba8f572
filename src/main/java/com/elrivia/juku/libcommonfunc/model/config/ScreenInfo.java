/*
 * Mutable holder for screen width, height and the fold state of a Jetpack WindowManager folding
 * feature.
 */
package com.elrivia.juku.libcommonfunc.model.config;

import androidx.window.layout.FoldingFeature;

public class ScreenInfo {
    /**
     * Both sizes read 0 until set.
     */
    private float screenWidth = 0.0f;
    private float screenHeight = 0.0f;
    /**
     * Starts at HALF_OPENED, so the getter returns a state even before any fold update.
     */
    private FoldingFeature.State foldingState = FoldingFeature.State.HALF_OPENED;

    public FoldingFeature.State getFoldingState() {
        return foldingState;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public void setFoldingState(FoldingFeature.State foldingState) {
        this.foldingState = foldingState;
    }

    public void setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }
}
