/*
 * Builds its layout in code with Anko: the title bar, a list whose first row is the month's
 * calendar, a delete bar for select mode, and export and compare rows. The intent supplies the
 * day, the user and whether girth records are shown; initView uses the fields initData reads, so
 * it must run after it. The presenter's load result reaches renderListData, which stores the rows
 * in currentData and shows them sorted by time after the calendar header. The clicks are handled
 * by separate click objects that each get this activity, the shared popup holder and the user id.
 * A successful delete comes back through onDeleteListSuccess, which clears the selection and
 * reloads the month.
 */
package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HeaderViewAdapter
import app.adapter.HolderConverter
import app.history.adapter.HistoryCalendarHc
import app.history.calendar.HistoryCalendarData
import app.history.presentation.NewHistoryPresenter
import app.history.presentation.NewHistoryView
import app.share.CsvShareHelper
import app.util.StringUtils
import app.widget.topicpopup.TopicPopupWindow
import com.dravanex.weight_health.R
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.health.base.KotlinActivityWithPresenter
import java.io.File
import java.util.Date
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The history of one user's measurements (weighings, or girth records) by month: a calendar of the
 * month over its records. Select mode chooses records to delete; outside it the month's or all
 * records are exported as CSV.
 */
class NewHistoryActivity : KotlinActivityWithPresenter<NewHistoryPresenter, NewHistoryView>(), NewHistoryView {

    /**
     * The month shown; calendar taps and month changes replace it, and every reload uses it.
     */
    var currentDate: Date = Date()
    /**
     * 0 when the intent carries no user id.
     */
    var userId: Long = 0
    /**
     * A friend's history hides select, export, compare and the title bar's right icon.
     */
    var isFromFriend = false
    var isGirth = false

    /**
     * Exposed to Java as a plain field; isSelectable and isSelectMode() read the same value.
     */
    @JvmField
    var isSelectMode = false
    val isSelectable: Boolean
        get() = isSelectMode
    /**
     * Never changes from false in this class.
     */
    val isCompareMode = false
    /**
     * Cleared when showData finishes.
     */
    var isRefreshing = false
    /**
     * Cleared when loadMeasureData finishes.
     */
    var isLoading = false

    /** The records of the shown month. */
    var currentData: List<HistoryInterface> = emptyList()
    /** The records chosen in select mode, or for the export. */
    val selectedList = ArrayList<HistoryInterface>()
    /** All records of the user, once "all" is chosen for the export. */
    var list = ArrayList<HistoryInterface>()

    /**
     * Set in initView; reading any of these views earlier throws.
     */
    lateinit var historyRv: RecyclerView
    lateinit var bottomLayout: LinearLayout
    lateinit var selectedCountTv: TextView
    lateinit var deleteIv: ImageView
    lateinit var exportTv: TextView
    lateinit var compareTv: TextView

    /**
     * Created on first use, when the activity already has a context.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Null until initView creates it, so showData does nothing with rows that arrive before then.
     */
    private var adapter: HeaderViewAdapter<HistoryCalendarData, HistoryInterface>? = null

    /**
     * Created on first use, with this activity as its view.
     */
    override val presenter: NewHistoryPresenter by lazy { NewHistoryPresenter(this) }

    override fun initData() {
        // A missing date, or one stringToDate gives null for, falls back to now.
        currentDate = DateUtils.stringToDate(intent.getStringExtra(KEY_DATE) ?: "") ?: Date()
        userId = intent.getLongExtra(KEY_USER_ID, 0L)
        isFromFriend = intent.getBooleanExtra(KEY_IS_FRIEND, false)
        isGirth = intent.getBooleanExtra(KEY_IS_GIRTH, false)
        presenter.initData()
    }

