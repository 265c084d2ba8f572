/*
 * Lets the user pick an avatar from a fixed set of twenty images on the photo domain and returns
 * the chosen URL. The current avatar URL arrives in the "key_data" extra. initData builds the list
 * and preselects the entry whose path matches the end of that URL. The OK button returns the
 * adapter's selection under KEY_AVATAR_URL with RESULT_OK, and resizeScreen rebuilds the grid when
 * the screen shape changes.
 */
package com.elrivia.juku.modulemy.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.adapters.ChooseAvatarAdapter;
import com.elrivia.juku.modulemy.databinding.ActivityChooseAvatarBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/ChooseAvatarActivity")
public class ChooseAvatarActivity extends BaseFullScreenViewBindingActivity<ActivityChooseAvatarBinding> {
    /**
     * Result extra key that carries the selected avatar URL back to the caller.
     */
    public static final String KEY_AVATAR_URL = "key_avatar_url";

    private ChooseAvatarAdapter chooseAvatarAdapter;
    @Override
    protected ActivityChooseAvatarBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityChooseAvatarBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        int margin = UiUtils.getMarginStart(this, false);
        viewBinding.rv.setPadding(margin,0,margin,0);
        // Eight spans per row: items take 1 span on a flat screen, giving 8 per row, or 2 spans
        // otherwise, giving 4 per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 8);
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(AppConfig.getInstance().isScreenFlat(getApplicationContext())){
                    return 1;
                }else{
                    return 2;
                }
            }
        });

        viewBinding.rv.setLayoutManager(linearLayoutManager);

        ChooseAvatarAdapter replaceAdapter = new ChooseAvatarAdapter(this);

        viewBinding.rv.setAdapter(replaceAdapter);
        this.chooseAvatarAdapter = replaceAdapter;
        initData();
        viewBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is returned as the adapter reports it, with no check here that an
                // item was chosen.
                String selectItem = chooseAvatarAdapter.getSelectItem();
                Intent intent = new Intent();
                intent.putExtra(KEY_AVATAR_URL, selectItem);
                setResult(Activity.RESULT_OK, intent);

                finish();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    private void initData() {
        String data = getIntent().getStringExtra("key_data");
        List<String> datas = new ArrayList<>();
        int index = -1;

        int ID_START = 1035;
        // Builds IDs 1035 through 1054, twenty entries, so each entry's list position is i minus
        // ID_START.
        for(int i= ID_START; i < (ID_START + 20);i++){
            String relPath = "/avatar/" + i + ".png";
            String fullPath = AppConfig.getInstance().getPhotoDomain() + relPath;
            datas.add(fullPath);

            //寻找当前头像的索引
            if(data.endsWith(relPath)){
                // For example, a current URL ending in "/avatar/1040.png" gives index 5.
                index = (i-ID_START);
            }

        }

        chooseAvatarAdapter.setData(datas, true);
        // With no match, index stays -1 and no item is preselected.
        if(index > -1){
            chooseAvatarAdapter.setSelectIndex(index);
        }


    }



    @Override
    protected void resizeScreen(boolean isFlat) {
        super.resizeScreen(isFlat);

        // Padding is recomputed because the start margin depends on the new screen shape.
        int margin = UiUtils.getMarginStart(this, false);
        viewBinding.rv.setPadding(margin,0,margin,0);
        ChooseAvatarAdapter adapter = chooseAvatarAdapter;
        if(adapter == null){
            return;
        }
        // The items are copied into a new list before the adapter is emptied, then set back at the
        // end.
        List<String> datas = new ArrayList<>();
        datas.addAll(adapter.getDatas());
        adapter.setData(null, true);
        adapter.notifyDataSetChanged();

        // Removing the child views and clearing the recycled pool makes the grid create new item
        // views for the new shape instead of reusing old ones.
        if(viewBinding.rv.getChildCount() > 0){
            viewBinding.rv.removeAllViews();
            viewBinding.rv.getRecycledViewPool().clear();
        }

        adapter.setData(datas, true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageUrl() {
        return "安卓-头像选择";
    }
}
