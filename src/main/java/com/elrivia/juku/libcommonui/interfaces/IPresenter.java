/*
 * Page loader contract: fetch page pageNum of size pageSize and deliver it to rxSubscriber.
 */
package com.elrivia.juku.libcommonui.interfaces;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;

public interface IPresenter {
    void getData(RxSubscriber<Object> rxSubscriber, int pageNum, int pageSize);
}
