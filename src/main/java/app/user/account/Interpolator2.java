/*
 * View with string keys for a user's name, email, gender, birthday, height and weight, and
 * callbacks to show a message, show empty, refresh and close.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

public interface Interpolator2 extends ActivityView
{
	String USER_NAME_KEY = "key_user_name";
	String USER_EMAIL_KEY = "key_user_email";
	String USER_GENDER_KEY = "KEY_USER_GENDER";
	String USER_BIRTHDAY_KEY = "KEY_USER_BIRTHDAY";
	String USER_HEIGHT_KEY = "KEY_USER_HEIGHT";
	String USER_WEIGHT_KEY = "KEY_USER_WEIGHT";

	void showMessage(String verificationCode);

	void showEmpty();
	void refresh();

	void close();

}
