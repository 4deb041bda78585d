/*
 * Receives saved weight, height and gender as strings and the user type as an int.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

public interface UserInfoCallback extends ActivityView {
    void onUserInfoSaved(String user_weight, String user_height, String user_gender, int user_type);
}
