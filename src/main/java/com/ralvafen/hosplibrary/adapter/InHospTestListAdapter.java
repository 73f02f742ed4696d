/*
 * Lists in-hospital test records for a PinnedSectionListView, each row showing hospital, treatment
 * date, treatment name and executing department. Rows use the ViewHolder pattern: the four
 * TextViews are looked up once when a row is inflated, kept in the view's tag and reused on later
 * binds. The entity's type sets the row's view type and whether it is pinned. Every row, whatever
 * its type, is inflated from the same layout and filled the same way.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.entities.inhospital.InHospTestListEntity;
import com.ralvafen.hosplibrary.util.StringUtils;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;

public class InHospTestListAdapter extends ArrayAdapter<InHospTestListEntity> implements PinnedSectionListView.PinnedSectionListAdapter {
    private ArrayList<InHospTestListEntity> modelArray;
    private Context mContext;
    private int layout = -1;

    public InHospTestListAdapter(Context context, int layout, ArrayList<InHospTestListEntity> modelArray) {
        super(context, layout, modelArray);
        this.mContext = context;
        this.layout = layout;
        this.modelArray = modelArray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            ViewHodle hodle = null;
            InHospTestListEntity entity = this.getItem(position);

            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(layout, null);
                hodle = new ViewHodle();
                hodle.mHospName = (TextView) convertView.findViewById(R.id.hospName);
                hodle.mDateText = (TextView) convertView.findViewById(R.id.dateText);
                hodle.mDeptName = (TextView) convertView.findViewById(R.id.doctorInfoText);
                hodle.mTitle = (TextView) convertView.findViewById(R.id.prescriptionText);
                // Storing the holder in the tag lets later binds of this recycled view skip the
                // findViewById lookups.
                convertView.setTag(hodle);
            }else{
                hodle = (ViewHodle) convertView.getTag();
            }
            hodle.mHospName.setText(entity.getHospName());
            hodle.mDateText.setText(entity.getTreatmentDate());
            // The prescriptionText view carries the treatment name for this list.
            hodle.mTitle.setText(entity.getTreatmentName());
            // The department name goes through StringUtils.handleString and is shown after a fixed
            // label.
            hodle.mDeptName.setText("执行科室："+(StringUtils.handleString(entity.getExeDeptName())));
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Type 1 rows are pinned as section titles, and all others scroll.
        if(viewType == 1){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Item types must stay 0 or 1, because ListView requires every type to be below this
        // count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return modelArray.get(position).getType();
    }

      class ViewHodle {
        TextView mHospName;
        TextView mDateText;
        TextView mDeptName;
        TextView mTitle;
    }
}
