/*
 * Adapts a list of SSCardConfig city entries to a ListView, inflating each row from
 * pay_city_list_item and showing a selection mark on one row. The selected position is fixed when
 * the adapter is constructed; -1 or any out-of-range value marks no row. setListData replaces the
 * items and accepts null. setItemEnabled toggles every row's enabled state at once.
 */
package com.ralvafen.paysdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvafen.paysdk.bean.SSCardConfigEntity.SSCardConfig;
import com.ralvafen.paysdk.support.MResource;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private List<SSCardConfig> mSSCardConfig = new ArrayList<SSCardConfig>();
    private Context mContext;
    private MResource mResource;
    private LayoutInflater mInflater;
    private boolean isEnabled = true;
    /**
     * Compared against each bind position in getView and never changed after construction.
     */
    private int selectedCity = -1;

    public CityListAdapter(Context context, int selectedPosition) {
    	
        mContext = context;
        selectedCity = selectedPosition;
        mResource = MResource.init(mContext);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(List<SSCardConfig> list) {
    	
        mSSCardConfig.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (list != null) {
            mSSCardConfig.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemEnabled(boolean isEnabled) {
    	
        this.isEnabled = isEnabled;
    }

    @Override
    public int getCount() {
    	
        return mSSCardConfig.size();
    }

    @Override
    public SSCardConfig getItem(int position) {
    	
        return mSSCardConfig.get(position);
    }

    @Override
    public long getItemId(int position) {
    	
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so layout_ attributes on the layout's root element are
            // not applied.
            convertView = mInflater.inflate(mResource.layout("pay_city_list_item"), null);
            
            holder.mImg = (ImageView) convertView.findViewById(mResource.id("iv_select"));
            holder.mText = (TextView) convertView.findViewById(mResource.id("tv_city"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on every bind so the mark follows the position, not the recycled view.
        holder.mImg.setVisibility(selectedCity == position ? View.VISIBLE : View.GONE);
        SSCardConfig cityItem1 = getItem(position);
		holder.mText.setText(cityItem1.getCityName());
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returns the same value for every position, as set by setItemEnabled.
        return isEnabled;
    }

    class ViewHolder {
        ImageView mImg;
        TextView mText;
    }
}
