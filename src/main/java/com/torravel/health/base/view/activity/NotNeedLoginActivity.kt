package com.torravel.health.base.view.activity

import com.torravel.foreign.base.activity.BaseActivity

/**
 * A layout-based screen that opens without a signed-in user (no login check, no device lock).
 */
abstract class NotNeedLoginActivity : BaseActivity() {
    override val needLogin = false
}
