/*
 * Result dialog shown after a bind. The setters only store values, and onCreate copies them into
 * the views once, when the dialog is first shown. The finish button closes the dialog and then
 * calls the listener.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrevan.kf.R;

/**
 * 绑定结果提示框: the result line, the tip (what the card was bound to) and a finish button.
 */
public class BindIdentifyFinishDialog extends Dialog {

    public interface OnFinishClickListener {
        void onFinishClick();
    }

    private boolean succ;
    private boolean isAutho;
    private String tip;
    private OnFinishClickListener onFinishClickListener;

    public BindIdentifyFinishDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * isAutho marks a bind made during real-name authentication; the finish button then reads
     * as continuing that flow.
     */
    public void setIsSucc(boolean succ, boolean isAutho) {
        this.succ = succ;
        this.isAutho = isAutho;
    }

    public void setShowTip(String tip) {
        this.tip = tip;
    }

    /**
     * The listener can be set any time before the button is tapped, because the click reads the
     * field at that moment.
     */
    public void setOnclickFinish(OnFinishClickListener listener) {
        this.onFinishClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are read only here, so setIsSucc and setShowTip must be called before the
        // first show; later calls don't change the visible text.
        setContentView(R.layout.dialog_bind_identify_finish);
        ((TextView) findViewById(R.id.bind_finish_result)).setText(succ ? "绑定成功" : "绑定失败");
        ((TextView) findViewById(R.id.bind_finish_tip)).setText(tip);
        TextView finish = (TextView) findViewById(R.id.bind_finish_btn);
        finish.setText(isAutho ? "继续认证" : "完成");
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and with no listener the tap
                // only closes it.
                dismiss();
                if (onFinishClickListener != null) {
                    onFinishClickListener.onFinishClick();
                }
            }
        });
    }
}
