/*
 * Lists dramas for one tag across three pages of the same fragment class. initView reads the tag
 * from the launching intent and shows its name. It gives every page the same tag id with a
 * different bundle_type: latest, pop or subscribe. Tab title colours are set for the first page
 * and recomputed on each page selection. setTagMoreInfo fills in the content and play counts
 * separately from initView and sets the description row visible.
 */
package com.elrivia.juku.modulehome.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.utils.SmartTabLayoutHelper;
import com.elrivia.juku.modulehome.databinding.ActivityHomeTypeBinding;
import com.elrivia.juku.modulehome.fragments.HomeTypeFragment;
import com.elrivia.juku.modulehome.model.HomeTag;
import com.elrivia.juku.modulehome.model.HomeTagDramasTag;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class HomeTypeActivity extends BaseFullScreenViewBindingActivity<ActivityHomeTypeBinding> {
    private HomeTag homeTag;

    @Override
    protected ActivityHomeTypeBinding inflaterViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityHomeTypeBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // The intent must carry a HomeTag under key_tag; if it is absent, this returns null and
        // the next line throws.
        homeTag = getIntent().getParcelableExtra("key_tag");

        viewBinding.tvType.setText(homeTag.getTagName());

        // Three Bundles are needed because each page keeps its own arguments; they differ only in
        // bundle_type.
        Bundle args1 = new Bundle();
        args1.putString("key_tag", homeTag.getTagId());
        args1.putString("bundle_type", "latest");
        Bundle args2 = new Bundle();
        args2.putString("key_tag", homeTag.getTagId());
        args2.putString("bundle_type", "pop");
        Bundle args3 = new Bundle();
        args3.putString("key_tag", homeTag.getTagId());
        args3.putString("bundle_type", "subscribe");

        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
          getSupportFragmentManager(), FragmentPagerItems.with(HomeTypeActivity.this)
                  .add("最新", HomeTypeFragment.class, args1)
                  .add("最热", HomeTypeFragment.class, args2)
                  .add("最多人追", HomeTypeFragment.class, args3)
                  .create());
        viewBinding.viewPager.setAdapter(adapter);
        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
        viewBinding.viewPager.setCurrentItem(0);

        // Colours for page 0 are applied here because the listener registered below only reacts to
        // later page selections.
        SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout, adapter.getCount(), 0,
                getResources().getColor(R.color.text_black_1),
                getResources().getColor(R.color.text_gray_2), true);
        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout, adapter.getCount(), position,
                        getResources().getColor(R.color.text_black_1),
                        getResources().getColor(R.color.text_gray_2), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setTagMoreInfo(HomeTagDramasTag tagDramasTag) {
        viewBinding.tvNum.setText(String.valueOf(tagDramasTag.getDramaContentNum()));
        viewBinding.tvPlayCount.setText(Tools.numberWithoutWan(tagDramasTag.getPlayCnt()));
        // Only a count strictly greater than 10000 adds the ten_thousand string before count_play:
        // 25000 gets both, while 10000 gets count_play alone.
        if (tagDramasTag.getPlayCnt() > 10000) {
            viewBinding.tvCountPlay.setText(getString(R.string.ten_thousand) + getString(R.string.count_play));
        } else {
            viewBinding.tvCountPlay.setText(getString(R.string.count_play));
        }
        viewBinding.desc.setVisibility(View.VISIBLE);
    }
}
