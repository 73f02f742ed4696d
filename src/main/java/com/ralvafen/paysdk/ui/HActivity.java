/*
 * Shows the banks the user can pay with, split into two tabs, in a view tree built entirely in
 * code. onCreate builds the screen and closes at once if req is null; otherwise it asks request
 * for the supported-bank list for the current user id. onSuccess sorts the "servicebank" result by
 * payActTypeId. Type "102" goes to bankBclist, shown under the 储蓄卡 tab, and "103" goes to
 * bankCclist, shown under 信用卡. It then hands the current tab's list to the shared adapter. onClick
 * swaps the highlight and the adapter data, and tabFlag records the current tab so a result that
 * arrives later lands in the right one.
 */
package com.ralvafen.paysdk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvafen.paysdk.base.SDKBaseActivity;
import com.ralvafen.paysdk.bean.BankListEntity;
import com.ralvafen.paysdk.bean.BankListEntity.BankInfo;
import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.ui.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行列表
 */
public class HActivity extends SDKBaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Underlines beneath each tab label; one is visible at a time, marking the current tab.
	 */
	private View viewLine1, viewLine2;
	private TextView tvTab1, tvTab2;
	/**
	 * Entries with payActTypeId "103", shown under the 信用卡 tab.
	 */
	private List<BankInfo> bankCclist;
	/**
	 * Entries with payActTypeId "102", shown under the 储蓄卡 tab.
	 */
	private List<BankInfo> bankBclist;
	private BankListAdapter adapter;
	/**
	 * 0 for the 储蓄卡 tab and 1 for 信用卡; it starts at 0, matching the tab that setContentView
	 * highlights.
	 */
	private int tabFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The override ignores its argument and builds the layout itself, so null is enough here.
		setContentView(null);
		tvTitle.setText("支持的银行列表");
		// The lists exist before the request is sent so that onSuccess can append to them.
		bankCclist = new ArrayList<BankInfo>();
		bankBclist = new ArrayList<BankInfo>();
		// 获取服务银行列表
		if (req == null) {
			finish();
			return;
		} else {
			// The user id comes from the global SDK info, and the chain is dereferenced without
			// checks, so its user info must already be set.
			request.getSupportBankList(EbaoInfoUtils.getSdkInfo().getUserInfo()
					.getUserId());
		}
	}

	@Override
	public void setContentView(View view) {
		// Root column: the header from pay_common_head, then the tab row, a 10dp grey gap and the
		// list taking the rest of the height.
		LinearLayout ll = new LinearLayout(this);
		ll.setBackgroundColor(Color.WHITE);
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ll.setLayoutParams(llp);
		ll.setOrientation(LinearLayout.VERTICAL);
		getLayoutInflater().inflate(mResource.layout("pay_common_head"), ll);
		llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ll.setLayoutParams(llp);

		LinearLayout tabs = new LinearLayout(this);
		tabs.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tabs.setBackgroundColor(Color.WHITE);
		tabs.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout llTab1 = new LinearLayout(HActivity.this);
		llTab1.setBackgroundColor(Color.WHITE);
		llTab1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		llTab1.setOrientation(LinearLayout.VERTICAL);

		LinearLayout llTab2 = new LinearLayout(HActivity.this);
		llTab1.setBackgroundColor(Color.WHITE);
		llTab2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		llTab2.setOrientation(LinearLayout.VERTICAL);

		// These replace the params set above; with equal weights of 1 the two tabs share the row
		// width evenly.
		llTab1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1));
		llTab2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1));

		llTab1.setPadding(Util.dp2px(HActivity.this, 20), 0,
				Util.dp2px(HActivity.this, 20), 0);
		llTab2.setPadding(Util.dp2px(HActivity.this, 20), 0,
				Util.dp2px(HActivity.this, 20), 0);

		// The underline is 1dp high and inset 20dp on each side.
		viewLine1 = new View(HActivity.this);
		LayoutParams lllp = new LayoutParams(LayoutParams.MATCH_PARENT,
				Util.dp2px(HActivity.this, 1));
		lllp.setMargins(Util.dp2px(HActivity.this, 20), 0,
				Util.dp2px(HActivity.this, 20), 0);
		viewLine1.setLayoutParams(lllp);
		viewLine1.setBackgroundColor(Color.parseColor("#2460a6"));

		viewLine2 = new View(HActivity.this);
		lllp = new LayoutParams(LayoutParams.MATCH_PARENT,
				Util.dp2px(HActivity.this, 1));
		lllp.setMargins(Util.dp2px(HActivity.this, 20), 0,
				Util.dp2px(HActivity.this, 20), 0);
		viewLine2.setLayoutParams(lllp);
		viewLine2.setBackgroundColor(Color.parseColor("#2460a6"));
		// The 储蓄卡 tab starts selected, so only its underline shows.
		viewLine2.setVisibility(View.GONE);

		tvTab1 = new TextView(HActivity.this);
		tvTab2 = new TextView(HActivity.this);
		tvTab2.setText("信用卡");
		tvTab1.setText("储蓄卡");
		tvTab1.setTextColor(Color.BLACK);
		tvTab2.setTextColor(Color.BLACK);
		tvTab1.setGravity(Gravity.CENTER);
		tvTab2.setGravity(Gravity.CENTER);
		tvTab1.setPadding(Util.dp2px(HActivity.this, 10),
				Util.dp2px(HActivity.this, 10),
				Util.dp2px(HActivity.this, 10),
				Util.dp2px(HActivity.this, 10));
		tvTab2.setPadding(Util.dp2px(HActivity.this, 10),
				Util.dp2px(HActivity.this, 10),
				Util.dp2px(HActivity.this, 10),
				Util.dp2px(HActivity.this, 10));
		// These override the black set above: blue marks the selected tab and grey the other.
		tvTab1.setTextColor(Color.parseColor("#2460a6"));
		tvTab2.setTextColor(Color.parseColor("#999999"));

		llTab1.addView(tvTab1);
		llTab1.addView(viewLine1);
		llTab2.addView(tvTab2);
		llTab2.addView(viewLine2);

		tabs.addView(llTab1);

		View view1 = new View(HActivity.this);
		// A vertical divider between the tabs, kept 5dp off the top and bottom; its width of 1 is
		// in pixels, not dp.
		LayoutParams vllp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
		vllp.setMargins(0, Util.dp2px(HActivity.this, 5), 0,
				Util.dp2px(HActivity.this, 5));
		view1.setLayoutParams(vllp);
		view1.setBackgroundColor(Color.parseColor("#d8d8d8"));
		tabs.addView(view1);

		tabs.addView(llTab2);
		ll.addView(tabs);

		View viewGap = new View(HActivity.this);
		LayoutParams gllp = new LayoutParams(LayoutParams.MATCH_PARENT,
				Util.dp2px(HActivity.this, 10));
		viewGap.setLayoutParams(gllp);
		viewGap.setBackgroundColor(Color.parseColor("#ebebeb"));
		ll.addView(viewGap);

		ListView lv = new ListView(HActivity.this);
		lv.setDivider(null);
		adapter = new BankListAdapter(HActivity.this);
		adapter.setItemEnabled(false);
		lv.setAdapter(adapter);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 lets the list fill the height left after the header, tabs and gap.
		layoutParams.weight = 1;
		ll.addView(lv, layoutParams);

		// Both labels share this activity as their listener, and onClick tells them apart by tag.
		tvTab1.setOnClickListener(HActivity.this);
		tvTab2.setOnClickListener(HActivity.this);
		tvTab1.setTag("tvTab1");
		tvTab1.setTag("tvTab2");
		// Only this call hands the built tree to the base class; this method never uses its own
		// argument.
		super.setContentView(ll);
	}

	@Override
	public void onClick(View v) {
		// Tags are compared by reference against each label's current tag, not against fixed
		// strings. Setting tabFlag makes onSuccess show this tab's list if data arrives later.
		if (v.getTag() == tvTab1.getTag()) {
			viewLine1.setVisibility(View.VISIBLE);
			viewLine2.setVisibility(View.GONE);
			tvTab1.setTextColor(Color.parseColor("#2460a6"));
			tvTab2.setTextColor(Color.parseColor("#999999"));
			tabFlag = 0;

			// The 储蓄卡 tab shows bankBclist, which holds type "102".
			adapter.setListData(bankBclist);
		} else if (v.getTag() == tvTab2.getTag()) {
			viewLine1.setVisibility(View.GONE);
			viewLine2.setVisibility(View.VISIBLE);
			tvTab2.setTextColor(Color.parseColor("#2460a6"));
			tvTab1.setTextColor(Color.parseColor("#999999"));
			tabFlag = 1;

			adapter.setListData(bankCclist);
		}
	}

	@Override
	public void onSuccess(String action, String msg, Object json,
			String... msgDetail) {
		// Other actions are ignored here.
		if ("servicebank".equals(action)) {
			//处理获取的服务银行列表数据
			if (json != null) {
				BankListEntity bankListEntity = (BankListEntity) json;
				List<BankInfo> banklist = bankListEntity.getBanklist();
				// Null entries and types other than "102" and "103" are dropped. Nothing here
				// clears the lists first, so each further result appends to what is already there.
				for (int i = 0; i < banklist.size(); i++) {
					BankInfo bankInfo = banklist.get(i);
					if (bankInfo == null) {
						continue;
					}
					String payActTypeId = bankInfo.getPayActTypeId();
					if ("102".equals(payActTypeId)) {
						bankBclist.add(bankInfo);
					} else if ("103".equals(payActTypeId)) {
						bankCclist.add(bankInfo);
					}
				}
				// Only the visible tab is refreshed; the other list is handed over when its tab is
				// clicked.
				if (tabFlag == 0) {
					adapter.setListData(bankBclist);
				} else if (tabFlag == 1) {
					adapter.setListData(bankCclist);
				}
			}
		}
	}
}
