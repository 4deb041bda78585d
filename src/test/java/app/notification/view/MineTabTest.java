/*
 * Before each test, signs up and signs in a fresh account on the shared cloud server, creates a
 * member of that account through the app's API client, and mirrors both as local users. openMeTab
 * starts MainActivity, finds the MineFragment or switches tabs until it appears, and waits for
 * five rows: two users and three entries. The tests cover the message entry and its dot, deleting
 * the member with a long press, adding an adult and a baby through the new-user entry, and giving
 * the member its own account. After each test, the session, the local users and the current user
 * are cleared.
 */
package app.notification.view;

import static app.user.onboarding.AccountJobsTest.await;
import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.sync.SynMeasuredDataStore;
import app.user.onboarding.TestAccounts;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.dravanex.weight_health.R;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.activity.AccountScreensTest;
import com.torravel.foreign.user.view.activity.BabyEditActivity;
import com.torravel.foreign.user.view.activity.BabyProfileScreensTest;
import com.torravel.foreign.user.view.activity.FromUserRegisterActivity;
import com.torravel.foreign.user.view.activity.UserEditActivity;
import com.widget.datepicker.DatePickerDialog2;
import standin.cloud.CloudServer;

/**
 * The me tab of the main screen: the account's users, the message entry and its red dot, a member
 * deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The shared server keeps accounts, members and messages, and the tests query it directly to
     * confirm deletions.
     */
    private CloudServer server;
    /**
     * Server id of the signed-in account's own user; insert uses the same value as the local row's
     * server id.
     */
    private long ann;
    /**
     * Server id of the member created on the server for that account.
     */
    private long kid;
    /**
     * Static because openMeTab is static; the last screen opened is kept so a test can pause and
     * resume it to reload the tab.
     */
    private static ActivityController<MainActivity> mainScreen;

    /**
     * Adds a local user row under a server id. The tests pass user type 0 for the account's own
     * user and 1 for the member, with account type always 0.
     */
    private static void insert(long serverId, int userType, String name) {
        User user = new User();
        user.setServerId(serverId);
        user.setUserType(userType);
        user.setAccountType(0);
        user.setNickName(name);
        new UserRepository().insertUser(user);
    }

    @Before
    public void signInAnnWithAKid() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        // The nanoTime suffix keeps each sign-up's address unique on the shared server across
        // tests.
        String email = "ann" + System.nanoTime() + "@example.org";
        // signUp returns a JSON object whose "id" is the new account's server id.
        ann = TestAccounts.signUp(email, email, 170.0f, 1).get("id").getAsLong();
        TestAccounts.signIn(email);
        insert(ann, 0, "Ann");
        // A member of Ann's account, made through the app's own client.
        kid = FitbitApiClient.getInstance().post(ApiConfig.baseUrlV2 + "users/create_user.json",
                new RequestParams().put("nickname", "Kid")).get("id").getAsLong();
        insert(kid, 1, "Kid");
        // The cached current user is cleared after the local rows are in place.
        CurUser.INSTANCE.clear();
    }

    @After
    public void signOut() {
        // Empty session and area code end the sign-in, so the next test starts signed out.
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteAllUsers();
        CurUser.INSTANCE.clear();
    }

    /** The main screen's me tab, once it lists two users (and its three entries). */
    public static MineFragment openMeTab(MainActivity[] main) throws Exception {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main[0] = mainScreen.get();
        MineFragment mine = null;
        for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        for (int i = 0; i < 5 && mine == null; i++) {
            main[0].switchTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) {
                    mine = (MineFragment) f;
                }
            }
        }
        // An effectively final copy so the lambda below can read the fragment.
        MineFragment tabPage = mine;
        await(() -> tabPage.recyclerView.getAdapter().getItemCount() == 5);
        return mine;
    }

    @Test
    public void theMeTabListsTheUsersAndOpensTheMessageCentre() throws Exception {
        // The message is put on the server before the screen opens, so it is already there
        // whenever the tab asks for unread messages.
        server.addMessage(ann, "welcome");
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = openMeTab(main);

        // Ann and her kid, then "new user", "add remote family" and the settings.
        assertEquals(5, mine.recyclerView.getAdapter().getItemCount());
        // The unread message lights the dot.
        await(() -> mine.redDotBg.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.redDotBg.getVisibility());

        // The message entry starts the system message screen, read here from the main activity's
        // started intents.
        mine.messageRly.performClick();
        assertEquals("com.torravel.foreign.user.view.activity.NewSystemMessageActivity",
                shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberDeletedFromTheListIsGoneOnTheServerAndHere() throws Exception {
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = openMeTab(main);
        // The tab's start-up sync of each user reloads the list when it ends; wait for it first.
        await(() -> SynMeasuredDataStore.INSTANCE.getSynUsers().size() == 0);
        // Besides waiting for the sync list to empty, a further second is allowed, so a list
        // reload that finishes the sync can land before rows are read by position.
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() >= settled);
        RecyclerView list = mine.recyclerView;
        // measure(0, 0) uses unspecified specs; the layout at 1000 by 2000 gives view holders for
        // positions 0 and 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The account's own user is not deleted by a long press.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Position 1 is the member. Its deletion takes the count from 5 to 4 and removes it both
        // from the server and from the local users, while the account's own row stays.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        await(() -> list.getAdapter().getItemCount() == 4);

        assertEquals(4, list.getAdapter().getItemCount());
        assertNull(server.user(kid));
        assertNull(new UserRepository().findByServerId(kid));
        assertTrue(new UserRepository().findByServerId(ann) != null);
    }

    @Test
    public void theNewUserEntryAddsAnAdultAndABabyThatThenShowInTheList() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = openMeTab(main).recyclerView;

        // An adult, on the user form in its new-user mode.
        UserEditActivity adult = Robolectric.buildActivity(UserEditActivity.class, newUser(main[0], list, 0)).setup().get();
        // The age field opens a DatePickerDialog2 fragment, and its confirm button is pressed to
        // accept the date the picker shows.
        adult.findViewById(R.id.ageTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : adult.getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog2) {
                ((DatePickerDialog2) f).getDialog().findViewById(R.id.confirmBtn).performClick();
            }
        }
        adult.findViewById(R.id.heightTv).performClick();
        // The height dialog is accepted by clicking the Button that find returns from the latest
        // dialog's views.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with the name still empty raises the username-empty toast and leaves the form
        // open, as the next two checks show.
        adult.findViewById(R.id.confirmBtn).performClick();
        assertEquals(adult.getString(R.string.RegisterViewController_usernameIsEmpty), ShadowToast.getTextOfLatestToast());
        assertFalse(adult.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce
        ((EditText) adult.findViewById(R.id.nameEt)).setText("Bob");
        adult.findViewById(R.id.confirmBtn).performClick();
        // The form finishes once the user is saved.
        await(adult::isFinishing);

        // A baby, on the baby form without an id.
        BabyEditActivity baby = Robolectric.buildActivity(BabyEditActivity.class, newUser(main[0], list, 1)).setup().get();
        ((EditText) baby.findViewById(R.id.nameBabyEt)).setText("Mia");
        Calendar born = Calendar.getInstance();
        // The birthday is five months back from now, picked on the baby form's date picker.
        born.add(Calendar.MONTH, -5);
        BabyProfileScreensTest.pickBirthday(baby, born);
        baby.findViewById(R.id.confirmBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(baby::isFinishing);

        // Back on the me tab.
        mainScreen.pause().resume();
        // Pausing and resuming the main screen makes the tab reload. 7 rows means the two new
        // users were added to the earlier 5.
        await(() -> list.getAdapter().getItemCount() == 7);
        laidOut(list);
        StringBuilder names = new StringBuilder();
        // With four users, positions 0 to 3 are the user rows ahead of the three entries. Each
        // name is followed by ';' so a check matches the end of a whole name.
        for (int i = 0; i < 4; i++) {
            names.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.userNameTv)).getText()).append(';');
        }
        assertTrue(names.toString(), names.toString().contains("Bob;") && names.toString().contains("Mia;"));
    }

    @Test
    public void aMemberGetsAnAccountOfItsOwnOnItsFormAndLogsInWithIt() throws Exception {
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = openMeTab(main);
        // Position 1 is the member; clicking it selects it, and the edit icon then opens its form.
        laidOut(mine.recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        mine.editUserIv.performClick();
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, shadowOf(main[0]).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.nameEt)).setText("Kid");
        // The register entry on the member's form starts the sign-up form read from that form's
        // started intents.
        edit.findViewById(R.id.l_reg).performClick();
        FromUserRegisterActivity form = Robolectric.buildActivity(FromUserRegisterActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        String email = "kid" + System.nanoTime() + "@example.org";
        ((EditText) form.findViewById(R.id.emailAddressEt)).setText(email);
        ((EditText) form.findViewById(R.id.registerUsernameEt)).setText("Kid");
        ((EditText) form.findViewById(R.id.registerPwdEt)).setText("kidpass1");
        ((EditText) form.findViewById(R.id.confirmPassword)).setText("kidpass1");
        form.findViewById(R.id.registerBtn).performClick();
        await(form::isFinishing);

        // The current session is ended before signing in with the new address. The master user's
        // server id must then be the member's id, which shows the account was attached to the
        // existing member.
        ApiConfig.setSessionAndAreaCode("", "");
        AccountScreensTest.signIn(email, "kidpass1");
        assertEquals(kid, CurUser.INSTANCE.getMasterUser().serverId);
    }

    /** Taps the me tab's new-user entry and picks an adult (0) or a baby (1); the screen it opens. */
    private static Intent newUser(MainActivity main, RecyclerView list, int choice) {
        laidOut(list).findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 3).itemView.performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        laidOut(find(choices.getWindow().getDecorView(), RecyclerView.class))
                .findViewHolderForAdapterPosition(choice).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }
}
