/*
 * Applies edits from the data-manager API to both the player manager and the list adapter, then
 * decides whether the current page must be replayed. Each mutating call is posted to the main
 * thread through the player bridge. Inserts and replacements copy the models first, hand them to
 * the player manager, and update the adapter only when that call returns 0; removals update the
 * adapter first and the player manager second. After an edit, the current page is replayed if its
 * index fell inside the edited range. Reads go straight to the adapter or the bridge without
 * posting.
 */
package com.tencent.qcloud.tuiplayer.shortvideo;

import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerManager;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.tools.TUIDataUtils;
import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;
import com.tencent.qcloud.tuiplayer.shortvideo.api.data.TUIShortVideoDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortVideoDataManagerImpl implements TUIShortVideoDataManager {
    /**
     * Holds the list shown on screen. Every edit here is mirrored into playerManager so both keep
     * the same order.
     */
    private final ShortVideoAdapter     adapter;
    private final TUIPlayerManager      playerManager;
    private final TUIPlayerBridge       playerBridge;

    public ShortVideoDataManagerImpl(ShortVideoAdapter adapter, TUIPlayerManager playerManager,
                                     TUIPlayerBridge playerBridge) {
        this.adapter = adapter;
        this.playerManager = playerManager;
        this.playerBridge = playerBridge;
    }

    @Override
    public void addData(TUIPlaySource source, int index) {
        // Null is rejected before posting, so the posted task never sees a null source.
        if (source == null) {
            TUIPlayerLog.e("TUIShortVideoDataManagerImpl", "addData met a null source ,index:" + index);
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "addData ,index:" + index);
                List<TUIPlaySource> sources = new ArrayList<>();
                sources.add(source);
                // The same copied list is passed to both the player manager and the adapter, so
                // both receive identical objects.
                List<TUIPlaySource> modelsDeepCopy = TUIDataUtils.copyModels(sources);
                // A result of 0 is taken as acceptance. Any other result leaves the adapter
                // unchanged and skips the replay check.
                if (playerManager.insertModels(modelsDeepCopy, index) == 0) {
                    adapter.insertModels(modelsDeepCopy, index);
                    // Inserting at the current index shifts the playing item down. For example,
                    // with current page 3, addData at 3 replays page 3, which now holds the new
                    // source.
                    checkCurrentPageAfterChange(index, index + 1);
                }
            }
        });
    }

    @Override
    public <T extends TUIPlaySource> void addRangeData(List<T> models, int index) {
        if (models == null || models.isEmpty()) {
            TUIPlayerLog.e("TUIShortVideoDataManagerImpl", "addRangeData met a null source");
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "addRangeData ,startIndex:" + index);
                List modelsDeepCopy = TUIDataUtils.copyModels(models);
                if (playerManager.insertModels(modelsDeepCopy, index) == 0) {
                    adapter.insertModels(modelsDeepCopy, index);
                    // The range covers every inserted item: 3 items at index 2 check indices 2 to
                    // 4.
                    checkCurrentPageAfterChange(index, index + models.size());
                }
            }
        });
    }

    @Override
    public int getCurrentDataCount() {
        TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "getCurrentDataCount");
        // Counts the adapter's list, which is the one shown.
        return adapter.getItemCount();
    }

    @Override
    public int getCurrentIndex() {
        TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "getCurrentIndex");
        // Without a bridge the index falls back to 0.
        if (playerBridge != null) {
            return playerBridge.getCurrentPlayingIndex();
        } else {
            return 0;
        }
    }

    @Override
    public TUIPlaySource getCurrentModel() {
        TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "getCurrentModel");
        if (playerManager != null) {
            return playerManager.getCurrentModel();
        } else {
            return null;
        }
    }

    @Override
    public TUIPlaySource getDataByPageIndex(int index) {
        TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "getDataByPageIndex ,index:" + index);
        List<TUIPlaySource> models = adapter.getModels();
        // An index at or past the end gives null.
        if (models != null && models.size() > index) {
            return models.get(index);
        }
        return null;
    }

    @Override
    public void removeData(final int index) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "removeData ,index:" + index);
                // Removal goes to the adapter first and then the player manager, with no 0-result
                // check as used for inserts.
                adapter.removeModels(index, 1);
                playerManager.removeModels(index, 1);
                // If the removed index was playing, the replay index is clamped to the new size.
                // Removing the last of 5 items while it plays replays index 3.
                checkCurrentPageAfterChange(index, index + 1);
            }
        });
    }

    @Override
    public void removeDataByIndex(final List<Integer> indexes) {
        if (indexes == null || indexes.isEmpty()) {
            TUIPlayerLog.e("TUIShortVideoDataManagerImpl", "removeDataByIndex met a null source");
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "removeDataByIndex ,removeIndexList:" + indexes);
                // Sorting lets the loop stop at the first index that is not below the running
                // value. This sorts the caller's list in place.
                Collections.sort(indexes);
                int currentPlayingIndex = playerBridge.getCurrentPlayingIndex();
                int calculateShouldPlayIndex = currentPlayingIndex;
                // Each sorted index below the running value lowers it by one, and the loop stops
                // at the first index that is not. Current 5 with removal [1, 3, 7] gives 3.
                for (int i = 0; i < indexes.size(); i++) {
                    if (indexes.get(i) < calculateShouldPlayIndex) {
                        calculateShouldPlayIndex--;
                    } else {
                        break;
                    }
                }
                adapter.removeModelsByIndex(indexes);
                // Both sides receive the same sorted list.
                playerManager.removeModelByIndex(indexes);
                // Replay is posted only when the current page is itself in the removal list. For
                // example, current 5 and removal [5] stay at 5, and the page there now holds the
                // item that followed.
                if (indexes.contains(currentPlayingIndex)) {
                    TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "checkIfMakeCurrentPage has replay current page");
                    playerBridge.postHandlePlayCurrent(calculateShouldPlayIndex);
                }
            }
        });
    }

    @Override
    public void removeRangeData(final int index, final int count) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "removeRangeData ,index:" + index + ",count:" + count);
                adapter.removeModels(index, count);
                playerManager.removeModels(index, count);
                // The check spans the whole removed range, so a playing page anywhere inside it is
                // replayed at its index, clamped into the shortened list.
                checkCurrentPageAfterChange(index, index + count);
            }
        });
    }

    @Override
    public void replaceData(TUIPlaySource model, int index) {
        if (model == null) {
            TUIPlayerLog.e("TUIShortVideoDataManagerImpl", "replaceData met a null source");
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "replaceData ,index:" + index);
                // 拷贝一份数据，避免影响原始数据
                TUIPlaySource modelDeepCopy = TUIDataUtils.copyModel(model);
                // Follows the insert pattern: the adapter changes only when the player manager
                // returns 0.
                if (playerManager.replaceModel(modelDeepCopy, index) == 0) {
                    adapter.replaceModel(modelDeepCopy, index);
                    checkCurrentPageAfterChange(index, index + 1);
                }
            }
        });
    }

    @Override
    public <T extends TUIPlaySource> void replaceRangeData(List<T> models, int startIndex) {
        if (models == null || models.isEmpty()) {
            TUIPlayerLog.e("TUIShortVideoDataManagerImpl", "replaceRangeData met a null source");
            return;
        }
        postToMain(new Runnable() {
            @Override
            public void run() {
                TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "replaceRangeData ,startIndex:" + startIndex);
                // 拷贝一份数据，避免影响原始数据
                List modelsDeepCopy = TUIDataUtils.copyModels(models);
                if (playerManager.replaceRangeModel(modelsDeepCopy, startIndex) == 0) {
                    adapter.replaceRangeModels(modelsDeepCopy, startIndex);
                    // The replay check spans every replaced index.
                    checkCurrentPageAfterChange(startIndex, startIndex + models.size());
                }
            }
        });
    }

    /**
     * Without a bridge the task is dropped and no edit happens.
     */
    private void postToMain(Runnable runnable) {
        if (playerBridge != null) {
            playerBridge.postOnMain(runnable);
        }
    }

    /**
     * Replays only when the current index lies in [startIndex, endIndex). The index is clamped to
     * the last item and then to 0. For example, current 9 after the list shrinks to 7 items
     * replays 6, and an empty list gives 0.
     */
    private void checkCurrentPageAfterChange(int startIndex, int endIndex) {
        int currentPlayingIndex = playerBridge.getCurrentPlayingIndex();
        if (currentPlayingIndex >= startIndex && currentPlayingIndex < endIndex) {
            int dataCount = adapter.getItemCount();
            if (currentPlayingIndex >= dataCount) {
                currentPlayingIndex = dataCount - 1;
            }
            if (currentPlayingIndex < 0) {
                currentPlayingIndex = 0;
            }
            TUIPlayerLog.i("TUIShortVideoDataManagerImpl", "checkIfMakeCurrentPage has replay current page");
            playerBridge.postHandlePlayCurrent(currentPlayingIndex);
        }
    }
}
