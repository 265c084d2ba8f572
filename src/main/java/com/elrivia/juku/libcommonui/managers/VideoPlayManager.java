/*
 * Keeps one app-wide manager that plays only the most visible video item in a RecyclerView and
 * pauses the rest. initRecyclerViewForAutoPlayVideo installs three listeners. Attaching a visible
 * video child resumes its player and records it, detaching pauses it, and recycling releases it
 * and forgets it. When scrolling stops, onScrollPlayVideo picks the child with the largest visible
 * fraction of at least 0.8, pauses every other recorded player and resumes the winner. All of this
 * works through three shared WeakHashMaps: player status, outer-row holder to inner player, and
 * player to view. The resumePlayers, pausePlayers and destroyPlayers methods then act on whatever
 * those maps hold.
 */
package com.elrivia.juku.libcommonui.managers;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonui.adapter.BaseRecycleViewAdapter;
import com.elrivia.juku.libcommonui.binders.RecycleViewBinder;
import com.elrivia.juku.libcommonui.binders.SingleVideoItemBinder;
import com.elrivia.juku.libcommonui.databinding.ItemGridDramaBinding;
import com.elrivia.juku.libcommonui.widget.drama.PlayDramaItemView;

import java.util.Iterator;
import java.util.WeakHashMap;

public class VideoPlayManager {
    private static final String TAG = "VideoPlayManager";
    /**
     * Volatile, together with the double check in getInstance, lets other threads see a fully
     * built instance; the lock is only taken while it is still null.
     */
    private static volatile VideoPlayManager instance;

