/*
 * Binds a ZFlowSearchTags item to a flow layout of selectable tags and keeps the item's stored
 * select indexes in step with the tag views' selected state. Each bind sets the multi-select and
 * unselect modes and installs a click listener chosen by isExclueFirst. It then passes the tags
 * and stored indexes to FoldTagHelper. The stored indexes are the state that survives recycling,
 * so a rebound row shows the selection from earlier clicks. In both modes the item's own tag click
 * listener is told of each handled click along with the matching source datum.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.databinding.ItemZflowTagsBinding;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.modulehome.model.ZFlowSearchTags;

import org.jetbrains.annotations.NotNull;

public class ZflowTagsItenBinder extends ItemViewBinder<ZFlowSearchTags, ZflowTagsItenBinder.Holder> {
    private Context context;
    public ZflowTagsItenBinder(Context context){
        this.context = context;
    }

    @NotNull
    @Override
    public Holder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        return new Holder(ItemZflowTagsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull Holder holder, @NotNull ZFlowSearchTags item) {
        // The modes are set on every bind because a recycled layout may still carry another item's
        // settings.
        holder.binding.tag.setMultiSelect(item.isMultiSelect());
        holder.binding.tag.setUnselect(item.isUnSelect());
        if(item.isExclueFirst()){
            // The first tag excludes all others: selecting it clears the rest, and it is reselected when nothing else stays selected
            holder.binding.tag.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position, boolean isSelect) {
                    if(position == 0){
                        // If tag 0 is already stored as selected, the callback and reset are
                        // skipped and only the reselect below runs, so tag 0 cannot be toggled
                        // off.
                        if(!item.getSelectIndexes().contains(0)){
                            // Tag 0 has no entry in the source data, so the listener gets null.
                            item.getTagClickListener().onTagClick(view, null, position, isSelect);
                            for (Integer integer : item.getSelectIndexes()) {
                                // A stored index can exceed the current child count, for example
                                // index 5 with 4 children. Such indexes are skipped to avoid an
                                // IndexOutOfBoundsException.
                                if(integer >= holder.binding.tag.getChildren().size()){
                                    continue;
                                }
                                holder.binding.tag.getChildren().get(integer).setSelected(false);
                            }
                            item.clearSelectIndex();
                            item.addSelectIndex(0);
                        }
                        // Tag 0 is forced selected whatever isSelect the layout reported.
                        holder.binding.tag.getChildren().get(0).setSelected(true);
                    }else {
                        holder.binding.tag.getChildren().get(0).setSelected(false);
                        item.delSelectIndex(0);
                        // The offset is one because tag 0 has no source entry: a click on tag 3
                        // passes getSrcDatas().get(2).
                        item.getTagClickListener().onTagClick(view, item.getSrcDatas().get(position - 1), position, isSelect);
                        // In single-select mode every stored index is dropped before the new one
                        // is recorded.
                        if(!item.isMultiSelect()){
                            item.clearSelectIndex();
                        }

                        if(isSelect){
                            item.addSelectIndex(position);
                        }else {
                            item.delSelectIndex(position);
                        }

                        // Example: in multi-select with only tag 2 selected, unselecting it
                        // empties the stored list, so tag 0 is selected again and index 0 is
                        // stored.
                        if(item.isMultiSelect() && item.getSelectIndexes().isEmpty()){
                            holder.binding.tag.getChildren().get(0).setSelected(true);
                            item.addSelectIndex(0);
                            getAdapter().notifyItemChanged(0);
                        }else if(item.isUnSelect() && holder.binding.tag.getSelectNum() == -1){
                            holder.binding.tag.getChildren().get(0).setSelected(true);
                            item.addSelectIndex(0);
                            getAdapter().notifyItemChanged(0);
                        }
                    }
                }
            });
        }else {
            holder.binding.tag.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position, boolean isSelect) {
                    // Here tag positions map straight onto getSrcDatas() indexes, with no offset.
                    if(!item.isMultiSelect()){
                        item.clearSelectIndex();
                    }
                    if(isSelect){
                        item.addSelectIndex(position);
                    }else {
                        item.delSelectIndex(position);
                    }
                    // The listener is called after the stored indexes are updated, so it sees the
                    // new selection.
                    item.getTagClickListener().onTagClick(view, item.getSrcDatas().get(position), position, isSelect);
                }
            });
        }
        // This runs after the listener is installed and passes the stored indexes, so a rebind
        // restores the selection the user made.
        FoldTagHelper.initZFlowLayoutForSearch(context, holder.binding.tag, item.getTags(), item.getSelectIndexes());
    }

    /**
     * Keeps the generated binding so the bind code reaches the tag layout through binding.tag.
     */
    class Holder extends RecyclerView.ViewHolder{
        private ItemZflowTagsBinding binding;
        Holder(ItemZflowTagsBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
