/*
 * Asks a new UserRepository on each call, so the answer follows the users stored at that moment.
 */
package app.common.data.user;

import app.main.core.domain.user.repository.UserRepository;

/**
 * Whether a user's data may go to the server under the GDPR check.
 */
public class GdprManager {

    /** Only an account user (signed in, not a guest) has agreed to keep data on the server. */
    public boolean hasAccountUser() {
        return new UserRepository().hasAccountUser();
    }
}
