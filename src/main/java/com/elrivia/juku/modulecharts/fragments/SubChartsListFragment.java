/*
 * Shows one rank's drama list on one page. The rank key arrives in the fragment arguments, is read
 * in onAttach, and is then used for the page size, the data request and the item binder. Load-more
 * is disabled. A resume triggers an automatic refresh until a first response has arrived.
 */
package com.elrivia.juku.modulecharts.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.modulecharts.binders.RankItemBinder;
import com.elrivia.juku.modulecharts.net.ChartsNetApi;

import java.util.List;

public class SubChartsListFragment extends MultiTypeRecycleViewFragment {

    /**
     * Argument key under which ChartsFragment passes each page its rank key.
     */
    public static final String KEY_RANK = "key_rank";

    private String rankKey;

    /**
     * Set after the first delivered list; while false, every resume starts a refresh.
     */
    private boolean hasGetData = false;

    @Override
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            rankKey = bundle.getString(KEY_RANK);
        }
    }

    /**
     * The popularity rank asks for 5 items per page and every other rank asks for 10, including a
     * null key.
     */
    @Override
    protected int getPageSize() {
        if (TextUtils.equals(rankKey, "popularity")) {  // 人气榜
            return 5;
        }
        return 10;
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageNo, int pageSize) {
        ChartsNetApi.getInstance().getRankDataList(lifecycleProvider, pageNo, pageSize, rankKey, new RxSubscriber<List<DramaInfo>>(SubChartsListFragment.this) {
            @Override
            public void onNext(List<DramaInfo> list) {
                // Hands the list to the base class's subscriber first; a request that delivers
                // nothing leaves the flag false, so the next resume retries.
                subscriber.onNext(list);
                hasGetData = true;
            }
        });
    }

    @Override
    public void registerToBinder() {
        // The binder gets the rank key as well, so items in each rank can be drawn according to
        // their rank.
        adapter.register(DramaInfo.class, new RankItemBinder(getContext(), rankKey));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasGetData) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-排行榜(" + rankKey + ")";
    }

}
