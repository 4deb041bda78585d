/*
 * Drives the terms screen with Robolectric against CloudServer. One test registers and signs in,
 * then opens TermsActivity through the settings hub's row. It checks that both text rows open
 * SingleWebViewActivity with URL_TYPE 0 and 1. It then refuses the terms and expects one logout
 * broadcast, agree_flag 0 on the server, an emptied session key and a refused UserTerms row as the
 * newest local one. The other test uses a phone-only user. As a guest the title bar button is
 * hidden; otherwise it reads agreement, and agreeing sends kit_new_action_user_logout and leaves
 * nothing waiting for upload.
 */
package com.torravel.foreign.system.view.activity;

import static com.torravel.foreign.history.view.HistoryScreensTest.clickDialogButton;
import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static com.torravel.foreign.user.view.activity.AccountScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.domain.user.UserTerms;
import com.torravel.foreign.domain.user.dao.UserTermsDao;
import com.torravel.foreign.measure.view.view.BindScaleTest;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.activity.SingleWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.domain.user.repository.UserTermsRepository;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import standin.cloud.CloudServer;
import standin.devices.LocalBroadcasts;

/**
 * Terms and policy from the settings hub: the two texts, and refusing the terms, which is kept,
 * sent to the server and signs the account out.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsScreenTest {

    @Before
    public void setUp() {
        // CloudServer.shared() is touched before the API client is initialised with the test
        // application, so the shared server instance exists before any request is made.
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void signOut() {
        // The session and CurUser are process-wide and outlive the activity, so they are cleared
        // here and the next test starts signed out.
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    @Test
    public void refusingTheTermsIsKeptSentAndSignsOut() throws Exception {
        String email = register("secret12");
        signIn(email, "secret12");
        long account = CloudServer.shared().userIdByEmail(email);
        // A fresh account is expected to start with agree_flag 1, so the 0 asserted later can only
        // come from the refusal.
        assertEquals(1, CloudServer.shared().user(account).get("agree_flag").getAsInt());

        // The intent is taken from the hub's own row, so the screen gets the same extras a
        // signed-in user's tap would give it; with them the right title text must read disagree.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, openFromHub()).setup().get();
        TextView right = terms.titleBarOrNull().getRightTv();
        assertEquals(terms.getString(R.string.disagree), right.getText().toString());

        terms.findViewById(R.id.terms_of_user).performClick();
        // getIntExtra defaults to -1, so a row that starts the web page without URL_TYPE fails
        // here instead of passing as 0.
        assertEquals(0, webPage(terms).getIntExtra(SingleWebViewActivity.URL_TYPE, -1));
        terms.findViewById(R.id.privacy_policy).performClick();
        assertEquals(1, webPage(terms).getIntExtra(SingleWebViewActivity.URL_TYPE, -1));

        // Either logout action counts, and the await below expects exactly one of them in total.
        LocalBroadcasts logouts = LocalBroadcasts.listen(terms, "action_logout_type_has_tourist", "action_logout_type_no_tourist");
        right.performClick();
        // Button index 1 of the showing dialog is pressed to confirm the refusal.
        clickDialogButton(1);

        // The refusal completes asynchronously, so each round delivers queued local broadcasts and
        // then checks whether the single logout has arrived.
        await(() -> {
            LocalBroadcasts.deliver();
            return logouts.received.size() == 1;
        });
        assertEquals(0, CloudServer.shared().user(account).get("agree_flag").getAsInt());
        assertEquals("", SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L));
        // Rows are sorted by TimeStamp, newest first, so index 0 is the latest decision even if an
        // earlier agreed row exists for this account.
        List<UserTerms> kept = UserTermsRepository.INSTANCE.getMDao().queryBuilder()
                .where(UserTermsDao.Properties.User_id.eq(account))
                .orderDesc(UserTermsDao.Properties.TimeStamp).list();
        assertFalse(kept.get(0).getIs_agree());
    }

    @Test
    public void onThePhoneAloneTheTermsCanOnlyBeAgreedToAndGuestsSeeNoButton() {
        // userType 0 with accountType 1 is a user kept only on the phone; hasAccountUser must be
        // false, so the screen runs without an account.
        User local = new User();
        local.setServerId(7L);
        local.setUserType(0);
        local.setAccountType(1);
        new UserRepository().insertUser(local);
        assertFalse(new UserRepository().hasAccountUser());

        // With key_is_tourist_enter true the screen is expected to hide the title bar's right text
        // entirely.
        SystemConfigStore.INSTANCE.saveValue("key_is_tourist_enter", true, 0L, 1);
        TermsActivity guest = Robolectric.buildActivity(TermsActivity.class,
                TermsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(View.GONE, guest.titleBarOrNull().getRightTv().getVisibility());

        SystemConfigStore.INSTANCE.saveValue("key_is_tourist_enter", false, 0L, 1);
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class,
                TermsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView right = terms.titleBarOrNull().getRightTv();
        assertEquals(terms.getString(R.string.agreement), right.getText().toString());
        LocalBroadcasts logouts = LocalBroadcasts.listen(terms, "kit_new_action_user_logout");
        right.performClick();
        clickDialogButton(1);
        // Broadcasts are delivered once, without polling, so this test expects the agreement and
        // its broadcast to be queued synchronously by the click.
        LocalBroadcasts.deliver();

        assertEquals(1, logouts.received.size());
        // The agreement is not expected to leave any UserTerms row waiting for upload.
        assertTrue(UserTermsRepository.INSTANCE.getUserTermsUnuploaded().isEmpty());
    }

    /** The hub's terms row, as a signed-in user taps it; the screen it opens. */
    private static Intent openFromHub() {
        // Builds the settings hub, clicks the row labelled SystemViewController_terms and returns
        // the intent it started, after checking that the intent targets TermsActivity.
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        BindScaleTest.clickRow(hub, R.string.SystemViewController_terms);
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call only
        // sees activities started after this one.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent webPage(TermsActivity terms) {
        // This is called right after each row click and consumes that click's intent, so the terms
        // row and the policy row are each checked against their own start.
        Intent next = shadowOf(terms).getNextStartedActivity();
        assertEquals(SingleWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
