package com.torravel.foreign.user.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.ProgressSubscriber
import app.lib.core.user.presenter.MessagePresenter
import app.user.account.MessageView
import com.torravel.foreign.user.model.MessageModel
import com.torravel.foreign.user.view.adapter.SystemMessageAdapter

/**
 * The messages tab of the message centre: the account's messages, a tap opens one (which reads
 * it), the delete button deletes it. The list is loaded again whenever the tab comes back.
 */
class HistoryView : Fragment(), MessageView {

    private val presenter = MessagePresenter()

    private lateinit var adapter: SystemMessageAdapter

    private var messages: List<MessageModel> = emptyList()

    companion object {
        fun newInstance(): HistoryView = HistoryView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.attachView(this)
        adapter = SystemMessageAdapter(requireContext())
        adapter.setMessageClickListener(object : SystemMessageAdapter.MessageClickListener {
            override fun onItemClick(messageModel: MessageModel) {
                messageModel.openDetail(requireContext())
            }

            override fun onDeleteClick(messageId: Long) {
                presenter.deleteMessage(messageId)
            }
        })
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HistoryView.adapter
            addItemDecoration(this@HistoryView.adapter.divider)
        }
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * True while a loaded message is unread.
     */
    fun hasNoRead(): Boolean = messages.any { it.status == 0 }

    override fun showMessages(messageModelList: List<MessageModel>) {
        messages = messageModelList
    }

    override fun onRefresh() {
        presenter.load().subscribe(object : ProgressSubscriber<List<MessageModel>>(requireContext()) {
            override fun onNext(t: List<MessageModel>) {
                super.onNext(t)
                adapter.setData(t)
                presenter.onLoaded(t)
            }
        })
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    override fun startActivityAndFinish(intent: Intent) {
        startActivity(intent)
        requireActivity().finish()
    }

    override fun getTabIndex(): Int = 1

    override fun finish() {
        requireActivity().finish()
    }
}
