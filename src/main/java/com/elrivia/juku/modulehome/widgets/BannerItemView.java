/*
 * Shows one drama in the home banner: a cover image, corner label, gold score badge, title and
 * subtitle. Tapping it opens the drama. Every constructor calls init, which inflates the layout
 * and sets the side padding. setData then fills the views from a DramaInfo and installs the click
 * handler. A tap launches the drama when the agreement flag is set, and otherwise posts an event
 * asking for the agreement to be shown.
 */
package com.elrivia.juku.modulehome.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventShowProtocol;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.FoldingScreenUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.databinding.ItemHomeBannerBinding;

import org.greenrobot.eventbus.EventBus;

public class BannerItemView extends RelativeLayout {
    private ItemHomeBannerBinding binding;

    public BannerItemView(Context context) {
        super(context);
        init();
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflates with attachToParent true, so the layout root becomes a child of this
        // RelativeLayout and binding stays valid for later setData calls.
        binding = ItemHomeBannerBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Folding screens get no side padding; other screens get 14dp, converted to pixels, on the
        // left and right, with top and bottom always zero.
        if (FoldingScreenUtils.isFoldingScreen(getContext())) {
            binding.getRoot().setPadding(0, 0, 0, 0);
        } else {
            int paddingDp = DensityUtils.dp2px(getContext(), 14);
            binding.getRoot().setPadding(paddingDp, 0, paddingDp, 0);
        }
    }

    /**
     * 绑定数据
     * @param info
     */
    public void setData(DramaInfo info){
        ImageLoaderHelper.loadImage(getContext(), info.getThumbnail(), binding.ivCover);

        UiUtils.setDramaCoverLeftCorner(binding.tvLeftCorner, 4, info.isVip(), info.isNewDrama(), info.isExclusive());

        //评分到9.0及以上显示黄金评分
        binding.tvGoldScore.setText(Tools.formatDramaScore(info.getScore()));
        // INVISIBLE rather than GONE keeps the badge's space, so items do not shift when the badge
        // is hidden. For example, a score of 8.9 hides the badge and 9.0 shows it, while the score
        // text is set either way.
        binding.llGoldScore.setVisibility(info.getScore() >= 9.0f ? VISIBLE : INVISIBLE);
        //剧名
        binding.tvFilmTitle.setText(info.getTitle());
        //剧描述
        binding.tvSubTitle.setText(info.getSubTitle());

        // The listener captures this call's info, so each setData replaces the previous handler
        // and a tap opens the drama bound last.
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 协议未确认时不直接拉起播放
                if (SPUtils.getBoolean("sp_has_agree_protocol")) {
                    LaunchUtils.launchToDramaActivity(info);
                } else {
                    EventBus.getDefault().post(new EventShowProtocol());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
