/*
 * A LinearLayout that inflates the item_zflow_tags binding into itself and fills its tag flow
 * layout from one SearchTags entry through FoldTagHelper. setData uses the collapsible builder
 * when the entry needs folding and the highlighted unfolded builder otherwise. clearData only
 * hides the tag layout; position is a value the caller stores and reads back.
 */
package com.elrivia.juku.libcommonui.widget.foldtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.SearchTags;
import com.elrivia.juku.libcommonui.databinding.ItemZflowTagsBinding;

public class FolderItemView extends LinearLayout {
    private ItemZflowTagsBinding binding;
    private int position;

    public FolderItemView(Context context) {
        super(context);
        init();
    }

    public FolderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FolderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view; every constructor calls this, so binding is
        // set before setData or clearData run.
        binding = ItemZflowTagsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }


    public void setData(SearchTags tag,ZFlowLayout.OnTagClickListener onTagClickListener) {
        if (tag.isNeedFold()) {//需要折叠
            FoldTagHelper.initZFlowLayoutForSearch(getContext(), binding.tag, tag.getTags(), R.layout.item_zflow_search_tag,tag.getMaxLine(), onTagClickListener);
        } else {
            // getFirstNum goes in as the count of green-highlighted leading tags, not as a limit
            // on how many tags show; getMaxLine still trims after layout when it is above zero.
            FoldTagHelper.initUnFoldZFlowLayoutForSearch(getContext(), binding.tag, tag.getTags(), R.layout.item_zflow_search_tag, tag.getFirstNum(),tag.getMaxLine(), onTagClickListener);
        }
    }

    public void clearData() {
        // Uses GONE so the hidden tags take no space; the tag children are left as they are.
        binding.tag.setVisibility(GONE);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
