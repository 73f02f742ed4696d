/*
 * Shows the line items of one prescription as a non-clickable list, one item_prescript_detail row
 * per PrescriptDetail. getView fills the row's text fields, then walks the row's label/value
 * sub-rows and hides those whose value is empty or "0.00". An optional fee-status image, set
 * through setFeeFlagImageId, is drawn only on the final row. Disabling every position keeps rows
 * from being selected or clicked.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.entities.file.PrescriptDetail;

import java.util.List;

/**处方明细*/
public class PrescriptDetailAdapter extends BaseAdapter {

    /**
     * Zero means no fee-status image; any positive drawable id is shown on the last row.
     */
    private int feeFlagImageId=0; // 费用状态图标资源id
    /**
     * Does not refresh the list itself; the new id is used the next time getView binds the last
     * row.
     */
    public void setFeeFlagImageId(int feeFlagImageId) {
        this.feeFlagImageId = feeFlagImageId;
    }

    private Context context;
    private List<PrescriptDetail> list;
    public PrescriptDetailAdapter(Context context,
                                  List<PrescriptDetail> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prescript_detail, null);
            holder.drugName = (TextView) convertView.findViewById(R.id.drug_name);
            holder.manufacturer = (TextView) convertView.findViewById(R.id.manufacturer);
            holder.specification = (TextView) convertView.findViewById(R.id.specification);
            holder.feeTypeImageView = (ImageView) convertView.findViewById(R.id.feeTypeImageView);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            holder.usage = (TextView) convertView.findViewById(R.id.useage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.drugName.setText(list.get(position).getItemName());
        holder.manufacturer.setText(list.get(position).getManu());
        holder.specification.setText(list.get(position).getSpec());
        // Price is prefixed with "¥" as-is, without decimal formatting, and quantity and unit go
        // into one field with no separator between them.
        holder.price.setText("¥"+list.get(position).getPrice());
        holder.number.setText(list.get(position).getQuantity()+list.get(position).getUnit());
        holder.usage.setText(list.get(position).getDose());

        // 隐藏掉空的或者值为"0.00"的
        LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.prescriptDetailLayout);
        // Every child except the last is expected to be a LinearLayout whose second child is the
        // value TextView; with five children, indices 0 to 3 are checked. This runs after the
        // setText calls above so it tests this item's values.
        for(int i=0;i<layout.getChildCount()-1;i++){
            LinearLayout linearLayout=(LinearLayout)layout.getChildAt(i);
            TextView valueText=(TextView)linearLayout.getChildAt(1);
            // Rows with a value are made visible again, since a recycled view may have rows hidden
            // by an earlier item.
            if(TextUtils.isEmpty(valueText.getText().toString()) || valueText.getText().toString().equals("0.00")){
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }

        // 添加状态图片
        if (position == list.size()-1 && feeFlagImageId > 0) {
            holder.feeTypeImageView.setVisibility(View.VISIBLE);
            holder.feeTypeImageView.setImageResource(feeFlagImageId);
        } else {
            holder.feeTypeImageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returning false here and in isEnabled marks all rows disabled, so the list gives them no
     * selection or click handling.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
    class ViewHolder{
        TextView drugName;
        TextView manufacturer ;
        TextView specification ;
        TextView price;
        TextView number;
        TextView unit;
        TextView usage;

        ImageView feeTypeImageView; // 费用状态图标
    }
}
