/*
 * Loads pages of dramas for one tag and type taken from the fragment arguments, and turns each
 * page into list items through UiUtils. It also passes each page's tag details to the host
 * HomeTypeActivity.
 */
package com.elrivia.juku.modulehome.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.PortraitVideoListFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.activities.HomeTypeActivity;
import com.elrivia.juku.modulehome.model.HomeTagDramas;
import com.elrivia.juku.modulehome.net.HomeNetApi;

public class HomeTypeFragment extends PortraitVideoListFragment {

    private String tagId;
    private String type;

    /**
     * Arguments are read on attach, before any getData call; without a bundle both fields stay
     * null and are sent as null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getString("key_tag");
            type = bundle.getString("bundle_type");
        }
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int size) {
        HomeNetApi.getInstance().getHomeTagDramas(lifecycleProvider, page, size, tagId, "list", type,
                new RxSubscriber<HomeTagDramas>(this) {
                    @Override
                    public void onNext(HomeTagDramas homeTagDramas) {
                        // Offset for processDramaItems: 0 for page 1, otherwise the number of
                        // items already in the adapter, e.g. 20 after one page of 20.
                        int index = adapter.getItemCount();
                        if (page == 1) {
                            index = 0;
                        }
                        subscriber.onNext(UiUtils.processDramaItems(homeTagDramas.getDramas(), 103, index));
                        ((HomeTypeActivity) getActivity()).setTagMoreInfo(homeTagDramas.getTag());
                    }
                });
    }
}
