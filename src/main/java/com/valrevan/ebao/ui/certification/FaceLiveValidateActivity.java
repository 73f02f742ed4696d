/*
 * Runs a real-name check that pairs a name and card number with a live face capture; the two
 * fields can be typed or filled from an ID-card scan. The confirm button is enabled only when both
 * fields are filled and the agreement box is checked. Tapping it starts a chain of steps: compare
 * the input with the account's bound info, load face rules, request camera permission, run live
 * detection, then send the captured photo for authentication. Responses to the config and
 * face-auth requests come back through onCallBack, keyed by action name, while the comparison
 * response uses its own listener. The retry count that the comparison step stores in UserSession
 * later decides where the success dialog sends the user.
 */
package com.valrevan.ebao.ui.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.module.security.SecurityParams;
import cn.talrolor.module.security.impl.RemoteSecurityApi;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.RealauthLiveFaceConfig;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.auth.AuthStatusManager;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.base.ResponseErrorHandler;
import com.valrevan.ebao.ui.account.EbaoAgreementActivity;
import com.valrevan.ebao.ui.account.RemoveIdentityCardActivity;
import com.valrevan.ebao.util.FormatValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.kf.R;
import com.idcard.CardInfo;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.jl.util.UiHelper;
import com.jl.permission.PermissionRequester;
import com.livedetect.LiveDetectActivity;
import com.turui.bank.ocr.CaptureActivity;

/**
 * 人像活体验证页面
 */
