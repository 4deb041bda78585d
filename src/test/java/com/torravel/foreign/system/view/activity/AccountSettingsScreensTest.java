/*
 * Exercises ThirdAccountListActivity and DeleteAccountActivity for an account that is registered
 * and signed in against CloudServer. Google binding uses the account set with
 * GoogleSignIn.setStandInAccount before a row's button is tapped. The sign-in Intent the screen
 * starts is answered with RESULT_OK through receiveResult. The row and status helpers find a third
 * party's row by its visible name, so the assertions read the status text the user sees. The
 * server side is checked through CloudServer.thirdParties and userIdByEmail.
 */
package com.torravel.foreign.system.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static com.torravel.foreign.user.view.activity.AccountScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.user.model.CurUser;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;

/**
 * The account screens the settings open: the bound third-party accounts, deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsScreensTest {

    @Before
    public void setUp() {
        // shared() makes sure the server exists before FitbitApiClient is initialised against the
        // application.
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void aGoogleAccountIsBoundAndUnboundFromTheList() throws Exception {
        String email = register("secret1");
        signIn(email, "secret1");
        // The server id is needed to ask the server which third parties are bound to this account.
        long account = CloudServer.shared().userIdByEmail(email);
        ThirdAccountListActivity list = Robolectric.buildActivity(ThirdAccountListActivity.class,
                ThirdAccountListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The list fills in after the screen is set up, so the first not-bound status is awaited.
        await(() -> status(list, "google").equals(list.getString(R.string.account4_not_bound)));

        // The nanoTime-based id keeps this Google id apart from the one in the other test. The
        // finally block clears the GoogleSignIn account even when an assertion fails, so no later
        // test picks it up.
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount("g" + System.nanoTime(), email, "Ann", "token", null));
        try {
            row(list, "google").findViewById(R.id.thirdActionBtn).performClick();
            // Tapping the row starts the sign-in Intent. It is answered with RESULT_OK and an
            // empty Intent, as if the user had picked the account.
            Intent signInIntent = shadowOf(list).getNextStartedActivity();
            shadowOf(list).receiveResult(signInIntent, Activity.RESULT_OK, new Intent());
            await(() -> status(list, "google").equals(list.getString(R.string.account4_bound)));
            // Exactly one binding, google, must now be stored for the account.
            assertEquals(Collections.singleton("google"), CloudServer.shared().thirdParties(account));
        } finally {
            GoogleSignIn.setStandInAccount(null);
        }

        // Tapping the same button on a bound row unbinds it, after which the server keeps no third
        // party for the account.
        row(list, "google").findViewById(R.id.thirdActionBtn).performClick();
        await(() -> status(list, "google").equals(list.getString(R.string.account4_not_bound)));
        assertTrue(CloudServer.shared().thirdParties(account).isEmpty());
    }

    @Test
    public void aGoogleAccountOfAnotherUserIsRefusedWithTheServersMessage() throws Exception {
        // A direct POST to sign_up_for_third_account creates another user holding this Google id
        // before our account is registered. The response is only closed, not checked.
        String openId = "g" + System.nanoTime();
        RequestParams other = new RequestParams().put("third_party", "google").put("third_openid", openId)
                .put("account_name", "Olga");
        new OkHttpClient().newCall(new Request.Builder().url(ApiConfig.baseUrlV3 + "third_accounts/sign_up_for_third_account")
                .post(other.toRequestBody()).build()).execute().close();
        String email = register("secret1");
        signIn(email, "secret1");
        ThirdAccountListActivity list = Robolectric.buildActivity(ThirdAccountListActivity.class,
                ThirdAccountListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();

        // The same openId with an empty e-mail is offered to our account. The server refuses it,
        // and its message is shown as a toast.
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount(openId, "", "Olga", "token", null));
        try {
            row(list, "google").findViewById(R.id.thirdActionBtn).performClick();
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
            await(() -> "this account is bound to another user".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            GoogleSignIn.setStandInAccount(null);
        }
        // After the refusal the row still shows not bound, and nothing is bound to our account on
        // the server.
        assertEquals(list.getString(R.string.account4_not_bound), status(list, "google"));
        assertTrue(CloudServer.shared().thirdParties(CloudServer.shared().userIdByEmail(email)).isEmpty());
    }

    @Test
    public void theAccountIsDeletedAndSignedOut() throws Exception {
        String email = register("secret1");
        signIn(email, "secret1");
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class,
                DeleteAccountActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        delete.findViewById(R.id.deleteAccountBtn).performClick();

        // The screen finishes once deletion is done. The server then no longer knows the e-mail,
        // session_key is stored empty, and CurUser has no current user.
        await(delete::isFinishing);
        assertNull(CloudServer.shared().userIdByEmail(email));
        assertEquals("", SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L));
        assertNull(CurUser.INSTANCE.getCurUser());
    }

    /**
     * Searches the children of thirdAccountLly for one whose thirdPartyTv text equals the given
     * name, such as "google". An AssertionError is thrown if no row matches.
     */
    private static View row(Activity list, String thirdParty) {
        ViewGroup rows = list.findViewById(R.id.thirdAccountLly);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (thirdParty.equals(((TextView) row.findViewById(R.id.thirdPartyTv)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + thirdParty);
    }

    private static String status(Activity list, String thirdParty) {
        return ((TextView) row(list, thirdParty).findViewById(R.id.thirdStatusTv)).getText().toString();
    }
}
