/*
 * Renders function entries as an icon grid through BaseQuickAdapter and reacts to drag gestures
 * reported through ItemTouchListener. Add or modify badges appear only in edit mode. The edit flag
 * is read at bind time, so rows must be rebound after setEdit for the badges to change. Badge taps
 * go to the adapter's child-click listener.
 */
package com.valrevan.ebao.ui.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.app.vo.index.MyAppEditBean;
import com.valrevan.ebao.util.MenuNavigator;
import com.valrevan.kf.R;

public class FunctionMineAdapter extends BaseQuickAdapter<MyAppEditBean.FunctionBean,BaseViewHolder> implements ItemTouchListener {
    /**
     * Read in convert; changing it does not refresh visible rows by itself.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public FunctionMineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppEditBean.FunctionBean item) {
        ImageView iv_modify = helper.getView(R.id.iv_item_app_edit_modify);
        ImageView iv_plus = helper.getView(R.id.iv_item_app_edit_plus);
        iv_plus.setVisibility(View.GONE);
        iv_plus.setVisibility(View.VISIBLE);
        // In edit mode an item already added shows the modify badge and any other item shows the
        // plus badge. Outside edit mode both badges are hidden.
        if (isEdit){
            if (item.isAdd()){
                iv_modify.setVisibility(View.VISIBLE);
                iv_plus.setVisibility(View.GONE);
            }else {
                iv_modify.setVisibility(View.GONE);
                iv_plus.setVisibility(View.VISIBLE);
            }
        }else {
            iv_modify.setVisibility(View.GONE);
            iv_plus.setVisibility(View.GONE);
        }
        // Names of 6 chars or fewer get a trailing newline. A 4-char name becomes 5 chars ending
        // in a line break, so it takes two lines.
        helper.setImageResource(R.id.iv_item_app_edit_icon, MenuNavigator.getInstance().getIconResId(item.getLink_url()))
                .setText(R.id.tv_item_app_edit_icon_name,item.getName().length() <= 6 ?item.getName()+"\n":item.getName())
        .addOnClickListener(R.id.iv_item_app_edit_plus)
        .addOnClickListener(R.id.iv_item_app_edit_modify);
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, int srcPosition, int targetPosition) {
        // Only calls notifyItemMoved; the adapter's item list is not reordered here.
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder srcHolder) {
        // Shrinks the dragged tile to 80% while it is held; onItemClear restores scale 1.
        srcHolder.itemView.setScaleX(0.8f);
        srcHolder.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder srcHolder) {
        srcHolder.itemView.setScaleX(1f);
        srcHolder.itemView.setScaleY(1f);
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
    }

}
