/*
 * Binds a list of visit records to list rows, each showing an image, the hospital, the amount, the
 * treatment type and a date line. getView reuses recycled rows through a holder kept in the view
 * tag, so the child views are looked up only when a row is first inflated. The image is loaded by
 * the shared ImageLoader. Inpatient records show an admission-to-discharge range, and every other
 * record shows a single treatment date.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.treatment.VisitRecord;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.valrevan.kf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 医疗待遇
 *
 */
public class JzjlAdapter extends BaseAdapter {
	private Context context;
	private List<VisitRecord> beans;
	

	/**
	 * The list is kept by reference, so changes the owner makes to it appear once the owner calls
	 * notifyDataSetChanged.
	 */
	public JzjlAdapter(Context context, List<VisitRecord> beans) {
		super();
		this.context = context;
		this.beans = beans;

	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public VisitRecord getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JzjlHolder jzjlHolder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies the item layout's root parameters
			// but leaves attaching the row to the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_jyjl,
					parent, false);
			jzjlHolder = new JzjlHolder();
			jzjlHolder.imageView = (ImageView) convertView.findViewById(R.id.item_jyjl_img);
			jzjlHolder.timeTv = (TextView) convertView.findViewById(R.id.item_jyjl_time);
			jzjlHolder.hospTv = (TextView) convertView.findViewById(R.id.item_jyjl_hosp);
			jzjlHolder.moneyTv = (TextView) convertView.findViewById(R.id.item_jyjl_money);
			jzjlHolder.typeTv = (TextView) convertView.findViewById(R.id.item_jyjl_type);
			// The holder is stored in the tag so the else branch can recover it when the row is
			// recycled.
			convertView.setTag(jzjlHolder);
		} else {
			jzjlHolder = (JzjlHolder) convertView.getTag();
		}
		VisitRecord bean = beans.get(position);
			// The image URL is built from the record's image value and loaded with the helper's
			// shared display options.
			ImageLoader.getInstance().displayImage(ImageDisplayHelper.buildImageUrl(bean.getImage()),
					jzjlHolder.imageView, ImageDisplayHelper.getInstance().imageOptions);

		jzjlHolder.hospTv.setText(bean.getHosp());
		jzjlHolder.moneyTv.setText(bean.getAmount());
		// A treatment type name of 住院 (inpatient) fills the be_in_hospital template with the entry
		// date and the discharge date; any other type shows only the treatment date.
		if(bean.getTreat_type_name().equals("住院")){
			jzjlHolder.timeTv.setText(context.getString(R.string.be_in_hospital,bean.getEntr_date(),bean.getDisch_date()));
		}else{
			jzjlHolder.timeTv.setText(bean.getTreat_date());
		}
		jzjlHolder.typeTv.setText(bean.getTreat_type_name());
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	class JzjlHolder {
		 TextView typeTv;  
		TextView moneyTv;
		TextView timeTv;
		TextView hospTv;
		ImageView imageView;
	}

}
