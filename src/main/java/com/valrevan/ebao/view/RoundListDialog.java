/*
 * Centered dialog that lists phone strings in a ListView and reports a tapped row to the listener
 * with its string and position. setPhoneList loads the rows and resizes the window to fit their
 * count.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrevan.ebao.adapter.PhoneListAdapter;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆角list
 */
public class RoundListDialog extends Dialog {

	private OnPhoneItemSelectListener mListener;
	private PhoneListAdapter mAdapter;
	private Context mContext;
	/**
	 * The dialog's own copy of the shown strings, read by position when a row is tapped.
	 */
	private List<String> mValues = new ArrayList<String>();

	public RoundListDialog(Context context) {
		super(context, R.style.MyDialogStyleBottom);
		this.mContext = context;
		initView();
	}

	public void setPhoneList(List<String> list) {
		mValues.clear();
		// list must not be null.
		mValues.addAll(list);
		mAdapter.setPhoneList(list);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = (UiHelper.getScreenWidth(mContext) * 2) / 3;
		// More than five entries caps the height at half the screen, e.g. 960 pixels on a
		// 1920-pixel-high screen. Five or fewer entries wrap their content.
		if (list.size() > 5) {
			lp.height = UiHelper.getScreenHeight(mContext) / 2;
		} else {
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}

		dialogWindow.setAttributes(lp);
	}

	public void setOnClickDialogItem(OnPhoneItemSelectListener listener) {
		this.mListener = listener;
	}

	private void initView() {
		// The layout must be set before findViewById can find the list.
		setContentView(R.layout.phone_list);
		ListView listView = (ListView) findViewById(R.id.listview);
		mAdapter = new PhoneListAdapter(mContext);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are ignored while no listener is set.
				if (mListener != null) {
					mListener.onItemSelected(mValues.get(position), position);
				}
			}
		});
	}

	public interface OnPhoneItemSelectListener {
		public void onItemSelected(String value, int position);
	}
}
