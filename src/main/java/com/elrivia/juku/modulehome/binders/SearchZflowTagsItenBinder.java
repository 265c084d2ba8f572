/*
 * Shows a SearchTags item as a flow layout of tags and leaves the layout work to FoldTagHelper.
 * The item's needFold flag picks between a folded setup limited by maxLine and an unfolded setup
 * that also takes firstNum. Before that, each bind writes the holder's adapter position into the
 * item. Each Holder gives its row equal start and end padding from UiUtils.getMarginStart once,
 * when it is created.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.SearchTags;
import com.elrivia.juku.libcommonui.databinding.ItemZflowTagsBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;

import org.jetbrains.annotations.NotNull;

public class SearchZflowTagsItenBinder extends ItemViewBinder<SearchTags, SearchZflowTagsItenBinder.Holder> {
    private Context context;
    private ZFlowLayout.OnTagClickListener onTagClickListener;

    public SearchZflowTagsItenBinder(Context context, ZFlowLayout.OnTagClickListener onTagClickListener){
        this.context = context;
        this.onTagClickListener = onTagClickListener;
    }

    @NotNull
    @Override
    public Holder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new Holder(ItemZflowTagsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull Holder holder, @NotNull SearchTags item) {
        // The item keeps the position from its latest bind, so anything reading it later sees that
        // value.
        item.setPosition(holder.getAbsoluteAdapterPosition());

        // Both paths use the same item layout and click listener. Only the unfolded path also
        // passes getFirstNum().
        if(item.isNeedFold()){
            FoldTagHelper.initZFlowLayoutForSearch(context, holder.binding.tag, item.getTags(),
                    R.layout.item_zflow_search_tag, item.getMaxLine(), onTagClickListener);
        }else {
            FoldTagHelper.initUnFoldZFlowLayoutForSearch(context, holder.binding.tag, item.getTags(),
                    R.layout.item_zflow_search_tag, item.getFirstNum(), item.getMaxLine(), onTagClickListener);
        }
    }

    class Holder extends RecyclerView.ViewHolder{
        private ItemZflowTagsBinding binding;
        Holder(ItemZflowTagsBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            // The padding is computed once per holder and applied to start and end, with zero top
            // and bottom. Recycled rows keep it.
            int padding = UiUtils.getMarginStart(context, false);
            binding.getRoot().setPadding(padding, 0, padding, 0);
        }
    }
}
