/*
 * Holds the five DAOs that share one database within a session. The constructor copies each DAO's
 * config from the master's map, gives the copy its own identity scope of the requested type,
 * builds the DAO on it and registers the DAO under its entity class, so generic session calls find
 * the right one. clear empties those scopes, and the getters return the same DAO objects for the
 * life of the session.
 */
package com.elrivia.juku.libcommonfunc.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs, and each carries the identity scope
     * that caches entities loaded in this session.
     */
    private final DaoConfig idolUpdateDaoConfig;
    private final DaoConfig localWatchHistoryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig shareHistoryDaoConfig;
    private final DaoConfig watchHistoryDaoConfig;

    private final IdolUpdateDao idolUpdateDao;
    private final LocalWatchHistoryDao localWatchHistoryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final ShareHistoryDao shareHistoryDao;
    private final WatchHistoryDao watchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's scope apart from other sessions built from the same map. If
        // a DAO class is missing from the map, get returns null and this line throws.
        idolUpdateDaoConfig = daoConfigMap.get(IdolUpdateDao.class).clone();
        idolUpdateDaoConfig.initIdentityScope(type);

        localWatchHistoryDaoConfig = daoConfigMap.get(LocalWatchHistoryDao.class).clone();
        localWatchHistoryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        shareHistoryDaoConfig = daoConfigMap.get(ShareHistoryDao.class).clone();
        shareHistoryDaoConfig.initIdentityScope(type);

        watchHistoryDaoConfig = daoConfigMap.get(WatchHistoryDao.class).clone();
        watchHistoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, because each DAO takes its
        // identity scope from the config at construction.
        idolUpdateDao = new IdolUpdateDao(idolUpdateDaoConfig, this);
        localWatchHistoryDao = new LocalWatchHistoryDao(localWatchHistoryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        shareHistoryDao = new ShareHistoryDao(shareHistoryDaoConfig, this);
        watchHistoryDao = new WatchHistoryDao(watchHistoryDaoConfig, this);

        registerDao(IdolUpdate.class, idolUpdateDao);
        registerDao(LocalWatchHistory.class, localWatchHistoryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(ShareHistory.class, shareHistoryDao);
        registerDao(WatchHistory.class, watchHistoryDao);
    }
    
    public void clear() {
        // Only the in-memory caches are emptied; the database rows are untouched, so later loads
        // read fresh objects from the tables.
        idolUpdateDaoConfig.clearIdentityScope();
        localWatchHistoryDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        shareHistoryDaoConfig.clearIdentityScope();
        watchHistoryDaoConfig.clearIdentityScope();
    }

    public IdolUpdateDao getIdolUpdateDao() {
        return idolUpdateDao;
    }

    public LocalWatchHistoryDao getLocalWatchHistoryDao() {
        return localWatchHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public ShareHistoryDao getShareHistoryDao() {
        return shareHistoryDao;
    }

    public WatchHistoryDao getWatchHistoryDao() {
        return watchHistoryDao;
    }

}
