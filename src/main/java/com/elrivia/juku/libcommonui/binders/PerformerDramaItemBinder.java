/*
 * Binds a DramaInfo into a performer's drama row: cover image, corner badge, title, intro and a
 * one-line summary of tag, episode count and play count. A tap on the row opens the drama screen.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemPerformerDramaBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;

import java.util.List;

public class PerformerDramaItemBinder extends ItemViewBinder<DramaInfo, PerformerDramaItemBinder.Holder> {


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemPerformerDramaBinding.inflate(inflater, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaInfo dramaInfo) {
        Context context = holder.itemView.getContext();
        ImageLoaderHelper.loadImage(context, dramaInfo.getThumbnail(), holder.binding.ivCover);
        // UiUtils chooses the corner badge from the VIP, new and exclusive flags; 8 is passed
        // through unchanged.
        UiUtils.setDramaCoverLeftCorner(holder.binding.tvLeftCorner, 8, dramaInfo.isVip(),
                dramaInfo.isNewDrama(), dramaInfo.isExclusive());
        holder.binding.tvDramaTitle.setText(dramaInfo.getTitle());
        holder.binding.tvIntro.setText(dramaInfo.getIntro());

        // For example, tags [Romance] with 80 current episodes give "Romance·80集·", followed by
        // Tools.numberWithWan of the watch count and the play_video string.
        StringBuilder tagStringBuilder = new StringBuilder();
        List<DramaTag> tags = dramaInfo.getTags();
        // The structured tag list wins, and the comma-separated getTagList string is only a
        // fallback; in both cases only the first tag is shown. With neither, the line starts at
        // the episode count.
        if (tags != null && tags.size() > 0) {
            tagStringBuilder.append(tags.get(0).getName());
            tagStringBuilder.append("·");
        } else if (!TextUtils.isEmpty(dramaInfo.getTagList())) {
            String[] tagList = dramaInfo.getTagList().split(",");
            if (tagList != null && tagList.length > 0) {
                tagStringBuilder.append(tagList[0]);
                tagStringBuilder.append("·");
            }
        }
        tagStringBuilder.append(dramaInfo.getCurEntryNum())
                .append("集·")
                .append(Tools.numberWithWan(dramaInfo.getWatchCnt()))
                .append(context.getString(R.string.play_video));
        holder.binding.tvTags.setText(tagStringBuilder.toString());

        // The listener reads the drama from the root view's tag rather than the bound parameter,
        // so a recycled row opens the drama it currently shows.
        holder.binding.getRoot().setTag(dramaInfo);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaInfo dramaInfo = (DramaInfo) v.getTag();
                LaunchUtils.launchToDramaActivity(dramaInfo);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemPerformerDramaBinding binding;

        Holder(@NonNull ItemPerformerDramaBinding inflate) {
            super(inflate.getRoot());
            this.binding = inflate;
        }
    }
}
