/*
 * Shows a list of health-question options in a RecyclerView, each drawn as a white rounded card. A
 * card is either an image option with a title and description (type 0) or a text-only ability
 * option (any other type). The caller replaces the whole list through fetchDta and registers a
 * HealthQuestionListener that gets the tapped row's position. The highlight comes only from each
 * model's status field; the adapter never changes it, so a new selection shows only after updated
 * data is passed in again.
 */
package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.HealthQuestionModel
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils

class HealthQuestionAdapter(val context: Context, val themeColor: Int) :
    RecyclerView.Adapter<HealthQuestionAdapter.HealthQuestionViewHolder>() {

    private val list = ArrayList<HealthQuestionModel>()
    private var healthQuestionListener: HealthQuestionListener? = null

    /**
     * The elements are copied into the adapter's own list, so later changes to newList are not
     * seen until it is passed in again; notifyDataSetChanged rebinds every visible row.
     */
    fun fetchDta(newList: List<HealthQuestionModel>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthQuestionViewHolder {
        return HealthQuestionViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_health_question, parent, false)
        )
    }

    fun setListener(listener: HealthQuestionListener) {
        this.healthQuestionListener = listener
    }

    interface HealthQuestionListener {
        fun onClick(position: Int)
    }

    override fun onBindViewHolder(holder: HealthQuestionViewHolder, position: Int) {
        // The position is captured when the row is bound; nothing is reported while no listener
        // has been set.
        holder.optionLayout?.setOnClickListener {
            healthQuestionListener?.onClick(position)
        }
        // A fresh background is built on every bind, so one row's selection stroke cannot carry
        // over to a recycled holder.
        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtils.dp2px(3f).toFloat()
        drawable.setColor(Color.WHITE)
        // Visibility is set in both branches because a recycled holder may still show the other
        // layout's views.
        if (list[position].type == 0) {
            holder.optionText?.visibility = View.VISIBLE
            holder.optionDesc?.visibility = View.VISIBLE
            holder.optionImage?.visibility = View.VISIBLE
            holder.optionAbility?.visibility = View.GONE
            holder.optionText?.setText(list[position].option_res_id)
            holder.optionDesc?.setText(list[position].option_desc_res_id)

            // A selected row gets a 1dp stroke and its text in themeColor, and its image is passed
            // through ImageUtils.replaceColorPix with themeColor.
            if (list[position].status) {
                drawable.setStroke(
                    DensityUtils.dp2px(1f),
                    themeColor
                )
                holder.optionLayout?.background = drawable
                holder.optionText?.setTextColor(themeColor)
                holder.optionAbility?.setTextColor(themeColor)

                holder.optionDesc?.setTextColor(themeColor)
                holder.optionImage?.setImageBitmap(
                    ImageUtils.replaceColorPix(
                        context,
                        list[position].option_img_res_id,
                        themeColor
                    )
                )
            } else {
                // An unselected row keeps the plain white card with no stroke, gray text and the
                // resource image decoded unchanged.
                holder.optionLayout?.background = drawable
                holder.optionText?.setTextColor(context.resources.getColor(R.color.color_gray_4d4d4d))
                holder.optionAbility?.setTextColor(context.resources.getColor(R.color.color_gray_4d4d4d))
                holder.optionDesc?.setTextColor(context.resources.getColor(R.color.color_FF989898))
                holder.optionImage?.setImageBitmap(
                    BitmapFactory.decodeResource(
                        context.resources,
                        list[position].option_img_res_id
                    )
                )
            }
        } else {
            // Non-zero types reuse option_res_id as the text of the single ability label.
            holder.optionText?.visibility = View.GONE
            holder.optionDesc?.visibility = View.GONE
            holder.optionImage?.visibility = View.GONE
            holder.optionAbility?.visibility = View.VISIBLE

            holder.optionAbility?.setText(list[position].option_res_id)

            // Same selected and unselected styling as type 0, applied only to the ability label.
            if (list[position].status) {
                drawable.setStroke(
                    DensityUtils.dp2px(1f),
                    themeColor
                )
                holder.optionLayout?.background = drawable
                holder.optionAbility?.setTextColor(themeColor)
            } else {
                holder.optionLayout?.background = drawable
                holder.optionAbility?.setTextColor(context.resources.getColor(R.color.color_gray_4d4d4d))
            }
        }
    }

    /**
     * Looks up the five child views once for each inflated item. A field stays null if the layout
     * lacks that id, and every use goes through a safe call, so that view is skipped.
     */
    class HealthQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var optionLayout: RelativeLayout? = null
        var optionImage: ImageView? = null
        var optionText: TextView? = null
        var optionDesc: TextView? = null
        var optionAbility: TextView? = null

        init {
            optionLayout = view.findViewById(R.id.rl_option)
            optionImage = view.findViewById(R.id.iv_option_img)
            optionText = view.findViewById(R.id.tv_option)
            optionDesc = view.findViewById(R.id.tv_option_desc)
            optionAbility = view.findViewById(R.id.tv_option_ability)
        }
    }
}
