// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.tools;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;

import java.util.ArrayList;
import java.util.List;

public class TUIDataUtils {
    /**
     * A copy of the same class with the same field values (see TUIPlaySource.clone).
     */
    @SuppressWarnings("unchecked")
    public static <T extends TUIPlaySource> T copyModel(T model) {
        return (T) model.clone();
    }

    public static <T extends TUIPlaySource> List<T> copyModels(List<T> models) {
        List<T> copies = new ArrayList<>();
        for (T model : models) {
            copies.add(copyModel(model));
        }
        return copies;
    }
}
