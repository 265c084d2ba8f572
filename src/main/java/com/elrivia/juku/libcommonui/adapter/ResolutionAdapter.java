/*
 * Lists playback resolutions and gives the row whose position equals DataManager's current bitrate
 * index a green-stroked background. A click on a different row goes through OnLimitClickImp,
 * stores its position as the new index, passes that ResolutionInfo to the observer given at
 * construction, and redraws all rows.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.ResolutionInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemResolutionBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;

public class ResolutionAdapter extends BaseRecycleViewAdapter<ItemResolutionBinding, ResolutionInfo> {
    private Observer<ResolutionInfo> observer;

    public ResolutionAdapter(Context context, Observer<ResolutionInfo> observer) {
        super(context);
        this.observer = observer;
    }

    @Override
    protected ItemResolutionBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return ItemResolutionBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemResolutionBinding viewBinding, ResolutionInfo data, int position) {
        // The label is the width with a P suffix, so width 720 shows "720P".
        viewBinding.tvResolutionP.setText(data.getWidth() + "P");
        viewBinding.tvResolutionDesc.setText(data.getDescription());

        // Selection is keyed by list position, not by a field of ResolutionInfo, so the list order
        // must match the order the bitrate index refers to.
        if (DataManager.getInstance().getCurBitrateIndex() == position) {
            viewBinding.getRoot().setBackgroundResource(R.drawable.trans_b0_round_rect_1f1f1f_radius_8_green_stroke);
        } else
            viewBinding.getRoot().setBackgroundResource(R.drawable.trans_b0_round_rect_1f1f1f_radius_8);


        viewBinding.getRoot().setTag(position);
        viewBinding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                if (DataManager.getInstance().getCurBitrateIndex() == index) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                DataManager.getInstance().setCurBitrateIndex(index);
                // With a null observer, only the stored index and the highlight change.
                if (observer != null)
                    observer.onChanged(getItem(index));
                notifyDataSetChanged();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

}
