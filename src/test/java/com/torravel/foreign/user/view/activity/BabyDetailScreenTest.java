/*
 * Signs up Ann, creates the baby Mia on CloudServer through the API client, and stores both as
 * local users. It then checks that the me tab's baby row opens BabyDetailActivity with Mia's
 * UserModel, and that the detail shows her name and age. The age test rewrites Mia's birthday in
 * memory through open. It expects a day count up to 100, then months and days, then years, months
 * and days. The fields ann and mia carry the server ids from setUp to the teardown, which deletes
 * both users.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.notification.view.MineFragment;
import app.sync.SynMeasuredDataStore;
import app.user.mapper.UserDao2;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;

/**
 * A baby's detail screen: opened from the baby's row on the me tab, it shows the baby's name and
 * age.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDetailScreenTest {

    /**
     * ann and mia are server ids filled in by setUp; the assertions compare against mia, and
     * signOut deletes both local users by them.
     */
    private long ann;
    private long mia;

    @Before
    public void signInAnnWithABaby() throws Exception {
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        String email = "baby.detail" + System.nanoTime() + "@example.org";
        // The id from the sign-up response becomes Ann's local serverId, so the local and server
        // users match.
        ann = TestAccounts.signUp(email, email, 170.0f, 0).get("id").getAsLong();
        TestAccounts.signIn(email);
        // Ann is stored locally as userType 0 and categoryType 0, born 10000 days ago.
        insert(ann, 0, 0, "Ann", daysAgo(10000));
        Date born = daysAgo(10);
        // The birthday is formatted yyyy-MM-dd with Locale.US so the digits sent are ASCII; the id
        // in the response becomes Mia's serverId.
        mia = FitbitApiClient.getInstance().post(ApiConfig.baseUrlV2 + "users/create_baby.json",
                new RequestParams().put("nick_name", "Mia")
                        .put("birthday", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(born))).get("id").getAsLong();
        // Mia is stored as userType 1 and categoryType 1, with the same birthday that was sent to
        // the server.
        insert(mia, 1, 1, "Mia", born);
        CurUser.INSTANCE.clear();
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(ann);
        new UserRepository().deleteUser(mia);
        CurUser.INSTANCE.clear();
    }

    @Test
    public void theBabyRowOnTheMeTabOpensTheBabysDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = meTab(main);
        RecyclerView list = mine.recyclerView;
        // Five rows are expected once the list has loaded.
        await(() -> list.getAdapter().getItemCount() == 5);
        // The tab's start-up sync of each user reloads the list when it ends; wait for it first.
        await(() -> SynMeasuredDataStore.INSTANCE.getSynUsers().isEmpty());
        // About one more second of idling lets any reload posted at the end of the sync run before
        // the list is measured.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is measured and laid out by hand at 1080×1920 so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View babyRow = null;
        StringBuilder names = new StringBuilder();
        // Mia is expected in one of the first two rows; the names seen are joined into the failure
        // message.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            CharSequence name = ((TextView) row.findViewById(R.id.userNameTv)).getText();
            names.append(name).append(';');
            if ("Mia".contentEquals(name)) {
                babyRow = row;
            }
        }
        assertNotNull(names.toString(), babyRow);
        babyRow.performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BabyDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra must carry Mia's UserModel, matching by both server id and nick name.
        UserModel baby = opened.getParcelableExtra(BabyDetailActivity.BABY_USER_MODEL);
        assertEquals(mia, baby.serverId);
        assertEquals("Mia", baby.nickName);
    }

    @Test
    public void theDetailShowsTheBabysNameAndAgeInDaysThenMonthsAndYears() {
        BabyDetailActivity tenDays = open(daysAgo(10));
        assertEquals("Mia", text(tenDays, R.id.babyNameTv));
        // Born ten days ago: the eleventh day.
        assertEquals(tenDays.getString(R.string.baby_birthday_day, "11"), text(tenDays, R.id.babyBirthdayTv));
        // Opening the detail is expected to make Mia CurUser's baby user.
        assertEquals(mia, CurUser.INSTANCE.getBabyUser().serverId);

        BabyDetailActivity hundredDays = open(daysAgo(99));
        // Born 99 days ago shows day 100, since the day of birth counts as day 1.
        assertEquals(hundredDays.getString(R.string.baby_birthday_day, "100"), text(hundredDays, R.id.babyBirthdayTv));

        // From here on the age switches to months and days: 5 months 3 days ago shows "5" and "3".
        BabyDetailActivity months = open(ago(0, 5, 3));
        assertEquals(months.getString(R.string.baby_birthday_month_day, "5", "3"), text(months, R.id.babyBirthdayTv));

        BabyDetailActivity years = open(ago(2, 1, 4));
        assertEquals(years.getString(R.string.baby_birthday_age_month_day, "2", "1", "4"), text(years, R.id.babyBirthdayTv));
    }

    private BabyDetailActivity open(Date birthday) {
        // The birthday is set on a freshly read User and never saved, then mapped to a UserModel;
        // the database keeps the birthday from setUp.
        User baby = new UserRepository().findByServerId(mia);
        baby.setBirthday(birthday);
        UserModel model = new UserDao2().transform(baby);
        return Robolectric.buildActivity(BabyDetailActivity.class,
                BabyDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), model)).setup().get();
    }

    /**
     * Looks for MineFragment among the attached fragments, switching to tabs 0 to 4 in turn and
     * idling the main looper after each switch; it fails with "no me tab" if none turns up.
     */
    private static MineFragment meTab(MainActivity main) {
        for (int i = 0; i < 5; i++) {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) {
                    return (MineFragment) f;
                }
            }
            main.switchTab(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no me tab");
    }

    private static String text(BabyDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Date daysAgo(int days) {
        return ago(0, 0, days);
    }

    /**
     * The years, months and days are subtracted in that order, and Calendar clamps at month ends:
     * from 31 March, one month back lands on the last day of February.
     */
    private static Date ago(int years, int months, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.MONTH, -months);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * Both users are stored with accountType 0, the same value BabyGrowthRecordTest uses for a
     * baby on an account.
     */
    private static void insert(long serverId, int userType, int categoryType, String name, Date birthday) {
        User user = new User();
        user.setServerId(serverId);
        user.setUserType(userType);
        user.setCategoryType(categoryType);
        user.setAccountType(0);
        user.setNickName(name);
        user.setBirthday(birthday);
        new UserRepository().insertUser(user);
    }

    /**
     * Polls up to 750 times, 20 ms apart, idling the main looper each round. On timeout it returns
     * without failing, so the assertion that follows reports the problem.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
