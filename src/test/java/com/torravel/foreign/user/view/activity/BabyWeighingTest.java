/*
 * Robolectric tests of weighing a baby on a scale. The BabyMeasureActivity screen is opened for
 * BABY, and connect() plays the scale's advertisement, waits until a stop-scan service request
 * appears, then runs the connection directly and has the scale accept it. weigh() sends a full
 * weighing's frames and delivers broadcasts. The screen takes the second reading from the first as
 * the baby's weight and stores it in MeasureRecordStore, while a difference outside the range in
 * the test's name gives a message instead. A third test uses BabyOneselfMeasureActivity, where the
 * first frame opens ScaleBabyMeasureActivity showing the live weight.
 */
package com.torravel.foreign.user.view.activity;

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
import android.widget.TextView;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.scale.measure.ble.ScaleConnections;
import com.dravanex.scale.model.BleScale;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.view.view.ScaleBabyMeasureActivity;
import com.torravel.foreign.domain.measure.BabyMeasureEntity;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import app.domain.user.repository.RecordStore;
import app.measure.WeightUnits;
import app.persistence.AppDatabase;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScanServiceRunner;
import standin.devices.ScaleStandIn;

/**
 * Weighing a baby on the scale: the adult weighs alone, then with the baby; the difference is the
 * baby's weight, kept as a growth record.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyWeighingTest {
    /**
     * Server ids of the parent and the baby weighed in every test.
     */
    private static final long MASTER = 6100L;
    private static final long BABY = 6101L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The scale's mac() is both what is advertised and what ScaleConnections is asked to connect.
     */
    private final ScaleStandIn scale = new ScaleStandIn("F0:08:D1:BA:BE:01");
    /**
     * Held so tearDown can destroy it; it stays null in the oneself test, which destroys its own
     * controllers in a finally block.
     */
    private ActivityController<BabyMeasureActivity> screen;
    private final ScanServiceRunner scanService = new ScanServiceRunner();

    @Before
    public void aParentWithABaby() {
        // insertOrReplace writes the same two ids before every test without adding rows; the
        // parent has userType 0 and the baby userType 2.
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user(MASTER, 0));
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user(BABY, 2));
        CurUser.INSTANCE.clear();
        // the Me tab makes the baby the current user before opening its screens
        CurUser.INSTANCE.initBabyUser(CurUser.INSTANCE.fetchUser(BABY));
        // Bluetooth LE, an enabled GPS provider, location permissions and Bluetooth on are all set
        // before any screen is built, as the environment its scan starts in.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Airwaves.bluetoothOn();
    }

    /**
     * The baby gets height 60 and the parent 170, both with accountType 0 and gender 0.
     */
    private static User user(long id, int userType) {
        User user = new User();
        user.setServerId(id);
        user.setUserType(userType);
        user.setAccountType(0);
        user.setHeight(id == BABY ? 60 : 170);
        user.setGender(0);
        return user;
    }

    @After
    public void tearDown() {
        // Scale connections are stopped before the screen is destroyed, so no link carries into
        // the next test.
        ScaleConnections.stop(app);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theBabysWeightIsTheDifferenceOfTheTwoReadings() throws Exception {
        BabyMeasureActivity measure = openAndConnect();

        // 72.5 then 68.0: 72.5 − 68.0 = 4.5 kg is kept. The second reading is sent only once the
        // screen shows the second_measuring prompt.
        weigh(72.5);
        await(() -> measure.getString(R.string.second_measuring).equals(text(measure, R.id.baby_measure_info)));
        weigh(68.0);

        assertEquals(measure.getString(R.string.baby_weight_is), text(measure, R.id.baby_measure_info));
        List<BabyMeasureEntity> records = RecordStore.MeasureRecordStore.INSTANCE.queryRecords(BABY);
        assertEquals(1, records.size());
        assertEquals(4.5f, records.get(0).getWeight(), 0.01f);
    }

    @Test
    public void aDifferenceOutsideTwoToTwentyFiveKilosIsNotABaby() throws Exception {
        BabyMeasureActivity measure = openAndConnect();

        weigh(72.5);
        await(() -> measure.getString(R.string.second_measuring).equals(text(measure, R.id.baby_measure_info)));
        // 72.5 − 71.3 = 1.2 kg is below the lower bound, so the difference message is shown
        // instead of a result.
        weigh(71.3);

        assertEquals(measure.getString(R.string.difference_between_measurement), text(measure, R.id.baby_measure_info));
        // no record of the 1.2 kg difference
        assertTrue(RecordStore.MeasureRecordStore.INSTANCE.queryRecords(BABY).stream()
                .noneMatch(record -> Math.abs(record.getWeight() - 1.2f) < 0.01f));
    }

    @Test
    public void theAdultWeighingAloneSeesTheLiveWeightOnTheScaleMeasuringScreen() throws Exception {
        ActivityController<BabyOneselfMeasureActivity> oneself = Robolectric.buildActivity(BabyOneselfMeasureActivity.class,
                BabyOneselfMeasureActivity.Companion.newIntent(app, BABY)).setup();
        try {
            connect();
            // Only the first two frames of this weighing are sent. The assertion expects 72.1 kg,
            // converted and formatted in the current unit, to be shown after the second frame.
            byte[][] weighing = ScaleStandIn.weighing(72.5, 455);
            // the first weight on the scale opens the measuring screen
            scale.notify(weighing[0]);
            LocalBroadcasts.deliver();
            // The measuring screen is started through the application, so its intent is read from
            // the application's shadow.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(ScaleBabyMeasureActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<ScaleBabyMeasureActivity> measuring = Robolectric.buildActivity(ScaleBabyMeasureActivity.class, opened).setup();

            scale.notify(weighing[1]);
            LocalBroadcasts.deliver();
            String shown = text(measuring.get(), R.id.weight_tv);
            assertTrue(shown, shown.contains(WeightUnits.formatWeight(app, WeightUnits.convertWeight(app, 72.1f))));
            // The finally block destroys the oneself screen even when an assertion fails.
            measuring.pause().stop().destroy();
        } finally {
            oneself.pause().stop().destroy();
        }
    }

    /** The screen scans, finds the scale and asks the scale service to connect it; the link comes up. */
    private BabyMeasureActivity openAndConnect() throws Exception {
        screen = Robolectric.buildActivity(BabyMeasureActivity.class, BabyMeasureActivity.Companion.newIntent(app, BABY)).setup();
        connect();
        return screen.get();
    }

    /** The open screen's scan finds the scale and asks the scale service to connect it; the link comes up. */
    private void connect() throws Exception {
        // The scan service is run before the scale advertises, so the open screen's scan can hear
        // it.
        scanService.run();
        Airwaves.advertise(scale.mac(), scale.broadcast(0, 0, 0, false, 1));
        // Each poll delivers pending local broadcasts and then looks for the stop-scan request.
        await(() -> {
            LocalBroadcasts.deliver();
            return connectRequested();
        });
        // the scale service's queued connect work, run here as the job scheduler would
        BleScale bleScale = new BleScale();
        bleScale.setMac(scale.mac());
        bleScale.setMethod(3);
        ScaleConnections.connect(bleScale, CurUser.INSTANCE.getCurUser().toBleUser());
        scale.acceptConnection();
        LocalBroadcasts.deliver();
    }

    /** The scale is taken for measuring: the screen's scan is stopped. */
    private boolean connectRequested() {
        // Drains the queue of started services, so each request is seen once; true at the first
        // ACTION_STOP_SCAN, false once the queue is empty.
        Intent request;
        while ((request = shadowOf(app).getNextStartedService()) != null) {
            if (BleScanService.ACTION_STOP_SCAN.equals(request.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * All frames are sent before a single delivery, and the idle lets the screen update its
     * message and records.
     */
    private void weigh(double kg) {
        for (byte[] frame : ScaleStandIn.weighing(kg, 455)) {
            scale.notify(frame);
        }
        LocalBroadcasts.deliver();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives up with an AssertionError after 30 seconds, idling the main looper and sleeping 10 ms
     * between checks so background work can advance.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Reads a TextView's current text by id from any activity.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
