/*
 * Builds a new bounce effect on every call: three scale animations pivoting on the view's centre,
 * grouped in one AnimationSet that shares its interpolator.
 */
package app.measure.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object BounceAnimationFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        val animationSet = AnimationSet(true)
        val scaleAnimation1 = ScaleAnimation(
            1.0f, 0.6f, 1.0f, 0.6f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
        }
        animationSet.addAnimation(scaleAnimation1)

        val scaleAnimation2 = ScaleAnimation(
            0.6f, 1.3f, 0.6f, 1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // This starts at 500 ms, halfway through the shrink, so the two scales overlap and
            // combine until 1000 ms; the grow ends at 1500 ms.
            startOffset = 500L
            duration = 1000L
        }
        animationSet.addAnimation(scaleAnimation2)

        val scaleAnimation3 = ScaleAnimation(
            1.3f, 1.0f, 1.3f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300L
            // This begins just as the grow ends and settles the scale from 1.3 back to 1.0 by 1800
            // ms.
            startOffset = 1500L
        }
        animationSet.addAnimation(scaleAnimation3)
        return animationSet
    }
}
