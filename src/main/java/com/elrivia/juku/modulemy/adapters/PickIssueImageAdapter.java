/*
 * Grid for picking up to MAX_NUM feedback images. Each picked image shows its upload status and a
 * delete button. While fewer than MAX_NUM images are picked, one extra "add" cell follows them.
 * Tapping that cell tells the observer how many more images may be picked; the host appends each
 * chosen path through addData and reads the list back with getData. Upload progress lives in each
 * IssueImage's status, which bindViewHolder maps to overlay text.
 */
package com.elrivia.juku.modulemy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.modulemy.databinding.ItemPickIssueImageBinding;
import com.elrivia.juku.modulemy.model.feedback.IssueImage;

import java.util.List;

/**
 * 选择问题相关图片适配器
 */
public class PickIssueImageAdapter extends BaseRecycleViewAdapter<ItemPickIssueImageBinding, IssueImage> {

    /**
     * Receives the number of free slots each time the add cell is tapped.
     */
    private Observer<Integer> observer;
    private static final String TAG = "PickIssueImageAdapter";
    private static final int MAX_NUM = 9;//最大图片数

    public PickIssueImageAdapter(Context context, Observer<Integer> observer) {
        super(context);
        this.observer = observer;
    }

    @Override
    protected ItemPickIssueImageBinding inflateViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return ItemPickIssueImageBinding.inflate(inflater, viewGroup, false);
    }

    @Override
    protected void bindViewHolder(ItemPickIssueImageBinding binding, IssueImage issueImage, final int position) {
        // Positions past the data belong to the add cell that getItemCount appends. With 3 images
        // the count is 4, and position 3 is the add cell.
        if (position < datas.size()) {
            if (issueImage.getPath().startsWith("http")) {
                Glide.with(context).load(issueImage.getPath()).into(binding.ivAdd);
            } else {
                Glide.with(context).load(issueImage.getPath()).into(binding.ivAdd);
            }
            binding.ivAdd.setVisibility(View.VISIBLE);
            binding.btnAdd.setVisibility(View.INVISIBLE);
            // The tag holds the position at bind time. After a removal the full refresh rebinds
            // every row, so the tags match the new positions.
            binding.ivDel.setTag(position);
            binding.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // pos is a primitive int, so List.remove(int) removes by index, not by
                    // matching an object.
                    datas.remove(pos);
                    notifyDataSetChanged();
                    ViewClickHookAop.trackViewOnClick(view);
                }
            });
            // The status codes are -1 for not yet uploaded, -2 for failed and 100 for done; any
            // other value is shown as a percentage. For example, status 42 shows "42%" and hides
            // delete, because delete is hidden only while an upload is in progress.
            if (issueImage.getStatus() == -1) {//上传前
                binding.status.setVisibility(View.INVISIBLE);
                binding.ivDel.setVisibility(View.VISIBLE);
            } else if (issueImage.getStatus() == -2) {//上传失败
                binding.tvStatus.setText("上传失败\n请重试");
                binding.status.setVisibility(View.VISIBLE);
                binding.ivDel.setVisibility(View.VISIBLE);
            } else if (issueImage.getStatus() == 100) {//上传成功
                binding.tvStatus.setText("上传成功");
                binding.status.setVisibility(View.VISIBLE);
                binding.ivDel.setVisibility(View.VISIBLE);
            } else {//上传中
                binding.tvStatus.setText(issueImage.getStatus() + "%");
                binding.status.setVisibility(View.VISIBLE);
                binding.ivDel.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.ivAdd.setVisibility(View.INVISIBLE);
            binding.btnAdd.setVisibility(View.VISIBLE);
            binding.status.setVisibility(View.INVISIBLE);
            binding.ivDel.setVisibility(View.INVISIBLE);
            binding.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (observer != null) {
                        // The slot count is MAX_NUM minus the images already picked, so with 3
                        // picked the observer gets 6.
                        observer.onChanged(MAX_NUM - datas.size());
                    }
                    ViewClickHookAop.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Appends a new image for the path and redraws, which also moves the add cell along or drops
     * it.
     */
    public void addData(String path) {
        datas.add(new IssueImage(path));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 4 images the count is 5, including the add cell. From 9 images on, the count stays
        // at MAX_NUM and no add cell shows.
        if (datas.size() < MAX_NUM) {
            return datas.size() + 1;
        }
        return MAX_NUM;
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so changes made through it change
     * what the adapter shows.
     */
    public List<IssueImage> getData() {
        return datas;
    }
}
