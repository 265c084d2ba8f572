/*
 * Binds watch-history records to drama cards that show the cover, title, corner badge, score,
 * episode progress, episode number and play count. A tap on a card first posts EventFinishActivity
 * on the default EventBus and then launches the drama screen for the record held in the card's
 * tag.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventFinishActivity;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulemy.databinding.MyWatchHistoryItemBinding;

import org.greenrobot.eventbus.EventBus;

public class MyWatchHistoryAdapter extends BaseRecycleViewAdapter<MyWatchHistoryItemBinding, WatchHistory> {

    public MyWatchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected MyWatchHistoryItemBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return MyWatchHistoryItemBinding.inflate(inflater);
    }

    @Override
    protected void bindViewHolder(MyWatchHistoryItemBinding binding, WatchHistory watchHistory, final int position) {
        ImageLoaderHelper.loadImage(context, watchHistory.getThumbnail(), binding.ivCover);
        binding.tvFilmTitle.setText(watchHistory.getTitle());
        // The badge flags are int fields, and only the value 1 counts as set; 4 is passed through
        // unchanged.
        UiUtils.setDramaCoverLeftCorner(binding.tvLeftCorner, 4, watchHistory.getIsVip() == 1, watchHistory.getNewDrama() == 1, watchHistory.getExclusive() == 1);

        binding.tvGoldScore.setText(Tools.formatDramaScore(watchHistory.getScore()));
        // Scores below 9 hide the score badge. INVISIBLE keeps its space, so the card layout does
        // not shift between rows.
        binding.llGoldScore.setVisibility(watchHistory.getScore() >= 9 ? View.VISIBLE : View.INVISIBLE);
        // The checks run in order, so isCsj takes priority over finish. A record with isCsj 0 and
        // finish 1 whose total is 40 shows "40集全". An unfinished record shows the update-to text
        // filled with its current entry count.
        if (watchHistory.getIsCsj() == 1) {
            binding.tvAllSet.setText(R.string.drama_is_complement);
        } else if (watchHistory.getFinish() == 1) {//完结
            binding.tvAllSet.setText(watchHistory.getTotalEntryNum() + "集全");
        } else {
            binding.tvAllSet.setText(String.format(context.getString(R.string.episode_update_to_num), watchHistory.getCurEntryNum()));//更新至n集
        }
        // Fills the set_num format string with the record's entry number.
        binding.tvSetNum.setText(String.format(context.getString(R.string.set_num), watchHistory.getEntryNum()));
        // The count is formatted by numberWithWan, and the play_video label is appended to it.
        binding.layoutBottom.tvPlayCount.setText(Tools.numberWithWan(watchHistory.getWatchCnt())
            + context.getString(R.string.play_video));

        // The whole record is stored so the click handler launches exactly the item bound to this
        // card.
        binding.getRoot().setTag(watchHistory);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before the drama screen launch call.
                EventBus.getDefault().post(new EventFinishActivity());
                LaunchUtils.launchToDramaActivity((WatchHistory) view.getTag());
                ViewClickHookAop.trackViewOnClick(view);
            }
        });
    }
}
