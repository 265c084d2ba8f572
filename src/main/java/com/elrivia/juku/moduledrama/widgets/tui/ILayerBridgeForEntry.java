/*
 * Adds episode-level calls to ILayerBridgeForDrama. These cover pause-time ads, playback prepare
 * and end callbacks, and checks on whether to show VIP, goods or play an entry. They also cover
 * episode number and subscription setters, DramaDetail access, command dialogs, bitrate and
 * landscape tracking state, and attaching a ShopViewInDrama. The interface holds no state, so
 * implementations keep it.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonui.widget.shop.ShopViewInDrama;

public interface ILayerBridgeForEntry extends ILayerBridgeForDrama {

    void showAdOnPause();

    void onPlayEnd(DramaEntry entry);
    void onPlayPrepare();

    boolean hasGoodInfos(String dramaId, String entryId);

    boolean shouldShowVip(DramaEntry entry);

    void setEntryNum(int entryNum);

    void setSubscribeForDetailPage(int status);
    DramaDetail getDramaDetail();

    void showDlg(ConstUtils.Command cmd, DramaEntry entry);

    void setPauseByAd(boolean pauseByAd);

    boolean shouldPlay(DramaEntry entry, boolean immediate);

    boolean isClearScreen();

    void changeBitrateByUser(boolean changeBitrateByUser);

    boolean isChangeBitrateByUser();

    boolean isSettingOpen();

    long getStatisticsTime();

    boolean isPlayingWithLandscape();

    float getLandscapeTime();
    int getLandscapeEntryNum();
    void resetLandscapeData();

    void setGoodView(ShopViewInDrama goodView, boolean canInsert, String from, boolean fromDetailPage);
}
