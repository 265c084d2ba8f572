/*
 * Lays out DramaInfo items in a grid with rowItemSize columns. Each item is narrower than its
 * equal share of the row, and per-column start margins spread the leftover so gaps between items
 * equal rawSpace. The constructor computes the item width and the margin table once from the
 * screen width. Binding picks a margin by the drama's own position modulo the column count.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.databinding.ItemGridDramaBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class HomeGridDramaItemAdapter extends BaseRecycleViewAdapter<ItemGridDramaBinding, DramaInfo>
{
    private int rowItemSize;
    private int itemW;
    private int titleColor = 0;
    private int[] marginStarts;

    public HomeGridDramaItemAdapter(Context context, int rowItemSize, int padding, int rawSpace)
    {
        super(context);
        this.rowItemSize = rowItemSize;
        // Equal share of the row per column, with no spacing taken out.
        int cellW = (DensityUtils.getScreenWidth(context) - 2 * padding) / rowItemSize;

        // Item width after removing the rowItemSize - 1 gaps, e.g. screen 1080, padding 30, 3
        // columns, rawSpace 30: (1080 - 60 - 60) / 3 = 320, while cellW = 1020 / 3 = 340.
        itemW = (DensityUtils.getScreenWidth(context) - 2 * padding - (rowItemSize - 1) * rawSpace) / rowItemSize;
        marginStarts = new int[rowItemSize];
        marginStarts[0] = 0;
        marginStarts[rowItemSize - 1] = (cellW - itemW);
        // Each column can shift by up to remainSpace. With the numbers above, remainSpace is 20,
        // giving margins 0, 30 - (20 - 0) = 10 and 20. Items then start at 0, 350 and 700, and
        // each gap is 30 px.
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
        // The column comes from the drama's position field, not the adapter position, so data must
        // carry positions that count up in row order.
        int modPos = drama.getPosition() % rowItemSize;
        UiUtils.setDramaItem(itemBinding, drama, itemW, titleColor, marginStarts[modPos]);
    }

    @Override
    public int getItemCount()
    {
        int count = getDatas().size();
        // On non-flat screens a list of exactly 10 shows only 9 items; every other size, and every
        // size on flat screens, is shown in full.
        return AppConfig.getInstance().isScreenFlat(context)? count: (count == 10? count - 1: count);
    }
}
