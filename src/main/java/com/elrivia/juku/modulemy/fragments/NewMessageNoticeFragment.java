/*
 * Shows the "notices" tab of the message screen as a paged list. The MultiTypeRecycleViewFragment
 * base asks for each page through getData. This class fetches MessageNotice items from UserNetApi
 * and forwards each list unchanged to the base's subscriber. registerToBinder assigns
 * NewMessageNoticeItemBinder to render the items, and initView replaces the empty-state image and
 * text.
 */
package com.elrivia.juku.modulemy.fragments;

import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.NewMessageNoticeItemBinder;
import com.elrivia.juku.modulemy.model.message.MessageNotice;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

/**
 * 消息-通知：系统通知列表，点击按通知的跳转类型打开剧、演员、网页或开通VIP
 */
public class NewMessageNoticeFragment extends MultiTypeRecycleViewFragment {

    @Override
    protected void initView() {
        // super runs first so the base's views exist before the empty state is changed.
        super.initView();

        viewBinding.ivNoData.setImageResource(R.mipmap.ic_message_notice);
        viewBinding.tvNoData.setText("暂无相关通知");
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    protected void registerToBinder() {
        adapter.register(MessageNotice.class, new NewMessageNoticeItemBinder());
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int size) {
        UserNetApi.getInstance().getMessageNotices(lifecycleProvider, page, size,
                new RxSubscriber<List<MessageNotice>>(this) {
                    @Override
                    public void onNext(List<MessageNotice> list) {
                        // Only the success path is forwarded; failures stay with the inner
                        // subscriber, built with this fragment.
                        subscriber.onNext(list);
                    }
                });
    }

    @Override
    public String getPageUrl() {
        return "安卓-消息(通知)";
    }
}
