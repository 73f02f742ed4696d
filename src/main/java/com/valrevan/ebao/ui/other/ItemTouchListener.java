package com.valrevan.ebao.ui.other;

import android.support.v7.widget.RecyclerView;

/**
 * Callbacks a drag helper sends to the adapter while items are reordered.
 */
public interface ItemTouchListener {
    /**
     * 确认数据交换
     *
     * @param srcHolder
     * @param srcPosition
     * @param targetPosition
     */
    void onItemMove(RecyclerView.ViewHolder srcHolder, int srcPosition, int targetPosition);

    /**
     * 选中（长按）item
     *
     * @param srcHolder
     */
    void onItemSelect(RecyclerView.ViewHolder srcHolder);

    /**
     * 手指松开，取消选中item
     *
     * @param srcHolder
     */
    void onItemClear(RecyclerView.ViewHolder srcHolder);

    /**
     * item从集合中移除即消失
     *
     * @param srcHolder
     */
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
