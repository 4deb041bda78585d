package com.torravel.foreign.measure.widget.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Concentric circles grow from the view's center and fade as they grow. Redraws every 10ms animate
 * the live ripples, while spawnRunnable separately adds new ones.
 */
public class RippleView extends View {
  private long duration = 2000;
  private long lastSpawnTime;
  private boolean maxRadiusSet;
  private boolean running;
  private float initialRadius;
  private float maxRadius;
  private float maxRadiusRate = 0.85f;
  private int speed = 500;
  private Interpolator interpolator;
  private List<Ripple> ripples = new ArrayList<>();
  private Paint paint;
  /**
   * Reposts itself every speed ms while running. stop() only clears the flag, so a pending post
   * runs once more and then ends the loop.
   */
  private Runnable spawnRunnable = new Runnable() {
    @Override public void run() {
      if (running) {
        spawnRipple();
        postDelayed(spawnRunnable, speed);
      }
    }
  };

  private class Ripple {
    private long startTime;

    Ripple() {
      startTime = System.currentTimeMillis();
    }

    float getRadius() {
      // Fraction of duration elapsed since spawn. For example, 500ms into a 2000ms ripple gives
      // 0.25. onDraw removes a ripple before this reaches 1.
      float time = (System.currentTimeMillis() - startTime) * 1.0f / duration;
      return initialRadius + interpolator.getInterpolation(time) * (maxRadius - initialRadius);
    }

    int getAlpha() {
      // Alpha falls from 255 as the radius grows. With the linear interpolator, a normalized
      // radius of 0.25 gives 255-63.75, truncated to 191.
      float normalizedRadius =
        (getRadius() - initialRadius) / (maxRadius - initialRadius);
      final float alpha = 255 - interpolator.getInterpolation(normalizedRadius) * 255;
      return (int)alpha;
    }
  }

  public RippleView(Context context) {
    super(context);
    interpolator = new LinearInterpolator();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  }

  public RippleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    interpolator = new LinearInterpolator();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  }

  @Override protected void onDraw(Canvas canvas) {
    for (Iterator<RippleView.Ripple> iterator = ripples.iterator(); iterator.hasNext(); ) {
      Ripple ripple = iterator.next();
      float radius = ripple.getRadius();

      // Expired ripples are removed through the iterator, which lets the list shrink during the
      // loop without ConcurrentModificationException.
      if (System.currentTimeMillis() - ripple.startTime < duration) {
        paint.setAlpha(ripple.getAlpha());
        canvas.drawCircle(getWidth()/2, getHeight()/2, radius, paint);
      } else {
        iterator.remove();
      }
    }

    // Keeps redrawing while any ripple is alive. Once the last one expires, redrawing stops until
    // a spawn calls invalidate.
    if (ripples.size() > 0) {
      postInvalidateDelayed(10);
    }
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (!maxRadiusSet) {
      // For example, a 200x300 view at rate 0.85 gives 85px. Because the radius is computed only
      // here, setMaxRadiusRate after layout takes effect at the next size change.
      maxRadius = Math.min(w, h) * maxRadiusRate/2 ;
    }
  }

  /**
   * set ripple color
   *
   * @param color ripple color
   */
  public void setColor(int color) {
    paint.setColor(color);
  }

  /**
   * set ripple effect duration
   *
   * @param duration duration  in ms
   */
  public void setDuration(long duration) {
    this.duration = duration;
  }

  /**
   * set ripple initial radius
   * @param initialRadius initialRadius in pixels
   */
  public void setInitialRadius(float initialRadius) {
    this.initialRadius = initialRadius;
  }

  /**
   * set the interpolator used when ripple expand
   *
   * @param interpolator interpolator
   *
   * @see AccelerateInterpolator
   * @see AnticipateInterpolator
   * @see AnticipateOvershootInterpolator
   * @see BounceInterpolator
   * @see CycleInterpolator
   * @see DecelerateInterpolator
   * @see LinearInterpolator
   * @see OvershootInterpolator
   */
  public void setInterpolator(Interpolator interpolator) {
    // A null interpolator falls back to linear.
    this.interpolator = interpolator;
    if (this.interpolator == null) {
      this.interpolator = new LinearInterpolator();
    }
  }

  /**
   * set ripple max radius; once set, the size-based max radius is no longer applied.
   *
   * @param maxRadius max radius in pixels
   *
   * @see RippleView#setMaxRadiusRate(float)
   */
  public void setMaxRadius(float maxRadius) {
    this.maxRadius = maxRadius;
    maxRadiusSet = true;
  }

  /**
   * <p> Set ripple max radius rate, default is 0.85.
   * unless setMaxRadius was called, the max radius is rate * min(getWidth, getHeight)/2.
   *
   * @param rate max radius rate of min(getWidth, getHeight)/2
   *
   * @see RippleView#setMaxRadius(float)
   */
  public void setMaxRadiusRate(float rate) {
    maxRadiusRate = rate;
  }

  /**
   * set interval of nearby ripple when continuous spawning.
   *
   * @param speed nearby ripple spawning interval in millis
   */
  public void setSpeed(int speed) {
    this.speed = speed;
  }

  /**
   * set ripple paint style
   *
   * @param style ripple style
   */
  public void setStyle(Paint.Style style) {
    paint.setStyle(style);
  }

  /**
   * add an ripple with default attributes to ripple list
   */
  private void spawnRipple() {
    // Rejects any spawn closer than speed ms to the previous one, whichever path triggered it.
    long now = System.currentTimeMillis();

    // Ensure enough time between two ripple to avoid them overlapping.
    if (now - lastSpawnTime < speed) {
      return;
    }

    Ripple ripple = new Ripple();
    ripples.add(ripple);
    invalidate();

    lastSpawnTime = now;
  }

  /**
   * start ripple until you call stop() or clear() or destroy it.
   */
  public void start() {
    if (!running) {
      running = true;
      // Spawns the first ripple at once; the runnable then reposts itself.
      spawnRunnable.run();
    }
  }

  /**
   * stop spawn next ripple.
   */
  public void stop() {
    running = false;
  }

  /**
   * clear ripple immediately.
   */
  public void clear() {
    running = false;
    ripples.clear();
    invalidate();
  }
}
