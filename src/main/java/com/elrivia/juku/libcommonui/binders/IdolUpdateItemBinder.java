/*
 * Shows one ActorInfo as an avatar, a name, an intro and a dot that marks an update, and opens the
 * performer detail page on tap. A tap first clears the update flag on the item and deletes the
 * actor's update record through JukuDbHelper. It then refreshes the whole adapter so the dot is
 * redrawn, and only after that launches the detail screen.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemIdolUpdateBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;

public class IdolUpdateItemBinder extends ItemViewBinder<ActorInfo, IdolUpdateItemBinder.Holder> {

    private Context context;

    public IdolUpdateItemBinder(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(ItemIdolUpdateBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull ActorInfo data) {

        ImageLoaderHelper.loadImage(context, data.getAvatar(), holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        holder.binding.tvDesc.setText(data.getIntro());
        holder.binding.tvName.setText(data.getName());
        // The bound actor goes into the root's tag so that the listener set below reads it from
        // the clicked view.
        holder.binding.getRoot().setTag(data);
        // Recycled rows carry the dot state of their earlier item, so it is set both ways on every
        // bind.
        if (data.isUpdate()) {
            holder.binding.dot.setVisibility(View.VISIBLE);
        } else {
            holder.binding.dot.setVisibility(View.GONE);
        }
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActorInfo info = (ActorInfo) v.getTag();
                // The flag is cleared before notifyDataSetChanged so that the rebind which follows
                // takes the GONE branch for this actor.
                info.setUpdate(false);
                JukuDbHelper.getInstance().deleteUpdateIdol(info.getActorId());
                // getAdapter() returns the adapter this binder is registered with. A full refresh
                // rebinds every visible row, not only the tapped one.
                getAdapter().notifyDataSetChanged();
                LaunchUtils.launchToPerformerDetail(info);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemIdolUpdateBinding binding;

        Holder(@NonNull ItemIdolUpdateBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
