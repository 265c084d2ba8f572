/*
 * Shows a horizontal row of text chips for one ranked drama, one chip per string in the list.
 * Chips at positions 0 and 1 get an icon, an orange background and orange regular text; later
 * chips get a gray background and bold dark text. Tapping a chip passes its position to the
 * callback given at construction.
 */
package com.elrivia.juku.modulecharts.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.databinding.ItemTagBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulecharts.R;

public class RankTagsAdapter extends BaseRecycleViewAdapter<ItemTagBinding, String> {
    private IListItemClickCallback callback;

    /**
     * The callback may be null; taps are then only reported to the analytics hook.
     */
    public RankTagsAdapter(Context context, IListItemClickCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected ItemTagBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent) {
        ItemTagBinding binding = ItemTagBinding.inflate(inflater, parent, false);
        // Both values are converted from dp to pixels for this context. 2dp serves as vertical
        // padding and icon gap, and 6dp as side padding and bottom margin.
        int paddingTB = DensityUtils.dp2px(this.context, 2.0f);
        int paddingLeft = DensityUtils.dp2px(this.context, 6.0f);
        binding.getRoot().setCompoundDrawablePadding(paddingTB);
        binding.getRoot().setPadding(paddingLeft, paddingTB, paddingLeft, paddingTB);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12dp.
        binding.getRoot().setTextSize(1, 12.0f);
        // The bottom margin is applied only when the inflated root already carries margin-capable
        // layout params; otherwise it is skipped.
        if (binding.getRoot().getLayoutParams() != null && (binding.getRoot().getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ((ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams()).setMargins(0, 0, 0, paddingLeft);
        }
        return binding;
    }

    @Override
    protected void bindViewHolder(ItemTagBinding binding, String data, int position) {
        // Each branch sets icon, background, color and typeface, so a recycled chip never keeps
        // the other style.
        if (position < 2) {
            binding.getRoot().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_rank_tag, 0, 0, 0);
            binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.orange_round_rect_radius_21);
            binding.getRoot().setTextColor(Color.parseColor("#FF8300"));
            binding.getRoot().setTypeface(Typeface.DEFAULT);
        } else {
            binding.getRoot().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.getRoot().setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.light_gray_round_rect_radius_21);
            binding.getRoot().setTextColor(Color.parseColor("#131313"));
            binding.getRoot().setTypeface(Typeface.DEFAULT_BOLD);
        }
        binding.getRoot().setText(data);
        // The position is stored as a tag and read back when the chip is clicked.
        binding.getRoot().setTag(Integer.valueOf(position));
        binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (RankTagsAdapter.this.callback != null) {
                    // The data argument is always null, so receivers must find the entry by its
                    // index.
                    RankTagsAdapter.this.callback.onClick(null, ((Integer) v.getTag()).intValue(), RankTagsAdapter.this);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }
}
