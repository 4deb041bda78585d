/*
 * Binds the header row of the bracelet list: a step arc showing target and steps done, calorie and
 * distance text, and two click targets that open step detail through the presenter. The arc's rect
 * click and the floating panel click follow the same rule: when calorie and distance are both
 * empty, a no-data toast is shown instead. The listeners capture the data passed in, so renderView
 * has to run on every bind.
 */
package app.wrist.adapter.holder.main

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.wrist.bean.BraceletItemHeadBean
import com.torravel.foreign.wrist.widget.StepArcView
import com.dravanex.weight_health.R

import com.torravel.foreign.ui.toast.ToastUtil
import app.wrist.reminder.presenter.BraceletPresenterImpl

import org.jetbrains.anko.backgroundColor

class BraceletItemHeadHolder(val context : Context,itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val itemStepLl: LinearLayout = itemView.findViewById(R.id.item_step_ll)
    private val itemFloatLl: LinearLayout = itemView.findViewById(R.id.item_float_ll)
    private val stepArcView: StepArcView = itemView.findViewById(R.id.item_step_view)
    private val itemCalorieTv: TextView = itemView.findViewById(R.id.item_calorie_tv)
    private val itemDistanceTv: TextView = itemView.findViewById(R.id.item_distance_tv)

    /**
     * Empty step strings become 0 so toInt is never called on an empty value; a non-numeric string
     * would still throw.
     */
    fun renderView(data: BraceletItemHeadBean, presenter: BraceletPresenterImpl, themeColor: Int){

        itemStepLl.backgroundColor = themeColor

        // first value is the step target, second the steps done
        stepArcView.setStepData(if (TextUtils.isEmpty(data.stepTarget)) 0 else data.stepTarget.toInt()
                , if (TextUtils.isEmpty(data.stepNum)) 0 else data.stepNum.toInt())

        stepArcView.setOnRectFClickListener(object : StepArcView.OnRectFClickListener{
            override fun onOtherClick() {
            }

            // Step detail opens as soon as either calorie or distance has a value. Only when both
            // are empty does the toast appear.
            override fun onRectFClick() {
                if(TextUtils.isEmpty(data.calorie) && TextUtils.isEmpty(data.distance)){
                    ToastUtil.show(context,context.getString(R.string.no_data_for_now))
                }else{
                    presenter.showStepDetail()
                }
            }

        })

        // An empty field leaves the TextView holding whatever text it already had.
        if (!TextUtils.isEmpty(data.calorie))
        {
            itemCalorieTv.text = data.calorie
        }
        // For example, "2500" gives 2500 / 1000f = 2.5 and "1234" gives 1.234.
        if (!TextUtils.isEmpty(data.distance))
        {
            // distance is given in metres, shown in kilometres
            itemDistanceTv.text = "${data.distance.toInt() / 1000f}"
        }
        // The elevation property exists only from Lollipop on, so older versions skip the shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) itemFloatLl.elevation = 10f
        itemFloatLl.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if(TextUtils.isEmpty(data.calorie) && TextUtils.isEmpty(data.distance)){
                    ToastUtil.show(context,context.getString(R.string.no_data_for_now))
                }else{
                    presenter.showStepDetail()
                }
            }

        })
    }

}
