/*
 * Fills a banner pager with the stored adverts for one display area, sorted by ranking, and wires
 * up taps and the close button. Whether the area shows depends on the display-status map read from
 * UserStore. The close listener writes false for that area into that same map object, so the map
 * read here is the one a tap on close changes.
 */
package app.measure.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import app.measure.indicate.adapter2.AdvertBannerAdapter
import measure.store.UserStore
import com.torravel.foreign.measure.bean.AdvertBean
import com.zhpan.bannerview.BannerViewPager

/**
 * 广告展示工具类
 */
object AdvertViewUtils{

     fun setupViewPager(viewPager: BannerViewPager<AdvertBean>,
                        lifecycle: Lifecycle,
                        displayArea:Int,
                        context: Context,
                        advertRly: RelativeLayout?,
                        advertCloseIv: ImageView?
    ) {

        val adapter = AdvertBannerAdapter()
        val advertList = UserStore.adverts.filter { it.displayArea == displayArea }.sortedWith(AdvertRankingComparator())
        val displayStatus = UserStore.displayStatus
        with(viewPager) {
            setAdapter(adapter)
            setLifecycleRegistry(lifecycle)
            // Looping and three-second autoplay need at least two adverts; a single advert stays
            // still.
            if (advertList.isNotEmpty() && advertList.size >=2 ) {
                setCanLoop(true)
                setAutoPlay(true)
                setInterval(3000)
            } else {
                setCanLoop(false)
                setAutoPlay(false)
            }
            setIndicatorVisibility(View.GONE)
            create()
        }

        adapter.setOnAdvertClickListener(AdvertClickHandler(context))
        // The area shows only when there is at least one advert and its status entry is true; a
        // missing entry counts as hidden.
        if (advertList.isNotEmpty() && displayStatus[displayArea] == true) {
            advertRly?.visibility = View.VISIBLE
            viewPager.create(advertList)
        } else {
            advertRly?.visibility = View.GONE
        }
        advertCloseIv?.setOnClickListener(AdvertCloseListener(displayStatus, displayArea, advertRly))
    }
}
