/*
 * Shows a paged list of ScoreInfo entries loaded through UserNetApi.getUserScores, with a filter
 * popup that opens below the title when its end text is tapped. The popup reports a (type, date)
 * pair. When either part differs from the stored filter, the fields are replaced and a refresh is
 * started, so the next getData call sends the new values. A change of screen mode closes the popup
 * if it is showing and passes the new mode to it.
 */
package com.elrivia.juku.modulemy.activities;

import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.MyPointItemBinder;
import com.elrivia.juku.modulemy.model.user.ScoreInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.elrivia.juku.modulemy.widgets.FilterPointsDetailPopup;

import java.util.List;

@Route(path = "/my/MyPointsDetailActivity")
public class MyPointsDetailActivity extends MultiTypeRecycleViewWithDataActivity {
    /**
     * Both filters start as empty strings and are sent with every page request until the popup
     * reports a selection.
     */
    private String filterType = "";
    private String filterDate = "";
    private FilterPointsDetailPopup filterPointsDetailPopup;

    @Override
    protected String getTitleText() {
        return getString(R.string.my_points_detail);
    }

    @Override
    protected void registerToBinder() {
        adapter.register(ScoreInfo.class, new MyPointItemBinder());
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.title.setEndText(R.string.filter);
        // The popup exists only after initView runs, which is why resizeScreen checks it for null.
        filterPointsDetailPopup = new FilterPointsDetailPopup(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> filterPair) {
                // TextUtils.equals handles null, and re-picking the current filter, e.g. ("a", "")
                // against stored ("a", ""), skips the reload.
                if (!TextUtils.equals(filterPair.first, filterType) || !TextUtils.equals(filterPair.second, filterDate)) {
                    filterType = filterPair.first;
                    filterDate = filterPair.second;
                    // The fields are assigned before autoRefresh, so the getData call that the
                    // refresh triggers reads the new filter.
                    viewBinding.refresh.autoRefresh();
                }
            }
        });

        viewBinding.title.setEndTextClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                filterPointsDetailPopup.showAsDropDown(viewBinding.title);
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        // The inner subscriber only forwards onNext to the list's subscriber; page and pageSize
        // come from the base class's paging.
        UserNetApi.getInstance().getUserScores(lifecycleProvider, page, pageSize, filterDate, filterType, new RxSubscriber<List<ScoreInfo>>(this) {
            @Override
            public void onNext(List<ScoreInfo> scoreInfos) {
                subscriber.onNext(scoreInfos);
            }
        });
    }

    @Override
    public void resizeScreen(boolean isFlat) {
        super.resizeScreen(isFlat);
        if (filterPointsDetailPopup != null) {
            if (filterPointsDetailPopup.isShowing()) {
                // The popup is closed first so it does not stay on screen with the layout of the
                // previous mode.
                filterPointsDetailPopup.dismiss();
            }
            filterPointsDetailPopup.resizeScreen(isFlat);
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-积分明细";
    }
}
