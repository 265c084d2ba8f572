/*
 * Restyles the tab titles of a SmartTabLayout so the tab at index selected stands out. Both
 * methods walk indices 0 to count-1 and skip tabs whose view is not a TextView. The selected tab
 * gets selectedColor and, on request, bold; every other tab is reset to unSelectedColor and the
 * default typeface, and setTabTitle also sets text sizes.
 */
package com.elrivia.juku.libcommonui.utils;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SmartTabLayoutHelper {

    public static void setTabTitle(SmartTabLayout tabLayout, int count, int selected, int selectedSize, int unSelectedSize,
                                   int selectedColor, int unSelectedColor, boolean isBoldSelected) {
        // Example: count 3 with selected 1 styles tab 1 as selected and tabs 0 and 2 as
        // unselected. A selected of -1 or of count or more leaves every tab unselected.
        for (int i = 0; i < count; i++) {
            View view = tabLayout.getTabAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (i == selected) {
                    // set selected color and size
                    tv.setTextColor(selectedColor);
                    // Sizes are in dip, not sp, so they do not follow the user's font-scale
                    // setting.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedSize);
                    // With isBoldSelected false, the selected tab keeps its current typeface,
                    // which the else branch of an earlier call may have set to DEFAULT.
                    if (isBoldSelected) {
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, unSelectedSize);
                    tv.setTextColor(unSelectedColor);
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    /**
     * Same pass as setTabTitle, but text sizes are left untouched and only color and typeface
     * change.
     */
    public static void setTabTitleColor(SmartTabLayout tabLayout, int count, int selected, int selectedColor,
                                        int unSelectedColor, boolean isBoldSelected) {
        for (int i = 0; i < count; i++) {
            View view = tabLayout.getTabAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (i == selected) {
                    tv.setTextColor(selectedColor);
                    if (isBoldSelected) {
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else {
                    tv.setTextColor(unSelectedColor);
                    tv.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }
}
