/*
 * NumberTextWatcher.limit is checked as a plain function of the text, the count of whole digits
 * allowed and the count of decimals allowed.
 */
package com.torravel.foreign.user.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The input limit of the baby record fields: whole digits and decimals are cut to their counts.
 */
public class NumberTextWatcherTest {

    @Test
    public void keepsAllowedDigits() {
        assertEquals("110.0", NumberTextWatcher.limit("110.0", 3, 1));
        assertEquals("7.85", NumberTextWatcher.limit("7.85", 1, 2));
    }

    @Test
    public void cutsExtraDigits() {
        assertEquals("50.2", NumberTextWatcher.limit("50.25", 2, 1));
        assertEquals("12", NumberTextWatcher.limit("123", 2, 1));
        // In "7..8" the second point is dropped and the 8 is kept as the decimal.
        assertEquals("7.8", NumberTextWatcher.limit("7..8", 1, 2));
    }

    @Test
    public void leadingPointGetsAZero() {
        assertEquals("0.5", NumberTextWatcher.limit(".5", 2, 1));
    }
}
