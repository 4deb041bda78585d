/*
 * Fragment that shows a given RecyclerView adapter in a full-size vertical list built with Anko.
 * newInstance assigns the adapter and onCreateView reads it, so creating the fragment any other
 * way leaves the lateinit adapter unset and throws when the view is built.
 */
package app.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView

class RecyclerViewFragment : Fragment() {

    companion object {
        fun newInstance(adapter: RecyclerView.Adapter<*>): RecyclerViewFragment {
            val fragment = RecyclerViewFragment()
            fragment.adapter = adapter
            return fragment
        }
    }

    lateinit var adapter: RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return with(inflater.context) {
            recyclerView {
                layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
                layoutManager = LinearLayoutManager(context)
                // The qualified this is needed because, inside the recyclerView block, a bare
                // adapter refers to the view's own property.
                adapter = this@RecyclerViewFragment.adapter
            }
        }
    }
}
