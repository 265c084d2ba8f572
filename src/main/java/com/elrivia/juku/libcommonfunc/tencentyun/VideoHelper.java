/*
 * Static helpers that turn drama data into player sources and read tracking info back out of them.
 * getVideoSource resets the item's start position and puts the item under "tui_key_drama" in an
 * ext-info map. It also puts a new DramaTrackInfo under "tui_key_track", then builds a
 * CustomVideoSource from the current entry. trackDramaSpeed later reads that same "tui_key_track"
 * entry from the current page's source to report play speed, so the key names must match in both
 * methods.
 */
package com.elrivia.juku.libcommonfunc.tencentyun;

import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaItem;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTrackInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlaySource;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.shortvideo.api.data.TUIShortVideoDataManager;

import java.util.HashMap;
import java.util.Map;

public final class VideoHelper {
    /**
     * playTime is in epoch milliseconds, and the check is inclusive, so an age of exactly
     * 86,100,000 ms already counts as expired.
     */
    public static boolean isPlayTimeExpire(long playTime) {
        long currentTime = System.currentTimeMillis();
        //临界时间为播放链接创建时间+23小时55分钟
        return (currentTime - playTime) >= (86100 * 1000);
    }

    public static TUIVideoSource getTUIVideoSource(String coverUrl, DramaEntry dramaEntry, Object extra) {
        CustomVideoSource videoSource = new CustomVideoSource();
        videoSource.setCoverPictureUrl(coverUrl);
        // A null app id leaves the source's default; a non-numeric one throws
        // NumberFormatException.
        if (null != dramaEntry.getPlayAppId()) {
            videoSource.setAppId(Integer.parseInt(dramaEntry.getPlayAppId()));
        }
        videoSource.setFileId(dramaEntry.getPlayFileId());
        videoSource.setPSign(dramaEntry.getPlaySign());
        videoSource.setOriginalVideoUrl(dramaEntry.getOriginalPlayAddress());
        videoSource.setExtInfoAndNotify(extra);
        return videoSource;
    }

    public static void trackDramaSpeed(TUIShortVideoDataManager shortVideoDataManager) {
        if (null == shortVideoDataManager) {
            return;
        }
        // The unchecked casts below expect the map built by getVideoSource; any ClassCastException
        // is caught, and tracking is skipped.
        try {
            TUIPlaySource playSource = shortVideoDataManager.getDataByPageIndex(shortVideoDataManager.getCurrentIndex());
            if (null == playSource) {
                return;
            }
            Map<String, Object> extra = (Map<String, Object>) playSource.getExtInfo();
            if (null == extra) {
                return;
            }
            DramaTrackInfo trackInfo = (DramaTrackInfo) extra.get("tui_key_track");
            if (null == trackInfo) {
                return;
            }
            AnalysisManager.getInstance().trackDramaSpeed(trackInfo.getDramaId(),
                    trackInfo.getDramaTitle(), String.valueOf(trackInfo.getEntryNum()), trackInfo.getCurrentPlay());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TUIVideoSource getVideoSource(DramaItem dramaItem) {
        // The start position is reset on the caller's own item, so the caller sees the change.
        dramaItem.setStartPos(0);

        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("tui_key_drama", dramaItem);

        DramaTrackInfo dramaTrackInfo = new DramaTrackInfo();
        dramaTrackInfo.setTrackType(0);
        dramaTrackInfo.setDramaId(dramaItem.getDramaInfo().getDramaId());
        dramaTrackInfo.setDramaTitle(dramaItem.getDramaInfo().getTitle());
        dramaTrackInfo.setEntryTitle(dramaItem.getCurPlayEntry().getTitle());
        dramaTrackInfo.setEntryNum(dramaItem.getCurPlayEntry().getEntryNum());
        extInfo.put("tui_key_track", dramaTrackInfo);

        return VideoHelper.getTUIVideoSource(dramaItem.getCoverUrl(), dramaItem.getCurPlayEntry(), extInfo);
    }


}
