package app.user.account

import com.torravel.foreign.base.callback.ActivityView

/**
 * A screen that sends a request about another account.
 */
interface AccountListener : ActivityView
