/*
 * Forwards pause, resume and destroy to the presenter, each after the superclass handling of the
 * same lifecycle step.
 */
package app.base.activity

import com.torravel.foreign.base.Presenter

abstract class PresenterActivity<P : Presenter<V>, V : Presenter.View> : KotlinActivity() {

    abstract val presenter: P

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super. onResume()
        presenter.onResume()
    }
}
