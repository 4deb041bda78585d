/*
 * Shows a list of unassigned measurements received through the intent, grouped under day headers,
 * and lets the user select rows to delete them or give them to a user. setAdapterData turns
 * unknownList into adapter rows: an optional title string at the top, then a Date row before each
 * new day and the items under it. Taps collect items in selectDataList, and the bottom button bar
 * is visible only while that list is non-empty. Deleting, and distributing when not in multi-user
 * mode, go through the presenter, whose success callbacks call resetView. In multi-user mode the
 * assign screen is opened instead, and the view resets when it returns RESULT_OK.
 */
package com.torravel.foreign.measure.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.measure.view.adapter.UnKnownMeasureAdapter
import app.measure.adddata.UnKnownMeasurePresenter
import app.measure.adddata.UnKnownMeasureView
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.sync.SynMeasuredDataStore
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.torravel.foreign.user.model.CurUser
import app.broadcast.generateViewId
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.widget.bottomBarColor
import app.ui.anko.horizontalLayout
import com.torravel.health.extension.setButtonStyle
import com.dravanex.weight_health.R
import java.util.Date
import org.jetbrains.anko.above
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textResource

/**
 * Serves as its presenter's view, so the presenter reports finished work through deleteSuccess and
 * distributeSuccess.
 */
class UnKnownMeasureDataActivity : KotlinActivityWithPresenter<UnKnownMeasurePresenter, UnKnownMeasureView>(), UnKnownMeasureView {

    /**
     * Decides which branch of the adapter's tap callback runs; initView and the title bar's first
     * state both set it to true.
     */
    var selectMode = false
    /**
     * Source items for the rows; initView replaces it with the intent's list and resetView shrinks
     * it.
     */
    var unknownList = ArrayList<UnKnownData>()
    /**
     * 记录多选的数据
     */
    var selectDataList = ArrayList<UnKnownData>()
    /**
     * Header row shown at the top of the rows when not in multi-user mode; setTitleCancel finds
     * and removes it by string equality.
     */
    lateinit var distributeTitle: String
    lateinit var dataAdapter: UnKnownMeasureAdapter
    /**
     * Delete/distribute bar; its visibility is changed only through setBottomLyVisible.
     */
    lateinit var bottomLy: ViewGroup
    /**
     * Kept in a field so scrollTo can scroll the list outside the layout block.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Removes handled items from unknownList by equality and clears the selection. It rebuilds
     * with distributing true, so the title header returns when not in multi-user mode. If no items
     * are left, setAdapterData closes the screen.
     */
    private fun resetView() {
        unknownList.removeAll(selectDataList)
        selectDataList.clear()
        setBottomLyVisible()
        setAdapterData(true)
    }

    override fun deleteSuccess() {
        resetView()
    }

    /**
     * Reads dataAdapter, which initData assigns; the base screen runs initData first.
     */
    override fun initView() {
        // Requires a current user; the !! throws if there is none.
        distributeTitle = resources.getString(R.string.distribute_data_to) + " " + CurUser.getCurUser()!!.displayName
        unknownList.clear()
        // The list arrives under KEY_UN_KNOWN_LIST, as written by createIntent.
        unknownList = intent.getParcelableArrayListExtra<UnKnownData>(KEY_UN_KNOWN_LIST)

        // Built without the header because setTitleChoose(false) below prepends it; passing true
        // here would give two copies.
        setAdapterData(false)

        selectMode = true
        setTitleChoose(false)
    }

    override fun distributeSuccess() {
        resetView()
        // After data is given to the current user, starts a sync for that user's serverId.
        SynMeasuredDataStore.startSyn(this, CurUser.getCurUser()!!.serverId)
    }

    /**
     * distributing controls only whether the title header is added. The adapter list mixes String,
     * Date and UnKnownData rows.
     */
    private fun setAdapterData(distributing: Boolean) {

        var dataList = ArrayList<Any>()
        // An empty list clears the rows, hides the bar and finishes the activity, so handling the
        // last item ends the screen.
        if (unknownList.size == 0) {
            dataAdapter.setData(dataList)
            setBottomLyVisible()
            finish()
            return
        }
        if (distributing && !AppSettings.isMultiUserMode()) {
            dataList.add(distributeTitle)
        }

        // timeStamp is parsed as seconds and multiplied by 1000 for Date's milliseconds;
        // non-numeric text makes parseLong throw. Example: items at day A 08:00, day A 20:00 and
        // day B give [Date A, item1, item2, Date B, item3]. The first item matches lastDate, so
        // its header is not repeated.
        var lastDate = Date(java.lang.Long.parseLong(unknownList[0].timeStamp) * 1000)
        dataList.add(lastDate)
        for (data in unknownList) {
            val curDate = Date(java.lang.Long.parseLong(data.timeStamp) * 1000)
            if (!DateUtils.isSameDay(curDate, lastDate)) {
                //说明不是同一天的数据
                lastDate = curDate
                dataList.add(lastDate)
            }
            dataList.add(data)
        }
        dataAdapter.setData(dataList)
    }

