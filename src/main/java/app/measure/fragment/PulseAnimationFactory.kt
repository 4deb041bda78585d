/*
 * Each call returns a new AnimationSet of three scale children pivoting on the view's centre: 1 to
 * 0.6 over 0–1000 ms, 0.6 to 1.3 over 500–1500 ms, and 1.3 to 1 over 1500–1800 ms.
 */
package app.measure.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object PulseAnimationFactory : () -> AnimationSet {
    /**
     * Passing true makes the children share the set's interpolator, and the set composes all three
     * transforms into one rather than playing them in turn.
     */
    override fun invoke(): AnimationSet = AnimationSet(true).also { animationSet ->
        val shrinkAnimation = ScaleAnimation(
            1f,
            0.6f,
            1f,
            0.6f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000
        }

        animationSet.addAnimation(shrinkAnimation)

        val expandAnimation = ScaleAnimation(
            0.6f,
            1.3f,
            0.6f,
            1.3f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            startOffset = 500
            duration = 1000
        }

        animationSet.addAnimation(expandAnimation)

        val resetAnimation = ScaleAnimation(
            1.3f,
            1f,
            1.3f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 300
            startOffset = 1500
        }

        animationSet.addAnimation(resetAnimation)
    }
}
