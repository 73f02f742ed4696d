/*
 * Lists designated pharmacies, each row showing name, a marker when the pharmacy's flag is "true",
 * address, up to three phone numbers and a formatted distance. Tapping the call area gathers the
 * non-empty numbers and then dials directly, offers a choice dialog, or shows a toast when there
 * are none. Tapping the map link opens MapDetailActivity with the pharmacy's details, unless its
 * coordinates are judged invalid. The choice dialog is created on first use and kept in a field
 * for later taps.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.app.vo.assistant.Pharmacy;
import com.valrevan.ebao.ui.map.MapDetailActivity;
import com.valrevan.ebao.util.DialogUtil;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.kf.R;
import com.jl.util.MoneyFormatter;
import com.jl.util.StringUtils2;
import com.jl.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 定点药店列表适配器
 *
 */
public class DrugStoreAdapter extends BaseAdapter {

	private Context context;
	private List<Pharmacy> pharmacies;
	/**
	 * Created lazily by showRelation and reused for every later multi-number tap, so its item
	 * listener is attached only once.
	 */
	private RoundListDialog dialog;

	public DrugStoreAdapter(Context c, List<Pharmacy> list) {
		this.context = c;
		pharmacies = list;
	}

	public int getCount() {
		return pharmacies.size();
	}

	public Object getItem(int position) {
		return pharmacies.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DrugStoreHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_find_drugstroe, null);
			holder = new DrugStoreHolder();
			// Setting the tag before the fields are looked up works because the tag holds the same
			// holder object that is filled in next.
			convertView.setTag(holder);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.drugStoreName = (TextView) convertView.findViewById(R.id.drugStoreTv);
			holder.fixedIcon = (TextView) convertView.findViewById(R.id.isFix);
			holder.address = (TextView) convertView.findViewById(R.id.addressTv);
			holder.phone = (TextView) convertView.findViewById(R.id.phoneTv);
			holder.distance = (TextView) convertView.findViewById(R.id.distanceTv);
			holder.callLayout = (LinearLayout) convertView.findViewById(R.id.callLl);
			holder.toMap = (TextView) convertView.findViewById(R.id.toTv);
		} else {
			holder = (DrugStoreHolder) convertView.getTag();
		}
		// Final so both click listeners below can capture this position's pharmacy; they are
		// replaced on each getView, so a recycled row never acts on its previous pharmacy.
		final Pharmacy pharmacy = pharmacies.get(position);
		holder.drugStoreName.setText(pharmacy.getPharm_name());
		if ("true".equalsIgnoreCase(pharmacy.getMi_flag())) {
			holder.fixedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.fixedIcon.setVisibility(View.GONE);
		}	
		
		holder.address.setText(pharmacy.getAddress());		
		// Null phone fields become empty strings, so the format string never prints the word null.
		holder.phone.setText(String.format(context.getString(R.string.telephone),
				StringUtils2.emptyIfNull(pharmacy.getPhone1()), StringUtils2.emptyIfNull(pharmacy.getPhone2()),
				StringUtils2.emptyIfNull(pharmacy.getPhone3())));
		
		// A missing or unparseable distance keeps the value 0 and is shown as 0m.
		double distance = 0;
		try {
			distance = Double.parseDouble(pharmacy.getDistance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Below 1000 metres the value is truncated to whole metres, so 999.9 shows 999m. Above
		// 10000 a fixed >10.0km is shown. From 1000 to 10000, for example 2500, the value is
		// divided by 1000 and the resulting 2.5 is formatted by MoneyFormatter.
		if (distance < 1000) {
			holder.distance.setText((int) distance + "m");
		} else if (distance > 10000) {
			holder.distance.setText(">10.0km");
		} else {
			holder.distance.setText(MoneyFormatter.format(distance / 1000) + "km");
		}
		
		holder.callLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				String tel1 = pharmacy.getPhone1();
				String tel2 = pharmacy.getPhone2();
				String tel3 = pharmacy.getPhone3();
				if (!TextUtils.isEmpty(tel1)) {
					list.add(tel1);
				}
				if (!TextUtils.isEmpty(tel2)) {
					list.add(tel2);
				}
				if (!TextUtils.isEmpty(tel3)) {
					list.add(tel3);
				}
				// One number dials straight away, several open the selection dialog, and none
				// shows a toast.
				if (list.size() == 1) {
					call(list.get(0));
				} else if (list.size() > 1) {
					showRelation(v, list);
				} else if (list.size() == 0) {
					UiHelper.showToast(context, "暂无电话！");
				}
			}
		});
		holder.toMap.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(pharmacy != null){					
					if(DialogUtil.isInvalidPair(pharmacy.getLatitude(), pharmacy.getLongitude())){
						Toast.makeText(context, "暂不能定位", 0).show();
					}else{						
						Intent intent = new Intent(context,MapDetailActivity.class);
						intent.putExtra("type", "drug");
						intent.putExtra("name",pharmacy.getPharm_name());
						intent.putExtra("address", pharmacy.getAddress());
						intent.putExtra("lat", pharmacy.getLatitude());
						intent.putExtra("lng", pharmacy.getLongitude());
						intent.putExtra("phone", pharmacy.getPhone1());
						context.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	private void call(String phone) {
		if (TextUtils.isEmpty(phone)) {
			UiHelper.showToast(context, "暂无电话！");
		} else {
			// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
			// to the user.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			context.startActivity(intent);
		}
	}

	private void showRelation(View v, List<String> list) {
		if (dialog == null) {
			dialog = new RoundListDialog(context);
			dialog.setOnClickDialogItem(new RoundListDialog.OnPhoneItemSelectListener() {

				@Override
				public void onItemSelected(String val, int position) {
					call(val);
				}
			});
		}
		dialog.setPhoneList(list);
		dialog.show();
	}

	class DrugStoreHolder {

		TextView drugStoreName;
		TextView fixedIcon;
		TextView address;
		TextView distance;
		TextView phone;
		LinearLayout callLayout;
		TextView toMap;
		LinearLayout rootLayout;
	}
}
