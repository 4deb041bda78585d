/*
 * Builds a new pulse animation on each call: three scale steps, all centred on the view, grouped
 * in one AnimationSet that shares its interpolator. The view shrinks to 0.6, grows to 1.3 and
 * settles back to 1.0 over 1800 ms in total.
 */
package app.measure.fragment

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

internal object PulseAnimationSupplier : () -> AnimationSet {
    override fun invoke(): AnimationSet {
        val set = AnimationSet(true)
        // Pivot values of 0.5 relative to self keep each scale centred on the view.
        val s0 = ScaleAnimation(
            1.0f,
            0.6f,
            1.0f,
            0.6f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        s0.duration = 1000L
        set.addAnimation(s0)
        val s1 = ScaleAnimation(
            0.6f,
            1.3f,
            0.6f,
            1.3f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // s1 begins at 500 ms, while s0 is still running, and ends at 1500 ms, so the two scales
        // overlap for 500 ms.
        s1.startOffset = 500L
        s1.duration = 1000L
        set.addAnimation(s1)
        val s2 = ScaleAnimation(
            1.3f,
            1.0f,
            1.3f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        s2.duration = 300L
        // s2 starts when s1 ends and runs from 1500 to 1800 ms.
        s2.startOffset = 1500L
        set.addAnimation(s2)
        return set
    }
}
