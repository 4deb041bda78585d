/*
 * Opens the settings screens reached from the hub as a signed-in user. Each test checks what a
 * choice stores in SystemConfigStore, the user repository or the cloud, and which screen it starts
 * next. signedIn keeps owner account 1 before each test; signedOut deletes all users, clears the
 * cached user and empties the session afterwards. Lists are laid out with laidOut before rows are
 * clicked, and started screens are read from Robolectric's started-activity queues. The language
 * tests change the default Locale, put Locale.US back in finally, and use awaitRestart to wait for
 * the launcher restart the screen schedules.
 */
package com.torravel.foreign.system.view.activity;

import static com.torravel.foreign.measure.view.view.BindScaleTest.clickRow;
import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.torravel.foreign.history.view.HistoryScreensTest.clickDialogButton;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.model.VoiceDataModel;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import app.ble.detection.view.ThemeView;
import app.measure.WeightUnits;
import app.report.indicator.WeightAnalysis;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.system.model.RangeSetting;
import org.robolectric.shadows.ShadowAlarmManager;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;
import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import com.torravel.foreign.user.view.activity.BabyProfileScreensTest;
import com.torravel.foreign.user.view.activity.WelcomeActivity;
import standin.cloud.CloudServer;

import static app.user.onboarding.AccountJobsTest.await;

