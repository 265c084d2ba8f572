/*
 * Draws the expand and collapse controls under a comment's replies for a LoadOrUnloadComment item
 * and passes taps to an ICallback. onCreateViewHolder applies the load colour and arrow icons from
 * CommentItemRes once per row. onBindViewHolder uses the total and shown reply counts to decide
 * which of the load-more and load-less buttons is visible. Both listeners read the item from the
 * view tag and the adapter position at click time. When no callback is set, they only make the
 * tracking call.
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
import com.elrivia.juku.libcommonfunc.model.comment.LoadOrUnloadComment;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.databinding.ItemCommentLoadBinding;

public class LoadCommentBinder extends ItemViewBinder<LoadOrUnloadComment, LoadCommentBinder.ViewHolder> {
    private ICallback callback;

    private CommentItemRes res;
    private Context context;

    /**
     * Implemented by the owner of the list. position is the absolute adapter position of the
     * control row at the moment it is tapped.
     */
    public interface ICallback {
        void onLoadMore(LoadOrUnloadComment item, int position);

        void onLoadLess(LoadOrUnloadComment item, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentLoadBinding binding;

        ViewHolder(ItemCommentLoadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public LoadCommentBinder(Context context, CommentItemRes res, ICallback callback) {
        this.context = context;
        this.callback = callback;
        this.res = res;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ItemCommentLoadBinding view = ItemCommentLoadBinding.inflate(inflater);
        // A load colour of 0 is treated as unset, and the layout's colours stay.
        if (res.getLoadColor() != 0) {
            view.tvLoadMore.setTextColor(res.getLoadColor());
            view.tvLoadLess.setTextColor(res.getLoadColor());
            view.line.setBackgroundColor(res.getLoadColor());
        }
        view.ivArrowLess.setImageResource(res.getUpArrow());
        view.ivArrowMore.setImageResource(res.getUpArrow());

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull LoadOrUnloadComment data) {

        // There are three states. With total 5 and shown 0, only load-more is shown, labelled with
        // load_reply formatted with 5. With total 5 and shown 2, both buttons are shown, and
        // load-more gets a fixed literal label. When shown is at or above total, only load-less is
        // shown. Total 0 with shown 0 also lands in this last state, because the first test needs
        // a positive total.
        if (data.getTotalCount() > 0 && data.getShowCount() == 0) {
            viewHolder.binding.tvLoadMore.setText(String.format(context.getString(R.string.load_reply), data.getTotalCount()));
            viewHolder.binding.loadMore.setVisibility(View.VISIBLE);
            viewHolder.binding.loadLess.setVisibility(View.GONE);
        } else if (data.getShowCount() < data.getTotalCount()) {
            viewHolder.binding.tvLoadMore.setText("加载更多");
            viewHolder.binding.loadMore.setVisibility(View.VISIBLE);
            viewHolder.binding.loadLess.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.loadLess.setVisibility(View.VISIBLE);
            viewHolder.binding.loadMore.setVisibility(View.GONE);
        }
        // Listeners are attached on every bind even when the button is hidden. A later change in
        // counts therefore only needs a rebind.
        viewHolder.binding.loadMore.setTag(data);
        viewHolder.binding.loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onLoadMore((LoadOrUnloadComment) v.getTag(), viewHolder.getAbsoluteAdapterPosition());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewHolder.binding.loadLess.setTag(data);
        viewHolder.binding.loadLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onLoadLess((LoadOrUnloadComment) v.getTag(), viewHolder.getAbsoluteAdapterPosition());
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
