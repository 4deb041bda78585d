/*
 * Action strings for user-list and set-goal updates, and an UPDATE_FLAG of 1.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

public interface ActionConstants extends ActivityView {
    String USER_LIST_UPDATE_ACTION = "action_user_list_update";
    String SET_GOAL_UPDATE_ACTION = "action_user_set_goal_update";

    int UPDATE_FLAG = 1;
}
