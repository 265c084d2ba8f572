/*
 * Gives binding-based activities a SafeHandler, created with this activity right after
 * super.onCreate, so subclasses can use safeHandler from onCreate onward. On destroy,
 * removeCallbacksAndMessages(null) drops every pending message and runnable before the base
 * teardown runs.
 */
package com.elrivia.juku.libcommonui.activities;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.interfaces.IHandlerCallback;
import com.elrivia.juku.libcommonui.widget.SafeHandler;

public abstract class HandlerActivity<T extends ViewBinding> extends BaseViewBindingActivity<T> implements IHandlerCallback {

    protected SafeHandler safeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeHandler = new SafeHandler(this);
    }

    @Override
    protected void onDestroy() {
        if (safeHandler != null) {
            safeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
