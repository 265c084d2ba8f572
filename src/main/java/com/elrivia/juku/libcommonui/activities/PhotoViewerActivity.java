/*
 * Shows a full-screen, swipeable gallery of image strings passed in the launching intent under
 * "key_data", opening at the position in "key_index" (default 0). initView wires a back button
 * that finishes the activity, fills a PhotoViewerAdapter with the list, and keeps a
 * "current/total" label in step with the pager through a page-change callback.
 */
package com.elrivia.juku.libcommonui.activities;

import android.view.LayoutInflater;

import androidx.viewpager2.widget.ViewPager2;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.PhotoViewerAdapter;
import com.elrivia.juku.libcommonui.databinding.ActivityPhotoViewerBinding;
import com.elrivia.juku.libcommonui.widget.TitleView;

import java.util.ArrayList;

public class PhotoViewerActivity extends BaseFullScreenViewBindingActivity<ActivityPhotoViewerBinding> {
    private PhotoViewerAdapter photoViewerAdapter;

    @Override
    protected ActivityPhotoViewerBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return ActivityPhotoViewerBinding.inflate(layoutInflater);
    }

    @Override
    public String getPageUrl() {
        return "安卓-查看大图";
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(v -> {
            finish();
            ViewClickHookAop.trackViewOnClick(v);
        });

        viewBinding.viewPager.setAdapter(photoViewerAdapter = new PhotoViewerAdapter(getApplicationContext()));
        ArrayList<String> datas = getIntent().getStringArrayListExtra("key_data");
        int index = getIntent().getIntExtra("key_index", 0);
        // The label is 1-based: start index 2 of a 5-item list shows "3/5".
        viewBinding.tvIndex.setText((index + 1) + "/" + datas.size());

        photoViewerAdapter.setData(datas, true);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewBinding.tvIndex.setText((position + 1) + "/" + datas.size());
            }
        });
        // Selecting the start page after the callback is registered lets onPageSelected refresh
        // the label when the index is not 0; the label set above covers index 0.
        viewBinding.viewPager.setCurrentItem(index);
    }
}
