/*
 * Extends the ad callbacks with pause and resume events for video ads.
 */
package com.elrivia.juku.modulead.interfaces;

import android.view.View;

public interface IAdVideoCallback extends IAdCallback {

    void onVideoAdPaused(View view);

    void onVideoAdContinuePlay(View view);
}
