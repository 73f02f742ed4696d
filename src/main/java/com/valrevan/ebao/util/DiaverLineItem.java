/*
 * A RecyclerView divider decoration that gives every item a right and a bottom line.
 */
package com.valrevan.ebao.util;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DiaverLineItem extends Y_DividerItemDecoration {
    public DiaverLineItem(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // Both cases build the same divider: a right and a bottom line in grey 0xffdbd8d8, width
        // 0.5, with zero start and end padding. Even and odd items therefore look the same.
        Y_Divider decoration = null;
        //奇偶位置使用相同的灰色分割线
        switch (itemPosition % 2) {
            case 0:
                decoration =
                        new Y_DividerBuilder().setRightSideLine(true, 0xffdbd8d8, 0.5f, 0, 0)
                                .setBottomSideLine(true, 0xffdbd8d8, 0.5f, 0, 0)
                                .create();
                break;
            case 1:
                decoration =
                        new Y_DividerBuilder().setRightSideLine(true, 0xffdbd8d8, 0.5f, 0, 0)
                                .setBottomSideLine(true, 0xffdbd8d8, 0.5f, 0, 0)
                                .create();
                break;
        }
        return decoration;
    }
}
