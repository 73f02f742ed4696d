/*
 * Drives a PinnedSectionListView with two kinds of rows, picked by each entity's type. Type 1 rows
 * inflate a title layout and are pinned, and other types inflate the caller's layout. Both kinds
 * are filled with fixed texts, and item rows set only the hospital, date and prescription fields.
 * The entity therefore decides only which kind of row is drawn.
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

public class MyRecordCheckListAdapter extends ArrayAdapter<BasePinnedEntity>  implements PinnedSectionListView.PinnedSectionListAdapter  {
    private ArrayList<BasePinnedEntity> modelArray;
    private Context mContext;
    private int layout = -1;

    public MyRecordCheckListAdapter(Context context, int layout, ArrayList<BasePinnedEntity> modelArray) {
        super(context, layout, modelArray);
        this.mContext = context;
        this.layout = layout;
        this.modelArray = modelArray;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView always has the same view type as this position, so it already
        // holds the matching layout.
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
        }
        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only type 1, the title rows, stay pinned at the top while scrolling.
        if(viewType == 1){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns entity types directly, so they must be 0 or 1 to stay below this
        // count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return modelArray.get(position).getType();
    }
}