    /**
     * 多选模式下显示选择全部按钮
     *
     * @param cancelSelect 是否恢复多选全部前的状态
     */
    private fun setTitleChoose(cancelSelect: Boolean) {
        // Switches the right text to the select-all label, which the title bar's click handler
        // reads as its next state.
        titleBar!!.setRightTv(getString(R.string.chooseDatedistribution_selectedAll))
        titleBar!!.setRightTvColor(themeColor)
        var data = ArrayList<Any>()
        if (!cancelSelect) {
            //不是从全选取消的时候才应该添加常规的头
            if (!AppSettings.isMultiUserMode()) {
                data.add(distributeTitle)
            }
        }
        // The existing rows are appended after the optional header, so the title stays first.
        data.addAll(dataAdapter.getData())
        dataAdapter.setData(data)
    }

    /**
     * Restores the choose-data label, drops every selection, shows the back button instead of the
     * left text and takes the title header out of the rows.
     */
    private fun setTitleCancel() {
        //设置标题
        titleBar!!.setRightTv(getString(R.string.choose_data))

        selectDataList.clear()
        setBottomLyVisible()
        for (data in unknownList) {
            data.isSelected = false
        }
        titleBar!!.backBtn.visibility = View.VISIBLE
        titleBar!!.backBtnFlag = true
        titleBar!!.leftTv.visibility = View.GONE
        titleBar!!.leftTvFlag = false

        var data = ArrayList<Any>()
        data.addAll(dataAdapter.getData())
        if (!AppSettings.isMultiUserMode()) {
            // Removes only the first row equal to distributeTitle.
            data.remove(distributeTitle)
        }
        dataAdapter.setData(data)
    }

    /**
     * The bar's visibility follows the selection size alone, not selectMode.
     */
    private fun setBottomLyVisible() {
        if (selectDataList.size != 0) {
            bottomLy.visibility = View.VISIBLE
        } else {
            bottomLy.visibility = View.GONE
        }
    }

    /**
     * Created during construction with this activity as its view.
     */
    override val presenter: UnKnownMeasurePresenter = UnKnownMeasurePresenter(this)

