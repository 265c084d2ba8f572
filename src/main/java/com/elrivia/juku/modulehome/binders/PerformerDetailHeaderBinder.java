/*
 * Binds an ActorInfo into the performer detail header: avatar, name, expandable intro, fan and
 * like counts, and a follow button. Each count shows its unit label only from 10000 up. The follow
 * button's text, background and text colour depend on whether getFollow() is 1. A follow click
 * passes the actor, the row's current position and the adapter to the callback.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.app.StatusType;
import com.elrivia.juku.modulehome.databinding.ItemPerformerDetailHeaderBinding;

/**
 * 演员详情头itemBinder
 */
public class PerformerDetailHeaderBinder extends ItemViewBinder<ActorInfo, PerformerDetailHeaderBinder.Holder> {

    /**
     * Used for image loading and colour lookup during binding.
     */
    private Context context;
    private IListItemClickCallback callback;
    private ExpandableTextView.OnExpandOrContractClickListener expandOrContractClickListener;

    public PerformerDetailHeaderBinder(Context context, IListItemClickCallback callback, ExpandableTextView.OnExpandOrContractClickListener expandOrContractClickListener) {
        this.context = context;
        this.callback = callback;
        this.expandOrContractClickListener = expandOrContractClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemPerformerDetailHeaderBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull ActorInfo item) {
        ImageLoaderHelper.loadImage(context, item.getAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        holder.binding.tvName.setText(item.getName());

        // The expand listener is replaced on every bind, so a recycled holder forwards only to
        // this binder's listener, and only when that listener is not null.
        holder.binding.tvContent.setContent(item.getIntro());
        holder.binding.tvContent.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType type) {
                if (expandOrContractClickListener != null) {
                    expandOrContractClickListener.onClick(type);
                }
            }
        });

        holder.binding.tvFansNum.setText(Tools.numberWithoutWan(item.getFans()));
        // Fans and likes follow the same rule: 9999 hides the unit and 10000 shows it. Setting
        // visibility in both branches stops a recycled row from keeping another actor's unit.
        if (item.getFans() >= 10000)
            holder.binding.tvFansNumUnit.setVisibility(View.VISIBLE);
        else
            holder.binding.tvFansNumUnit.setVisibility(View.GONE);
        holder.binding.tvLikeNum.setText(Tools.numberWithoutWan(item.getPraise()));
        if (item.getPraise() >= 10000)
            holder.binding.tvLikeNumUnit.setVisibility(View.VISIBLE);
        else
            holder.binding.tvLikeNumUnit.setVisibility(View.GONE);

        // Only a value of 1 gives the followed style. Any other value, including 0, gets the
        // unfollowed style. Each branch sets text, background and colour, so no property carries
        // over from a recycled row.
        if (item.getFollow() == 1) {
            holder.binding.btnConcern.setText(R.string.has_concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.gray_stroke_round_rect_radius_15);
            holder.binding.btnConcern.setTextColor(ContextCompat.getColor(context, R.color.text_black_1));
        } else {
            holder.binding.btnConcern.setText(R.string.concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.black_round_rect_radius_15);
            // 0xFFFFFFFF is opaque white in ARGB.
            holder.binding.btnConcern.setTextColor(0xFFFFFFFF);
        }
        // The click handler reads the actor back from this tag.
        holder.binding.btnConcern.setTag(item);
        holder.binding.btnConcern.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The position is read at click time, so it reflects moves since binding;
                    // during removal it can be RecyclerView.NO_POSITION (-1). getAdapter() is the
                    // adapter this binder is registered with.
                    callback.onClick(v.getTag(), holder.getAbsoluteAdapterPosition(), getAdapter());
                }
                // The click is recorded even when no callback is set.
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    /**
     * Keeps the generated binding so each bind reaches the row's views directly.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ItemPerformerDetailHeaderBinding binding;

        Holder(ItemPerformerDetailHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
