/*
 * Shows a drama's stills as a paged three-column grid, fetched a page at a time through
 * DramaNetApi.getDramaPlots and forwarded to the base class's subscriber. The orientation argument
 * picks the empty state: value 0 inserts a full-width NoData row into the list, and any other
 * value falls back to the base class's empty view.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.binders.NoDataItemBinder;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.moduledrama.binders.DramaPhotoItemBinder;
import com.elrivia.juku.moduledrama.model.DramaPlot;
import com.elrivia.juku.moduledrama.net.DramaNetApi;

import java.util.List;

public class DramaPhotoFragment extends MultiTypeRecycleViewFragment {
    private String dramaId;
    private int landscape;
    private NoData noData;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dramaId = getArguments().getString("key_drama_id");
        // Defaults to 0 when the argument is absent, which selects the inline NoData empty state.
        landscape = getArguments().getInt("key_orientation", 0);
    }

    @Override
    protected void setLayoutManager() {
        // The cast requires the RecyclerView's parent to supply margin layout params; start and
        // end margins are set to 14dp and 8dp.
        ViewGroup.MarginLayoutParams layoutParams =  (ViewGroup.MarginLayoutParams)viewBinding.rv.getLayoutParams();
        layoutParams.setMarginStart(DensityUtils.dp2px(getContext(), 14f));
        layoutParams.setMarginEnd(DensityUtils.dp2px(getContext(), 8f));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A DramaPlot takes one of three spans, so three stills fit per row, and any other
                // row, such as NoData, spans all three.
                if (items.get(position) instanceof DramaPlot) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        viewBinding.rv.setLayoutManager(layoutManager);
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageSize, int page) {
        // Only onNext is overridden; each page's list is passed unchanged to the base subscriber.
        DramaNetApi.getInstance().getDramaPlots(lifecycleProvider, pageSize, page, dramaId, new RxSubscriber<List<DramaPlot>>() {
            @Override
            public void onNext(List<DramaPlot> dramaPlots) {
                subscriber.onNext(dramaPlots);
            }
        });

    }

    @Override
    public void registerToBinder() {
        adapter.register(DramaPlot.class, new DramaPhotoItemBinder(getContext()));
        adapter.register(NoData.class, new NoDataItemBinder());
    }

    @Override
    protected void showEmptyData() {
        if(landscape == 0){
            // Created once and reused, so hideEmptyData can remove this same instance.
            if (noData == null) {
                noData = new NoData(NoData.TYPE.EMPTY);
            }
            items.add(noData);
            adapter.notifyDataSetChanged();
        }else{
            // Any non-zero orientation value uses the base class's empty view instead of a list
            // row.
            super.showEmptyData();
        }
    }

    @Override
    protected void hideEmptyData() {
        if(landscape == 0){
            items.remove(noData);
            adapter.notifyDataSetChanged();
        }else{
            super.hideEmptyData();
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-剧照";
    }
}
