/*
 * Checks the device list against the shared CloudServer and the local device table. Setup signs in
 * a test account, stores its owner row, and binds one scale through BleCase.saveDevice, which
 * saves the scale both on the server and on the phone. Some tests drive DeviceListPresenter
 * through Screen, a MyDeviceView that only records what it is given. Others run MyDeviceActivity
 * itself and click its rows and dialog. The work finishes asynchronously, so every check first
 * waits with await(), which keeps draining the main looper until the condition holds or ten
 * seconds pass.
 */
package app.measure.adjust;

import static com.torravel.foreign.history.view.IndicateActivityTest.texts;
import static com.torravel.foreign.history.view.HistoryScreensTest.clickDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.bizcase.BleCase;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.MyDeviceActivity;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;
import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;

/**
 * My devices: the list comes from the server, and a scale unbound there leaves the list, the
 * server and the local device table; on MyDeviceActivity through a row's delete button and the
 * confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {
    private static final String MAC = "F0:08:D1:77:88:99";
    private CloudServer server;
    private long account;

    @Before
    public void signedInWithABoundScale() throws Exception {
        // The server is shared across tests, so signOut removes the account to keep its binds from
        // leaking into other tests.
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        account = TestAccounts.signedIn("devices");
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(TestAccounts.owner(account));
        // The cached current user is cleared so it can't still hold a previous test's account.
        CurUser.INSTANCE.clear();
        bindScale(MAC, account);
    }

    /** Binds a scale to the account on the server and the phone, as the bind screen saves it. */
    public static void bindScale(String mac, long account) throws Exception {
        bind(mac, "QN-S3", "0405", 0, account);
    }

    /** Binds a device of the type (0 a scale, 1 a wristband) to the account, as the bind screen saves it. */
    static void bind(String mac, String name, String internalModel, int deviceType, long account) throws Exception {
        TorraVelDeviceModel device = new TorraVelDeviceModel();
        device.mac = mac;
        device.scaleName = name;
        device.internalModel = internalModel;
        device.scaleType = 120;
        device.deviceType = deviceType;
        device.userId = account;
        // A one-element array lets the completion lambda set the flag from inside.
        final boolean[] bound = {false};
        // Only completion sets the flag; an error is swallowed, so a failed save shows up as await
        // timing out after ten seconds.
        new BleCase().saveDevice(device, true).subscribe(r -> { }, e -> { }, () -> bound[0] = true);
        await(() -> bound[0]);
    }

    @After
    public void signOut() {
        // The session is reset and the account deleted so the next test starts signed out with no
        // user row.
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(account);
        CurUser.INSTANCE.clear();
    }

    @Test
    public void theListShowsTheBoundScaleAndUnbindingRemovesItEverywhere() throws Exception {
        // A real Activity backs Screen so that navigate can start activities from an activity
        // context.
        Screen screen = new Screen(Robolectric.buildActivity(Activity.class).setup().get());
        DeviceListPresenter presenter = new DeviceListPresenter(screen);

        presenter.initData();
        // Both callbacks must have arrived: rendModels for the list and setCurrentDevice for the
        // current device.
        await(() -> screen.list != null && screen.current != null);
        assertEquals(1, screen.list.size());
        assertEquals(MAC, screen.list.get(0).mac);

        presenter.unbindDevice(0, screen.list.get(0));
        // deleteSus sets the flag once the unbind has finished, after which both the server's
        // binds and the local table are empty.
        await(() -> screen.deleted);
        assertTrue(server.deviceBinds(account).isEmpty());
        assertTrue(new DeviceBindRepository().listByUser(account).isEmpty());
    }

    @Test
    public void onAPhoneWithNoCurrentDeviceTheLatestBoundScaleBecomesCurrentNotAWristbandBoundAfterIt() throws Exception {
        // A wristband is bound after the scale, so it is the most recently bound device.
        bind("E1:02:03:04:05:06", "Band 2", "0201", 1, account);
        // Clearing the saved current device makes the presenter pick one, and it picks the scale
        // over the later wristband.
        SystemConfigStore.INSTANCE.saveValue("current_device", "", 0L, 1);
        Screen screen = new Screen(Robolectric.buildActivity(Activity.class).setup().get());

        new DeviceListPresenter(screen).initData();
        await(() -> screen.list != null && screen.current != null);

        assertEquals(2, screen.list.size());
        assertEquals(MAC, SystemConfigStore.INSTANCE.getStringValue("current_device", "", 0L));
        assertEquals(MAC, screen.current.mac);
    }

    @Test
    public void theScreenListsTheScaleAndItsRowUnbindsIt() throws Exception {
        MyDeviceActivity screen = Robolectric.buildActivity(MyDeviceActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.device_rv);
        // The adapter fills asynchronously, so the count is polled until the single bound scale
        // appears.
        await(() -> list.getAdapter().getItemCount() == 1);
        View row = rowAt(list, 0);
        assertTrue(texts(row).contains("QN-S3"));
        assertEquals(View.GONE, screen.findViewById(R.id.no_device_tip_ll).getVisibility());

        clickText(row, screen.getString(R.string.MyDeviceViewController_delete));
        // Dialog button 1 confirms the unbind; in the next test button 0 cancels it.
        clickDialogButton(1);
        await(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_device_tip_ll).getVisibility());
        // With no devices left, the empty-list tip replaces the list.
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(server.deviceBinds(account).isEmpty());
        assertTrue(new DeviceBindRepository().listByUser(account).isEmpty());
    }

    @Test
    public void openedFromABabyTheScreenKeepsACancelledScaleAndHandsTheBabyEntryOn() throws Exception {
        // The launch extra 1 marks the screen as opened for a baby, and the bind screen it opens
        // gets the same value as bind_device_form_type.
        Intent fromBaby = MyDeviceActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), 1);
        MyDeviceActivity screen = Robolectric.buildActivity(MyDeviceActivity.class, fromBaby).setup().get();
        RecyclerView list = screen.findViewById(R.id.device_rv);
        await(() -> list.getAdapter().getItemCount() == 1);

        // The delete dialog's cancel keeps the scale.
        clickText(rowAt(list, 0), screen.getString(R.string.MyDeviceViewController_delete));
        clickDialogButton(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, server.deviceBinds(account).size());

        // The add icon opens the bind screen for the baby.
        ((TitleBar) screen.findViewById(R.id.titleBar)).getRightIv().performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddBindDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("bind_device_form_type", 0));

        // A device bound for the baby closes the list.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("broadcast_baby_bind_device"));
        // The baby-bind broadcast makes the screen finish, which arrives after the looper has run.
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /**
     * RecyclerView creates view holders only during layout, so without this measure and layout
     * findViewHolderForAdapterPosition would return null.
     */
    private static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the view tree depth first and clicks every TextView whose text matches exactly; it
     * does not stop after the first match.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Keeps the last list, the current device and whether a delete finished, which the presenter
     * tests poll through await.
     */
    static class Screen implements MyDeviceView {
        final Context ctx;
        List<? extends TorraVelDeviceModel> list;
        TorraVelDeviceModel current;
        boolean deleted;

        Screen(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public Context getCtx() {
            return ctx;
        }

        @Override
        public void navigate(Intent intent) {
            ctx.startActivity(intent);
        }

        /**
         * Starts the intent without finishing anything, since ctx is only a Context here.
         */
        @Override
        public void navigateFinish(Intent intent) {
            ctx.startActivity(intent);
        }

        @Override
        public void rendModels(List<? extends TorraVelDeviceModel> list) {
            this.list = list;
        }

        @Override
        public void setCurrentDevice(TorraVelDeviceModel currentDevice) {
            current = currentDevice;
        }

        @Override
        public void deleteSus() {
            deleted = true;
        }
    }

    /**
     * Polls every 10 ms and drains the main looper on each pass so that posted callbacks run. Once
     * the deadline passes it fails with "timed out".
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
