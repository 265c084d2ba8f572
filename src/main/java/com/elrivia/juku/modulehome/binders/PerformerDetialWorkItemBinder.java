/*
 * Binds a DramaInfo into a work row: cover, title, a summary line of plays and episode status, a
 * watch button that opens the drama, and a horizontal episode list. Every bind makes a new episode
 * adapter on the holder and starts a request to fill it. The response is applied only while that
 * same adapter is still on the holder, so late results for a row that has been rebound are
 * dropped.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulehome.adapters.PerformerWorkEpisodeAdapter;
import com.elrivia.juku.modulehome.databinding.ItemPerformerDetailWorkBinding;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Collections;
import java.util.List;

/**
 * 演员详情作品itemBinder
 */
public class PerformerDetialWorkItemBinder extends ItemViewBinder<DramaInfo, PerformerDetialWorkItemBinder.Holder> {

    private Context context;
    private LifecycleProvider lifecycleProvider;

    public PerformerDetialWorkItemBinder(Context context, LifecycleProvider lifecycleProvider) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // RecyclerView.
        return new Holder(ItemPerformerDetailWorkBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaInfo item) {
        ImageLoaderHelper.loadImage(context, item.getThumbnail(), holder.binding.ivCover);
        holder.binding.tvTitle.setText(item.getTitle());
        StringBuilder stringBuilder = new StringBuilder();
        // Builds "<plays><count_play>·" followed by one of two texts. If getFinish() is 1, it uses
        // all_set filled with getEntryNum(). For any other value it uses episode_update_to_num
        // filled with getCurEntryNum(). Both format strings are localized resources filled through
        // String.format.
        stringBuilder.append(Tools.numberWithWan(item.getWatchCnt())).append(context.getString(R.string.count_play)).append("·")
                .append(item.getFinish() == 1 ? String.format(context.getString(R.string.all_set), item.getEntryNum()) : String.format(context.getString(R.string.episode_update_to_num), item.getCurEntryNum()));
        holder.binding.tvPlayNum.setText(stringBuilder.toString());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.binding.rvEpisode.setLayoutManager(layoutManager);

        // The watch handler reads the drama back from this tag.
        holder.binding.btnWatch.setTag(item);
        holder.binding.btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchToDramaActivity((DramaInfo) v.getTag());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // A fresh adapter per bind. Its identity is what getData later compares to tell whether
        // the holder still shows this item.
        holder.adapter = new PerformerWorkEpisodeAdapter(context, item);
        holder.binding.rvEpisode.setAdapter(holder.adapter);

        // Runs on every bind, including a rebind of the same item, so each bind issues its own
        // request.
        getData(item, holder);
    }

    private void getData(DramaInfo item, Holder holder) {
        // Captured at request time to serve as the token for this bind.
        final PerformerWorkEpisodeAdapter requestAdapter = holder.adapter;
        CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, 1, item.getCurEntryNum(), item.getDramaId(), new RxSubscriber<List<DramaEntry>>() {
            @Override
            public void onNext(List<DramaEntry> dramaEntries) {
                // If the holder was rebound while the request ran, holder.adapter is a newer
                // object. Dropping the result keeps one drama's episodes out of another drama's
                // row.
                if (holder.adapter != requestAdapter) {
                    return;
                }
                // Reverses the list in place, so the episodes appear in the opposite order to the
                // response.
                Collections.reverse(dramaEntries);
                holder.adapter.setData(dramaEntries, true);
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {

        private ItemPerformerDetailWorkBinding binding;
        /**
         * Replaced at each bind; it holds the adapter of the most recent bind.
         */
        private PerformerWorkEpisodeAdapter adapter;

        Holder(ItemPerformerDetailWorkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
