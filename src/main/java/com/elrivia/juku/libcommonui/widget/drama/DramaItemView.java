/*
 * Binds one DramaInfo into a cover card with a title and an episode label, and makes the whole
 * card open playback. setData sizes the cover from the given width, sets the label by the drama's
 * like and history state, and stores the DramaInfo as the root view's tag. The click listener
 * reads that tag back, so the listener always acts on the data from the latest setData call.
 */
package com.elrivia.juku.libcommonui.widget.drama;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.events.EventShowProtocol;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemDramaBinding;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;

import org.greenrobot.eventbus.EventBus;

public class DramaItemView extends ConstraintLayout {

    private ItemDramaBinding binding;

    public DramaItemView(Context context) {
        super(context);
        init();
    }

    public DramaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DramaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ItemDramaBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(DramaInfo data, int w, float ratio, int color) {
        ViewGroup.LayoutParams lp = binding.cover.getLayoutParams();
        lp.width = w;
        // A ratio of 0 falls back to a fixed default. Otherwise height is width times ratio, so
        // w=300 with ratio 1.5 gives a 450px cover.
        float coverRatio = ratio == 0 ? 1.4311926605504588f : ratio;
        lp.height = (int) (w * coverRatio);
        binding.cover.setLayoutParams(lp);
        binding.cover.setData(data, 4);
        binding.tvFilmTitle.setText(data.getTitle());
        // A color of 0 leaves the title color from the layout.
        if(color!=0) binding.tvFilmTitle.setTextColor(color);

        // Both views are hidden first so state from an earlier setData call on this view does not
        // carry over. Only the like and history branches show the label again.
        binding.ivWatchSet.setVisibility(View.GONE);
        binding.tvSetNum.setVisibility(View.GONE);
        // A liked drama shows its episode count without the watch icon. A history item shows the
        // icon and the last watched episode number.
        if (data.isLike()){
            binding.ivWatchSet.setVisibility(View.GONE);
            binding.tvSetNum.setText(String.format(getContext().getString(R.string.set_num), data.getEntryNum()));
            binding.tvSetNum.setVisibility(View.VISIBLE);
        }else {
            if (data.getIsHistory()==1){
                binding.ivWatchSet.setVisibility(View.VISIBLE);
                binding.tvSetNum.setText(String.format(getContext().getString(R.string.watch_set_no), data.getWatchEntryNum()));
                binding.tvSetNum.setVisibility(View.VISIBLE);
            }else {
                if (data.getWatchDramaHistoryDto()==null){
                    binding.tvSetNum.setVisibility(View.GONE);
                }
            }
        }

        // The tag is what the click listener reads, so it must be set whenever the data changes.
        binding.getRoot().setTag(data);
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the protocol flag is stored as true, a click only posts EventShowProtocol
                // and opens nothing.
                boolean hasAgreedProtocol = SPUtils.getBoolean("sp_has_agree_protocol");
                if (hasAgreedProtocol){
                    DramaInfo dramaInfo = (DramaInfo) v.getTag();
                    // Liked dramas go to the CSJ player route by drama id, or open at their
                    // episode count in the regular player. All other items open through the plain
                    // launcher.
                    if (dramaInfo.isLike()){
                        if (dramaInfo.isCsj()) {
                            ARouter.getInstance().build("/csj/CsjDramaPlayerActivity").withString("key_drama_id", dramaInfo.getDramaId()).navigation();
                        }else {
                            LaunchUtils.launchToDramaActivityWithEntryNum(dramaInfo.getDramaId(), dramaInfo.getLandscapeScreen(),dramaInfo.getEntryNum());
                        }
                    }else {
                        LaunchUtils.launchToDramaActivity(dramaInfo);
                    }
                    if(dramaInfo.isBySearch()) AnalysisManager.getInstance().trackSearchIntoPlay(dramaInfo.getDramaId(), dramaInfo.getTitle());
                }else EventBus.getDefault().post(new EventShowProtocol());
                // Click tracking runs in both branches, including when only the protocol prompt is
                // shown.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

}
