/*
 * Tells the user their session has ended, using a modal dialog that cannot be cancelled. Both
 * dialog buttons run the same teardown: clear the user session, dismiss the dialog, call
 * ActivityCollector.finishAll with HomeActivity.class, and finish this activity. Only the re-login
 * button then opens LoginActivity.
 */
package com.valrevan.ebao.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.view.RoundDialog;
import com.valrevan.kf.R;
import com.jl.core.activity.ActivityCollector;

import cn.talrolor.core.common.UserSession;

/**
 * @name：DownLineNoticeActivity<br>
 * @description：掉线通知界面
 */
public class DownLineNoticeActivity extends Activity implements View.OnClickListener {
    /**
     * Kept as a field because onClose has to dismiss the dialog that showDownLineDialog created.
     */
    private RoundDialog mDownLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDownLineDialog();
    }


    private void showDownLineDialog() {
        View downView = LayoutInflater.from(this).inflate(R.layout.dialog_down_line_notice, null);
        mDownLine = new RoundDialog(this, downView);
        // With cancelling turned off, Back and outside touches cannot close the dialog, so the
        // user has to choose one of its two buttons.
        mDownLine.setCancelable(false);
        mDownLine.show();
        // The listeners are looked up on the inflated view rather than on the activity, because
        // the buttons live inside the dialog's layout.
        downView.findViewById(R.id.down_line_modify_psd).setOnClickListener(this);
        downView.findViewById(R.id.down_line_repeat_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The modify-password button only tears things down and opens no new screen.
            case R.id.down_line_modify_psd:
                onClose();
                break;
            case R.id.down_line_repeat_login:
                onClose();
                // The login screen is started after finish() has been requested, which Android
                // still allows.
                startActivity(new Intent(this, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    private void onClose() {
        // The session is cleared before any screen closes, so the old login data is gone before
        // the next screen appears.
        UserSession.getInstance().clearSession();
        mDownLine.dismiss();
        ActivityCollector.getInstance().finishAll(HomeActivity.class);
        finish();
    }
}
