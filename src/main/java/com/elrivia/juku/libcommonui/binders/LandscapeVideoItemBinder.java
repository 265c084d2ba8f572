/*
 * Lays DramaInfo items out as a two-column grid of landscape cards, each with a cover, corner
 * label, gold score, play count and title, and opens the drama page on tap. Each holder's
 * constructor computes the card width and the two start margins from the screen width. It stores
 * them in binder fields that all holders share. onBindViewHolder then picks one of the two margins
 * by the parity of the item's position.
 */
package com.elrivia.juku.libcommonui.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.GridHorizontalItemVideoInfoBinding;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;

public class LandscapeVideoItemBinder extends ItemViewBinder<DramaInfo, LandscapeVideoItemBinder.Holder> {

    private Context context;
    /**
     * Pixel sizes written by Holder.init and read in onBindViewHolder. They stay 0 until the first
     * holder is created.
     */
    private int itemW,  margin1, margin2;

    class Holder extends RecyclerView.ViewHolder {
        private GridHorizontalItemVideoInfoBinding binding;

        private void init() {
            margin1 = UiUtils.getMarginStart(context, false);
            // The screen width minus two edge margins and one gap, split in two. For example, a
            // width of 1080, margin1 of 40 and a gap of 20 give (1080 - 80 - 20) / 2 = 490.
            itemW = (DensityUtils.getScreenWidth(context) - 2 * margin1 - UiUtils.getItemMargin(context, false)) / 2;
            // The start margin for the right column within its half of the screen. With the
            // numbers above this gives 540 - 490 - 40 = 10.
            margin2 = DensityUtils.getScreenWidth(context) / 2 - itemW - margin1;
        }

        Holder(@NonNull GridHorizontalItemVideoInfoBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            init();
            ViewGroup.LayoutParams params = binding.ivCover.getLayoutParams();
            params.width = itemW;
            // The cover keeps a 170:96 ratio. A width of 490 gives (int) 276.7 = 276.
            params.height = (int) (itemW * 96f / 170f);
            binding.ivCover.setLayoutParams(params);
        }
    }


    public LandscapeVideoItemBinder(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(GridHorizontalItemVideoInfoBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaInfo data) {

        ImageLoaderHelper.loadImage(context, data.getThumbnail(), holder.binding.ivCover);
        UiUtils.setDramaCoverLeftCorner(holder.binding.tvLeftCorner,
                4, data.isVip(), data.isNewDrama(), data.isExclusive());

        holder.binding.tvGoldScore.setText(Tools.formatDramaScore(data.getScore()));
        // Scores of 9.0 and above show the gold score. Lower scores use INVISIBLE, so the space
        // stays reserved.
        holder.binding.llGoldScore.setVisibility(data.getScore() >= 9.0f ? View.VISIBLE : View.INVISIBLE);

        holder.binding.layoutBottom.tvPlayCount.setText(Tools.numberWithWan(data.getWatchCnt()) +
                context.getString(R.string.play_video));
        holder.binding.tvFilmTitle.setText(data.getTitle());
        holder.binding.getRoot().setTag(data);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaInfo dramaInfo = (DramaInfo) v.getTag();
                LaunchUtils.launchToDramaActivity(dramaInfo);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // The root was inflated without a parent, so fresh MarginLayoutParams are built on each
        // bind. They replace whatever a recycled row held.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Even positions take margin1 and odd positions take margin2. A negative position gives -1
        // from %, matches neither branch, and leaves the start margin at 0.
        if (data.getPosition() % 2 == 0) {
            params.setMarginStart(margin1);
        } else if (data.getPosition() % 2 == 1) {
            params.setMarginStart(margin2);
        }
        holder.binding.getRoot().setLayoutParams(params);
    }
}
