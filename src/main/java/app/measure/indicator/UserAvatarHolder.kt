/*
 * A RecyclerView holder for one user row. init looks up the avatar, name and state views once per
 * holder. bindUser fills them from a UserModel and picks the state icon: selected users get an
 * icon tinted with the holder's color, and unselected users get a plain bitmap.
 */
package app.measure.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.user.model.UserModel
import com.dravanex.weight_health.R

public class UserAvatarHolder constructor(itemView: View, val context: Context, val color:Int) : RecyclerView.ViewHolder(itemView) {

    val rootLayout: RelativeLayout

    val avatarImage: CircleImageView

    val nameTv: TextView

    val stateImage: ImageView

    init {

        rootLayout = itemView.findViewById<RelativeLayout>(R.id.root_rl)

        avatarImage = itemView.findViewById<CircleImageView>(R.id.avatarIv)

        nameTv = itemView.findViewById<TextView>(R.id.nameTv)

        stateImage = itemView.findViewById<ImageView>(R.id.stateIv)

    }

    public fun bindUser(userModel : UserModel){

        // Avatar loading is left entirely to UserModel.
        userModel.loadAvatar(avatarImage)

        nameTv.text = userModel.getDisplayName()

        var bitmap : Bitmap?= null
        // The selected bitmap is decoded and recolored again on every bind. Nothing is cached
        // between rows.
        if (userModel.isSelected){

            // 选中时按主题色替换非白色像素
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.choose_blue_background)
            stateImage.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(bitmap, color))

        }else {
            // The cast requires unchoose_background to be a bitmap drawable. Any other drawable
            // type throws ClassCastException here.
            val drawable = context.getResources().getDrawable(R.drawable.unchoose_background) as BitmapDrawable
            bitmap = drawable.getBitmap()
            stateImage.setImageBitmap(bitmap)
        }
    }
}
