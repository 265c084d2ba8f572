/*
 * Shows a recommendation list of dramas that share the given tags, sorted by latest update, while
 * leaving out the drama the user is already on. onAttach builds one FilterBody from the arguments.
 * getData reuses that FilterBody for every page, changing only the page number and size before
 * calling filterDramas. It then hands the converted items to the subscriber supplied by the list
 * base class.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.filter.FilterBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.fragment.PortraitVideoListFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class DramaCommandFragment extends PortraitVideoListFragment {
    public static final String KEY_TAGS = "key_tags";

    /**
     * Shared across all page requests; only the page number and size change per call.
     */
    private FilterBody filterBody = new FilterBody();
    private String dramaId;
    private int titleColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dramaId = getArguments().getString("key_drama_id");
        ArrayList<String> tagIds = getArguments().getStringArrayList(KEY_TAGS);
        filterBody.setUserId(UserManager.getInstance().getUserId());
        filterBody.setTagIds(tagIds);
        // 最新更新
        filterBody.setSort("latest");
        // Defaults to -1 when no color was passed; forwarded to the item binder in
        // registerToBinder.
        titleColor = getArguments().getInt("key_data", -1);
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int limit) {
        filterBody.setPageNo(page);
        // 多传递1条过滤当前短剧
        filterBody.setPageSize(limit + 1);
        CommonNetApi.getInstance().filterDramas(lifecycleProvider, filterBody,
                new RxSubscriber<List<DramaInfo>>(this) {
                    @Override
                    public void onNext(List<DramaInfo> dramaInfos) {
                        int size = dramaInfos.size();
                        DramaInfo filter = null;
                        // Only the first item whose id matches dramaId is removed.
                        for (DramaInfo info : dramaInfos) {
                            if (TextUtils.equals(info.getDramaId(), dramaId)) {
                                filter = info;
                                break;
                            }
                        }
                        if (filter != null) dramaInfos.remove(filter);
                        int startPos = adapter.getItemCount();
                        // Page 1 starts positions at 0; later pages continue after the items
                        // already in the adapter.
                        startPos = page == 1 ? 0 : startPos;
                        subscriber.onNext(UiUtils.processDramaItems(dramaInfos, 103, startPos));
                        // Compares the count captured before removal against 18 and reopens
                        // loading more when they match.
                        if (size == getPageSize()) {
                            // 有更多内容
                            viewBinding.refresh.setNoMoreData(false);
                        }
                    }
                });
    }

    @Override
    public void registerToBinder() {
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(getContext(), titleColor, isForceHalfScreen));
    }

    @Override
    protected int getPageSize() {
        return 18;
    }

    @Override
    public String getPageUrl() {
        return "安卓-推荐列表";
    }
}
