/* Stand-in for MPAndroidChart 1.x (com.github.mikephil.charting, JitPack only): a plain view that keeps its chart data and highlight state and draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;

public class PieChart extends View {
    private PieData data;
    private Highlight[] highlighted = new Highlight[0];
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private boolean drawLegend = true;
    private boolean usePercentValues;
    private float holeRadius;
    private String description = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float radius) {
        this.holeRadius = radius;
    }

    /**
     * Ignored here; the real PieChart draws or hides its centre hole by this flag.
     */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public void setDrawYValues(boolean enabled) {
    }

    public void setDrawXValues(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    /**
     * Does nothing in this stub; the real chart animates its values in over the given time.
     */
    public void animateX(int durationMillis) {
    }

    public void animateXY(int durationX, int durationY) {
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawLegend(boolean enabled) {
        this.drawLegend = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.listener = l;
    }

    public void setData(PieData data) {
        this.data = data;
        this.highlighted = new Highlight[0];
    }

    public PieData getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlighted = new Highlight[0];
        invalidate();
    }

    /** Highlights without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null ? new Highlight[0] : highs;
        invalidate();
    }

    /** Highlights as a touch would, and tells the listener what is selected. */
    public void highlightTouch(Highlight high) {
        Entry e = (high == null || data == null || data.getDataSet() == null) ? null
                : data.getDataSet().getEntryForXIndex(high.getXIndex());
        highlighted = e == null ? new Highlight[0] : new Highlight[]{high};
        invalidate();
        if (listener != null) {
            if (e == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(e, high.getDataSetIndex());
            }
        }
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }
}
