/*
 * Keeps watch records for the drama entry being played. It follows the playback position, posts a
 * watch count once per entry, saves local watch history on pause, stop and end, and raises a score
 * event and a next-drama toast near the end. onBindData must run first, because it loads the
 * DramaEntry and LocalWatchHistory that later callbacks read and write. Viewing time is measured
 * from the first progress tick after the last save and is reset by each save. Resolution data is
 * stored in DataManager, and a user-requested bitrate switch is reported through the bridge once
 * the new resolution is in effect.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.view.View;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventScoreDrama;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.ResolutionInfo;
import com.elrivia.juku.libcommonfunc.model.drama.WatchDramaHistory;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.moduledrama.R;
import com.tencent.liteav.base.ContextUtils;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TUIRecordLayer extends TUIVodLayer {
    private ILayerBridgeForEntry bridge;
    /**
     * Limits the next-drama toast to once per bound entry; onBindData resets it.
     */
    private boolean hasShowNextDramaTip = false;
    private long time = 0;
    private DramaEntry entry;
    private LocalWatchHistory localWatchHistory;
    /**
     * Holds the latest total duration from onPlayProgress, which is passed into the saved history.
     */
    private long duration;
    /**
     * Wall-clock start of the current viewing span in ms, where 0 means no span is open. The first
     * progress tick outside teen mode sets it, and saveLocalWatchHistory clears it.
     */
    private long startWatchTime;

    public TUIRecordLayer(ILayerBridgeForEntry bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onBindData(TUIVideoSource videoSource) {
        super.onBindData(videoSource);
        // The ext map must hold a DramaEntry under this key. The entry's drama id then selects the
        // history row from the database.
        entry = (DramaEntry) ((Map) videoSource.getExtInfo()).get("tui_key_entry");
        localWatchHistory = JukuDbHelper.getInstance().getLocalWatchHistory(entry.getDramaId());
        hasShowNextDramaTip = false;
    }

    @Override
    public void onControllerBind(TUIPlayerController controller) {
        super.onControllerBind(controller);
        // startPos is kept in milliseconds, while setStartTime takes seconds. For example, 83500
        // becomes 83.5, so playback resumes where the entry left off.
        getPlayer().setStartTime(entry.getStartPos() / 1000.0f);
    }

    @Override
    public void onPlayProgress(long current, long duration, long playable) {
        super.onPlayProgress(current, duration, playable);
        long p = current;
        DramaDetail dramaDetail = bridge.getDramaDetail();
        // The entry's start position follows the current position on every tick, so later saves
        // and binds resume from this point.
        entry.setStartPos(p);
        this.duration = duration;
        // The watch count is posted once, after the position passes the configured threshold. The
        // flag set on the entry blocks repeat posts.
        if (!entry.isHasPostWatchCnt() && p > AppConfig.getInstance().getWatchRecordDuration()) {
            RecordHelper.recordWatchCnt(bridge.getLifecycleProvider()
                    , dramaDetail.getTags()
                    , entry
                    , p
                    , false
                    , 0);
            entry.setHasPostWatchCnt(true);
        }

        // Teen mode returns here, which skips the score event, the next-drama toast and the
        // opening of a viewing span.
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }
        if (startWatchTime == 0) {
            startWatchTime = System.currentTimeMillis();
        }
        long currentWatchTime = System.currentTimeMillis() - startWatchTime;
        // The score event is posted when the drama is unscored, the prompt was not shown before,
        // and stored watch time plus the current span reaches the configured threshold. This
        // method itself changes none of these values.
        if (dramaDetail.getScored() == 0 && localWatchHistory.getHasShowScore() == 0
                && localWatchHistory.getTotalWatchTime() + currentWatchTime >= AppConfig.getInstance().getWatchTimeScore()) {
            EventBus.getDefault().post(new EventScoreDrama(localWatchHistory));
        }
        // Remaining time is in whole seconds, truncated: a duration of 60000 and a position of
        // 57400 give 2.
        long surplus = (duration - p) / 1000;
        // The toast is shown only for the entry whose number equals getCurEntryNum, and only when
        // 3 or fewer seconds remain.
        if (dramaDetail != null
                && !hasShowNextDramaTip
                && entry.getEntryNum() == dramaDetail.getCurEntryNum()
                && surplus <= 3) {
            String time = "即将";
            // With 2 or 3 seconds left, the text starts with the count and a seconds suffix; with
            // 1 or 0 seconds left, it uses a fixed word with no number.
            if (surplus > 1) {
                time = surplus + "秒后";
            }
            ToastUtils.showLongToast(
                    BaseApplication.getInstance(),
                    time
                            + BaseApplication.getInstance().getString(
                            R.string.to_next_drama_after_time));
            hasShowNextDramaTip = true;
        }
    }


    @Override
    public void onPlayPause() {
        super.onPlayPause();
        saveLocalWatchHistory(entry);
        Logger.d(tag(), "onPlayPause:" + entry.getEntryNum());
    }

    @Override
    public void onPlayStop() {
        super.onPlayStop();
        saveLocalWatchHistory(entry);
        Logger.d(tag(), "onPlayStop:" + entry.getEntryNum());
    }

    @Override
    public void onPlayLoading() {
        super.onPlayLoading();
        Logger.d(tag(), "onPlayLoading");
    }


    @Override
    public void onPlayEnd() {
        super.onPlayEnd();
        Logger.d(tag(), "onPlayEnd:" + entry.getEntryNum());
        saveLocalWatchHistory(entry);
        // The position is reset after saving so that a replay starts from the beginning.
        entry.setStartPos(0);
    }

    @Override
    public void onExtInfoChanged(TUIVideoSource videoSource) {
        super.onExtInfoChanged(videoSource);
        Map<String, Object> extMap = (Map<String, Object>) videoSource.getExtInfo();

        // A record request copies the position and entry number into the detail's history DTO,
        // creating the DTO if absent. It then saves locally and sends the history, and removes the
        // key so each request runs once. Without a DramaDetail, the method returns before removing
        // the key.
        if (extMap.containsKey("tui_key_record")) {
            DramaDetail dramaDetail = bridge.getDramaDetail();
            if (dramaDetail == null){
                return;
            }
            if (dramaDetail.getWatchDramaHistoryDto() == null) {
                dramaDetail.setWatchDramaHistoryDto(new WatchDramaHistory());
            }
            dramaDetail.getWatchDramaHistoryDto().setWatchTimestamp(entry.getStartPos());
            dramaDetail.getWatchDramaHistoryDto().setEntryNum(entry.getEntryNum());
            saveLocalWatchHistory(entry);
            RecordHelper.recordHistory(ContextUtils.getApplicationContext(), dramaDetail, localWatchHistory);
            extMap.remove("tui_key_record");
        }

        if (extMap.containsKey("tui_key_seek_to")) {
            if (getPlayer() != null) {
                // The value is in milliseconds and is converted to seconds for seekTo. The key is
                // removed even when no player is bound, in which case the seek is dropped.
                long second = (long) extMap.get("tui_key_seek_to");
                getPlayer().seekTo(second / 1000f);
            }
            extMap.remove("tui_key_seek_to");
        }
    }

    /**
     * Nothing is saved in teen mode, without a DramaDetail, or when isToNextDrama is set. Watch
     * time is the open span, or 0 if no span is open. startWatchTime is cleared afterwards so each
     * span is counted by one save only.
     */
    public void saveLocalWatchHistory(DramaEntry entry) {

        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }
        DramaDetail dramaDetail = bridge.getDramaDetail();
        if (dramaDetail == null) {
            return;
        }
        if (dramaDetail.isToNextDrama()) {
            return;
        }
        long watchTime = 0;
        if (startWatchTime > 0) {
            watchTime = System.currentTimeMillis() - startWatchTime;
        }
        Logger.d(tag(), "saveLocalWatchHistory," + entry.getEntryNum());
        RecordHelper.entryToLocalWatchHistory(
                dramaDetail,
                entry,
                localWatchHistory,
                entry.getStartPos(),
                watchTime,
                duration);
        JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
        startWatchTime = 0;
    }

    @Override
    public String tag() {
        return "TUIRecordLayer";
    }

    @Override
    public View createView(ViewGroup container) {
        // Returns no view, because this layer only reacts to player callbacks.
        return null;
    }

    @Override
    public void onResolutionChanged(long width, long height) {
        super.onResolutionChanged(width,height);
        Logger.d(tag(), "onResolutionChanged,集数" + entry.getEntryNum());
        try {
            // Any exception in this block is printed and ignored, so a resolution change never
            // throws out of the callback.
            if (DataManager.getInstance().getCurBitrateIndex() < 0){
                return;
            }
            List<ResolutionInfo> resolutionInfoList = DataManager.getInstance().getResolutionInfos();
            if (resolutionInfoList == null || resolutionInfoList.isEmpty()){
                return;
            }
            int index = getPlayer().getBitrateIndex();
            if (index < 0 || index >= resolutionInfoList.size()){
                return;
            }
            // When the player's index differs from the stored one, the stored index is updated and
            // the method returns. The success toast is shown only when the indexes already match
            // and the bridge says the user asked for the change; the bridge flag is then cleared.
            if (DataManager.getInstance().getCurBitrateIndex() != index){
                DataManager.getInstance().setCurBitrateIndex(index);
                return;
            }

            if (!bridge.isChangeBitrateByUser()) {
                return;
            }
            bridge.changeBitrateByUser(false);
            // The toast shows the width of the selected resolution followed by P.
            bridge.showToast("已成功切换至",resolutionInfoList.get(index).getWidth()+"P");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayPrepare() {
        super.onPlayPrepare();
        Logger.d(tag(), "onPlayPrepare,集数" + entry.getEntryNum() + ": BitrateIndex=" + getPlayer().getBitrateIndex());
        // Stores the player's supported resolutions so that onResolutionChanged can index into
        // them.
        DataManager.getInstance().setResolutionInfos(getPlayer().getSupportResolution());

        Logger.d(tag(), "onPlayPrepare,集数" + entry.getEntryNum() + ": BitrateIndex=" + getPlayer().getBitrateIndex() + ",时间：" + (System.currentTimeMillis() - bridge.getStatisticsTime()));
        bridge.onPlayPrepare();
    }

    @Override
    public void onPlayBegin() {
        super.onPlayBegin();
        // Stores the starting bitrate index, which onResolutionChanged compares the player's index
        // against.
        DataManager.getInstance().setCurBitrateIndex(getPlayer().getBitrateIndex());
        Logger.d(tag(), "onPlayBegin,集数" + entry.getEntryNum() + ": BitrateIndex=" + getPlayer().getBitrateIndex() + ",时间：" + (System.currentTimeMillis() - bridge.getStatisticsTime()));

    }
}
