/*
 * Shows the user's watch history as a paged list of drama items. For each requested page, getData
 * fetches WatchHistory records, converts each one to a DramaInfo, and passes the processed items
 * to the subscriber it was given. The title and page label are fixed strings.
 */
package com.elrivia.juku.modulemy.activities;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/MyHistoryActivity")
public class MyHistoryActivity extends VideoMultiTypeRecycleViewWithDataActivity {

    @Override
    public void getData(RxSubscriber<Object> subscriber, final int page, int pageSize) {
        // The inner subscriber receives the fetched page and forwards the converted items to the
        // outer subscriber. A null result forwards nothing for that page.
        UserNetApi.getInstance().getMyWatchHistory(lifecycleProvider, page, pageSize, new RxSubscriber<List<WatchHistory>>() {
            @Override
            public void onNext(List<WatchHistory> watchHistories) {
                if(watchHistories != null){
                    List<DramaInfo> dramaInfos = new ArrayList<>();
                    for (WatchHistory watchHistory : watchHistories) {
                        dramaInfos.add(UiUtils.watchHistoryToDramaInfo(watchHistory));
                    }
                    // The offset continues from the items the adapter already holds. For example,
                    // page 2 loaded after 10 shown items gets offset 10. Page 1 always starts at
                    // 0, whatever is still shown.
                    int offset = adapter.getItemCount();
                    if(page == 1){
                        offset = 0;
                    }
                    // The type value 103 and the offset rule match the liked-dramas screen.
                    subscriber.onNext(UiUtils.processDramaItems(dramaInfos, 103, offset));
                }
            }
        });

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_watch_history);
    }

    @Override
    public String getPageUrl() {
        return "安卓-观看历史记录";
    }
}
