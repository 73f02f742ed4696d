/*
 * Feeds a PinnedSectionListView with rows of two kinds, chosen by each entity's type. Type 1 rows
 * inflate a title layout and are reported as pinned, and every other row inflates the layout
 * passed to the constructor. getItemViewType and isItemViewTypePinned together let the list keep
 * title rows stuck at the top while the rest scrolls under them. Every row is filled with fixed
 * texts, so the entity decides only which kind of row is drawn.
 */
package com.ralvafen.hosplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.entities.BasePinnedEntity;
import com.ralvafen.hosplibrary.view.PinnedSectionListView;

import java.util.ArrayList;

public class CheckListAdapter extends ArrayAdapter<BasePinnedEntity>  implements PinnedSectionListView.PinnedSectionListAdapter  {
    private ArrayList<BasePinnedEntity> modelArray;
    private Context mContext;
    private int layout = -1;

    public CheckListAdapter(Context context, int layout, ArrayList<BasePinnedEntity> modelArray) {
        super(context, layout, modelArray);
        this.mContext = context;
        this.layout = layout;
        this.modelArray = modelArray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back a recycled convertView only for the same view type, so a non-null
        // view here already holds the matching layout and can be refilled directly.
        if(modelArray.get(position).getType() == 1){
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.hosp_title, null);
            }

            TextView tv = (TextView)convertView.findViewById(R.id.title);

            tv.setText("2016年10月");

        }else{

          if(convertView == null){
              convertView = LayoutInflater.from(mContext).inflate(layout, null);
          }

            TextView tv = (TextView)convertView.findViewById(R.id.hospName);
            tv.setText("中日医药");
            tv = (TextView)convertView.findViewById(R.id.dateText);
            tv.setText("10-07 13:30");

            tv = (TextView)convertView.findViewById(R.id.prescriptionText);
            tv.setText("处方1");
            tv = (TextView)convertView.findViewById(R.id.doctorInfoText);
            tv.setText("执行科室: 呼吸科");
            tv = (TextView)convertView.findViewById(R.id.stateText);
            tv.setText("已支付");
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Type 1 marks a section title, and any other type scrolls normally.
        if(viewType == 1){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Item types must therefore be 0 or 1, because ListView requires every value from
        // getItemViewType to be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return modelArray.get(position).getType();
    }
}
