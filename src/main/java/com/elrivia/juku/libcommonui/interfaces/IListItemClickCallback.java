/*
 * Row click callback that gets the item, its position and the adapter to redraw it.
 */
package com.elrivia.juku.libcommonui.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface IListItemClickCallback {
    void onClick(Object data, int position, RecyclerView.Adapter adapter);
}
