/*
 * Shows a paged list of dramas for one tag, filtered by a type taken from the fragment arguments.
 * The tag id comes from the parent TagDramasFragment. getData reads it on the first load. refresh
 * and setUserVisibleHint swap in a new tag id and start the refresh layout's auto refresh. Each
 * page of results is converted by UiUtils.processDramaItems and passed to the list subscriber.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.model.drama.TagDramas;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.PortraitVideoListFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class TagDramasSubFragment extends PortraitVideoListFragment {
    /**
     * Starts empty so the first getData call reads the tag from the parent. After that it changes
     * only through refresh or setUserVisibleHint.
     */
    private String tagId = "";
    private String type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when there are no arguments or the key is absent. It is then sent as-is
            // in the request and in the page URL.
            type = bundle.getString("bundle_type");
        }
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        // Fetched lazily because the parent may not have the tag id yet when this fragment
        // attaches.
        if (TextUtils.isEmpty(tagId) && getParentFragment() instanceof TagDramasFragment) {
            TagDramasFragment parentFragment = (TagDramasFragment) getParentFragment();
            tagId = parentFragment.getTagId();
        }
        CommonNetApi.getInstance().getTagDramas(lifecycleProvider, page, pageSize, tagId,
                "list", type, new RxSubscriber<TagDramas>(this) {
                    @Override
                    public void onNext(TagDramas tagDramas) {
                        // Later pages number their items after those already in the adapter. For
                        // example, with 20 items loaded, page 2 starts at 20. Page 1 restarts at 0
                        // even while old items are still shown during a refresh.
                        int startPosition = adapter.getItemCount();
                        if (page == 1) {
                            startPosition = 0;
                        }
                        subscriber.onNext(UiUtils.processDramaItems(tagDramas.getDramas(), 103, startPosition));
                    }
                });
    }

    @Override
    public String getPageUrl() {
        return "安卓-标签子页(" + type + ")";
    }

    public void refresh(String tagId) {
        // When hidden, the new id is ignored here. setUserVisibleHint compares against the
        // parent's tag once this fragment becomes visible again.
        if (isVisible) {
            this.tagId = tagId;
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 父页面的标签变化后重新加载
        if (isVisible && !TextUtils.isEmpty(tagId) && getParentFragment() instanceof TagDramasFragment) {
            TagDramasFragment parentFragment = (TagDramasFragment) getParentFragment();
            String newTagId = parentFragment.getTagId();
            if (!TextUtils.equals(newTagId, tagId)) {
                tagId = newTagId;
                viewBinding.refresh.autoRefresh();
            }
        }
    }
}
