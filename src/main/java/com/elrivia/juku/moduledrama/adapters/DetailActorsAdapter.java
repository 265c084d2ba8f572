/*
 * Binds each actor's avatar and name into a horizontal item and turns a tap into either an event
 * or a navigation. The tapped ActorInfo travels on the item root's view tag: binding sets it and
 * the click listener reads it back, so the listener captures no item. An optional name color given
 * at construction applies to every row.
 */
package com.elrivia.juku.moduledrama.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.events.EventShowRightSide;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.moduledrama.databinding.ItemHorizontalActorBinding;

import org.greenrobot.eventbus.EventBus;

public class DetailActorsAdapter extends BaseRecycleViewAdapter<ItemHorizontalActorBinding, ActorInfo> {

    /**
     * Zero means the layout's own text color is kept, and because of the check in bindViewHolder a
     * color value of 0 can never be applied.
     */
    private int nameColor=0;

    public DetailActorsAdapter(Context context) {
        super(context);
    }

    public DetailActorsAdapter(Context context, int nameColor) {
        super(context);
        this.nameColor=nameColor;
    }

    @Override
    protected ItemHorizontalActorBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return ItemHorizontalActorBinding.inflate(layoutInflater);
    }

    @Override
    protected void bindViewHolder(ItemHorizontalActorBinding binding, ActorInfo info, int position) {
        ImageLoaderHelper.loadImage(context,info.getAvatar(),binding.ivAvatar,R.mipmap.ic_tourist_avatar);
        binding.tvName.setText(info.getName());
        if(nameColor!=0) {
            binding.tvName.setTextColor(nameColor);
        }
        binding.getRoot().setTag(info);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a flat screen the actor is posted on the EventBus as EventShowRightSide;
                // otherwise the performer detail page is launched directly. The click is tracked
                // after either path.
                if(AppConfig.getInstance().isScreenFlat(view.getContext())){
                    EventBus.getDefault().post(new EventShowRightSide(view.getTag()));
                }else{
                    LaunchUtils.launchToPerformerDetail((ActorInfo) view.getTag());
                }
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }
}
