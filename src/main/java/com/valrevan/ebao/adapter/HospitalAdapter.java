/*
 * Fills hospital list rows with a remote image, name, level, district, star rating, review count,
 * distance and deductible line. Numeric fields arrive as strings and are parsed with silent
 * fallbacks to zero. Bad data therefore yields an empty rating, a hidden review count or a 0m
 * distance instead of an exception.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.app.vo.assistant.Hosp;
import com.valrevan.ebao.ui.util.ImageDisplayHelper;
import com.valrevan.kf.R;
import com.jl.util.MoneyFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description: 定点医院-列表适配器
 * 
 */
public class HospitalAdapter extends BaseAdapter {

	private Context context;
	private List<Hosp> hosps;

	public HospitalAdapter(Context c, List<Hosp> list) {
		this.context = c;
		hosps = list;
	}

	public int getCount() {
		return hosps.size();
	}


	public Object getItem(int position) {
		return hosps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_find_hospital, null);
			holder = new HospitalHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.hosipital_icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.level = (TextView) convertView.findViewById(R.id.level);
			holder.review = (TextView) convertView.findViewById(R.id.review);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.gradeBar = (RatingBar) convertView.findViewById(R.id.gradeRb);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.payLine = (TextView) convertView.findViewById(R.id.pay_line);
			convertView.setTag(holder);
		} else {
			holder = (HospitalHolder) convertView.getTag();
		}
		Hosp hosp = hosps.get(position);

		// The image URL is built from the hospital's image field and loaded asynchronously by
		// Universal Image Loader into the row's icon, using the shared display options.
		ImageLoader.getInstance().displayImage(ImageDisplayHelper.buildImageUrl(hosp.getImage()),
				holder.icon, ImageDisplayHelper.getInstance().imageOptions);
		// An unparseable grade leaves the rating bar at zero stars.
		float grade = 0.0f;
		try {
			grade = Float.parseFloat(hosp.getGrade());
		} catch (Exception e) {
		}
		holder.gradeBar.setRating(grade);
		int count = 0;
		try {
			count = Integer.parseInt(hosp.getEvCnt());
		} catch (Exception e) {
		}
		// Review counts under five are hidden entirely, so 4 shows nothing while 5 shows the
		// formatted comment_count text.
		if (count < 5) {
			holder.review.setVisibility(View.GONE);
		} else {
			holder.review.setVisibility(View.VISIBLE);
			holder.review.setText(context.getString(R.string.comment_count, count));
		}

		holder.name.setText(hosp.getHosp_name());
		holder.address.setText(hosp.getDistrict());
		String distance = hosp.getDistance();
		double dis = 0;
		try {
			dis = Double.parseDouble(distance);
		} catch (Exception e) {
		}
		// Under 1000 the distance shows in whole metres, over 10000 as >10.0km, and anything
		// between is divided by 1000, so 1500 becomes 1.5 before MoneyFormatter formats it.
		if (dis < 1000) {
			holder.distance.setText((int) dis + "m");
		} else if (dis > 10000) {
			holder.distance.setText(">10.0km");
		} else {
			holder.distance.setText(MoneyFormatter.format(dis / 1000) + "km");
		}
		holder.level.setText(hosp.getLevel());
		// Category ids 4 and 6 make the deductible line INVISIBLE, which keeps its space in the
		// layout, unlike GONE; every other id shows the pay line amount in yuan.
		if(hosp.getEnt_cat_id().equals("4")||hosp.getEnt_cat_id().equals("6")){
			holder.payLine.setVisibility(View.INVISIBLE);
		}else{
			holder.payLine.setVisibility(View.VISIBLE);
			holder.payLine.setText("（起付线"+hosp.getPay_line()+"元）");
		}
		
		return convertView;
	}

	class HospitalHolder {

		ImageView icon;
		TextView name;
		TextView level;
		RatingBar gradeBar;
		TextView address;
		TextView distance;
		TextView review;
		TextView payLine;
	}
}
