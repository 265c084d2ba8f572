/*
 * Declares a two-outcome callback for the implementer to handle: refuse or agree.
 */
package com.elrivia.juku.android.ui.fragments;

public interface IProtocalCallback {

    void refuse();

    void agree();
}
