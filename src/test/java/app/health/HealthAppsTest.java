/*
 * Robolectric tests that run BaseApplication against the shared CloudServer, its Fitbit endpoints
 * and the Google and Samsung SDK classes whose results the tests set. Before each test, a new
 * account is signed up and signed in under a unique email, local users are replaced by that
 * account's owner, Bluetooth is on, and each health app is unlinked with its recorded data
 * cleared. Apps are linked either through their screens' SwitchButton or directly through the
 * config keys and FitBit. weighOnTheMeasureTab then sends one BLE weighing of 84.6, and the tests
 * read what each app received. Every screen opened through open() is destroyed after the test,
 * then the session is cleared.
 */
package app.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.dravanex.scale.measure.ble.ScaleConnections;
import com.dravanex.scale.model.BleScale;
import com.dravanex.weight_health.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.other.widget.webview.WebActivity;
import com.torravel.foreign.system.view.activity.FitBitActivity;
import com.torravel.foreign.system.view.activity.GoogleFitActivity;
import com.torravel.foreign.system.view.activity.SHealthActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.fitbit.FitBit;
import app.main.core.domain.user.repository.UserRepository;
import app.measure.store.MeasureDataRepository;
import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

import static app.user.onboarding.AccountJobsTest.await;

/**
 * The health apps: Google Fit, Fitbit and Samsung Health are linked on their settings screens, and
 * a weighing saved on the measure tab goes to each linked app, through the stand-ins and the
 * stand-in Fitbit Web API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HealthAppsTest {
    /**
     * This is the Samsung Health data type of weight records, used both for the granted permission
     * and for reading the stored records.
     */
    private static final String SHEALTH_WEIGHT = "com.samsung.health.weight";
    /**
     * The write access for weight that the signed-in Google accounts below carry.
     */
    private static final Scope FIT_WEIGHT_WRITE = new Scope(DataType.TYPE_WEIGHT.getWriteScope());

    /**
     * The one scale address used by every weighing.
     */
    private final ScaleStandIn scale = new ScaleStandIn("C4:7C:8D:6A:55:71");
    private CloudServer server;
    private Application app;
    /**
     * Screens opened by open() are destroyed in tearDown; a test that destroys one itself removes
     * it first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() {
        // CloudServer.shared() is reached once before any test; each @Before then takes the same
        // instance.
        CloudServer.shared();
    }

    @Before
    public void signedUpWithNoAppLinked() throws Exception {
        server = CloudServer.shared();
        app = RuntimeEnvironment.getApplication();
        // The Fitbit client is set up only when no instance exists yet, so it is not set up again
        // before every test.
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(app, null);
        }
        // nanoTime makes each sign-up use an email no earlier test has used.
        String email = "h" + System.nanoTime() + "@example.org";
        JsonObject account = TestAccounts.signUp(email, "Ann", 168, 0);
        TestAccounts.signIn(email);
        User user = TestAccounts.owner(account.get("id").getAsLong());
        user.setHeight(168);
        user.setGender(0);
        user.setBirthday(new Date(0));
        // Users are removed before keep, so the new owner is the only local user.
        new UserRepository().deleteAllUsers();
        TestAccounts.keep(user);
        Airwaves.bluetoothOn();

        // All three switches start off; each test links only what it checks.
        for (String key : new String[]{"google_fit_switch", "fit_bit_switch", "sHealth_switch"}) {
            SystemConfigStore.INSTANCE.saveValue(key, false, 0L, 0);
        }
        // An empty access token means Fitbit is not linked.
        SystemConfigStore.INSTANCE.saveValue("fit_bit_access_token", "", 0L, 0);
        GoogleApiAvailability.setStandInAvailability(ConnectionResult.SUCCESS);
        GoogleSignIn.setStandInAccount(null);
        HistoryClient.getStandInInsertedData().clear();
        HealthDataStore.setStandInPlatform(true, HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED);
        // Write access to weight is granted up front, so turning the Samsung switch on needs no
        // further consent.
        HealthPermissionManager.setStandInGranted(Collections.singleton(
                new HealthPermissionManager.PermissionKey(SHEALTH_WEIGHT, HealthPermissionManager.PermissionType.WRITE)));
        HealthDataStore.getStandInRecords(SHEALTH_WEIGHT).clear();
    }

    @After
    public void tearDown() {
        // The scale connection stops before the screens are torn down.
        ScaleConnections.stop(app);
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    @Test
    public void eachHealthAppIsLinkedOnItsSettingsScreen() throws Exception {
        // Google Fit: the user signs in to Google, granting the weight access.
        ActivityController<GoogleFitActivity> googleFit = open(GoogleFitActivity.class, GoogleFitActivity.Companion.createIntent(app));
        // The click starts Google sign-in for a result. The account is set before the result is
        // delivered, so the screen reads it when handling RESULT_OK.
        switchOf(googleFit.get()).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(googleFit.get()).getNextStartedActivityForResult();
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount("g1", "ann@example.org", "Ann", null,
                new ArrayList<>(Collections.singleton(FIT_WEIGHT_WRITE))));
        shadowOf(googleFit.get()).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(switchOf(googleFit.get()).isChecked());
        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("google_fit_switch", false, 0L));

        // Fitbit: its consent page opens; the user agrees and Fitbit sends the app back a code.
        ActivityController<FitBitActivity> fitbit = open(FitBitActivity.class, FitBitActivity.Companion.createIntent(app));
        switchOf(fitbit.get()).performClick();
        // The Fitbit switch opens the consent page in WebActivity, asking for an authorization
        // code.
        Intent consentPage = shadowOf(fitbit.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), consentPage.getComponent().getClassName());
        assertTrue(consentPage.getStringExtra(WebActivity.EXTRA_URL).contains("response_type=code"));
        // newIntent delivers the redirect back to the screen, with a real consent code and the
        // state from the consent URL.
        fitbit.newIntent(redirect(server.fitbitConsent(), stateOf(consentPage)));
        // The token exchange does not finish within the click, so the test waits for the progress
        // dialog to close.
        await(() -> !fitbit.get().getProgressDialog().isShowing());
        assertTrue(switchOf(fitbit.get()).isChecked());
        // The CloudServer confirms that the stored token is one it issued.
        assertTrue(server.fitbitTokenValid(SystemConfigStore.INSTANCE.getStringValue("fit_bit_access_token", "", 0L)));

        // Samsung Health: the app connects with the weight permission the user gave it.
        ActivityController<SHealthActivity> sHealth = open(SHealthActivity.class, SHealthActivity.Companion.createIntent(app));
        switchOf(sHealth.get()).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(switchOf(sHealth.get()).isChecked());
        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("sHealth_switch", false, 0L));
    }

    @Test
    public void samsungHealthStaysLinkedAfterItsScreenIsLeft() {
        ActivityController<SHealthActivity> sHealth = open(SHealthActivity.class, SHealthActivity.Companion.createIntent(app));
        switchOf(sHealth.get()).performClick();
        ShadowLooper.idleMainLooper();
        // Removed from screens so tearDown does not destroy it a second time.
        screens.remove(sHealth);
        sHealth.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("sHealth_switch", false, 0L));

        weighOnTheMeasureTab();

        // Exactly one weight record reaches Samsung Health, although its screen is gone.
        assertEquals(1, HealthDataStore.getStandInRecords(SHEALTH_WEIGHT).size());
    }

    @Test
    public void aWrongFitbitCodeEndsInItsFailureWithTheSwitchOff() throws Exception {
        ActivityController<FitBitActivity> fitbit = open(FitBitActivity.class, FitBitActivity.Companion.createIntent(app));
        switchOf(fitbit.get()).performClick();
        // The state is correct but the code is not, so only the token exchange can fail.
        fitbit.newIntent(redirect("wrong", stateOf(shadowOf(fitbit.get()).getNextStartedActivity())));
        await(() -> !fitbit.get().getProgressDialog().isShowing());

        assertEquals(app.getString(R.string.fitbit_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(switchOf(fitbit.get()).isChecked());
        // The default of true means that a false read proves false was stored.
        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("fit_bit_switch", true, 0L));
    }

    @Test
    public void aFitbitCodeWithoutTheStateOfTheAppsOwnRequestIsRefused() throws Exception {
        ActivityController<FitBitActivity> fitbit = open(FitBitActivity.class, FitBitActivity.Companion.createIntent(app));
        switchOf(fitbit.get()).performClick();
        // The redirect has a valid code but no state parameter.
        fitbit.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.fitbitRedirectUri + "?code=" + server.fitbitConsent())));
        await(() -> !fitbit.get().getProgressDialog().isShowing());

        assertEquals(app.getString(R.string.fitbit_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(switchOf(fitbit.get()).isChecked());
        // No token is stored when the state is missing.
        assertEquals("", SystemConfigStore.INSTANCE.getStringValue("fit_bit_access_token", "", 0L));
    }

    /** The state that the consent page was asked with. */
    private static String stateOf(Intent consentPage) {
        // Reads the state parameter back out of the consent URL the screen opened.
        return Uri.parse(consentPage.getStringExtra(WebActivity.EXTRA_URL)).getQueryParameter("state");
    }

    /** Fitbit sending the user back to the app with a code and the request's state. */
    private static Intent redirect(String code, String state) {
        // The code and state are appended as they are, without URL encoding.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.fitbitRedirectUri + "?code=" + code + "&state=" + state));
    }

    @Test
    public void aWeighingSavedOnTheMeasureTabGoesToEveryLinkedHealthApp() throws Exception {
        linkGoogleFit();
        linkFitbit();
        // Samsung Health is linked by its switch key alone, since setup already granted the write
        // permission.
        SystemConfigStore.INSTANCE.saveValue("sHealth_switch", true, 0L, 0);

        weighOnTheMeasureTab();

        await(() -> fitbitLog("weight") != null);
        // 84.6 is the weight sent by the scale frames in weighOnTheMeasureTab.
        assertEquals(84.6f, fitbitLog("weight").get("weight").getAsFloat(), 0.01f);
        List<DataSet> googleFit = HistoryClient.getStandInInsertedData();
        assertEquals(1, googleFit.size());
        assertEquals(84.6f, googleFit.get(0).getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat(), 0.01f);
        List<HealthData> sHealth = HealthDataStore.getStandInRecords(SHEALTH_WEIGHT);
        assertEquals(1, sHealth.size());
        assertEquals(84.6f, sHealth.get(0).getFloat("weight"), 0.01f);
    }

    @Test
    public void anUnlinkedAppGetsNothingAndUnlinkingFitbitRevokesItsToken() throws Exception {
        // Signed in to Google and allowed by Samsung Health, but neither switch is on.
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount("g1", "ann@example.org", "Ann", null,
                new ArrayList<>(Collections.singleton(FIT_WEIGHT_WRITE))));
        linkFitbit();
        String token = SystemConfigStore.INSTANCE.getStringValue("fit_bit_access_token", "", 0L);
        weighOnTheMeasureTab();
        await(() -> fitbitLog("weight") != null);
        // Neither Google Fit nor Samsung Health got anything, because their switches are off.
        assertTrue(HistoryClient.getStandInInsertedData().isEmpty());
        assertTrue(HealthDataStore.getStandInRecords(SHEALTH_WEIGHT).isEmpty());

        ActivityController<FitBitActivity> fitbit = open(FitBitActivity.class, FitBitActivity.Companion.createIntent(app));
        // Clicking the switch of a linked Fitbit unlinks it: the token must stop being valid on
        // the server, and the switch key is stored as false.
        switchOf(fitbit.get()).performClick();
        await(() -> !fitbit.get().getProgressDialog().isShowing());
        assertFalse(server.fitbitTokenValid(token));
        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("fit_bit_switch", true, 0L));

        // The second weighing is saved locally (two measurements), but the Fitbit log count must
        // not grow.
        int sent = server.fitbitLogs().size();
        weighOnTheMeasureTab();
        assertEquals(2, MeasureDataRepository.INSTANCE.getAllMeasureData(CurUser.INSTANCE.getCurUser().serverId).size());
        assertEquals(sent, server.fitbitLogs().size());
    }

    @Test
    public void aFitbitTokenNearItsEndIsRefreshedBeforeTheUpload() throws Exception {
        linkFitbit();
        // The old token is kept to check that the refresh made it invalid.
        String old = SystemConfigStore.INSTANCE.getStringValue("fit_bit_access_token", "", 0L);
        // within the last hour of the token's life
        SystemConfigStore.INSTANCE.saveValue("fit_bit_refresh_token_time", System.currentTimeMillis() + 60_000L, 0L, 0);

        weighOnTheMeasureTab();

        await(() -> fitbitLog("weight") != null);
        String renewed = SystemConfigStore.INSTANCE.getStringValue("fit_bit_access_token", "", 0L);
        assertFalse(server.fitbitTokenValid(old));
        // The upload after the refresh must carry the renewed token's data, shown by the weight
        // log of 84.6.
        assertTrue(server.fitbitTokenValid(renewed));
        assertEquals(84.6f, fitbitLog("weight").get("weight").getAsFloat(), 0.01f);
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the controller is tracked for tearDown before the
        // looper idles.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private void linkGoogleFit() {
        // Links Google Fit without its screen: a signed-in account with weight write access, plus
        // the switch key.
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount("g1", "ann@example.org", "Ann", null,
                new ArrayList<>(Collections.singleton(FIT_WEIGHT_WRITE))));
        SystemConfigStore.INSTANCE.saveValue("google_fit_switch", true, 0L, 0);
    }

    /** The tokens of a consent, as the Fitbit screen gets them. */
    private void linkFitbit() throws Exception {
        // Exchanges a fresh consent code the way the Fitbit screen does, then waits until a token
        // is stored before turning the switch on.
        FitBit.INSTANCE.getAuthorizationHeader(server.fitbitConsent(), null);
        await(() -> !SystemConfigStore.INSTANCE.getStringValue("fit_bit_access_token", "", 0L).isEmpty());
        SystemConfigStore.INSTANCE.saveValue("fit_bit_switch", true, 0L, 0);
    }

    private JsonObject fitbitLog(String resource) {
        // Returns the first log for the resource, or null while none has arrived; await polls on
        // that null.
        for (JsonObject log : server.fitbitLogs()) {
            if (resource.equals(log.get("resource").getAsString())) {
                return log;
            }
        }
        return null;
    }

    private void weighOnTheMeasureTab() {
        // MainActivity is opened once per test and reused by later weighings in the same test.
        if (main == null) {
            main = open(MainActivity.class, MainActivity.createIntent(app, 0));
        }
        BleScale bleScale = new BleScale();
        bleScale.setMac(scale.mac());
        bleScale.setMethod(3);
        // Connects with the current user's BLE profile; the scale accepts, then sends the frames
        // of one 84.6 weighing.
        ScaleConnections.connect(bleScale, CurUser.INSTANCE.getCurUser().toBleUser());
        scale.acceptConnection();
        for (byte[] frame : ScaleStandIn.weighing(84.6, 455)) {
            scale.notify(frame);
        }
        // Queued local broadcasts are delivered and the looper idled, so the measurement is saved
        // and the uploads start. The connection stops so a later weighing connects again.
        LocalBroadcasts.deliver();
        ShadowLooper.idleMainLooper();
        ScaleConnections.stop(app);
    }

    private static SwitchButton switchOf(Activity activity) {
        // The first SwitchButton found is taken as the screen's switch.
        return find(activity.getWindow().getDecorView());
    }

    /**
     * The search is depth-first in child order and returns null when the tree has no SwitchButton.
     */
    private static SwitchButton find(View view) {
        if (view instanceof SwitchButton) {
            return (SwitchButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwitchButton found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
