/*
 * Shows the cost breakdown of one charge item in a treatment: total, base amount, class-B pay and
 * self pay, plus one row per charge record with its date, count and amount in yuan. getData sends
 * one request with treatment_id and item_id. onCallBack passes a successful
 * "diagnoseCostProjectDetail" reply to inflateData, which fills the labels and adds the rows. The
 * detail link forwards this activity's own intent to DiagnoseProjectActivity, which pages through
 * the same item's records.
 */
package com.valrevan.ebao.ui.analyse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.treatment.RequestBuilder;
import cn.talrolor.core.treatment.TreatmentService;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.treatment.ChargeItem;
import com.valrevan.app.vo.treatment.ChargeItemInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;
import com.jl.model.RequestParams2;

import java.util.List;

/**
 * 描述：医院-诊断-费用-项目详情
 */
public class DiagnoseProjectDetailActivity extends BaseActivity {

	private LinearLayout detailLayout;
	private TextView totalAmountTv, baseTv, ylzfTv, selfTv;
	private TextView mDetail;
	private String treatment_id;
	private String itemId;
	private LayoutInflater inflate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ypmx);
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String charge_type = intent.getStringExtra("charge_type");
		treatment_id = intent.getStringExtra("treatment_id");
		itemId = intent.getStringExtra("item_id");
		tvTitle.setText(name);
		totalAmountTv = (TextView) findViewById(R.id.totalAmountTv);
		baseTv = (TextView) findViewById(R.id.baseTv);
		ylzfTv = (TextView) findViewById(R.id.ylzfTv);
		selfTv = (TextView) findViewById(R.id.selfTv);
		detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
		mDetail = (TextView) findViewById(R.id.ypmx_slmx);
		mDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reuses the incoming intent so treatment_id, item_id and the other extras carry
				// over; setClass only changes the target screen.
				Intent intent = getIntent();
				intent.setClass(DiagnoseProjectDetailActivity.this,
						DiagnoseProjectActivity.class);
				startActivity(intent);
			}
		});
		// Kept for inflateData, which inflates one row view per charge record.
		inflate = LayoutInflater.from(DiagnoseProjectDetailActivity.this);
		getData();
	}

	private void getData() {
		RequestParams2 params = RequestBuilder.buildChargeItemParams(treatment_id,
				itemId);
		TreatmentService service = TreatmentService.getInstance();
		service.addListener(this);
		service.queryChargeItemDetail(params);
	}

	/**
	 * A null reply leaves the screen unchanged. Otherwise the four amount labels are always set,
	 * and the record section is shown only when there is at least one record.
	 */
	private void inflateData(ChargeItemInfo info) {
		if (info != null) {
			List<ChargeItem> chargeItemList = info.getChargeItemList();
			totalAmountTv.setText(getString(R.string.total_ypmx_template,
					info.getTotal_amount()));
			baseTv.setText(getString(R.string.base_ypmx_template,
					info.getBase_amount()));
			ylzfTv.setText(getString(R.string.ylzf_ypmx_template,
					info.getClassb_pay()));
			selfTv.setText(getString(R.string.self_ypmx_template,
					info.getSelf_pay()));
			if (chargeItemList != null && chargeItemList.size() > 0) {
				// With fewer than 5 records the link to the full list is hidden: 3 records hide
				// it, while 5 leave it visible.
				if (chargeItemList.size() < 5) {
					mDetail.setVisibility(View.GONE);
				}

				for (ChargeItem item : chargeItemList) {
					View view = inflate.inflate(R.layout.item_project_detail,
							null);
					TextView dateTv = (TextView) view.findViewById(R.id.dateTv);
					TextView countTv = (TextView) view
							.findViewById(R.id.countTv);
					TextView priceTv = (TextView) view
							.findViewById(R.id.priceTv);
					dateTv.setText(item.getChargeDate());
					countTv.setText(item.getCount());
					// The amount is shown with a 元 (yuan) suffix.
					priceTv.setText(item.getAmount() + "元");
					detailLayout.addView(view);
				}
				detailLayout.setVisibility(View.VISIBLE);
			} else {
				// A null or empty record list hides the whole section.
				detailLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCallBack(String executableName, int flag,
			BaseEntity entity, String... params) {
		super.onCallBack(executableName, flag, entity, params);
		if ("diagnoseCostProjectDetail".equals(executableName)) {
			// Only a reply with flag 0 is shown; any other reply leaves the screen as first laid
			// out.
			if (flag == 0) {
				ChargeItemInfo info = (ChargeItemInfo) entity;
				inflateData(info);
			}
		}

	}

}
