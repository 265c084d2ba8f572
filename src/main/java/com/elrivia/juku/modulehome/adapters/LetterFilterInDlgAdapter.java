/*
 * Lists letter strings as selectable chips inside a dialog, highlighting the one equal to
 * selectStr. Tapping a different letter makes it the selection, redraws every row and sends the
 * letter and its position to the callback. Tapping the current letter only records the click.
 */
package com.elrivia.juku.modulehome.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulehome.databinding.ItemTheaterFilterInDlgBinding;

public class LetterFilterInDlgAdapter extends BaseRecycleViewAdapter<ItemTheaterFilterInDlgBinding, String>
{
    private IListItemClickCallback callback;
    /**
     * Currently selected letter. It may be null, which TextUtils.equals matches only against a
     * null letter.
     */
    private String selectStr;

    public LetterFilterInDlgAdapter(Context context, String selectStr, IListItemClickCallback callback)
    {
        super(context);
        this.callback = callback;
        this.selectStr = selectStr;
    }

    @Override
    protected ItemTheaterFilterInDlgBinding inflateViewBinding(LayoutInflater inflater, ViewGroup parent)
    {
        return ItemTheaterFilterInDlgBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bindViewHolder(ItemTheaterFilterInDlgBinding itemBinding, String letter, int position)
    {
        itemBinding.getRoot().setText(letter);
        itemBinding.getRoot().setSelected(TextUtils.equals(selectStr, letter));
        itemBinding.getRoot().setTag(position);
        itemBinding.getRoot().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int pos = (int) v.getTag();
                String tappedLetter = getItem(pos);
                // Re-tapping the selected letter gives no callback, so listeners see only real
                // changes.
                if (TextUtils.equals(tappedLetter, selectStr)) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                selectStr = tappedLetter;
                // A full refresh is needed because the previously selected row's position is not
                // stored.
                notifyDataSetChanged();
                if (callback != null)
                    callback.onClick(tappedLetter, pos, null);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only stores the value. Rows already on screen keep their old highlight until the caller
     * triggers a refresh.
     */
    public void setSelectedStr(String str)
    {
        selectStr = str;
    }
}
