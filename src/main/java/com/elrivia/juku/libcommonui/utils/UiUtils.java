/*
 * Static helpers for drama screens: they stamp list position and display type onto DramaInfo
 * items, build green-highlighted SpannableStrings for search keys and watch times, mask phone
 * numbers, and decide whether an episode may play. They also pick margins, paddings and column
 * counts, all by one rule: wider values only when AppConfig reports a flat screen and the caller
 * has not asked for the normal layout. The only shared state is isStatusBarDark, which
 * setStatusBarkMode writes.
 */
package com.elrivia.juku.libcommonui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.CustomToastUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.FoldingScreenUtils;
import com.elrivia.juku.libcommonui.databinding.ItemGridDramaBinding;
import com.elrivia.juku.libcommonui.widget.flowView.FlowViewManager;

import java.util.List;

public final class UiUtils {
    private static final int MAX_TEXT_LEN = 10;
    public static final float COVER_HEIGHT_WIDTH_RATIO = 1.4311926605f;
    public static final int HOME_FLAT_ROW_ITEM_SIZE = 5;
    public static final int FLAT_ROW_ITEM_SIZE = 6;
    public static final int HALF_FLAT_ROW_ITEM_SIZE = 3;
    public static final int FLAT_MARGIN_EDGE = 24;
    public static final int HALF_FLAT_MARGIN_EDGE = 14;
    public static final int GO_ON_WATCH_VIEW_HEIGHT = 70;

    public static final int COVER_CORNER_DP_DEFAULT_VALUE = 4;

    public static final int DOUBLE_CLICK_TIME = 300;

    /**
     * Records the mode passed to the most recent setStatusBarkMode call; nothing in this class
     * reads it.
     */
    public static boolean isStatusBarDark;

    public static List<DramaInfo> processDramaItems(List<DramaInfo> dramaInfoList, int showType, int position) {
        return processDramaItems(dramaInfoList, showType, position, false);
    }

    /**
     * Mutates the given items in place and returns the same list. Positions are offset by the
     * position argument, so a page loaded at 20 gets 20, 21, 22 and so on. A null or empty list is
     * returned unchanged.
     */
    public static List<DramaInfo> processDramaItems(List<DramaInfo> dramaInfoList, int showType, int position, boolean isBySearch) {
        if (dramaInfoList != null && !dramaInfoList.isEmpty()) {
            for (int i = 0; i < dramaInfoList.size(); i++) {
                dramaInfoList.get(i).setPosition(i + position);
                dramaInfoList.get(i).setShowType(showType);
                dramaInfoList.get(i).setBySearch(isBySearch);
            }
        }
        return dramaInfoList;
    }

    /**
     * Unlike the list version, this leaves the by-search flag as it was.
     */
    public static DramaInfo processDramaItem(DramaInfo dramaInfo, int showType, int position) {
        dramaInfo.setPosition(position);
        dramaInfo.setShowType(showType);
        return dramaInfo;
    }

