/*
 * Keys for phone, password, email, user model and region code values, and a jump type of 0 by
 * default or 1 otherwise.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

public interface LoginKeys extends ActivityView {
    String PHONE_NUMBER_KEY = "key_phone_number";

    String PASSWORD_KEY = "key_password";

    String JUMP_TYPE_KEY = "key_jump_type";

    int JUMP_TYPE_DEFAULT = 0;

    int JUMP_TYPE_ALTERNATE = 1;

    String EMAIL_KEY = "key_email";

    String USER_MODEL_KEY = "key_user_model";

    String REGION_CODE_KEY = "key_region_code";
}
