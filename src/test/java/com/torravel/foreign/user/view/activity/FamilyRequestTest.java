/*
 * Sets up a pending family request on the shared cloud server, then opens it as Bob from his inbox
 * and checks both answers. The @Before signs up two new accounts with a nanoTime suffix so runs
 * don't collide, posts the request while signed in as Ann, then switches the session and kept
 * owner to Bob. openRequest rebuilds the newest message's link and waits for the detail screen to
 * show the requester's e-mail. @After clears the session, both local users and CurUser, so the
 * next test starts signed out.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.user.api.UserApi;
import app.user.onboarding.TestAccounts;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.MessageModel;
import standin.cloud.CloudServer;

/**
 * Bob answers Ann's request to see his data from the message it came in: the message detail shows
 * who asks; agreeing lists Ann among Bob's users.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRequestTest {

    private CloudServer server;
    private long ann;
    private long bob;
    private String annEmail;

    @Before
    public void annAsksBob() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        String suffix = Long.toString(System.nanoTime());
        annEmail = "ann" + suffix + "@example.org";
        String bobEmail = "bob" + suffix + "@example.org";
        // signUp returns the server's user JSON. Its id is the server id that later keys both the
        // inbox and UserRepository lookups.
        ann = TestAccounts.signUp(annEmail, annEmail, 170.0f, 1).get("id").getAsLong();
        bob = TestAccounts.signUp(bobEmail, bobEmail, 170.0f, 1).get("id").getAsLong();
        TestAccounts.signIn(annEmail);
        TestAccounts.keep(TestAccounts.owner(ann));
        FitbitApiClient.getInstance().post(UserApi.URL_REQUEST_USER, new RequestParams().put("login", bobEmail));
        // Ann's local row is removed before switching to Bob, so findByServerId(ann) afterwards
        // reflects only what Bob's answer adds; otherwise the refused case's null check could see
        // Ann's leftover row.
        new UserRepository().deleteUser(ann);
        TestAccounts.signIn(bobEmail);
        TestAccounts.keep(TestAccounts.owner(bob));
    }

    @After
    public void signOut() {
        // An empty session and area code leave no account signed in for the next test.
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(ann);
        new UserRepository().deleteUser(bob);
        CurUser.INSTANCE.clear();
    }

    /** The request as the message centre opens it: the message's link. */
    private MessageDetailActivity openRequest() throws Exception {
        // Bob's newest message; a welcome came before it.
        java.util.List<JsonObject> inbox = server.messages(bob);
        JsonObject stored = inbox.get(inbox.size() - 1);
        MessageModel message = new MessageModel();
        message.host = stored.get("host").getAsString();
        message.path = stored.get("path").getAsString();
        message.msgId = stored.get("id").getAsLong();
        // buildLink turns the stored host, path and id into a URI. Launching with ACTION_VIEW
        // takes the screen through its link-parsing path rather than through extras.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(message.buildLink()));
        MessageDetailActivity screen = Robolectric.buildActivity(MessageDetailActivity.class, link).setup().get();
        TextView email = screen.findViewById(R.id.userEmailTv);
        // The requester's e-mail fills in after the screen loads the request, so the helper waits
        // for it before handing the screen back.
        await(() -> annEmail.equals(email.getText().toString()));
        return screen;
    }

    @Test
    public void anAgreedRequestListsTheAskingAccount() throws Exception {
        MessageDetailActivity screen = openRequest();
        assertEquals(annEmail, ((TextView) screen.findViewById(R.id.userEmailTv)).getText().toString());
        // The opened message is read.
        java.util.List<JsonObject> inbox = server.messages(bob);
        // Status 1 on the server record means read, so just opening the detail screen must have
        // reported the message as read.
        assertEquals(1, inbox.get(inbox.size() - 1).get("status").getAsInt());

        screen.findViewById(R.id.agreeBtn).performClick();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // @Before deleted Ann's local row, so a row with user type 2 here can only have come from
        // the agree flow.
        assertEquals(2, (int) new UserRepository().findByServerId(ann).getUserType());
    }

    @Test
    public void aRefusedRequestAddsNobodyAndIsAnsweredOnce() throws Exception {
        MessageDetailActivity screen = openRequest();
        // Refuse is clicked first and agree right after. Agree must not take effect, so Ann is
        // still absent locally once the screen finishes.
        screen.findViewById(R.id.refuseBtn).performClick();
        screen.findViewById(R.id.agreeBtn).performClick();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertNull(new UserRepository().findByServerId(ann));
    }
}
