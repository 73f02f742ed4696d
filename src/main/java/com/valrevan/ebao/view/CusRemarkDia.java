/*
 * Pops up a remark's text near a touch point. setText and setPointXY store the text and the
 * position, and show() applies them to a transparent, screen-wide window anchored at the top-left.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.kf.R;
import com.jl.util.UiHelper;

/**
 * 备注的点击显示信息
 */
public class CusRemarkDia extends Dialog {


    private Context mContext;
    private int x;
    private int y;
    private TextView mRemarkTv;
    private String remark;

    /**
     * The floats are truncated and y is raised by 20 px; for example, (150.7, 400.2) gives x 150
     * and y 380.
     */
    public void setPointXY(float x1, float y2) {
        this.x = (int) x1;
        this.y = (int) y2 - 20;
    }

    public void setText(String text) {
        this.remark = text;
    }

    public CusRemarkDia(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark);
        mRemarkTv = (TextView) findViewById(R.id.remark_text);

    }

    /**
     * 设置宽 高 位置
     */
    public void show() {
        super.show();
        // The text view is looked up in onCreate, which super.show() triggers, so the text can
        // only be set after that call.
        mRemarkTv.setText(remark);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparentcolor);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With TOP|LEFT gravity, lp.x and lp.y are offsets from the screen's top-left corner.
        lp.gravity = Gravity.TOP | Gravity.LEFT;// 设置对话框位置
        lp.height = LayoutParams.WRAP_CONTENT;// 设置高度
        lp.width = UiHelper.getScreenWidth(mContext);
        lp.x = x;
        lp.y = y;

        dialogWindow.setAttributes(lp);
    }
}
