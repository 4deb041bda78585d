/*
 * Reads the lock flag from PasswordStore and puts it on the CheckView each time refresh is called;
 * before attachView, refresh does nothing.
 */
package app.clock.presenter;

import app.ble.detection.view.CheckView;

/**
 * Keeps the password switch in step with the stored lock flag.
 */
public class PasswordPresenter {
    private final PasswordStore passwordStore = new PasswordStore();
    private CheckView view;

    public void attachView(CheckView view) {
        this.view = view;
    }

    public void refresh() {
        if (view != null) {
            view.setChecked(passwordStore.isPasswordEnabled());
        }
    }
}
