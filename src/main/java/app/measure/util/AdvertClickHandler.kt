/*
 * Opens an advert when its banner is tapped, either as an in-app product page or as an external
 * link.
 */
package app.measure.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.measure.indicate.adapter2.AdvertBannerAdapter
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.measure.bean.AdvertBean

class AdvertClickHandler(private val context: Context) : AdvertBannerAdapter.OnAdvertClickListener {
    override fun onAdvertClick(data: com.torravel.foreign.measure.bean.AdvertBean) {
        // Category 1 opens the deal page inside Html5Activity; any other category follows jumpLink
        // instead.
        if (data.category == 1) {
            val dealType = when (data.dealCategory) {
                2 -> "coupon_deal"
                3 -> "gift_deal"
                else -> "general_deal"
            }
            // For example dealId 7 with dealCategory 3 gives
            // ProductDetails.html?deal_id=7&deal_type=gift_deal, and an unlisted dealCategory
            // falls back to general_deal.
            val url = "ProductDetails.html?deal_id=${data.dealId}&deal_type=$dealType"
            context.startActivity(Html5Activity.newIntent(context, url))
        } else {
            // An empty jumpLink makes the tap do nothing.
            if (data.jumpLink.isNotEmpty()) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(data.jumpLink)
                context.startActivity(intent)
            }
        }
    }
}
