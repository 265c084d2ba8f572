/*
 * Shows two feedback history lists in swipeable tabs: suggestions at index 0 and content reports
 * at index 1. The key_data extra picks the starting tab. Tab titles are styled once for that tab
 * and again on every page change, with the selected tab larger and darker.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.utils.SmartTabLayoutHelper;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.databinding.ActivityFeedBackBinding;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

@Route(path = "/my/FeedbackHistoryActivity")
public class FeedbackHistoryActivity extends BaseFullScreenViewBindingActivity<ActivityFeedBackBinding> {
    @Override
    protected ActivityFeedBackBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return ActivityFeedBackBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        UiUtils.setTitlePaddingHorizontal(viewBinding.ivBack, false);
        viewBinding.ivBack.setOnClickListener(view -> finish());
        // The order of these tabs fixes the indexes that callers pass in key_data;
        // ContentFeedbackActivity passes 1 to open the content tab.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(getString(com.elrivia.juku.modulemy.R.string.my_suggestion_feedback), IssueFeedbackHistoryFragment.class)
                .add(getString(R.string.content_feedback), ContentFeedbackHistoryFragment.class)
                .create());
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);

        // Falls back to 0, the suggestion tab, when the extra is absent.
        int positon = getIntent().getIntExtra("key_data", 0);
        viewBinding.viewPager.setCurrentItem(positon);
        // The selected tab gets size 18 and the black color, and the others get 14 and the gray
        // color. The listener below repeats this styling whenever the selection changes.
        SmartTabLayoutHelper.setTabTitle(viewBinding.tabLayout, adapter.getCount(), positon,
                18, 14,
                getResources().getColor(R.color.text_black_1), getResources().getColor(R.color.text_gray_2), true);
        // Set on the tab layout, which relays page changes from the pager bound to it above.
        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SmartTabLayoutHelper.setTabTitle(viewBinding.tabLayout, adapter.getCount(), position,
                        18, 14,
                        getResources().getColor(R.color.text_black_1), getResources().getColor(R.color.text_gray_2), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns no TitleView; this screen uses its own back icon instead.
     */
    @Override
    protected TitleView getTitleView() {
        return null;
    }

    /**
     * After the base class resizes, this reapplies the back icon padding, as initView does.
     */
    @Override
    protected void resizeScreen(boolean isOpen) {
        super.resizeScreen(isOpen);
        UiUtils.setTitlePaddingHorizontal(viewBinding.ivBack, false);
    }

    @Override
    public String getPageUrl() {
        return "安卓-综合反馈历史记录";
    }
}
