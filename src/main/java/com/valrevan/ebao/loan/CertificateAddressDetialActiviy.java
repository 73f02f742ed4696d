/*
 * Lets the user enter a detailed street address. The screen is prefilled from the "detial" extra.
 * On confirm it returns the trimmed text under "three" with result code 2, which
 * EditCertificateActivity checks in onActivityResult.
 */
package com.valrevan.ebao.loan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;

public class CertificateAddressDetialActiviy extends BaseActivity {

    @BindView(R.id.leftBtn)
    ImageButton leftBtn;
    @BindView(R.id.leftTv)
    TextView leftTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.estimate_content)
    EditText estimateContent;
    @BindView(R.id.tv_comfim)
    TextView tvComfim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_address);
        ButterKnife.bind(this);
        tvTitle.setText("");
        // Prefills only when the extra is present; EditCertificateActivity always sends the
        // current trimmed detail, which may be empty.
        if (getIntent().getStringExtra("detial") != null) {
            estimateContent.setText(getIntent().getStringExtra("detial"));
        }
    }

    @OnClick(R.id.tv_comfim)
    public void onViewClicked() {
        // Trimmed input shorter than 5 characters, including empty input, is rejected with a toast
        // and the screen stays open; for example "12 A" (4 characters) is refused and "12 AB"
        // passes.
        if (estimateContent.getText().toString().trim().equals("") || estimateContent.getText().toString().trim().length() < 5) {
            ToastUtil.show(mContext, "请输入详细地址的字数大于5个");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("three", estimateContent.getText().toString().trim());
        // 2 is the result code EditCertificateActivity matches before it reads "three".
        setResult(2, intent);
        finish();
    }
}
