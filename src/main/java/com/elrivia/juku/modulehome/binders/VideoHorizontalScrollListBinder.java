/*
 * A horizontal scroll list from the shared base binder that fills its rows with a
 * HorizontalScrollVideoItemAdapter. All other behavior, including padding, comes from
 * HorizontalScrollListBinder.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;

import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.adapter.HorizontalScrollVideoItemAdapter;
import com.elrivia.juku.libcommonui.binders.HorizontalScrollListBinder;

public class VideoHorizontalScrollListBinder extends HorizontalScrollListBinder {

    public VideoHorizontalScrollListBinder(Context context) {
        super(context);
    }

    @Override
    protected BaseRecycleViewAdapter getNewAdapter(Context context) {
        return new HorizontalScrollVideoItemAdapter(context);
    }
}
