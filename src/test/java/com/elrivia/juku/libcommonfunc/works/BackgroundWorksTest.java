/*
 * Runs the upload workers end to end. Each test queues work through RecordHelper, then waits in
 * WorkManager for exactly one new succeeded work tagged with the worker's class name. The
 * watch-history test also reads the server's history back to check the uploaded record. setUp
 * loads the configs and fetches the user detail before any test, so a visitor session exists
 * before work is queued.
 */
package com.elrivia.juku.libcommonfunc.works;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** The upload workers, queued through RecordHelper as the player queues them and run by the app's WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorksTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.configsLoaded();
        // a visitor session, as start-up leaves one
        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        TestSupport.await(detail);
    }

    /**
     * Collects the ids of works tagged with the worker's class name, and a null state takes works
     * in every state. get() blocks on WorkManager's future and can throw checked exceptions, hence
     * the throws clause.
     */
    private Set<UUID> works(Class<?> type, WorkInfo.State state) throws Exception {
        Set<UUID> ids = new HashSet<>();
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(type.getName()).get()) {
            if (state == null || info.getState() == state) {
                ids.add(info.getId());
            }
        }
        return ids;
    }

    /** Runs the queueing call, then waits until the one work it added has succeeded. */
    private void succeeds(Class<?> type, Runnable queue) throws Exception {
        // Ids present before queueing are removed afterwards, so works left earlier under the same
        // tag do not count. Exactly one new success ends the wait.
        Set<UUID> before = works(type, null);
        queue.run();
        TestSupport.until(() -> {
            try {
                Set<UUID> done = works(type, WorkInfo.State.SUCCEEDED);
                done.removeAll(before);
                return done.size() == 1 ? done : null;
            } catch (Exception e) {
                // The polling lambda cannot throw checked exceptions, so they are rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void watchHistoryWorkUploadsTheRecordThatHistoriesThenShow() throws Exception {
        AtomicReference<DramaDetail> drama = new AtomicReference<>();
        CommonNetApi.getInstance().getDramaDetail(TestSupport.resumedProvider(), "d3", new RxSubscriber<DramaDetail>() {
            @Override
            public void onNext(DramaDetail dramaDetail) {
                drama.set(dramaDetail);
            }
        });
        // The local record is built while the drama detail request is in flight, because
        // recordHistory takes both the detail and the record.
        LocalWatchHistory history = new LocalWatchHistory();
        history.setDramaId("d3");
        history.setEntryId("d3-2");
        history.setTitle("第2集");
        history.setEntryNum(2);
        history.setWatchTimestamp(31000L);
        DramaDetail detail = TestSupport.await(drama);
        succeeds(WatchHistoryWork.class, () -> RecordHelper.recordHistory(app, detail, history));

        AtomicReference<List<WatchHistory>> histories = new AtomicReference<>();
        UserNetApi.getInstance().getMyWatchHistory(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<WatchHistory>>() {
            @Override
            public void onNext(List<WatchHistory> list) {
                histories.set(list);
            }
        });
        // The first entry of page 1 must be the record just uploaded, matching its drama, episode
        // number and timestamp.
        WatchHistory first = TestSupport.await(histories).get(0);
        assertEquals("d3", first.getDramaId());
        assertEquals(2, first.getEntryNum());
        assertEquals(31000L, first.getWatchTimestamp());
    }

    @Test
    public void adReportAndGoodOpenAreAcceptedByTheirEndpoints() throws Exception {
        // Both reports only have to be run by their workers to success; the endpoints' replies are
        // not inspected.
        succeeds(ReportAdWork.class, () -> RecordHelper.reportAd(app, "剧酷-Android", "101", "open", "1", "d1", "d1-1"));
        GoodItem good = new GoodItem();
        good.setDramaId("d1");
        good.setEntryId("d1-1");
        good.setGoodsId("g1");
        succeeds(RecordGoodOpenWork.class, () -> RecordHelper.recordGoodOpen(app, good));
    }
}
