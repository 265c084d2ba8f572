/*
 * Read-only list of people who liked the user's content. initView fills the list once from the
 * MessageLike list in the intent, then marks it as having no more data. Refresh is disabled and
 * getData never loads anything, so nothing is fetched from the network.
 */
package com.elrivia.juku.modulemy.activities;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.WhoLikeMeItemBinder;
import com.elrivia.juku.modulemy.model.message.MessageLike;

import java.util.ArrayList;

public class PeopleWhoLikeMeActivity extends MultiTypeRecycleViewWithDataActivity {

    private ArrayList<MessageLike> likeList;

    @Override
    protected void initView() {
        super.initView();

        // The caller must put a non-null list under key_data; addAll on null throws.
        likeList = getIntent().getParcelableArrayListExtra("key_data");

        items.addAll(likeList);
        adapter.notifyDataSetChanged();

        viewBinding.refresh.setNoMoreData(true);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.people_who_like_me);
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int size) {

    }

    @Override
    protected void registerToBinder() {
        adapter.register(MessageLike.class, new WhoLikeMeItemBinder());
    }

    @Override
    protected boolean isEnableRefresh() {
        return false;
    }
}
