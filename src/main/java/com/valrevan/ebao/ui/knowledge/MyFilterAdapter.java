/*
 * Adapts a list of document labels for an Android list view, each row showing a label name and a
 * check icon when that label is checked. The constructor and setDefaultData both copy the given
 * labels into the adapter's own list, and setDefaultData then asks the view to redraw. The flag
 * string picks the mode: with "2,3" the adapter shows at most one row with a fixed caption, whose
 * check icon follows the first label.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.app.vo.document.DocLabelDefList;
import com.valrevan.kf.R;

import java.util.ArrayList;
import java.util.List;

public class MyFilterAdapter extends BaseAdapter {


    private Context context;
    private String flag;
    /**
     * Owned list that receives the caller's elements, so later adds or removes on the caller's
     * list don't change the rows until setDefaultData is called.
     */
    private List<DocLabelDefList.DocLabel> list = new ArrayList<DocLabelDefList.DocLabel>();


    public MyFilterAdapter(Context context, String flag, List<DocLabelDefList.DocLabel> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        this.context = context;
        this.flag = flag;
    }

    /**
     * A null list empties the adapter instead of failing, and the redraw still happens.
     */
    public void setDefaultData(List<DocLabelDefList.DocLabel> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With flag "2,3" one row is shown when the list has labels, and none when it is empty,
        // since row 0 reads list.get(0) in getView.
        return flag.equals("2,3") ? Math.min(1, list.size()) : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in their tag, so the two views are looked up only
        // once per inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shaixuan_list, null);
            holder = new ViewHolder();
            holder.contentText = (TextView) view.findViewById(R.id.content);
            holder.checkedIcon = (ImageView) view.findViewById(R.id.img_yes);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // In mode "2,3" the text is always the fixed caption, never a label name.
        holder.contentText.setText(flag.equals("2,3") ? "全部分类" : list.get(i).getLabelName());
        // Visibility is set in both branches because a recycled row may still carry the icon state
        // of the row it showed before.
        if (list.get(i).isChecked()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        TextView contentText;
        ImageView checkedIcon;
    }

}
