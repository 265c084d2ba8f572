/*
 * Renders a mixed list of DramaTag and ActorInfo items as small rounded labels with white text,
 * and passes taps to an IListItemClickCallback with the item, its position and this adapter. All
 * styling is applied once per view in inflateViewBinding, so bindViewHolder only sets the text and
 * the click handler.
 */
package com.elrivia.juku.moduledrama.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.databinding.ItemTagBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;

public class DramaHorizontalScrollTagAdapter extends BaseRecycleViewAdapter<ItemTagBinding, Object> {

    private IListItemClickCallback callback;

    public DramaHorizontalScrollTagAdapter(Context context, IListItemClickCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ItemTagBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflating against the parent gives the root layout params of the parent's type, which
        // the margin check below depends on.
        ItemTagBinding binding = ItemTagBinding.inflate(layoutInflater, parent, false);
        // Both values are converted from dp, giving 6dp horizontal and 3dp vertical padding plus a
        // 3dp bottom margin; at a density of 2 that is 12px, 6px and 6px.
        final int margin = DensityUtils.dp2px(context, 3);
        final int padding = DensityUtils.dp2px(context, 6);
        binding.getRoot().setPadding(padding,margin,padding,margin);
        // The bottom margin is applied only when the root has margin-capable params; otherwise the
        // label gets no spacing below it.
        if(binding.getRoot().getLayoutParams()!=null && binding.getRoot().getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
            layoutParams.setMargins(0,0,0,margin);
        }
        binding.getRoot().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.getRoot().setTextColor(Color.WHITE);
        binding.getRoot().setBackgroundResource(R.drawable.trans_black_80_round_rect_radius_4);
        return binding;
    }

    @Override
    protected void bindViewHolder(ItemTagBinding binding, Object item, int position) {
        // Items of any other type set no text, so a recycled view keeps the text it last showed.
        // ActorInfo names get a fixed prefix that sets them apart from tags.
        if (item instanceof DramaTag) {
            binding.getRoot().setText(((DramaTag) item).getName());
        }else if(item instanceof ActorInfo){
            binding.getRoot().setText("演员·"+((ActorInfo)item).getName());
        }
        binding.getRoot().setTag(position);
        binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // The position comes from the tag set at bind time, and the item is fetched
                    // with getItem when the click happens rather than captured during binding.
                    int position = (int) view.getTag();
                    callback.onClick(getItem(position), position, DramaHorizontalScrollTagAdapter.this);
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }
}
