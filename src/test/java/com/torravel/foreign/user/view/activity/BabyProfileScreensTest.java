/*
 * Robolectric tests of the baby profile screens. BabyEditActivity creates a baby for a signed-in
 * account, checked both on CloudServer and in UserRepository, and edits a phone-only baby opened
 * from BabyDetailActivity. Further tests cover the edit screen refusing a missing name or birthday
 * and clamping a future birthday, BabyAddExplainActivity routing to one of two weighing screens by
 * weighingMode, and BabyHomePageActivity comparing a baby's two latest weighings. setUp clears the
 * session, the users table and CurUser before each test, and every test then creates its parent
 * through signUp or guest before opening a screen. pickBirthday and signUp are public and static,
 * so other test classes can call them.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.widget.datepicker.DatePickerDialog2;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.measure.WeightUnits;
import app.measure.store.MeasureDataRepository;
import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import app.user.onboarding.AccountJobsTest;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;

/**
 * A baby's profile screens: a baby added on BabyEditActivity (on the server and the phone for an
 * account), edited from its detail screen, the edit screen's rules; the notice before a baby's
 * first weighing.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyProfileScreensTest {
    /**
     * Robolectric's application, used to build intents and read shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // Called once for the class, before any test signs up.
        CloudServer.shared();
    }

    @Before
    public void setUp() {
        // The null check skips init when the API client was already set up by an earlier test in
        // the same process.
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(app, null);
        }
        // Each test starts signed out, with no users on the phone and no current user; guest() or
        // signUp() then adds the parent.
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteAllUsers();
        CurUser.INSTANCE.clear();
    }

    @After
    public void signOut() {
        // Signs out after every test, including those that called signUp.
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void aBabyAddedOnTheEditScreenIsKeptForTheAccount() throws Exception {
        // Signs up and signs in a new account, whose id is returned.
        long account = signUp();
        // An id of 0 opens the screen for a new baby; the edit test instead opens it from the
        // detail screen's started intent.
        BabyEditActivity screen = Robolectric.buildActivity(BabyEditActivity.class,
                BabyEditActivity.Companion.newIntent(app, 0L)).setup().get();

        ((EditText) screen.findViewById(R.id.nameBabyEt)).setText("Mia");
        // This choice shows up on the server as gender 0, against gender 1 for the boy built by
        // baby().
        screen.findViewById(R.id.registerBabyWomanLly).performClick();
        Calendar born = Calendar.getInstance();
        // Five months back; the check at the end compares only the yyyy-MM-dd day, so the time of
        // day does not matter.
        born.add(Calendar.MONTH, -5);
        pickBirthday(screen, born);
        screen.findViewById(R.id.confirmBtn).performClick();
        // the gender is confirmed before the baby is saved
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The save goes through the server, so the test waits for the screen to finish; the detail
        // screen it starts carries the new baby's UserModel and server id.
        AccountJobsTest.await(screen::isFinishing);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(BabyDetailActivity.class.getName(), detail.getComponent().getClassName());
        long id = detail.<UserModel>getParcelableExtra(BabyDetailActivity.BABY_USER_MODEL).serverId;
        // The server copy is read back as JSON and checked for nick_name "Mia", category_type 1
        // and gender 0.
        JsonObject onServer = CloudServer.shared().user(id);
        assertEquals("Mia", onServer.get("nick_name").getAsString());
        assertEquals(1, onServer.get("category_type").getAsInt());
        assertEquals(0, onServer.get("gender").getAsInt());
        // The local copy found by the same server id has userType 1, categoryType 1 and the chosen
        // birthday.
        User kept = new UserRepository().findByServerId(id);
        assertEquals("Mia", kept.getNickName());
        assertEquals(1, (int) kept.getUserType());
        assertEquals(1, (int) kept.getCategoryType());
        assertEquals(day(born.getTime()), day(kept.getBirthday()));
    }

    @Test
    public void aBabyIsEditedFromItsDetailScreen() {
        // A guest parent and a baby with server id 6510 are inserted directly, with no account
        // signed in.
        guest();
        new UserRepository().insertUser(baby(6510L, "Leo"));
        BabyDetailActivity detail = Robolectric.buildActivity(BabyDetailActivity.class,
                BabyDetailActivity.Companion.createIntent(app, CurUser.INSTANCE.fetchUser(6510L))).setup().get();
        // Tapping the name starts the edit screen; its intent is captured and built below.
        detail.findViewById(R.id.babyNameTv).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // A one-element array lets the anonymous receiver write the id it receives; it stays 0 if
        // no broadcast arrives.
        long[] updated = {0};
        // Registered before the edit screen is built, so the update broadcast sent on save is
        // received.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updated[0] = intent.getLongExtra(BabyEditActivity.EXTRA_BABY_ID, 0);
            }
        }, new IntentFilter("action_baby_update_completed"));

        BabyEditActivity screen = Robolectric.buildActivity(BabyEditActivity.class, next).setup().get();
        EditText name = screen.findViewById(R.id.nameBabyEt);
        assertEquals("Leo", name.getText().toString());
        // the gender is fixed once the baby exists
        assertEquals(View.GONE, screen.findViewById(R.id.registerBabyWomanLly).getVisibility());
        name.setText("Leon");
        screen.findViewById(R.id.confirmBtn).performClick();
        // Idling runs the posted work, so the save, toast, broadcast and finish are all done
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        User kept = new UserRepository().findByServerId(6510L);
        assertEquals("Leon", kept.getNickName());
        // Gender stays 1, the value baby() set, since the edit could not change it.
        assertEquals(1, (int) kept.getGender());
        assertEquals(screen.getString(R.string.change_data), ShadowToast.getTextOfLatestToast());
        // The broadcast carried the edited baby's 6510 under EXTRA_BABY_ID.
        assertEquals(6510L, updated[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyNameOrNoBirthdayIsRefusedAndABirthdayAfterTodayIsTakenAsToday() {
        guest();
        // The user count before is compared at the end to show that neither refused confirm saved
        // anything.
        int before = new UserRepository().listUsers(true).size();
        BabyEditActivity screen = Robolectric.buildActivity(BabyEditActivity.class,
                BabyEditActivity.Companion.newIntent(app, 0L)).setup().get();

        // neither name nor birthday: the birthday is asked for
        screen.findViewById(R.id.confirmBtn).performClick();
        assertEquals(screen.getString(R.string.RegisterViewController_birthdayIsEmpty), ShadowToast.getTextOfLatestToast());

        // A date one year ahead: the age field then shows today's date, so a birthday after today
        // is taken as today.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        pickBirthday(screen, nextYear);
        assertEquals(day(new java.util.Date()), ((TextView) screen.findViewById(R.id.babyAgeTv)).getText().toString());
        // With a birthday now set and the name still empty, the second refusal is the empty-name
        // toast.
        screen.findViewById(R.id.confirmBtn).performClick();
        assertEquals(screen.getString(R.string.RegisterViewController_usernameIsEmpty), ShadowToast.getTextOfLatestToast());

        assertEquals(before, new UserRepository().listUsers(true).size());
        // The screen stays open after both refusals.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theNoticeLeadsToTheWeighingOnceAgreed() {
        guest();
        // The UserModel exists only in memory with serverId and weighingMode: mode 0 leads to
        // BabyMeasureActivity and mode 1 to BabyOneselfMeasureActivity.
        UserModel baby = new UserModel();
        baby.serverId = 6501L;
        baby.weighingMode = 0;
        BabyAddExplainActivity notice = Robolectric.buildActivity(BabyAddExplainActivity.class,
                BabyAddExplainActivity.Companion.createIntent(app, baby)).setup().get();
        View confirm = notice.findViewById(R.id.confirmBtn);
        // Confirm is not clickable until the agreement row has been tapped.
        assertFalse(confirm.isClickable());

        notice.findViewById(R.id.agreedLLy).performClick();
        assertTrue(confirm.isClickable());
        confirm.performClick();

        // weighing in the parent's arms: the two-reading weighing
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(BabyMeasureActivity.class.getName(), next.getComponent().getClassName());
        // The baby's server id is passed on under BabyMeasureActivity.EXTRA_BABY_ID.
        assertEquals(6501L, next.getLongExtra(BabyMeasureActivity.EXTRA_BABY_ID, 0));
        assertTrue(notice.isFinishing());

        // a baby weighed on its own
        baby.weighingMode = 1;
        notice = Robolectric.buildActivity(BabyAddExplainActivity.class,
                BabyAddExplainActivity.Companion.createIntent(app, baby)).setup().get();
        notice.findViewById(R.id.agreedLLy).performClick();
        notice.findViewById(R.id.confirmBtn).performClick();
        assertEquals(BabyOneselfMeasureActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBabysHomePageShowsItsLatestWeightAgainstThePreviousOne() {
        // With weight unit 1 saved, the screen shows weights such as "8.4kg".
        guest();
        new UserRepository().insertUser(baby(6520L, "Leo"));
        WeightUnits.saveWeightUnit(1);
        long now = System.currentTimeMillis();
        // One day earlier. The weighings of 8.0 and then 8.4 make 8.4 the latest, compared as
        // +0.4kg against the earlier one shown with its own date.
        long dayBefore = now - 24L * 60 * 60 * 1000;
        weighed(6520L, 8.0f, dayBefore);
        weighed(6520L, 8.4f, now);

        BabyHomePageActivity home = Robolectric.buildActivity(BabyHomePageActivity.class,
                BabyHomePageActivity.Companion.createIntent(app, 6520L)).setup().get();

        assertEquals("Leo", home.getTitleBar().getTitle().toString());
        assertEquals("8.4kg", text(home, R.id.babyWeightTv));
        assertEquals(DateUtils.formatDate(new java.util.Date(now)), text(home, R.id.babyMeasureTimeTv));
        // The compare row is shown because the baby has a previous weighing.
        assertEquals(View.VISIBLE, home.findViewById(R.id.babyCompareMeaaureRly).getVisibility());
        assertEquals("+0.4kg", text(home, R.id.babyCompareWeightTv));
        assertEquals(DateUtils.formatDate(new java.util.Date(dayBefore)), text(home, R.id.compareMeasureTimeTv));
    }

    /**
     * Saves one weighing through MeasureDataRepository; the scale name and model are fixed, and
     * only the baby, time and weight vary.
     */
    private static void weighed(long babyId, float kg, long at) {
        MeasuredDataModel measured = new MeasuredDataModel();
        measured.setUserId(babyId);
        measured.setScaleName("Scale");
        measured.setInternalModel("0001");
        measured.setTimeStamp(at);
        measured.setWeight(kg);
        MeasureDataRepository.INSTANCE.saveMeasuredData(RuntimeEnvironment.getApplication(), measured);
    }

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(FragmentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps the age field to open a DatePickerDialog2, idles the looper and runs pending fragment
     * transactions so the dialog is attached, sets its DatePicker to the given day and taps its
     * confirm button.
     */
    public static void pickBirthday(FragmentActivity screen, Calendar day) {
        screen.findViewById(R.id.babyAgeTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().executePendingTransactions();
        Dialog picker = null;
        // Of the attached fragments, the last DatePickerDialog2 whose dialog is showing is the one
        // used.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog2 && ((DatePickerDialog2) f).getDialog() != null
                    && ((DatePickerDialog2) f).getDialog().isShowing()) {
                picker = ((DatePickerDialog2) f).getDialog();
            }
        }
        // The DatePicker is found inside the dialog's decor view; Calendar.MONTH is zero-based, as
        // updateDate expects.
        find(picker.getWindow().getDecorView(), DatePicker.class)
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.confirmBtn).performClick();
        // Idles so the confirmed date reaches the screen's fields before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Formats as yyyy-MM-dd with Locale.US, so digits are the same whatever the default locale is.
     */
    private static String day(java.util.Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** A boy born four months ago, on this phone only. */
    private static User baby(long id, String name) {
        // userType 1, categoryType 1, accountType 1 and gender 1, with the birthday set four
        // months back from now.
        User baby = new User();
        baby.setServerId(id);
        baby.setNickName(name);
        baby.setAvatar("");
        baby.setUserType(1);
        baby.setCategoryType(1);
        baby.setAccountType(1);
        baby.setGender(1);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.MONTH, -4);
        baby.setBirthday(born.getTime());
        return baby;
    }

    /** An account signed in on the stand-in server, its user on the phone; the account's id. */
    public static long signUp() throws Exception {
        // A new email per call keeps sign-ups apart on the shared server. The account is signed
        // up, signed in, kept on the phone as its owner User, and its server id is returned.
        String email = "b" + System.nanoTime() + "@example.org";
        User owner = TestAccounts.owner(TestAccounts.signUp(email, "Ann", 165, 0).get("id").getAsLong());
        TestAccounts.signIn(email);
        owner.setNickName("Ann");
        owner.setAvatar("");
        TestAccounts.keep(owner);
        return owner.getServerId();
    }

    /** A parent on this phone only. */
    private static void guest() {
        // Server id 6500 with userType 0 and accountType 1, inserted only into the local
        // repository.
        User parent = new User();
        parent.setServerId(6500L);
        parent.setNickName("Ann");
        parent.setAvatar("");
        parent.setUserType(0);
        parent.setAccountType(1);
        new UserRepository().insertUser(parent);
    }
}