    override fun initView() {
        // One shared holder: every click object gets this Ref and reads the popup from it.
        val popupRef = Ref.ObjectRef<TopicPopupWindow>()
        // Passed both to the popup and to the click objects, so both see the same order of
        // choices.
        val popupItems = listOf(getString(R.string.thisMonth), getString(R.string.chooseDatedistribution_selectedAll))
        verticalLayout {
            mTitleBar = titleBar {
                setTitle(getString(R.string.HistoryViewController_history_title))
                setThemeColor(themeColor)
            }
            // Height 0 with weight 1 lets the list fill whatever space the bars below leave.
            historyRv = recyclerView {
                layoutManager = linearLayoutManager
            }.lparams(matchParent, 0) {
                weight = 1f
            }
            bottomLayout = linearLayout {
                // Hidden until updateTitleBar shows it for select mode.
                visibility = View.GONE
                setPadding(dip(15), dip(10), dip(15), dip(10))
                selectedCountTv = textView {
                    textColor = Color.BLACK
                }.lparams(0, wrapContent) {
                    weight = 1f
                }
                deleteIv = imageView {
                    setImageResource(R.drawable.delete_message_read)
                    setColorFilter(themeColor)
                }.lparams(dip(30), dip(30))
            }.lparams(matchParent, wrapContent)
            exportTv = textView {
                text = getString(R.string.history_export)
                textColor = themeColor
                setPadding(dip(15), dip(10), dip(15), dip(10))
            }.lparams(matchParent, wrapContent)
            compareTv = textView {
                text = getString(R.string.history_compare)
                textColor = themeColor
                setPadding(dip(15), dip(10), dip(15), dip(10))
            }.lparams(matchParent, wrapContent)
        }
        // Stored in the Ref before any click object is built.
        popupRef.element = TopicPopupWindow(this, themeColor, popupItems)
        mTitleBar.rightIv.setImageResource(R.drawable.chart_switch_history_image)
        mTitleBar.rightIv.visibility = if (isFromFriend) View.GONE else View.VISIBLE
        // The click objects capture userId as initData read it.
        mTitleBar.rightIv.setOnClickListener(RefreshHistoryClick(mTitleBar, this, popupRef, popupItems, userId))
        // One listener toggles select mode; the click object is built at tap time so it sees the
        // current isSelectMode.
        mTitleBar.rightTv.setOnClickListener {
            if (isSelectMode) {
                CancelSelectClick(mTitleBar, this, popupRef, popupItems, userId).invoke(it)
            } else {
                EnterSelectClick(mTitleBar, this, popupRef, popupItems, userId).invoke(it)
            }
        }
        deleteIv.setOnClickListener(DeleteDataClick(deleteIv, mTitleBar, this, popupRef, popupItems, userId))
        exportTv.setOnClickListener(ExportPermissionClick(mTitleBar, this, popupRef, popupItems, userId))
        compareTv.setOnClickListener(CompareDataClick(compareTv, mTitleBar, this, popupRef, popupItems, userId))
        // Starts outside select mode: select is offered and the delete bar hidden.
        updateTitleBar(mTitleBar, true, true)

        // The adapter is set before the first load because showData skips the rows while it is
        // null.
        adapter = HeaderAdapterFactory(this).invoke()
        historyRv.adapter = adapter
        // The first load of the month; the presenter answers through the NewHistoryView methods.
        presenter.getMeasureDataList(userId, currentDate, false, isGirth)
    }

    /**
     * showSelect: the title bar offers select mode (else cancel); hideBottom: the delete bar is
     * hidden and the export shown.
     */
    fun updateTitleBar(titleBar: TitleBar, showSelect: Boolean, hideBottom: Boolean) {
        titleBar.rightTv.visibility = if (isFromFriend) View.GONE else View.VISIBLE
        titleBar.rightTv.text = getString(if (showSelect) R.string.choose_data else R.string.cancel)
        bottomLayout.visibility = if (hideBottom) View.GONE else View.VISIBLE
        // Export shows only outside select mode and never for a friend's history; compare always
        // follows export's visibility.
        exportTv.visibility = if (hideBottom && !isFromFriend) View.VISIBLE else View.GONE
        compareTv.visibility = exportTv.visibility
        // Refreshed here so the count matches the selection whenever the mode changes.
        refreshSelectedCount()
    }

    fun refreshSelectedCount() {
        // The pattern's placeholder gets the count, e.g. 3 chosen rows fill in 3.
        selectedCountTv.text = StringUtils.format(getString(R.string.history_selected_count), selectedList.size)
    }

    /**
     * Shows the month's records under its calendar, oldest first.
     */
    fun showData(data: List<HistoryInterface>) {
        // sortedBy returns a new list, so the list passed in keeps its order.
        val rows = data.sortedBy { it.measureTimeStamp }
        // The calendar header takes row 0 and the records follow from row 1; loadMeasureData
        // relies on this offset.
        adapter?.setList(listOf<Any>(HistoryCalendarData(currentDate, rows)) + rows)
        isRefreshing = false
    }

    /**
     * Scrolls to the row of one record of the shown month.
     */
    fun loadMeasureData(serverId: Long, timeStamp: Long) {
        // Sorted the same way as showData, so the indexes line up with the list rows.
        val rows = currentData.sortedBy { it.measureTimeStamp }
        // Matches on time, or on server id when one is given; an id of 0 means none, so only the
        // time counts. A time of -1 from an empty day matches nothing unless the id does.
        val index = rows.indexOfFirst { it.measureTimeStamp == timeStamp || (serverId != 0L && it.serverId == serverId) }
        // -1 when nothing matches, and then the list stays where it is.
        if (index >= 0) {
            // +1 skips the calendar header, e.g. the third record (index 2) sits at list position
            // 3.
            historyRv.scrollToPosition(index + 1)
        }
        isLoading = false
    }

