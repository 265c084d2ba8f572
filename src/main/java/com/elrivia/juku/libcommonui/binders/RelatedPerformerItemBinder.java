/*
 * Binds an ActorInfo into a related-performer row with avatar, name, fan count, intro and a follow
 * button. Taps on the follow button go to an IListItemClickCallback together with the position and
 * adapter, and the follow action itself is left to that callback. A tap on the row itself opens
 * the performer detail screen through ARouter.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemRelatedPerformerBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;

public class RelatedPerformerItemBinder extends ItemViewBinder<ActorInfo, RelatedPerformerItemBinder.ViewHolder> {

    private IListItemClickCallback callback;

    public RelatedPerformerItemBinder(IListItemClickCallback callback){
        this.callback = callback;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(ItemRelatedPerformerBinding.inflate(inflater,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ActorInfo actorInfo) {
        Context context = holder.itemView.getContext();
        ImageLoaderHelper.loadImage(context,actorInfo.getAvatar(),holder.binding.ivPerformerAvatar);
        holder.binding.tvName.setText(actorInfo.getName());
        holder.binding.tvFansNum.setText(Tools.numberWithWan(actorInfo.getFans()));
        holder.binding.tvWorks.setText(actorInfo.getIntro());
        // getFollow() == 1 means already followed: grey has_concern text and no icon. Any other
        // value shows the concern text in black with the add icon. Both branches set text, colour
        // and drawables, so a recycled row drops its previous state.
        if(actorInfo.getFollow() == 1){
            holder.binding.follow.setText(context.getString(R.string.has_concern));
            holder.binding.follow.setTextColor(ContextCompat.getColor(context,R.color.text_gray_1));
            holder.binding.follow.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }else{
            holder.binding.follow.setText(context.getString(R.string.concern));
            holder.binding.follow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add,0,0,0);
            holder.binding.follow.setTextColor(Color.BLACK);
        }
        holder.binding.follow.setTag(actorInfo);
        holder.binding.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the ActorInfo bound last, and getAdapter() passes the callback the
                // adapter this binder is registered with.
                if(callback != null) callback.onClick(view.getTag(),holder.getAbsoluteAdapterPosition(),getAdapter());
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
        holder.binding.getRoot().setTag(actorInfo);
        // The row listener is wrapped in OnLimitClickImp, unlike the follow button, whose listener
        // is set directly.
        holder.binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // The tagged ActorInfo is cast to Parcelable and sent under key_performer_info to
                // the /home/NewPerformerDetailActivity route, so the detail screen receives the
                // performer this row shows.
                ARouter.getInstance().build("/home/NewPerformerDetailActivity")
                        .withParcelable("key_performer_info", (Parcelable) view.getTag())
                        .navigation();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ItemRelatedPerformerBinding binding;
        ViewHolder(@NonNull ItemRelatedPerformerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
