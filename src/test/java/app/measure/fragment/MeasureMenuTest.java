/*
 * Checks the measure tab's title-bar menu under Robolectric. A test opens the main screen, pops
 * the menu up through the tab's title bar, taps entries by their label and asserts on the activity
 * each tap starts. A signed-in account with a bound scale reaches every entry, and its health
 * report carries the account id. A user of account type 1 with no scale gets no health report
 * entry, a bind screen behind device management and a share entry that starts nothing.
 */
package app.measure.fragment;

import static com.torravel.foreign.history.view.IndicateActivityTest.texts;
import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config3.ApiConfig;
import app.measure.adjust.MyDevicesTest;
import app.persistence.AppDatabase;
import app.user.onboarding.TestAccounts;

import com.dravanex.weight_health.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.activity.AddDataActivity;
import com.torravel.foreign.measure.view.activity.CorrelationDataActivity;
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity;
import com.torravel.foreign.measure.view.view.MyDeviceActivity;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;

/**
 * The measure tab's title-bar menu (MeasureViewUtils.showPopupWindow): each entry opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MeasureMenuTest {
    /**
     * The last main screen opened; tearDown destroys it.
     */
    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // the phone's database outlives the test: its users and devices go with it
        ApiConfig.setSessionAndAreaCode("", "");
        AppDatabase.INSTANCE.getUserDao().deleteAll();
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().deleteAll();
        CurUser.INSTANCE.clear();
    }

    @Test
    public void eachEntryOfASignedInUsersMenuOpensItsScreen() throws Exception {
        // Starts the shared server before the account is created on it.
        CloudServer.shared();
        long account = TestAccounts.signedIn("menu");
        // Stores the account's owner, so the main screen has a signed-in user to show.
        TestAccounts.keep(TestAccounts.owner(account));
        // With a scale bound, device management opens MyDeviceActivity; without one it opens
        // AddBindDeviceActivity, as the second test checks.
        MyDevicesTest.bindScale("C4:7C:8D:6A:55:70", account);
        MainActivity main = openMeasureTab();

        // Each tap reopens the menu, so the entries can be tapped one after another on the same
        // screen.
        assertEquals(AddDataActivity.class.getName(), tap(main, R.string.detection_manually).getComponent().getClassName());
        assertEquals(GirthMeasureActivity.class.getName(), tap(main, R.string.circumference_input).getComponent().getClassName());
        assertEquals(MyDeviceActivity.class.getName(), tap(main, R.string.device_manage).getComponent().getClassName());
        assertEquals(CorrelationDataActivity.class.getName(), tap(main, R.string.data_comparison).getComponent().getClassName());
        Intent report = tap(main, R.string.health_report_item);
        assertEquals(Html5Activity.class.getName(), report.getComponent().getClassName());
        // For account 42 the extra would read health_report_list.html?user_id=42.
        assertEquals("health_report_list.html?user_id=" + account, report.getStringExtra("extra_h5_url"));
    }

    @Test
    public void withoutAnAccountOrAScaleThereIsNoHealthReportAndDevicesOffersBinding() {
        // An owner with server id 99 and account type 1, with no scale bound to it.
        User local = TestAccounts.owner(99L);
        local.setAccountType(1);
        TestAccounts.keep(local);
        MainActivity main = openMeasureTab();

        // The health report entry is absent from the list, not greyed out, so it is looked for
        // among all labels instead of tapped.
        assertFalse(entries(main).contains(main.getString(R.string.health_report_item)));
        assertEquals(AddBindDeviceActivity.class.getName(), tap(main, R.string.device_manage).getComponent().getClassName());
        // nothing weighed yet: share is greyed out and opens nothing
        assertNull(tap(main, R.string.share));
    }

    private MainActivity openMeasureTab() {
        screen = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup();
        // Runs posted work, so the tab's fragment and title bar exist before the menu is opened.
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    /** Opens the menu from the title bar; its laid-out list of entries. */
    private static RecyclerView menu(MainActivity main) {
        // Clicks the right icon of the measure tab's title bar. The menu's content is then read
        // from the application's most recent popup window, which is the one this click opened.
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MeasureFragment2) {
                find(tab.getView(), TitleBar.class).getRightIv().performClick();
            }
        }
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Lays the list out so every row has a view holder; otherwise
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        return laidOut(find(content, RecyclerView.class));
    }

    private static List<String> entries(MainActivity main) {
        RecyclerView rows = menu(main);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A row may hold more than one text, so all of them are collected.
            labels.addAll(texts(rows.findViewHolderForAdapterPosition(i).itemView));
        }
        return labels;
    }

    /** Taps the menu entry with this label; the screen it started, or null. */
    static Intent tap(MainActivity main, int label) {
        RecyclerView rows = menu(main);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // A row matches when any of its texts equals the label resolved through the screen's
            // resources.
            if (texts(row).contains(main.getString(label))) {
                row.performClick();
                // Idling lets the click's start request land before the started intent is read; a
                // greyed-out entry starts nothing, and the result is null.
                ShadowLooper.idleMainLooper();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // A label absent from the menu fails the test here. Null is kept for entries that exist
        // but open nothing.
        throw new AssertionError("no entry " + main.getString(label));
    }
}
