/*
 * Lazy singleton that opens the app's database once and exposes task-level reads and writes over
 * one shared DaoSession. The first getInstance call builds the helper, which opens a writable
 * database through GreendaoUpdateOpenHelper, so any create or upgrade runs at that moment on the
 * calling thread. Each method takes a DAO from the session and queries or writes by business
 * fields such as drama id, user id or search type. Local watch history is skipped while teen mode
 * is on.
 */
package com.elrivia.juku.libcommonfunc.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;

import org.greenrobot.greendao.query.DeleteQuery;

import java.util.ArrayList;
import java.util.List;

public final class JukuDbHelper {

    private static final String DB_NAME = "juku-db";

    private DaoSession daoSession;
    private DaoMaster daoMaster;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile JukuDbHelper instance;

    /**
     * Built as a field initializer, so the helper exists before the constructor asks it for the
     * database.
     */
    private GreendaoUpdateOpenHelper mHelper = new GreendaoUpdateOpenHelper(BaseApplication.getInstance(), "DB_NAME", null);

    public static JukuDbHelper getInstance() {
        if (instance == null) {
            synchronized (JukuDbHelper.class) {
                if (instance == null) {
                    instance = new JukuDbHelper();
                }
            }
        }
        return instance;
    }

    private JukuDbHelper() {
        // Opening the database writable here runs onCreate or onUpgrade when the file is new or
        // older than the schema version.
        SQLiteDatabase database = mHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    // 将WatchHistoryDao 置为过期可以停止该表的调用save 接口
    @Deprecated
    public void saveWatchHistory(WatchHistory watchHistory) {
        WatchHistoryDao watchHistoryDao = daoSession.getWatchHistoryDao();
        // Matches on drama and user. Copying the stored local id onto the new object makes update
        // overwrite that row instead of adding a new one. unique throws if more than one row
        // matches.
        WatchHistory old = watchHistoryDao.queryBuilder()
                .where(WatchHistoryDao.Properties.DramaId.eq(watchHistory.getDramaId()),
                        WatchHistoryDao.Properties.UserId.eq(watchHistory.getUserId()))
                .unique();
        if (old != null) {
            watchHistory.setIdLocal(old.getIdLocal());
            watchHistoryDao.update(watchHistory);
        } else {
            watchHistoryDao.insert(watchHistory);
        }
    }

    public List<WatchHistory> getWatchHistoryList(int page, int pageSize) {
        String userId = UserManager.getInstance().getUserId();
        // page starts at 1: page 3 with pageSize 20 skips 40 rows and returns rows 41 to 60 of
        // this user's history, newest first.
        return daoSession.getWatchHistoryDao().queryBuilder()
                .orderDesc(WatchHistoryDao.Properties.WatchTimestamp)
                .where(WatchHistoryDao.Properties.UserId.eq(userId))
                .offset((page - 1) * pageSize)
                .limit(pageSize)
                .list();
    }

    public static int SEARCH_TYPE_DEFAULT = 0;
    public static int SEARCH_TYPE_GOOD = 1;

    public List<SearchHistory> getSearchHistoryList(int searchType) {
        try {
            // Any query failure yields an empty list, so this method does not return null.
            return daoSession.getSearchHistoryDao().queryBuilder()
                    .orderDesc(SearchHistoryDao.Properties.TimeStamp)
                    .where(SearchHistoryDao.Properties.Type.eq(searchType))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public boolean addSearchHistoryList(String str, int searchType) {
        try {
            SearchHistoryDao searchHistoryDao = daoSession.getSearchHistoryDao();
            SearchHistory searchHistory = new SearchHistory(str, System.currentTimeMillis(), searchType);
            // The method returns true when the term already existed for this type and was written
            // again, and false when it was inserted new or when anything threw.
            SearchHistory old = searchHistoryDao.queryBuilder()
                    .where(SearchHistoryDao.Properties.SearchStr.eq(str),
                            SearchHistoryDao.Properties.Type.eq(searchType)).unique();
            if (old != null) {
                searchHistoryDao.update(searchHistory);
                return true;
            } else {
                searchHistoryDao.insert(searchHistory);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void clearSearchHistory(int searchType) {
        try {
            SearchHistoryDao searchHistoryDao = daoSession.getSearchHistoryDao();
            DeleteQuery<SearchHistory> q = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(searchType)).buildDelete();
            // Deletes the rows directly in the database without detaching them, so entities
            // already held in the session's identity scope are left there.
            q.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 若未找到观看历史 返回新的
     */
    public LocalWatchHistory getLocalWatchHistory(String dramaId) {
        // Returns null in teen mode and for an empty id, and nothing is read or written in either
        // case.
        if (AppConfig.getInstance().isOnTeenMode()) {
            return null;
        }

        if (TextUtils.isEmpty(dramaId)) {
            return null;
        }
        LocalWatchHistoryDao localWatchHistoryDao = daoSession.getLocalWatchHistoryDao();
        LocalWatchHistory history = localWatchHistoryDao.queryBuilder()
                .where(LocalWatchHistoryDao.Properties.DramaId.eq(dramaId))
                .unique();
        if (history != null) {
            return history;
        }
        // When no record is stored, a blank one for this drama is inserted first, so the returned
        // object is already persisted.
        history = new LocalWatchHistory();
        history.setDramaId(dramaId);
        localWatchHistoryDao.insert(history);
        return history;
    }

    public void saveLocalWatchHistory(LocalWatchHistory history) {
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }

        LocalWatchHistoryDao localWatchHistoryDao = daoSession.getLocalWatchHistoryDao();
        LocalWatchHistory old = localWatchHistoryDao.queryBuilder()
                .where(LocalWatchHistoryDao.Properties.DramaId.eq(history.getDramaId())).unique();
        // Inserts when no row has this drama id and updates otherwise; teen mode skips the write
        // entirely.
        if (old == null) {
            localWatchHistoryDao.insert(history);
        } else {
            localWatchHistoryDao.update(history);
        }
    }


    /**
     * 配置观看历史
     */
    public void setHasRecordCnt(LocalWatchHistory localWatchHistory, int cnt) {
        String tempCnt = localWatchHistory.getHasRecordCnt();
        // Appends cnt to a comma-separated list: an empty value becomes "5", then adding 7 gives
        // "5,7", and the result is saved at once.
        localWatchHistory.setHasRecordCnt(TextUtils.isEmpty(tempCnt) ? String.valueOf(cnt) : tempCnt + "," + cnt);
        JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
    }

    /**
     * 是否已上报观看
     */
    public boolean hasPostRecordCnt(LocalWatchHistory localWatchHistory, int cnt) {
        try {
            // A null list makes split throw, and the catch turns that into false. Otherwise cnt 7
            // checked against "5,7" matches the second piece and returns true.
            String[] tempCnt = localWatchHistory.getHasRecordCnt().split(",");
            if (tempCnt == null || tempCnt.length == 0) {
                return false;
            }
            for (String temp : tempCnt) {
                if (TextUtils.equals(temp, String.valueOf(cnt))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 查询是否已经上报过了
     */
    public boolean hasShare(ShareBody body) {
        ShareHistoryDao shareHistoryDao = daoSession.getShareHistoryDao();
        // The lookup ignores channel type, so a share that differs only in channel counts as
        // already recorded. More than one match makes unique throw.
        ShareHistory history = shareHistoryDao.queryBuilder()
                .where(ShareHistoryDao.Properties.Type.eq(body.getType()), ShareHistoryDao.Properties.DramaId.eq(body.getDramaId()),
                        ShareHistoryDao.Properties.InviteUserId.eq(body.getInviteUserId()), ShareHistoryDao.Properties.EntryNum.eq(body.getEntryNum()))
                .unique();
        return history != null;
    }

    /**
     * 记录本次分享
     */
    public void saveShare(ShareBody body) {
        ShareHistoryDao shareHistoryDao = daoSession.getShareHistoryDao();
        ShareHistory history = new ShareHistory();
        history.setType(body.getType());
        history.setInviteUserId(body.getInviteUserId());
        history.setDramaId(body.getDramaId());
        history.setEntryNum(body.getEntryNum());
        history.setChannelType(body.getChannelType());
        shareHistoryDao.insert(history);
    }

    /**
     * 更新关注的明星
     * 仅保留最新一次request发生的更新
     */
    public void updateIdols(List<ActorInfo> actorInfoList, long timeStamp) {
        IdolUpdateDao idolUpdateDao = daoSession.getIdolUpdateDao();
        // All rows are removed before inserting, so only the latest list and its timestamp remain.
        // An empty list leaves the table empty, and a repeated actor id breaks the primary key on
        // the second insert.
        idolUpdateDao.deleteAll();
        for (ActorInfo actorInfo : actorInfoList) {
            idolUpdateDao.insert(new IdolUpdate(actorInfo.getActorId(), timeStamp));
        }
    }

    /**
     * 去除更新
     */
    public void deleteUpdateIdol(String actorId) {
        IdolUpdateDao idolUpdateDao = daoSession.getIdolUpdateDao();
        // Removes the row whose key is this actor id; if no such row exists, nothing changes.
        idolUpdateDao.deleteByKey(actorId);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
