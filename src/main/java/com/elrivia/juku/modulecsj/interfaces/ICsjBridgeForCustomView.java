/*
 * Declares the calls a custom player view uses to reach its host: reading and changing the drama
 * detail, current entry and episode number, playback speed, position and pause state, plus access
 * to the hosting activity, lifecycle provider and local watch history.
 */
package com.elrivia.juku.modulecsj.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

public interface ICsjBridgeForCustomView {
    void getCsjDetail(String eid);

    DramaDetail getDramaDetail();

    DramaEntry getCurEntry();

    void setCurEntry(DramaEntry entry);

    int getCurEntryNum();

    /**
     * Takes a from string alongside the new episode number.
     */
    void setCurrentEntryNum(int curEntryNum, String from);

    LifecycleProvider getLifecycleProvider();

    void setPlayIndex(int index);

    float getSpeed();

    void setSpeed(float speed);

    LocalWatchHistory getLocalWatchHistory();

    /**
     * Overloads setSpeed: one version takes a float value, this one takes a View.
     */
    void setSpeed(View view);

    void resetPause();

    void showDlg(ConstUtils.Command command, DramaEntry curEntry);

    void resetData();

    FragmentActivity getActivity();

    void seekTo(long position);

    void userVisibleHint(boolean isVisibleToUser);

    void setPauseOrResume();
}
