/*
 * Feeds a list of DocDetail records to an Android list view, and draws each row in one of two ways
 * chosen by a mode that setDefaultData sets. In mode 0 a row shows its label chips; in any other
 * mode it shows its publish time. The adapter keeps its own list and copies references into it
 * from the caller's list, so later changes to the caller's list are not shown until setDefaultData
 * runs again and triggers a redraw. Rows are recycled through a ViewHolder stored as the row
 * view's tag.
 */
package com.valrevan.ebao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.document.DocDetail;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class ZsListAdapter extends BaseAdapter {


    /**
     * Backing list owned by the adapter; the two-argument constructor and setDefaultData both
     * clear it and copy elements in, rather than keeping the caller's list.
     */
    private List<DocDetail> mlist = new ArrayList<DocDetail>();

    private Context context;
    /**
     * Display mode, which stays 0 unless setDefaultData changes it: 0 shows labels and hides the
     * time, any other value hides labels and shows pub_time.
     */
    private int type;

    public ZsListAdapter(Context context) {

        this.context = context;
    }

    public ZsListAdapter(List<DocDetail> list, Context context) {
    	
    	mlist.clear();
    	mlist.addAll(list);
    	this.context = context;
    	
    }

    /**
     * Replaces all rows and the mode in one step; a null list just empties the adapter, and
     * notifyDataSetChanged makes the list view rebuild its rows.
     */
    public void setDefaultData(List<DocDetail> list,int type) {
    	this.type = type;
    	mlist.clear();
    	if(list!=null)
    		mlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public DocDetail getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = new ViewHolder();
        // A new row is inflated and its three child views are looked up once and cached in the
        // tag; a recycled row reuses the cached holder, so every field below must be reset for
        // each position.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_zs_list, null);

            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.content);
            holder.labels = (LinearLayout)convertView.findViewById(R.id.item_labels);
            holder.updateTime = (TextView)convertView.findViewById(R.id.item_updatetime);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        holder.title.setText(mlist.get(position).getTitle());
        if(type == 0){
        	holder.updateTime.setVisibility(View.GONE);
        	List<String> labelNames = mlist.get(position).getLabelNameList();
        	if(labelNames != null && labelNames.size() >0){
            	holder.labels.setVisibility(View.VISIBLE);
            	// A recycled row may still hold chips from an earlier position, so the container
            	// is emptied before one TextView is added per label.
            	holder.labels.removeAllViews();
            	for(int i=0,count = labelNames.size(); i<count;i++){
            		TextView itemLabel = new TextView(context);
            		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            		itemLabel.setText(labelNames.get(i));
            		// Spacing goes only between chips: with three labels, the second and third get
            		// a left margin of 8 pixels and the first gets none.
            		if(i != 0)
            			params.leftMargin = 8;
            		itemLabel.setTextSize(11f);
            		itemLabel.setPadding(3, 3, 3, 3);
            		itemLabel.setTextColor(context.getResources().getColor(R.color.color_green_92cb2d));
            		itemLabel.setBackgroundResource(R.drawable.would_green_item);
            		holder.labels.addView(itemLabel,params);
            	}
            	
            }else{
            	// A null or empty label list hides the whole label container rather than leaving
            	// stale chips.
            	holder.labels.setVisibility(View.GONE);
            }
        	
        }else{
        	holder.labels.setVisibility(View.GONE);
        	String pub_time = mlist.get(position).getPub_time();
            // TextUtils.isEmpty treats null and "" alike, so the time view is hidden in both
            // cases.
            if(TextUtils.isEmpty(pub_time)){
            	holder.updateTime.setVisibility(View.GONE);
            }else{
            	holder.updateTime.setVisibility(View.VISIBLE);
            	holder.updateTime.setText(pub_time);
            }
        }

        return convertView;
    }

    class ViewHolder {

        TextView title;
        LinearLayout labels;
        TextView updateTime;

    }

}
