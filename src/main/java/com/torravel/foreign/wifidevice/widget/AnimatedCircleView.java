/*
 * Runs one linear 0-to-1 ValueAnimator for a custom view and passes its frames, repeats and start
 * to subclass hooks. initView runs from the constructor, and getRepeatCount and getRepeatMode
 * configure each new animator. restartAnimation and startWithDuration stop the current animator
 * and build a fresh one, so only the latest animator drives the view. stopAnimation halts it. When
 * an animator ends, the registered AnimationFinishListener is notified through onFinished.
 */
package com.torravel.foreign.wifidevice.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class AnimatedCircleView extends View {
    /**
     * Replaced on every start and null until the first one, which is the case stopAnimation checks
     * for.
     */
    public ValueAnimator animator;

    public AnimatedCircleView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the superclass constructor, before any subclass field initializers, so
        // a subclass field that has an initializer would overwrite what initView set.
        initView();
    }

    public AnimatedCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedCircleView(Context context) {
        this(context, null);
    }

    protected abstract void onAnimationRepeat2(Animator animation);

    protected abstract void onAnimationUpdate2(ValueAnimator animation);

    protected abstract void onAnimationBegin();

    protected abstract void initView();

    protected abstract int getAnimationMode();

    protected abstract int getRepeatCount();

    protected abstract int getRepeatMode();

    public void restartAnimation() {
        stopAnimation();
        // Each cycle of the 0-to-1 run lasts 1000 ms.
        createAnimator(0.0f, 1.0f, 1000);
    }

    public void startWithDuration(int time) {
        stopAnimation();
        createAnimator(0.0f, 1.0f, time);
    }

    public void stopAnimation() {
        if (animator != null) {
            clearAnimation();
            // Dropping the repeat count to 0 before cancelling stops further cycles from being
            // scheduled. Cancelling a running animator still reaches onAnimationEnd, so the finish
            // listener also fires on a manual stop.
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
            if (getAnimationMode() == 0) {
                animator.setRepeatCount(0);
                animator.cancel();
                animator.end();
            }
        }
    }

    /**
     * Values run linearly from fromValue to timeValue over duration ms per cycle, and a repeat
     * count of n gives n+1 cycles. For example, 8 repeats of 600 ms run 5400 ms in total.
     */
    private ValueAnimator createAnimator(float fromValue, float timeValue,
                                         long duration) {
        animator = ValueAnimator.ofFloat(fromValue, timeValue);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatCount());
        // Only RESTART or REVERSE is applied; any other value leaves the animator's default mode.
        if (ValueAnimator.RESTART == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.RESTART);
        } else if (ValueAnimator.REVERSE == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onAnimationUpdate2(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (finishListener != null) {
                    finishListener.onFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                onAnimationRepeat2(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // Start only if it has not been started yet.
        if (!animator.isRunning()) {
            onAnimationBegin();
            animator.start();
        }
        return animator;
    }

    /**
     * Read when onAnimationEnd fires, so it must be set before the end arrives; null means no one
     * is told.
     */
    private AnimationFinishListener finishListener;

    public void setFinishListener(AnimationFinishListener listener) {
        finishListener = listener;
    }

    public interface AnimationFinishListener {
        void onFinished();
    }

}
