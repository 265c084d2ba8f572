package com.elrivia.juku.libcommonfunc.interfaces;

/**
 * Called when a toast goes away.
 */
public interface IToastCallback {

    void onCancle();
}
