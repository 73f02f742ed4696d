package com.valrevan.pharmacy.sdk.fragment.index;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.pharmacy.entity.index.IndexInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the front page grids (categories, specials, recommendations, sale drugs): each shows
 * its entry's name. type is the block the grid belongs to.
 */
public class MyShowAdapter extends BaseAdapter {
    private final Context context;
    private int type;
    private final List<String> names = new ArrayList<String>();

    public MyShowAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setClassesList(List<IndexInfoEntity.DataBean.ClassesConfigBean> list, int type) {
        setConfigList(list, type);
    }

    public void setSpecialList(List<IndexInfoEntity.DataBean.SpecailConfigBean> list, int type) {
        setConfigList(list, type);
    }

    public void setRecommendList(List<IndexInfoEntity.DataBean.RecommendConfigBean> list, int type) {
        setConfigList(list, type);
    }

    public void setSaleList(List<IndexInfoEntity.DataBean.SalesConfigBean.DrugDsBean> list, int type) {
        this.type = type;
        names.clear();
        for (IndexInfoEntity.DataBean.SalesConfigBean.DrugDsBean drug : list) {
            names.add(drug.getDrugName());
        }
        notifyDataSetChanged();
    }

    private void setConfigList(List<? extends IndexInfoEntity.DataBean.ConfigBean> list, int type) {
        this.type = type;
        names.clear();
        for (IndexInfoEntity.DataBean.ConfigBean bean : list) {
            names.add(bean.getName());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 16, 8, 16);
        cell.setText(names.get(position));
        return cell;
    }
}
