package com.valrevan.pharmacy.sdk.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.pharmacy.entity.drug.sort.ShopAll.ShopAllGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the store's drug list: name and price.
 */
public class DrugListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShopAllGoodsBean.DataBean> data = new ArrayList<ShopAllGoodsBean.DataBean>();
    private int type;

    public DrugListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; type tells which list the rows come from. */
    public void setAdaptData4(List<ShopAllGoodsBean.DataBean> list, int type) {
        this.type = type;
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends the next page. */
    public void addAdaptData4(List<ShopAllGoodsBean.DataBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ShopAllGoodsBean.DataBean item = data.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDrugName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("￥" + item.getPrice());
        return convertView;
    }
}
