/*
 * Holds the screen passed to attachView for the request dialog and has no other behaviour.
 */
package app.lib.core.user.presenter;

import com.torravel.foreign.base.callback.ActivityView;

/**
 * The presenter of the request dialog; it keeps the screen it serves.
 */
public class RequestPresenter {

    private ActivityView view;

    public void attachView(ActivityView view) {
        this.view = view;
    }
}
