/* Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, JitPack only): a plain view that keeps its chart data and highlight state and draws nothing. */
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;
    private final Object data;

    public Entry(float val, int xIndex) {
        this(val, xIndex, null);
    }

    public Entry(float val, int xIndex, Object data) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public Object getData() {
        return data;
    }
}
