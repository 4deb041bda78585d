/*
 * Checks RulerView's static conversions between tick index and value. A unit has partitions ticks,
 * so tickCount is (max - min) × partitions. valueAt and tickOf convert in both directions and
 * clamp to the ruler's ends.
 */
package com.torravel.foreign.system.view.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The ruler's value rule: a tick is 1/partitions of a unit, values keep one decimal and stay
 * within the ruler.
 */
public class RulerViewTest {

    @Test
    public void tenTicksPerUnitGiveTenths() {
        // 180 units at 10 ticks each make 1800 ticks, and tick 605 is 605 / 10 = 60.5.
        assertEquals(1800, RulerView.tickCount(0, 180f, 10));
        assertEquals(60.5f, RulerView.valueAt(0, 180f, 10, 605), 0.0001f);
        assertEquals(605, RulerView.tickOf(0, 180f, 10, 60.5f));
    }

    @Test
    public void stoneRulerHasFourteenTicksPerStone() {
        // 10 st 7 lb = 10.5 st, shown with one decimal.
        assertEquals(10.5f, RulerView.valueAt(0, 30f, 14, 147), 0.0001f);
        // 147 ticks at 14 per unit are 147 / 14 = 10.5.
        assertEquals(147, RulerView.tickOf(0, 30f, 14, 10.5f));
    }

    @Test
    public void valuesStayOnTheRuler() {
        // A body fat ruler from 6 to 70.
        assertEquals(6f, RulerView.valueAt(6, 70f, 10, -3), 0.0001f);
        assertEquals(70f, RulerView.valueAt(6, 70f, 10, 9999), 0.0001f);
        assertEquals(0, RulerView.tickOf(6, 70f, 10, 2f));
        // 90 is beyond the end, so it clamps to the last tick, (70 - 6) × 10 = 640.
        assertEquals(640, RulerView.tickOf(6, 70f, 10, 90f));
        // The round trip 16 → tick 100 → 16 shows that valueAt adds the minimum back.
        assertEquals(16f, RulerView.valueAt(6, 70f, 10, RulerView.tickOf(6, 70f, 10, 16f)), 0.0001f);
    }
}
