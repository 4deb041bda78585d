/*
 * Screens that subclass this keep BaseActivity's behaviour, except that getNeedLogin answers
 * false; a subclass may override it again.
 */
package app.ui.base;

import com.torravel.foreign.base.activity.BaseActivity;

/**
 * A layout-based screen of the sign-in and first-start flow: it opens without a signed-in user
 * and without the device lock.
 */
public abstract class CachedViewActivity extends BaseActivity {

    @Override
    public boolean getNeedLogin() {
        return false;
    }
}
