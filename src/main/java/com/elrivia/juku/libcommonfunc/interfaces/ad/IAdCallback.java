/*
 * Ad lifecycle callbacks: load, show, click and close pass the view; errors pass a message.
 */
package com.elrivia.juku.libcommonfunc.interfaces.ad;

import android.view.View;

public interface IAdCallback {

    void onShow(View view);

    void onLoad(View view);

    void onClick(View view);

    void onClose(View view, String source);

    void onError(String error);
}
