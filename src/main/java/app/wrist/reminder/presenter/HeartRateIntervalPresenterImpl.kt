/*
 * Builds the five heart-rate zone rows for the view from one stored maximum, and saves that
 * maximum. initData reads the maximum (150 when none is stored) and splits it into zones at 90,
 * 80, 70, 60 and 50 percent. It renders the rows and writes each zone's lower bound back to
 * preferences. saveDefineMax stores a new maximum and, by default, also sets the enabled flag and
 * sends the value to the bracelet. The rows are only rebuilt when initData runs again.
 */
package app.wrist.reminder.presenter

import app.system.sp.SpHelper
import app.wrist.reminder.HeartRateIntervalPresenter
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.HeartDesModel
import com.dravanex.weight_health.R
import wrist.mvp.view.HeartRateIntervalView
import wrist.util.BraceletUtil

class HeartRateIntervalPresenterImpl(view: HeartRateIntervalView) : Presenter<HeartRateIntervalView>(view), HeartRateIntervalPresenter {

    val spHelper: SpHelper by lazy { SpHelper.getInstance() }

    /**
     * Read once when the presenter is built, which also triggers the lazy spHelper; a later
     * saveDefineMax that sets this key does not update the field.
     */
    var isOpen = spHelper.getBoolean("key_define_heart_rate_interval", false)

    override fun initData() {
        val list = getShowModels()
        view.renderHeartDesModels(list)
    }

    /**
     * 根据设定值获取界面显示模型
     */
    private fun getShowModels(): List<HeartDesModel> {
        val defineHeartRate = spHelper.getInt("key_define_heart_rate_interval_value", 150)
        val arrayList = ArrayList<HeartDesModel>()

        // Each zone's upper bound is the next zone's lower bound minus one, so the ranges do not
        // overlap; toInt truncates, so with 150 the rows are 135～150, 120～134, 105～119, 90～104 and
        // 75～89.
        val desModel1 = HeartDesModel(view.ctx.resources.getColor(R.color.color_e72900),
                view.ctx.resources.getString(R.string.extremity),
                "${(defineHeartRate * 0.9f).toInt()}～$defineHeartRate",
                view.ctx.resources.getString(R.string.extremity_sports))
        arrayList.add(desModel1)

        val desModel2 = HeartDesModel(view.ctx.resources.getColor(R.color.color_f7931e),
                view.ctx.resources.getString(R.string.anaerobic),
                "${(defineHeartRate * 0.8f).toInt()}～${(defineHeartRate * 0.9f).toInt() - 1}",
                view.ctx.resources.getString(R.string.anaerobic_sports))
        arrayList.add(desModel2)


        val desModel3 = HeartDesModel(view.ctx.resources.getColor(R.color.color_f7d01d),
                view.ctx.resources.getString(R.string.aerobic),
                "${(defineHeartRate * 0.7f).toInt()}～${(defineHeartRate * 0.8f).toInt() - 1}",
                view.ctx.resources.getString(R.string.aerobic_sports))
        arrayList.add(desModel3)


        val desModel4 = HeartDesModel(view.ctx.resources.getColor(R.color.color_00d953),
                view.ctx.resources.getString(R.string.burning),
                "${(defineHeartRate * 0.6f).toInt()}～${(defineHeartRate * 0.7f).toInt() - 1}",
                view.ctx.resources.getString(R.string.burning_sports))
        arrayList.add(desModel4)

        val desModel5 = HeartDesModel(view.ctx.resources.getColor(R.color.color_5698ee),
                view.ctx.resources.getString(R.string.warmUp),
                "${(defineHeartRate * 0.5f).toInt()}～${(defineHeartRate * 0.6f).toInt() - 1}",
                view.ctx.resources.getString(R.string.warmUp_sports))
        arrayList.add(desModel5)

        //更新数据
        spHelper.getEditor()
                .putInt("key_heart_rate_limit", (defineHeartRate * 0.9f).toInt())
                .putInt("key_heart_rate_anaerobic", (defineHeartRate * 0.8f).toInt())
                .putInt("key_heart_rate_aerobic", (defineHeartRate * 0.7f).toInt())
                .putInt("key_heart_rate_fat_burn", (defineHeartRate * 0.6f).toInt())
                .putInt("key_heart_rate_warm_up", (defineHeartRate * 0.5f).toInt())
                .apply()

        return arrayList
    }


    /**
     * 保存设定值
     */
    fun saveDefineMax(rateMax: Int, checkState: Boolean = true) {
        // commit writes synchronously, so the new maximum is stored before any command is sent.
        spHelper.getEditor()
                .putInt("key_define_heart_rate_interval_value", rateMax)
                .run {
                    // With checkState false, only the value is stored; the enabled flag keeps its
                    // old value and no command goes to the bracelet.
                    if (checkState)
                        putBoolean("key_define_heart_rate_interval", true)
                    // The block must return the editor so that commit is called on the same chain.
                    this
                }
                .commit()
        if (checkState)
            BraceletUtil.sendCommand(view.ctx, 2013, rateMax)
    }
}
