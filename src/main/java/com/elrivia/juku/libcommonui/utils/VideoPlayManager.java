/*
 * Drives autoplay of video rows in a RecyclerView through a single shared instance that wires
 * recycle, attach/detach and scroll listeners onto the list. The handlers resume, pause and
 * release the IPlayerControl held by each SingleVideoItemBinder.Holder and record each player's
 * state in a WeakHashMap the caller supplies. When scrolling settles, onScrollPlayVideo pauses
 * every visible video row and resumes only the most visible one, and only if at least 80% of its
 * height shows. Any player that is resumed gets the static isMute flag.
 */
package com.elrivia.juku.libcommonui.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonui.binders.SingleVideoItemBinder;

import java.util.WeakHashMap;

/**
 * 视频播放管理类
 */
public class VideoPlayManager {
    private static final String TAG = "VideoPlayManager";
    //可见80%
    private static final float PLAY_VIDEO_VISIBLE_PERCENT = 0.8f;
    /**
     * Declared volatile so that double-checked locking hands other threads a fully built instance.
     */
    private static volatile VideoPlayManager instance;
    /**
     * Stored on the singleton, so every screen that reads it sees the same value; it starts at
     * 1.0.
     */
    private float speed = 1.0f;

    /**
     * Public and static, so the mute state is shared across every list; it is read each time a
     * player is resumed, so changing it affects later resumes, not players already running.
     */
    public static boolean isMute = true;
    //单例模式
    public static VideoPlayManager getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (VideoPlayManager.class) {
                if (instance == null) {
                    instance = new VideoPlayManager();
                }
            }
        }
        return instance;
    }


    /**
     * 设置自动播放,recyclerView
     *
     * @param recyclerView
     * @param layoutManager
     */
    public void initRecyclerViewForAutoPlayVideo(RecyclerView recyclerView, LinearLayoutManager layoutManager,WeakHashMap<IPlayerControl, PLAY_STATUS> playerMap) {
        //监听回收的item
        recyclerView.addRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // When a video row goes back to the recycler pool its player is released and its
                // status entry is dropped from the map.
                if (holder instanceof SingleVideoItemBinder.Holder) {
                    SingleVideoItemBinder.Holder videoHolder = (SingleVideoItemBinder.Holder) holder;
                    IPlayerControl playerControl = videoHolder.getPlayerControl();
                    if (playerControl != null) {
                        playerControl.release();
                    }
                    //从map中移除
                    playerMap.remove(playerControl);
                }
            }
        });

        // Each video row that is attached resumes at once and is marked PLAYING, so several rows
        // can play together until the next idle scroll pass narrows this to one.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                if (childViewHolder instanceof SingleVideoItemBinder.Holder) {
                    SingleVideoItemBinder.Holder holder = (SingleVideoItemBinder.Holder) childViewHolder;
                    IPlayerControl playerControl = holder.getPlayerControl();
                    if (playerControl != null) {
                        playerControl.resume();
                        playerMap.put(playerControl, PLAY_STATUS.PLAYING);
                        playerControl.setMute(isMute);
                    }
                    holder.setMute();
                }
                //view添加到窗口,默认播放
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached row is only paused and keeps a PAUSE entry; its entry is removed
                // later, when the row is recycled.
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                if (childViewHolder instanceof SingleVideoItemBinder.Holder) {
                    SingleVideoItemBinder.Holder holder = (SingleVideoItemBinder.Holder) childViewHolder;
                    IPlayerControl playerControl = holder.getPlayerControl();
                    if (playerControl != null) {
                        playerControl.pause();
                        playerMap.put(playerControl, PLAY_STATUS.PAUSE);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs the selection pass only once scrolling stops rather than on every frame,
                // using the layout manager's first and last visible adapter positions.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("juku_video", "onScrollStateChanged,FirstVisible=" + layoutManager.findFirstVisibleItemPosition() + ",LastVisible=" + layoutManager.findLastVisibleItemPosition());
                    onScrollPlayVideo(recyclerView, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(),playerMap);
                }

            }
        });
    }

    /**
     * 管理滑动播放
     *
     * @param recyclerView
     * @param firstVisibleIndex
     * @param lastVisibleIndex
     */
    public void onScrollPlayVideo(RecyclerView recyclerView, int firstVisibleIndex, int lastVisibleIndex, WeakHashMap<IPlayerControl, PLAY_STATUS> map) {
        // The threshold starts at 0.8, so only rows at least 80% visible qualify; it then rises to
        // each winner's fraction, and because the test is >=, the later of two equal rows wins
        // (fractions 0.85, 1.0, 1.0 pick the third row).
        float findPercent = PLAY_VIDEO_VISIBLE_PERCENT;
        SingleVideoItemBinder.Holder findPlayVideo = null;
        IPlayerControl findPlayerControl = null;


        //所有可见的Holder
        for (int i = 0; i <= (lastVisibleIndex - firstVisibleIndex); i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) continue;

            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
            if (childViewHolder != null && childViewHolder instanceof SingleVideoItemBinder.Holder) {
                SingleVideoItemBinder.Holder holder = (SingleVideoItemBinder.Holder) childViewHolder;
                if (holder.getPlayerControl() == null) {
                    continue;
                }
                //暂停播放的代码
                holder.getPlayerControl().pause();
                map.put(holder.getPlayerControl(), PLAY_STATUS.PAUSE);
                float visiblePercent = getViewVisiblePercent(view);
                Log.d("juku_video", i + ",visiblePercent = " + visiblePercent);
                if (visiblePercent >= findPercent) {
                    findPercent = visiblePercent;
                    findPlayVideo = holder;
                    findPlayerControl = holder.getPlayerControl();
                }
            }
        }

        //播放找到的视频  找到可见区域超过80%的播放
        if (findPlayerControl != null) {
            findPlayerControl.resume();
            map.put(findPlayerControl, PLAY_STATUS.PLAYING);
            findPlayerControl.setMute(isMute);
            findPlayVideo.setMute();
        }
    }

    /**
     * 清除所有数据
     */
    public  void clearData() {

    }



    /**
     * 获取view可见部分的百分比,垂直的
     *
     * @param view
     * @return
     */
    public float getViewVisiblePercent(View view) {
        // A null view counts as fully hidden.
        if (view == null) {
            return 0;
        }
        float viewHeight = view.getHeight();
        Rect rect = new Rect();
        //是否在window中显示
        if (view.getLocalVisibleRect(rect)) {
            return (float) (rect.bottom - rect.top) / viewHeight;
        }
        return 0;
    }


    /**
     * The states kept per player in the caller's map; the handlers here write PAUSE and PLAYING.
     */
    public enum PLAY_STATUS {
        PAUSE, PLAYING, STOP
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }


}