    override fun initData() {
        // Builds the title bar, the bottom bar and the list. This also creates dataAdapter, which
        // initView and setAdapterData need.
        relativeLayout {
            backgroundColor = Color.WHITE

            //标题栏
            val bar = titleBar {
                id = generateViewId()
                setTitle(context.getString(R.string.unknown_measure))
                setRightTv(context.getString(R.string.choose_data))
                // The right text gets a quarter, the title half and the left text a quarter of the
                // screen width, so the three fit side by side.
                rightTv.maxWidth = DensityUtils.screenWidth / 4
                rightTv.gravity = Gravity.CENTER
                titleTv.maxWidth = DensityUtils.screenWidth * 2 / 4
                titleTv.gravity = Gravity.CENTER
                leftTv.maxWidth = DensityUtils.screenWidth / 4
                leftTv.gravity = Gravity.CENTER
                // The current right-text label works as a three-state switch: choose data enters
                // selection, select all selects every item, and any other label clears them.
                setOnRightClick {
                    if (rightTv.text == context.getString(R.string.choose_data)) {
                        //进入多选模式
                        selectMode = true
                        setTitleChoose(false)
                    } else if (rightTv.text == context.getString(R.string.chooseDatedistribution_selectedAll)) {
                        //全选
                        for (data in unknownList) {
                            data.isSelected = true
                        }
                        selectDataList.clear()
                        selectDataList.addAll(unknownList)
                        setBottomLyVisible()
                        // The next tap sees this label and falls into the clearing branch.
                        setRightTv(context.getString(R.string.cancel_choose_all))
                    } else {
                        //取消全选
                        for (data in unknownList) {
                            data.isSelected = false
                        }
                        selectDataList.clear()
                        setBottomLyVisible()
                        // Passes true because the header is already among the rows and must not be
                        // added again.
                        setTitleChoose(true)
                    }
                    // Redraws rows so the changed isSelected flags show.
                    dataAdapter.notifyDataSetChanged()
                }
                backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                backBtn.setOnClickListener { finish() }
            }

            bottomLy = horizontalLayout {
                id = generateViewId()
                backgroundColor = bottomBarColor(context)
                // Hidden until something is selected.
                visibility = View.GONE
                button {
                    setPaddingRelative(0, 0, 0, 0)
                    textResource = R.string.MyDeviceViewController_delete
                    setButtonStyle(Color.WHITE, Color.BLACK, 16f, 0xFFB3B3B3.toInt(), dip(21f))
                    setOnClickListener {
                        if (selectDataList.size > 0) {
                            // Deletion first asks for confirmation; nothing happens with an empty
                            // selection.
                            TextDialog.TextDialogBuilder()
                                    .setTextResId(R.string.HistoryViewController_doDelete)
                                    .setContext(context)
                                    .setTextIds(R.string.cancel, R.string.sure)
                                    .setListener(object : BaseDialog.OnButtonClickListener {
                                        override fun onClick(which: Int) {
                                            // Only which == 1 sends the selection to the
                                            // presenter; any other answer just closes the dialog.
                                            if (which == 1) {
                                                //删除
                                                presenter.deleteData(selectDataList)
                                            }
                                        }
                                    })
                                    .create()
                                    .show()
                        }

                    }
                }.lparams(width = dip(150f), height = dip(42f)) {
                    marginStart = dip(20)
                    marginEnd = dip(10)
                    gravity = Gravity.CENTER_VERTICAL
                }

                button {
                    setPaddingRelative(0, 0, 0, 0)
                    textResource = R.string.distribute
                    setButtonStyle(themeColor, Color.WHITE, 16f, radius = dip(21f))
                    setOnClickListener {
                        if (selectDataList.size > 0) {
                            // In multi-user mode the assign screen receives the selection and its
                            // result is handled in onActivityResult. Otherwise the presenter gives
                            // the data to the current user.
                            if (AppSettings.isMultiUserMode()) {
                                startActivityForResult(UnKnownAssignActivity.createIntent(context, selectDataList), REQUEST_CODE_ASSIGN)
                            } else {
                                //在某一个用户身份时，按住上传，不弹出分配界面，并且将数据分配给当前用户
                                presenter.distributeData(selectDataList, CurUser.getCurUser()!!.serverId)
                            }
                        }
                    }
                }.lparams(width = dip(150f), height = dip(42f)) {
                    marginEnd = dip(20)
                    marginStart = dip(10)
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                }

            }.lparams(width = matchParent, height = dip(50)) {
                // Pinned to the bottom; the list is laid out above it.
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

            recyclerView {
                // The same manager is stored in the activity field and set on the RecyclerView.
                this@UnKnownMeasureDataActivity.layoutManager = LinearLayoutManager(this@UnKnownMeasureDataActivity)
                layoutManager = this@UnKnownMeasureDataActivity.layoutManager
                overScrollMode = View.OVER_SCROLL_NEVER

                addItemDecoration(DividerBuilder().setPaddingLeft(dip(15)).setColor(context.resources.getColor(R.color.list_divider_color)).build())
                // Receives the tapped item and its row position, and reads data.isSelected as the
                // item's new state.
                dataAdapter = UnKnownMeasureAdapter(themeColor) { data, position ->
                    if (!selectMode) {
                        //添加删除和上传按钮
                        if (data.isSelected) {
                            // setTitleChoose(false) may prepend the header row, shifting every row
                            // down by one, hence position + 1.
                            setTitleChoose(false)
                            selectDataList.add(data)
                            selectMode = true
                            this@UnKnownMeasureDataActivity.scrollTo(position + 1)
                        }
                    } else {
                        if (data.isSelected) {

                            selectDataList.add(data)
                            this@UnKnownMeasureDataActivity.scrollTo(position)
                        } else {
                            selectDataList.remove(data)
                        }
                    }
                    // Runs after both branches, so the bar tracks every add and remove.
                    setBottomLyVisible()

                }
                adapter = dataAdapter
            }.lparams(width = matchParent, height = ViewGroup.LayoutParams.WRAP_CONTENT) {
                // The list sits between the title bar and the bottom bar.
                below(bar)
                above(bottomLy)


            }
        }
    }

    /**
     * Scrolls only when index is the adapter's last row. For example, with 6 rows index 5 scrolls
     * to 5 and index 3 does nothing, so a tapped final row stays in view as the bottom bar
     * appears.
     */
    private fun scrollTo(index: Int) {
        if (dataAdapter.getData().lastIndex == index) {
            layoutManager.scrollToPosition(dataAdapter.getData().lastIndex)
        }
    }

    companion object {

        const val MODE_NORMAL = 0
        const val MODE_SELECT = 1
        const val MODE_SELECT_ALL = 2
        /**
         * Request code matched in onActivityResult for the assign screen.
         */
        const val REQUEST_CODE_ASSIGN = 100
        const val KEY_UN_KNOWN_LIST = "key_un_known_list"

        /**
         * Packs the list under KEY_UN_KNOWN_LIST, the key initView reads.
         */
        fun createIntent(context: Context, unknownList: ArrayList<UnKnownData>): Intent {
            return Intent(context, UnKnownMeasureDataActivity::class.java)
                    .putParcelableArrayListExtra(KEY_UN_KNOWN_LIST, unknownList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request or result code leaves the list and the selection unchanged.
        if (requestCode == REQUEST_CODE_ASSIGN && resultCode == Activity.RESULT_OK) {
            resetView()
        }
    }
}
