/*
 * Builds a fresh pulse AnimationSet on each call from three scale steps, each pivoting on the
 * view's own centre.
 */
package app.measure.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object AltPulseAnimationFactory : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        // With true, the three children share the set's interpolator, and the set composes their
        // transforms into one instead of queueing them.
        return AnimationSet(true).also { animationSet ->
            val shrinkAnimation = ScaleAnimation(
                1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply { duration = 1000 }

            animationSet.addAnimation(shrinkAnimation)

            // Runs from 500 to 1500 ms, so its span overlaps the last 500 ms of the shrink.
            val expandAnimation = ScaleAnimation(
                0.6f, 1.3f, 0.6f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                startOffset = 500
                duration = 1000
            }

            animationSet.addAnimation(expandAnimation)

            val resetAnimation = ScaleAnimation(
                1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 300
                startOffset = 1500
            }

            animationSet.addAnimation(resetAnimation)
        }
    }
}
