/*
 * Animates a horizontal offset on a ChartView by precomputing the offsets and applying one every
 * 25 ms through the view's message queue. animate fills offsets and posts frameRunnable, which
 * sets and redraws each offset in turn. When the offsets run out, it runs endAction once, resets
 * the offset to 0 and clears running.
 */
package com.torravel.foreign.service.widget.chart;

import java.util.ArrayList;
import java.util.List;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public class ChartScrollAnimator {
    static final long FRAME_DELAY_MS = 25;
    static final float STEP_SIZE = DensityUtils.dpToPx(20);
    public ChartScrollAnimator(ChartView chartView) {
        this.chartView = chartView;
    }

    ChartView chartView;
    final List<Float> offsets = new ArrayList<>();
    int index;
    volatile boolean running;
    Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (index < offsets.size()) {
                chartView.setOffset(offsets.get(index++));
                chartView.invalidate();
                chartView.postDelayed(frameRunnable, FRAME_DELAY_MS);
            } else if(endAction != null) {
                endAction.run();
                endAction = null;
                chartView.setOffset(0);
                chartView.invalidate();
                running = false;
            }
        }
    };

    Runnable endAction;

    void animate(float startOffset, float endOffset) {
        // Cancels the pending frame of a previous animation so that two sequences never
        // interleave.
        if (running) {
            chartView.removeCallbacks(frameRunnable);
        }

        // Offsets move by one 20 dp step toward endOffset and stop once within one step of it;
        // with a 20 px step, 0 to 100 gives 20, 40, 60, 80. The do-while always adds at least one
        // offset.
        float step = (endOffset - startOffset > 0) ? STEP_SIZE : -STEP_SIZE;
        offsets.clear();
        index = 0;
        float off = startOffset;
        do {
            off += step;
            offsets.add(off);
        } while (Math.abs(off - endOffset) > STEP_SIZE);
        running = true;
        chartView.post(frameRunnable);
    }
}
