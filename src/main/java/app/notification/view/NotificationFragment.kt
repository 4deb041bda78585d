/*
 * Shows the user's notifications in a vertical RecyclerView whose data comes from a presenter
 * built around this fragment. initView inflates the layout and attaches the layout manager,
 * adapter, a paging scroll listener and the adapter's item decoration, then asks the presenter for
 * the first data. The presenter answers through renderRv with items and through noMoreData when
 * paging ends. Another page is requested only when a downward scroll comes to rest with the last
 * item fully visible and the presenter reports more to load.
 */
package app.notification.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.user.presenter.NotificationPresenterImpl
import app.user.view.NotificationView
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.user.model.NotificationModel
import com.torravel.foreign.user.view.adapter.NotificationAdapter
import com.dravanex.weight_health.R

class NotificationFragment:KotlinFragment<NotificationPresenterImpl, NotificationView>(),NotificationView{

    /**
     * Built with this fragment as its view when the fragment is constructed, so it exists before
     * initView runs.
     */
    override val presenter: NotificationPresenterImpl = NotificationPresenterImpl(this)

    /**
     * Lazy, so the adapter is created on first use in initView and takes the context available
     * then.
     */
    private val mAdapter: NotificationAdapter by lazy { NotificationAdapter(context, presenter) }

    private lateinit var recycleView: RecyclerView

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment needs no input.
         */
        fun newInstance(): NotificationFragment {
            val args = Bundle()
            val fragment = NotificationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_notification, null)
        recycleView = view.findViewById<View>(R.id.recycleView) as RecyclerView
        recycleView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycleView.adapter = mAdapter
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // true while the last scroll moved the list downwards
            var scrolling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The end of the list is reached when the last fully visible position is
                        // the final index, e.g. 20 items and position 19.
                        if (linearLayoutManager!!.findLastCompletelyVisibleItemPosition() == linearLayoutManager.itemCount - 1) {
                            // An upward scroll that stops at the end leaves scrolling false, so it
                            // does not fetch again.
                            if (scrolling && presenter.isLoadMore) {
                                presenter.fetchNotificationList()
                            }
                        }
                        //滚动停止
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy means the content moved towards the end of the list.
                scrolling = dy > 0
            }
        })

        recycleView.addItemDecoration(mAdapter.itemDecoration)

        // Called last, once the list is wired, so anything delivered through renderRv finds the
        // adapter in place.
        presenter.initData()
        return view
    }

    override fun renderRv(list: List<NotificationModel>) {
        mAdapter.updateData(list)
    }

    override fun noMoreData() {
        mAdapter.showNoMoreData()
    }

    fun hasNoRead(): Boolean{
        // True when any loaded item has readFlag 0; an empty list gives false.
        return  mAdapter.dataList.any { it.readFlag == 0 }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
