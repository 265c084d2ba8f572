/*
 * Binds a MessageTitleInfo section header by setting its title text and using the item's color for
 * the whole row background.
 */
package com.elrivia.juku.modulemy.binders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.modulemy.databinding.ItemNewMessageTitleBinding;
import com.elrivia.juku.modulemy.model.message.MessageTitleInfo;

public class NewMessageTitleItemBinder extends ItemViewBinder<MessageTitleInfo, NewMessageTitleItemBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemNewMessageTitleBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull MessageTitleInfo item) {
        holder.binding.tvType.setText(item.getTitle());
        // setBackgroundColor takes an ARGB color int, so getBgColor must return a resolved color
        // value; a color resource id passed here would be drawn as a literal color.
        holder.itemView.setBackgroundColor(item.getBgColor());
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemNewMessageTitleBinding binding;

        Holder(ItemNewMessageTitleBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
