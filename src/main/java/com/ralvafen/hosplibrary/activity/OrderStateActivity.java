/*
 * Shows the outcome of a registration. The caller passes a success flag and a list of values
 * through the intent, and the flag picks the title, icon and message. The values are laid out
 * beside seven fixed labels. Leaving by the title-bar back button or by the hardware back key
 * always opens the order record detail for the orderId extra and finishes this screen.
 */
package com.ralvafen.hosplibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.base.BaseActivity;
import com.ralvafen.hosplibrary.view.CustomMutilVerticalTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 显示挂号状态页面
 */
public class OrderStateActivity extends BaseActivity {
    /**
     * Extra keys callers use to pass the success flag and the value list. A missing flag defaults
     * to false, which shows the failure state.
     */
    public static final String ORDERSTATE_SUCCESS = "successFlag";
    public static final String ORDERSTATE_VALUES = "values";

    private TextView mStateTextView;
    private ImageView mStateImageView;
    private TextView mStateDetailTextView;
    private ArrayList<String> valuesArr;
    private boolean bSuccess;

    /**
     * Seven row labels in display order, handed to the detail view together with valuesArr.
     */
    private List<String> mLeftTitleArray = Arrays.asList(
            "医院：", "科室：", "医生：", "就诊人：", "就诊日期：", "挂号费: ", "支付方式："
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
        bSuccess = getIntent().getBooleanExtra(ORDERSTATE_SUCCESS, false);
        valuesArr = getIntent().getStringArrayListExtra(ORDERSTATE_VALUES);
        if (bSuccess) tvTitle.setText("挂号成功");
        else tvTitle.setText("挂号失败");
        initView();
    }

    private void initView() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDetial();
            }
        });

        mStateImageView = (ImageView) findViewById(R.id.stateImageView);
        mStateTextView = (TextView) findViewById(R.id.stateText);
        mStateDetailTextView = (TextView) findViewById(R.id.stateDetailText);

        if (bSuccess) {
            mStateImageView.setImageResource(R.drawable.success);
            mStateTextView.setText("预约成功");
            mStateDetailTextView.setText("您已挂号成功,请携带身份证如期到咨询台取号就诊。未准时就诊,按爽约处理。");
        } else {
            mStateImageView.setImageResource(R.drawable.failed);
            mStateTextView.setText("预约失败");
            mStateDetailTextView.setText("预约失败,请重新预约！");
        }

        LinearLayout stateDetailLayout = (LinearLayout) findViewById(R.id.orderStateDetailLayout);
        CustomMutilVerticalTextView customMutilVerticalTextView = new CustomMutilVerticalTextView(this, mLeftTitleArray);
        stateDetailLayout.addView(customMutilVerticalTextView);
        // The values are set before updateData, so the view draws them in that same update.
        customMutilVerticalTextView.setmValueArray(valuesArr);
        customMutilVerticalTextView.updateData();
    }

    /**
     * 跳转挂号记录详情
     */
    private void goToDetial() {
        // orderId is read from its own extra, apart from the two keyed constants, so callers must
        // also supply it for the detail page to open the right record.
        String orderId = getIntent().getStringExtra("orderId");

        Intent intent = new Intent(OrderStateActivity.this, RegtOrderRecordDetailActivty.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bFromOrderStateVC", true);
        startActivity(intent);
        // finish removes this screen, so backing out of the detail page does not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, is handled. Returning true consumes it,
        // so the default back action does not also close the screen without opening the detail.
        // Repeats from a held key fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goToDetial();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
