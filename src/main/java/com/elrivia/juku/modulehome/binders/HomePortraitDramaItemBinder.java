/*
 * Portrait video item binder for the home page that keeps the base class constructors but fixes
 * the row size according to screen type.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;

public class HomePortraitDramaItemBinder extends PortraitVideoItemBinders {

    public HomePortraitDramaItemBinder(Context context) {
        super(context);
    }

    public HomePortraitDramaItemBinder(Context context, boolean hasTitle) {
        super(context, hasTitle);
    }

    public HomePortraitDramaItemBinder(Context context, int rowItemSize) {
        super(context, rowItemSize);
    }

    public HomePortraitDramaItemBinder(Context context, int rowItemSize, boolean hasTitle) {
        super(context, rowItemSize, hasTitle);
    }

    /**
     * Returns 5 on a flat screen according to AppConfig and 3 otherwise, whatever rowItemSize a
     * constructor received.
     */
    @Override
    public int getRowItemSize() {
        return AppConfig.getInstance().isScreenFlat(this.context) ? 5 : 3;
    }
}
