/*
 * Marker view for pairing a scale to the network; it has no callbacks.
 */
package app.measure.mvp.view

import com.torravel.foreign.base.Presenter

interface PairNetScaleView : Presenter.View {

}
