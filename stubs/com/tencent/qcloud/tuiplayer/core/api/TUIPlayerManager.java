// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player side's page list and the index of the page being played (-1 for none). Edits before
 * the current page move the index with it, so it keeps naming the same page. The int results are
 * 0 when the edit was made and -1 when the index was out of range.
 */
public class TUIPlayerManager {
    private final List<TUIPlaySource> models       = new ArrayList<>();
    private int                       currentIndex = -1;

    public void setModels(List<? extends TUIPlaySource> newModels) {
        models.clear();
        models.addAll(newModels);
        currentIndex = -1;
    }

    public void appendModels(List<? extends TUIPlaySource> newModels) {
        models.addAll(newModels);
    }

    public int insertModels(List<? extends TUIPlaySource> newModels, int startIndex) {
        if (newModels == null || startIndex < 0 || startIndex > models.size()) {
            return -1;
        }
        models.addAll(startIndex, newModels);
        if (currentIndex >= startIndex) {
            currentIndex += newModels.size();
        }
        return 0;
    }

    /**
     * If the current page is in the range, the index stays and names the page now there.
     */
    public void removeModels(int startIndex, int count) {
        int endIndex = Math.min(startIndex + count, models.size());
        if (startIndex < 0 || startIndex >= endIndex) {
            return;
        }
        models.subList(startIndex, endIndex).clear();
        if (currentIndex >= endIndex) {
            currentIndex -= endIndex - startIndex;
        }
    }

    public void removeModelByIndex(List<Integer> indexes) {
        List<Integer> sorted = new ArrayList<>(indexes);
        Collections.sort(sorted);
        int removedBeforeCurrent = 0;
        // From the highest index down, so the lower ones still name the same pages.
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Integer index = sorted.get(i);
            if (index == null || index < 0 || index >= models.size()) {
                continue;
            }
            models.remove((int) index);
            if (index < currentIndex) {
                removedBeforeCurrent++;
            }
        }
        currentIndex -= removedBeforeCurrent;
    }

    public int replaceModel(TUIPlaySource model, int index) {
        if (index < 0 || index >= models.size()) {
            return -1;
        }
        models.set(index, model);
        return 0;
    }

    /**
     * Replaces from startIndex on; models past the end are appended.
     */
    public int replaceRangeModel(List<? extends TUIPlaySource> newModels, int startIndex) {
        if (startIndex < 0 || startIndex >= models.size()) {
            return -1;
        }
        int endIndex = Math.min(startIndex + newModels.size(), models.size());
        models.subList(startIndex, endIndex).clear();
        models.addAll(startIndex, newModels);
        return 0;
    }

    public TUIPlaySource getCurrentModel() {
        if (currentIndex < 0 || currentIndex >= models.size()) {
            return null;
        }
        return models.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
