/*
 * Supplies a fresh WristApiStore to the lazy delegate in RemindDFUActivity.
 */
package com.torravel.foreign.wrist.ui.activity

import wrist.api.impl.WristApiStore

object WristApiFactory : Function0<WristApiStore> {
    override fun invoke() = WristApiStore()
}
