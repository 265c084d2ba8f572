/*
 * Shows a full-width popup that lists filter options from a string array resource. Tapping an
 * option dismisses the popup and sends that option's string to the observer. Tapping the outside
 * area in the layout only dismisses it.
 */
package com.elrivia.juku.modulemy.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.adapters.MyMessageFilterAdapter;
import com.elrivia.juku.modulemy.databinding.MyMessageFilterPopupBinding;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFilterPopupWin extends PopupWindow {

    private MyMessageFilterPopupBinding binding;
    /**
     * Assigned inside the setAdapter call so that initData, which runs right after, can fill it.
     */
    private MyMessageFilterAdapter messageFilterAdapter;
    private Context context;
    private Observer<String> observer;

    public MyMessageFilterPopupWin(Context context, Observer<String> observer) {
        this.context = context;
        this.observer = observer;
        binding = MyMessageFilterPopupBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.rvFilter.setLayoutManager(new LinearLayoutManager(context));
        binding.rvFilter.setAdapter(messageFilterAdapter = new MyMessageFilterAdapter(context, new IListItemClickCallback() {
            @Override
            public void onClick(Object data, int position, RecyclerView.Adapter adapter) {
                // Dismisses first, then reports the choice, so the observer runs with the popup
                // already closed.
                dismiss();
                if (observer != null) {
                    // The cast holds because the adapter is filled only with the strings from
                    // initData.
                    observer.onChanged((String) data);
                }
            }
        }));
        // Must run after the adapter is assigned above, since it calls setData on it.
        initData();
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void initData() {
        // Copied into an ArrayList because setData takes a List.
        String[] stringArray = context.getResources().getStringArray(R.array.my_message_filter_array);
        List<String> list = new ArrayList<>();
        for (String s : stringArray) {
            list.add(s);
        }
        messageFilterAdapter.setData(list, true);

        // The outside view belongs to this popup's layout, so its tap dismisses without calling
        // the observer.
        binding.outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }
}
