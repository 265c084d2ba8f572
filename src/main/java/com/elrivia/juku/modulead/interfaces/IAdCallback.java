/*
 * Callbacks for an ad's lifecycle events, most receiving the ad's view.
 */
package com.elrivia.juku.modulead.interfaces;

import android.view.View;

public interface IAdCallback {

    void onClick(View view);

    void onClose(View view);

    void onError();

    void onShow(View view);

    void onLoad(View view);
}
