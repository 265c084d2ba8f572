/*
 * Shows the "likes" tab of the message screen as a paged list. The MultiTypeRecycleViewFragment
 * base calls getData with a page and size. This class fetches comment likes from UserNetApi and
 * passes each list unchanged to the subscriber the base supplied. registerToBinder tells the
 * base's adapter to render each MessageCommentLike with NewMessageLikeItemBinder, and initView
 * sets the empty-state image and text.
 */
package com.elrivia.juku.modulemy.fragments;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.NewMessageLikeItemBinder;
import com.elrivia.juku.modulemy.model.message.MessageCommentLike;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

/**
 * 消息-点赞：按评论分组的点赞列表，点击进入点赞的人列表
 */
public class NewMessageLikeFragment extends MultiTypeRecycleViewFragment {

    @Override
    protected void initView() {
        // super runs first so the base's views exist before the empty state is customised.
        super.initView();

        viewBinding.ivNoData.setImageResource(R.mipmap.ic_message_reply_empty);
        viewBinding.tvNoData.setText("暂无相关消息");
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    protected void registerToBinder() {
        adapter.register(MessageCommentLike.class, new NewMessageLikeItemBinder());
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int size) {
        UserNetApi.getInstance().getMessageCommentLikes(lifecycleProvider, page, size,
                new RxSubscriber<List<MessageCommentLike>>(this) {
                    @Override
                    public void onNext(List<MessageCommentLike> list) {
                        // Only the success path is forwarded; the inner subscriber, built with
                        // this fragment, handles failures itself.
                        subscriber.onNext(list);
                    }
                });
    }

    @Override
    public String getPageUrl() {
        return "安卓-消息(点赞)";
    }
}
