/*
 * Fills one search-result row in a multitype list from an ActorInfo: the avatar, the name passed
 * through UiUtils.processText with the current keyword, a formatted fan count, and a follow button
 * styled by the follow flag. A tap on the row opens the performer detail page for the ActorInfo
 * held in the row's tag. A tap on the button hands that ActorInfo, the holder's adapter position
 * and the adapter to the callback given at construction. All rows share one keyWord, so setKeyWord
 * has to run before rows are bound for the new text to be used.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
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
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.databinding.ItemSearchPerformerBinding;

import org.jetbrains.annotations.NotNull;

public class SearchPerformerItemBinder extends ItemViewBinder<ActorInfo, SearchPerformerItemBinder.Holder> {
    private Context context;
    private IListItemClickCallback callback;
    /**
     * Stays null until setKeyWord is called, and is passed as it stands to processText for every
     * bound name.
     */
    private String keyWord;

    public SearchPerformerItemBinder(Context context, IListItemClickCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @NotNull
    @Override
    public Holder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new Holder(ItemSearchPerformerBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull final Holder holder, @NotNull final ActorInfo info) {
        ImageLoaderHelper.loadImage(context, info.getAvatar()
                , holder.binding.ivAvatar, R.mipmap.ic_tourist_avatar);
        holder.binding.tvName.setText(UiUtils.processText(context, info.getName(), keyWord));
        holder.binding.tvFansNum.setText(String.format(context.getString(com.elrivia.juku.modulehome.R.string.home_fans_num)
                , Tools.numberWithWan(info.getFans())));

        // The row reads its ActorInfo back from the view tag when clicked, so the click always
        // acts on the item bound last to this recycled view.
        holder.itemView.setTag(info);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchToPerformerDetail((ActorInfo) v.getTag());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Only a follow value of exactly 1 counts as followed; any other value, such as 0, gets
        // the black button with white text.
        if(info.getFollow() == 1){
            holder.binding.btnConcern.setText(R.string.has_concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.gray_stroke_round_rect_radius_15);
            holder.binding.btnConcern.setTextColor(ContextCompat.getColor(context, R.color.text_black_1));
        }else {
            holder.binding.btnConcern.setText(R.string.concern);
            holder.binding.btnConcern.setBackgroundResource(R.drawable.black_round_rect_radius_15);
            // 0xFFFFFFFF is opaque white as an ARGB int, set directly with no color resource.
            holder.binding.btnConcern.setTextColor(0xFFFFFFFF);
        }
        holder.binding.btnConcern.setTag(info);
        holder.binding.btnConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    // The position is read when the click happens, not at bind time, so it follows
                    // moves made since the bind. It may be RecyclerView.NO_POSITION (-1) if the
                    // holder is no longer tied to an item.
                    callback.onClick(v.getTag(), holder.getAbsoluteAdapterPosition(), getAdapter());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Rows already on screen keep the old keyword until they are bound again.
     */
    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
    }

    /**
     * Keeps the generated view binding so binding code reaches the child views directly.
     */
    class Holder extends RecyclerView.ViewHolder{
        private ItemSearchPerformerBinding binding;
        Holder(ItemSearchPerformerBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
