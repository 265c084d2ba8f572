/*
 * Message center with three swipeable tabs for replies, likes and notices.
 * FragmentPagerItemAdapter builds each page as a fragment from the title and class listed here.
 */
package com.elrivia.juku.modulemy.activities;

import android.view.LayoutInflater;

import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityNewMessageBinding;
import com.elrivia.juku.modulemy.fragments.NewMessageLikeFragment;
import com.elrivia.juku.modulemy.fragments.NewMessageNoticeFragment;
import com.elrivia.juku.modulemy.fragments.NewMessageReplyFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class NewMessageActivity extends BaseFullScreenViewBindingActivity<ActivityNewMessageBinding> {

    @Override
    protected ActivityNewMessageBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityNewMessageBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // The order of the add calls sets the tab order: position 0 is replies, 1 likes, 2
        // notices.
        FragmentPagerItems pages = FragmentPagerItems.with(NewMessageActivity.this)
                .add(getString(R.string.comment_and_reply), NewMessageReplyFragment.class)
                .add(getString(R.string.point_like), NewMessageLikeFragment.class)
                .add(getString(R.string.notify), NewMessageNoticeFragment.class)
                .create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewBinding.viewPager.setAdapter(adapter);

        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set
        // before this call.
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
    }
}
