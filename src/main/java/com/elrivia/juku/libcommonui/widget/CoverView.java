/*
 * Drama cover card that fills an inflated layout from either a DramaInfo or a DramaDetail:
 * thumbnail, a left corner label chosen by UiUtils from type and the VIP, new and exclusive flags,
 * a score badge and a play count. The two setData overloads repeat the same steps, except that the
 * DramaDetail one also rounds the image corners.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemCoverBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class CoverView extends ConstraintLayout {

    private ItemCoverBinding binding;

    public CoverView(Context context) {
        super(context);
        init();
    }

    public CoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        binding = ItemCoverBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(DramaInfo dramaInfo, int type){
        // The image goes to ivCover through ImageLoaderHelper; dramaInfo must be non-null since
        // every value is read from it.
        ImageLoaderHelper.loadImage(getContext(), dramaInfo.getThumbnail(), binding.ivCover);
        UiUtils.setDramaCoverLeftCorner(binding.tvLeftCorner, type,
                dramaInfo.isVip(), dramaInfo.isNewDrama(), dramaInfo.isExclusive());
        binding.tvGoldScore.setText(Tools.formatDramaScore(dramaInfo.getScore()));
        // The badge shows only for a score of 9 or more; a lower score makes it INVISIBLE, which
        // keeps its space so the layout does not shift.
        binding.llGoldScore.setVisibility(dramaInfo.getScore() >= 9 ? View.VISIBLE: View.INVISIBLE);
        //类型8单独设置背景
        if (type == 8){
            binding.llGoldScore.setBackgroundResource(R.mipmap.cover_top_right_corner_bg_4);
            binding.layoutBottom.getRoot().setBackgroundResource(R.mipmap.cover_bottom_bg_8);
        }
        // The count is formatted by Tools.numberWithWan, then the play_video string is appended
        // with no separator.
        binding.layoutBottom.tvPlayCount.setText(Tools.numberWithWan(dramaInfo.getWatchCnt()) + getContext().getString(R.string.play_video));
    }

    public void setData(DramaDetail dramaDetail, int type){
        // The type number doubles as the corner radius in dp, so type 8 gives an 8dp radius
        // converted to pixels.
        binding.ivCover.setCornerRadius(DensityUtils.dp2px(getContext(), type));
        ImageLoaderHelper.loadImage(getContext(), dramaDetail.getThumbnail(), binding.ivCover);
        UiUtils.setDramaCoverLeftCorner(binding.tvLeftCorner, type,
                dramaDetail.isVip(), dramaDetail.isNewDrama(), dramaDetail.isExclusive());
        binding.tvGoldScore.setText(Tools.formatDramaScore(dramaDetail.getScore()));
        binding.llGoldScore.setVisibility(dramaDetail.getScore() >= 9 ? View.VISIBLE: View.INVISIBLE);
        //类型8单独设置背景
        if (type == 8){
            binding.llGoldScore.setBackgroundResource(R.mipmap.cover_top_right_corner_bg_4);
            binding.layoutBottom.getRoot().setBackgroundResource(R.mipmap.cover_bottom_bg_8);
        }
        binding.layoutBottom.tvPlayCount.setText(Tools.numberWithWan(dramaDetail.getWatchCnt()) + getContext().getString(R.string.play_video));
    }
}
