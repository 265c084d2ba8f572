/*
 * A horizontal scroll list of theater filter options with no horizontal padding. The adapter's
 * item clicks are passed on unchanged to the callback given at construction, and selection changes
 * reported through onSelect are ignored.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.binders.HorizontalScrollListBinder;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulehome.adapters.TheaterFilterHorizontalAdapter;

public class TheaterFilterItemBinder extends HorizontalScrollListBinder {
    private IListItemClickCallback callback;
    public TheaterFilterItemBinder(Context context, IListItemClickCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected BaseRecycleViewAdapter getNewAdapter(Context context) {
        // A new adapter is made with an anonymous ICallback that refers to this binder's callback
        // field.
        return new TheaterFilterHorizontalAdapter(context, new TheaterFilterHorizontalAdapter.ICallback() {
            @Override
            public void onSelect(int selectPosition) {

            }

            @Override
            public void onClick(Object data, int position, RecyclerView.Adapter adapter) {
                // With a null callback, clicks are dropped without error.
                if(callback != null){
                    callback.onClick(data, position, adapter);
                }
            }
        });
    }

    @Override
    protected int getHorizontalPadding() {
        // Returning 0 means the base binder adds no horizontal padding around this list.
        return 0;
    }
}
