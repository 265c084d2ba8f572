/*
 * A RecyclerView adapter for Banner. Subclasses supply the holder creation and binding. Pager
 * positions are turned into data positions in one place, getRealPosition, which both binding and
 * Banner use. setIncreaseCount chooses whether two extra copy pages exist, and must be called
 * before the adapter is given to a pager.
 */
package com.elrivia.juku.libcommonui.widget.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner 的适配器。无限循环时在首尾各多补一页（最后一页的副本放在最前，第一页的副本放在最后），
 * 子类只按真实位置创建和绑定。
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The list passed in is kept as it is, not copied. A null list leaves the empty default in
     * place.
     */
    protected List<T> mDatas = new ArrayList<>();
    /**
     * Either 2 or 0. It starts at 2, so an adapter never passed through setIncreaseCount behaves
     * as looping.
     */
    private int increaseCount = 2;

    public BannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas = datas;
        }
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int realPosition = getRealPosition(position);
        // Subclasses see the data position and real count. For example, with 3 items and looping,
        // pager position 4 binds item 0.
        onBindView(holder, mDatas.get(realPosition), realPosition, getRealCount());
    }

    @Override
    public int getItemCount() {
        // One item or none never gets copies, so a single page cannot be swiped into a duplicate
        // of itself.
        return getRealCount() > 1 ? getRealCount() + increaseCount : getRealCount();
    }

    public int getRealCount() {
        return mDatas.size();
    }

    /**
     * ViewPager2 的位置换成数据位置。例如 3 条数据循环时位置 0..4 对应 2,0,1,2,0
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        // Without copies, the modulo leaves the position unchanged. For example, position 2 with 3
        // items stays 2.
        if (increaseCount == 2 && realCount > 1) {
            return (position - 1 + realCount) % realCount;
        }
        return position % realCount;
    }

    public void setIncreaseCount(boolean isInfiniteLoop) {
        this.increaseCount = isInfiniteLoop ? 2 : 0;
    }
}
