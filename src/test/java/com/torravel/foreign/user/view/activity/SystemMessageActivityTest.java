/*
 * Before each test, an account is registered and signed in on the shared CloudServer and two
 * messages are added for it. The tests open SystemMessageActivity, act on its list and its
 * title-bar menu, and then check both the adapter's item count and the server's message records.
 * visible and unread count from the server's deleted and status flags, so the list and the server
 * are checked against each other. laidOut, menu and findList reach rows that have not been laid
 * out, including those inside the menu's dialog.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import com.torravel.foreign.user.model.CurUser;
import standin.cloud.CloudServer;

/**
 * The message centre of the app without the new one (SystemMessageActivity): the account's messages
 * listed from the server, one deleted from its row, all marked read or all deleted from the title
 * bar's menu; a read message opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    /**
     * The shared server and the account's id on it; visible and unread read the account's messages
     * through both.
     */
    private CloudServer server;
    private long ann;

    @Before
    public void signInAnnWithMessages() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        // register makes an e-mail account with this password, and the same e-mail and password
        // are then used to sign in.
        String email = register("secret1");
        AccountScreensTest.signIn(email, "secret1");
        ann = server.userIdByEmail(email);
        // the screens the log-in opened
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The two messages are added after sign-in, so the list holds them plus whatever the
        // server gives a new account.
        server.addMessage(ann, "hello");
        server.addMessage(ann, "bye");
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    /**
     * Measures with exact 1080 by 1920 specs and lays the list out, so rows are bound and
     * findViewHolderForAdapterPosition can return them. 0x40000000 is View.MeasureSpec.EXACTLY,
     * OR-ed onto each size.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(1080 | 0x40000000, 1920 | 0x40000000);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Counts server messages not yet deleted; with three messages and one row deleted, this gives
     * 2.
     */
    private int visible() {
        int count = 0;
        for (JsonObject m : server.messages(ann)) {
            count += m.get("deleted").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    /**
     * Counts messages that are neither deleted nor read (status 0); after marking all read it
     * drops to 0.
     */
    private int unread() {
        int count = 0;
        for (JsonObject m : server.messages(ann)) {
            count += m.get("deleted").getAsInt() == 0 && m.get("status").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    /** Opens the title bar's menu and picks its entry: 0 marks all read, 1 deletes all. */
    private static void menu(SystemMessageActivity centre, int entry) {
        // The right icon opens a dialog. Its entry list is found by searching the dialog's views
        // and laid out before the chosen row is clicked.
        centre.getTitleBar().getRightIv().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = laidOut(findList((ViewGroup) dialog.getWindow().getDecorView()));
        items.findViewHolderForAdapterPosition(entry).itemView.performClick();
        // Runs the work that the entry's click posted on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first RecyclerView under the group, or null when there
     * is none.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void messagesAreListedDeletedFromTheirRowReadAndOpened() throws Exception {
        SystemMessageActivity centre = Robolectric.buildActivity(SystemMessageActivity.class,
                SystemMessageActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = centre.findViewById(R.id.messageRv);
        // "hello", "bye" and the welcome message of a new account
        int count = server.messages(ann).size();
        // The list fills from the server asynchronously, so the test waits until every message is
        // in.
        await(() -> list.getAdapter().getItemCount() == count);

        ViewGroup first = (ViewGroup) laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        // A row's first child holds the message text and its last child the delete control; the
        // text is kept so the deleted message can be found on the server.
        String deleted = ((TextView) first.getChildAt(0)).getText().toString();
        first.getChildAt(first.getChildCount() - 1).performClick();
        await(() -> list.getAdapter().getItemCount() == count - 1);
        // Exactly the message with the saved text is marked deleted, and every other message stays
        // at 0; this relies on the message texts being distinct.
        for (JsonObject m : server.messages(ann)) {
            assertEquals(m.get("content").getAsString().equals(deleted) ? 1 : 0, m.get("deleted").getAsInt());
        }

        // Entry 0 marks everything read; the wait is on the server's status flags, not on the
        // list.
        menu(centre, 0);
        await(() -> unread() == 0);

        // Once the reloaded list has it read, a tap on the message opens its detail.
        ViewGroup read = (ViewGroup) laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        String content = ((TextView) read.getChildAt(0)).getText().toString();
        // The tap is repeated until a start is seen, because the detail opens only once the
        // reloaded row is read. peek leaves the intent for getNextStartedActivity below.
        await(() -> {
            ((ViewGroup) laidOut(list).findViewHolderForAdapterPosition(0).itemView).performClick();
            return shadowOf(centre).peekNextStartedActivity() != null;
        });
        Intent detail = shadowOf(centre).getNextStartedActivity();
        // The detail opens as an ACTION_VIEW intent carrying the text in message_content, and the
        // centre finishes behind it.
        assertEquals(Intent.ACTION_VIEW, detail.getAction());
        assertTrue(detail.getData().toString(), detail.getData().toString().startsWith("kitnew://"));
        assertEquals(content, detail.getStringExtra("message_content"));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void deleteAllFromTheMenuEmptiesTheList() throws Exception {
        SystemMessageActivity centre = Robolectric.buildActivity(SystemMessageActivity.class,
                SystemMessageActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = centre.findViewById(R.id.messageRv);
        int count = server.messages(ann).size();
        await(() -> list.getAdapter().getItemCount() == count);
        // Before any action every message is unread, so unread equals the full count.
        assertEquals(count, unread());

        menu(centre, 1);

        // Entry 1 deletes all; the test waits until the server has no visible message and the list
        // is empty.
        await(() -> visible() == 0 && list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
