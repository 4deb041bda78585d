/*
 * Mutable set of five integer bounds with plain getters and setters. Nothing here checks that low,
 * high, step, offset and limit agree with each other, so callers must keep them consistent.
 */
package com.dravanex.scale.model;

public class RangeConfig{

    private int low;
    private int step;
    /**
     * limit is the only field with a nonzero default, 100; the others start at 0.
     */
    private int limit = 100;
    private int offset;
    private int high;

    public int getLow() {
        return low;
    }

    public int getStep() {
        return step;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getHigh() {
        return high;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setHigh(int high) {
        this.high = high;
    }

}