/**
 * The settings screens opened from the settings hub, as a signed-in user sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void signedIn() {
        TestAccounts.keep(TestAccounts.owner(1L));
    }

    @After
    public void signedOut() {
        new UserRepository().deleteAllUsers();
        CurUser.INSTANCE.clear();
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void theBodyCompositionChoiceIsKeptAndTheHubUploadsIt() throws Exception {
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        // Deletes the kept user 1, so the account signUp creates is the one the hub and the
        // body-composition screen use.
        new UserRepository().deleteUser(1L);
        long account = BabyProfileScreensTest.signUp();
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        clickRow(hub, R.string.body_composition_title);
        BodyCompositionActivity screen = Robolectric.buildActivity(BodyCompositionActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        SwitchButton bodyAge = screen.findViewById(R.id.bodyAgeSwitchButton);
        // nothing chosen yet: every extra indicator shows
        assertTrue(bodyAge.isChecked());
        assertTrue(((SwitchButton) screen.findViewById(R.id.bodyShapeSwitchButton)).isChecked());

        bodyAge.performClick();

        // Starting from every indicator shown, turning body age off leaves only bit 10 set in the
        // stored value, which is 1024.
        assertEquals(1 << 10, (int) new UserRepository().findByServerId(account).getIndexExtension());
        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("key_is_operated", false, 0L));
        // A second hub is built after key_is_operated is set. await then polls the server until
        // the user's index_extension also reads 1024.
        Robolectric.buildActivity(NewSystemActivity.class).setup();
        await(() -> CloudServer.shared().user(account).get("index_extension").getAsInt() == 1 << 10);
    }

    @Test
    public void loggingOutFromTheHubClearsTheSessionAndOpensTheWelcomeScreen() throws Exception {
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        TestAccounts.keep(TestAccounts.owner(TestAccounts.signedIn("logout")));
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        RecyclerView rows = laidOut(find(hub.getWindow().getDecorView(), RecyclerView.class));
        // The logout row is the hub's last item, and find picks the Button inside it.
        View logout = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;

        find(logout, Button.class).performClick();
        // Confirms the logout dialog with its button at index 1.
        clickDialogButton(1);

        assertFalse(AppSettings.isLoggedIn());
        assertEquals("", ApiConfig.getSessionKey());
        assertNull(CurUser.INSTANCE.getCurUser());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen is started on the application with LOGOUT_ACTION set to true.
        assertTrue(next.getBooleanExtra(WelcomeActivity.LOGOUT_ACTION, false));
    }

    @Test
    public void aChosenThemeColourIsStoredAndColoursTheApp() {
        ThemeColorActivity screen = Robolectric.buildActivity(ThemeColorActivity.class).setup().get();
        RecyclerView themes = screen.findViewById(R.id.themeColorRecyclerView);
        // A fixed 1080x1920 measure and layout give the list view holders, so position 1 can be
        // clicked.
        themes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 1080, 1920);

        themes.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The second theme, at position 1, is THEME_CYAN. It is both stored and returned by the
        // application.
        assertEquals(ThemeView.THEME_CYAN, SystemConfigStore.INSTANCE.getIntValue("theme_color", 0, 0L));
        assertEquals(ThemeView.THEME_CYAN, ((BaseApplication) RuntimeEnvironment.getApplication()).getThemeColor());
    }

    @Test
    public void theVoiceSwitchIsSavedForTheNextMeasurement() {
        VoiceActivity screen = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        SwitchButton measureVoice = screen.findViewById(R.id.measureSwitchButton);
        assertTrue(measureVoice.isChecked());

        measureVoice.performClick();

        // The default is true, so only an explicit false passes. The static
        // VoiceDataModel.voiceSwitchOn must change too.
        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("voice_switch", true, 0L));
        assertFalse(VoiceDataModel.voiceSwitchOn);
    }

    @Test
    public void theHubListsTheSettingsAndOpensTheUnitScreen() {
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        RecyclerView rows = laidOut(find(hub.getWindow().getDecorView(), RecyclerView.class));
        List<Object> items = hub.getRecyclerAdapter().dataList();
        // Finds the RangeSetting whose maxValue is the unit string id; a later match overwrites an
        // earlier one. A result above 0 means the row exists and is not the first item.
        int unitRow = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RangeSetting && ((RangeSetting) items.get(i)).getMaxValue() == R.string.circumference_change_unit) {
                unitRow = i;
            }
        }
        assertTrue(unitRow > 0);

        rows.findViewHolderForAdapterPosition(unitRow).itemView.performClick();

        assertEquals(UnitShiftSelectActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWeightUnitChosenHereIsTheUnitOfTheNextReport() {
        Context context = RuntimeEnvironment.getApplication();
        // Unit type 0 opens the weight-unit list, which has three rows.
        UnitShiftActivity units = Robolectric.buildActivity(UnitShiftActivity.class,
                UnitShiftActivity.Companion.newIntentWithUnitType(context, 0)).setup().get();
        RecyclerView rows = laidOut(find(units.getWindow().getDecorView(), RecyclerView.class));
        assertEquals(3, rows.getAdapter().getItemCount());

        // kg, the first row
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Choosing kg stores unit 1 in WeightUnits and opens the change-prompt screen.
        assertEquals(1, WeightUnits.getWeightUnit());
        assertEquals(WeightChangePromptActivity.class.getName(),
                shadowOf(units).getNextStartedActivity().getComponent().getClassName());
        // A report for gender 1, 175 cm and 70 kg must now carry the kg unit string.
        MeasuredDataModel measured = new MeasuredDataModel();
        measured.setGender(1);
        measured.setHeight(175);
        measured.setWeight(70f);
        assertEquals(context.getString(R.string.system_weight_kg), new WeightAnalysis(context).buildReport(measured, null).getUnit());
    }

    @Test
    public void aChosenLanguageIsSavedAndAppliedAndTheAppStartsAgain() throws Exception {
        LanguageChooseActivity screen = Robolectric.buildActivity(LanguageChooseActivity.class).setup().get();
        RecyclerView rows = laidOut(screen.languageRly);
        // the device language, both English variants, then Chinese (2), Korean, Japanese, German
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        try {
            assertEquals("de", SystemConfigStore.INSTANCE.getStringValue("sp_key_language", "", 0L));
            assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("is_setting_language", false, 0L));
            // The choice changes the JVM default Locale, which is why finally resets it.
            assertEquals("de", Locale.getDefault().getLanguage());
            assertNotNull(awaitRestart(screen));
            assertTrue(screen.isFinishing());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void theChosenLanguageIsTheSelectedRowWhenTheLanguageScreenOpensAgain() throws Exception {
        LanguageChooseActivity screen = Robolectric.buildActivity(LanguageChooseActivity.class).setup().get();
        // German, as above
        laidOut(screen.languageRly).findViewHolderForAdapterPosition(7).itemView.performClick();
        try {
            assertNotNull(awaitRestart(screen));

            LanguageChooseActivity again = Robolectric.buildActivity(LanguageChooseActivity.class).setup().get();
            RecyclerView rows = laidOut(again.languageRly);
            // Only row 7, German, is selected; its neighbour, Japanese at 6, is not.
            assertTrue(rows.findViewHolderForAdapterPosition(7).itemView.isSelected());
            assertFalse(rows.findViewHolderForAdapterPosition(6).itemView.isSelected());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    /** The launcher intent the language screen restarts the app with, or null after ten seconds. */
    private static Intent awaitRestart(LanguageChooseActivity screen) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s. Each round idles the main looper, then drains
        // the screen's started intents, dropping those that are not for LauncherActivity.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null;
                    next = shadowOf(screen).getNextStartedActivity()) {
                if (next.getComponent() != null && LauncherActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
        }
        return null;
    }

    @Test
    public void aWeighReminderSwitchedOnSetsAnAlarmThatShowsTheReminder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WeighRemindActivity screen = Robolectric.buildActivity(WeighRemindActivity.class).setup().get();
        // The first reminder opens at 07:00.
        assertEquals("07:00", screen.timeOne.getText().toString());

        screen.switchOne.performClick();

        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("clock_status_1", false, 0L));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Turning reminder one on stores clock_status_1 and schedules an alarm at 07:00 local
        // time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(java.util.Calendar.MINUTE));

        // The alarm goes off: the reminder is shown and the alarm set for the next day.
        alarms.getScheduledAlarms().clear();
        // Fires the alarm's PendingIntent as the alarm manager would; idling the looper lets its
        // receiver run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(context.getString(R.string.SystemViewController_remind),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The next alarm is exactly one day later: 24 × 60 × 60 × 1000 = 86,400,000 ms after the
        // first.
        assertEquals(alarm.triggerAtTime + 24L * 60 * 60 * 1000, alarms.getNextScheduledAlarm().triggerAtTime);

        // Turning the reminder off clears clock_status_1 and leaves no alarm scheduled.
        screen.switchOne.performClick();
        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("clock_status_1", true, 0L));
        assertEquals(null, alarms.getNextScheduledAlarm());
    }
}
