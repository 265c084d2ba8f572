/*
 * Supplies a HomePerformerAdapter to HorizontalScrollListBinder and keeps the latest adapter it
 * created. That lets remove() take one actor out of the shown list and report how many remain.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;

import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.binders.HorizontalScrollListBinder;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulehome.adapters.HomePerformerAdapter;

public class PerformerHorizontalScrollListBinder extends HorizontalScrollListBinder {

    private IListItemClickCallback callback;
    /**
     * Null until the base class asks for an adapter. After that it points only at the most recent
     * one.
     */
    private HomePerformerAdapter adapter;

    public PerformerHorizontalScrollListBinder(Context context, IListItemClickCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected BaseRecycleViewAdapter getNewAdapter(Context context) {
        // Each call overwrites the reference, so remove acts only on the newest adapter.
        adapter = new HomePerformerAdapter(context, callback);
        return adapter;
    }

    /**
     * Removes the actor from the adapter's data list, refreshes the whole list and returns what is
     * left; three actors minus one returns 2. Returns 0 when no adapter exists yet.
     */
    public int remove(ActorInfo actorInfo) {
        if (adapter != null) {
            adapter.getDatas().remove(actorInfo);
            adapter.notifyDataSetChanged();
            return adapter.getItemCount();
        }
        return 0;
    }
}
