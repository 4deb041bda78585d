/*
 * Walks the whole girth flow with the tape. It stores one user, meets the platform's BLE scan
 * preconditions and opens GirthMeasureActivity. It then drives the scan service and the tape
 * service's connect work, selects the waist row and lets TapeStandIn send an 81.25 reading.
 * Finally it taps Record and the confirmation's button, and reads GirthMeasuredDataStore for the
 * user. The tape service's work runs directly through onHandleWork, and tearDown destroys the
 * screen and runs the disconnect work so no connection carries into the next test.
 */
package com.torravel.foreign.girth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.tape.ble.TapeBleService;
import com.dravanex.tape.model.TapeUser;
import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.girth.model.OnGirthModel;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import app.girth.data.GirthDisplayConfig;
import app.girth.store.GirthMeasuredDataStore;
import app.main.core.domain.user.repository.UserRepository;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScanServiceRunner;
import standin.devices.TapeStandIn;
import tape.constant.TapeConstants;

/**
 * Girths with the tape: the screen finds and connects the tape, the waist row takes the tape's
 * reading, and Record with its confirmation keeps the waist girth for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthMeasureTest {
    /**
     * Base user id. The second test uses USER + 1, so its exactly-one kept record cannot count the
     * first test's record.
     */
    private static final long USER = 6500L;
    private static final String TAPE = "DC:23:4E:00:65:00";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TapeStandIn tape = new TapeStandIn(TAPE);
    /**
     * Kept in a field so that tearDown can take the screen through pause, stop and destroy.
     */
    private ActivityController<GirthMeasureActivity> screen;
    private final ScanServiceRunner scanService = new ScanServiceRunner();

    @BeforeClass
    public static void startServer() {
        // CloudServer.shared() is called once before the tests so the server is available to the
        // screen.
        CloudServer.shared();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        runTapeWork(new Intent("ACTION_TAPE_BLE_DISCONNECT"));
    }

    @Test
    public void theTapesWaistReadingIsRecordedAndKept() {
        Dialog confirm = recordAWaistReading(USER);
        keep(confirm, USER);
    }

    @Test
    public void theBackKeyLeavesTheRecordConfirmationOpenAndTheReadingIsStillKept() {
        Dialog confirm = recordAWaistReading(USER + 1);

        // A full back-key press, down then up, reaches the dialog. The dialog must still be
        // showing afterwards, so back does not cancel the confirmation and its button can still be
        // tapped.
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isShowing());

        keep(confirm, USER + 1);
    }

    /** Connects the tape, takes its 81.25 cm waist reading for the user and taps Record; the confirmation showing. */
    private Dialog recordAWaistReading(long userId) {
        // All users are removed and one is inserted with the given server id. CurUser is cleared
        // afterwards so that no current user from earlier remains in it.
        new UserRepository().deleteAllUsers();
        User user = new User();
        user.setServerId(userId);
        user.setNickName("u" + userId);
        user.setAvatar("");
        user.setUserType(0);
        user.setAccountType(1);
        user.setGender(1);
        new UserRepository().insertUser(user);
        CurUser.INSTANCE.clear();
        // The LE feature, the GPS provider, both location permissions and Bluetooth on together
        // meet what an LE scan needs on the platform.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Airwaves.bluetoothOn();

        // the record menu of the measure tab opens the screen with its intent
        screen = Robolectric.buildActivity(GirthMeasureActivity.class, GirthMeasureActivity.Companion.newIntent(app)).setup();
        // Advancing the clock 300 ms runs any work the screen posted with a delay after opening,
        // before the scan service is driven.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The scan service runs once before the advertisement and once after the advertisement and
        // its broadcast are delivered.
        scanService.run();
        Airwaves.advertise(TAPE, TapeStandIn.advertisement());
        LocalBroadcasts.deliver();
        scanService.run();
        // the tape service's queued connect work, run here as the job scheduler would
        Intent connect = new Intent("ACTION_TAPE_BLE_START_CONNECT");
        // The connect work carries a TapeUser for the tape in metric units, with the user's id as
        // a string, named and given the model code from TapeConstants.
        TapeUser device = new TapeUser(TAPE, TapeConstants.UNIT_METRIC, String.valueOf(userId));
        device.setName(TapeConstants.DEVICE_NAME);
        device.setSecret(TapeConstants.MODEL_CODE);
        connect.putExtra("com.dravanex.tape.EXTRA_TAPE_USER", device);
        runTapeWork(connect);
        // The tape accepts only after the connect work has run. The resulting broadcasts are then
        // delivered and the looper idled so the screen sees the connection.
        tape.acceptConnection();
        LocalBroadcasts.deliver();
        shadowOf(Looper.getMainLooper()).idle();

        GirthMeasureActivity activity = screen.get();
        RecyclerView rows = activity.findViewById(R.id.girth_record_Rv);
        // RecyclerView creates row views only when it is measured and laid out, and
        // findViewHolderForAdapterPosition finds only laid-out rows, so the list is sized to 1080
        // by 3000 first.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        // part 0 has no row, so the waist is at row PART_WAIST - 1
        RecyclerView.ViewHolder waist = rows.findViewHolderForAdapterPosition(GirthDisplayConfig.PART_WAIST - 1);
        assertNotNull(waist);
        waist.itemView.findViewById(R.id.girthRly).performClick();
        // The click changes the rows, so the list is measured and laid out again before the
        // reading arrives.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 3000);
        shadowOf(Looper.getMainLooper()).idle();

        // The 81.25 cm frame is sent after the waist row was chosen. keep later expects 81.2 in
        // unit 0 for the waist.
        tape.notify(TapeStandIn.frame(81.25, true, true, false));
        LocalBroadcasts.deliver();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.recodeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Record opens the confirmation, and getLatestDialog returns the last dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        return confirm;
    }

    /** Taps the confirmation's button and finds the waist girth kept for the user. */
    private static void keep(Dialog confirm, long userId) {
        // The confirmation's button is found by its tag, 0, because the dialog is searched as
        // plain views.
        Button keep = button(confirm.getWindow().getDecorView(), 0);
        assertNotNull(keep);
        keep.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one record for the user shows that Record and its confirmation kept the waist
        // once.
        List<OnGirthModel> kept = GirthMeasuredDataStore.INSTANCE.fetchGirthDataWithUserId(userId);
        assertEquals(1, kept.size());
        assertEquals(81.2f, kept.get(0).getWaistValue(), 0.01f);
        assertEquals(0, kept.get(0).getWaistUnit());
    }

    /** The dialog button that reports the given index. */
    private static Button button(View view, int index) {
        // This is a depth-first search in which the first Button whose tag equals the boxed index
        // wins. A null or non-Integer tag never matches, because equals returns false for it.
        if (view instanceof Button && Integer.valueOf(index).equals(view.getTag())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = button(group.getChildAt(i), index);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no button in the tree carries the index, and keep's assertNotNull
        // catches that.
        return null;
    }

    private static void runTapeWork(Intent work) {
        try {
            // onHandleWork is reached by reflection and made accessible. Each call builds and
            // creates a fresh TapeBleService to receive the intent.
            Method handle = TapeBleService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            handle.invoke(Robolectric.buildService(TapeBleService.class).create().get(), work);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an IllegalStateException that fails the test. This
            // includes an exception thrown inside onHandleWork, which arrives wrapped as
            // InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }
}
