package com.torravel.health.base.view.activity

import app.base.activity.KotlinActivity

/**
 * An Anko screen that opens without a signed-in user (no login check, no device lock).
 */
abstract class NotLoginKotlinActivity : KotlinActivity() {
    override val needLogin = false
}
