/*
 * Drives weighing end to end under Robolectric, with stored users, the shared CloudServer, a
 * ScaleStandIn and a ScanServiceRunner around the app. Simple tests connect straight to the scale
 * through ScaleConnections for the current user and play weighing frames. The fuller ones sign an
 * account up, bind the scale on the bind screen and register its model on the server. They then
 * launch from the launcher, let the tab's scan enqueue its connect work and run it, and step on
 * the scale. Local broadcasts and the main looper are pumped by hand after each step, and await
 * polls for work that completes later.
 */
package app.measure.fragment;

import static app.user.onboarding.AccountJobsTest.await;
import static com.torravel.foreign.history.view.IndicateActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.measure.WeightUnits;
import app.measure.store.MeasureDataRepository;
import app.persistence.AppDatabase;
import app.report.model.MeasureReport;
import app.report.model.ReportData;
import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;

import com.dravanex.scale.measure.ble.ScaleConnections;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.history.view.HistoryScreensTest;
import com.torravel.foreign.history.view.IndicateActivity;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.result.UnKnownData;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.CompareDataActivity;
import com.torravel.foreign.measure.view.activity.UnKnownMeasureDataActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.measure.view.view.BindScaleTest;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.activity.BelsaFenInsufficientActivity;
import com.torravel.foreign.user.view.activity.LocalMeasureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;
import com.google.gson.JsonParser;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;
import standin.devices.ScanServiceRunner;

