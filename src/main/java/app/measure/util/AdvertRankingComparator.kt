/*
 * Orders adverts by ascending ranking, so lower ranking values come first.
 */
package app.measure.util

import com.torravel.foreign.measure.bean.AdvertBean

class AdvertRankingComparator : Comparator<AdvertBean> {
    override fun compare(o1: AdvertBean, o2: AdvertBean): Int {
        return compareValues(o1.ranking, o2.ranking)
    }
}
