/*
 * Binds a sectioned list of function entries. Header rows get a title and an optional right-hand
 * label. Tile rows get an icon resolved from the entry's link, a name, and two badges whose
 * visibility follows the edit flag and the entry's own flags. The header label and both badges are
 * registered as child clicks, which a listener set on the adapter receives.
 */
package com.valrevan.ebao.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.app.vo.index.FunctionTabItem;
import com.valrevan.app.vo.index.MyAppEditBean;
import com.valrevan.ebao.util.MenuNavigator;
import com.valrevan.kf.R;

import java.util.List;

/**
 * 应用列表 适配器
 */
public class AppEditAdapter extends BaseSectionQuickAdapter<FunctionTabItem, BaseViewHolder> {
    /**
     * Only stored by setEdit, which does not refresh the list, so tiles pick up a new value only
     * when they are bound again.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public AppEditAdapter(int layoutResId, int sectionHeadResId, List<FunctionTabItem> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final FunctionTabItem item) {

        // The right label's text depends on whether the header equals one fixed title, and the
        // label is shown only when the item reports isMore.
        helper.setText(R.id.tv_item_function_head_left, item.header)
                .setText(R.id.tv_item_function_head_right, item.header.equals("便民经办") ? "更多" : "+ 自定义")
                .setVisible(R.id.tv_item_function_head_right, item.isMore());
        helper.addOnClickListener(R.id.tv_item_function_head_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionTabItem item) {
        final MyAppEditBean.FunctionBean t = item.t;
        ImageView img_m = helper.getView(R.id.iv_item_app_edit_modify);
        ImageView img_p = helper.getView(R.id.iv_item_app_edit_plus);
        img_p.setVisibility(View.GONE);
        img_p.setVisibility(View.VISIBLE);
        // In edit mode an entry with isAdd shows the modify badge and any other entry shows the
        // plus badge; outside edit mode both badges are hidden.
        if (isEdit) {
            if (t.isAdd()) {
                img_m.setVisibility(View.VISIBLE);
                img_p.setVisibility(View.GONE);

            } else {
                img_m.setVisibility(View.GONE);
                img_p.setVisibility(View.VISIBLE);
            }

        } else {
            img_m.setVisibility(View.GONE);
            img_p.setVisibility(View.GONE);
        }

        // Runs after the edit branch, so an entry with getBuchong set shows neither badge, even in
        // edit mode.
        if (t.getBuchong()) {
            img_m.setVisibility(View.GONE);
            img_p.setVisibility(View.GONE);
        }

        helper.setImageResource(R.id.iv_item_app_edit_icon, MenuNavigator.getInstance().getIconResId(t.getLink_url()));
        // Names of six characters or fewer get a trailing line break so they take two lines: a
        // four-character name gains the break, while a seven-character name is left as is.
        helper.setText(R.id.tv_item_app_edit_icon_name, t.getName().length() <= 6 ? t.getName() + "\n" : t.getName())
                .addOnClickListener(R.id.iv_item_app_edit_plus).addOnClickListener(R.id.iv_item_app_edit_modify);
    }

}
