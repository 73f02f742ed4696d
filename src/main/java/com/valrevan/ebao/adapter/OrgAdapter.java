/*
 * Lists nearby service organisations with name, type, address, up to three phone numbers and
 * distance, and gives each row two actions. The call action gathers the non-empty phone numbers.
 * It opens the dialer for a single number or shows a reusable dialog to pick one. The route action
 * opens MapDetailActivity with the organisation's details when its coordinates pass the validity
 * check, and otherwise shows a toast. Distances arrive as strings in metres and are shown in m or
 * km.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.app.vo.assistant.Handle;
import com.valrevan.ebao.ui.map.MapDetailActivity;
import com.valrevan.ebao.util.DialogUtil;
import com.valrevan.ebao.view.RoundListDialog;
import com.valrevan.kf.R;
import com.jl.util.MoneyFormatter;
import com.jl.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

// 附近医院
public class OrgAdapter extends BaseAdapter {

	private Context context;
	private List<Handle> handles;
	/**
	 * Created on first use by showRelation and reused afterwards, so its item listener is attached
	 * only once.
	 */
	private RoundListDialog dialog;

	public OrgAdapter(Context context, List<Handle> handles) {
		super();
		this.context = context;
		this.handles = handles;

	}

	@Override
	public int getCount() {
		return handles.size();
	}

	@Override
	public Object getItem(int position) {
		return handles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrgHolder orgholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_find_org, null);
			orgholder = new OrgHolder();
			// Setting the tag before the lookups works because the tag holds the holder object
			// itself, which is filled in just below.
			convertView.setTag(orgholder);
			orgholder.rootLayout = (LinearLayout) convertView.findViewById(R.id.layout);
			orgholder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			orgholder.typeTv = (TextView) convertView.findViewById(R.id.typeTv);
			orgholder.addressTv = (TextView) convertView
					.findViewById(R.id.addressTv);
			orgholder.phoneTv = (TextView) convertView.findViewById(R.id.phoneTv);
			orgholder.distanceTv = (TextView) convertView
					.findViewById(R.id.distanceTv);
			orgholder.callLayout = (LinearLayout) convertView.findViewById(R.id.callTv);
			orgholder.toLayout = (LinearLayout) convertView.findViewById(R.id.toTv);
		} else {
			orgholder = (OrgHolder) convertView.getTag();
		}

		final Handle handle = handles.get(position);

		orgholder.typeTv.setText(handle.getHandle_type());
		orgholder.nameTv.setText(handle.getHandle_name());
		orgholder.addressTv.setText(handle.getAddress());
		// The three phones are passed through StringUtils2.emptyIfNull before they fill the three
		// slots of the telephone template.
		orgholder.phoneTv.setText(String.format(
				context.getString(R.string.telephone),
				StringUtils2.emptyIfNull(handle.getPhone1()),
				StringUtils2.emptyIfNull(handle.getPhone2()),
				StringUtils2.emptyIfNull(handle.getPhone3())));

		// A distance that is missing or not numeric is caught, logged and left at 0, so the row
		// then shows 0m.
		double distance = 0;
		try {
			distance = Double.parseDouble(handle.getDistance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Below 1000 the value is cut to whole metres, so 999.7 shows 999m. Above 10000 a fixed
		// >10.0km is shown. From 1000 to 10000 inclusive the value is divided by 1000, so 2500 is
		// passed to MoneyFormatter as 2.5 and shown with km.
		if (distance < 1000) {
			orgholder.distanceTv.setText((int) distance + "m");
		} else if (distance > 10000) {
			orgholder.distanceTv.setText(">10.0km");
		} else {
			orgholder.distanceTv.setText(MoneyFormatter.format(distance / 1000)
					+ "km");
		}

		// Non-empty numbers are collected in phone1, phone2, phone3 order. With one number it is
		// dialled at once, with several a choice dialog opens, and with none the tap does nothing.
		orgholder.callLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> list = new ArrayList<String>();
				String s1 = handle.getPhone1();
				String s2 = handle.getPhone2();
				String s3 = handle.getPhone3();
				if(!TextUtils.isEmpty(s1)){
					list.add(s1);
				}
				if(!TextUtils.isEmpty(s2)){
					list.add(s2);
				}
				if(!TextUtils.isEmpty(s3)){
					list.add(s3);
				}
				if(list.size() == 1){
					call(list.get(0));
				}else if(list.size() > 1){
					showRelation(v,list);
				}

			}
		});

		orgholder.toLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(handle != null){
					// Coordinates rejected by DialogUtil.isInvalidPair show 暂不能定位 (cannot locate
					// yet) instead of opening the map.
					if(DialogUtil.isInvalidPair(handle.getLatitude(), handle.getLongitude())){
						Toast.makeText(context, "暂不能定位", Toast.LENGTH_SHORT).show();
					}else{
						// The map screen receives the type org, the name, the address, both
						// coordinates and only the first phone number.
						Intent intent = new Intent(context,MapDetailActivity.class);
						intent.putExtra("type", "org");
						intent.putExtra("name", handle.getHandle_name());
						intent.putExtra("address", handle.getAddress());
						intent.putExtra("lat", handle.getLatitude());
						intent.putExtra("lng", handle.getLongitude());
						intent.putExtra("phone", handle.getPhone1());
						context.startActivity(intent);
					}
				}
			}
		});

		return convertView;
	}


	private void call(String phone) {
		// ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	private void showRelation(View v,List<String> list) {
		if(dialog == null){
			dialog = new RoundListDialog(context);
			dialog.setOnClickDialogItem(new RoundListDialog.OnPhoneItemSelectListener() {

				@Override
				public void onItemSelected(String phone, int position) {
					call(phone);
				}

			});
		}
		// The phone list is replaced on every show, so the shared dialog offers the numbers of the
		// row that was tapped.
		dialog.setPhoneList(list);
		dialog.show();
	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	class OrgHolder {
		TextView nameTv;
		TextView typeTv;
		TextView addressTv;
		TextView phoneTv;
		LinearLayout callLayout;
		LinearLayout toLayout;
		TextView distanceTv;
		ImageView iconView;
		LinearLayout rootLayout;
	}

}
