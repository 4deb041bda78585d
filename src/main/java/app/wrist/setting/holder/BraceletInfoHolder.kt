/*
 * Fills a sync-item header row. The root and the bracelet image both take their colour from
 * themeColor. A white oval with a stroke is drawn behind the circle image. The item's name and
 * sync text are copied straight from the SyncItem.
 */
package app.wrist.setting.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.wrist.bean.SyncItem
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageBitmap

/**
 * themeColor serves as both the row background and the replacement colour for the bracelet image,
 * so one value tints the whole header.
 */
class BraceletInfoHolder(val context: Context, itemView: View, val themeColor: Int) : RecyclerView.ViewHolder(itemView) {
    val itemLayout: RelativeLayout = itemView.findViewById(R.id.root)
    val flyFrame: FrameLayout = itemView.findViewById(R.id.imageFly)
    val circleIv: ImageView = itemView.findViewById(R.id.circleImageView)
    val braceletIv: ImageView = itemView.findViewById(R.id.bracelet_iv)
    val nameTv: TextView = itemView.findViewById(R.id.wristNameTv)
    val syncTimeTv: TextView = itemView.findViewById(R.id.synTimeTv)

    fun renderView(data: SyncItem) {
        itemLayout.backgroundColor = themeColor
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.WHITE)
        //设置粗细
        drawable.setStroke(DensityUtils.dp2px(10f), 2097151999)
        circleIv.background = drawable
        // The bitmap comes from replaceColorPix with the drawable resource and themeColor, and it
        // is recomputed on every renderView call.
        braceletIv.imageBitmap = ImageUtils.replaceColorPix(context, R.drawable.wrist_setting_image, themeColor)
        nameTv.text = data.name
        syncTimeTv.text = data.syncText
    }
}
