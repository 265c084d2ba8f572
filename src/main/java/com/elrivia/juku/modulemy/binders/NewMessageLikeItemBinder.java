/*
 * Binds a grouped notification of likes on one comment. It shows a joined list of up to three
 * liker names, plus a count when there are more, then the total, the time, the comment text and a
 * horizontal avatar strip. A click opens the liker-list screen for the comment id. The avatar
 * strip is a nested RecyclerView built once per holder and refilled on each bind, and names are
 * shortened only when the list is cut.
 */
package com.elrivia.juku.modulemy.binders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.adapters.MessageLikeAvatarAdapter;
import com.elrivia.juku.modulemy.databinding.ItemNewMessageLikeBinding;
import com.elrivia.juku.modulemy.model.message.MessageCommentLike;
import com.elrivia.juku.modulemy.model.message.MessageUserLike;

import java.util.ArrayList;
import java.util.List;

public class NewMessageLikeItemBinder extends ItemViewBinder<MessageCommentLike, NewMessageLikeItemBinder.Holder> {

    private static final int MAX_NAME_NUM = 3;
    /**
     * Longer names are cut to this many characters plus "..." only when more than MAX_NAME_NUM
     * people liked.
     */
    private static final int MAX_NAME_LENGTH = 6;
    private static final int MAX_AVATAR_NUM = 3;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemNewMessageLikeBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull MessageCommentLike info) {
        boolean hasOther = false;
        StringBuilder nameBuilder = new StringBuilder();
        // A new list that holds the same MessageUserLike objects, so the flags set below also
        // change the entries inside info.
        List<MessageUserLike> userLikeVos = new ArrayList<>();
        userLikeVos.addAll(info.getUserLikeVos());
        // Index 0 is read unconditionally, so getUserLikeVos must hold at least one entry; the
        // first entry is flagged for the avatar adapter.
        userLikeVos.get(0).setFirst(true);
        int totalLikeNum = userLikeVos.size();
        // Flags the last entry when names will be cut and clears the flag otherwise, so an entry
        // never keeps a value from an earlier bind.
        if (totalLikeNum > MAX_NAME_NUM) {
            userLikeVos.get(totalLikeNum - 1).setHasMore(true);
        } else {
            userLikeVos.get(totalLikeNum - 1).setHasMore(false);
        }
        // Caps the loop count, while userLikeVos.size() still holds the full count for the "and N
        // people" text.
        if (totalLikeNum > MAX_NAME_NUM) {
            hasOther = true;
            totalLikeNum = MAX_NAME_NUM;
        }
        String name = userLikeVos.get(0).getLikeUsername();
        nameBuilder.append(hasOther ? processName(name) : name);
        // Joins names with the 、 separator. For example, with five likers named Alice, Bob and
        // Christopher first, the result is "Alice、Bob、Christ..." followed by the count of 5.
        for (int i = 1; i < totalLikeNum; i++) {
            nameBuilder.append("、");
            name = userLikeVos.get(i).getLikeUsername();
            nameBuilder.append(hasOther ? processName(name) : name);
        }
        if (hasOther) {
            nameBuilder.append(" ").append(String.format(holder.itemView.getContext().getString(R.string.and_people), userLikeVos.size()));
        }
        String likeText = holder.itemView.getContext().getString(R.string.like_your_comment);
        nameBuilder.append(" ").append(likeText);
        // Finds where the like text starts, so only that part is colored gray.
        int start = nameBuilder.indexOf(likeText);
        SpannableString str = new SpannableString(nameBuilder);
        ForegroundColorSpan likeColorSpan = new ForegroundColorSpan(ContextCompat.getColor(holder.itemView.getContext(), com.elrivia.juku.libcommonui.R.color.text_gray_1));
        // The span covers exactly likeText.length characters from start, leaving the names in the
        // default color.
        str.setSpan(likeColorSpan, start, start + likeText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.binding.tvLikes.setText(str);
        holder.binding.tvTotalNum.setText(String.format(holder.itemView.getContext().getString(R.string.total_like_people), info.getUserLikeNum()));
        holder.binding.tvTime.setText(TimeHelper.formatCommentTime(holder.itemView.getContext(), info.getCreateTime()));
        holder.binding.tvSubject.setText(info.getContent());
        // The avatar adapter gets the full list, not only the entries whose names are shown.
        holder.avatarAdapter.setData(userLikeVos, true);
        holder.itemView.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the liker list through ARouter, passing the comment id under key_data.
                ARouter.getInstance().build("/my/PeopleWhoLikeMeActivity").withString("key_data", info.getCommentId()).navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    /**
     * For example, "Christopher" (11 characters) becomes "Christ...", and names of six or fewer
     * characters are returned unchanged.
     */
    private String processName(String name) {
        int length = name.length();
        if (length > MAX_NAME_LENGTH) {
            return name.substring(0, MAX_NAME_LENGTH) + "...";
        }
        return name;
    }

    class Holder extends RecyclerView.ViewHolder {
        private ItemNewMessageLikeBinding binding;
        private MessageLikeAvatarAdapter avatarAdapter;

        Holder(ItemNewMessageLikeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Runs once per holder, so the nested list keeps its layout manager and adapter across
            // rebinds.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.getRoot().getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            binding.rvAvatars.setLayoutManager(linearLayoutManager);
            avatarAdapter = new MessageLikeAvatarAdapter(binding.getRoot().getContext());
            binding.rvAvatars.setAdapter(avatarAdapter);
        }
    }
}
