package com.elrivia.juku.modulemy.activities.message;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityNewMessageBinding;
import com.elrivia.juku.modulemy.databinding.ItemMsgTabBinding;
import com.elrivia.juku.modulemy.events.EventRefreshMsg;
import com.elrivia.juku.modulemy.fragments.NewMessageLikeFragment;
import com.elrivia.juku.modulemy.fragments.NewMessageNoticeFragment;
import com.elrivia.juku.modulemy.fragments.NewMessageReplyFragment;
import com.elrivia.juku.modulemy.model.message.UnreadMsgNum;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 消息界面
 */
@Route(path = "/my/NewMessageActivity")
public class NewMessageActivity extends BaseFullScreenViewBindingActivity<ActivityNewMessageBinding> {

    /**
     * One binding per tab, in pager order: 0 replies, 1 likes, 2 notifications. The red-dot code
     * relies on these indices.
     */
    private List<ItemMsgTabBinding> tabItemBindings;
    @Override
    protected ActivityNewMessageBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityNewMessageBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(getString(R.string.comment_and_reply), NewMessageReplyFragment.class)
                        .add(getString(R.string.point_like), NewMessageLikeFragment.class)
                        .add(getString(R.string.notify), NewMessageNoticeFragment.class)
                        .create());
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);

        tabItemBindings = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tab views exist only after setViewPager, so binding must follow it.
            ItemMsgTabBinding msgTabBinding = ItemMsgTabBinding.bind(viewBinding.tabLayout.getTabAt(i));
            tabItemBindings.add(msgTabBinding);
        }

        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab hides its dot only locally. No unread state is sent to the
                // server here.
                tabItemBindings.get(position).redDot.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        UserNetApi.getInstance().getUnreadMsgNum(lifecycleProvider, new RxSubscriber<UnreadMsgNum>() {
            @Override
            public void onNext(@NonNull UnreadMsgNum unreadMsgNum) {
                // Indices 1 and 2 match the likes and notifications pages. The reply tab never
                // gets a dot from this count.
                if (unreadMsgNum.getLikeNum() > 0) {
                    tabItemBindings.get(1).redDot.setVisibility(View.VISIBLE);
                }

                if (unreadMsgNum.getMessageNum() > 0) {
                    tabItemBindings.get(2).redDot.setVisibility(View.VISIBLE);
                }
            }
        });

        viewBinding.title.setTitleEndIcon(R.mipmap.ic_brush_msg);
        viewBinding.title.setTitleEndClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All dots are cleared locally whether or not the server call succeeds.
                // EventRefreshMsg is posted right away rather than after the response.
                for (ItemMsgTabBinding binding : tabItemBindings) {
                    binding.redDot.setVisibility(View.GONE);
                }

                UserNetApi.getInstance().clearUnreadMsg(lifecycleProvider, 0,
                        new RxSubscriber<Response<Void>>() {
                            @Override
                            public void onNext(@NonNull Response<Void> voidResponse) {
                            }
                        });

                EventBus.getDefault().post(new EventRefreshMsg());
            }
        });
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    public String getPageUrl() {
        return "安卓-消息";
    }
}
