/*
 * Inflates its two buttons into itself and forwards a tap on either one to the complete listener
 * as the tapped view's id. The listener tells the choice apart by comparing that id with
 * R.id.btn_0 and R.id.btn_1.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrevan.kf.R;

/**
 * The "筛选" panel of the hospital search: btn_0 limits the search to the local district, btn_1
 * lifts that limit. The id of the tapped button is passed to the listener.
 */
public class FindHospitalFilterView extends LinearLayout implements Displayable, View.OnClickListener {

    public interface OnFilterCompleteListener {
        void onFilterComplete(int btnId);
    }

    private OnFilterCompleteListener completeListener;

    public FindHospitalFilterView(Context context) {
        super(context);
        init(context);
    }

    public FindHospitalFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_find_hospital_filter, this, true);
        findViewById(R.id.btn_0).setOnClickListener(this);
        findViewById(R.id.btn_1).setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public FindHospitalFilterView setCompleteListener(OnFilterCompleteListener listener) {
        this.completeListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored.
        if (completeListener != null) {
            completeListener.onFilterComplete(v.getId());
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
