/*
 * View type shared by BodyShapePresenter and PersonalItemPresenter, adding no members.
 */
package app.user.babymeasure

import com.torravel.foreign.base.Presenter

interface HealthQuestionView : Presenter.View2
