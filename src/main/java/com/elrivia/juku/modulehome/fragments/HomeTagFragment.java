/*
 * Portrait video list fragment that loads dramas for one tag, page by page. onAttach reads the tag
 * id and type from the arguments, and getData fetches each page from HomeNetApi and passes the
 * processed items to the list's subscriber.
 */
package com.elrivia.juku.modulehome.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.PortraitVideoListFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.model.HomeTagDramas;
import com.elrivia.juku.modulehome.net.HomeNetApi;

/**
 * 首页标签Fragment
 */
public class HomeTagFragment extends PortraitVideoListFragment {

    private String tagId;
    private String type;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        // Without arguments, tagId and type stay null and are passed on to the request as null.
        if (bundle != null) {
            tagId = bundle.getString("key_tag");
            type = bundle.getString("bundle_type");
        }
    }


    @Override
    public void getData(RxSubscriber<Object> subscriber, final int page, int pageSize) {
        HomeNetApi.getInstance().getHomeTagDramas(lifecycleProvider, page, pageSize, tagId, "list", type, new RxSubscriber<HomeTagDramas>(this) {
            @Override
            public void onNext(HomeTagDramas homeTagDramas) {
                // Item offset for processing: page 1 starts at 0, and later pages continue from
                // the adapter's current count, e.g. page 2 after 20 items starts at 20.
                int ct = adapter.getItemCount();
                ct = page == 1 ? 0 : ct;

                subscriber.onNext(UiUtils.processDramaItems(homeTagDramas.getDramas(),
                        103,
                        ct));
            }
        });
    }

    @Override
    public String getPageUrl() {
        // The label embeds type, so a missing argument produces "(null)".
        return "安卓-首页标签(" + type + ")";
    }
}
