package com.elrivia.juku.libcommonfunc.interfaces;

/**
 * A view that shows a loading state while a request runs.
 */
public interface IBaseView {

    void showLoading();

    void hideLoading();
}
