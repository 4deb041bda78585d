/*
 * Covers asking another account to share its data from the add-remote-family screen, and opening a
 * family member's chart from the me tab. Each test signs up Ann and Bob with unique e-mails and
 * signs Ann in. confirm types an account, clicks confirm and waits for a new toast. The chart test
 * plays Bob's side directly through the API and the sync store, then switches back to Ann, opens
 * Bob's row and counts the chart's entries. @After clears the session, both local users, all
 * stored measurements and CurUser.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.chart.listener.TrendFragment;
import app.chart.listener.WeightFragment;
import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.measure.store.MeasureDataRepository;
import app.notification.view.MineTabTest;
import app.persistence.AppDatabase;
import app.sync.SynMeasuredDataStore;
import app.user.api.UserApi;
import app.main.core.domain.user.repository.UserRepository;
import app.user.onboarding.TestAccounts;
import app.util.StringUtils;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import standin.cloud.CloudServer;

/**
 * Asking another account to share its data, from the me tab's "add remote family" screen, and
 * a family member's chart opened from the me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteFamilyTest {

    private CloudServer server;
    private long ann;
    private long bob;

    @Before
    public void signInAnn() throws Exception {
        server = CloudServer.shared();
        // The app's client, as the start sets it up.
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        String suffix = Long.toString(System.nanoTime());
        String annEmail = "ann" + suffix + "@example.org";
        String bobEmail = "bob" + suffix + "@example.org";
        ann = TestAccounts.signUp(annEmail, annEmail, 170.0f, 1).get("id").getAsLong();
        bob = TestAccounts.signUp(bobEmail, bobEmail, 170.0f, 1).get("id").getAsLong();
        TestAccounts.signIn(annEmail);
        TestAccounts.keep(TestAccounts.owner(ann));
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(ann);
        new UserRepository().deleteUser(bob);
        // Measurements inserted on Bob's behalf would otherwise stay in the local database for
        // later tests.
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().deleteAll();
        CurUser.INSTANCE.clear();
    }

    private Activity confirm(String account) throws Exception {
        Activity screen = Robolectric.buildActivity(AddRemoteFamilyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.add_user_remoteEt)).setText(account);
        // The toast count is recorded before the click, so the wait ends on a new toast even if an
        // earlier one is still counted.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.confirmBtn).performClick();
        // The answer comes back through the main looper; every outcome ends in a toast.
        await(() -> ShadowToast.shownToastCount() != toasts);
        return screen;
    }

    @Test
    public void aRequestReachesTheAskedAccountAndClosesTheScreen() throws Exception {
        String bobEmail = server.user(bob).get("email").getAsString();

        Activity screen = confirm(bobEmail);

        assertTrue(screen.isFinishing());
        // Exactly one message in Bob's inbox ends with the request text, so a single request was
        // sent.
        assertEquals(1, server.messages(bob).stream()
                .filter(m -> m.get("content").getAsString().endsWith("asks to see your data")).count());
    }

    @Test
    public void aFamilyMembersWeighingsUploadedFromTheirPhoneShowOnTheirChart() throws Exception {
        // Ann asks; Bob agrees on his phone, weighs three times there and the app's sync uploads them.
        String bobEmail = server.user(bob).get("email").getAsString();
        // Ann's request is posted directly through the client, and the inbox read next has it as
        // its last message.
        FitbitApiClient.getInstance().post(UserApi.URL_REQUEST_USER, new RequestParams().put("login", bobEmail));
        List<JsonObject> inbox = server.messages(bob);
        TestAccounts.signIn(bobEmail);
        // Sent after switching the session to Bob, status 1 with the request's id answers the
        // request as Bob.
        FitbitApiClient.getInstance().post(UserApi.URL_ADD_GROUP_USER, new RequestParams()
                .put("status", 1).put("id", inbox.get(inbox.size() - 1).get("id").getAsString()));
        // Ann's local row is dropped before Bob is kept as owner, so the local state matches Bob's
        // phone.
        new UserRepository().deleteUser(ann);
        TestAccounts.keep(TestAccounts.owner(bob));
        // Days run 3, 2, 1, so the three weighings are three, two and one days old.
        for (int day = 3; day >= 1; day--) {
            MeasuredData data = new MeasuredData();
            data.setUserId(bob);
            data.setTimeStamp(System.currentTimeMillis() - day * 24L * 3600 * 1000);
            // 80 + day gives a distinct weight for each day, for example 83 for day 3 and 81 for
            // day 1.
            data.setWeight(80f + day);
            data.setBodyfat(22f);
            data.setWater(55f);
            data.setScaleName("scale");
            data.setInternalModel("0001");
            data.setMac("C0:00:00:00:00:01");
            data.setBirthday("1990-01-01");
            AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(data);
        }
        SynMeasuredDataStore.startSyn(RuntimeEnvironment.getApplication(), bob);
        // Waits until nothing is left to upload and no user is still syncing, so all three records
        // are on the server before the local copies are deleted.
        await(() -> MeasureDataRepository.INSTANCE.getRemainingCount() == 0 && SynMeasuredDataStore.INSTANCE.getSynUsers().size() == 0);
        // Ann's phone holds none of it.
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().deleteAll();
        new UserRepository().deleteUser(bob);
        TestAccounts.signIn(server.user(ann).get("email").getAsString());
        TestAccounts.keep(TestAccounts.owner(ann));

        // Bob's row on Ann's me tab opens his chart.
        MainActivity[] main = new MainActivity[1];
        RecyclerView users = laidOut(MineTabTest.openMeTab(main).recyclerView);
        // Row 1 is taken as Bob's row. The started intent's user model must carry his server id.
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chart = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(bob, ((UserModel) chart.getParcelableExtra(FriendChartActivity.KEY_USER_MODEL)).serverId);
        await(() -> SynMeasuredDataStore.INSTANCE.getSynUsers().size() == 0);
        FriendChartActivity screen = Robolectric.buildActivity(FriendChartActivity.class, chart).setup().get();
        // Idling lets the chart's fragments attach and load before they are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        TrendFragment trend = (TrendFragment) screen.getSupportFragmentManager().findFragmentByTag("chartFragment");
        WeightFragment weight = (WeightFragment) trend.getChildFragmentManager().findFragmentByTag("WeightFragment");
        // Ann's phone had its local copies deleted, so the three entries must have come from the
        // server.
        assertEquals(3, weight.mChart.getData().getEntryCount());
    }

    @Test
    public void aBlankOrUnknownAccountSendsNoRequest() throws Exception {
        // Input of only spaces is refused locally with the resource message, and the screen stays
        // open.
        Activity blank = confirm("  ");
        assertFalse(blank.isFinishing());
        assertEquals(StringUtils.getString(blank, R.string.AddNewUserViewController_text1), ShadowToast.getTextOfLatestToast());

        Activity unknown = confirm("nobody@example.org");
        assertFalse(unknown.isFinishing());
        // An unknown account gets the server's error text. Bob's inbox must hold no request
        // afterwards, so neither attempt sent one.
        assertEquals("no such account", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages(bob).stream()
                .noneMatch(m -> m.get("content").getAsString().endsWith("asks to see your data")));
    }
}