public class FaceLiveValidateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used for both the ID-card scan and the live-detection launch, so
     * onActivityResult tells the two results apart only by their result code.
     */
    private final int START_LIVEDETECT = 0;
    private EditText siCard, name;
    private Button ensureBtn;
    private CheckBox checkBox;
    /**
     * Copy of the session retry count, taken when authentication succeeds: 2 after a matching
     * comparison, 1 after a mismatch the user chose to continue past.
     */
    int boo;
    /**
     * Action codes mapped from the server rule. Once this is non-null, later confirm taps skip the
     * config request and go straight to the camera permission.
     */
    private int[] faceConfig;
    /**
     * Scan engine, created on the first scan and released in onDestroy.
     */
    private TRECAPIImpl engineDemo;
    /**
     * Cached result of engine startup, so TR_StartUP runs only while this is still null.
     */
    private TStatus tStatus;
    /**
     * Read from the "isAutho" extra; when true, leaving the success dialog also notifies
     * AuthStatusManager.
     */
    private boolean isAuth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realinfo_about_face_validate);
        init();
    }

    private void init() {
        // Keeps the soft keyboard hidden when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (getIntent() != null) {
            isAuth = getIntent().getBooleanExtra("isAutho", false);
        }
        mContext = this;
        tvTitle.setText("人脸活体验证");
        TextView userPhoneText = (TextView) findViewById(R.id.userPhoneText);
        if (UserSession.getInstance().getUserInfo() != null) {
            userPhoneText.setText(UserSession.getInstance().getUserInfo().getPhone_no());
        }
        siCard = (EditText) findViewById(R.id.si_card);
        // Both watchers re-run the button-enable rule after every edit, including edits made by
        // scan fill-in or clearMsg.
        siCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStateChange();
            }
        });
        name = (EditText) findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStateChange();
            }
        });
        ensureBtn = (Button) findViewById(R.id.certificationBtn);
        ensureBtn.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.service_item);
        // The checkbox takes part in the enable rule, so each click re-evaluates the button.
        checkBox.setOnClickListener(this);
        TextView onclickServeItem = (TextView) findViewById(R.id.onclick_serve_item);
        onclickServeItem.setOnClickListener(this);
        ImageView iv_id_scan = (ImageView) findViewById(R.id.img_id_scan);
        iv_id_scan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_id_scan:
                // Scans an ID card; the recognized name and number are written into the fields in
                // onActivityResult.
                goToScan(TengineID.TIDCARD2);
                break;
            case R.id.service_item:
                btnStateChange();
                break;
            case R.id.onclick_serve_item:
                Intent intent = new Intent(mContext, EbaoAgreementActivity.class);
                intent.putExtra("flag", "realInfoAuth");
                startActivity(intent);
                break;
            case R.id.certificationBtn:
                // Start of the verification chain; the later steps run only as each response
                // arrives.
                compareRealInfoWithBindInfo();
                break;
        }
    }

    /**
     * 获取人脸识别配置，已有配置时直接申请相机权限
     */
    private void getFaceConfig() {
        // When validation fails, verifyInput has already shown a toast and nothing else happens.
        if (verifyInput()) {
            if (faceConfig == null) {
                SingleCallbackManager cm = new SingleCallbackManager();
                cm.addCallback(this);
                RemoteSecurityApi s = new RemoteSecurityApi();
                s.attach(cm);
                // The reply arrives in onCallBack as "getRealAuthByLiveFaceConfig", which stores
                // faceConfig and then requests the camera.
                s.getRealAuthByLiveFaceConfig(null);
            } else {
                // When permission is granted, OnPermissionProxyResult calls goGuoMinSdk.
                PermissionRequester.requestCamera(this, this);
            }
        }
    }

    /**
     * 启动活体检测
     */
    private void goGuoMinSdk() {
        // Detection options go as strings and booleans inside the "comprehensive_set" bundle; the
        // outcome returns as RESULT_OK carrying a "result" bundle.
        Intent intentLiveDetect = new Intent(this, LiveDetectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRandomable", true);
        bundle.putString("selectActionsNum", "1");
        bundle.putString("actions", "1");
        bundle.putString("singleActionDectTime", "8");
        bundle.putBoolean("isWaterable", false);
        bundle.putBoolean("openSound", true);
        intentLiveDetect.putExtra("comprehensive_set", bundle);
        startActivityForResult(intentLiveDetect, START_LIVEDETECT);
    }

    private void goToScan(TengineID en) {
        // The first startup result, including a failure or timeout, stays cached, so later taps
        // check the same status without starting up again.
        if (tStatus == null) {
            if (engineDemo == null)
                engineDemo = new TRECAPIImpl();
            tStatus = engineDemo.TR_StartUP(FaceLiveValidateActivity.this, engineDemo.TR_GetEngineTimeKey());
        }

        if (tStatus == TStatus.TR_TIME_OUT) {
            Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }

        if (tStatus == TStatus.TR_FAIL) {
            Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT).show();
            return;
        }

        // CaptureActivity reads its settings from static fields, so they must be assigned before
        // the intent is started.
        CaptureActivity.tengineID = en;
        CaptureActivity.ShowCopyRightTxt = "";
        CaptureActivity.ShowBANKText = "将银行卡正面置于此区域，并对齐扫描边框";
        CaptureActivity.ShowIDCText = "将身份证正面置于此区域，并对齐扫描边框";
        Intent intent = new Intent(FaceLiveValidateActivity.this, CaptureActivity.class);
        // The started engine instance goes along with the intent so the capture screen can use it.
        intent.putExtra("engine", engineDemo);
        startActivityForResult(intent, START_LIVEDETECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_LIVEDETECT) {
            // A successful ID-card scan fills the name and card fields from lines of the
            // recognized text.
            if ((resultCode == CaptureActivity.RESULT_SCAN_IDCAD_OK) && (data != null)) {
                {
                    CardInfo Info = (CardInfo) data.getSerializableExtra("cardinfo");
                    // A missing card info object leaves both fields unchanged.
                    if (Info != null) {
                        String iScanInfoText = Info.getAllinfo();
                        String field = TextLineExtractor.extractField(iScanInfoText, "");
                        name.setText(field);
                        siCard.setText(TextLineExtractor.extractField(iScanInfoText, ""));
                    }
                }
            }

            // Only RESULT_OK from live detection is handled here; the scan result code falls
            // through with no further work.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        Bundle bundle = data.getBundleExtra("result");
                        if (bundle != null) {
                            boolean checkPass = bundle.getBoolean("check_pass");
                            if (checkPass) {
                                byte[] pictureByte = bundle.getByteArray("pic_result");
                                // A passed check that returns an empty picture is treated the same
                                // as a failed check.
                                if (pictureByte.length > 0) {
                                    // NO_WRAP produces one unbroken Base64 line, which is sent as
                                    // the face photo parameter.
                                    String s= Base64.encodeToString(pictureByte, Base64.NO_WRAP);
                                    realAuthByLiveFace(s);
                                } else {
                                    showHuiYueBackErrorDialog();
                                }
                            } else {
                                showHuiYueBackErrorDialog();
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void showHuiYueBackErrorDialog() {
        DialogUtils2.showCustomOptionalTitleDialog("", "", "", "", mContext, new DialogUtils2.TwoButtonListener() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {
                // The negative button starts another capture by requesting camera permission
                // again.
                PermissionRequester.requestCamera(FaceLiveValidateActivity.this, FaceLiveValidateActivity.this);
            }
        });
    }

    @Override
    public void onCallBack(String action, int resultCode, BaseEntity entity, String... obj) {
        // The progress dialog shown by realAuthByLiveFace is closed here, whatever the result
        // code.
        if (action.equals("realAuthByLiveFace")) {
            dismissProgressDialog();
            if (resultCode == 0) {
                String stringExtra = getIntent().getStringExtra("mark");
                UserInfo userInfo = UserSession.getInstance().getUserInfo();
                // Read before the dialog is shown and used later in onConfirm to choose the next
                // page.
                boo = UserSession.getInstance().getRetryCount();
                // If the session has no user, nothing is shown after a successful response.
                if (userInfo != null) {
                    // Marks the session user as real-name verified before showing the success
                    // dialog.
                    userInfo.setRealNameStatus("1");
                    UserSession.getInstance().setUserInfo(userInfo);
                    DialogUtils2.showPayJudgeDialogWithButton("", "恭喜您已实名认证成功", ("".equals(stringExtra)|| "2".equals(stringExtra)|| "3".equals(stringExtra)) && (TextUtils.isEmpty(userInfo.getId_no()) || boo != 2) ? "" : "", mContext, new DialogUtils2.OkListener() {
                        @Override
                        public void onConfirm() {
                            // For marks "", "2" and "3", the next page depends on retry count and
                            // ID number. For example, boo 1 with a stored id_no opens
                            // RemoveIdentityCardActivity; an empty id_no opens
                            // BindingIdCardActivity; boo 2 with an id_no just finishes.
                            if ("".equals(stringExtra) || "2".equals(stringExtra) || "3".equals(stringExtra)) {
                                if (boo == 1 && !TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getId_no())) {
                                    startActivity(new Intent(FaceLiveValidateActivity.this, RemoveIdentityCardActivity.class));
                                    // Each exit from the success dialog sets result 5678 before
                                    // finishing.
                                    setResult(5678);
                                    finish();
                                } else if (TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getId_no())) {
                                    Intent intent = new Intent(FaceLiveValidateActivity.this, BindingIdCardActivity.class);
                                    startActivity(intent);
                                    setResult(5678);
                                    finish();
                                } else {
                                    setResult(5678);
                                    finish();
                                    if (isAuth) {
                                        // This branch sets the auth state to 1 and notifies; the
                                        // other marks branch only calls notifyCallback.
                                        AuthStatusManager.getInstance().setStateAndNotify(1);
                                    }
                                }
                            } else {
                                setResult(5678);
                                finish();
                                if (isAuth) {
                                    AuthStatusManager.getInstance().notifyCallback();
                                }
                            }
                        }
                    }, Gravity.CENTER);
                }
            }
            else if (resultCode == 11015) {
                // For the 11015 result, the positive button finishes with 5678 and the negative
                // button moves to bank-card binding.
                DialogUtils2.showCustomOptionalTitleDialog("", "人脸活体验证今日已达上限,您可以使用本人银行卡验证身份", "", "", mContext, new DialogUtils2.TwoButtonListener() {
                    @Override
                    public void onPositive() {
                        setResult(5678);
                        finish();
                    }

                    @Override
                    public void onNegative() {
                        startActivity(new Intent(mContext, BindingCardActivity.class));
                        finish();
                    }
                });
            }
            else if (resultCode == 11016) {
                // For the 11016 result, only the negative button acts, starting another capture
                // through the camera permission.
                DialogUtils2.showCustomOptionalTitleDialog("", "人脸活体认证失败，你可以继续扫描识别", "", "", mContext, new DialogUtils2.TwoButtonListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {
                        PermissionRequester.requestCamera(FaceLiveValidateActivity.this, FaceLiveValidateActivity.this);
                    }
                });
            }
            else if (resultCode == 11017) {
                // For the 11017 result, an OK-only dialog is shown so the user can correct the
                // fields; any other code gets a generic OK dialog.
                DialogUtils2.showTitledPayJudgeDialog("", "姓名与身份证不匹配，请核对后修改", mContext, new DialogUtils2.OkListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, Gravity.START);
            }
            else {
                DialogUtils2.showTitledPayJudgeDialog("", "", mContext, new DialogUtils2.OkListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, Gravity.CENTER);
            }
        } else if (action.equals("getRealAuthByLiveFaceConfig")) {
            // Cleared first, so any non-success or empty response ends up with the default action
            // list.
            faceConfig = null;
            if (resultCode == 0) {
                if (entity != null) {
                    RealauthLiveFaceConfig config = (RealauthLiveFaceConfig) entity;
                    faceConfig = config.getReal_name_rule();
                    if (faceConfig != null && faceConfig.length > 0) {
                        // 将服务端的动作编号转换为活体检测的动作编号
                        for (int i = 0; i < faceConfig.length; i++) {
                            // Example: a server rule [2, 5, 8] becomes [1, 7, 0]; codes 3 and 4
                            // keep their values, and unknown codes become 0.
                            if (faceConfig[i] == 1) {
                                faceConfig[i] = 6;
                            } else if (faceConfig[i] == 2) {
                                faceConfig[i] = 1;
                            } else if (faceConfig[i] == 3) {
                                faceConfig[i] = 3;
                            } else if (faceConfig[i] == 4) {
                                faceConfig[i] = 4;
                            } else if (faceConfig[i] == 5) {
                                faceConfig[i] = 7;
                            } else if (faceConfig[i] == 6) {
                                faceConfig[i] = 9;
                            } else {
                                faceConfig[i] = 0;
                            }
                        }
                    } else {
                        // A missing or empty rule falls back to the same default list used on
                        // request failure.
                        faceConfig = new int[]{0, 1, 2, 7, 9};
                    }
                } else {
                    faceConfig = new int[]{0, 1, 2, 7, 9};
                }
            } else {
                faceConfig = new int[]{0, 1, 2, 7, 9};
            }
            // The camera request runs after every config response, so a failed fetch still goes on
            // with the default list.
            PermissionRequester.requestCamera(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the engine only if a scan created it.
        if (engineDemo != null) engineDemo.TR_ClearUP();
        super.onDestroy();
    }

    private void btnStateChange() {
        if (siCard != null && name != null) {
            String SIC = siCard.getText().toString();
            String nameText = name.getText().toString();
            // The button is enabled only when both fields are non-empty and the agreement box is
            // checked; every other case disables it.
            if (!TextUtils.isEmpty(SIC) && !TextUtils.isEmpty(nameText)) {
                if (checkBox.isChecked()) {
                    ensureBtn.setEnabled(true);
                } else {
                    ensureBtn.setEnabled(false);
                }
            } else {
                ensureBtn.setEnabled(false);
            }
        } else {
            ensureBtn.setEnabled(false);
        }
    }

    /**
     * 校验姓名和社保卡号与绑定信息是否一致
     */
    private void compareRealInfoWithBindInfo() {
        // Without a session user no request is sent, and the tap has no effect.
        if (UserSession.getInstance().getUserInfo() != null) {
            SingleCallbackManager cm = new SingleCallbackManager();
            cm.addCallback(new CallbackListener() {
                @Override
                public void onStartCallBack(String... params) {

                }

                @Override
                public void onResumeCallBack() {

                }

                @Override
                public void onFinishCallBack(String action, int resultCode, BaseEntity entity, String... obj) {
                    // Shared error handling runs before this page branches on the result code.
                    ResponseErrorHandler.handleResponse(mContext, action, resultCode, entity, obj);
                    ((BaseActivity) mContext).dismissProgressDialog();
                    if (action.equals("compareRealInfoWithBindInfo")) {
                        // Result 0 (match) sets retry 2 and continues. Result 66666 sets retry 1
                        // and asks the user whether to continue. Result 70022 continues without
                        // changing the retry count. Other codes stop here.
                        if (resultCode == 0) {
                            UserSession.getInstance().setRetryCount(2);
                            getFaceConfig();
                        } else if (resultCode == 66666) {
                            UserSession.getInstance().setRetryCount(1);
                            DialogUtils2.showIdentityMismatchDialog(mContext, new DialogUtils2.IdentityMismatchListener() {
                                @Override
                                public void onPositive() {
                                    getFaceConfig();
                                }

                                @Override
                                public void onNegative() {
                                    // Declining clears both fields, and the watchers then disable
                                    // the confirm button.
                                    clearMsg();
                                }
                            });
                        } else if (resultCode == 70022) {
                            getFaceConfig();
                        }
                    }
                }
            });
            RemoteSecurityApi s = new RemoteSecurityApi();
            s.attach(cm);
            // The request is built from the current text in the name and card fields.
            s.compareRealInfoWithBindInfo(SecurityParams.buildResetPasswordRequest(name.getText().toString(), siCard.getText().toString()));
        }
    }

    /**
     * 清除社保卡号和用户姓名
     */
    private void clearMsg() {
        siCard.setText("");
        name.setText("");
    }

    private boolean verifyInput() {
        // The ID number is checked first, then the name; only the first failure shows its toast,
        // and the method returns false.
        if (!FormatValidator.isValidIdCard(siCard.getText().toString())) {
            ToastUtil.show(this, "");
        } else if (!FormatValidator.isValidName(name.getText().toString())) {
            ToastUtil.show(this, "");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 提交姓名、社保卡号和人脸照片进行实名认证
     */
    private void realAuthByLiveFace(String faceBase64) {
        // Closed in onCallBack when the "realAuthByLiveFace" response arrives.
        showProgressDialog();
        SingleCallbackManager cm = new SingleCallbackManager();
        cm.addCallback(this);
        RemoteSecurityApi s = new RemoteSecurityApi();
        s.attach(cm);
        s.realAuthByLiveFace(SecurityParams.buildFaceAuthRequest(name.getText().toString(), siCard.getText().toString(), faceBase64));
    }

    @Override
    public void OnPermissionProxyResult(int result, int requestCode) {
        // Only the camera request is handled: granted starts live detection, denied shows a toast
        // naming the permission manager.
        if (requestCode == PermissionRequester.REQUEST_CAMERA) {
            if (result == PermissionRequester.GRANTED) {
                goGuoMinSdk();
            } else {
                UiHelper.showToast(this, "很抱歉，相机权限被禁止，请在权限管理中打开！");
            }
        }
    }
}
