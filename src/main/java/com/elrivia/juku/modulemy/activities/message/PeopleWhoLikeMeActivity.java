package com.elrivia.juku.modulemy.activities.message;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.WhoLikeMeItemBinder;
import com.elrivia.juku.modulemy.model.message.MessageUserLike;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

/**
 * Lists users who liked the comment whose id arrives as "key_data". The base class drives paging
 * through getData.
 */
@Route(path = "/my/PeopleWhoLikeMeActivity")
public class PeopleWhoLikeMeActivity extends MultiTypeRecycleViewWithDataActivity {

    private String commentId;

    @Override
    protected void initView() {
        super.initView();

        commentId = getIntent().getStringExtra("key_data");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.people_who_like_me);
    }

    @Override
    protected void registerToBinder() {
        adapter.register(MessageUserLike.class, new WhoLikeMeItemBinder());
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageNo, int pageSize) {
        UserNetApi.getInstance().getMessageUserLikes(lifecycleProvider, pageNo, pageSize, commentId,
                new RxSubscriber<List<MessageUserLike>>() {
                    @Override
                    public void onNext(@NonNull List<MessageUserLike> records) {
                        // Each page of records is handed to the base class subscriber unchanged.
                        subscriber.onNext(records);
                    }
                });
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    public String getPageUrl() {
        return "安卓-赞我的人";
    }
}
