/*
 * Binds each row map by key, in array order: "type" to typeImage, "timeStr" to timeStrText and
 * "status" to statusText, so the two arrays must keep the same length and order.
 */
package com.bh.hnfaceidentification.util;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.bh.hnfaceidentification.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the check history (layout list_item): where it was done, when, and the outcome.
 */
public class UserLogAdapter extends SimpleAdapter {
	public UserLogAdapter(Context context, List<? extends Map<String, ?>> data) {
		super(context, data, R.layout.list_item, new String[]{"type", "timeStr", "status"},
				new int[]{R.id.typeImage, R.id.timeStrText, R.id.statusText});
	}
}
