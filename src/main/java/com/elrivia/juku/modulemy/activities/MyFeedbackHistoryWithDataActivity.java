/*
 * Shows the user's feedback history as a paged list. The base activity requests each page through
 * getData and renders every IssueInfo with MyIssueItemBinder, as registered in registerToBinder.
 */
package com.elrivia.juku.modulemy.activities;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.MyIssueItemBinder;
import com.elrivia.juku.modulemy.model.feedback.IssueInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

public class MyFeedbackHistoryWithDataActivity extends MultiTypeRecycleViewWithDataActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.my_feedback);
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        // The page and pageSize values from the base class are passed straight to the server. The
        // returned list is forwarded as-is to the base class's subscriber, which fills the list.
        UserNetApi.getInstance().getIssues(lifecycleProvider, page, pageSize, new RxSubscriber<List<IssueInfo>>(this) {
            @Override
            public void onNext(List<IssueInfo> dramasEntity) {
                subscriber.onNext(dramasEntity);
            }
        });
    }

    @Override
    public void registerToBinder() {
        adapter.register(IssueInfo.class, new MyIssueItemBinder());
    }

    @Override
    public String getPageUrl() {
        return "安卓-问题反馈历史记录";
    }
}
