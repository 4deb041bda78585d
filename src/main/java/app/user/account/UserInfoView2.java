/*
 * Callbacks that ChangePwdPresenter calls: showMessage with a verified code's account id or an
 * empty string, and showEmpty or close after errors.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

/**
 * The forgot-password screens: a request's answer (showMessage), a refused code (showEmpty), a
 * failed sending (close).
 */
public interface UserInfoView2 extends ActivityView {

    void refresh();

    void showMessage(String message);

    void showEmpty();

    void close();
}
