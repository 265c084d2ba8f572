/*
 * Binds one actor entry in a list: an avatar with a tourist placeholder, the name, a fan count
 * formatted by Tools.numberWithWan, intro text and a follow button. The button's text, background
 * and colour depend on whether getFollow() equals 1. Tapping the button passes the ActorInfo
 * stored in its tag, the holder's position and the adapter to the callback. Tapping the row opens
 * the performer detail page for the actor stored in the row's tag.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulehome.databinding.ItemAllActorsBinding;

public class AllActorsItemBinder extends ItemViewBinder<ActorInfo, AllActorsItemBinder.Holder> {
    private Context context;
    private IListItemClickCallback callback;

    public AllActorsItemBinder(Context context, IListItemClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemAllActorsBinding binding = ItemAllActorsBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, ActorInfo actorInfo) {
        ImageLoaderHelper.loadImage(context, actorInfo.getAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        holder.binding.tvName.setText(actorInfo.getName());
        holder.binding.tvFansNum.setText(String.format(context.getString(com.elrivia.juku.modulehome.R.string.home_fans_num), Tools.numberWithWan(actorInfo.getFans())));

        // This styling is applied again further down, after the listener and intro are set. The
        // later block uses a different followed background and black text, and it is the one that
        // remains visible.
        if (actorInfo.getFollow() == 1) {
            holder.binding.btnConcern.setText(R.string.has_concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.gray_stroke_round_rect_radius_15);
            holder.binding.btnConcern.setTextColor(ContextCompat.getColor(context, R.color.text_black_1));
        } else {
            holder.binding.btnConcern.setText(R.string.concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.black_round_rect_radius_15);
            holder.binding.btnConcern.setTextColor(Color.WHITE);
        }

        // The actor is kept as the button's tag, and the listener passes that tag to the callback
        // as the clicked item.
        holder.binding.btnConcern.setTag(actorInfo);
        holder.binding.btnConcern.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The position is read when the click happens, so it reflects any shifts in
                    // the list since binding.
                    callback.onClick(v.getTag(), holder.getAbsoluteAdapterPosition(), getAdapter());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        holder.binding.tvContent.setContent(actorInfo.getIntro());
        // Final follow styling: 1 means followed, shown with an outlined background and black
        // text; any other value gets the filled background with white text.
        if (actorInfo.getFollow() == 1) {
            holder.binding.btnConcern.setText(R.string.has_concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_15);
            holder.binding.btnConcern.setTextColor(Color.BLACK);
        } else {
            holder.binding.btnConcern.setText(R.string.concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.black_round_rect_radius_15);
            holder.binding.btnConcern.setTextColor(Color.WHITE);
        }

        // The row's tag holds the actor so the click handler can cast it back and launch the
        // detail page.
        holder.binding.getRoot().setTag(actorInfo);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActorInfo tag = (ActorInfo) v.getTag();
                LaunchUtils.launchToPerformerDetail(tag);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }


    /**
     * Keeps the inflated binding so each bind reaches child views directly.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ItemAllActorsBinding binding;

        Holder(ItemAllActorsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
