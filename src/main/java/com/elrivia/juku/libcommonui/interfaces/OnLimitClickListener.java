/*
 * Click callback that OnLimitClickImp calls only for the clicks it lets through.
 */
package com.elrivia.juku.libcommonui.interfaces;

import android.view.View;

public interface OnLimitClickListener {
    void onClick(View v);
}
