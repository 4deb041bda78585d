/*
 * View type for ViewHolderPresenter, extending ActivityView with no members of its own.
 */
package app.user.babymeasure

import com.torravel.foreign.base.callback.ActivityView

interface PresenterView : ActivityView{
}
