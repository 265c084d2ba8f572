/*
 * Binds one content feedback row: drama cover, title, entry number, feedback text and creation
 * time. When the pic field holds a comma-separated list, it also adds a horizontal strip of the
 * attached images. The strip gets a new horizontal LinearLayoutManager and SmallIssueImageAdapter
 * on each bind that has pictures.
 */
package com.elrivia.juku.modulemy.binders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.adapters.SmallIssueImageAdapter;
import com.elrivia.juku.modulemy.databinding.ItemContentFeedbackBinding;
import com.elrivia.juku.modulemy.model.feedback.DramaIssue;

import java.util.Arrays;
import java.util.List;

public class ContentFeedbackItemBinder extends ItemViewBinder<DramaIssue, ContentFeedbackItemBinder.Holder> {

    @Override
    public Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemContentFeedbackBinding binding = ItemContentFeedbackBinding.inflate(inflater, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaIssue dramaIssue) {
        ImageLoaderHelper.loadImage(holder.itemView.getContext(), dramaIssue.getThumbnail(), holder.binding.ivCover);
        holder.binding.tvTitle.setText(dramaIssue.getTitle());
        // set_num is a format pattern filled with the entry number.
        holder.binding.tvEntryNum.setText(String.format(holder.itemView.getContext().getString(R.string.set_num), dramaIssue.getEntryNumber()));
        holder.binding.tvContent.setContent(dramaIssue.getContent());
        holder.binding.tvTime.setText(TimeHelper.getDateWithTime(dramaIssue.getCreateTime()));
        // The strip is hidden first, so a reused row without pictures shows no earlier images.
        // Both early returns below leave it hidden.
        holder.binding.rvImgs.setVisibility(View.GONE);
        if (TextUtils.isEmpty(dramaIssue.getPic())) {
            return;
        }
        // split drops trailing empty parts. "a.jpg,b.jpg" gives two entries, while "," gives an
        // empty array and takes the return below.
        String[] pics = dramaIssue.getPic().split(",");
        if (pics == null || pics.length == 0) {
            return;
        }
        // Each split piece becomes one entry for the image adapter, in the order it appears in the
        // pic field.
        List<String> items = Arrays.asList(pics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.binding.rvImgs.setLayoutManager(layoutManager);
        SmallIssueImageAdapter adapter = new SmallIssueImageAdapter(holder.itemView.getContext());
        adapter.setData(items, true);
        holder.binding.rvImgs.setAdapter(adapter);
        holder.binding.rvImgs.setVisibility(View.VISIBLE);
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemContentFeedbackBinding binding;

        Holder(ItemContentFeedbackBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
