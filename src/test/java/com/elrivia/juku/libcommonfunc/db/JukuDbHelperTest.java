/*
 * Checks that JukuDbHelper round-trips LocalWatchHistory records through greenDAO. Both the field
 * values written by saveLocalWatchHistory and the per-drama recorded watch counts must survive a
 * cleared session. getLocalWatchHistory hands back a usable record even for a drama id not stored
 * before, which the tests then fill in and save.
 */
package com.elrivia.juku.libcommonfunc.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local watch history that resume and "continue watching" read, stored through greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class JukuDbHelperTest {

    @Test
    public void localWatchHistoryIsSavedAndReadBack() {
        JukuDbHelper db = JukuDbHelper.getInstance();
        LocalWatchHistory history = db.getLocalWatchHistory("d-saved");
        history.setEntryId("e-3");
        history.setEntryNum(3);
        history.setWatchTimestamp(42000L);
        history.setTitle("title");
        db.saveLocalWatchHistory(history);

        // Clearing the DaoSession drops its cached entities. The next read therefore comes from
        // the database as a new object, which assertNotSame confirms.
        db.getDaoSession().clear();
        LocalWatchHistory read = db.getLocalWatchHistory("d-saved");
        assertNotSame(history, read);
        assertEquals("e-3", read.getEntryId());
        assertEquals(3, read.getEntryNum());
        assertEquals(42000L, read.getWatchTimestamp());
        assertEquals("title", read.getTitle());
    }

    @Test
    public void recordedWatchCountsAreRemembered() {
        JukuDbHelper db = JukuDbHelper.getInstance();
        LocalWatchHistory history = db.getLocalWatchHistory("d-counts");
        // A fresh record has no counts recorded. Counts 3 and 5 are then stored, while 4, never
        // stored, must stay false.
        assertFalse(db.hasPostRecordCnt(history, 5));
        db.setHasRecordCnt(history, 3);
        db.setHasRecordCnt(history, 5);
        db.getDaoSession().clear();
        LocalWatchHistory read = db.getLocalWatchHistory("d-counts");
        assertTrue(db.hasPostRecordCnt(read, 5));
        assertTrue(db.hasPostRecordCnt(read, 3));
        assertFalse(db.hasPostRecordCnt(read, 4));
    }
}
