/*
 * Has no state; an implementer supplies one handler for each of the prompt's two answers.
 */
package com.torravel.foreign.other.widget.dialog

/**
 * The choice made in GoogleFitDialog: connect now, or skip.
 */
interface GoogleDialogClick {
    fun onConnect()

    fun onSkip()
}
