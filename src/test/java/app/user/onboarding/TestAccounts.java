/*
 * Builds the starting account for the store and profile tests by calling the server's sign-up and
 * sign-in endpoints directly through AccountJobsTest.post. signUp always sets the password signIn
 * sends, so both must get the same e-mail, in that order; signIn puts the returned session into
 * ApiConfig. owner builds a local User for the account's server id, and keep stores it and clears
 * CurUser so the next read sees it.
 */
package app.user.onboarding;

import com.google.gson.JsonObject;

import app.config3.ApiConfig;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;

/**
 * The account a test starts from: made on the stand-in server as the sign-up screen makes it,
 * signed in, and its own user kept on the phone. The looper wait is AccountJobsTest.await.
 */
public final class TestAccounts {

    /**
     * Static helpers only; no instances.
     */
    private TestAccounts() {
    }

    /** A new account with the password "secret"; the server's answer (its id and session). */
    public static JsonObject signUp(String email, String name, Object height, int gender) throws Exception {
        return AccountJobsTest.post(ApiConfig.baseUrlV2 + "users/sign_up.json", new RequestParams().put("email", email)
                .put("password", "secret").put("account_name", name).put("height", height).put("gender", gender));
    }

    /** Signs the account in: the app's requests carry its session from now on. */
    public static void signIn(String email) throws Exception {
        JsonObject signedIn = AccountJobsTest.post(ApiConfig.baseUrlV2 + "users/sign_in.json",
                new RequestParams().put("email", email).put("password", "secret"));
        // The area code is left empty; only the session matters to the requests.
        ApiConfig.setSessionAndAreaCode(signedIn.get("terminal_user_session_key").getAsString(), "");
    }

    /**
     * A new account ("prefix.time@example.org", Ann, 165 cm), signed in, its session kept in the
     * settings as the app keeps it after a login; the account's id.
     */
    public static long signedIn(String prefix) throws Exception {
        String email = prefix + "." + System.nanoTime() + "@example.org";
        long id = signUp(email, "Ann", 165, 1).get("id").getAsLong();
        signIn(email);
        // Copies the session into settings as a login would, so code reading session_key finds it.
        SystemConfigStore.INSTANCE.saveValue("session_key", ApiConfig.getSessionKey(), 0L, 0);
        return id;
    }

    /** The account's own user as the phone keeps it (not saved yet). */
    public static User owner(long serverId) {
        User user = new User();
        user.setServerId(serverId);
        // userType and accountType 0, unlike the babies in BabyProfileTest, which are stored with
        // userType 1.
        user.setUserType(0);
        user.setAccountType(0);
        return user;
    }

    /** Keeps the user on the phone; the current user is read afresh. */
    public static void keep(User user) {
        new UserRepository().insertUser(user);
        // Cleared after the insert so the current user is not served from a stale copy.
        CurUser.INSTANCE.clear();
    }
}
