/*
 * Form for the address a certificate is mailed to. It shows the name and id number from the
 * session. The region is picked in a popup AddressPickerView, the street detail comes from
 * CertificateAddressDetialActiviy (result code 2, extra "three"), and the phone is typed in. Next
 * runs isCommit and, if it passes, starts ConfirmApplyActiviy with the location, detail and phone
 * extras. The static onR lets ConfirmApplyActiviy close this screen after a successful submission.
 */
package com.valrevan.ebao.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.DialogUtils2;
import com.valrevan.ebao.view.addressSelect.AddressPickerView;
import com.valrevan.kf.R;
import com.jl.core.activity.ActivityCollector;

public class EditCertificateActivity extends BaseActivity {
    /**
     * Static and reassigned in each onCreate, so it closes the most recently created instance; it
     * is null until the screen has been created once.
     */
    public static EditCertificateExitCallback onR;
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cert_no)
    TextView tvCertNo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ly_location)
    LinearLayout lyLocation;
    @BindView(R.id.tv_location_detial)
    TextView tvLocationDetial;
    @BindView(R.id.ly_address_detial)
    LinearLayout lyAddressDetial;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_certificate)
    TextView edit_certificate;
    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_certificate);
        ButterKnife.bind(this);
        tvTitle.setText("");

        UserInfo info = UserSession.getInstance().getUserInfo();
        tvName.setText(info.getReal_name());
        tvCertNo.setText(info.getId_no());
        onR = new EditCertificateExitCallback() {
            @Override
            public void onExit() {
                ActivityCollector.getInstance().finishActivity(EditCertificateActivity.this);
            }
        };
    }
    public interface  EditCertificateExitCallback{
        void onExit();
    }
    /**
     * Set only by the picker's confirm handler; isCommit checks this value instead of tvLocation's
     * text.
     */
    String strlocation = "";
    @OnClick({R.id.ly_location, R.id.ly_address_detial, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_location:
                showAddressPickerPop();
                break;
            case R.id.ly_address_detial:
                // The current trimmed detail is sent so the detail screen opens prefilled;
                // REQUESTCODE links its result back to onActivityResult.
                startActivityForResult(new Intent(mContext, CertificateAddressDetialActiviy.class).putExtra("detial", tvLocationDetial.getText().toString().trim()), REQUESTCODE);
                break;
            case R.id.tv_next:
                // The extras are the views' texts without trimming; after a pick, tvLocation holds
                // the same address as strlocation.
                if (isCommit())
                    startActivity(new Intent(mContext, ConfirmApplyActiviy.class).putExtra("location", tvLocation.getText().toString()).putExtra("detial", tvLocationDetial.getText().toString()).putExtra("phone", editPhone.getText().toString()));
                break;
        }
    }

    /*
 * 显示地址选择
 */
    private void showAddressPickerPop() {
        // A new popup is built on each tap; its confirm handler writes the address to both
        // tvLocation and strlocation and dismisses the popup, and the province, city and district
        // codes go unused.
        final PopupWindow popup = new PopupWindow(EditCertificateActivity.this);
        LayoutInflater inflater = LayoutInflater.from(EditCertificateActivity.this);
        final View view = inflater.inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView apvAddress = (AddressPickerView) view.findViewById(R.id.apvAddress);
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                tvLocation.setText(address);
                strlocation = address;
                popup.dismiss();
            }
        });

        popup.setContentView(view);
        popup.setOutsideTouchable(true);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height of 800 pixels, full width, anchored to the bottom of the window.
        popup.setHeight(800);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 检查填写内容是否完整
     */
    private boolean isCommit() {
        // Checks run in a fixed order and only the first failure shows a dialog; true is returned
        // only when all four pass.
        boolean isComplete = false;
        if (strlocation.equals("")) {
            DialogUtils2.showPayJudgeDialog("请选择所在地区", mContext, null, Gravity.CENTER);
        } else if (TextUtils.isEmpty(tvLocationDetial.getText().toString())) {
            DialogUtils2.showPayJudgeDialog("请填写详细地址", mContext, null, Gravity.CENTER);
        } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
            DialogUtils2.showPayJudgeDialog("请填写手机号", mContext, null, Gravity.CENTER);
        } else if (!isMobile(editPhone.getText().toString())) {
            DialogUtils2.showPayJudgeDialog("请填写正确手机号", mContext, null, Gravity.CENTER);
        } else {
            isComplete = true;
        }
        return isComplete;
    }

    private static final int REQUESTCODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as backing out of the detail screen,
        // leaves the detail text unchanged.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            String three = data.getStringExtra("three");
            tvLocationDetial.setText(three);//描述
        }
    }

    /**
     * Accepts exactly 11 digits that start with 1, with a second digit from 3 to 9; null or empty
     * input returns false, and because matches tests the whole string, surrounding spaces also
     * fail.
     */
    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile))
            return false;
        String regex = "^1[3-9]\\d{9}$";
        return mobile.matches(regex);
    }
}
