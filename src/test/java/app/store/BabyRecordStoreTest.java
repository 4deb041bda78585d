/*
 * Exercises the baby growth-record store against the shared CloudServer through the app's API
 * client. Each test starts with a freshly signed-up and signed-in account, stores that account's
 * owner user on the phone and empties the local record table; signOut clears the session
 * afterwards. Records go up through uploadBabyRecord, come down through initBabyRecords, are
 * compared with what list_growth_record.json returns, and are removed with deleteBabyRecord.
 * Asynchronous results are waited for with AccountJobsTest.await, which idles the main looper
 * until a condition holds.
 */
package app.store;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.BabyMeasureEntity;
import com.torravel.foreign.domain.user.User;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.base.activity.ApiResult;
import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.domain.user.repository.RecordStore;
import app.main.core.domain.user.repository.UserRepository;
import app.measure.convert.BabyMeasureMapper;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;
import standin.devices.LocalBroadcasts;

/**
 * A baby's growth records: kept on the phone, sent to the server, pulled back page by page and
 * removed on both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyRecordStoreTest {

    /**
     * User id that every record in these tests carries; local queries and the server listing both
     * filter on it.
     */
    private static final long BABY = 7001L;

    /**
     * A single shared store, so records left by one test would be seen by the next unless signUp
     * removes them.
     */
    private final RecordStore.MeasureRecordStore records = RecordStore.MeasureRecordStore.INSTANCE;

    @BeforeClass
    public static void startServer() {
        // Obtains the shared server before any test runs, so the class's requests all reach the
        // same instance.
        CloudServer.shared();
    }

    @Before
    public void signUp() throws Exception {
        // The client is a process-wide singleton; it is initialised only when no instance exists
        // yet, so later tests reuse it.
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        }
        // nanoTime makes each e-mail unique, so repeated sign-ups never collide on the server.
        String email = "b" + System.nanoTime() + "@example.org";
        JsonObject account = TestAccounts.signUp(email, "Ann", 165, 0);
        TestAccounts.signIn(email);
        // Local users are wiped first, so the owner kept below is the only user on the phone.
        new UserRepository().deleteAllUsers();
        User user = TestAccounts.owner(account.get("id").getAsLong());
        user.setNickName("Ann");
        user.setAvatar("");
        user.setCategoryType(0);
        TestAccounts.keep(user);
        // Each leftover record is removed by user id and timestamp, the pair deleteLocalRecord
        // takes.
        for (BabyMeasureEntity old : records.loadAll()) {
            records.deleteLocalRecord(old.getUserId(), old.getTimestamp());
        }
    }

    @After
    public void signOut() {
        // An empty session keeps the next test from running as this account.
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void aRecordWeighedOnThePhoneReachesTheServerOnce() throws Exception {
        // The record exists only locally at first; its growth record id is not yet positive.
        records.save(BabyMeasureMapper.INSTANCE.createRecord(BABY, 5.2f, 0));

        BabyRecordStore.INSTANCE.uploadBabyRecord();
        // A positive growth record id on the local copy marks that the server's answer was written
        // back.
        await(() -> records.queryRecords(BABY).get(0).getGrowthRecordId() > 0);

        JsonArray onServer = serverRecords();
        assertEquals(1, onServer.size());
        assertEquals(5.2f, onServer.get(0).getAsJsonObject().get("weight").getAsFloat(), 0.01f);
        List<BabyMeasureEntity> local = records.queryRecords(BABY);
        assertEquals(1, local.size());
        // The local copy is linked to the server row by its id, and its upload status becomes 1.
        assertEquals(onServer.get(0).getAsJsonObject().get("id").getAsLong(), local.get(0).getGrowthRecordId());
        assertEquals(1, local.get(0).getUploadStatus());
    }

    @Test
    public void recordsFromTheServerAreStoredAndDeletedOnesRemoved() throws Exception {
        // Two records are posted straight to the server, bypassing the app; the second carries a
        // weight only.
        JsonObject saved = api().post(ApiConfig.baseUrlV3 + "growth_records/save_growth_record.json",
                new RequestParams().put("growth_records", "[{\"user_id\":" + BABY + ",\"record_timestamp\":1600000000,"
                        + "\"timestamp\":1600000100,\"weight\":6.1,\"height\":61.0,\"headline\":40.5},"
                        + "{\"user_id\":" + BABY + ",\"record_timestamp\":1600086400,\"timestamp\":1600086500,\"weight\":6.3}]"));
        long first = saved.getAsJsonArray("growth_records").get(0).getAsJsonObject().get("id").getAsLong();
        // The listener is registered before the pull, so the update broadcast cannot be missed.
        LocalBroadcasts updates = LocalBroadcasts.listen(RuntimeEnvironment.getApplication(), "broadcast_baby_measure_data_update");

        BabyRecordStore.INSTANCE.initBabyRecords(BABY, RuntimeEnvironment.getApplication());
        await(() -> records.queryRecords(BABY).size() == 2);
        // Queued broadcasts are delivered only now; one update is expected for the whole pull of
        // two records.
        LocalBroadcasts.deliver();
        assertEquals(1, updates.received.size());
        // Queried relative to the second record, only the first is earlier, so it is returned; its
        // height and headline arrive as height and head circumference.
        BabyMeasureEntity pulled = records.queryRecordsByType(BABY, 1600086400L, 1600086500L, 2).get(0);
        assertEquals(first, pulled.getGrowthRecordId());
        assertEquals(61.0f, pulled.getHeight(), 0.01f);
        assertEquals(40.5f, pulled.getHeadCircumference(), 0.01f);

        ApiResult[] result = new ApiResult[1];
        // The delete goes by server id; result is filled when the returned stream emits.
        BabyRecordStore.INSTANCE.deleteBabyRecord(new Long[]{first}).subscribe(r -> result[0] = r);
        await(() -> result[0] != null);
        // Pulling again drops the deleted record locally, leaving only the 6.3 weight record.
        BabyRecordStore.INSTANCE.initBabyRecords(BABY, RuntimeEnvironment.getApplication());
        await(() -> records.queryRecords(BABY).size() == 1);
        assertEquals(6.3f, records.queryRecords(BABY).get(0).getWeight(), 0.01f);
    }

    @Test
    public void theLastRecordOfAKindComesOnlyFromEarlierRecordsThatHoldIt() {
        // A zero weight or height counts as not held: day 200 at time 20 holds height only, at
        // time 30 weight only.
        records.save(record(100, 10, 5.0f, 0f));
        records.save(record(200, 20, 0f, 60.0f));
        records.save(record(200, 30, 5.5f, 0f));
        records.save(record(300, 40, 6.0f, 62.0f));

        // Weight before the record of day 300: the two weighed earlier; height: only day 200.
        assertEquals(2, records.queryRecordsByType(BABY, 300, 40, 0).size());
        assertEquals(1, records.queryRecordsByType(BABY, 300, 40, 1).size());
        // On the same day only what was taken earlier counts.
        assertEquals(1, records.queryRecordsByType(BABY, 200, 30, 0).size());
        // The earliest record has nothing before it, so the answer is an empty list.
        assertTrue(records.queryRecordsByType(BABY, 100, 10, 0).isEmpty());
    }

    @Test
    public void withoutAnAccountADeleteAsksNoServer() {
        new UserRepository().deleteAllUsers();
        ApiResult[] result = new ApiResult[1];

        BabyRecordStore.INSTANCE.deleteBabyRecord(new Long[]{1L}).subscribe(r -> result[0] = r);

        // result is read straight after subscribe without await, so with no user stored the delete
        // answers at once with code 20000.
        assertEquals(20000, result[0].getCode());
    }

    /**
     * Builds a local record for BABY by day and time, with no server id, for the kind queries.
     */
    private static BabyMeasureEntity record(long day, long time, float weight, float height) {
        BabyMeasureEntity record = new BabyMeasureEntity();
        record.setUserId(BABY);
        record.setRecordTimestamp(day);
        record.setTimestamp(time);
        record.setWeight(weight);
        record.setHeight(height);
        return record;
    }

    /**
     * last_updated_at of 0 asks for the full list of BABY's records on the server.
     */
    private static JsonArray serverRecords() {
        return api().get(ApiConfig.baseUrlV3 + "growth_records/list_growth_record.json",
                new RequestParams().put("user_id", BABY).put("last_updated_at", 0)).getAsJsonArray("growth_records");
    }

    /**
     * Valid only after signUp has initialised the client.
     */
    private static FitbitApiClient api() {
        return FitbitApiClient.getInstance();
    }
}
