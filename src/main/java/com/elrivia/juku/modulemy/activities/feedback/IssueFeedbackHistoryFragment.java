/*
 * Shows a paged list of the user's general suggestions. IssueInfo rows are drawn by
 * MyIssueItemBinder, and each requested page is loaded through getIssues and passed to the
 * subscriber that the base fragment supplies.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.modulemy.binders.MyIssueItemBinder;
import com.elrivia.juku.modulemy.model.feedback.IssueInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

public class IssueFeedbackHistoryFragment extends MultiTypeRecycleViewFragment {
    @Override
    protected void registerToBinder() {
        adapter.register(IssueInfo.class, new MyIssueItemBinder());
    }

    /**
     * Only successful pages are passed on. Errors are handled by the inner subscriber, which is
     * built with this fragment.
     */
    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageNum, int pageSize) {
        UserNetApi.getInstance().getIssues(lifecycleProvider, pageNum, pageSize, new RxSubscriber<List<IssueInfo>>(this) {
            @Override
            public void onNext(List<IssueInfo> issueInfoList) {
                subscriber.onNext(issueInfoList);
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓-意见反馈历史记录";
    }
}
