/*
 * Shows performers with avatar, name, fan count, an update dot and a follow button. Both click
 * listeners read the row position from the view tag set during the latest bind. The follow button
 * hands the item, its position and this adapter to the supplied callback. A row tap clears the
 * update mark, both in memory and through JukuDbHelper, before opening the performer detail page.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulehome.databinding.HomePerformerItemBinding;

public class HomePerformerAdapter extends BaseRecycleViewAdapter<HomePerformerItemBinding, ActorInfo>
{
    private IListItemClickCallback callback;

    public HomePerformerAdapter(Context context, IListItemClickCallback callback)
    {
        super(context);
        this.callback = callback;
    }

    @Override
    protected HomePerformerItemBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent)
    {
        // Inflated without the parent, so the root's layout_* attributes are not turned into
        // layout params at this point.
        return HomePerformerItemBinding.inflate(inflater);
    }

    @Override
    protected void bindViewHolder(HomePerformerItemBinding itemBinding, final ActorInfo actor, final int position)
    {
        ImageLoaderHelper.loadImage(context, actor.getAvatar(), itemBinding.ivAvatar, R.mipmap.ic_tourist_avatar);

        itemBinding.tvName.setText(actor.getName());
        // The home_fans_num string gets the fan count as text in its format placeholder.
        itemBinding.tvFansNum.setText(String.format(context.getString(com.elrivia.juku.modulehome.R.string.home_fans_num), String.valueOf(actor.getFans())));

        if (actor.isUpdate()) {
            itemBinding.ivDot.setVisibility(View.VISIBLE);
        } else {
            itemBinding.ivDot.setVisibility(View.GONE);
        }
        // Only a follow value of 1 gets the followed style. Any other value gets the black button
        // with white text, and both branches set text, background and colour because views are
        // recycled.
        if (actor.getFollow() == 1) {
            itemBinding.btnConcern.setText(R.string.has_concern);
            itemBinding.btnConcern.setBackgroundResource(R.drawable.gray_stroke_round_rect_radius_15);
            itemBinding.btnConcern.setTextColor(ContextCompat.getColor(context, R.color.text_black_1));
        } else {
            itemBinding.btnConcern.setText(R.string.concern);
            itemBinding.btnConcern.setBackgroundResource(R.drawable.black_round_rect_radius_15);
            itemBinding.btnConcern.setTextColor(Color.WHITE);
        }
        // The tag is overwritten on every bind, so a recycled button always reports its current
        // row.
        itemBinding.btnConcern.setTag(position);
        itemBinding.btnConcern.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (callback != null){
                    int pos = (int) v.getTag();
                    // The callback receives this adapter too, alongside the item and its position.
                    callback.onClick(getItem(pos), pos, HomePerformerAdapter.this);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        itemBinding.getRoot().setTag(position);
        itemBinding.getRoot().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int pos = (int) v.getTag();
                ActorInfo actor = getItem(pos);
                // Only on the first tap while flagged: the update flag is cleared, the row is
                // redrawn to hide the dot, and deleteUpdateIdol is called with the actor id. The
                // detail page opens in every case.
                if (actor.isUpdate()) {
                    actor.setUpdate(false);
                    notifyItemChanged(pos);
                    JukuDbHelper.getInstance().deleteUpdateIdol(actor.getActorId());
                }
                LaunchUtils.launchToPerformerDetail(actor);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