    public static VideoPlayManager getInstance() {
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
     * Static, so it is shared by every list; it is applied through setMute after each resume in
     * both the attach path and the scroll path.
     */
    public static boolean isMute = true;

    /**
     * Only stored and returned here; nothing in this class passes it to a player.
     */
    private float speed = 1.0f;


    /**
     * Also the starting maxPercent in onScrollPlayVideo, so a child 75% on screen can never be
     * chosen.
     */
    private static final float PLAY_VIDEO_VISIBLE_PERCENT = 0.8f; // 视频在屏幕中的显示比例达到该值才播放

    public enum PLAY_STATUS {
        PAUSE,
        PLAYING,
        STOP
    }

    /**
     * Holds every player this manager has started; its status decides what resumePlayers restarts.
     * With weak keys, an entry disappears once its player is no longer referenced elsewhere.
     */
    private WeakHashMap<IPlayerControl, PLAY_STATUS> playerMap = new WeakHashMap<>();
    /**
     * Maps an outer-list row holder to the last player started inside its nested list, so the
     * outer list's listeners can find that inner player.
     */
    private WeakHashMap<RecycleViewBinder.Holder, IPlayerControl> holderMap = new WeakHashMap<>();
    /**
     * Maps a player back to its view, used to measure visibility for nested rows and to call
     * setMute on each item.
     */
    private WeakHashMap<IPlayerControl, PlayDramaItemView> itemMap = new WeakHashMap<>();

    /**
     * Adds listeners on each call, so calling it twice on one list doubles them. A non-null
     * parentHolder becomes the holderMap key for players started in this list.
     */
    public void initRecyclerViewForAutoPlayVideo(final RecyclerView recyclerView, final LinearLayoutManager layoutManager, RecycleViewBinder.Holder parentHolder) {
        recyclerView.addRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                try {
                    IPlayerControl playerControl = null;
                    if (holder instanceof SingleVideoItemBinder.Holder) {
                        PlayDramaItemView playDramaItemView = ((SingleVideoItemBinder.Holder) holder).getBinding().playDramaItem;
                        playerControl = playDramaItemView.getPlayerControl();
                    } else if (holder instanceof BaseRecycleViewAdapter.ViewHolder
                            && ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding() instanceof ItemGridDramaBinding) {
                        PlayDramaItemView playDramaItemView = ((ItemGridDramaBinding) ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding())
                                .playDramaItem;
                        // A hidden grid item yields no player, so nothing is released for it here.
                        if (playDramaItemView.getVisibility() == View.VISIBLE) {
                            playerControl = playDramaItemView.getPlayerControl();
                        }
                    } else if (holder instanceof RecycleViewBinder.Holder
                            && holderMap.containsKey(holder)) {
                        playerControl = holderMap.get(holder);
                        // The mapping is removed because this outer holder is being reused for
                        // another row.
                        holderMap.remove(holder);
                    }

                    if (playerControl != null) {
                        playerControl.release();
                        playerMap.remove(playerControl);
                        itemMap.remove(playerControl);
                    }
                } catch (Exception e) {
                    // Exceptions are swallowed so one bad holder cannot break recycling of the
                    // list.
                    e.printStackTrace();
                }

            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                try {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    PlayDramaItemView playDramaItemView = null;
                    if (holder instanceof SingleVideoItemBinder.Holder) {
                        playDramaItemView = ((SingleVideoItemBinder.Holder) holder).getBinding().playDramaItem;
                    } else if (holder instanceof BaseRecycleViewAdapter.ViewHolder
                            && ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding() instanceof ItemGridDramaBinding) {
                        playDramaItemView = ((ItemGridDramaBinding) ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding())
                                .playDramaItem;
                    }
                    // The child is not a video item.
                    if (playDramaItemView == null) {
                        return;
                    }
                    if(playDramaItemView.getVisibility() == View.VISIBLE){
                        IPlayerControl playerControl = playDramaItemView.getPlayerControl();
                        if(playerControl != null){
                            // The view's setMute() runs before resume, and the player's mute state
                            // is then taken from the shared isMute flag.
                            playDramaItemView.setMute();
                            playerControl.resume();
                            playerControl.setMute(isMute);
                            playerMap.put(playerControl, PLAY_STATUS.PLAYING);
                            itemMap.put(playerControl, playDramaItemView);
                            if (parentHolder != null) {
                                // Overwrites any earlier entry, so the parent holder keeps only
                                // the most recently attached player of the nested list.
                                holderMap.put(parentHolder, playerControl);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                try {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    IPlayerControl playerControl = null;
                    if (holder instanceof SingleVideoItemBinder.Holder) {
                        PlayDramaItemView playDramaItemView = ((SingleVideoItemBinder.Holder) holder).getBinding().playDramaItem;
                        playerControl = playDramaItemView.getPlayerControl();
                    } else if (holder instanceof BaseRecycleViewAdapter.ViewHolder
                            && ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding() instanceof ItemGridDramaBinding) {
                        PlayDramaItemView playDramaItemView = ((ItemGridDramaBinding) ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding())
                                .playDramaItem;
                        if (playDramaItemView.getVisibility() == View.VISIBLE) {
                            playerControl = playDramaItemView.getPlayerControl();
                        }
                    } else if (holder instanceof RecycleViewBinder.Holder
                            && holderMap.containsKey(holder)) {
                        playerControl = holderMap.get(holder);
                    }
                    if (playerControl != null) {
                        playerControl.pause();
                        playerMap.put(playerControl, PLAY_STATUS.PAUSE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs the selection only once scrolling settles, not on every frame.
                if(newState == recyclerView.SCROLL_STATE_IDLE){
                    Log.d("juku_video", "onScrollStateChanged"
                            +",FirstVisible="+layoutManager.findFirstVisibleItemPosition()
                            +",LastVisible="+layoutManager.findLastVisibleItemPosition()
                    );
                    try {
                        onScrollPlayVideo(recyclerView, layoutManager.findFirstVisibleItemPosition(),  layoutManager.findLastVisibleItemPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Visits the attached children 0 through (last - first) in order. Among them it keeps the
     * player whose view has the largest visible fraction, but only if that fraction is at least
     * 0.8; with >= a later child wins a tie. Example: fractions 0.85, 1.0 and 0.3 select the
     * second child. If none reaches 0.8, the winner stays null and every recorded player is
     * paused.
     */
    public void onScrollPlayVideo(RecyclerView view, int firstVisibleItem, int lastVisibleItem) {
        IPlayerControl playerControl = null;
        float maxPercent = PLAY_VIDEO_VISIBLE_PERCENT;
        for (int index = 0; index <= lastVisibleItem - firstVisibleItem; index++) {
            View child = view.getChildAt(index);
            if (child != null) {
                RecyclerView.ViewHolder holder = view.getChildViewHolder(child);
                if (holder != null) {
                    PlayDramaItemView playDramaItemView = null;
                    IPlayerControl itemPlayerControl = null;
                    if (holder instanceof SingleVideoItemBinder.Holder) {
                        playDramaItemView = ((SingleVideoItemBinder.Holder) holder).getBinding().playDramaItem;
                    } else if (holder instanceof BaseRecycleViewAdapter.ViewHolder
                            && ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding() instanceof ItemGridDramaBinding) {
                        playDramaItemView = ((ItemGridDramaBinding) ((BaseRecycleViewAdapter.ViewHolder) holder).getBinding())
                                .playDramaItem;
                    } else if (holder instanceof RecycleViewBinder.Holder){
                        // A nested row counts only when its inner list shows position 0 and that
                        // first inner child is at least 80% visible. The fraction is then measured
                        // on the view recorded for the row's player. If itemMap has no view for
                        // that player, child becomes null, the fraction is 0 and the row cannot
                        // win.
                        if(((RecycleViewBinder.Holder) holder).getLinearLayoutManager().findFirstVisibleItemPosition() == 0) {
                            // 嵌套列表时，先按内部列表的第一个子项判断可见，再按所记录播放器的视图计算比例
                            child = ((RecycleViewBinder.Holder) holder).getLinearLayoutManager().getChildAt(0);
                            if (child != null && getViewVisiblePercent(child) >= PLAY_VIDEO_VISIBLE_PERCENT) {
                                if (holderMap.containsKey(holder)) {
                                    itemPlayerControl = holderMap.get(holder);
                                    child = itemMap.get(itemPlayerControl);
                                }
                            }
                        }
                    }

                    // A direct video item replaces any player found above; hidden grid items are
                    // skipped.
                    if(playDramaItemView != null && playDramaItemView.getVisibility() == View.VISIBLE){
                        itemPlayerControl = playDramaItemView.getPlayerControl();
                    }

                    if (itemPlayerControl != null) {
                        float percent = getViewVisiblePercent(child);
                        Log.d("juku_video", index+",visiblePercent = "+percent);
                        // maxPercent rises with each winner, so later children must match or beat
                        // the best fraction so far.
                        if (percent >= maxPercent) {
                            maxPercent = percent;
                            playerControl = itemPlayerControl;
                        }
                    }
                }
            }
        }

        Iterator<IPlayerControl> iterator = playerMap.keySet().iterator();
        while (iterator.hasNext()) {
            IPlayerControl iPlayerControl = iterator.next();
            // Compared by reference; every recorded player but the winner is paused and marked
            // PAUSE.
            if(iPlayerControl != playerControl){
                iPlayerControl.pause();
                playerMap.put(iPlayerControl, PLAY_STATUS.PAUSE);
            }
            // setMute() is called on every recorded view, the winner's included, before the winner
            // is resumed.
            PlayDramaItemView itemView = itemMap.get(iPlayerControl);
            if (itemView != null) {
                itemView.setMute();
            }
        }

        if (playerControl != null) {
            playerControl.resume();
            playerControl.setMute(isMute);
            // The put also adds the winner to playerMap if it was never recorded.
            playerMap.put(playerControl, PLAY_STATUS.PLAYING);
        }
    }

    /**
     * Returns the on-screen share of the view's area from getLocalVisibleRect. Example: a 1080x600
     * view with 1080x450 visible gives 486000 / 648000 = 0.75. A null view, or one with no visible
     * part, returns 0.
     */
    public static float getViewVisiblePercent(View view) {
        if (view == null) {
            return 0;
        }
        Rect visibleRect = new Rect();
        float w = view.getWidth();
        float h = view.getHeight();
        if (!view.getLocalVisibleRect(visibleRect)) {
            return 0;
        }
        float visibleWidth = visibleRect.right - visibleRect.left;
        float visibleHeight = visibleRect.bottom - visibleRect.top;
        return (visibleWidth * visibleHeight) / (w * h);
    }

    /**
     * Releases only players in playerMap, then empties all three maps.
     */
    public void destroyPlayers() {
        Iterator<IPlayerControl> iterator = playerMap.keySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
        }
        playerMap.clear();
        holderMap.clear();
        itemMap.clear();
    }

    /**
     * Restarts only PLAYING entries, so players paused by detaching or by losing the scroll
     * selection stay paused.
     */
    public void resumePlayers() {
        Iterator<IPlayerControl> iterator = playerMap.keySet().iterator();
        while (iterator.hasNext()) {
            IPlayerControl iPlayerControl = iterator.next();
            if (playerMap.get(iPlayerControl) == PLAY_STATUS.PLAYING) {
                iPlayerControl.resume();
            }
        }
    }

    /**
     * Pauses everything but leaves statuses unchanged, so a later resumePlayers restarts exactly
     * those that were PLAYING.
     */
    public void pausePlayers() {
        Iterator<IPlayerControl> iterator = playerMap.keySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().pause();
        }
    }

    /**
     * Returns the live map, so changes made by callers affect this manager.
     */
    public WeakHashMap<IPlayerControl, PlayDramaItemView> getItemMap() {
        return itemMap;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
