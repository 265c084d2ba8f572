/*
 * Callback run when a navigation item's animation ends.
 */
package com.elrivia.juku.android.ui.views.nav;

public interface NavAnimListener {
    void onAnimEnd();
}
