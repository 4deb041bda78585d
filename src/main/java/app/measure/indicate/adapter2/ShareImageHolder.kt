/*
 * Shows a share picture in a cell. createView builds a vertically centred RelativeLayout with one
 * full-width image view and stores that view. initData then fills it, so createView must run
 * first.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import app.adapter.HolderConverter
import com.torravel.foreign.other.image.ImageUtils
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class ShareImageHolder(context: Context):HolderConverter<ShareInfoData>() {

    lateinit var  imageViewShare :ImageView

    override fun initData(data: ShareInfoData, position: Int) {
        // A nonzero resId takes priority and is set as the background. If resId is 0, a non-empty
        // URL loads a disc-cached bitmap instead. When both are absent, the image view is left
        // unchanged.
        if (data.resId!=0){
            imageViewShare.background = context.resources.getDrawable(data.resId)
        }else if (data.url.isNotEmpty()){
            imageViewShare.setImageBitmap(ImageUtils.getDiscCacheImage(data.url))
        }
    }

    override fun createView(context: Context): RelativeLayout {
       return context.relativeLayout {
            gravity = Gravity.CENTER_VERTICAL
            //添加背景图
            imageViewShare=imageView().lparams(matchParent, wrapContent)
       }
    }
}
