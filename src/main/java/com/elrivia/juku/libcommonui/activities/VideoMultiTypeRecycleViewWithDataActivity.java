/*
 * Base for paged video lists in a 6-column grid, where each DramaInfo's show type picks both its
 * width and its item layout. setLayoutManager maps show type to span size, registerToBinder maps
 * it to one of three binders, and onRefresh empties the list and the view caches before the
 * superclass reloads.
 */
package com.elrivia.juku.libcommonui.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.drakeet.multitype.Linker;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.binders.LandscapeVideoItemBinder;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.binders.SingleVideoItemBinder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class VideoMultiTypeRecycleViewWithDataActivity extends MultiTypeRecycleViewWithDataActivity {
    protected GridLayoutManager layoutManager;
    protected SingleVideoItemBinder singleVideoItemBinder;

    @Override
    protected void setLayoutManager() {
        layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item is cast to DramaInfo, so items must hold only that type. Spans out of
                // 6: type 105 fills a row, 104 takes half (two per row), and any other type takes
                // 1 on a flat screen (six per row) or 2 otherwise (three per row).
                int showType = ((DramaInfo) items.get(position)).getShowType();
                switch (showType) {
                    case 105:
                        return 6;
                    case 104:
                        return 3;
                    default:
                        return AppConfig.getInstance().isScreenFlat(getApplicationContext())?1:2;
                }
            }
        });
        viewBinding.rv.setLayoutManager(layoutManager);

        ConstUtils.needAutoPlayVideo();
    }

    @Override
    public void registerToBinder() {
        // The linker returns an index into the binders given to to(): 0 is SingleVideoItemBinder
        // (default), 1 LandscapeVideoItemBinder (type 104), 2 PortraitVideoItemBinders (type 103).
        // The first is kept in singleVideoItemBinder for subclasses.
        adapter.register(DramaInfo.class)
                .to(singleVideoItemBinder = new SingleVideoItemBinder(lifecycleProvider), new LandscapeVideoItemBinder(this), new PortraitVideoItemBinders(this))
                .withLinker(new Linker<DramaInfo>() {
                    @Override
                    public int index(int position, DramaInfo dramaInfo) {
                        int showType = dramaInfo.getShowType();
                        switch (showType) {
                            case 103:
                                return 2;
                            case 104:
                                return 1;
                            default:
                                return 0;
                        }
                    }
                });
    }

    @Override
    protected int getPageSize() {
        return 24;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing items, then removing child views and the recycled pool, drops views bound to
        // the old list so they are not reused when the reload arrives.
        if (viewBinding == null) return;
        items.clear();
        adapter.notifyDataSetChanged();
        if (viewBinding.rv.getChildCount() > 0) {
            viewBinding.rv.removeAllViews();
            viewBinding.rv.getRecycledViewPool().clear();//清空之前的item缓存
        }
        super.onRefresh(refreshLayout);
    }

}
