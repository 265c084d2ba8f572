/*
 * Shows feedback image thumbnails from their addresses. Tapping one opens the photo viewer route
 * with every address and the tapped index, so the viewer can page through all images starting from
 * the tapped one.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.databinding.ItemSmallIssueImgBinding;

import java.util.ArrayList;

/**
 * 问题相关图片适配器
 */
public class SmallIssueImageAdapter extends BaseRecycleViewAdapter<ItemSmallIssueImgBinding, String> {

    public SmallIssueImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemSmallIssueImgBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ItemSmallIssueImgBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void bindViewHolder(ItemSmallIssueImgBinding binding, String url, final int position) {
        // The binding's root view is itself the image target here.
        ImageLoaderHelper.loadImage(context, url, binding.getRoot());
        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh ArrayList is filled because withStringArrayList takes an
                // ArrayList<String>.
                ArrayList<String> photos = new ArrayList<>();
                photos.addAll(getDatas());
                // key_data carries the full list, and key_index carries the tapped position read
                // from the tag.
                ARouter.getInstance()
                        .build("/common/PhotoViewerActivity")
                        .withStringArrayList("key_data", photos)
                        .withInt("key_index", (int) view.getTag())
                        .navigation();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }
}
