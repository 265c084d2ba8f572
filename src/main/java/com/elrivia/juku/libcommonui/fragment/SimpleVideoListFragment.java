/*
 * Video list on a six-span grid whose DramaInfo rows are drawn by PortraitVideoItemBinders;
 * loading and paging come from MultiTypeRecycleViewFragment and the subclass's getData.
 */
package com.elrivia.juku.libcommonui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.databinding.FragmentRecycleViewBinding;

public abstract class SimpleVideoListFragment extends MultiTypeRecycleViewFragment {
    @Override
    protected void setLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span 2 gives three items per row when half screen is forced or the screen is not
                // flat; span 1 gives six per row.
                return isForceHalfScreen || !AppConfig.getInstance().isScreenFlat(getContext()) ? 2 : 1;
            }
        });
        viewBinding.rv.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void registerToBinder() {
        // The same isForceHalfScreen flag goes to the binder, so item sizing matches the span
        // chosen above.
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(getContext(), isForceHalfScreen));
    }

}
