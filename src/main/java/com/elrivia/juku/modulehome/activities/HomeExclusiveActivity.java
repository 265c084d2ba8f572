/*
 * Shows the exclusive column, fetched with the "offcial" key, as a fixed pattern of mixed item
 * kinds in pages of 14. getData builds that pattern and records the two large 105 items in
 * dramaMap. onResume reads DataManager's drama subscribe states, copies any change into those
 * recorded items, and updates their visible rows in place. This avoids reloading the list.
 */
package com.elrivia.juku.modulehome.activities;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.VideoMultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.binders.SingleVideoItemBinder;
import com.elrivia.juku.libcommonui.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页独家
 */
@Route(path = "/home/HomeExclusiveActivity")
public class HomeExclusiveActivity extends VideoMultiTypeRecycleViewWithDataActivity {
    private static final String TAG = "HomeExclusiveActivity";


    /**
     * The keys are the 105 items, and the values are their indices within the fetched page (0 and
     * 7). onResume iterates only the keys.
     */
    private Map<DramaInfo, Integer> dramaMap = new HashMap<>();

    /**
     * Up to 14 dramas go into a fixed layout: index 0 as kind 105, indices 1–6 as 103, index 7 as
     * 105, indices 8–13 as 104. With 10 dramas you get one 105, six 103 numbered 0–5, one 105,
     * then two 104 numbered 0–1. dramaMap keeps the 105 items, and onResume looks up their current
     * rows in items.
     */
    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {

        CommonNetApi.getInstance()
                .getHomeColumDramas(lifecycleProvider, page, pageSize, "offcial", new RxSubscriber<List<DramaInfo>>() {
                    @Override
                    public void onNext(List<DramaInfo> dramas) {
                        // An empty or null page returns without calling subscriber.onNext, so the
                        // base activity receives nothing for it.
                        if (null == dramas || dramas.isEmpty()) {
                            return;
                        }
                        List<Object> infos = new ArrayList<>();

                        //第一部剧
                        dramaMap.put(dramas.get(0), 0);
                        infos.add(UiUtils.processDramaItem(dramas.get(0), 105, 0));

                        //第二到第七部剧
                        int end = dramas.size() >= 7 ? 7 : dramas.size();
                        // end is capped at the list size: with 5 dramas, end is 5, so indices 1–4
                        // become 103 items numbered 0–3.
                        for (int i = 1; i < end; i++) {
                            infos.add(UiUtils.processDramaItem(dramas.get(i), 103, i - 1));
                        }

                        //第八部剧
                        if (dramas.size() >= 8) {
                            // A second 105 item exists only when the page has at least 8 dramas,
                            // so dramaMap then holds two keys.
                            dramaMap.put(dramas.get(7), 7);
                            infos.add(UiUtils.processDramaItem(dramas.get(7), 105, 0));
                        }

                        //第九部到十四部剧
                        end = dramas.size() >= 14 ? 14 : dramas.size();
                        // With 8 dramas or fewer, end is at most 8 and this loop adds nothing.
                        for (int i = 8; i < end; i++) {
                            infos.add(UiUtils.processDramaItem(dramas.get(i), 104, i - 8));
                        }
                        subscriber.onNext(infos);
                    }
                });
    }

    /**
     * Requests page 1 of up to 3 entries for one drama. It takes the first entry with a non-empty
     * drama id, looks up its row in dramaMap by that id, sets the entry on the item in that row
     * and redraws only that row.
     */
    private void getFirstEntry(String dramaId) {
        CommonNetApi.getInstance()
                .getDramaEntries(lifecycleProvider, 1, 3, dramaId, new RxSubscriber<List<DramaEntry>>() {
                    @Override
                    public void onNext(List<DramaEntry> dramaEntries) {
                        if (dramaEntries == null || dramaEntries.isEmpty()) {
                            return;
                        }
                        for (DramaEntry item : dramaEntries) {
                            if (!TextUtils.isEmpty(item.getDramaId())) {
                                int position = dramaMap.get(item.getDramaId());
                                ((DramaInfo) items.get(position)).setEntry(item);
                                adapter.notifyItemChanged(position);
                                // The loop stops after the first usable entry, so later entries
                                // are ignored.
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    protected String getTitleText() {
        // The caller supplies the title through the intent. It is null if the extra was not
        // passed.
        return getIntent().getStringExtra("key_drama_title");
    }


    @Override
    protected int getPageSize() {
        // This matches the 14 slots in getData. Any dramas past index 13 in a page would not be
        // shown.
        return 14;
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页独家";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when DataManager flags a drama change for this TAG. Otherwise the current
        // subscribe states are kept.
        if (DataManager.getInstance().needRefreshDrama(TAG)) {
            Map<String, Integer> subscribeStates = DataManager.getInstance().getDramaSubscribes();
            Set<DramaInfo> keys = dramaMap.keySet();
            for (DramaInfo item : keys) {
                // Dramas missing from the state map keep their current subscribed value.
                if (subscribeStates.containsKey(item.getDramaId())) {
                    int status = subscribeStates.get(item.getDramaId());
                    // Only a changed status updates the model and the view. Equal values are
                    // skipped.
                    if (status != item.getSubscribed()) {
                        item.setSubscribed(status);
                        try {
                            int position = items.indexOf(item);
                            // indexOf finds the item's current row. A missing item (-1) or an
                            // off-screen row gives a null holder, so only the model changes.
                            RecyclerView.ViewHolder holder = position < 0 ? null : viewBinding.rv.findViewHolderForAdapterPosition(position);
                            // Only SingleVideoItemBinder holders expose playDramaItem, so rows of
                            // other kinds are left alone.
                            if (holder != null && holder instanceof SingleVideoItemBinder.Holder) {
                                ((SingleVideoItemBinder.Holder) holder).getBinding().playDramaItem.setSubscribe(item);
                            }
                        } catch (Exception e) {
                            // A failure while updating one view is printed, and the loop goes on
                            // to the next recorded drama.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