    /**
     * Matching is case-insensitive, and text must be non-null. The returned span is built from the
     * possibly trimmed text, so callers must not reuse offsets from the original string.
     */
    public static SpannableString processText(Context context, String text, @NonNull String key) {
        String newText = text;
        String newTextLower = newText.toLowerCase();
        String keyLower = key.toLowerCase();
        int indexBegin = newTextLower.indexOf(keyLower);
        //超出50个字符，取最近标点符号的文字进行显示
        if (indexBegin > 50) {
            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append("...");

            int indexSgin1 = newText.substring(0, indexBegin).lastIndexOf("，");
            int indexSgin2 = newText.substring(0, indexBegin).lastIndexOf("。");

            // Starts after whichever full-width comma or period is nearer the match. With a comma
            // at 40, a period at 55 and the key at 60, the result is 56. With neither found, both
            // are -1, so the result is 0, and the next line falls back to starting at the key
            // itself.
            indexSgin1 = indexSgin1 + 1 < indexSgin2 ? indexSgin2 + 1 : indexSgin1 + 1;
            final int signEnd = indexSgin1;

            textBuilder.append(newText.substring(signEnd > 0 ? signEnd : indexBegin));
            newText = textBuilder.toString();
            newTextLower = newText.toLowerCase();
        }

        SpannableString stringSpan = new SpannableString(newText);
        int beginIndex = 0;
        ForegroundColorSpan colorSpan;
        // Colors every non-overlapping occurrence by stepping past each match. The empty-key check
        // stops an endless loop, because indexOf of an empty string always succeeds and beginIndex
        // would never advance.
        while (!key.isEmpty() && newTextLower.indexOf(keyLower, beginIndex) != -1) {
            colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_green));
            beginIndex = newTextLower.indexOf(keyLower, beginIndex);
            stringSpan.setSpan(colorSpan, beginIndex, beginIndex + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            beginIndex += key.length();
        }
        return stringSpan;
    }

    /**
     * Field names shift on copy: the history's total entry count becomes entryNum, and its
     * entryNum becomes watchEntryNum. isHistory is forced to 1 so the item can be told apart from
     * server-provided dramas.
     */
    public static DramaInfo watchHistoryToDramaInfo(WatchHistory watchHistory) {
        DramaInfo dramaInfo = new DramaInfo();
        dramaInfo.setSubscribed(watchHistory.getSubscribed());
        dramaInfo.setExclusive(watchHistory.getExclusive());
        dramaInfo.setDramaId(watchHistory.getDramaId());
        dramaInfo.setCurEntryNum(watchHistory.getCurEntryNum());
        dramaInfo.setEntryNum(watchHistory.getTotalEntryNum());
        dramaInfo.setWatchEntryNum(watchHistory.getEntryNum());
        dramaInfo.setFinish(watchHistory.getFinish());
        dramaInfo.setLandscapeScreen(watchHistory.getLandscapeScreen());
        dramaInfo.setScore(watchHistory.getScore());
        dramaInfo.setSubTitle(watchHistory.getSubTitle());
        dramaInfo.setThumbnail(watchHistory.getThumbnail());
        dramaInfo.setTitle(watchHistory.getTitle());
        dramaInfo.setIsHistory(1);
        dramaInfo.setIsVip(watchHistory.getIsVip());
        dramaInfo.setIsCsj(watchHistory.getIsCsj());
        dramaInfo.setCsjId(watchHistory.getCsjId());
        dramaInfo.setNewDrama(watchHistory.getNewDrama());
        dramaInfo.setWatchCnt(watchHistory.getWatchCnt());
        return dramaInfo;
    }

    /**
     * Keeps the first three and last four characters, so "13812345678" becomes "138****5678". A
     * null or empty input comes back as is.
     */
    public static String processPhoneNum(String phoneNum){
        if (TextUtils.isEmpty(phoneNum)){
            return phoneNum;
        }
        String phoneNumFront = phoneNum.substring(0, 3);
        String phoneNumBack = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
        return phoneNumFront + "****" + phoneNumBack;
    }

    /**
     * Picks one unit by magnitude and uses integer division. For example 59 gives "59秒", 125 gives
     * "2分钟" and 7300 gives "2小时".
     */
    public static SpannableString getWatchTime(Context context, long watchedSeconds, boolean isGreen) {
        String text;
        String timeNum;
        if (watchedSeconds < 60) {
            timeNum = String.valueOf(watchedSeconds);
            text = timeNum + "秒";
        } else if (watchedSeconds < 3600) {
            timeNum = String.valueOf(watchedSeconds/60);
            text = timeNum + "分钟";
        } else {
            timeNum = String.valueOf(watchedSeconds/3600);
            text = timeNum + "小时";
        }
        SpannableString stringSpan = new SpannableString(text);
        ForegroundColorSpan colorSpan;
        if (isGreen) {
            colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_green));
            // The text always begins with timeNum, so index is 0 and only the digits get colored,
            // not the unit.
            int index = text.indexOf(timeNum);
            stringSpan.setSpan(colorSpan, index, index + timeNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return stringSpan;
    }

    /**
     * Both values are shown in the unit chosen by the total tt. un is truncated through a float
     * division, so un=90 and tt=300 give "1/5分钟". The whole "un/tt" part is colored.
     */
    public static SpannableString getWatchTime(Context context, long un, long tt) {
        String text;
        String timeNum;
        if (tt < 60) {
            timeNum = un + "/" + tt;
            text = timeNum + "秒";
        } else if (tt < 3600) {
            timeNum = (int)(un / 60f) + "/" + tt/60;
            text = timeNum + "分钟";
        } else {
            timeNum = (int)(un / 3600f) + "/" + tt/3600;
            text = timeNum + "小时";
        }
        SpannableString stringSpan = new SpannableString(text);
        ForegroundColorSpan colorSpan;
        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_green));
        int index = text.indexOf(timeNum);
        stringSpan.setSpan(colorSpan, index, index + timeNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return stringSpan;
    }

    /**
     * Priority is VIP (only when AppConfig.isShowVip is set), then new, then exclusive; with none
     * of them the tag is hidden. A cornerDP of 8 picks the 8 background, and any other value picks
     * the 4 variant.
     */
    public static void setDramaCoverLeftCorner(TextView textView, int cornerDP, boolean isVip, boolean isNew, boolean isExclusive) {
        textView.setVisibility(View.VISIBLE);
        if (AppConfig.isShowVip && isVip) {
            textView.setText(com.elrivia.juku.libcommonui.R.string.vip);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), com.elrivia.juku.libcommonui.R.color.text_vip));
            textView.setBackgroundResource(cornerDP == 8 ? com.elrivia.juku.libcommonui.R.mipmap.vip_left_corner_bg_8 : com.elrivia.juku.libcommonui.R.mipmap.vip_left_corner_bg_4);
        } else if (isNew) {
            textView.setText(com.elrivia.juku.libcommonui.R.string.is_new);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(cornerDP == 8 ? com.elrivia.juku.libcommonui.R.mipmap.new_left_corner_bg_8 : com.elrivia.juku.libcommonui.R.mipmap.new_left_corner_bg_4);
        } else if (isExclusive) {
            textView.setText(com.elrivia.juku.libcommonui.R.string.exclusive);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), com.elrivia.juku.libcommonui.R.color.text_black_1));
            textView.setBackgroundResource(cornerDP == 8 ? com.elrivia.juku.libcommonui.R.mipmap.green_top_left_corner_bg_8 : com.elrivia.juku.libcommonui.R.mipmap.green_top_left_corner_bg_4);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Positions are 1-based. Position 1 up to FIRST_EPSIDO_PAGE_COUNT maps to page 1, and the next
     * position starts page 2.
     */
    public static int getFirstEpsidoPage(int position) {
        return ((position - 1) / ConstUtils.FIRST_EPSIDO_PAGE_COUNT) + 1;
    }

    public static int getEpsidoPage(int position) {
        return ((position - 1) / ConstUtils.EPSIDO_PAGE_COUNT) + 1;
    }

    /**
     * Turns a 1-based episode position into a 0-based index within curPage. With page size P,
     * position P+3 on page 2 gives 2.
     */
    public static int getEpsidoPosition(int position, int curPage) {
        return position - (curPage - 1) * ConstUtils.EPSIDO_PAGE_COUNT  - 1;
    }

    /**
     * Order matters. A VIP user or an active ad-free grant allows play before any per-entry lock
     * is checked. Otherwise any of the VIP, ad or invite requirements blocks it.
     */
    public static boolean canPlay(DramaDetail dramaDetail, DramaEntry dramaEntry) {
        if (dramaDetail == null) {
            return false;
        }
        if (dramaEntry == null) {
            return false;
        }

        if (UserManager.getInstance().isVip()) {
            return true;
        }

        if (FlowViewManager.getInstance().shouldShowAdFree()) {
            return true;
        }

        if (dramaEntry.isVip()) {
            return false;
        }

        if (dramaEntry.isNeedAd()) {
            return false;
        }

        if (dramaEntry.isNeedInvite()) {
            return false;
        }

        return true;
    }

    /**
     * Text longer than MAX_TEXT_LEN is cut to its first 10 characters and "..." is appended, so a
     * 12-character title ends up 13 long. Text must be non-null.
     */
    public static String getMaxLengthText(String text) {
        if (text.length() > MAX_TEXT_LEN){
            return text.substring(0, MAX_TEXT_LEN) + "...";
        }
        return text;
    }

    public static void showToastForSetting(Activity activity, String title, String desc) {
        CustomToastUtils.showToastForDrama(activity, title, desc, 1500, DensityUtils.dp2px(activity, 90));
    }

    /**
     * The int forceNormal is applied directly as the start margin in pixels, for example a value
     * from getMarginStart. The fresh layout params replace any existing ones on the item root,
     * with full width and wrapping height.
     */
    public static void setDramaItem(ItemGridDramaBinding dramaBinding, DramaInfo data, int showState, int position, int forceNormal) {
        dramaBinding.dramaItem.setData(data, showState, 0, position);
        ViewGroup.MarginLayoutParams framengerLp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        framengerLp.setMarginStart(forceNormal);
        dramaBinding.getRoot().setLayoutParams(framengerLp);
    }

    /**
     * Returns 24dp on flat screens unless showNormal is set, and 14dp otherwise, converted to
     * pixels.
     */
    public static int getMarginStart(Context context, boolean showNormal) {
        if (!showNormal && AppConfig.getInstance().isScreenFlat(context)) {
            return DensityUtils.dp2px(context, FLAT_MARGIN_EDGE);
        } else {
            return DensityUtils.dp2px(context, HALF_FLAT_MARGIN_EDGE);
        }
    }

    public static int getItemMargin(Context context, boolean forceNormal) {
        if (!forceNormal && AppConfig.getInstance().isScreenFlat(context)) {
            return DensityUtils.dp2px(context, 10);
        } else {
            return DensityUtils.dp2px(context, 6);
        }
    }

    /**
     * Returns 6 columns on flat screens unless showNormal is set, and 3 otherwise.
     */
    public static int getRowItemSize(Context context, boolean showNormal) {
        if (!showNormal && AppConfig.getInstance().isScreenFlat(context)) {
            return FLAT_ROW_ITEM_SIZE;
        } else {
            return HALF_FLAT_ROW_ITEM_SIZE;
        }
    }

    /**
     * Joins the text of the first line lines, using the layout's line ends as cut points. The view
     * must already be laid out so getLayout is non-null, and line must not exceed its line count.
     */
    public static String getMultipleLines(TextView view, int line) {
        StringBuffer result = new StringBuffer();
        String wholeText = view.getText().toString();
        Layout layout=view.getLayout();
        int start=0;
        for (int i = 0; i < line; i++) {
            int begin = start;
            int end = layout.getLineEnd(i);
            String text=wholeText.substring(begin, end);
            start=end;
            result.append(text);
        }
        return result.toString();
    }

    /**
     * Uses 16dp on flat screens and 6dp otherwise, on the left and right only; vertical padding is
     * reset to 0.
     */
    public static void setTitlePaddingHorizontal(View view, boolean showNormal) {
        int distance;
        if (!showNormal && AppConfig.getInstance().isScreenFlat(view.getContext())) {
            distance = DensityUtils.dp2px(view.getContext(), 16);
        } else {
            distance = DensityUtils.dp2px(view.getContext(), 6);
        }
        view.setPadding(distance, 0, distance, 0);
    }

    /**
     * Removes at most the topmost fragment, and only when it is neither the start fragment nor the
     * one tagged tag. The fragment list must be non-empty. The removal is committed
     * asynchronously.
     */
    public static void clearTopFragment(FragmentManager fragmentManager, String tag, String startTag) {
        List<Fragment> fragments = fragmentManager.getFragments();

        String topTag = fragments.get(fragments.size() - 1).getTag();
        // Glide adds a headless fragment under this tag to follow the host's lifecycle; it is left
        // in place so image requests keep their lifecycle tracking.
        if (TextUtils.equals(topTag, "com.bumptech.glide.manager")) {
            return;
        }

        if (TextUtils.equals(topTag, startTag)) {
            return;
        }

        if (TextUtils.equals(tag, topTag)) {
            return;
        }

        fragmentManager.beginTransaction().remove(fragments.get(fragments.size() - 1)).commit();
    }

    /**
     * The else branch resets padding to 0 so a reused view does not keep flat-screen padding.
     */
    public static void setContentPadding(@NonNull View container) {
        if (AppConfig.getInstance().isScreenFlat(container.getContext())) {
            int distance = DensityUtils.dp2px(container.getContext(), 10);
            container.setPadding(distance, 0, distance, 0);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets padding, not margin, from getMarginStart with showNormal false: 24dp on flat screens
     * and 14dp otherwise, horizontally only.
     */
    public static void setContentMargin(@NonNull View container) {
        int distance = getMarginStart(container.getContext(), false);
        container.setPadding(distance, 0, distance, 0);
    }

    /**
     * Stores the flag before delegating, so isStatusBarDark matches the last requested mode.
     */
    public static void setStatusBarkMode(Activity activity, boolean isDark) {
        isStatusBarDark = isDark;
        if (isDark) {
            StatusBarUtil.setDarkMode(activity);
        } else {
            StatusBarUtil.setLightMode(activity);
        }
    }

    public static int getBannerItemHeight(Context context) {
        if (FoldingScreenUtils.isFoldingScreen(context)) {
            // Converts the screen width to dp so the 62dp deduction below is applied in dp units.
            int screenWidth= (int) DensityUtils.px2dp(context, DensityUtils.getScreenWidth(context));
            // half of the screen width minus 62dp, scaled to the 340:195 banner ratio
            int bannerWidth=(screenWidth-62)>>1;

            // For an 800dp-wide folding screen, (800-62)>>1 is 369, and 369/340*195 gives about
            // 211.6dp before conversion to pixels.
            float bannerHeightDp=bannerWidth/340f*195f;
            return DensityUtils.dp2px(context, bannerHeightDp);
        }
        // Other screens scale the full pixel width by 195/347 and truncate. A 1080px width gives
        // 606.
        return (int) (DensityUtils.getScreenWidth(context) / 347f * 195);
    }
}
