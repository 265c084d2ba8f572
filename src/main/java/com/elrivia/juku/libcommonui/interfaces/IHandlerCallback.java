/*
 * Callback that receives an android.os.Message, in the shape of Handler's handleMessage.
 */
package com.elrivia.juku.libcommonui.interfaces;

import android.os.Message;

public interface IHandlerCallback {
    void handleMessage(Message msg);
}
