/*
 * A card entry screen that enables its submit button once at least 14 digits, ignoring spaces, are
 * typed, and on submit checks the length again before sending the number for a card check.
 * newInstance stores the payment values in the fragment arguments, and onCreate reads them back.
 * The result arrives through onSuccess, onError and onStartCallBack under the tag "cardNoType". A
 * valid card of known type is handed to the host context through OnFFinishListener, and the field
 * is cleared.
 */
package com.ralvafen.paysdk.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.bean.BankTypeEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.manager.AbsPayApiRequest;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.support.CardUtils;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.view.OnUnRepeatClickListener;

/**
 * 输入卡号
 */
public class FFragment extends SDKBaseFragment {
    /* 卡号视图 */
    private EditText cardTv;
    private View btn1;
    /**
     * Filled only from the fragment arguments in onCreate and passed to the request factory and
     * card check in submit.
     */
    private String payToken, appId, shsy, systemId;

    /**
     * The keys written here, including lowercase "appid" and "systemid", must match the keys
     * onCreate reads.
     */
    public static FFragment newInstance(String payToken, String appId,
                                        String shsy, String systemId) {
        FFragment fragment = new FFragment();
        Bundle args = new Bundle();
        args.putString("payToken", payToken);
        args.putString("appid", appId);
        args.putString("shsy", shsy);
        args.putString("systemid", systemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the fragment having been built through newInstance so that the arguments
        // bundle is present.
        Bundle bun = getArguments();
        payToken = bun.getString("payToken");
        appId = bun.getString("appid");
        shsy = bun.getString("shsy");
        systemId = bun.getString("systemid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(mResource.layout("fragment_f1"), null);
        cardTv = (EditText) view.findViewById(mResource.id("cardTv"));
        // The watcher reads btn1, which is assigned a few lines below, so it relies on no text
        // change reaching it before then.
        cardTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before counting, so "6222 0000 0000 00" counts as 14 digits
                // and enables the button.
                String etStr = s.toString().replace(" ", "");
                // Only the lower bound is enforced while typing; the 21-digit upper bound is
                // checked in submit.
                if (etStr.length() >= 14) {
                    btn1.setEnabled(true);
                } else {
                    btn1.setEnabled(false);
                }
            }
        });
        btn1 = view.findViewById(mResource.id("btn1"));
        btn1.setOnClickListener(new OnUnRepeatClickListener() {

            @Override
            public void onUnRepeatClick(View v) {
                submit();
            }
        });
        view.findViewById(mResource.id("listTv")).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((OnFFinishListener) mContext).onBankList();
                    }
                });

        CardUtils.formatCard(cardTv);
        return view;
    }

    private void submit() {
        // The event is logged before the timeout check, so it is recorded even when nothing is
        // submitted.
        EBaoPayApi.getApi().onEvent(mContext, "Pay_TJ_1_001_01");
        if (TimeoutConfig.isTimeOut(mContext))
            return;
        String cardNumber = cardTv.getText().toString().replace(" ", "");

        // For example, 13 or 22 digits are rejected with a toast, while 14 and 21 digits go on to
        // the request.
        if (cardNumber.length() < 14 || cardNumber.length() > 21) {
            ToastUtils.makeText(mContext, "卡号仅限输入14-21位数字");

            return;
        }
        // Stays disabled until onSuccess or onError for this request turns it back on, which
        // blocks a second submit while one is pending.
        btn1.setEnabled(false);
        /* 网络请求 */
        AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy,
                systemId);
        // Routes the request's start, success and error callbacks back to this fragment.
        request.addListener(this);
        LoginEntity userInfo = EbaoInfoUtils.getSdkInfo().getUserInfo();
        // If no user is logged in, an empty string is sent as the session value.
        String sessionStr = "";
        if (userInfo != null) {
            sessionStr = userInfo.getAccountId();
        }

        request.checkCard(cardNumber, sessionStr, payToken);
    }

    @Override
    public void onSuccess(String tag, String code, Object object,
                          String... params) {
        // Responses under any other tag are ignored here.
        if ("cardNoType".equals(tag)) {
            btn1.setEnabled(true);
            BankTypeEntity entity = (BankTypeEntity) object;
            String isValid = entity.getIsValid();
            // "0" means invalid and "1" means valid; for any other value nothing is shown, and
            // only the button is re-enabled.
            if ("0".equals(isValid)) {
                ToastUtils.makeText(mContext, "无效卡号，请输入新卡号");
            } else if ("1".equals(isValid)) {
                // A card type of "-1" is treated as an unknown bank and stops before the host is
                // told to move on.
                if ("-1".equals(entity.getCardType())) {
                    ToastUtils.makeText(mContext, "未知银行，请输入新卡号");
                    return;
                }
                ((OnFFinishListener) mContext).onNext(entity);
                // The field is cleared after the hand-off, so coming back to this screen shows an
                // empty field.
                if (cardTv != null) {

                    cardTv.setText("");
                }
            }

        }
    }

    @Override
    public void onError(String tag, String code, Object object,
                        String... params) {
        // Re-enabled for every tag; no message is shown here.
        btn1.setEnabled(true);
    }

    @Override
    public void onStartCallBack(String tag, String... params) {
        // Only the card check shows this progress text; other requests fall back to the base
        // behaviour.
        if ("cardNoType".equals(tag)) {
            DialogUtils.showProgressDialog(mContext, "提交中，请稍候…");
            return;
        }
        super.onStartCallBack(tag, params);
    }

    /**
     * The host context must implement this interface, because the fragment casts mContext to it
     * without a check.
     */
    public interface OnFFinishListener {
        void onNext(BankTypeEntity bean);

        void onBankList();
    }

}
