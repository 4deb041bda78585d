/*
 * Robolectric tests of the baby height flow, in two paths. In the first, BabyHeightMeasureActivity
 * is driven through two height-meter advertisements, and the result intent it starts is followed
 * into BabyHeightMeasureResultActivity, which stores a record with upload status 0 for a
 * phone-only parent. In the second, the result screen is given a HeightMeasureResult directly for
 * a signed-in account, and the test waits until the record carries a server growth-record id and
 * upload status 1. Both tests share the UserRepository tables, CurUser's current baby, the
 * ApiConfig session and the main looper. tearDown signs out and destroys the screen so none of
 * that reaches the next test.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.BabyMeasureEntity;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.domain.user.repository.RecordStore;
import app.main.core.domain.user.repository.UserRepository;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.HeightMeterStandIn;
import standin.devices.LocalBroadcasts;
import standin.devices.ScanServiceRunner;

/**
 * A baby's height: the height screen finds the meter and decodes its measurement, the result
 * screen keeps it as a growth record, on the server for an account and on the phone without one.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyHeightTest {
    /**
     * OTHER_BABY is used only by the account test, so its records are queried apart from BABY's
     * records written by the phone-only test.
     */
    private static final long PARENT = 6300L;
    private static final long BABY = 6301L;
    private static final long OTHER_BABY = 6302L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so tearDown can take it through pause, stop and destroy; it stays null in
     * the account test, which builds only the result screen.
     */
    private ActivityController<BabyHeightMeasureActivity> screen;
    /**
     * run() is called once after the screen is set up and again between the two advertisements.
     */
    private final ScanServiceRunner scanService = new ScanServiceRunner();

    @BeforeClass
    public static void startServer() {
        // Called once for the class, before any test signs up or uploads.
        CloudServer.shared();
    }

    @After
    public void tearDown() {
        // An empty session and area code sign the app out, so the next test starts without an
        // account.
        ApiConfig.setSessionAndAreaCode("", "");
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theMetersHeightIsDecodedShownAndKeptOnThePhone() {
        // a parent on this phone only, with a baby
        new UserRepository().deleteAllUsers();
        new UserRepository().insertUser(user(PARENT, 0, 1));
        new UserRepository().insertUser(user(BABY, 2, 1));
        // Cleared first so a baby made current by an earlier test is dropped; the screen's intent
        // is then built from the same fetchUser(BABY).
        CurUser.INSTANCE.clear();
        CurUser.INSTANCE.initBabyUser(CurUser.INSTANCE.fetchUser(BABY));
        // Bluetooth LE, an enabled GPS provider, granted location permissions and Bluetooth on are
        // all set before the screen is built, as the environment its scan starts in.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Airwaves.bluetoothOn();
        String meter = "E8:00:00:00:63:01";

        screen = Robolectric.buildActivity(BabyHeightMeasureActivity.class,
                BabyHeightMeasureActivity.Companion.newIntent(app, CurUser.INSTANCE.fetchUser(BABY))).setup();
        // Lets main-looper work delayed by up to 300 ms after setup run before the scan service is
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        scanService.run();
        // the screen's scan hears the meter and hands it to the meter's own scan
        Airwaves.advertise(meter, HeightMeterStandIn.broadcast(64.0, 36.6, false, 3));
        LocalBroadcasts.deliver();
        // Run again so work queued by the first delivery is processed before the second
        // advertisement arrives.
        scanService.run();
        Airwaves.advertise(meter, HeightMeterStandIn.broadcast(66.4, 36.6, true, 4));
        LocalBroadcasts.deliver();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started activities without starting them, so the result screen's
        // intent is taken here and built by hand.
        Intent shown = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(BabyHeightMeasureResultActivity.class.getName(), shown.getComponent().getClassName());
        // Setting up the result screen is what writes the record that is read next.
        Robolectric.buildActivity(BabyHeightMeasureResultActivity.class, shown).setup();
        List<BabyMeasureEntity> kept = records(BABY);
        assertEquals(1, kept.size());
        assertEquals(66.4f, kept.get(0).getHeight(), 0.01f);
        // Upload status 0 here, against 1 in the account test once the server has answered.
        assertEquals(0, kept.get(0).getUploadStatus());
    }

    @Test
    public void aMeasuredHeightIsKeptOnTheServerForAnAccount() throws Exception {
        // an account signed in on the stand-in server, with its user on the phone
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        }
        // nanoTime makes a new address each run, so sign-up never reuses an account already on the
        // shared server.
        String email = "h" + System.nanoTime() + "@example.org";
        JsonObject account = TestAccounts.signUp(email, "Ann", 165, 0);
        TestAccounts.signIn(email);
        new UserRepository().deleteAllUsers();
        // The id from the sign-up response becomes the phone's user, with userType 0 and
        // accountType 0.
        TestAccounts.keep(user(account.get("id").getAsLong(), 0, 0));

        BabyHeightMeasureResultActivity result = Robolectric.buildActivity(BabyHeightMeasureResultActivity.class,
                BabyHeightMeasureResultActivity.Companion.createResultIntent(app, height(OTHER_BABY, 66.4))).setup().get();

        // AccountJobsTest.await repeats the check until exactly one record exists and it has a
        // positive growth record id, the sign that the server stored it.
        await(() -> records(OTHER_BABY).size() == 1 && records(OTHER_BABY).get(0).getGrowthRecordId() > 0);
        assertEquals(66.4f, records(OTHER_BABY).get(0).getHeight(), 0.01f);
        assertEquals(1, records(OTHER_BABY).get(0).getUploadStatus());
        // the screen closes itself a moment after the record is kept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(result.isFinishing());
    }

    /**
     * Builds a user with the given server id, userType and accountType, gender 1, an empty avatar
     * and the nickname "u" followed by the id.
     */
    private static User user(long id, int userType, int accountType) {
        User user = new User();
        user.setServerId(id);
        user.setNickName("u" + id);
        user.setAvatar("");
        user.setUserType(userType);
        user.setAccountType(accountType);
        user.setGender(1);
        return user;
    }

    /**
     * userId is the baby's id as a string, so the result screen files the record under that baby;
     * the MAC differs from the one the phone-only test advertises.
     */
    private static HeightMeasureResult height(long baby, double cm) {
        HeightMeasureResult result = new HeightMeasureResult();
        result.setHeight(cm);
        result.setUserId(String.valueOf(baby));
        result.setMac("E8:00:00:00:63:02");
        result.setGender(1);
        result.setUnit("cm");
        return result;
    }

    /**
     * Reads a baby's growth records straight from MeasureRecordStore by server id.
     */
    private static List<BabyMeasureEntity> records(long baby) {
        return RecordStore.MeasureRecordStore.INSTANCE.queryRecords(baby);
    }
}
