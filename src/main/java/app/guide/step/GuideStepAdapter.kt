/*
 * Supplies the pages of a ViewPager beginner guide, one inflated item_guide view per step. The
 * constructor eagerly builds per-step lists of titles, content string ids and bitmaps, and picks a
 * step-indicator image set through AppSettings.isContactVersion(). instantiateItem reads the entry
 * at the page position from each list to fill the page, adds the view to the container and returns
 * that view as the page key, which isViewFromObject and destroyItem both rely on.
 */
package app.guide.step

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.util.StringUtils
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils

/**
 * The color is used only while building stepBitmaps, where it is passed with the second and fourth
 * image pairs.
 */
class GuideStepAdapter(val context: Context, color: Int) : PagerAdapter() {

    val firstPlaceholder = ""
    val secondPlaceholder = ""


    /**
     * These references are reassigned on every instantiateItem call, so they hold the views of the
     * most recently created page, which need not be the page on screen.
     */
    lateinit var stepTitleView: TextView
    lateinit var stepContentView:TextView
    lateinit var stepImageView:ImageView
    lateinit var subStepContentView:TextView
    lateinit var stepPointView: ImageView

    /**
     * Each title appends a step number to one shared label, so the second entry is that label
     * followed by ".2".
     */
    var stepTitles = arrayListOf(
        context.getString(R.string.beginner_guidance_step) + ".1",
        context.getString(R.string.beginner_guidance_step) + ".2",
        context.getString(R.string.beginner_guidance_step) + ".3",
        context.getString(R.string.beginner_guidance_step) + ".4")
    var stepContentResIds = arrayListOf(
        R.string.beginner_guidance_step_first_title,
        R.string.beginner_guidance_step_second_title,
        R.string.beginner_guidance_step_third_title,
        R.string.step_or_light
    )
    /**
     * All images are decoded once, when the adapter is constructed, rather than each time a page
     * is created.
     */
    var stepBitmaps = arrayListOf(
        BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_first),
        ImageUtils.mergeBitmap(
            BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_second_bg),
            BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_second_content), color
        ),
        BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_third),
        ImageUtils.mergeBitmap(
            BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_four_bg),
            BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_four_content), color
        )
        )

    /**
     * The contact variant uses five indicator images and the default variant uses four.
     */
    val stepPointResIds = if (!AppSettings.isContactVersion()) {
        arrayOf(
            R.drawable.guide_first,
            R.drawable.guide_second,
            R.drawable.guide_third,
            R.drawable.guide_four
        )
    } else {
        arrayOf(
            R.drawable.guide_first_contact,
            R.drawable.guide_second_contact,
            R.drawable.guide_third_contact,
            R.drawable.guide_four_contact,
            R.drawable.guide_five_contact
        )
    }
    /**
     * Only index 0 is read, and only for the first page.
     */
    val subStepContentResIds = arrayOf(
        R.string.beginner_guidance_step_first_content_android
    )

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated without a parent, so it is attached explicitly by container.addView
        // below.
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_guide,null,false)

        stepTitleView  = view.findViewById(R.id.tv_step_title)
        stepContentView  = view.findViewById(R.id.tv_step_content)
        stepImageView  = view.findViewById(R.id.iv_step_content)
        subStepContentView = view.findViewById(R.id.tv_sub_step_content)
        stepPointView = view.findViewById(R.id.iv_step_point)

        stepTitleView.text = stepTitles!![position]
        if(position==4){
            stepTitleView.visibility = View.INVISIBLE
        }else{
            stepTitleView.visibility = View.VISIBLE
        }

        // The content is formatted with both placeholders, and the same two strings are then
        // passed as the keywords to colour with color_4A90E2.
        var stepContent =
            StringUtils.formatString(context, stepContentResIds[position], firstPlaceholder, secondPlaceholder)
        stepContentView.text = QNSpanUtils.highlightKeywords(
            stepContent, arrayOf(firstPlaceholder, secondPlaceholder),
            context.resources.getColor(R.color.color_4A90E2)
        )

        stepImageView.setImageBitmap(stepBitmaps[position])

        // The sub-content text is shown only on the first page and removed from the layout with
        // GONE on every other page.
        if(position ==0){
            subStepContentView.visibility = View.VISIBLE
            subStepContentView.text = container.context.getString(subStepContentResIds[position])

        }else{
            subStepContentView.visibility = View.GONE
        }

        stepPointView.setImageResource(stepPointResIds[position])

        container.addView(view)
        // The view itself is the page key: isViewFromObject compares by equality, and destroyItem
        // casts it back to View.
        return view
    }

    override fun getCount(): Int {
        // The page count follows the indicator array, so it depends on the contact setting.
        return stepPointResIds!!.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
