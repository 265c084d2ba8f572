/*
 * Lays out vertical-video drama cards in a grid row. It derives a card width and a per-column
 * start margin from the screen width and UiUtils spacing, then passes both to UiUtils.setDramaItem
 * on every bind. The width and margins are binder fields computed in each Holder's constructor, so
 * binding relies on a holder having been created first.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.databinding.ItemGridDramaBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;

/**
 * 竖版视频简介item
 */
public class PortraitVideoItemBinders extends ItemViewBinder<DramaInfo, PortraitVideoItemBinders.Holder> {

    protected Context context;
    private int[] marginStarts;
    private int rowItemSize;
    private int itemW;
    private int titleColor;
    private boolean isForceHalf;

    public PortraitVideoItemBinders(Context context) {
        this(context, 0);
    }

    public PortraitVideoItemBinders(Context context, boolean isForceHalf) {
        this(context, 0, isForceHalf);
    }

    public PortraitVideoItemBinders(Context context, int titleColor) {
        this(context, titleColor, false);
    }

    public PortraitVideoItemBinders(Context context, int titleColor, boolean isForceHalf) {
        this.context = context;
        this.titleColor = titleColor;
        this.isForceHalf = isForceHalf;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemGridDramaBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaInfo dramaInfo) {
        // The column comes from the item's own position; for example, position 4 in a grid of 3
        // per row uses marginStarts[1].
        UiUtils.setDramaItem(holder.binding, dramaInfo, itemW, titleColor, marginStarts[dramaInfo.getPosition() % rowItemSize]);
    }

    public int getRowItemSize() {
        return UiUtils.getRowItemSize(context, isForceHalf);
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemGridDramaBinding binding;

        Holder(@NonNull ItemGridDramaBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            init();
        }

        // Computes the item width and the per-column start margins for the grid row
        private void init() {
            rowItemSize = getRowItemSize();
            int marginStart = UiUtils.getMarginStart(context, isForceHalf);
            int margin = UiUtils.getItemMargin(context, isForceHalf);
            int screenW = DensityUtils.getScreenWidth(context);
            // With isForceHalf on a screen that AppConfig reports as flat, only half the screen
            // width is laid out.
            if (AppConfig.getInstance().isScreenFlat(context) && isForceHalf) {
                screenW = screenW >> 1;
            }
            int workAreaW = screenW - marginStart * 2;
            int slotWidth = workAreaW / rowItemSize;
            // Example: screenW 1080, marginStart 30, margin 20 and 3 per row give workAreaW 1020,
            // slotWidth 340 and itemW (1020 - 40) / 3 = 326.
            itemW = (workAreaW - margin * (rowItemSize - 1)) / rowItemSize;

            marginStarts = new int[rowItemSize];
            // Continuing the example, column 0 gets 0, the last column gets 340 - 326 = 14, and
            // column 1 gets 20 - (14 - 0) = 6. The first card then ends at 326 and the second
            // starts at 346, 20 apart.
            marginStarts[0] = 0;
            marginStarts[rowItemSize - 1] = slotWidth - itemW;
            int temp = slotWidth - itemW;
            for (int i = 1; i < rowItemSize - 1; i++) {
                int lastMargin = temp - marginStarts[i - 1];
                marginStarts[i] = margin - lastMargin;
            }
        }

    }
}
