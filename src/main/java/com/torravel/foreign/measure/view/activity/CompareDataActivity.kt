/*
 * Shows one body-measurement record as a list that can be saved or shared as an image, optionally
 * side by side with a second record. createIntent packs the user id, the two record timestamps and
 * two flags. initData builds the screen, and initView then reads the extras, loads both records
 * from MeasureDataRepository and chooses title, tabs and adapter; every path ends in
 * presenter.loadCompareData. The presenter answers through showCompareData, which fills whichever
 * adapter matches vsDataTimestamp and later rescales the list to fit its frame. vsDataTimestamp is
 * the shared switch: -1 means current data only, any other value means comparison, and initView
 * uses views created by initData, so initData must run first.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.ViewImageUtils
import com.torravel.foreign.domain.utils.LogUtils
import app.util.StringUtils
import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel
import app.permission.PermissionHelper
import app.measure.store.MeasureDataRepository
import app.measure.indicate.adapter2.CompareAdapter
import app.measure.indicate.adapter2.CurDataAdapter
import app.measure.indicate.adapter2.CompareData
import app.measure.adddata.CompareDataPresenter
import app.measure.adddata.CompareDataView
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import com.torravel.foreign.service.util.DisplaySettings
import com.torravel.foreign.titlebar.TitleBar
import app.config.common.ui.widget.recycler.decoration.Divider as DividerDecoration
import app.broadcast.ViewIDGenerator as ViewIdGenerator
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.extension.setRoundBackground
import com.dravanex.weight_health.R
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.padding
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

class CompareDataActivity : KotlinActivityWithPresenter<CompareDataPresenter, CompareDataView>(), CompareDataView {

    /**
     * Assigned in initData; initView sets its title and, in the two-tab case, its tab listener.
     */
    override lateinit var titleBar: TitleBar
    /**
     * Hosts the list; its height is the limit used when showCompareData scales the list down.
     */
    lateinit var frameLayout: FrameLayout
    lateinit var linearLayoutBtn: LinearLayout
    /**
     * Its content is what the save and share buttons turn into an image.
     */
    lateinit var mRecycleView: RecyclerView
    lateinit var buttonSave: Button
    lateinit var buttonShare: Button

    //要计算对比的数据创建日期
    var dataTimestamp: Long = 0
    //给 dataTimestamp 做对照的数据创建日期
    var vsDataTimestamp: Long = 0
    var userId: Long = 0
    /**
     * When true and a comparison is possible, the title is the plain compare title and no tabs are
     * set up.
     */
    var onlyCompare: Boolean = false

    /**
     * pregnant_flag of the vs record, 0 when that record is absent; compared with isPregnantWomen
     * to decide whether tabs are offered.
     */
    var compareDataIsPregnantWomen: Int = 0
    /**
     * pregnant_flag of the main record, 0 when absent; both adapters are built with it.
     */
    var isPregnantWomen = 0

    /**
     * From EXTRA_IS_SHOW_DATA; when true the current-data tab comes first and is the one first
     * shown.
     */
    private var mIsShowData = false

    companion object {

        const val EXTRA_COMPARE_DATA_TIMESTAMP = "compare_data_timestamp"
        const val EXTRA_VS_COMPARE_DATA_TIMESTAMP = "vs_compare_data_timestamp"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_ONLY_COMPARE = "only_compare"
        const val EXTRA_IS_SHOW_DATA = "is_show_data"
        /**
         * Set by showCompareData to the number of rows the presenter supplied, counted before any
         * filtering; being in the companion it is shared by all instances.
         */
        var  compareItemCount:Int=0
        /**
         * Missing extras are read back as 0 timestamps and false flags; passing -1 as
         * vsCompareDataTimestamp requests current data only.
         */
        fun createIntent(context: Context, userId: Long, compareDataTimestamp: Long, vsCompareDataTimestamp: Long, isShowData: Boolean = false, onlyCompare: Boolean = false): Intent {
            return Intent(context, CompareDataActivity::class.java)
                .putExtra(EXTRA_COMPARE_DATA_TIMESTAMP, compareDataTimestamp)
                .putExtra(EXTRA_VS_COMPARE_DATA_TIMESTAMP, vsCompareDataTimestamp)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_IS_SHOW_DATA, isShowData)
                .putExtra(EXTRA_ONLY_COMPARE, onlyCompare)

        }

    }

    /**
     * Both adapters capture isPregnantWomen on first access. initView must therefore set it before
     * either adapter is first read.
     */
    val  compareShareAdapter:CompareAdapter by lazy {
        CompareAdapter(this,isPregnantWomen)
    }

    val CurDataShareAdapter:CurDataAdapter by lazy {
        CurDataAdapter(this,isPregnantWomen)
    }

    override fun initView() {
        // The vs timestamp is read from the intent again in setView when switching back to
        // comparison, because this field can be overwritten with -1.
        dataTimestamp = intent.getLongExtra(EXTRA_COMPARE_DATA_TIMESTAMP, 0L)
        vsDataTimestamp = intent.getLongExtra(EXTRA_VS_COMPARE_DATA_TIMESTAMP, 0L)
        userId = intent.getLongExtra(EXTRA_USER_ID, 0L)
        onlyCompare = intent.getBooleanExtra(EXTRA_ONLY_COMPARE, false)
        mIsShowData = intent.getBooleanExtra(EXTRA_IS_SHOW_DATA,false)

        // A null record gives pregnancy flag 0 below.
        val compareDataFromDB = MeasureDataRepository.getMeasuredData(userId,dataTimestamp)
        val compareData = mMeasureDataModelMapper.entityToModel(compareDataFromDB)
        isPregnantWomen = compareDataFromDB?.pregnant_flag?:0

        // -1 skips the second lookup, so vsCompareDataFromDB is null and its flag becomes 0.
        val vsCompareDataFromDB =  if (vsDataTimestamp != -1L) {
            MeasureDataRepository.getMeasuredData(userId,vsDataTimestamp)
        } else null
        val vsCompareData = mMeasureDataModelMapper.entityToModel(vsCompareDataFromDB)
        compareDataIsPregnantWomen = vsCompareDataFromDB?.pregnant_flag?:0

        //一个允许显示具体数据而另一个不允许显示, 则不允许展示具体数据和对比
        if ((DisplaySettings.isDetailedMode(compareData) && !DisplaySettings.isDetailedMode(vsCompareData)) || (!DisplaySettings.isDetailedMode(compareData) && DisplaySettings.isDetailedMode(vsCompareData))) {
            // The two records disagree on detailed mode (one is, the other is not), so the screen
            // falls back to current data only.
            vsDataTimestamp = -1L
        }

        // Current-data-only path: no tabs, the user's display name as title, and the data is
        // loaded directly without going through setView.
        if (vsDataTimestamp == -1L) {
            titleBar.setTitle(curUser.getCurUser()!!.displayName)
            titleBar.titleTv.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            mRecycleView.adapter = CurDataShareAdapter
            presenter.loadCompareData(userId, dataTimestamp, vsDataTimestamp)
        } else {
            if (onlyCompare) {
                titleBar.setTitle(resources.getString(R.string.MyDeviceViewController_compare))
                titleBar.titleTv.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            } else {
                // Records with different pregnancy flags are not compared; only current data is
                // offered, with no tabs.
                if (compareDataIsPregnantWomen != isPregnantWomen) {
                    titleBar.setTitle(resources.getString(R.string.share_current_data))
                    titleBar.titleTv.textColor = resources.getColor(R.color.color_gray_4d4d4d)
                } else {
                    // Equal pregnancy flags: two tabs, ordered by mIsShowData.
                    titleBar.titleTv.setWidth(wrapContent)
                   if(mIsShowData){
                       titleBar.setTitles(resources.getString(R.string.share_current_data), resources.getString(R.string.MyDeviceViewController_compare))
                   }else{
                       titleBar.setTitles(resources.getString(R.string.MyDeviceViewController_compare), resources.getString(R.string.share_current_data))

                   }
                    // Maps tab position to setView index: with mIsShowData true, tab 0 is current
                    // data (setView(1)) and tab 1 is comparison (setView(0)); otherwise the
                    // position is passed straight through, so tab 0 is comparison.
                    titleBar.setOnTabChangeListener { index ->
                        if(mIsShowData){
                            if(index==0){
                                setView(1)

                            }else{
                                setView(0)
                            }
                        }else{
                            setView(index)
                        }
                    }
                }
            }
            //更新列表
             if(!mIsShowData && compareDataIsPregnantWomen==isPregnantWomen){
                // Comparison is shown first only when mIsShowData is false and the flags match;
                // every other case, including onlyCompare with differing flags, starts on current
                // data.
                setView(0)
            }else{
                setView(1)
            }

        }
    }

    /**
     * Turns repository entities into the models DisplaySettings.isDetailedMode checks; initView
     * passes it null for an absent vs record.
     */
    private val mMeasureDataModelMapper by lazy {
        MeasureDataModelMapper()
    }

    override fun initData() {
        // Builds the screen in code: title bar at the top, the list frame below it, and a button
        // bar pinned to the bottom.
        relativeLayout {
            backgroundColor = Color.parseColor("#F4F4F4")
            titleBar = titleBar {
                id = R.id.titleBar
            }.lparams(width = matchParent, height = dip(45f))


            frameLayout = frameLayout {
                id = ViewIdGenerator.generateId()

                mRecycleView = recyclerView {
                    background = viewBgWhite
                    id = ViewIdGenerator.generateId()
                    layoutManager = ExtendLinearLayoutManager(context)
                    addItemDecoration(
                        DividerDecoration.DividerBuilder()
                            .marginLeft(dip(20))
                            .marginRight(dip(20))
                            .showFirst(true)
                            .showLast(true)
                            .color(context.resources.getColor(R.color.list_divider_color))
                            .build()
                    )
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                below(titleBar)
                centerInParent()
                topMargin = dip(10)
                // A 55dp bottom margin keeps the frame clear of the 45dp button bar aligned to the
                // parent bottom.
                bottomMargin = dip(55)
            }
            linearLayoutBtn = linearLayout {
                orientation = LinearLayout.HORIZONTAL
                horizontalPadding = dip(20)
                verticalPadding = dip(5)
                setBackgroundColor(0xFFE3E3E3.toInt())
                buttonSave = button {
                    text = context.resources.getString(R.string.save)
                    setRoundBackground(solidColor = themeColor, cornerRadius = dip(20))
                    isAllCaps = false

                    setOnClickListener {
                        // Saving the image needs WRITE_EXTERNAL_STORAGE; without it a dialog
                        // explains why, and its button starts the runtime request.
                        if (PermissionHelper.PermissionUtil.hasPermission(this@CompareDataActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ViewImageUtils.saveViewImage(context, mRecycleView)
                        } else {
                            // The message is the permission text formatted with the app name.
                            val msg = StringUtils.format(context.resources.getString(R.string.android_write_external_storage), context.resources.getString(com.dravanex.jsbridge.R.string.app_name))
                            TextDialog.TextDialogBuilder().setText(msg).setTexts(context.resources.getString(R.string.sure))
                                .setCancelable(false)
                                .setContext(context)
                                .setListener(object : BaseDialog.OnButtonClickListener {
                                    override fun onClick(which: Int) {
                                        PermissionHelper.PermissionUtil.requestPermission(this@CompareDataActivity, this@CompareDataActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { result ->
                                            if (result.granted) {
                                                // Saves only if the user grants the permission; a
                                                // denial ends without further action.
                                                ViewImageUtils.saveViewImage(context, mRecycleView)
                                            }
                                        }
                                    }
                                })
                                .create()
                                .show()
                        }
                    }
                    padding = dip(5)
                }.lparams(width = 0, height = wrapContent) {
                    // Width 0 with weight 1 on both buttons splits the bar evenly between them.
                    weight = 1f
                    this@linearLayout.padding = dip(5)
                    setVerticalGravity(Gravity.CENTER_VERTICAL)
                    gravity = Gravity.CENTER_VERTICAL
                    marginEnd = dip(10)
                }

                buttonShare = button {
                    text = context.resources.getString(R.string.share)
                    isAllCaps = false
                    setRoundBackground(strokeColor = themeColor, solidColor = Color.WHITE, cornerRadius = dip(20))
                    setOnClickListener {
                        // Shares an image of the same list that save writes, without a permission
                        // check.
                        ViewImageUtils.shareViewImage(context, mRecycleView)
                    }
                    padding = dip(5)
                }.lparams(width = 0, height = wrapContent) {
                    weight = 1f
                    this@linearLayout.padding = dip(5)
                    setVerticalGravity(Gravity.CENTER_VERTICAL)
                    gravity = Gravity.CENTER_VERTICAL
                    marginStart = dip(10)
                }
            }.lparams(width = matchParent, height = dip(45)) {

                alignParentBottom()

            }

        }
    }

    /**
     * Each read of this property constructs a new CompareDataPresenter bound to this view.
     */
    override val presenter: CompareDataPresenter
        get() = CompareDataPresenter(this)


    /**
     * Called back by the presenter with a header model and rows; builds the adapter list in order:
     * header, rows, optional share info, optional reminder.
     */
    override fun showCompareData(model: CompareHeadModel, itemModels: ArrayList<CompareItemModel>) {
        //把数据转化成adapter可以处理的List
        val finalData = ArrayList<Any>()
        finalData.add(model)
        // "--" as vsDateText marks a vs record without values; then only rows of itemType 2 or 3
        // are kept and a reminder row is appended after the share info.
        if (model.vsDateText == "--") {
            //对照数据无具体数值时,只显示类型为2或3的项
            val progNoShow = itemModels.filter{
                it.itemType==2|| it.itemType==3
            }
            finalData.addAll(progNoShow)
        } else {
            finalData.addAll(itemModels)
        }
        // Share info is appended only when DisplaySettings returns one.
        DisplaySettings.getShareInfoData()?.let { finalData.add(it) }
        if (model.vsDateText == "--") {
            finalData.add(CompareData(R.string.share_comparison_data_reminder))
        }
        compareItemCount = itemModels.size
        // Must pick the same adapter that setView or initView attached, since both branches key
        // off vsDataTimestamp.
        if (vsDataTimestamp == -1L) {

            //创建适配器,并更新列表
            CurDataShareAdapter.setList(finalData)
        } else {
            compareShareAdapter.setList(finalData)
        }
        // Runs one second later so the list has bound and laid out the new rows before its full
        // height is measured.
        Handler().postDelayed({
            // Full content height of all rows, which can exceed the visible frame.
            val realHeight = ViewImageUtils.getRecyclerViewHeight(mRecycleView)
            // Sizes the list to its full content height at its current width.
            val lp = FrameLayout.LayoutParams(mRecycleView.width, realHeight)

            LogUtils.log("CompareDataActivity", "realHeight:$realHeight;mRecycleView.width:${mRecycleView.width}")
            // Resets any offset left from a previous call before deciding anew.
            mRecycleView.translationY = 0f
            if (realHeight > frameLayout.height) {
                // Example: frame 1000px and content 1600px give scale 0.625 and offsetY -300;
                // scaling about the view's centre leaves its top at 300px, so translating by -300
                // puts it at the frame top with the scaled 1000px list filling the frame.
                val scale = frameLayout.height.toFloat() / realHeight
                mRecycleView.scaleY = scale
                mRecycleView.scaleX = scale
                val offsetY = (frameLayout.height - realHeight) / 2
                mRecycleView.translationY = offsetY.toFloat()
            } else {
                // Content no taller than the frame is centred vertically at full size.
                lp.gravity = Gravity.CENTER_VERTICAL
            }
            mRecycleView.layoutParams = lp
        }, 1000)

    }

    /**
     * 0 shows comparison with the vs timestamp restored from the intent; 1 shows current data by
     * setting vsDataTimestamp to -1; other values do nothing. Each switch reloads through the
     * presenter, whose callback then fills the adapter matching the new vsDataTimestamp.
     */
    private fun setView(index: Int) {

        //创建适配器,并更新列表
        if (index == 0) {
            //展示compare data，这里需要注意的是，切换回到compare data后，vsDataTimestamp不能为-1，这里手动设置为原始值
            vsDataTimestamp = intent.getLongExtra(EXTRA_VS_COMPARE_DATA_TIMESTAMP, 0L)
            mRecycleView.adapter = compareShareAdapter
            presenter.loadCompareData(userId, dataTimestamp, vsDataTimestamp)
        } else if (index == 1) {
            //展示currentData， 这里需要注意的是，切换到展示最新数据，需要让vsDataTimestamp为-1，并且需要在切换回compare数据时，记得重新赋值为之前的值
            vsDataTimestamp = -1L
            mRecycleView.adapter = CurDataShareAdapter
            presenter.loadCompareData(userId, dataTimestamp, vsDataTimestamp)

        }

    }

    /**
     * White background for the list, created on first use in initData.
     */
    val viewBgWhite by lazy {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        drawable
    }
}
