/*
 * A stateless helper that hands the avatar and a fallback picture to ImageUtils.displayImage.
 */
package app.user.onboarding

import android.widget.ImageView
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R

/**
 * Shows a user's avatar, with the default picture of the gender while there is none.
 */
object AvatarLoader {

    /** The user the devices of a guest (signed in with no account user) are kept under. */
    const val guestUserId = 0L

    fun loadAvatar(avatar: String?, imageView: ImageView, gender: Int) {
        // Gender 0 picks the woman picture; any other value picks the man picture.
        val defImgRes = if (gender == 0) R.drawable.avatar_woman else R.drawable.avatar_man
        ImageUtils.displayImage(avatar, imageView, defImgRes)
    }
}
