/*
 * Login view that shows a stored account name and clears the password, plus string keys for
 * account, third-party login, upgrade-cleanup and password values.
 */
package app.user.account;

import android.content.Context;

public interface AccountLoginView
{
    String ACCOUNT_NAME_KEY = "KEY_ACCOUNT_NAME";
    String THIRD_ACCOUNT_KEY = "key_third_account";

    String THIRD_LOGIN_TYPE_KEY = "key_third_login_type";
    String NEED_CLEAR_UPGRADE_KEY = "key_need_clear_upgrade_data";
    String REMIND_PASSWORD_KEY = "KEY_REMIND_PSD";
    String ACCOUNT_PASSWORD_KEY = "KEY_ACCOUNT_PSD";

    void showAccountName(String accountName);

    void clearPassword();

    Context getContext();
}
