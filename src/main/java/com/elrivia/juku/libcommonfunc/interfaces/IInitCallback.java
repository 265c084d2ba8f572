package com.elrivia.juku.libcommonfunc.interfaces;

/**
 * Result of an SDK initialisation.
 */
public interface IInitCallback {

    void onSuccess();

    void onFail(String msg);
}
