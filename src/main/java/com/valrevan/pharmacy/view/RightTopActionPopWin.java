package com.valrevan.pharmacy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The menu under the top-right "more" icon. Its entry leaves the pharmacy screen.
 */
public class RightTopActionPopWin extends PopupWindow {

    public RightTopActionPopWin(final Context context, boolean outsideTouchable) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#333333"));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(24, 16, 24, 16);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        content.addView(back);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
