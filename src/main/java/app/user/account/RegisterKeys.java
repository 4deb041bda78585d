/*
 * Holds one key, key_from_user_register, on top of ActivityView.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

public interface RegisterKeys extends ActivityView {
    String FROM_REGISTER_KEY = "key_from_user_register";
}
