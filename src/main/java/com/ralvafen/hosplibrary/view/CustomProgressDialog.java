/*
 * Builds a titleless dialog whose content is a centred spinner above a message line, created in
 * code without a layout resource.
 */
package com.ralvafen.hosplibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框：转圈加提示文字
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Kept so that setTextMsg can change the message after the dialog is built.
     */
    private final TextView msgView;

    public CustomProgressDialog(Context context, String msg) {
        super(context);
        // Must be requested before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setText(msg);
        layout.addView(msgView);
        setContentView(layout);
    }

    public void setTextMsg(String msg) {
        msgView.setText(msg);
    }
}
