/*
 * Fills each banner page from the item_advert_banner layout: it loads the advert's image URL into
 * the page's image view and sends taps to an optional listener. The banner library calls bindData
 * for each page with that page's AdvertBean, so everything a page shows or reports comes from that
 * one bean.
 */
package app.measure.indicate.adapter2

import android.widget.ImageView
import com.torravel.foreign.measure.bean.AdvertBean
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The pages of an advert bar: each shows its advert's image and tells the listener when tapped.
 */
class AdvertBannerAdapter : BaseBannerAdapter<AdvertBean>() {

    interface OnAdvertClickListener {
        fun onAdvertClick(data: AdvertBean)
    }

    /**
     * Stays null until setOnAdvertClickListener is called, and taps are ignored until then; a
     * later call replaces the earlier listener.
     */
    private var listener: OnAdvertClickListener? = null

    fun setOnAdvertClickListener(listener: OnAdvertClickListener) {
        this.listener = listener
    }

    override fun bindData(holder: BaseViewHolder<AdvertBean>, data: AdvertBean, position: Int, pageSize: Int) {
        val image = holder.findViewById<ImageView>(R.id.advert_iv)
        ImageUtils.displayImage(data.imageUrl, image)
        // A new click listener is set on every bind and captures this call's data, so a reused
        // page view reports the advert it shows now, not the one it showed before.
        image.setOnClickListener { listener?.onAdvertClick(data) }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_advert_banner
}
