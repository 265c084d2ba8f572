package com.elrivia.juku.libcommonfunc.interfaces;

import android.graphics.Bitmap;

/**
 * Receives the frame taken by {@link IPlayerControl#getSnapShot(ISnapshot)}.
 */
public interface ISnapshot {

    void onSnapshot(Bitmap bitmap);
}
