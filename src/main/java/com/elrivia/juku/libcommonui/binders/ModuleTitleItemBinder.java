/*
 * Binds a ModuleTitleInfo into a section header with a title, optional centre text, an optional
 * more link with an icon, and an optional end image. The constructors set the horizontal padding
 * rule. A customHorizontal of -1 means the padding comes from UiUtils.getMarginStart with
 * isForceHalfScreen; any other value is used directly. Holder applies that padding, plus top and
 * bottom padding, once at creation. Each bind sets the visibility of every optional view both
 * ways.
 */
package com.elrivia.juku.libcommonui.binders;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.databinding.ItemModuleTitleBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class ModuleTitleItemBinder extends ItemViewBinder<ModuleTitleInfo, ModuleTitleItemBinder.Holder> {

    private boolean isForceHalfScreen;
    private int customHorizontal;

    public ModuleTitleItemBinder() {
        this.customHorizontal = -1;
        this.isForceHalfScreen = false;
    }

    public ModuleTitleItemBinder(boolean isForceHalfScreen, int customHorizontal) {
        this.isForceHalfScreen = isForceHalfScreen;
        this.customHorizontal = customHorizontal;
    }

    public ModuleTitleItemBinder(int customHorizontal) {
        this(false, customHorizontal);
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(ItemModuleTitleBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull ModuleTitleInfo data) {

        holder.binding.getRoot().setBackgroundColor(data.getBgColor());
        holder.binding.tvListTitle.setText(data.getTitle());
        // Only positive sizes are applied, in dp units. Otherwise the view's current text size is
        // left unchanged.
        if (data.getTitleTextSizeDp() > 0) {
            holder.binding.tvListTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, data.getTitleTextSizeDp());
        }
        if (TextUtils.isEmpty(data.getMore())) {
            holder.binding.more.setVisibility(View.GONE);
        } else {
            holder.binding.more.setVisibility(View.VISIBLE);
            holder.binding.tvMore.setText(data.getMore());
            // The tag is written only when the object is non-null, so the click listener can read
            // it from the clicked view.
            if (data.getMoreObj() != null) {
                holder.binding.more.setTag(data.getMoreObj());
            }
            // The same listener from data is also attached to ivEnd below. It receives taps from
            // both views when both are shown.
            holder.binding.more.setOnClickListener(data.getClickListener());
        }

        if (TextUtils.isEmpty(data.getCenterStr())) {
            holder.binding.tvCenter.setVisibility(View.GONE);
        } else {
            holder.binding.tvCenter.setText(data.getCenterStr());
            holder.binding.tvCenter.setVisibility(View.VISIBLE);
        }
        if (data.getEndImgResId() != 0) {
            holder.binding.ivEnd.setImageResource(data.getEndImgResId());
            holder.binding.ivEnd.setOnClickListener(data.getClickListener());
            holder.binding.ivEnd.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivEnd.setVisibility(View.GONE);
        }

        // A resource id of 0 falls back to R.mipmap.ic_more.
        if (data.getMoreImgResId() != 0) {
            holder.binding.ivMore.setImageResource(data.getMoreImgResId());
        } else {
            holder.binding.ivMore.setImageResource(R.mipmap.ic_more);
        }

        // Resets to the default right-side arrow before the check below. This keeps a recycled row
        // from holding a left icon from an earlier item.
        holder.binding.ivMoreStart.setVisibility(View.GONE);
        holder.binding.ivMore.setVisibility(View.VISIBLE);

        // A non-zero left icon id moves the arrow to the start side and hides the right one.
        if (data.getMoreImgOnLeftResId() != 0) {
            holder.binding.ivMoreStart.setImageResource(data.getMoreImgOnLeftResId());
            holder.binding.ivMoreStart.setVisibility(View.VISIBLE);
            holder.binding.ivMore.setVisibility(View.GONE);
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemModuleTitleBinding binding;

        Holder(@NonNull ItemModuleTitleBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            // Holder is an inner class, so it reads this binder's customHorizontal and
            // isForceHalfScreen when it is created. For example, a customHorizontal of 24 gives 24
            // on both the left and right sides.
            int margin = customHorizontal != -1 ? customHorizontal :
                    UiUtils.getMarginStart(itemView.getRoot().getContext(), isForceHalfScreen);
            // The value 12 is passed through DensityUtils.dp2px and used for both the top and
            // bottom padding.
            int verticalMargin = DensityUtils.dp2px(itemView.getRoot().getContext(), 12);
            itemView.getRoot().setPadding(margin, verticalMargin, margin, verticalMargin);
        }
    }
}
