/*
 * Builds a new pulse animation on each call from three centred scale phases that share one
 * interpolator. The phases run 0–1000 ms (1.0 to 0.6), 500–1500 ms (0.6 to 1.3) and 1500–1800 ms
 * (1.3 to 1.0), so the first two overlap.
 */
package app.measure.fragment

import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object FadeAnimationSupplierC : () -> AnimationSet {

    override fun invoke(): AnimationSet {
        val animationSet = AnimationSet(true)
        val scaleAnimation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, 1, 0.5f, 1, 0.5f)
        scaleAnimation.duration = 1000L
        animationSet.addAnimation(scaleAnimation)
        val scaleAnimation2 = ScaleAnimation(0.6f, 1.3f, 0.6f, 1.3f, 1, 0.5f, 1, 0.5f)
        scaleAnimation2.startOffset = 500L
        scaleAnimation2.duration = 1000L
        animationSet.addAnimation(scaleAnimation2)
        val scaleAnimation3 = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, 1, 0.5f, 1, 0.5f)
        scaleAnimation3.duration = 300L
        scaleAnimation3.startOffset = 1500L
        animationSet.addAnimation(scaleAnimation3)
        return animationSet
    }
}
