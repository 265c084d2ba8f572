// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.shortvideo.api.data;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

import java.util.List;

/**
 * Reads and edits the pages of a TUIShortVideoView.
 */
public interface TUIShortVideoDataManager {
    void addData(TUIPlaySource source, int index);

    <T extends TUIPlaySource> void addRangeData(List<T> models, int index);

    int getCurrentDataCount();

    int getCurrentIndex();

    TUIPlaySource getCurrentModel();

    TUIPlaySource getDataByPageIndex(int index);

    void removeData(int index);

    void removeDataByIndex(List<Integer> indexes);

    void removeRangeData(int index, int count);

    void replaceData(TUIPlaySource model, int index);

    <T extends TUIPlaySource> void replaceRangeData(List<T> models, int startIndex);
}
