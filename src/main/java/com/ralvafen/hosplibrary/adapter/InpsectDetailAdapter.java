/*
 * Lists inspection and fee detail lines, one row per item, filling nine text fields from each
 * item. Rows use a ViewHolder kept in the view tag, and every row reports itself disabled, so the
 * list is read-only. After the fields are filled, getView walks the row's label and value lines
 * and hides each one whose value is blank or "0.00". It then shows the badge image only on the
 * final row, and only when a badge resource has been set.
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
import com.ralvafen.hosplibrary.entities.myhosp.InspectDetailListItem;

import java.util.List;

public class InpsectDetailAdapter extends BaseAdapter {

    private Context context;
    private List<InspectDetailListItem> list;

    /**
     * Does not redraw the list, so the new image applies only to rows bound afterwards.
     */
    public void setFeeFlagImagId(int feeFlagImagId) {
        this.feeFlagImagId = feeFlagImagId;
    }

    /**
     * Drawable resource id for the badge; any value of 0 or less means no badge is shown.
     */
    int feeFlagImagId = 0;

    public InpsectDetailAdapter(Context context, List<InspectDetailListItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every row reports disabled, so the list does not treat any row as clickable or selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root's layout parameters from XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inspect_detail, null);
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.position = (TextView) convertView.findViewById(R.id.inspect_position);
            viewHolder.specimen = (TextView) convertView.findViewById(R.id.specimen);
            viewHolder.specification = (TextView) convertView.findViewById(R.id.specification);
            viewHolder.dosageForm = (TextView) convertView.findViewById(R.id.dosage_form);
            viewHolder.dose = (TextView) convertView.findViewById(R.id.dose);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.number = (TextView) convertView.findViewById(R.id.number);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
            viewHolder.feeTypeImageView = (ImageView) convertView.findViewById(R.id.feeTypeImageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.itemName.setText(list.get(position).getItemName());
        viewHolder.position.setText(list.get(position).getPosition());
        viewHolder.specimen.setText(list.get(position).getSpecimen());
        viewHolder.specification.setText(list.get(position).getSpec());
        viewHolder.dosageForm.setText(list.get(position).getDosageForms());
        viewHolder.dose.setText(list.get(position).getDose());
        // Price and amount get a leading ¥ sign, and the quantity becomes text by appending an
        // empty string.
        viewHolder.price.setText("\u00a5" + list.get(position).getPrice());
        viewHolder.number.setText(list.get(position).getQuantity()+"");
        viewHolder.amount.setText("\u00a5" + list.get(position).getAmount());

        // itemLinearLayout is looked up on each bind rather than kept in the ViewHolder.
        LinearLayout inspectMessageLinearLayout = (LinearLayout) convertView.findViewById(R.id.itemLinearLayout);
        // The loop skips the last child, which is left untouched. Each other child must be a
        // LinearLayout whose second child is a value TextView. A value of "0.00" is hidden, while
        // "0.0" or "0" stays visible.
        for (int i = 0; i < inspectMessageLinearLayout.getChildCount() - 1; i++) {
            LinearLayout childLayout = (LinearLayout) inspectMessageLinearLayout
                    .getChildAt(i);
            TextView childTextView = (TextView) childLayout.getChildAt(1);
            if (TextUtils.isEmpty(childTextView.getText().toString()) || childTextView.getText().toString().equals("0.00")) {
                // Lines with values are made visible again, so a recycled view shows this row's data.
                childLayout.setVisibility(View.GONE);
            } else {
                childLayout.setVisibility(View.VISIBLE);
            }
        }

        // The badge is shown only for the last row and hidden on the others, so a recycled
        // last-row view does not keep showing it elsewhere.
        if(position==list.size()-1&&feeFlagImagId>0){
            // With three items and a badge set, only position 2 reaches here; an empty list never
            // does.
            viewHolder.feeTypeImageView.setVisibility(View.VISIBLE);
            viewHolder.feeTypeImageView.setImageResource(feeFlagImagId);
        } else {
            viewHolder.feeTypeImageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView itemName;
        TextView position;
        TextView specimen;
        TextView specification;
        TextView dosageForm;
        TextView dose;
        TextView price;
        TextView number;
        TextView amount;
        ImageView feeTypeImageView;
    }
}
