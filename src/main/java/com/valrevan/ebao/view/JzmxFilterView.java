/*
 * A filter panel that offers four fixed reimbursement categories in a grid, with one selected at a
 * time. The selection lives in seleteType. Grid taps and the reset button change it through
 * setSelection1, which redraws the grid, and show copies it from the condition's district when a
 * code matches. The complete button writes the selected code into condition and passes it to the
 * listener.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.model.PoiItem;
import com.valrevan.ebao.model.RegionItem;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class JzmxFilterView extends LinearLayout implements Displayable {
	/**
	 * Draws each category as a text cell. The cell matching seleteType by name is disabled and all
	 * others are enabled, so the selection shows through the enabled state.
	 */
	class CateAdapter extends ArrayAdapter<RegionItem> implements View.OnClickListener {
		List<RegionItem> types = new ArrayList<RegionItem>();

		public CateAdapter(Context context, List<RegionItem> types, int initPos) {
			super(context, R.string.no_data, types);
			this.types = types;
			JzmxFilterView.this.mContext = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view;
			if (convertView == null) {
				view = (TextView) (LayoutInflater.from(JzmxFilterView.this.mContext).inflate(R.layout.room_choose_item,
						parent, false));
			} else {
				view = (TextView) convertView;
			}
			RegionItem item = types.get(position);
			// Matching is by name, so the initial seleteType, a separate item named "不限", still
			// marks the first cell even though it is not an element of types.
			if (seleteType != null && seleteType.getName().equals(item.getName())) {
				view.setEnabled(false);
			} else {
				view.setEnabled(true);
			}
			view.setText(item.getName());
			view.setOnClickListener(this);
			// The tag carries the position back to onClick, because one listener instance serves
			// every cell.
			view.setTag(Integer.valueOf(position));
			return view;
		}

		@Override
		public void onClick(View view) {
			int position = ((Integer) (view.getTag())).intValue();
			JzmxFilterView.this.setSelection1(position);
		}
	}

	public interface CompleteListener {
		void onComplete(boolean back1, String seleteCode1);
	}

	private List<RegionItem> types = new ArrayList<RegionItem>();
	protected PoiItem condition;
	private CompleteListener completeListener;

	private Context mContext;

	private CateAdapter adapter;

	/**
	 * Each constructor names this detached item "不限" before init builds the grid.
	 */
	private RegionItem seleteType = new RegionItem();

	public JzmxFilterView(Context context) {
		super(context);
		seleteType.setName("不限");
		init(context);
	}

	public JzmxFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		seleteType.setName("不限");
		init(context);
	}

	private void initData1() {

		// The first entry gets no code, so choosing it or pressing reset passes on that item's
		// unset code.
		RegionItem item = new RegionItem();
		item.setName("不限");
		types.add(item);

		RegionItem item2 = new RegionItem();
		item2.setName("自费");
		item2.setCode("1");
		types.add(item2);
		RegionItem item3 = new RegionItem();
		item3.setName("全部报销");
		item3.setCode("2");
		types.add(item3);
		RegionItem item4 = new RegionItem();
		item4.setName("部分报销");
		item4.setCode("3");
		types.add(item4);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is always exactly half the display height, whatever the parent asks. mContext
		// must be an Activity, and init sets it before any measure pass.
		int with = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
		int expandSpec = MeasureSpec.makeMeasureSpec((int) (with * 0.5), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	private void init(Context context) {
		// The data is filled before the adapter is built, so the grid starts with four cells.
		initData1();
		mContext = context;
		LayoutInflater infl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		infl.inflate(R.layout.jzmx_filter, this, true);
		TextView tv = (TextView) findViewById(R.id.resetTv);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				JzmxFilterView.this.setSelection1(0);
			}
		});
		GridView gridView1 = (GridView) findViewById(R.id.gridView1);
		adapter = new CateAdapter(this.mContext, this.types, 1);
		gridView1.setAdapter(this.adapter);
		TextView completeTv = (TextView) findViewById(R.id.completeTv);
		completeTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if ((JzmxFilterView.this.condition != null) && (seleteType != null)) {
					JzmxFilterView.this.condition.setDistrict(seleteType.getCode());
				}
				if (JzmxFilterView.this.completeListener != null) {
					// back1 is always false here.
					JzmxFilterView.this.completeListener.onComplete(false, seleteType.getCode());

				}
			}
		});
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {
		if ((this.condition != null) && (this.types != null) && (this.types.size() > 0)) {
			for (int i = 0; i < this.types.size(); i++) {
				RegionItem weight = this.types.get(i);
				// Entries with empty codes are skipped, so show never selects the first entry. The
				// comparison ignores case, and when nothing matches the current selection stays.
				if ((!TextUtils.isEmpty(weight.getCode()))
						&& (weight.getCode().equalsIgnoreCase(this.condition.getDistrict()))) {
					setSelection1(i);
					break;
				}
			}
		}
	}

	public CompleteListener getCompleteListener() {
		return completeListener;
	}

	public void setCompleteListener(CompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	private void setSelection1(int i) {
		// Indexes at or past the end are ignored; for example, 4 with four entries leaves the
		// selection as it was.
		if ((this.types != null) && (this.types.size() > 0) && (i < this.types.size())) {
			this.seleteType = this.types.get(i);
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	public PoiItem getCondition() {
		return condition;
	}

	public void setCondition(PoiItem condition) {
		this.condition = condition;
	}
}
