/*
 * View that shows a UserModel and reloads. The action type is 0 for login and 1 for register, with
 * ACTION_TYPE_COUNT set to 4.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.user.model.UserModel;

public interface UserView extends ActivityView
{
	int ACTION_LOGIN = 0;
	int ACTION_REGISTER = 1;
	int ACTION_TYPE_COUNT = 4;
	String USER_KEY = "key_user";
	String ACTION_TYPE_KEY = "action_type";

	void showUser(UserModel userModel);
	
	void onReload();
}
