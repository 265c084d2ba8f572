/*
 * Binds the control row under a comment's replies, showing load-more, load-less or both from the
 * item's total and shown counts. Taps go to ICallback together with the row position. Dark mode
 * recolors both labels once per holder, at creation.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.moduledrama.databinding.ItemCommentLoadBinding;
import com.elrivia.juku.moduledrama.model.comment.LoadOrUnloadComment;

public class LoadCommentBinder extends ItemViewBinder<LoadOrUnloadComment, LoadCommentBinder.ViewHolder> {


    private boolean isDarkMode;
    /**
     * Receives the tapped item and its adapter position, which may be RecyclerView.NO_POSITION if
     * the row has left the adapter.
     */
    public interface ICallback {
        void onLoadMore(LoadOrUnloadComment item, int position);
        void onLoadLess(LoadOrUnloadComment item, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentLoadBinding binding;
        public ViewHolder(ItemCommentLoadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private ICallback callback;

    private Context context;

    public LoadCommentBinder(Context context, boolean isDarkMode, ICallback callback) {
        this.context = context;
        this.callback = callback;
        this.isDarkMode = isDarkMode;
    }

    @NonNull
    @Override
    public LoadCommentBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemCommentLoadBinding binding = ItemCommentLoadBinding.inflate(inflater);

        if (isDarkMode) {
            binding.tvLoadMore.setTextColor(ContextCompat.getColor(context, R.color.text_gray_1));
            binding.tvLoadLess.setTextColor(ContextCompat.getColor(context, R.color.text_gray_1));
        }

        return new LoadCommentBinder.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LoadCommentBinder.ViewHolder viewHolder, @NonNull LoadOrUnloadComment item) {

        // Traced cases: total 5 with shown 0 gives only load-more with the load_reply text; shown
        // 2 of 5 gives both; shown 5 of 5 gives only load-less; total 0 with shown 0 also falls to
        // load-less only.
        if (item.getTotalCount() > 0 && item.getShowCount() == 0) {
            // The load_reply string is formatted with the total count as its one argument.
            viewHolder.binding.tvLoadMore.setText(String.format(context.getString(com.elrivia.juku.moduledrama.R.string.load_reply), item.getTotalCount()));
            viewHolder.binding.loadMore.setVisibility(View.VISIBLE);
            viewHolder.binding.loadLess.setVisibility(View.GONE);
        } else {
            if (item.getShowCount() < item.getTotalCount()) {
                // The label is reset here because a recycled row may still carry the load_reply
                // text from the first case.
                viewHolder.binding.tvLoadMore.setText("加载更多");
                viewHolder.binding.loadMore.setVisibility(View.VISIBLE);
                viewHolder.binding.loadLess.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.loadLess.setVisibility(View.VISIBLE);
                // The load-more label is left as it was, since that view is hidden.
                viewHolder.binding.loadMore.setVisibility(View.GONE);
            }
        }


        // Tags carry the item so each tap reports what the row currently shows; listeners are
        // replaced on every bind.
        viewHolder.binding.loadMore.setTag(item);
        viewHolder.binding.loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onLoadMore((LoadOrUnloadComment) v.getTag(), viewHolder.getAbsoluteAdapterPosition());
                }
            }
        });

        viewHolder.binding.loadLess.setTag(item);
        viewHolder.binding.loadLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onLoadLess((LoadOrUnloadComment) v.getTag(), viewHolder.getAbsoluteAdapterPosition());
                }
            }
        });
    }
}
