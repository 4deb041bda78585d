/*
 * A plain fragment that inflates fragment_weight_prediction into its container and keeps a handle
 * to weightPredictionTv; the class loads no data itself. newInstance stores the friend flag and
 * user id under TrendFragment's keys, the same arguments that WeightFragment reads.
 */
package app.chart.listener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dravanex.weight_health.R

/**
 * The chart page of a user shown instead of the trend page when the app setting asks for it.
 */
class WeightPredictionPage : Fragment() {

    /**
     * Null until onCreateView has run.
     */
    var weightPredictionTv: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false so that the fragment manager adds the view to the container.
        val view = inflater.inflate(R.layout.fragment_weight_prediction, container, false)
        weightPredictionTv = view.findViewById(R.id.weightPredictionTv)
        return view
    }

    companion object {
        fun newInstance(isFromFriend: Boolean, userId: Long): WeightPredictionPage {
            val fragment = WeightPredictionPage()
            val args = Bundle()
            args.putBoolean(TrendFragment.KEY_IS_FRIEND, isFromFriend)
            args.putLong(TrendFragment.KEY_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }
}
