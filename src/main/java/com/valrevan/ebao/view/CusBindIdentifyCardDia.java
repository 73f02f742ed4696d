/*
 * Asks whether to bind an identity card, using two text buttons in a centred dialog. Each button
 * closes the dialog and then calls the matching method of OnBindActionListener, so the listener
 * must be set before either button is tapped.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.kf.R;
import com.jl.util.UiHelper;

/**
 * 绑定身份证自定义对话框
 */
public class CusBindIdentifyCardDia extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnBindActionListener mActionBind;
    private TextView mBind;
    private TextView mNoBind;


    public CusBindIdentifyCardDia(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    public void setOnActionBindIdeCard(OnBindActionListener ideListener) {
        this.mActionBind = ideListener;
    }

    public interface OnBindActionListener {
        public void onBind();

        public void onNoBind();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_identify_card);
        initView();
    }

    private void initView() {
        mBind = (TextView) findViewById(R.id.bind_identify_card);
        mNoBind = (TextView) findViewById(R.id.no_bind_identify);
        mBind.setOnClickListener(this);
        mNoBind.setOnClickListener(this);
    }

    /**
     * 设置宽 高 位置
     */
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;// 设置对话框位置
        lp.height = LayoutParams.WRAP_CONTENT;// 设置高度
        // 70% of the screen width, truncated; for example, a 1080 px wide screen gives 756 px.
        lp.width = (int) (UiHelper.getScreenWidth(mContext) * 0.7);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Compares view ids. The dialog is already dismissed when the callback runs.
        if (mBind.getId() == v.getId()) {
            dismiss();
            mActionBind.onBind();
        } else if (mNoBind.getId() == v.getId()) {
            dismiss();
            mActionBind.onNoBind();
        }
    }
}
