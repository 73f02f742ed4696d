/*
 * Builds a password-reset form in code, with two masked inputs capped at 16 characters and a
 * finish button, and submits the new password together with the phone number from the arguments.
 * One shared TextWatcher drops a trailing character that is not a letter or digit. The same
 * watcher enables finish only while both fields pass ValidateUtils.isPwd. On click the entries
 * must match and be valid before resetLoginPwd is sent; a mismatch or invalid password clears both
 * fields. A "resetloginpassword" success shows a toast and finishes the host activity.
 */
package com.ralvafen.paysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.gridpasswordview.Util;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.MResource;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;
import com.ralvafen.paysdk.view.EditTextWithDelete;

public class SetPwFragment extends SDKBaseFragment implements View.OnClickListener{
    private Button btnFinish;
    private EditTextWithDelete etPsw1;
    private EditTextWithDelete etPsw2;
    private MResource mResource;
    private String appId;
    private String shsy;
    private String systemId;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three values pick the request object through RequestFactory when the password is
        // submitted.
        appId = getArguments().getString("appid");
        shsy = getArguments().getString("shsy");
        systemId = getArguments().getString("systemid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mResource = MResource.init(mContext);
        // The layout is built only once and kept in the view field; later calls return that same
        // layout with its existing inputs and button.
        if (view == null) {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            // One filter array shared by both inputs caps each at 16 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(16)};
            etPsw1 = new EditTextWithDelete(mContext);
            etPsw1.setTextAppearance(mContext, mResource.style("login_input_type_one"));
            etPsw1.setCompoundDrawablesWithIntrinsicBounds(mResource.drawable("pay_ic_pwd"), 0, mResource.drawable("pay_ic_delete"), 0);
            etPsw1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPsw1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 50)));
            etPsw1.setHint("请输入6-16位数字、字母组合");
            etPsw1.setBackgroundColor(Color.WHITE);
            etPsw1.setFilters(filters);
            etPsw1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            
            etPsw2 = new EditTextWithDelete(mContext);
            
            etPsw2.setCompoundDrawablesWithIntrinsicBounds(mResource.drawable("pay_ic_pwd"), 0, mResource.drawable("pay_ic_delete"), 0);
            etPsw2.setTextAppearance(mContext, mResource.style("login_input_type_one"));
            etPsw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPsw2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 50)));
            etPsw2.setBackgroundColor(Color.WHITE);
            
            etPsw2.setHint("确认密码");
            etPsw2.setFilters(filters);
            etPsw2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            
            etPsw1.addTextChangedListener(mTextWatcher);
            etPsw2.addTextChangedListener(mTextWatcher);
            // Pattern matching any character that is not a letter or digit, paired with an empty
            // replacement string.
            etPsw1.setRegEx("[^A-Za-z0-9]");
            etPsw1.setReplaceStr("");
            etPsw2.setRegEx("[^A-Za-z0-9]");
            etPsw2.setReplaceStr("");
            // This local view shadows the field of the same name; it is only the 1-pixel grey
            // divider between the two inputs.
            View view = new View(mContext);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(Color.parseColor("#d8d8d8"));
            
            btnFinish = new Button(mContext, null, mResource.style("PayButton.Pay"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
            params.setMargins(Util.dp2px(mContext, 20), Util.dp2px(mContext, 20), Util.dp2px(mContext, 20), Util.dp2px(mContext, 20));
            btnFinish.setLayoutParams(params);
            btnFinish.setBackgroundResource(mResource.drawable("pay_btn_selector"));
            btnFinish.setGravity(Gravity.CENTER);
            btnFinish.setText("完成");
            // Starts disabled; only mTextWatcher enables it once both passwords are valid.
            btnFinish.setEnabled(false);
            btnFinish.setOnClickListener(this);
            layout.addView(etPsw1);
            layout.addView(view);
            layout.addView(etPsw2);
            layout.addView(btnFinish);
            // Stored so the guard above skips rebuilding on the next onCreateView.
            this.view = layout;
        }
        return view;
    }
    @Override
    public void onClick(View v) {
        // The analytics event is logged on every tap, before any check.
        EBaoPayApi.getApi().onEvent(mContext, "Pay_WJ_1_002_01");
        // Compared after trimming, so the entries must match apart from leading and trailing
        // spaces.
        if (etPsw1.getText().toString().trim().equals(etPsw2.getText().toString().trim())) {
            //判断当前输入的密码是否符合密码输入规范
            if (!ValidateUtils.isPwd(etPsw1.getText().toString().trim())) {
                ToastUtils.makeText(getActivity(), "密码输入格式不符，请重新输入");
                etPsw1.setText("");
                etPsw2.setText("");
                etPsw1.requestFocus();
            }else{
                // Sends the trimmed password and the "phone" argument; the outcome arrives in
                // onSuccess as "resetloginpassword".
                RequestFactory.getRequest(appId, shsy,systemId).resetLoginPwd(etPsw1.getText().toString().trim(),getArguments().getString("phone"));
            }
            
        } else {
            ToastUtils.makeText(getActivity(), "两次输入密码不一致，请重新输入");
            etPsw1.setText("");
            etPsw2.setText("");
            etPsw1.requestFocus();
        }
    }
    
    /**
     * Attached to both inputs, so an edit in either one re-evaluates the finish button.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // Only the last character is checked, catching each typed character as it arrives:
            // "abc1!" becomes "abc1". The delete fires this method again, but the new last
            // character is valid, so it stops there.
            String editable = s.toString();
            // drop a trailing character that is neither a letter nor a digit
            if (editable.length() > 0 && !ValidateUtils.isCharOrNum(editable.substring(editable.length()-1, editable.length()))) {
                s.delete(editable.length()-1, editable.length());
            }
            
            // Each field is validated on its own; whether the two match is checked only on click.
            if (ValidateUtils.isPwd(etPsw1.getText().toString().trim())
                    && ValidateUtils.isPwd(etPsw2.getText().toString().trim())) {
                btnFinish.setEnabled(true);
            }else{
                btnFinish.setEnabled(false);
            }
            
        }
    };
    
    @Override
    public void onSuccess(String requestType, String code, Object result,
            String... params) {
        // Shows the success toast and closes the activity, ending the reset flow.
        if ("resetloginpassword".equals(requestType)) {
            ToastUtils.showImageToast(
                getActivity(),
                "重置成功");
            getActivity().finish();
        }
    }
    
    @Override
    public void onStartCallBack(String requestType, String... msg) {
        // Reset gets its own progress message; other request types use the base behaviour.
        if ("resetloginpassword".equals(requestType)) {
            DialogUtils.showProgressDialog(mContext, "设置中，请稍候…");
        } else {
            super.onStartCallBack(requestType, msg);
        }
    }
    
}
