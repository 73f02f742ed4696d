/*
 * Shows a dialog listing rows of an icon with a title, placed under an anchor view at the right
 * edge of the screen. The outer datas list is shared with the inner MenuAdapter, which reads it on
 * every count and row request. Replacing or editing that list therefore changes what is shown once
 * the adapter refreshes. Item clicks go to the caller's listener, and then the dialog closes.
 */
package com.ralvafen.paysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单弹窗
 */
public class PayMenuWindow extends Dialog {

    private MResource mr;
    private MenuAdapter adapter;
    /**
     * Starts empty, so no rows show until setDefaultData or setData fills it.
     */
    private List<MenuData> datas = new ArrayList<MenuData>();
    private ListView listView;

    public PayMenuWindow(Context context) {
        super(context, MResource.init(context).style("SDKDialog"));
        mr = MResource.init(context);
        View view = LayoutInflater.from(context).inflate(mr.layout("pay_menu_layout"), null);
        listView = (ListView) view.findViewById(mr.id("menuListView"));
        adapter = new MenuAdapter(context);
        listView.setAdapter(adapter);
        this.setContentView(view);
    }

    public void setDefaultData(){
        // Edits the current list in place, so after setData it clears the caller's own list.
        // Unlike setData, it does not notify the adapter.
        datas.clear();
        datas.add( new MenuData(mr.drawable("pay_ic_right_auth"),"实名认证"));
        datas.add( new MenuData(mr.drawable("pay_ic_right_sbc"),"社保卡    "));
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        if (listView == null) {
            return;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal follows the caller's handler, so every item click closes the menu.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }

    public void setData(List<MenuData> datas) {
        // Keeps the caller's list by reference. A null list shows no rows because getCount returns
        // 0.
        this.datas = datas;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 在锚点视图下方右侧显示菜单
     *
     * @param parent 锚点视图
     */
    public void showWindow(View parent) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // With TOP|END gravity, x = 0 pins the menu to the right edge and y is measured down from
        // the top.
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        params.width = DensityUtil.dip2px(getContext(), 123);
        params.x = 0;
        // The menu's top sits half-way down the anchor plus 5 pixels, so an anchor at y 200 that
        // is 96 tall gives 200 + 48 + 5 = 253. Only the anchor's vertical position is used.
        params.y = location[1] + parent.getHeight() / 2 + 5;
        mWindow.setAttributes(params);
        show();
    }


    /**
     * One row: a drawable resource id shown to the left of the title.
     */
    class MenuData {

        public MenuData(int resId, String title) {
            this.resId = resId;
            this.title = title;
        }

        int resId;
        String title;
    }

    class MenuAdapter extends BaseAdapter {

        private Context context;

        public MenuAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public MenuData getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MenuData data = getItem(position);

            // A fresh row is built on every call, and the passed convertView is not reused.
            convertView = new RelativeLayout(context);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView textView = new TextView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The icon and text are centred as one unit in a full-width row, with 12 of vertical
            // padding and 5 between icon and text, both passed through DensityUtil.dp2px.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setPadding(0, DensityUtil.dp2px(context, 12), 0, DensityUtil.dp2px(context, 12));
            textView.setCompoundDrawablesWithIntrinsicBounds(data.resId, 0, 0, 0);
            textView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 5));
            textView.setText(data.title);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            ((RelativeLayout) convertView).addView(textView, lp);

            return convertView;
        }

    }


}
