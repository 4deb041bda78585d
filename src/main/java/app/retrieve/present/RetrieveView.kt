/*
 * View contract that is notified when a retrieve request reports success.
 */
package app.retrieve.present

import com.torravel.foreign.base.Presenter

interface RetrieveView : Presenter.View{
    fun retrieveSuccess()
}
