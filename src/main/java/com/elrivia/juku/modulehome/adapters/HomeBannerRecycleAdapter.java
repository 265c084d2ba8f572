/*
 * Binds DramaInfo entries into fixed-width banner cards whose height follows a 340:195 ratio.
 * Sizing is applied once per inflated view from the width passed to the constructor. Each bind
 * fills the cover, corner badge, score badge and titles, then wires a tap to the card. The tap
 * opens the drama only when the stored protocol-agreement flag is true; otherwise it posts
 * EventShowProtocol on the default EventBus.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventShowProtocol;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.databinding.ItemHomeBannerBinding;

import org.greenrobot.eventbus.EventBus;

public class HomeBannerRecycleAdapter extends BaseRecycleViewAdapter<ItemHomeBannerBinding, DramaInfo>
{
    /**
     * Card width in pixels, fixed at construction and applied to every inflated root.
     */
    private int itemWidth;

    public HomeBannerRecycleAdapter(Context context, int itemWidth)
    {
        super(context);
        this.itemWidth = itemWidth;
    }

    @Override
    protected ItemHomeBannerBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent)
    {
        ItemHomeBannerBinding viewBinding = ItemHomeBannerBinding.inflate(inflater, parent, false);
        ViewGroup.LayoutParams layoutParams = viewBinding.getRoot().getLayoutParams();
        layoutParams.width = itemWidth;
        // Height keeps the 340:195 ratio, e.g. a width of 680 px gives 680 / 340 * 195 = 390 px,
        // truncated by the int cast.
        layoutParams.height = (int) (layoutParams.width / 340f * 195);
        viewBinding.getRoot().setLayoutParams(layoutParams);
        // The 14 dp left padding sits inside the fixed width, so the visible card content is 14 dp
        // narrower than itemWidth.
        viewBinding.getRoot().setPadding(DensityUtils.dp2px(context, 14f), 0, 0, 0);
        return viewBinding;
    }

    @Override
    protected void bindViewHolder(ItemHomeBannerBinding itemBinding, final DramaInfo drama, int position)
    {
        ImageLoaderHelper.loadImage(context, drama.getThumbnail(), itemBinding.ivCover);
        UiUtils.setDramaCoverLeftCorner(itemBinding.tvLeftCorner, 4, drama.isVip(), drama.isNewDrama(), drama.isExclusive());

        itemBinding.tvGoldScore.setText(Tools.formatDramaScore(drama.getScore()));
        // The score badge shows only for scores of 9 or more; INVISIBLE instead of GONE keeps the
        // badge's space in the layout.
        itemBinding.llGoldScore.setVisibility(drama.getScore() >= 9 ? View.VISIBLE : View.INVISIBLE);;

        itemBinding.tvFilmTitle.setText(drama.getTitle());
        itemBinding.tvSubTitle.setText(drama.getSubTitle());

        itemBinding.getRoot().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without the saved agreement flag, no drama is launched and EventShowProtocol is
                // posted instead.
                if (SPUtils.getBoolean("sp_has_agree_protocol")) {
                    LaunchUtils.launchToDramaActivity(drama);
                } else {
                    EventBus.getDefault().post(new EventShowProtocol());
                }
                // Click tracking runs after either branch, so every tap is reported.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
