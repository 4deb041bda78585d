/*
 * Exercises the message centre and the screens that lead to it against the shared cloud server.
 * Each test signs up a new account and puts two messages and one notice on the server. fragment
 * finds a tab's fragment among the activity's current fragments, and laidOut gives a list a fixed
 * size so its rows exist. unread and status read message state back from the server. The tests
 * cover listing and deleting, marking all read from the title-bar popup, the push request dialog's
 * confirm button, and the feedback detail screen marking its message read and opening a tapped
 * photo at its index.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.notification.view.NotificationFragment;
import app.user.onboarding.TestAccounts;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.view.widget.PhotoViewActivity;
import com.torravel.health.main.widget.ninegridview.NineGridView;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.fragment.HistoryView;
import standin.cloud.CloudServer;

/**
 * The message centre: notices and messages in two tabs, a message deleted from its row, all
 * marked read from the title bar's menu; the request dialog of a push leads to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private CloudServer server;
    private long ann;

    @Before
    public void signInAnnWithMessages() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        // nanoTime in the address keeps each test's account distinct on the shared server.
        String email = "ann" + System.nanoTime() + "@example.org";
        ann = TestAccounts.signUp(email, email, 170.0f, 1).get("id").getAsLong();
        TestAccounts.signIn(email);
        TestAccounts.keep(TestAccounts.owner(ann));
        server.addMessage(ann, "hello");
        server.addMessage(ann, "bye");
        server.addNotice("Scale firmware news", "");
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(ann);
        CurUser.INSTANCE.clear();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // 0x40000000 is View.MeasureSpec.EXACTLY, so the list is measured at exactly 1080 by 1920.
        // layout then places it so the adapter binds the rows that fit.
        list.measure(1080 | 0x40000000, 1920 | 0x40000000);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Returns the first attached fragment of the given type, or null when that tab's fragment
     * isn't among them. The mark-all test relies on that null after the tabs are dropped.
     */
    private static <T> T fragment(NewSystemMessageActivity centre, Class<T> type) {
        for (Object f : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Counts server messages that are neither deleted nor read, that is, with both flags at 0.
     */
    private int unread() {
        int count = 0;
        for (JsonObject m : server.messages(ann)) {
            if (m.get("deleted").getAsInt() == 0 && m.get("status").getAsInt() == 0) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void noticesAndMessagesAreListedAndAMessageIsDeletedFromItsRow() throws Exception {
        NewSystemMessageActivity centre = Robolectric.buildActivity(NewSystemMessageActivity.class).setup().get();
        NotificationFragment notices = fragment(centre, NotificationFragment.class);
        RecyclerView noticeList = notices.getView().findViewById(R.id.recycleView);
        // The notice list fills after a fetch, so rows are read only once the adapter reports
        // items.
        await(() -> noticeList.getAdapter().getItemCount() > 0);
        LinearLayout row = (LinearLayout) laidOut(noticeList).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Scale firmware news", ((TextView) row.getChildAt(0)).getText().toString());
        // hasNoRead is true while the tab holds unread items, here the new notice. The mark-all
        // test expects false once everything is read.
        assertTrue(notices.hasNoRead());

        centre.findViewById(R.id.message_tv).performClick();
        // Idling the main looper runs the pending tab switch, so the messages fragment exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        HistoryView messages = fragment(centre, HistoryView.class);
        RecyclerView messageList = (RecyclerView) messages.getView();
        // "hello", "bye" and the welcome message of a new account
        int count = server.messages(ann).size();
        // The expected count is taken from the server and copied to a local before the lambda, so
        // the wait can use it.
        await(() -> messageList.getAdapter().getItemCount() == count);
        assertTrue(messages.hasNoRead());

        // The row's last view is its delete button.
        ViewGroup first = (ViewGroup) laidOut(messageList).findViewHolderForAdapterPosition(0).itemView;
        String text = ((TextView) first.getChildAt(0)).getText().toString();
        // Reads the first row's text before clicking, so the server check below can pick out which
        // message should be gone.
        first.getChildAt(first.getChildCount() - 1).performClick();
        await(() -> messageList.getAdapter().getItemCount() == count - 1);

        assertEquals(count - 1, messageList.getAdapter().getItemCount());
        for (JsonObject m : server.messages(ann)) {
            // Only the message whose content matches the removed row's text has deleted set to 1
            // and every other stays 0, so exactly one server record was deleted.
            assertEquals(m.get("content").getAsString().equals(text) ? 1 : 0, m.get("deleted").getAsInt());
        }
    }

    @Test
    public void markAllReadFromTheMenuReadsMessagesAndNotices() throws Exception {
        NewSystemMessageActivity centre = Robolectric.buildActivity(NewSystemMessageActivity.class).setup().get();
        await(() -> fragment(centre, NotificationFragment.class).hasNoRead());
        centre.findViewById(R.id.message_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> fragment(centre, HistoryView.class).hasNoRead());
        // Before marking, every message on the server is unread: the unread count equals the full
        // inbox size.
        assertEquals(server.messages(ann).size(), unread());

        // The right icon opens a popup whose content's first child is the menu list; item 0 is
        // clicked as the mark-all-read entry.
        centre.getTitleBar().getRightIv().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = laidOut((RecyclerView) ((ViewGroup) menu.getContentView()).getChildAt(0));
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Both tabs are dropped once the server has read everything.
        await(() -> unread() == 0 && fragment(centre, NotificationFragment.class) == null);
        assertEquals(0, unread());

        // The notices tab is opened again for a new fragment. Its hasNoRead being false shows the
        // notices were marked read as well.
        centre.findViewById(R.id.notification_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationFragment notices = fragment(centre, NotificationFragment.class);
        RecyclerView noticeList = notices.getView().findViewById(R.id.recycleView);
        await(() -> noticeList.getAdapter().getItemCount() > 0);
        assertFalse(notices.hasNoRead());
    }

    @Test
    public void thePushRequestDialogOpensTheMessageCentre() {
        // The dialog is built from a push-style intent; only its content text is checked before
        // the confirm click.
        RequestActivity dialog = Robolectric.buildActivity(RequestActivity.class,
                RequestActivity.createIntent(RuntimeEnvironment.getApplication(), "Bob asks to see your data",
                        "user", "message_detail", 7L, "message", null)).setup().get();
        assertEquals("Bob asks to see your data", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());

        dialog.findViewById(R.id.confirmBtn).performClick();

        assertEquals(NewSystemMessageActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // Confirming both starts the message centre and finishes the dialog.
        assertTrue(dialog.isFinishing());
    }

    /**
     * Returns -1 when no server message has the given id.
     */
    private int status(long messageId) {
        for (JsonObject m : server.messages(ann)) {
            if (m.get("id").getAsLong() == messageId) {
                return m.get("status").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void aFeedbackReplyOpenedFromItsMessageIsReadAndItsPhotosOpenFullSize() throws Exception {
        long hello = 0;
        for (JsonObject m : server.messages(ann)) {
            if ("hello".equals(m.get("content").getAsString())) {
                hello = m.get("id").getAsLong();
            }
        }
        // The id is copied into an effectively final local so the await lambdas can capture it.
        long message = hello;
        // The first launch passes the message's content, time and id as plain extras. Opening it
        // must set that message's server status to 1.
        Robolectric.buildActivity(FeedbackDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class)
                .putExtra("message_content", "hello").putExtra("message_time", "10:00").putExtra("message_id", message)).setup();
        await(() -> status(message) == 1);
        assertEquals(1, status(message));

        FeedBackModel feedback = new FeedBackModel();
        feedback.content = "The scale shows Err";
        feedback.time = "1500000000";
        // Image URLs are formed from baseUrl plus each name, as the last assertion checks for
        // b.jpg.
        feedback.baseUrl = "http://127.0.0.1:9/";
        feedback.images = new String[]{"a.jpg", "b.jpg"};
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class,
                FeedbackDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), feedback)).setup().get();
        NineGridView grid = detail.getImageGridLayout();
        // The grid holds one child per image, so two names give two children.
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).performClick();

        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        // Tapping child 1 passes index 1 and the full URL list, so the viewer opens at the photo
        // that was tapped.
        assertEquals(1, photos.getIntExtra("key_index", -1));
        assertEquals("http://127.0.0.1:9/b.jpg", photos.getStringArrayListExtra("key_urls").get(1));
    }
}
