/*
 * Checks app preconditions; each hasAccountUser call asks a newly created UserRepository whether
 * an account user exists.
 */
package app.lib.core.common.feature.check;

import app.main.core.domain.user.repository.UserRepository;

/**
 * Answers whether a feature's precondition holds.
 */
public class FeatureChecker {

    /**
     * An account user is stored on this device.
     */
    public boolean hasAccountUser() {
        return new UserRepository().hasAccountUser();
    }
}
