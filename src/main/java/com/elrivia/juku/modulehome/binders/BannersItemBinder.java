/*
 * Binds a list of DramaInfo to a banner widget and broadcasts the current drama's thumbnail on the
 * default EventBus as a HomeBannerChangeEvent. On bind it posts the first item's thumbnail, then
 * sizes and configures the banner one way for folding screens (gallery effect, 5 s loop) and
 * another way for other screens (scale and alpha transformers, 3 s loop). It then attaches an
 * image adapter and an indicator, ties the banner to the lifecycle owner, and posts a new
 * thumbnail as pages scroll or get selected, unless AppConfig.isShowPlayerFragment is set.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.FoldingScreenUtils;
import com.elrivia.juku.libcommonui.widget.banner.config.IndicatorConfig;
import com.elrivia.juku.libcommonui.widget.banner.listener.OnPageChangeListener;
import com.elrivia.juku.libcommonui.widget.banner.transformer.AlphaPageTransformer;
import com.elrivia.juku.libcommonui.widget.banner.transformer.ScaleInTransformer;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.adapters.HomeBannerImageAdapter;
import com.elrivia.juku.modulehome.databinding.ItemBannersBinding;
import com.elrivia.juku.modulehome.events.HomeBannerChangeEvent;
import com.elrivia.juku.modulehome.widgets.HomeBannerIndicator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannersItemBinder extends ItemViewBinder<List, BannersItemBinder.Holder> {
    private Context context;
    private LifecycleOwner lifecycleOwner;

    public BannersItemBinder(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(ItemBannersBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, List list) {
        // Posted before any page change so subscribers get a thumbnail immediately. list.get(0)
        // needs a non-empty list of DramaInfo, or this line throws.
        EventBus.getDefault().post(new HomeBannerChangeEvent(((DramaInfo) list.get(0)).getThumbnail()));
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        ViewGroup.LayoutParams layoutParams = holder.binding.banner.getLayoutParams();
        if (FoldingScreenUtils.isFoldingScreen(context)) {
            // Item width in dp is half of the screen width minus 62dp. Example: a 393dp-wide
            // screen gives (393-62)>>1 = 165.
            int itemWidth = ((int) DensityUtils.px2dp(context, DensityUtils.getScreenWidth(context)) - 62) >> 1;
            holder.binding.banner.setLoopTime(5000).setBannerGalleryEffect(10, itemWidth + 24, 14, 1);
            margins.rightMargin = DensityUtils.dp2px(context, 46);
            // Keeps the 340:195 ratio in dp before converting to pixels: 165/340*195 ≈ 94.6dp.
            layoutParams.height = DensityUtils.dp2px(context, (itemWidth / 340f) * 195);
        } else {
            holder.binding.banner.setLoopTime(3000)
                    .addPageTransformer(new ScaleInTransformer(0.9f))
                    .addPageTransformer(new AlphaPageTransformer(0.2f));
            margins.rightMargin = DensityUtils.dp2px(context, 22);
            // Height is taken from the full screen width in pixels at a 347:195 ratio; a 1080px
            // screen gives (int)(1080/347*195) = 606px.
            layoutParams.height = (int) ((DensityUtils.getScreenWidth(context) / 347f) * 195);
        }
        // The params are reassigned so the newly computed height takes effect.
        holder.binding.banner.setLayoutParams(layoutParams);
        holder.binding.banner.setAdapter(new HomeBannerImageAdapter(list))
                .setIndicator(new HomeBannerIndicator(context, R.mipmap.home_banner_indicator_normal, R.mipmap.home_banner_indicator_selected))
                .setIndicatorMargins(margins)
                .setIndicatorGravity(2)
                .addBannerLifecycleObserver(lifecycleOwner)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // While the player fragment flag is set, page events post nothing.
                        // Otherwise position indexes list directly, and since scrolling fires
                        // repeatedly, the same thumbnail may be posted many times.
                        if (AppConfig.isShowPlayerFragment) return;
                        EventBus.getDefault().post(new HomeBannerChangeEvent(((DramaInfo) list.get(position)).getThumbnail()));
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (AppConfig.isShowPlayerFragment) return;
                        EventBus.getDefault().post(new HomeBannerChangeEvent(((DramaInfo) list.get(position)).getThumbnail()));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }


    class Holder extends RecyclerView.ViewHolder {

        private ItemBannersBinding binding;

        Holder(ItemBannersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
