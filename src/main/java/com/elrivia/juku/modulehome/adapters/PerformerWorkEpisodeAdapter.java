/*
 * Shows one tile per episode (DramaEntry) of a single drama given at construction. Every tile uses
 * that drama's thumbnail, labels itself with the entry number and marks VIP entries. A tap
 * launches the drama at the tapped entry.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulehome.databinding.ItemPerformerWorkEposidoBinding;

public class PerformerWorkEpisodeAdapter extends BaseRecycleViewAdapter<ItemPerformerWorkEposidoBinding, DramaEntry>
{
    /**
     * The parent drama shared by all entries; it supplies the thumbnail, id and landscape setting.
     */
    private DramaInfo info;
    public PerformerWorkEpisodeAdapter(Context context, DramaInfo info)
    {
        super(context);
        this.info = info;
    }

    @Override
    protected ItemPerformerWorkEposidoBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent)
    {
        return ItemPerformerWorkEposidoBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemPerformerWorkEposidoBinding itemBinding, final DramaEntry dramaEntry, int position)
    {
        // Every tile loads the same parent thumbnail, since entries carry no image of their own
        // here.
        ImageLoaderHelper.loadImage(context, info.getThumbnail(), itemBinding.ivCover);
        itemBinding.tvSet.setText(String.format(context.getString(R.string.set_num), dramaEntry.getEntryNum()));

        // The tag holds the entry number, not the adapter position, and the click handler passes
        // it straight to the launcher.
        itemBinding.ivCover.setTag(dramaEntry.getEntryNum());
        itemBinding.ivCover.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LaunchUtils.launchToDramaActivityWithEntryNum(info.getDramaId(), info.getLandscapeScreen(), (int) v.getTag());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // INVISIBLE keeps the VIP label's space, so tile layouts match whether or not an entry is
        // VIP.
        if (dramaEntry.isVip()) {
            itemBinding.tvVip.setVisibility(View.VISIBLE);
        } else {
            itemBinding.tvVip.setVisibility(View.INVISIBLE);
        }
    }
}
