/*
 * Adapts catalogue query results to list rows showing item name, code and level, plus extra labels
 * chosen by the flag given at construction. Flag 1 adds three green tags built from the drug form,
 * drug type and prescription flag. Flag 2 adds one tag from the charge type, and flag 3 hides the
 * level text. The adapter owns its list, which setDefaultData refills before telling the view to
 * redraw.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.catalogue.CatalogueListInfo;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 目录查询适配器
 * @FileName: CatalogueAdapter.java
 */
public class CatalogueAdapter extends BaseAdapter {

	private Context context;
	private List<CatalogueListInfo.MiCat> mList = new ArrayList<CatalogueListInfo.MiCat>();
	//用于判断显示哪个标签
	private int flag;

	public CatalogueAdapter(Context c, int flag) {
		this.context = c;
		this.flag = flag;
	}
	
	/**
	 * Copies the given items into the adapter's own list rather than keeping the caller's
	 * reference; a null list leaves it empty, and the notify call makes the list view redraw.
	 */
	public void setDefaultData(List<CatalogueListInfo.MiCat> list){
		mList.clear();
		if(list !=null){
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CatalogueHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_catalogue, null);
			holder = new CatalogueHolder();
			holder.itemName = (TextView) convertView.findViewById(R.id.tv_mi_item_name);
			holder.itemCode = (TextView) convertView.findViewById(R.id.tv_mi_item_code);
			holder.itemLevel = (TextView) convertView.findViewById(R.id.tv_mi_item_lvl_value);
			holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.ll_lable);
			holder.specIcon = (ImageView) convertView.findViewById(R.id.img_specDesc);
			convertView.setTag(holder);
		} else {
			holder = (CatalogueHolder) convertView.getTag();
		}
		holder.itemName.setText(mList.get(position).getMi_item_name());
		holder.itemCode.setText(mList.get(position).getMi_item_code());
		holder.itemLevel.setText(mList.get(position).getMi_item_lvl_value());
		//药品的目录查询
		if(flag == 1){			
			String drug_form = mList.get(position).getDrug_form();
			String drug_type_value = mList.get(position).getDrug_type_value();
			String pre_drug_flag_value = mList.get(position).getPre_drug_flag_value();
			List<String>lableList = new ArrayList<String>();
			lableList.add(drug_form);
			lableList.add(drug_type_value);
			lableList.add(pre_drug_flag_value);
			//显示标签
			holder.labelLayout.setVisibility(View.VISIBLE);
			// Rows are recycled, so tags added while the view showed another item are still
			// attached; clearing first keeps exactly three tags per row instead of piling them up.
			holder.labelLayout.removeAllViews(); //需要要移除所有,不然会重复有
			// Matches the three values put in lableList above; a larger count would read past its
			// end.
			int labelCount = 3;
			for(int i = 0; i<labelCount; i++){
				TextView textView = new TextView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				textView.setText(lableList.get(i));
				// Only tags after the first get the 8-pixel left margin, so the first tag sits
				// flush against the start of the row.
				if(i != 0){
					layoutParams.leftMargin = 8;// 设置文本标签之间的距离
				}
				// setTextSize with one argument takes scaled pixels, giving 11sp text, while the
				// padding is in raw pixels.
				textView.setTextSize(11);
				textView.setPadding(3, 3, 3, 3);// 设置边距
				textView.setTextColor(context.getResources().getColor(R.color.color_green_92cb2d));// 设置字体颜色
				textView.setBackgroundResource(R.drawable.would_green_item);// 设置背景图片
				holder.labelLayout.addView(textView, layoutParams);
			}
		}
		//以新项目-收费类目的目录查询
		if(flag ==2){
			String mi_chrg_type_value = mList.get(position).getMi_chrg_type_value();
			holder.labelLayout.setVisibility(View.VISIBLE);
			// Cleared for the same reason as the drug tags: a recycled row would otherwise keep
			// its earlier tags beside the new one.
			holder.labelLayout.removeAllViews(); 
			TextView textView = new TextView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textView.setText(mi_chrg_type_value);
			textView.setTextSize(11);
			textView.setPadding(3, 3, 3, 3);// 设置边距
			textView.setTextColor(context.getResources().getColor(R.color.color_green_92cb2d));// 设置字体颜色
			textView.setBackgroundResource(R.drawable.would_green_item);// 设置背景图片
			holder.labelLayout.addView(textView, layoutParams);
		}
		//医疗服务设施,需要隐藏等级
		if (flag == 3) {
			holder.itemLevel.setVisibility(View.GONE);
		}
		return convertView;
	}

	class CatalogueHolder {

		ImageView specIcon;
		TextView itemName;
		TextView itemCode;
		TextView itemLevel;
		LinearLayout labelLayout;
	}
}
