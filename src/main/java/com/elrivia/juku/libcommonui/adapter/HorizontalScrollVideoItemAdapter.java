/*
 * Adapter for a horizontal row of drama covers, each showing thumbnail, corner badge, score, play
 * count and title, with extra hot-ranking indicators depending on the item's rank key.
 * initViewHolder sizes each cover once per holder from the screen width, and tapping a cover opens
 * that drama through LaunchUtils.
 */
package com.elrivia.juku.libcommonui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemLinearHorizontalItemVideoInfoBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class HorizontalScrollVideoItemAdapter extends BaseRecycleViewAdapter<ItemLinearHorizontalItemVideoInfoBinding, DramaInfo> {

    public HorizontalScrollVideoItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemLinearHorizontalItemVideoInfoBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated without a parent, so the root is not given layout params from the RecyclerView
        // at inflation time.
        return ItemLinearHorizontalItemVideoInfoBinding.inflate(layoutInflater);
    }

    @Override
    protected void bindViewHolder(ItemLinearHorizontalItemVideoInfoBinding viewBinding, DramaInfo data, int position) {
        ImageLoaderHelper.loadImage(context, data.getThumbnail(), viewBinding.ivCover);

        UiUtils.setDramaCoverLeftCorner(viewBinding.tvLeftCorner, 4, data.isVip(), data.isNewDrama(), data.isExclusive());

        viewBinding.tvGoldScore.setText(Tools.formatDramaScore(data.getScore()));

        // The score text is always set, but its container shows only at 9 or above; below that it
        // is INVISIBLE and still takes its space.
        viewBinding.llGoldScore.setVisibility(data.getScore()>=9?View.VISIBLE:View.INVISIBLE);

        viewBinding.layoutBottom.tvPlayCount.setText(Tools.numberWithWan(data.getWatchCnt()) + context.getString(R.string.play_video));
        viewBinding.tvFilmTitle.setText(data.getTitle());
        String rankKey = data.getRankKey();
        // "popularity" shows the fire icon and the popularity count; "week_pop_watch" and any
        // other key hide the icon and both counts.
        if (TextUtils.equals(rankKey, "popularity")) {//热播片
            viewBinding.ivWatchSet.setImageResource(R.mipmap.ic_fire);
            viewBinding.ivWatchSet.setVisibility(View.VISIBLE);
            viewBinding.tvHotNum.setText(Tools.numberWithoutWan(data.getPopularity()));

            viewBinding.tvHotNum.setVisibility(View.VISIBLE);
            // Text is set here only at 10000 or more weekly watches, while the view is made
            // visible either way.
            if (data.getWeekWatchCnt() >= 10000) {
                viewBinding.tvSetNum.setText(context.getString(R.string.ten_thousand));
            }
            viewBinding.tvSetNum.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(rankKey, "week_pop_watch")) {//周榜热度
            viewBinding.ivWatchSet.setImageResource(R.mipmap.ic_small_play);
            viewBinding.ivWatchSet.setVisibility(View.GONE);
            viewBinding.tvHotNum.setVisibility(View.GONE);
            viewBinding.tvSetNum.setVisibility(View.GONE);
        } else {
            viewBinding.ivWatchSet.setVisibility(View.GONE);
            viewBinding.tvHotNum.setVisibility(View.GONE);
            viewBinding.tvSetNum.setVisibility(View.GONE);
        }
        viewBinding.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getItem uses the position captured when this row was bound.
                LaunchUtils.launchToDramaActivity(getItem(position));
                ViewClickHookAop.trackViewOnClick(view);
            }
        });

    }

    @Override
    protected void initViewHolder(ItemLinearHorizontalItemVideoInfoBinding viewBinding) {
        super.initViewHolder(viewBinding);

        ViewGroup.LayoutParams layoutParams = viewBinding.ivCover.getLayoutParams();
        if (AppConfig.getInstance().isScreenFlat(context)) {
            viewBinding.getRoot().setPadding(0, 0, DensityUtils.dp2px(context, 10), 0);
            // Flat screens fit five covers after removing 88dp, others three after removing 40dp;
            // right padding of 10dp or 6dp spaces them. Example at density 3 on a 1080 px non-flat
            // screen: (1080 - 120) / 3 = 320 px.
            layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 88f)) / 5;
        } else {
            viewBinding.getRoot().setPadding(0, 0, DensityUtils.dp2px(context, 6), 0);
            layoutParams.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40f)) / 3;
        }
        // Height is a fixed 1.4311926 times the width, so a 320 px cover is (int) 457.98 = 457 px
        // tall.
        layoutParams.height = (int) (layoutParams.width * 1.4311926f);

        viewBinding.ivCover.setLayoutParams(layoutParams);

    }
}
