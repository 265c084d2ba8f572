/*
 * Renders a tag's drama list as one wide first item followed by a three-column grid. Adapter
 * position 0 shows the wide playDramaItem at full content width. Every later row hides it and
 * shows the grid dramaItem, placed with the same margin scheme as the home grid. Widths and
 * margins are computed once in the constructor from the screen width.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.databinding.ItemGridDramaBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

public class TagDramaGridAdapter extends BaseRecycleViewAdapter<ItemGridDramaBinding, DramaInfo>
{
    private LifecycleProvider lifecycleProvider;
    private int[] marginStarts;
    private int firstItemW, itemW, paddingBottom;

    public TagDramaGridAdapter(Context context, LifecycleProvider lifecycleProvider)
    {
        super(context);
        this.lifecycleProvider = lifecycleProvider;

        // Content width: the screen minus 28 dp of total side padding.
        firstItemW = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 28f);
        // The 12 dp removed is two 6 dp gaps between three items.
        itemW = (firstItemW - DensityUtils.dp2px(context, 12f)) / 3;
        paddingBottom = DensityUtils.dp2px(context, 16f);

        int rowItemSize = 3;
        // Example at density 3 on a 1080 px screen: firstItemW 996, cellW 332, itemW 320, rawSpace
        // 18 and remainSpace 12. The margins come out as 0, 6 and 12, so items start at 0, 338 and
        // 676 with 18 px gaps.
        int cellW = firstItemW / rowItemSize;
        int rawSpace = DensityUtils.dp2px(context, 6f);
        marginStarts = new int[rowItemSize];
        marginStarts[0] = 0;
        marginStarts[rowItemSize - 1] = (cellW - itemW);
        int remainSpace = (cellW - itemW);
        for (int index = 1; index < rowItemSize - 1; index++)
        {
            marginStarts[index] = (rawSpace - (remainSpace - marginStarts[index - 1]));
        }
    }

    @Override
    protected ItemGridDramaBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent)
    {
        return ItemGridDramaBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemGridDramaBinding itemBinding, final DramaInfo drama, int position)
    {
        // Both views live in one layout and recycled holders can switch roles, so each branch sets
        // visibility of both.
        if (position == 0) {
            itemBinding.dramaItem.setVisibility(View.GONE);
            itemBinding.playDramaItem.setVisibility(View.VISIBLE);
            itemBinding.playDramaItem.getLayoutParams().width = firstItemW;
            itemBinding.playDramaItem.setData(drama, firstItemW, 0, 0, lifecycleProvider);

            // The bottom padding is set in one branch and reset in the other, so a recycled former
            // first row does not keep it.
            itemBinding.getRoot().setPadding(0, 0, 0, paddingBottom);
        } else {
            itemBinding.dramaItem.setVisibility(View.VISIBLE);
            itemBinding.playDramaItem.setVisibility(View.GONE);

            // Columns count from the drama after the wide item: positions 1, 2 and 3 map to
            // columns 0, 1 and 2, and position 4 wraps to 0.
            int modPos = (drama.getPosition() - 1) % 3;
            UiUtils.setDramaItem(itemBinding, drama, itemW, 0, marginStarts[modPos]);

            itemBinding.getRoot().setPadding(0, 0, 0, 0);
        }
    }
}
