/*
 * View type for FeedbackDetailPresent, adding nothing to Presenter.View2.
 */
package app.user.babymeasure

import com.torravel.foreign.base.Presenter

interface FeedbackDetailView : Presenter.View2
