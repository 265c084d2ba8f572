/*
 * Callback the navigation bars invoke with the item that was tapped or selected through code.
 */
package com.elrivia.juku.android.ui.views.nav;

public interface NavClickListener {
    void onNavClick(NavigationItemView navItemView);
}
