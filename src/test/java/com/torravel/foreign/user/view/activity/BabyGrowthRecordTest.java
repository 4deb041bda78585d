/*
 * Enters baby growth records on BabyRecordActivity and checks where they are kept. With a
 * signed-up account a record reaches CloudServer's growth_records and the phone with upload status
 * 1. For a phone-only parent it stays local with status 0. With stone units the st and lb fields
 * combine into kilograms. Each test sets babyId first, then guest or baby() builds the users, open
 * fetches the baby through CurUser to start the screen, and records() reads the baby's rows back
 * from RecordStore.
 */
package com.torravel.foreign.user.view.activity;

import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.BabyMeasureEntity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.domain.user.repository.RecordStore;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import app.user.onboarding.AccountJobsTest;
import standin.cloud.CloudServer;

/**
 * A baby's growth record entered on BabyRecordActivity: kept on the server and the phone for an
 * account, on the phone alone without one; the record screen's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyGrowthRecordTest {
    /** Each test its own baby, as records stay in the database between tests. */
    private long babyId;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The server is touched once for the whole class, and its data persists across tests, which is
     * why each test uses its own baby id.
     */
    @BeforeClass
    public static void startServer() {
        CloudServer.shared();
    }

    @Before
    public void setUp() {
        // The null check initialises the client only on first use, so later tests reuse the same
        // instance.
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(app, null);
        }
        ApiConfig.setSessionAndAreaCode("", "");
        // All users are deleted and units reset to unit_weight 1 and unit_height cm, so no test
        // depends on another's users or units.
        new UserRepository().deleteAllUsers();
        CurUser.INSTANCE.clear();
        SystemConfigStore.INSTANCE.saveValue("unit_weight", 1, 0L, 1);
        SystemConfigStore.INSTANCE.saveValue("unit_height", "cm", 0L, 1);
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void aRecordIsKeptOnTheServerAndThePhoneForAnAccount() throws Exception {
        babyId = 6401L;
        // Signs up and signs in an account, returning its server id; records are looked up on the
        // server under that id.
        long account = BabyProfileScreensTest.signUp();
        // baby(0) gives the baby accountType 0, attached to the signed-up account.
        new UserRepository().insertUser(baby(0));

        BabyRecordActivity screen = open();
        type(screen, R.id.baby_record_weight_et, "7.5");
        type(screen, R.id.baby_record_height_et, "66.0");
        screen.findViewById(R.id.confirmBtn).performClick();

        // A positive growth record id only appears after the server has accepted the record, so
        // the wait covers the upload.
        AccountJobsTest.await(() -> records().size() == 1 && records().get(0).getGrowthRecordId() > 0);
        BabyMeasureEntity kept = records().get(0);
        assertEquals(7.5f, kept.getWeight(), 0.01f);
        assertEquals(66.0f, kept.getHeight(), 0.01f);
        // Upload status 1 marks a record that has been sent; the phone-only test expects 0.
        assertEquals(1, kept.getUploadStatus());
        List<JsonObject> onServer = CloudServer.shared().records("growth_records", account);
        assertEquals(1, onServer.size());
        // The server files the record under the account, and its user_id is the baby's id.
        assertEquals(babyId, onServer.get(0).get("user_id").getAsLong());
        // the baby's latest weight follows the record
        assertEquals(7.5f, new UserRepository().findByServerId(babyId).getWeight(), 0.01f);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAnAccountTheRecordStaysOnThePhone() {
        babyId = 6402L;
        guest();

        BabyRecordActivity screen = open();
        type(screen, R.id.baby_record_weight_et, "8.2");
        screen.findViewById(R.id.confirmBtn).performClick();
        // Without an account the save is expected to finish with a single idle of the main looper,
        // with no waiting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, records().size());
        assertEquals(8.2f, records().get(0).getWeight(), 0.01f);
        assertEquals(0, records().get(0).getUploadStatus());
        User stored = new UserRepository().findByServerId(babyId);
        assertEquals(8.2f, stored.getWeight(), 0.01f);
        // taken now, not in a later year
        assertTrue(Math.abs(stored.getMeasureTime().getTime() - System.currentTimeMillis()) < 60_000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void inStonesAWeightAloneInStonesAndPoundsIsKept() {
        babyId = 6404L;
        guest();
        // unit_weight 3 switches the screen to separate stone and pound fields.
        SystemConfigStore.INSTANCE.saveValue("unit_weight", 3, 0L, 1);

        BabyRecordActivity screen = open();
        type(screen, R.id.baby_record_weight_st_et, "1");
        type(screen, R.id.baby_record_weight_lb_et, "3.6");
        screen.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 1 st 3.6 lb is 17.6 lb
        assertEquals(1, records().size());
        // 17.6 lb × 0.45359237 ≈ 7.983 kg, which falls within 0.01 of 7.98.
        assertEquals(7.98f, records().get(0).getWeight(), 0.01f);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyRecordOrADayBeforeTheBirthdayIsRefusedAndValuesAreKeptInRange() {
        babyId = 6403L;
        guest();
        BabyRecordActivity screen = open();

        // nothing entered
        screen.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal toasts correctly_add_baby_growth_data, stores nothing and keeps the screen
        // open.
        assertEquals(screen.getString(R.string.correctly_add_baby_growth_data), ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());
        assertFalse(screen.isFinishing());

        // a record day before the baby was born
        TextView day = screen.findViewById(R.id.date_tv);
        String today = day.getText().toString();
        // Clicking the date opens a DatePickerDialog2, and showingPicker returns its dialog.
        day.performClick();
        Dialog picker = showingPicker(screen);
        Calendar beforeBirth = Calendar.getInstance();
        // Nine months back falls before the baby's birth, which baby() set six months ago.
        beforeBirth.add(Calendar.MONTH, -9);
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(beforeBirth.get(Calendar.YEAR),
                beforeBirth.get(Calendar.MONTH), beforeBirth.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The early date is refused with baby_record_date_lminimum, and the date text keeps
        // today's value.
        assertEquals(screen.getString(R.string.baby_record_date_lminimum), ShadowToast.getTextOfLatestToast());
        assertEquals(today, day.getText().toString());

        // a weight beyond 50 kg is taken as 50 kg when the field is left
        EditText weight = screen.findViewById(R.id.baby_record_weight_et);
        // The field gets focus before the text is set, and the focus then moves to height, because
        // the 50 kg limit is applied when the field is left: 60 becomes "50.0".
        weight.requestFocus();
        weight.setText("60");
        screen.findViewById(R.id.baby_record_height_et).requestFocus();
        assertEquals("50.0", weight.getText().toString());
    }

    private BabyRecordActivity open() {
        // The baby is read through CurUser as a UserModel, which the screen's intent carries.
        UserModel baby = CurUser.INSTANCE.fetchUser(babyId);
        return Robolectric.buildActivity(BabyRecordActivity.class,
                BabyRecordActivity.Companion.createIntent(app, baby)).setup().get();
    }

    private List<BabyMeasureEntity> records() {
        return RecordStore.MeasureRecordStore.INSTANCE.queryRecords(babyId);
    }

    private static void type(BabyRecordActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A parent on this phone only, with the baby. */
    private void guest() {
        User parent = new User();
        // Using babyId - 10 keeps the parent's id apart from this and every other test's baby ids
        // (6401 to 6404).
        parent.setServerId(babyId - 10);
        parent.setNickName("Ann");
        parent.setAvatar("");
        parent.setUserType(0);
        // accountType 1 marks the parent as kept on this phone only.
        parent.setAccountType(1);
        new UserRepository().insertUser(parent);
        new UserRepository().insertUser(baby(1));
    }

    /** A baby born six months ago; accountType 0 on an account, 1 on the phone only. */
    private User baby(int accountType) {
        User baby = new User();
        baby.setServerId(babyId);
        baby.setNickName("Mia");
        baby.setAvatar("");
        baby.setUserType(1);
        baby.setCategoryType(1);
        baby.setAccountType(accountType);
        baby.setGender(0);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.MONTH, -6);
        baby.setBirthday(born.getTime());
        return baby;
    }

    private static Dialog showingPicker(BabyRecordActivity screen) {
        // Idles the looper and runs pending fragment transactions so a picker shown by the click
        // is attached. It then returns the first DatePickerDialog2 whose dialog is showing, and
        // fails otherwise.
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().executePendingTransactions();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog2 && ((DatePickerDialog2) f).getDialog() != null
                    && ((DatePickerDialog2) f).getDialog().isShowing()) {
                return ((DatePickerDialog2) f).getDialog();
            }
        }
        throw new AssertionError("no date picker showing");
    }
}
