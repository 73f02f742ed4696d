/* Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, JitPack only): a plain view that keeps its chart data and highlight state and draws nothing. */
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
