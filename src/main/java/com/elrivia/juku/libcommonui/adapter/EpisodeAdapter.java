/*
 * Grid of episode numbers where the entry matching playEntryNum is highlighted in green and the
 * others use a background chosen by modeType. Tapping a different episode updates playEntryNum,
 * which redraws the whole list, then posts an EventSelectDramaEntry on the default EventBus;
 * tapping the current one only records the click.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemEpisodeBinding;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;

import org.greenrobot.eventbus.EventBus;

public class EpisodeAdapter extends BaseRecycleViewAdapter<ItemEpisodeBinding, DramaEntry> {
    private int modeType;
    /**
     * Starts at -1, so no entry is highlighted until setPlayEntryNum is called with a real number.
     */
    private int playEntryNum = -1;
    private int itemSize;

    public EpisodeAdapter(Context context, int modeType, int totalWidth) {
        this(context, modeType, 6, totalWidth);
    }

    public EpisodeAdapter(Context context, int modeType, int spanCount, int totalWidth) {
        super(context);
        this.modeType = modeType;
        // Square cell size: 18dp is taken from the total width, the rest split across spanCount
        // columns, then 10dp removed from each. Example at density 1 with totalWidth 618 and 6
        // columns: (618 - 18) / 6 - 10 = 90 px.
        this.itemSize = (totalWidth - DensityUtils.dp2px(context, 18f)) / spanCount - DensityUtils.dp2px(context, 10f);
    }

    @Override
    protected ItemEpisodeBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return ItemEpisodeBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemEpisodeBinding viewBinding, DramaEntry data, int position) {

        // Width and height both get itemSize so each cell is square.
        viewBinding.getRoot().getLayoutParams().width = viewBinding.getRoot().getLayoutParams().height = itemSize;

        viewBinding.tvNum.setText(String.valueOf(data.getEntryNum()));
        viewBinding.ivChoosedStart.setVisibility(View.GONE);
        viewBinding.ivChoosedEnd.setVisibility(View.GONE);
        if (data.getEntryNum() == playEntryNum) {
            viewBinding.getRoot().setBackgroundResource(modeType==3?R.drawable.green_stroke_trans_gray_round_rect_radius_6:R.drawable.green_stroke_trans_round_rect_radius_6);
            viewBinding.ivChoosedStart.setVisibility(View.VISIBLE);
            viewBinding.tvNum.setTextColor(ContextCompat.getColor(context, com.elrivia.juku.libcommonfunc.R.color.text_green));
        } else {
            // Mode 3 uses a translucent gray background with white text; modes 1, 2 and 4 use a
            // gray background; any other mode uses the translucent background; modes other than 3
            // get text_black_1 text.
            viewBinding.getRoot().setBackgroundResource(modeType==3?R.drawable.trans_gray_round_rect_radius_6:(modeType==1||modeType==2||modeType==4)?R.drawable.gray_round_rect_radius_6:R.drawable.trans_gray_round_rect_radius_6);
            viewBinding.tvNum.setTextColor(modeType==3?Color.WHITE:ContextCompat.getColor(context, R.color.text_black_1));
        }
        if(data.isVip()){
            viewBinding.vip.setVisibility(View.VISIBLE);
        }
        else {
            viewBinding.vip.setVisibility(View.GONE);
        }
        viewBinding.getRoot().setTag(data);
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read from the tag set above, so the listener follows whatever item
                // the view was last bound to.
                DramaEntry entry = (DramaEntry) view.getTag();
                if (entry.getEntryNum() == playEntryNum) {
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }
                setPlayEntryNum(entry.getEntryNum());
                EventBus.getDefault().post(new EventSelectDramaEntry(entry));
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }

    public void setPlayEntryNum(int entryNum) {
        // The same number returns early, avoiding a redundant full redraw.
        if (this.playEntryNum == entryNum) return;
        this.playEntryNum = entryNum;
        notifyDataSetChanged();
    }

    public int getPlayEntryNum() {
        return playEntryNum;
    }
}
