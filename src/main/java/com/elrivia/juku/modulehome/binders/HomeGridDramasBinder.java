/*
 * Supplies a RecycleViewBinder with a grid layout and a HomeGridDramaItemAdapter, using a column
 * count chosen by screen type. It uses flatRowItemSize columns (5 unless given) when AppConfig
 * reports a flat screen, and 3 otherwise. The same span count goes to both the adapter and the
 * GridLayoutManager, so item sizing matches the grid.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.binders.RecycleViewBinder;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.adapters.HomeGridDramaItemAdapter;

public class HomeGridDramasBinder extends RecycleViewBinder {
    private int flatRowItemSize;

    public HomeGridDramasBinder(Context context) {
        this(context, 5);
    }

    public HomeGridDramasBinder(Context context, int flatRowItemSize) {
        super(context);
        this.flatRowItemSize = flatRowItemSize;
    }

    @Override
    protected BaseRecycleViewAdapter getNewAdapter(Context context) {
        return new HomeGridDramaItemAdapter(context, this.getSpanCount(), this.getHorizontalPadding(), UiUtils.getItemMargin(context, false));
    }

    @Override
    protected LinearLayoutManager getNewLinearLayoutManager() {
        // A GridLayoutManager is a LinearLayoutManager subclass, so it fits the base binder's
        // return type.
        return new GridLayoutManager(this.getContext(), this.getSpanCount());
    }


    /**
     * Re-evaluated on every call, so the adapter and the layout manager each read the screen state
     * at the moment they are created.
     */
    private int getSpanCount() {
        return AppConfig.getInstance().isScreenFlat(getContext()) ? this.flatRowItemSize : 3;
    }
}
