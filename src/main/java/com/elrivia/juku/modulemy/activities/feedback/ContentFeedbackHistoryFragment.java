/*
 * Shows a paged list of the user's content reports. DramaIssue rows are drawn by
 * ContentFeedbackItemBinder, and each page that the base fragment asks for is loaded through
 * getDramaIssues and passed to the subscriber it supplies.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.modulemy.binders.ContentFeedbackItemBinder;
import com.elrivia.juku.modulemy.model.feedback.DramaIssue;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

public class ContentFeedbackHistoryFragment extends MultiTypeRecycleViewFragment {
    @Override
    protected void registerToBinder() {
        adapter.register(DramaIssue.class,new ContentFeedbackItemBinder());
    }

    /**
     * Only successful pages reach the outer subscriber. Errors go to the inner subscriber, which
     * is built with this fragment.
     */
    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageNum, int pageSize) {
        UserNetApi.getInstance().getDramaIssues(lifecycleProvider, pageNum, pageSize, new RxSubscriber<List<DramaIssue>>(this) {
            @Override
            public void onNext(List<DramaIssue> dramaIssues) {
                subscriber.onNext(dramaIssues);
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓-内容反馈历史记录";
    }
}
