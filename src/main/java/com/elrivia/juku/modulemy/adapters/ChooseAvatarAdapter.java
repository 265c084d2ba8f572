/*
 * Shows avatar image addresses and keeps at most one of them selected. Tapping an avatar toggles
 * its selection, and getSelectItem reads the chosen address back. The selection is one index
 * shared by all rows, so every change redraws the whole list; that is how the old highlight gets
 * cleared.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.databinding.ItemChooseAvatarBinding;

/**
 * 头像选择适配器
 */
public class ChooseAvatarAdapter extends BaseRecycleViewAdapter<ItemChooseAvatarBinding, String> {

    //当前选中头像下标,-1表示未选中
    private int selectIndex = -1;

    public ChooseAvatarAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemChooseAvatarBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ItemChooseAvatarBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void bindViewHolder(ItemChooseAvatarBinding binding, String avatar, final int position) {
        // Passes the tourist avatar mipmap as the default image for this load.
        ImageLoaderHelper.loadImage(context, avatar, binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        // Both branches set visibility so that a recycled row never keeps the highlight of the
        // item it showed before.
        if (selectIndex == position) {
            binding.ivBg.setVisibility(View.VISIBLE);
        } else {
            binding.ivBg.setVisibility(View.INVISIBLE);
        }
        // The click handler reads the row's position from this tag rather than from the bind
        // argument.
        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position = (Integer) view.getTag();
                // Tapping the selected avatar again clears the choice, and tapping any other
                // avatar moves it. For example, with selectIndex 2, a tap on row 2 gives -1 and a
                // tap on row 5 gives 5.
                if (selectIndex == position) {
                    selectIndex = -1;
                } else {
                    selectIndex = position;
                }
                // A full refresh is needed because the previously selected row must also hide its
                // background.
                notifyDataSetChanged();
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }

    public String getSelectItem() {
        // Returns an empty string for any index outside the data, whether -1 or an index left over
        // after the list shrank.
        if (selectIndex <= -1 || selectIndex >= getItemCount()) {
            return "";
        }
        return getItem(selectIndex);
    }

    /**
     * Takes the index without a range check and redraws every row; getSelectItem checks the bounds
     * when the value is read.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }
}
