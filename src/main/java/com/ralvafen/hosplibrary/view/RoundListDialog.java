/*
 * Builds a dialog with no title, holding one centred, padded text row per department in a
 * scrolling white column. Tapping a row passes that row's DeptModel to the listener set through
 * setmListener; the dialog itself is not dismissed here.
 */
package com.ralvafen.hosplibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvafen.hosplibrary.model.DeptModel;

import java.util.List;

/**
 * 科室选择对话框：列出科室名称，点一项回调该科室
 */
public class RoundListDialog extends Dialog {

    public interface OnClickDialogItem {
        void clickDialogItem(DeptModel item);
    }

    private OnClickDialogItem mListener;

    public RoundListDialog(Context context, List<DeptModel> depts) {
        super(context);
        // This has to run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 14 dp of padding in pixels, for example 42 px at density 3.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        // Rows follow the list order, and an empty list gives an empty dialog.
        for (final DeptModel dept : depts) {
            TextView item = new TextView(context);
            item.setText(dept.getDeptName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setTextColor(Color.parseColor("#484747"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after construction; with
                    // none set, taps do nothing.
                    if (mListener != null) {
                        mListener.clickDialogItem(dept);
                    }
                }
            });
            layout.addView(item);
        }
        // The scroll wrapper keeps every row reachable when the rows outgrow the dialog height.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    public void setmListener(OnClickDialogItem listener) {
        this.mListener = listener;
    }
}
