/*
 * Shows either the service agreement or the privacy agreement text on one screen, chosen by the
 * boolean extra "fuwu". When the extra is true the service text is revealed; otherwise, including
 * when it is absent, the privacy text is.
 */
package com.valrevan.ebao.ui.other;

import android.os.Bundle;
import android.view.View;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

public class LoginConActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redist_con);
        tvTitle.setText("服务与隐私协议");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
        if(getIntent().getBooleanExtra("fuwu",false)){
            findViewById(R.id.tv_fuwu_con_detial).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.tv_yinsi_con_detial).setVisibility(View.VISIBLE);
        }
    }
}