    /**
     * Writes the chosen weighings (the month's or all of them, as chosen in the title bar's list;
     * else the shown month's) to a CSV file and shares it.
     */
    fun exportData() {
        // Chosen rows come first, then all records, then the shown month.
        val source = if (selectedList.isNotEmpty()) selectedList else if (list.isNotEmpty()) list else currentData
        // Only MeasuredDataModel rows go to the CSV, and any other rows are dropped.
        val content = presenter.getCSVData(source.filterIsInstance<MeasuredDataModel>())
        // With no content, no file is written and no message is shown.
        if (content.isEmpty()) {
            return
        }
        try {
            // Uses the app's external files folder when there is one, else the internal one; the
            // name carries the current moment in FILE_NAME_DATE_FORMAT.
            val file = File(getExternalFilesDir(null) ?: filesDir, "measure_data_" + DateUtils.format(Date(), DateUtils.FILE_NAME_DATE_FORMAT) + ".csv")
            file.writeText(content)
            CsvShareHelper.shareFile(this, file.absolutePath)
        } catch (e: Exception) {
            ToastUtil.show(ctx, getString(R.string.file_generate_fail))
        }
    }

    fun createController(): HolderConverter<HistoryCalendarData> {
        // The calendar header's converter, drawn in the theme color for the shown month.
        return HistoryCalendarHc(themeColor, currentDate).apply {
            // A tapped day becomes the shown date, and the list scrolls by time alone, with id 0,
            // to the day's first record; a day with no records gives -1, which matches no row.
            itemListener = { item ->
                currentDate = item.date
                loadMeasureData(0L, item.dataList.firstOrNull()?.measureTimeStamp ?: -1L)
            }
            // Paging the month sets currentDate first, so later reloads and exports use the new
            // month, then loads that month.
            preOrNextListener = { date ->
                currentDate = date
                presenter.getMeasureDataList(userId, date, false, isGirth)
            }
        }
    }

    fun calendarDate(): Date = currentDate

    fun themeColor(): Int = themeColor

    fun isSelectMode(): Boolean = isSelectMode

    fun userId(): Long = userId

    /**
     * A friend's history is read only.
     */
    fun isEditable(): Boolean = !isFromFriend

    /**
     * The rows always show both date and time.
     */
    fun isShowDate(): Boolean = true

    fun isShowTime(): Boolean = true

    fun selectedItems(): List<HistoryInterface> = selectedList

    fun layoutManager(): LinearLayoutManager = linearLayoutManager

    fun recyclerView(): RecyclerView = historyRv

    /**
     * Every load result lands here; currentData is kept for scrolling and for the export.
     */
    override fun renderListData(list: List<HistoryInterface>) {
        currentData = list
        showData(list)
    }

    /**
     * girth: the deleted rows were girth records, and a local broadcast tells other screens of it.
     */
    override fun onDeleteListSuccess(girth: Boolean) {
        // The selection is cleared before the reload, so no deleted row stays chosen.
        selectedList.clear()
        refreshSelectedCount()
        if (girth) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_girth_data_delete"))
        }
        // Reloads the shown month, so the list drops the deleted rows.
        presenter.getMeasureDataList(userId, currentDate, false, isGirth)
    }

    companion object {
        /**
         * The extras that initData reads.
         */
        const val KEY_DATE = "key_date"
        const val KEY_USER_ID = "key_user_id"
        const val KEY_IS_FRIEND = "key_is_friend"
        const val KEY_IS_GIRTH = "key_is_girth"

        /**
         * date is a day as DateUtils.dateToString writes it; isGirth opens the girth records.
         */
        fun createIntent(context: Context, date: String, userId: Long, isFromFriend: Boolean, isGirth: Boolean): Intent {
            return Intent(context, NewHistoryActivity::class.java)
                .putExtra(KEY_DATE, date)
                .putExtra(KEY_USER_ID, userId)
                .putExtra(KEY_IS_FRIEND, isFromFriend)
                .putExtra(KEY_IS_GIRTH, isGirth)
        }

        /** The history of [userId] at the day of [lastMd], the measurement [curMd] is compared with. */
        fun createIntent(context: Context, lastMd: MeasuredDataModel, curMd: MeasuredDataModel, userId: Long): Intent =
            createIntent(context, DateUtils.dateToString(lastMd.date), userId, false, false)
    }
}
