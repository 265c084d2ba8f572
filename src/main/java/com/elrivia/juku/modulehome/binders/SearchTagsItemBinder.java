/*
 * Shows a List of tags as one row of a multitype list, and uses the row's root view as a tag
 * container. Each Holder builds the tag style once in its constructor: padding, margins, gray 12sp
 * text on a rounded background, selectable, with the click listener given to the binder.
 * onBindViewHolder then only passes the item's List to that container. A recycled row keeps its
 * style and only gets new data. The context and listener are set in the binder's constructor, so
 * they are ready before any holder is made.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.tagView.TagStyleBuilder;
import com.elrivia.juku.libcommonui.widget.tagView.TextTagViewCreator;
import com.elrivia.juku.modulehome.databinding.ItemSearchTagsBinding;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchTagsItemBinder extends ItemViewBinder<List, SearchTagsItemBinder.Holder> {
    private Context context;
    private TagStyleBuilder.OnTagClickListener tagClickListener;

    public SearchTagsItemBinder(Context context, TagStyleBuilder.OnTagClickListener tagClickListener){
        this.context = context;
        this.tagClickListener = tagClickListener;
    }

    @NotNull
    @Override
    public Holder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new Holder(ItemSearchTagsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull SearchTagsItemBinder.Holder holder, @NotNull List item) {
        // Only the data changes here. Style and click handling come from the build call made when
        // the holder was created.
        holder.binding.getRoot().setData(item);
    }


    class Holder extends RecyclerView.ViewHolder{
        private ItemSearchTagsBinding binding;
        Holder(ItemSearchTagsBinding binding){
            super(binding.getRoot());
            this.binding = binding;

            // Built for each new holder, not at each bind. A change to these values therefore
            // affects only holders created afterwards.
            TagStyleBuilder tagStyleBuilder = new TagStyleBuilder()
                    .horizontalPaddingDp(12)
                    .verticalPaddingDp(6)
                    .horizontalMarginDp(8)
                    .verticalMarginDp(12)
                    .customOutsideMargin(14)
                    .createViewBy(new TextTagViewCreator()
                            .textColor(ContextCompat.getColor(context, R.color.text_gray_2))
                            .textSizeSp(12)
                            .background(R.drawable.gray_round_rect_radius_15))
                    .selectable(true)
                    .onClick(tagClickListener)
                    .fixGap(true);
            // Runs in the constructor, so build always comes before the first setData made during
            // bind.
            binding.getRoot().build(tagStyleBuilder);
        }
    }
}
