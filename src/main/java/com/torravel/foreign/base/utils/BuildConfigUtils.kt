package com.torravel.foreign.base.utils

/**
 * Choices fixed for this build.
 */
object BuildConfigUtils {

    /**
     * Whether uploaded measurements carry the user flag of the account.
     */
    @JvmStatic
    fun useUserFlag(): Boolean = true

    /**
     * The extended (professional) indexes this build shows, comma-separated; empty for none.
     */
    @JvmStatic
    fun showExtendTarget(): String = "body_shape,bodyage"
}
