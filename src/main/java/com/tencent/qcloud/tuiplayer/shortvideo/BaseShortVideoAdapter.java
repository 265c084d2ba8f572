/*
 * Keeps a list of play sources behind a RecyclerView adapter and turns each list edit into the
 * matching change notification, so the rows shown stay in step with the data. Subclasses supply
 * holder creation and binding through two package-private abstract methods, and onBindViewHolder
 * hands them the model at the bound position. Every edit method takes the same private lock before
 * it changes the list and notifies, so edits made from different threads do not interleave.
 * getModels returns the live list itself.
 */
package com.tencent.qcloud.tuiplayer.shortvideo;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseShortVideoAdapter<T extends TUIPlaySource, K extends BaseViewHolder>
        extends RecyclerView.Adapter<K> {

    /**
     * Package-private, so subclasses in this package read it directly. getModels hands out this
     * same instance.
     */
    List<T>                 models      = new ArrayList<>();
    /**
     * Handed to subclasses for view creation. It stays null until setListener is called.
     */
    protected TUIShortVideoListener listener;

    /**
     * Held across each list edit together with its notification.
     */
    private final Object    lock        = new Object();

    public BaseShortVideoAdapter() {}

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Position indexes straight into models, so it must be in range of the current list.
        bindItemViewHolder(holder, models.get(position), position);
    }

    @Override
    public final K onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Replaces all contents with the given items but keeps the same list object, so references
     * obtained from getModels see the change. A full refresh is sent because the old and new lists
     * may share nothing.
     */
    public void setModels(List<T> models){
        synchronized (lock) {
            this.models.clear();
            this.models.addAll(models);
            notifyDataSetChanged();
        }
    }

    public void setListener(TUIShortVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Adds after the last item. With items already present, only the new range is announced: 10
     * existing plus 5 new gives notifyItemRangeInserted(10, 5). An empty list gets a full refresh
     * instead, and a null list is ignored.
     */
    public void appendModels(List<T> newModels){
        synchronized (lock) {
            if (newModels != null) {
                int currentLength = getItemCount();
                int newLength = newModels.size();
                this.models.addAll(newModels);

                if (currentLength > 0) {
                    notifyItemRangeInserted(currentLength, newLength);
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes the items at the given indices. Null indices and out-of-range indices are skipped,
     * and each model is collected once.
     */
    public void removeModelsByIndex(List<Integer> removeIndexList) {
        synchronized (lock) {
            int dataCount = getItemCount();
            List<T> removeModels = new ArrayList<>();
            // Sorts the caller's list in place. The whole list is refreshed afterwards, as the
            // indices may have gaps.
            Collections.sort(removeIndexList);
            int startRemoveIndex = removeIndexList.get(0);
            int endRemoveIndex = removeIndexList.get(removeIndexList.size() - 1);
            for (int i = 0; i < removeIndexList.size(); i++) {
                Integer removeIndex = removeIndexList.get(i);
                if (removeIndex == null || removeIndex < 0 || removeIndex >= dataCount) {
                    continue;
                }
                T removeModel = models.get(removeIndex);
                // List.removeAll then deletes every element equal to a collected model, so an
                // equal model sitting at an index not in the list is removed too.
                if (removeModel != null && !removeModels.contains(removeModel)) {
                    removeModels.add(removeModel);
                }
            }
            models.removeAll(removeModels);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts before startIndex, and startIndex equal to the size appends. A null list or a
     * startIndex past the end is logged and dropped.
     */
    public void insertModels(List<T> models, int startIndex) {
        synchronized (lock) {
            if (models == null || startIndex > getItemCount()) {
                TUIPlayerLog.e("TUIBaseAdapter", "insertModels startIndex out of range or models is null");
                return;
            }
            int count = models.size();
            this.models.addAll(startIndex, models);
            notifyItemRangeInserted(startIndex, count);
        }
    }

    /**
     * Removes up to count items from startIndex, clamping the end to the list size. With 8 items,
     * removeModels(6, 5) clears indices 6 and 7 and announces a removal of 2.
     */
    public void removeModels(int startIndex, int count) {
        synchronized (lock) {
            int endIndex = startIndex + count;
            int dataCount = getItemCount();
            if (endIndex > dataCount) {
                endIndex = dataCount;
            }
            if (startIndex < dataCount) {
                models.subList(startIndex, endIndex).clear();
                notifyItemRangeRemoved(startIndex, endIndex - startIndex);
            } else {
                TUIPlayerLog.e("TUIBaseAdapter", "removeModels startIndex out of range");
            }
        }
    }

    /**
     * Overwrites the items from startIndex, and whatever runs past the end is appended. For
     * example, with 10 items and 4 models at index 8, endIndex clamps to 10 and indices 8 to 9 are
     * cleared. The 4 models are then inserted, rows 8 to 9 are reported changed, and 2 rows are
     * reported inserted at 10.
     */
    public void replaceRangeModels(List<T> models, int startIndex) {
        synchronized (lock) {
            int dataCount = getItemCount();
            int replaceCount = models.size();
            int endIndex = startIndex + replaceCount;
            if (startIndex < dataCount) {
                if (endIndex > dataCount) {
                    endIndex = dataCount;
                }
                this.models.subList(startIndex, endIndex).clear();
                this.models.addAll(startIndex, models);
                notifyItemRangeChanged(startIndex, endIndex - startIndex);
                if (startIndex + replaceCount > endIndex) {
                    notifyItemRangeInserted(endIndex, startIndex + replaceCount - endIndex);
                }
            } else {
                TUIPlayerLog.e("TUIBaseAdapter", "replaceRangeData startIndex out of range");
            }
        }
    }

    /**
     * Swaps the single model at pos and reports only that row as changed. A pos at or past the end
     * is logged instead.
     */
    public void replaceModel(T model, int pos) {
        synchronized (lock) {
            if (pos < getItemCount()) {
                this.models.remove(pos);
                this.models.add(pos, model);
                notifyItemChanged(pos);
            } else {
                TUIPlayerLog.e("TUIBaseAdapter", "replaceData index out of range");
            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Called from onCreateViewHolder for each new holder.
     */
    abstract K createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Called on each bind with the model already looked up for position.
     */
    abstract void bindItemViewHolder(K holder, T model, int position);

    public List<T> getModels() {
        return models;
    }
}
