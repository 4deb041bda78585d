/*
 * Drives the goal text on the main screen's measure tab under Robolectric, against the shared
 * CloudServer and a ScaleStandIn. Each test signs up a fresh account and replaces the stored users
 * with that account's owner, carrying a chosen goal weight. It then opens the main screen. One
 * test follows the goal button into the goal screen and checks where the saved goal ends up; the
 * other sends a weighing through a scale connection and reads the goal text.
 */
package app.measure.fragment;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.measure.WeightUnits;
import app.user.onboarding.TestAccounts;

import com.dravanex.scale.measure.ble.ScaleConnections;
import com.dravanex.scale.model.BleScale;
import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.view.activity.SetGoalActivity;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * The weight goal on the measure tab: set through its goal button, and shown as reached when a
 * weighing comes within half a kilogram of it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureGoalTest {
    /**
     * Scale addressed by this MAC; weigh connects to it by the same address through mac().
     */
    private final ScaleStandIn scale = new ScaleStandIn("C4:7C:8D:6A:55:67");
    private Application app;
    private long accountId;
    private ActivityController<MainActivity> main;

    /**
     * Started once for the class and shared by every test, so each test signs up under its own
     * address.
     */
    @BeforeClass
    public static void startServer() {
        CloudServer.shared();
    }

    @Before
    public void signUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The client is a singleton that outlives a test, so it is only initialised when no
        // instance exists yet.
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(app, null);
        }
        // nanoTime makes the address unique, so no two tests sign up with the same email on the
        // shared server.
        String email = "g" + System.nanoTime() + "@example.org";
        accountId = TestAccounts.signUp(email, "Ann", 165, 0).get("id").getAsLong();
        TestAccounts.signIn(email);
        // Clears whatever users the sign-in stored; each test then stores exactly the owner it
        // needs through signedInWithGoal.
        new UserRepository().deleteAllUsers();
        Airwaves.bluetoothOn();
        WeightUnits.INSTANCE.saveWeightUnit(1);
    }

    /**
     * Leaves one stored user: the account's owner, with height 165, gender 0 and the given goal.
     * Deleting first keeps an earlier owner from surviving when this runs twice in one test.
     */
    private void signedInWithGoal(float goal) {
        User user = TestAccounts.owner(accountId);
        user.setHeight(165);
        user.setGender(0);
        user.setGoalWeight(goal);
        new UserRepository().deleteAllUsers();
        TestAccounts.keep(user);
    }

    @After
    public void tearDown() {
        // The connection is stopped before the screen goes, and the session and current user are
        // cleared so the next test does not start signed in.
        ScaleConnections.stop(app);
        if (main != null) {
            main.pause().stop().destroy();
        }
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    private TextView openMeasureTabGoal() {
        // A second call in the same test destroys the earlier main screen first, so only one main
        // screen is live when the new goal text is read.
        if (main != null) {
            main.pause().stop().destroy();
        }
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 0)).setup();
        // Lets the tab's posted work run, so goalText holds its initial state before the test
        // acts.
        ShadowLooper.idleMainLooper();
        return main.get().findViewById(R.id.goalText);
    }

    @Test
    public void theGoalButtonOpensTheGoalScreenWhichSavesTheGoal() throws Exception {
        signedInWithGoal(0f);
        openMeasureTabGoal().performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SetGoalActivity.class.getName(), next.getComponent().getClassName());

        SetGoalActivity goal = Robolectric.buildActivity(SetGoalActivity.class, next).setup().get();
        goal.findViewById(R.id.sureBtn).performClick();
        await(goal::isFinishing);
        // the ruler's starting value, on the server and on the device
        assertEquals(60f, CloudServer.shared().user(accountId).get("weight_goal").getAsFloat(), 0.01f);
        assertEquals(60f, CurUser.INSTANCE.getCurUser().goalWeight, 0.01f);
    }

    @Test
    public void aWeighingWithinHalfAKiloOfTheGoalShowsItReached() {
        String reached = app.getString(R.string.goal_complete);
        // 84.6 kg against a goal of 84.2 kg differs by 0.4, within half a kilogram, so the text
        // must read goal_complete; against 85.2 kg the difference is 0.6 and it must not.
        signedInWithGoal(84.2f);
        TextView goalText = openMeasureTabGoal();
        weigh(84.6);
        assertEquals(reached, goalText.getText().toString());

        signedInWithGoal(85.2f);
        goalText = openMeasureTabGoal();
        weigh(84.6);
        assertNotEquals(reached, goalText.getText().toString());
    }

    /**
     * Connects to the scale for the current user and plays a full weighing at impedance 455. It
     * then delivers the resulting local broadcasts and stops the connection, so a later weighing
     * in the same test reconnects from scratch.
     */
    private void weigh(double kg) {
        BleScale bleScale = new BleScale();
        bleScale.setMac(scale.mac());
        bleScale.setMethod(3);
        ScaleConnections.connect(bleScale, CurUser.INSTANCE.getCurUser().toBleUser());
        scale.acceptConnection();
        for (byte[] frame : ScaleStandIn.weighing(kg, 455)) {
            scale.notify(frame);
        }
        LocalBroadcasts.deliver();
        ScaleConnections.stop(app);
    }
}
