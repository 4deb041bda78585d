/*
 * Presenter for the trend screen that only reports whether the session holds user data.
 */
package app.history.presentation

import measure.store.AppSession
import com.torravel.foreign.base.Presenter

class TrendPresent(view: TrendView) : Presenter<TrendView>(view){
    fun hasUser(userId : Long) : Boolean
    {
        return AppSession.hasData(userId)
    }
}