/**
 * Weighing on the connected scale: the measure tab of the main screen connects the bound scale,
 * shows the weight and the stable result is saved for the user who weighs; a full scale offers a
 * guest weighing, which goes among the unknown measurements; an entry by hand is saved and
 * uploaded; a local user weighs on their own screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ScaleConnections.EnqueuedWork.class)
public class MeasureTabTest {
    /**
     * Server ids of the two users stored before each test: MASTER with user type 0 and LOCAL with
     * user type 1.
     */
    private static final long MASTER = 7L;
    private static final long LOCAL = 8L;
    /**
     * One scale for every path, so weigh, binding and guest weighing all use the same MAC.
     */
    private final ScaleStandIn scale = new ScaleStandIn("C4:7C:8D:6A:55:66");
    /**
     * Runs the scan service on demand; it is run before the scale advertises, so the advertisement
     * is heard.
     */
    private final ScanServiceRunner scanService = new ScanServiceRunner();
    private Application app;
    /**
     * The main screen tearDown destroys; openMeasureTab and launch set it to the screen they
     * build.
     */
    private ActivityController<?> screen;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        // insertOrReplace keeps setup repeatable: an earlier test's user with the same id is
        // replaced, not duplicated.
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user(MASTER, 0));
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user(LOCAL, 1));
        // Clearing the cached current user makes it load again from the users just stored.
        CurUser.INSTANCE.clear();
        SystemConfigStore.INSTANCE.saveValue("is_show_local_user_mask", false, 0L, 0);
        SystemConfigStore.INSTANCE.saveValue("session_key", "signed-in", 0L, 0);
        Airwaves.bluetoothOn();
        // Connect work enqueued by an earlier test is dropped, so runEnqueued sees only this
        // test's work.
        ScaleConnections.forgetEnqueued();
    }

    /**
     * A stored user with height 181 and gender 1, whose account name is built from the id so each
     * user's name is distinct.
     */
    private static User user(long id, int userType) {
        User user = new User();
        user.setServerId(id);
        user.setUserType(userType);
        user.setAccountType(0);
        user.setHeight(181);
        user.setGender(1);
        user.setAccountName("user" + id + "@example.org");
        return user;
    }

    @After
    public void tearDown() {
        ApiConfig.setSessionAndAreaCode("", "");
        ScaleConnections.stop(app);
        // the static LocalBroadcastManager outlives the test: the screen's receivers go with it
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private MainActivity openMeasureTab() {
        // The main screen is built directly with createIntent(app, 0), without the launcher;
        // idling runs the tab's posted setup.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 0)).setup();
        screen = main;
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    @Test
    public void aStableWeighingShowsOnTheMainScreensMeasureTabAndIsSavedOnce() {
        MainActivity main = openMeasureTab();
        // Counting before weighing keeps the assertion true whatever measurements the stored user
        // already has.
        int before = measurements(MASTER);
        weigh(true);
        TextView weight = main.findViewById(R.id.first_measure_head_weight);
        // The expected text goes through the same unit formatter as the tab, so it holds for
        // whichever unit is saved.
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(84.6f, app), weight.getText().toString());
        MeasuredData saved = MeasureDataRepository.INSTANCE.getLatestMeasure(MASTER);
        assertEquals(84.6f, saved.getWeight(), 0.01f);
        // Exactly one more row: a stable weighing arrives over several frames, yet it must be
        // stored only once.
        assertEquals(before + 1, measurements(MASTER));
    }

    @Test
    public void anUnstableWeighingIsShownLiveButNotSaved() {
        MainActivity main = openMeasureTab();
        int before = measurements(MASTER);
        weigh(false);
        // The unstable reading appears on the measureDate view, while the stored count stays as it
        // was.
        TextView live = main.findViewById(R.id.first_measure_head_measureDate);
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(84.6f, app), live.getText().toString());
        assertEquals(before, measurements(MASTER));
    }

    @Test
    public void aLocalUserWeighsOnTheirOwnScreenAndTheMasterIsCurrentAfterwards() {
        // While the local screen is open, the weighing is stored for LOCAL and not for MASTER.
        ActivityController<LocalMeasureActivity> local = openLocalUserScreen();
        int masterBefore = measurements(MASTER);
        int localBefore = measurements(LOCAL);
        weigh(true);
        assertEquals(localBefore + 1, measurements(LOCAL));
        assertEquals(84.6f, MeasureDataRepository.INSTANCE.getLatestMeasure(LOCAL).getWeight(), 0.01f);
        assertEquals(masterBefore, measurements(MASTER));
        // Closing the local screen hands the current user back to MASTER.
        local.pause().stop().destroy();
        assertEquals(MASTER, CurUser.INSTANCE.getCurUser().serverId);
    }

    @Test
    public void aUserListUpdateAfterTheLocalUsersScreenClosedLeavesTheClosedScreenAlone() {
        // The local screen is closed before the broadcast, so a user-list update must not reach it
        // and change the current user.
        openLocalUserScreen().pause().stop().destroy();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_user_list_update"));
        LocalBroadcasts.deliver();
        assertEquals(MASTER, CurUser.INSTANCE.getCurUser().serverId);
    }

    private ActivityController<LocalMeasureActivity> openLocalUserScreen() {
        // fetchUser loads the stored LOCAL user, which the screen's intent carries.
        Intent intent = LocalMeasureActivity.Companion.createIntent(app, CurUser.INSTANCE.fetchUser(LOCAL));
        ActivityController<LocalMeasureActivity> local = Robolectric.buildActivity(LocalMeasureActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return local;
    }

    @Test
    public void twoWeighingsOnTheBoundScaleShowOnTheTabWithTheirComparisonAndAreSavedWithBodyComposition() throws Exception {
        MainActivity main = connectedOnTheTab();
        long account = CurUser.INSTANCE.getMasterUser().serverId;

        // Two weighings on the connected scale: 64.2 kg at impedance 510, then 66.8 kg at 430.
        stepOn(64.2, 510);
        stepOn(66.8, 430);

        // The head shows the later 66.8 kg, and the comparison is the change from the one before:
        // 66.8 − 64.2 = 2.6.
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(66.8f, app), text(main, R.id.first_measure_head_weight));
        assertTrue(main.findViewById(R.id.first_measure_head_animLay).isShown());
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(2.6f, app), text(main, R.id.first_measure_head_lastWeightValue));
        // Stored newest first. The owner is 170 cm, so index 0 has BMI 66.8 / 1.70² ≈ 23.1 and
        // index 1 has 64.2 / 1.70² ≈ 22.2.
        List<MeasuredData> saved = MeasureDataRepository.INSTANCE.getAllMeasureData(account);
        assertEquals(2, saved.size());
        assertEquals(23.1f, saved.get(0).getBmi(), 0.01f);
        assertEquals(22.2f, saved.get(1).getBmi(), 0.01f);
        // the heavier second weighing: more body fat
        assertTrue(saved.get(1).getBodyfat() > 0 && saved.get(0).getBodyfat() > saved.get(1).getBodyfat());
        // the report of the tab: weight and BMI
        MeasureReport report = tab(main).getMeasureReport();
        // Report item 3 is the BMI, so the tab's report follows the latest weighing's 23.1.
        assertEquals(23.1f, report.getItemByType(3).getValue(), 0.01f);
    }

    @Test
    public void aWeighingsReportShowsEachIndicatorOfTheScalesModelOnTheTabAndOnTheIndicatorScreen() throws Exception {
        MainActivity main = connectedOnTheTab();
        long account = CurUser.INSTANCE.getMasterUser().serverId;
        // One weighing at 71.4 kg and impedance 480, on a scale whose registered model enables
        // every indicator.
        stepOn(71.4, 480);

        MeasureReport report = tab(main).getMeasureReport();
        ReportData bmi = report.getItemByType(3);
        ReportData bodyfat = report.getItemByType(4);
        assertTrue(bmi.isVisible() && bmi.getLevel() > 0 && bodyfat.isVisible() && bodyfat.getValue() > 0);
        // More than three items: the report lists more than the BMI and body fat checked above.
        assertTrue(report.items.size() > 3);
        // computed from the weight and the impedance
        List<String> filled = new ArrayList<>();
        for (ReportData item : report.items) {
            if (item.getValue() > 0) {
                filled.add(item.getTitle());
            }
        }
        // Each of these titles must have a positive value; on failure the message prints the
        // filled titles.
        for (int name : new int[]{R.string.water, R.string.muscle, R.string.bmr, R.string.bodyage}) {
            assertTrue(filled.toString(), filled.contains(app.getString(name)));
        }

        // The indicator screen opens on the newest stored weighing. Its report is not there right
        // after setup, so the test waits for it and idles the looper before reading the window's
        // texts.
        Intent indicate = IndicateActivity.Companion.newIntent(app, MeasureDataRepository.INSTANCE.getMeasuredDataList(account).get(0), false);
        IndicateActivity screen = Robolectric.buildActivity(IndicateActivity.class, indicate).setup().get();
        await(() -> screen.getReportData() != null);
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(bodyfat.getTitle()) && shown.contains(bmi.getTitle()));
    }

    @Test
    public void shareFromTheTabsMenuOpensTheWeighingsPage() throws Exception {
        MainActivity main = connectedOnTheTab();
        // A weighing comes first: with nothing weighed, the share entry starts nothing, as
        // MeasureMenuTest checks.
        stepOn(71.4, 480);

        Intent share = MeasureMenuTest.tap(main, R.string.share);
        assertEquals(CompareDataActivity.class.getName(), share.getComponent().getClassName());
        CompareDataActivity page = Robolectric.buildActivity(CompareDataActivity.class, share).setup().get();
        ShadowLooper.idleMainLooper();
        // The page's list is laid out before its texts are read, so its rows exist.
        List<String> shown = texts(BindScaleTest.laidOut(page.getMRecycleView()));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.share_comparison_data_reminder)));
    }

    @Test
    public void aFullScaleOffersAGuestWeighingWhichGoesAmongTheUnknownMeasurements() throws Exception {
        // The guest weighing is not stored for the master, whose count stays zero.
        MainActivity main = weighAsAGuest(58.3);
        assertEquals(0, measurements(CurUser.INSTANCE.getMasterUser().serverId));
        main.findViewById(R.id.unknown_btn).performClick();
        // The unknown button starts the unknown measurements screen, with the list passed as a
        // parcelable extra; it holds the single guest weighing.
        ArrayList<UnKnownData> list = nextStarted(UnKnownMeasureDataActivity.class)
                .getParcelableArrayListExtra(UnKnownMeasureDataActivity.KEY_UN_KNOWN_LIST);
        assertEquals(1, list.size());
        assertEquals(58.3f, list.get(0).getWeight(), 0.01f);
    }

    @Test
    public void unknownMeasurementsShowInPoundsAndARowUntickedAfterSelectAllIsNotDeleted() throws Exception {
        // Weight unit 2 applies to the rows' texts. The second guest weighing at 61.2 kg goes over
        // the connection the first one opened.
        WeightUnits.INSTANCE.saveWeightUnit(2);
        MainActivity main = weighAsAGuest(58.3);
        stepOn(61.2, 500);
        // Both guest weighings must reach the tab's list before the unknown screen opens, or the
        // screen would be started with only one.
        await(() -> tab(main).getDataList().size() == 2);
        main.findViewById(R.id.unknown_btn).performClick();
        UnKnownMeasureDataActivity unknown = Robolectric.buildActivity(UnKnownMeasureDataActivity.class,
                nextStarted(UnKnownMeasureDataActivity.class)).setup().get();
        RecyclerView rows = BindScaleTest.find(unknown.getWindow().getDecorView(), RecyclerView.class);
        // 58.3 kg and 61.2 kg
        assertTrue(texts(rows).toString(), row(rows, "128.6") != null && row(rows, "135.0") != null);

        // Tick the 128.6 row, select all through the title bar's right text, then untick 128.6
        // again. Only the 135.0 row is ticked when the bottom bar's first action runs and the
        // dialog's button 1 confirms it.
        row(rows, "128.6").performClick();
        unknown.findViewById(R.id.title_bar_right_tv).performClick();
        row(rows, "128.6").performClick();
        unknown.getBottomLy().getChildAt(0).performClick();
        HistoryScreensTest.clickDialogButton(1);

        // Removal completes later, so the test waits for the 135.0 row to go, then checks that the
        // unticked row stayed.
        await(() -> row(rows, "135.0") == null);
        assertTrue(row(rows, "128.6") != null);
        // The server's cache list keeps one measurement, matching the one row left on the screen.
        assertEquals(1, FitbitApiClient.getInstance().post(ApiConfig.baseUrlV3 + "cache_measurements/list_cache_measurement.json",
                new RequestParams()).getAsJsonArray("measurement_temps_ary").size());
    }

    /** The unknown measurement's row on the laid-out list that ends in this weight, or null. */
    private static TextView row(RecyclerView rows, String weight) {
        // Laid out first so the list's children are present; each child is cast to TextView.
        BindScaleTest.laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            // The leading space keeps a search for 28.6 from matching a row ending in 128.6.
            if (row.getText().toString().endsWith(" " + weight)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The account's bound scale is full: the tab offers a guest weighing, the guest weighs, and
     * the weighing shows among the unknown measurements.
     */
    private MainActivity weighAsAGuest(double kg) throws Exception {
        // The same advertisement binds the scale and is broadcast again after launch, so the tab
        // hears the scale it has bound.
        signedInWithBoundScale(scale.wspAdvertisement(2, 2));
        MainActivity main = launch();
        scanService.run();
        Airwaves.advertise(scale.mac(), scale.wspAdvertisement(2, 2));
        // Hearing the scale starts the guest offer screen, while nothing has been enqueued to
        // connect yet.
        Intent offer = nextStarted(BelsaFenInsufficientActivity.class);
        assertTrue(ScaleConnections.runEnqueued().isEmpty());

        // Taking the interim use sends a local broadcast; once it is delivered, exactly one
        // connect job runs, for a user in visitor mode.
        Robolectric.buildActivity(BelsaFenInsufficientActivity.class, offer).setup().get().findViewById(R.id.interimUseBtn).performClick();
        LocalBroadcasts.deliver();
        List<Intent> connect = ScaleConnections.runEnqueued();
        assertEquals(1, connect.size());
        assertTrue(((BleUser) connect.get(0).getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER")).isVisitorMode());
        scale.acceptConnection();
        stepOn(kg, 500);

        // The unknown area only becomes visible after stepOn returns, so the test waits for it.
        View unknown = main.findViewById(R.id.unknown_rl);
        await(() -> unknown.getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void anEntryByHandIsSavedAndUploaded() throws Exception {
        // The account's owner is the only stored user, so the entry by hand is stored for it.
        long account = signedInAccount();
        WeightUnits.INSTANCE.saveWeightUnit(1);
        openMeasureTab();
        Activity entry = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        RulerView weight = entry.findViewById(R.id.weightRulerView);
        // The ruler reads 73.4 once its default is set and it is refreshed; recodeBtn then records
        // that value.
        weight.setDefaultValue(73.4f);
        weight.refresh();
        entry.findViewById(R.id.recodeBtn).performClick();
        LocalBroadcasts.deliver();

        // Saving and uploading complete later; the wait ends when the single stored entry has a
        // positive server id.
        await(() -> measurements(account) == 1 && uploaded(MeasureDataRepository.INSTANCE.getLatestMeasure(account)));
        assertEquals(73.4f, MeasureDataRepository.INSTANCE.getLatestMeasure(account).getWeight(), 0.01f);
        // The first measurement the server lists for the signed-in session must carry the same
        // 73.4.
        JsonObject onServer = FitbitApiClient.getInstance().get(ApiConfig.baseUrlV3 + "measurements/list_measurement.json",
                new RequestParams()).getAsJsonArray("measurements").get(0).getAsJsonObject();
        assertEquals(73.4f, onServer.get("weight").getAsFloat(), 0.01f);
    }

    /** A new account signed in on the stand-in server; its own user (170 cm, 35 years) is current. */
    private long signedInAccount() throws Exception {
        // Server and client are set up only on the first call and reused afterwards.
        CloudServer.shared();
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(app, null);
        }
        long account = TestAccounts.signedIn("tab");
        // Drops the MASTER and LOCAL users stored by signedIn, leaving the account's owner as the
        // only stored user.
        new UserRepository().deleteAllUsers();
        User owner = TestAccounts.owner(account);
        owner.setHeight(170);
        owner.setGender(1);
        // The birthday is set 35 years back from the current date, so the age is 35 on any day the
        // test runs.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -35);
        owner.setBirthday(born.getTime());
        TestAccounts.keep(owner);
        return account;
    }

    /**
     * The account with the stand-in scale bound on the bind screen; the server knows the scale's model
     * as one measuring each indicator from one impedance, and the phone fetches it when it looks the model up.
     */
    private long signedInWithBoundScale(byte[] advertisement) throws Exception {
        long account = signedInAccount();
        BindDeviceActivity bind = BindScaleTest.bindAndTap(BindDeviceActivity.Companion.newIntent(app, false), scanService,
                scale.mac(), advertisement);
        // The bind screen finishes once the scale is bound for the account.
        await(bind::isFinishing);
        // The model is read from the phone's binding record, so the model registered on the server
        // matches whatever the binding stored.
        String internalModel = new DeviceBindRepository().findByMacAndUser(scale.mac(), account).getInternalModel();
        // Every indicator flag is 1 and method is 3; the branding and profile fields are empty.
        CloudServer.shared().addDeviceModel(JsonParser.parseString("{scale_name: 'Scale', internal_model: '" + internalModel
                + "', model: '" + internalModel + "', brand_info: {logo: '', logo_ico: '', company_name: ''},"
                + " ble_profile_version: '', method: 3, body_shape: 1, fat_free_weight: 1, weight: 1, bmi: 1, bodyfat: 1,"
                + " subfat: 1, visfat: 1, water: 1, muscle: 1, bone: 1, sinew: 1, protein: 1, bmr: 1, bodyage: 1,"
                + " updated_stamp: 1, device_type: 0, force_flag: 0, scale_type: 0}")
                .getAsJsonObject());
        return account;
    }

    /** The account with its bound scale; the launcher opens the main screen, whose measure tab connects the scale. */
    private MainActivity connectedOnTheTab() throws Exception {
        // Binding and the later connect use the same advertisement.
        signedInWithBoundScale(scale.broadcast(0, 0, 0, false, 1));
        MainActivity main = launch();
        connectFromTheTab(scale.broadcast(0, 0, 0, false, 1));
        return main;
    }

    /** The launcher opens the main screen, on the measure tab. */
    private MainActivity launch() throws Exception {
        SystemConfigStore.INSTANCE.saveValue("is_setting_language", true, 0L, 1);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts the main screen only after idle time, so the looper is run three
        // seconds before the started intent is picked up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The main screen is built from the very intent the launcher started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        screen = main;
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** The tab's scan hears the scale; the connect work it enqueued runs and the scale links up. */
    private void connectFromTheTab(byte[] advertisement) throws Exception {
        scanService.run();
        Airwaves.advertise(scale.mac(), advertisement);
        // Each poll delivers pending broadcasts, until the tab has enqueued its connect work and
        // runEnqueued has run it.
        await(() -> {
            LocalBroadcasts.deliver();
            return !ScaleConnections.runEnqueued().isEmpty();
        });
        // The scale then accepts the link, and the broadcasts that follow are delivered, so stepOn
        // meets a live connection.
        scale.acceptConnection();
        LocalBroadcasts.deliver();
    }

    private void stepOn(double kg, int impedance) throws InterruptedException {
        // each weighing is a moment later than the one before
        Thread.sleep(5);
        // Frames for a full weighing at this weight and impedance. Delivering broadcasts and
        // idling the looper lets the tab show the result before stepOn returns.
        for (byte[] frame : ScaleStandIn.weighing(kg, impedance)) {
            scale.notify(frame);
        }
        LocalBroadcasts.deliver();
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted(Class<? extends Activity> type) throws Exception {
        // A one-element array holds the match, since the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        await(() -> {
            LocalBroadcasts.deliver();
            Intent next;
            // Drains started intents until the wanted class appears; intents of other classes
            // before it are discarded.
            while ((next = shadowOf(app).getNextStartedActivity()) != null && started[0] == null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static MeasureFragment2 tab(MainActivity main) {
        // The measure tab's fragment; the test fails if the main screen holds none.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeasureFragment2) {
                return (MeasureFragment2) fragment;
            }
        }
        throw new AssertionError("no measure tab");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean uploaded(MeasuredData data) {
        // Uploaded means the server has assigned an id; null or zero counts as not yet uploaded.
        return data.getServerId() != null && data.getServerId() > 0;
    }

    private static int measurements(long userId) {
        // Counts every stored measurement for the user.
        return MeasureDataRepository.INSTANCE.getAllMeasureData(userId).size();
    }

    private void weigh(boolean untilStable) {
        BleScale bleScale = new BleScale();
        bleScale.setMac(scale.mac());
        bleScale.setMethod(3);
        // The weighing goes to whichever user is current, which is how the local screen test gets
        // it stored for LOCAL.
        BleUser bleUser = CurUser.INSTANCE.getCurUser().toBleUser();
        ScaleConnections.connect(bleScale, bleUser);
        scale.acceptConnection();
        // Only the stable path stores a measurement; in both cases the connection stays up until
        // tearDown stops it.
        if (untilStable) {
            for (byte[] frame : ScaleStandIn.weighing(84.6, 455)) {
                scale.notify(frame);
            }
        } else {
            // live readings only: the scale never settles
            scale.notify(ScaleStandIn.weightFrame(72.3, 0, 0));
            scale.notify(ScaleStandIn.weightFrame(84.6, 0, 0));
        }
        LocalBroadcasts.deliver();
    }
}
