/*
 * Picks the free drama entry count as the smaller of 20% of the total, rounded, and the configured
 * limit; e.g. 12 entries gives 2.
 */
package com.elrivia.juku.modulecsj.utils;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;

public final class CsjUtils {

    public static int calFreeEntryNum(int totalEntryNum) {
        int showNumByRate = (int) Math.round(totalEntryNum * 0.2);
        if (AppConfig.getInstance().getFreeCsjDramaEntryNumber() < showNumByRate) {
            return AppConfig.getInstance().getFreeCsjDramaEntryNumber();
        }
        return showNumByRate;
    }

}
