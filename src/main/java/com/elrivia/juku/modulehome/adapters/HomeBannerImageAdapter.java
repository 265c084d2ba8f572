/*
 * Turns a list of DramaInfo entries into full-size banner pages for BannerAdapter. onCreateHolder
 * builds one BannerItemView in code and wraps it in a holder, and onBindView hands the whole
 * DramaInfo to that view's setData.
 */
package com.elrivia.juku.modulehome.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.widget.banner.adapter.BannerAdapter;
import com.elrivia.juku.modulehome.widgets.BannerItemView;

import java.util.List;

public class HomeBannerImageAdapter extends BannerAdapter<DramaInfo, HomeBannerImageAdapter.BannerViewHolder>
{
    public HomeBannerImageAdapter(List<DramaInfo> datas)
    {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType)
    {
        BannerItemView view = new BannerItemView(parent.getContext());
        // Both dimensions match the parent, so each banner page fills the pager area instead of
        // wrapping its content.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, DramaInfo data, int position, int size)
    {
        holder.itemView.setData(data);
    }

    /**
     * Keeps the view typed as BannerItemView so binding can call setData without a cast; this
     * field hides ViewHolder's own itemView of type View.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder
    {
        BannerItemView itemView;
        public BannerViewHolder(BannerItemView itemView)
        {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
