/*
 * Eagerly created singleton that stores the given UserProfile reference, so later setter calls on
 * that object show through getProfile; null until set.
 */
package scale.manager;

public class ProfileManager {
    private UserProfile profile;

    private static final ProfileManager INSTANCE = new ProfileManager();

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }
}
