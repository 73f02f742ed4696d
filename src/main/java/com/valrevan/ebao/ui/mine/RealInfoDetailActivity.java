/*
 * Shows the current user's verified real-name details: name, ID number, verification method and,
 * for bank-card verification, the card number and reserved phone. initData first uses the copy
 * cached in UserSession and requests one by the user's serial number only when none is cached.
 * onCallBack stores the reply back into UserSession and renders it with the same initValue, so
 * later visits skip the request. Nothing is loaded unless the user's real-name status is "1".
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talrolor.core.common.UserSession;
import cn.talrolor.module.security.SecurityFacade;
import cn.talrolor.module.security.SecurityParams;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.security.RealInfoBySerialId;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.kf.R;

public class RealInfoDetailActivity extends BaseActivity
{
    private TextView     mRealNameTv;
    private TextView     mRealIDNumTv;
    private TextView     mRealAuthType;
    private TextView     mBankNumTv;
    private TextView     mSavePhoneNumTv;
    private LinearLayout mExtraInfoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_info_auth_detail);
        initView();
        initData();
    }

    private void initData()
    {
        UserInfo user = UserSession.getInstance().getUserInfo();
        // With no session user, or any other status, the views keep their layout defaults.
        if (user != null && user.getRealNameStatus().equals("1"))
        {
            // 如果已经认证了，就直接读取保存的一份
            RealInfoBySerialId realInfo = UserSession.getInstance().getRealInfoBySerialId();
            if (realInfo != null)
            {
                initValue(realInfo);
            }
            else
            {
                
                // -----------根据serialId获取已验证信息接口-----
                SecurityFacade securityFacade = SecurityFacade.getInstance();
                // The activity registers as a listener before requesting, so the reply reaches
                // onCallBack.
                securityFacade.addListener(this);
                securityFacade.getRealInfoBySerialId(SecurityParams.buildUserIdRequest(user
                        .getSericalNum()));
            }
        }
    }

    /**
     * 验证信息的赋值
     * 
     * @param info
     */
    private void initValue(RealInfoBySerialId info)
    {
        if (info != null)
        {
            // Channel "1" fills every field and shows the bank block. Channel "2" fills name, ID
            // and method and hides that block. Any other channel leaves all views unchanged.
            if (info.getRealNameChannel().equals("1"))
            {// 银行卡认证
             // 姓名
                mRealNameTv.setText(info.getRealName());
                // 身份证
                mRealIDNumTv.setText(info.getDimUserIdCardNo());
                // 认证方式
                mRealAuthType.setText(getString(R.string.real_auth_type,
                        "银行卡信息验证"));
                // 银行卡号，保留手机号
                mExtraInfoLayout.setVisibility(View.VISIBLE);
                // The card number and phone are shown as returned, each prefixed with its label.
                mBankNumTv.setText("银行卡号：" + info.getRealBankInfo());
                mSavePhoneNumTv.setText("银行预留手机：" + info.getRealPhoneNo());
            }
            else if (info.getRealNameChannel().equals("2"))
            {// 人脸活体验证
             // 姓名
                mRealNameTv.setText(info.getRealName());
                // 身份证
                mRealIDNumTv.setText(info.getDimUserIdCardNo());
                // 认证方式
                mRealAuthType.setText(getString(R.string.real_auth_type,
                        "人脸活体验证"));
                mExtraInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * findviewbyid
     */
    private void initView()
    {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 默认隐藏软键盘
        tvTitle.setText("实名认证");
        mRealNameTv = (TextView) findViewById(R.id.real_info_auth_user);
        mRealIDNumTv = (TextView) findViewById(R.id.real_info_auth_identity_num);
        mRealAuthType = (TextView) findViewById(R.id.real_auth_type);
        mBankNumTv = (TextView) findViewById(R.id.real_info_auth_bank_num);
        mSavePhoneNumTv = (TextView) findViewById(R.id.real_info_auth_save_phonenum);
        mExtraInfoLayout = (LinearLayout) findViewById(R.id.real_auth_extra_info);
    }

    @Override
    public void onCallBack(String methodName, int type, BaseEntity obj,
            String... params)
    {
        super.onCallBack(methodName, type, obj, params);
        // Only a type-0 reply to this request is handled; others leave the screen as it is.
        if ("getRealInfoBySerialId".equals(methodName)
                && type == 0)
        {
            RealInfoBySerialId info = (RealInfoBySerialId) obj;
            // 保存一份信息
            UserSession.getInstance().setRealInfoBySerialId(info);
            initValue(info);
        }
    }

}
