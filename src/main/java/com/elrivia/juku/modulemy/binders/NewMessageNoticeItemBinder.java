/*
 * Binds one system notice row: title, content, formatted time and an optional cover, then routes
 * clicks by the notice's link type. Type 0 opens a web page, 1 opens a drama, 2 opens a performer
 * page, and 3 adds a renew link to the row text and opens the VIP screen. Other types navigate
 * nowhere but are still tracked. The notice is stored in the row's tag and read back on click, so
 * the handler works on the item bound last.
 */
package com.elrivia.juku.modulemy.binders;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ItemNewMessageNoticeBinding;
import com.elrivia.juku.modulemy.model.message.MessageNotice;

public class NewMessageNoticeItemBinder extends ItemViewBinder<MessageNotice, NewMessageNoticeItemBinder.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new Holder(ItemNewMessageNoticeBinding.inflate(inflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull MessageNotice messageNotice) {
        holder.binding.tvNoticeTitle.setText(messageNotice.getMessageTitle());
        holder.binding.tvContent.setText(messageNotice.getMessageContent());
        holder.binding.tvTime.setText(TimeHelper.formatNoticeTime(holder.binding.getRoot().getContext(), messageNotice.getCreateTime()));
        // An empty cover URL hides the image, and GONE lets the text use its space.
        if (TextUtils.isEmpty(messageNotice.getMessageCover())) {
            holder.binding.ivCover.setVisibility(View.GONE);
        } else {
            ImageLoaderHelper.loadImage(holder.itemView.getContext(), messageNotice.getMessageCover(), holder.binding.ivCover);
            // Set visible again here because a recycled holder may have been hidden by an earlier
            // bind.
            holder.binding.ivCover.setVisibility(View.VISIBLE);
        }
        holder.itemView.setTag(messageNotice);
        holder.itemView.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                MessageNotice notice = (MessageNotice) v.getTag();
                // Each case checks its own payload and skips navigation when that payload is
                // missing.
                switch (notice.getLinkType()) {
                    case 0:
                        // The web page opens only for a non-empty URL, titled with the notice
                        // title.
                        if (!TextUtils.isEmpty(notice.getLinkUrl())) {
                            ARouter.getInstance().build("/common/WebActivity")
                                    .withString("url", notice.getLinkUrl())
                                    .withString("key_title", notice.getMessageTitle())
                                    .navigation();
                        }
                        break;
                    case 1:
                        DramaInfo dramaInfo = notice.getDramaVo();
                        if (dramaInfo != null && !TextUtils.isEmpty(dramaInfo.getDramaId())) {
                            // An entry number below 1 opens the drama normally; 1 or more opens it
                            // at that entry with the landscape flag, so entryNum 3 goes to entry
                            // 3.
                            if (dramaInfo.getEntryNum() < 1) {
                                LaunchUtils.launchToDramaActivity(dramaInfo);
                            } else {
                                LaunchUtils.launchToDramaActivityWithEntryNum(dramaInfo.getDramaId(), dramaInfo.getLandscapeScreen(), dramaInfo.getEntryNum());
                            }
                        }
                        break;
                    case 2:
                        ActorInfo actorVo = notice.getActorVo();
                        if (actorVo != null) {
                            LaunchUtils.launchToPerformerDetail(actorVo);
                        }
                        break;
                    case 3:
                        // Appends the renew text to the bound view before navigating. It builds on
                        // the notice content, so the renew text appears only once.
                        holder.binding.tvContent.setText(notice.getMessageContent());
                        addRenewText(holder.binding.tvContent);
                        ARouter.getInstance().build("/my/OpenVipActivity").navigation();
                        //打开vip
                        break;
                    default:
                        break;
                }
                // Tracking runs after the switch for every link type, including unknown ones.
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    /**
     * Appends a space and the go-renew string to whatever the view shows now, and underlines only
     * the appended part. For example, content "VIP ends soon" (13 characters) with a
     * five-character renew text gives 19 characters, underlined from 14 to 19.
     */
    private void addRenewText(TextView tvContent) {
        String renewText = tvContent.getContext().getString(R.string.go_renew);
        SpannableString str = new SpannableString(tvContent.getText() + " " + renewText);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Offsets measured from the end keep the underline on the renew text however long the
        // content is.
        str.setSpan(underlineSpan, str.length() - renewText.length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(str);
    }

    /**
     * Keeps the generated binding so the click handler can rewrite tvContent.
     */
    class Holder extends RecyclerView.ViewHolder {
        private ItemNewMessageNoticeBinding binding;

        Holder(ItemNewMessageNoticeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
