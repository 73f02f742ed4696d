/*
 * Builds a titleless dialog with one centred text row per string, in list order. Tapping a row
 * dismisses the dialog and then reports that row's index and text to the listener.
 */
package com.ralvafen.hosplibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 选项列表对话框：点一项即关闭并回调它的位置和文字。
 * lastIsCancel 为真时最后一项（如 "取消"）用灰色显示，与其他选项区分。
 */
public class ListRoundDialog extends Dialog {

    public interface OnListSelectedListener {
        void onChanged(int position, String value);
    }

    public ListRoundDialog(Context context, final List<String> items, boolean lastIsCancel,
                           final OnListSelectedListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so that each click handler keeps its own row index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            // Only the last row can get the cancel style, and only when lastIsCancel is set; with
            // 3 items that is index 2.
            boolean cancel = lastIsCancel && i == items.size() - 1;
            item.setTextColor(Color.parseColor(cancel ? "#9c9c9c" : "#2fb6fb"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs; with a null listener the
                    // tap only closes it.
                    dismiss();
                    if (listener != null) {
                        listener.onChanged(position, items.get(position));
                    }
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
    }
}
