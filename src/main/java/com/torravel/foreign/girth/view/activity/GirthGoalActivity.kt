/*
 * Shows a screen where the user picks a girth index from a horizontal list and sets a target value
 * for it on a ruler, then saves it through the presenter. initData inflates the layout and binds
 * the views, and initView relies on them to set up the title bar, the list and the save button.
 * Choosing an index changes curIndexType, asks the presenter for a starting value and
 * reinitialises the ruler. Ruler drags update goalValue and the label. The save button passes the
 * type, value and a unit flag to the presenter, whose callbacks answer with toasts.
 */
package com.torravel.foreign.girth.view.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListAdapter
import app.units.NumberUtils
import girth.display.GirthFormatter
import app.girth.presentation.GirthGoalPresenter
import app.girth.presentation.GirthGoalView
import com.torravel.foreign.measure.widget.GirthValueRulerView
import app.chart.data.IndexData
import app.chart.index.GirthGoalHolderConverter
import com.torravel.foreign.titlebar.TitleBar
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import app.measure.WeightUnits
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.weight_health.R

class GirthGoalActivity : KotlinActivityWithPresenter<GirthGoalPresenter, GirthGoalView>(), GirthGoalView {

    lateinit var girthGoalRv: RecyclerView
    lateinit var girthGoalValue: TextView
    lateinit var girthGoalRulerView: GirthValueRulerView
    lateinit var sureBtn: Button

    private lateinit var indexRlyAdapter: ListAdapter<IndexData>
    /**
     * Last goal, taken either from the presenter on index change or from the ruler while sliding;
     * this is the value sent on save.
     */
    private var goalValue = 0f
    /**
     * Only true between a slide's start and end, so value changes reported outside a drag leave
     * the label and goalValue untouched.
     */
    private var needShow: Boolean = false
    /**
     * Type of the selected index, starting at 1; holders read it through getIndexAt to mark the
     * selection.
     */
    var curIndexType: Int = 1
    /**
     * Read once; "cm" gives one decimal and save flag 0, any other unit gives two decimals and
     * flag 1.
     */
    private val unit: String by lazy { WeightUnits.getHeightUnit() }

    override fun initData() {
        // The layout is inflated without a parent and then set as the content view; mTitleBar must
        // be assigned here because initView uses it.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_girth_goal, null)
        mTitleBar = view.findViewById(R.id.titleBar)
        girthGoalRv = view.findViewById(R.id.girth_goal_Rv)
        girthGoalValue = view.findViewById(R.id.girth_goal_value)
        girthGoalRulerView = view.findViewById(R.id.girth_goal_rulerview)
        sureBtn = view.findViewById(R.id.sureBtn)
        setContentView(view)
        sureBtn.background = DrawableUtils.solidPillDrawable(themeColor)

    }

    private fun initRvAdapter() {
        indexRlyAdapter = ListAdapter<IndexData>(emptyList()) {
            GirthGoalHolderConverter(this@GirthGoalActivity, themeColor, object : GirthGoalHolderConverter.OnGirthGoalHolderConverterListener {
                override fun onIndexSelected(data: IndexData, position: Int) {
                    curIndexType = data.type
                    resetGoalDataWithIndex()
                }

                // Position is ignored, so every holder compares itself against the same current
                // selection.
                override fun getIndexAt(position: Int): Int {
                    return curIndexType
                }
            })
        }
        girthGoalRv.layoutManager = LinearLayoutManager(girthGoalRv.context, LinearLayoutManager.HORIZONTAL, false)
        // Items of type 11 are left out of the list.
        indexRlyAdapter.setList(GirthFormatter.buildGirthItems(girthGoalRv.context).filter {
            it.type != 11
        })
        girthGoalRv.adapter = indexRlyAdapter
        // Runs after the adapter is set so the ruler starts from the presenter's value for the
        // default type.
        resetGoalDataWithIndex()
        girthGoalRulerView.setValueChangeListener(object : GirthValueRulerView.ValueChangeListener {

            override fun onValueChange(value: Double) {
                if (needShow) {
                    val formatValue = if (unit == "cm") NumberUtils.getPrecisionShow(value, 1) else NumberUtils.getPrecisionShow(value, 2)
                    goalValue = value.toFloat()
                    girthGoalValue.text = GirthFormatter.spanValueWithUnit(
                        formatValue,
                        unit, 20, 20
                    )
                }
            }

            override fun onSlideStateChange(sliding: Boolean) {
                needShow = sliding
            }

        })
    }

    private fun resetGoalDataWithIndex() {
        // Rebinds all holders so the highlight follows curIndexType, then loads a fresh starting
        // value for that type and unit.
        indexRlyAdapter.notifyDataSetChanged()
        goalValue = presenter.getInitialValue(unit, curIndexType)
        initRulerView(goalValue)
    }


    override fun initView() {
        mTitleBar.titleTv.text = resources.getString(R.string.goal_set)
        mTitleBar.titleTv.setTextColor(resources.getColor(R.color.black))
        mTitleBar.setBackClickListener { finish() }
        initRvAdapter()
        sureBtn.setOnClickListener {
            // goalValue is either the last value seen during a drag or the presenter's starting
            // value if the ruler was never moved.
            presenter.saveGirthGoal(curIndexType, goalValue, if (unit != "cm") 1 else 0)
        }
    }

    override fun onSaveGoalSuccess() {
        ToastUtil.show(this, getString(R.string.set_goal_success))
    }

    override fun showGoalInadequacy() {
        ToastUtil.show(this, getString(R.string.plz_reselect_girth_target))
    }

    // A new presenter instance is created on every access
    override val presenter: GirthGoalPresenter
        get() = GirthGoalPresenter(this)

    override fun showMeasureGirth() {
        ToastUtil.show(this, getString(R.string.plz_init_girth_info))
    }

    fun initRulerView(defaultValue: Float) {
        // Cleared before initValue and refresh so values the ruler reports while being reset do
        // not count as a user choice.
        needShow = false
        val formatValue = if (unit == "cm") NumberUtils.getPrecisionShow(defaultValue.toDouble(), 1) else NumberUtils.getPrecisionShow(defaultValue.toDouble(), 2)
        girthGoalValue.text = GirthFormatter.spanValueWithUnit(formatValue, unit, 20, 20)
        girthGoalRulerView.initValue(defaultValue, unit)
        girthGoalRulerView.setThemeColor(themeColor)
        girthGoalRulerView.setCanSlide(true)
        girthGoalRulerView.setUnit(unit)
        girthGoalRulerView.refresh()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, GirthGoalActivity::class.java)
            return intent
        }
    }

    override fun navigateFinish(intent: Intent) {
        // Explicitly uses GirthGoalView's implementation rather than the base activity's.
        super<GirthGoalView>.navigateFinish(intent)
    }

    override fun navigate(intent: Intent) {
        super<GirthGoalView>.navigate(intent)
    }
}
