package com.elrivia.juku.libcommonfunc.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/** The upload workers RecordHelper queues, run as WorkManager runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorksTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        SPUtils.put("sp_has_agree_protocol", true);
        AtomicReference<List<ConfigInfo>> configs = new AtomicReference<>();
        ConfigNetApi.getInstance().getConfig(TestSupport.resumedProvider(), new RxSubscriber<List<ConfigInfo>>() {
            @Override
            public void onNext(List<ConfigInfo> configInfos) {
                configs.set(configInfos);
            }
        });
        AppConfig.getInstance().setConfigInfos(TestSupport.await(configs));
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

    /** Builds the worker the way WorkManager does: its (Context, WorkerParameters) constructor on a worker thread. */
    private static ListenableWorker.Result run(Class<? extends Worker> type, Data input) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        Worker worker = type.getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        return Executors.newSingleThreadExecutor().submit(worker::doWork).get();
    }

    @Test
    public void watchHistoryWorkUploadsTheRecordThatHistoriesThenShow() throws Exception {
        // the input RecordHelper.recordHistory puts together
        Data input = new Data.Builder()
                .putString("key_drama_id", "d3")
                .putString("key_entry_id", "d3-2")
                .putString("key_entry_name", "第2集")
                .putInt("key_entry_num", 2)
                .putLong("key_watch_time", 31000L)
                .putInt("key_is_csj", 0)
                .putLong("key_csj_id", 0L)
                .putStringArray("key_tag", new String[]{"1"})
                .build();
        assertEquals(ListenableWorker.Result.success(), run(WatchHistoryWork.class, input));

        AtomicReference<List<WatchHistory>> histories = new AtomicReference<>();
        UserNetApi.getInstance().getMyWatchHistory(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<WatchHistory>>() {
            @Override
            public void onNext(List<WatchHistory> list) {
                histories.set(list);
            }
        });
        WatchHistory first = TestSupport.await(histories).get(0);
        assertEquals("d3", first.getDramaId());
        assertEquals(2, first.getEntryNum());
        assertEquals(31000L, first.getWatchTimestamp());
    }

    @Test
    public void reportAdWorkIsAcceptedByTheTrackingEndpoint() throws Exception {
        Data input = new Data.Builder()
                .putString("key_drama_id", "d1")
                .putString("key_entry_id", "d1-1")
                .putString("key_ad_client", "剧酷-Android")
                .putString("key_ad_id", "101")
                .putString("key_ad_name", "open")
                .putString("key_ad_type", "1")
                .build();
        assertEquals(ListenableWorker.Result.success(), run(ReportAdWork.class, input));
    }

    @Test
    public void recordGoodOpenWorkIsAcceptedByTheGoodsEndpoint() throws Exception {
        Data input = new Data.Builder()
                .putString("key_drama_id", "d1")
                .putString("key_entry_id", "d1-1")
                .putString("key_good_id", "g1")
                .build();
        assertEquals(ListenableWorker.Result.success(), run(RecordGoodOpenWork.class, input));
    }
}
