/*
 * Supplies the four pages of a ViewPager guide, each inflated from one layout and filled with a
 * numbered tip, a step image and a page indicator image. The page position indexes three parallel
 * arrays, so getCount and the array lengths must stay equal. Each page key handed to the pager is
 * the inflated view itself, which is why isViewFromObject compares the two directly and
 * destroyItem casts the key back to a View to remove it.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dravanex.weight_health.R

class EightStepGuideAdapter(val context: Context) : PagerAdapter() {

    val pointImageIds: Array<Int> =
            arrayOf(
                    R.drawable.guide_first,
                    R.drawable.guide_second,
                    R.drawable.guide_third,
                    R.drawable.guide_four
            )

    val stepImageIds: Array<Int> =
            arrayOf(
                    R.drawable.guide_eight_step_first,
                    R.drawable.guide_eight_step_second,
                    R.drawable.guide_eight_step_third,
                    R.drawable.guide_eight_step_four
            )

    /**
     * Numbers are prefixed here, so page 0 shows "1." followed by the first tip string.
     */
    val stepDescriptions: Array<String> =
            arrayOf(
                    "1." + context.getString(R.string.eight_electrodes_home_tips_first),
                    "2." + context.getString(R.string.eight_electrodes_home_tips_second),
                    "3." + context.getString(R.string.eight_electrodes_home_tips_third),
                    "4." + context.getString(R.string.eight_electrodes_home_tips_fourth)
            )

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Must match the size of all three arrays; a larger value makes instantiateItem throw
        // ArrayIndexOutOfBoundsException.
        return 4
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Every instantiateItem call overwrites these, so they hold the views of the page inflated
     * last, which need not be the one on screen.
     */
    lateinit var stepDescTv: TextView
    lateinit var stepImgIv: ImageView
    lateinit var stepPointIv: ImageView

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_eight_guide, null, false)
        stepDescTv = view.findViewById(R.id.step_desc_tv)
        stepImgIv = view.findViewById(R.id.step_img_iv)
        stepPointIv = view.findViewById(R.id.step_point_iv)
        stepDescTv.text = stepDescriptions[position]
        stepImgIv.setImageResource(stepImageIds[position])
        stepPointIv.setImageResource(pointImageIds[position])
        // The pager expects instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(view)
        return view
    }
}
