/*
 * Shows a bank-card payment screen for an existing pay order. It fills in card details from the
 * arguments bundle, collects the expiry date, CVV2 and SMS code, and runs the confirm-then-query
 * flow. onCreate copies the bundle into fields, and onCreateView builds and wires the views. Each
 * request registers this fragment as its listener, so onStartCallBack, onSuccess, onError and
 * onRequstFinish receive every result, keyed by a request id string. Results go to the hosting
 * context, which must implement OnSFinishListener. Card type "2" shows the expiry and CVV2 fields,
 * and smsConfirm 0 hides the SMS code row.
 */
package com.ralvafen.paysdk.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvafen.paysdk.base.SDKBaseFragment;
import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.LoginEntity;
import com.ralvafen.paysdk.bean.QueryMedicareOrderEntity;
import com.ralvafen.paysdk.bean.QueryOrderEntity;
import com.ralvafen.paysdk.manager.AbsPayApiRequest;
import com.ralvafen.paysdk.manager.RequestFactory;
import com.ralvafen.paysdk.openapi.EBaoPayApi;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.support.EbaoInfoUtils;
import com.ralvafen.paysdk.support.ImageHelper;
import com.ralvafen.paysdk.support.TimeoutConfig;
import com.ralvafen.paysdk.utils.DialogUtils;
import com.ralvafen.paysdk.utils.EbaoUtils;
import com.ralvafen.paysdk.utils.ToastUtils;
import com.ralvafen.paysdk.utils.ValidateUtils;
import com.ralvafen.paysdk.view.EditTextWithDelete;
import com.ralvafen.paysdk.view.VerifyImageDialog;

import java.util.List;

/**
 * 银行卡支付页面
 */
public class SFragment extends SDKBaseFragment implements TextWatcher{

    /**
     * Callbacks the host context must implement; every result path casts mContext to this type, so
     * a host that does not implement it causes a ClassCastException.
     */
    public interface OnSFinishListener {

        /**
         * Receives the whole trade-info response when its order list is non-empty and the first
         * order was not routed to onPayError.
         */
        void onFinish(QueryMedicareOrderEntity entity);

        /**
         * Called for order-query results and for several confirm errors; the fourth argument holds
         * the amount only for status "0", otherwise a description text.
         */
        void onSNext(String payOrderId, String merOrderId, String status, String amount,
                     String merchantName);

        /**
         * Reached for code "13016", both from a confirm error and from a failed trade-info order;
         * isShowMsg is always true in these calls.
         */
        void onPayError(boolean isShowMsg, String message, String payOrderId);
    }


    private ImageView iv_bank;
    private TextView bankTv;
    private TextView numTv;
    private TextView typeTv;
    /**
     * Expiry entry, limited in onCreateView to four digits, month first then year.
     */
    private EditTextWithDelete dateTv;
    private TextView cvvTv;
    private TextView phoneTv;
    private TextView codeTv;

    private View btn1;
    private TextView btnSendCode;
    /**
     * Working variable; a fresh array is built for each field so the date and CVV2 fields never
     * share one filter array.
     */
    private InputFilter[] filters;
    /**
     * 0 hides the code row, and card type "2" then enables the submit button without a code.
     */
    private int smsConfirm;
    /**
     * Resend countdown, kept so a restart or an error can cancel it before the button label is
     * reset.
     */
    private CountDownTimer count;

    /**
     * This field and the ones below are filled from the arguments bundle in onCreate; appId, shsy
     * and systemId pick the request implementation through RequestFactory.
     */
    private String payToken;
    private String payOrderId;
    private String bankUrl;
    private String bankName;
    private String cardNo;
    private String cardType;
    private String phone;
    private String appId, shsy, systemId;
    private View codeLayout;
    private String cardTypeName;

    /**
     * Packs every value into the arguments bundle so it survives fragment re-creation; the keys
     * must match those read in onCreate, including the lower-case "appid" and "systemid".
     */
    public static SFragment newInstance(int smsConfirm, String payToken, String merOrderId,
                                        String payOrderId, String bankUrl, String bankName, String cardNo, String cardType,
                                        String phone, String appId, String shsy, String systemId, String cardTypeName) {
        SFragment f3Fragment = new SFragment();
        Bundle args = new Bundle();
        args.putInt("smsConfirm", smsConfirm);
        args.putString("payToken", payToken);
        args.putString("merOrderId", merOrderId);
        args.putString("payOrderId", payOrderId);
        args.putString("bankUrl", bankUrl);
        args.putString("bankName", bankName);
        args.putString("cardNo", cardNo);
        args.putString("cardType", cardType);
        args.putString("cardTypeName", cardTypeName);
        args.putString("phone", phone);
        args.putString("appid", appId);
        args.putString("shsy", shsy);
        args.putString("systemid", systemId);
        f3Fragment.setArguments(args);
        return f3Fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        smsConfirm = bundle.getInt("smsConfirm");
        payToken = bundle.getString("payToken");
        payOrderId = bundle.getString("payOrderId");
        bankUrl = bundle.getString("bankUrl");
        bankName = bundle.getString("bankName");
        cardNo = bundle.getString("cardNo");
        cardType = bundle.getString("cardType");
        cardTypeName = bundle.getString("cardTypeName");
        phone = bundle.getString("phone");
        appId = bundle.getString("appid");
        shsy = bundle.getString("shsy");
        systemId = bundle.getString("systemid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every view id are resolved by name through mResource rather than through
        // generated resource constants.
        View layout = inflater.inflate(mResource.layout("fragment_f3"), null);
        iv_bank = (ImageView) layout.findViewById(mResource.id("iv_bank"));
        bankTv = (TextView) layout.findViewById(mResource.id("bankTv"));
        numTv = (TextView) layout.findViewById(mResource.id("numTv"));
        typeTv = (TextView) layout.findViewById(mResource.id("typeTv"));
        dateTv = (EditTextWithDelete) layout.findViewById(mResource.id("dateTv"));
        dateTv.setHint("卡正面有效期");
        dateTv.setOnClickListener(null);
        dateTv.setRegEx(null);
        dateTv.setReplaceStr(null);
        dateTv.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Expiry accepts at most four characters and only digits, for example "1226" for December
        // 2026.
        filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(4);
        dateTv.setFilters(filters);
        dateTv.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        cvvTv = (TextView) layout.findViewById(mResource.id("cvvTv"));
        cvvTv.setHint("卡背面签名栏后三位数字");
        cvvTv.setInputType(InputType.TYPE_CLASS_NUMBER);
        // CVV2 accepts at most three digits; submit also requires exactly three.
        filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(3);
        cvvTv.setFilters(filters);
        cvvTv.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        phoneTv = (TextView) layout.findViewById(mResource.id("phoneTv"));
        codeTv = (TextView) layout.findViewById(mResource.id("et_check_phone_number_code"));
        // All three inputs share this fragment as their TextWatcher, so any edit re-runs
        // textChanged to recompute whether btn1 is enabled.
        codeTv.addTextChangedListener(this);
        dateTv.addTextChangedListener(this);
        cvvTv.addTextChangedListener(this);

        btnSendCode = (TextView) layout.findViewById(mResource.id("btn_count_down"));
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCheckCode();
            }
        });
        codeLayout = layout.findViewById(mResource.id("codeLayout"));
        btn1 = layout.findViewById(mResource.id("btn1"));
        // Sets the initial button state. Without SMS, a type "2" card needs both the date and the
        // CVV2 filled, while other card types are enabled at once. With SMS, only the code row is
        // shown, and the button keeps its layout state until the first text change.
        if (smsConfirm == 0) {
            codeLayout.setVisibility(View.GONE);
            if ("2".equals(cardType)) {
                if (TextUtils.isEmpty(dateTv.getText()) || TextUtils.isEmpty(cvvTv.getText())) {
                    btn1.setEnabled(false);
                } else {
                    btn1.setEnabled(true);
                }
            } else {
                btn1.setEnabled(true);
            }
        } else {
            codeLayout.setVisibility(View.VISIBLE);
        }
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        dateTipIv = layout.findViewById(mResource.id("dateTipIv"));
        dateTipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showTip("有效期说明", "有效期是打印在信用卡正面卡号下方，标准格式为月份在前，年份在后的一串数字"
                        , mResource.drawable("pay_ic_datetip"));
            }
        });
        cvvTipIv = layout.findViewById(mResource.id("cvvTipIv"));
        cvvTipIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTip("CVV2说明", "CVV2是打印在信用卡背面签名栏后的一组数字，一般是后3位或4位数字"
                        , mResource.drawable("pay_ic_cvvtip"));
            }
        });
        // Assigned before initData, which reads cardLayout.
        cardLayout = layout.findViewById(mResource.id("cardLayout"));
        initData();
        return layout;
    }

    private void initData() {
        // Only card type "2" needs the expiry and CVV2 section.
        if ("2".equals(cardType)) {
            cardLayout.setVisibility(View.VISIBLE);
        } else {
            cardLayout.setVisibility(View.GONE);
        }
        ImageHelper.setUrl(getActivity(), bankUrl, iv_bank,
                mResource.drawable("pay_ic_auth"), mResource.drawable("pay_ic_auth"));
        bankTv.setText(bankName);
        // Keeps only the last four digits, so "6222020012345678" is shown as "5678"; a value of
        // four characters or fewer is shown unchanged.
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
            cardNo = cardNo.substring(cardNo.length() - 4);
        }
        numTv.setText("尾号" + cardNo);
        typeTv.setText(cardTypeName);
        phoneTv.setText(phone);
    }

    /**
     * Sends the confirm request after local checks on the card fields.
     */
    private void submit() {
        EBaoPayApi.getApi().onEvent(mContext, "Pay_SY_1_002_02");
        // Nothing is sent when TimeoutConfig reports a timeout.
        if (!TimeoutConfig.isTimeOut(mContext)) {
            // 防止重复触发
            btn1.setEnabled(false);
            String validate = null;
            String cvv2 = null;
            String smsCode = codeTv.getText().toString().trim();
            // A new request object is created for each call, with this fragment as its listener.
            AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy, systemId);
            request.addListener(this);
            if ("2".equals(cardType)) {
                validate = dateTv.getText().toString().trim();
                cvv2 = cvvTv.getText().toString().trim();
                // The expiry must be four digits starting with 0 or 1. "1226" passes and "2612"
                // fails; only the first month digit is checked, so "1926" also passes.
                if (!ValidateUtils.IsNumber(validate) || validate.length() != 4
                        || (!validate.startsWith("0") && !validate.startsWith("1"))) {
                    dateTv.requestFocus();
                    ToastUtils.makeText(mContext, "有效期输入格式不符，请重新输入");
                    return;
                }
                if (!ValidateUtils.IsNumber(cvv2) || cvv2.length() != 3) {
                    cvvTv.requestFocus();
                    ToastUtils.makeText(mContext, "CVV2输入格式不符，请重新输入");
                    return;
                }
            }

            // For cards other than "2", validate and cvv2 stay null. smsCode is the trimmed code
            // text, which is empty when the code row is hidden.
            request.confirmPay(payToken, accountId, smsCode, payOrderId, validate, cvv2);
        }
    }

    /**
     * Requests an SMS code. The send button stays disabled until the countdown finishes or onError
     * restores it.
     */
    private void sendCheckCode() {
        if (!TimeoutConfig.isTimeOut(mContext)) {
            btnSendCode.setEnabled(false);
            AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy, systemId);
            request.addListener(this);
            request.sendPayVerifyCode(payToken, accountId, payOrderId);
        }
    }

    /**
     * Cancels any earlier timer first, so two timers never write to the same button.
     */
    private void countDown() {
        if (count != null) {
            count.cancel();
        }
        // Runs for 50 s with 1 s ticks, and the label shows the whole seconds left, counting down
        // from about 50 to 1.
        count = new CountDownTimer(50 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSendCode.setText("重新获取" + (millisUntilFinished / 1000) + "s");
                btnSendCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnSendCode.setText("获取验证码");
                btnSendCode.setEnabled(true);
            }
        }.start();
    }

    /**
     * 获取支付结果
     */
    private void getPayResult() {
        // Takes the account id from the stored SDK user info, not from the accountId field that
        // submit uses, and passes an empty string as the first argument.
        LoginEntity loginEntity = EbaoInfoUtils.getSdkInfo().getUserInfo();
        AbsPayApiRequest request = RequestFactory.getRequest(appId, shsy, systemId);
        request.addListener(this);
        String value = "";
        request.queryPayOrderWithMedicare(value, loginEntity.getAccountId(), payOrderId);

    }


    /**
     * Dispatches on requestId. Ids that are not listed here are ignored.
     */
    @Override
    public void onSuccess(String requestId, String code, Object response, String... args) {
        if ("confirmPayOrder".equals(requestId)) {
            // A successful confirm does not end the flow. After 5000 ms it queries the order
            // result. The progress dialog stays open because onRequstFinish skips confirmPayOrder.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getPayResult();
                }
            }, 5000);

        } else if ("sendPayVerifyCode".equals(requestId)) {
            ToastUtils.makeText(getActivity(), "验证码已成功下发");
            // Starts the resend countdown and enables code entry only after the server accepts the
            // send.
            countDown();
            codeTv.setEnabled(true);
        } else if ("searchPayOrder".equals(requestId)) {
            // Logs the raw response as JSON before it is interpreted.
            EbaoUtils.savelog(RequestConfig.context, new Gson().toJson(response));
            QueryOrderEntity entity = (QueryOrderEntity) response;
            String status = entity.getStatus();
            // Status "0" forwards the amount. Status "1" branches on the flow flag: "2" shows a
            // non-cancelable dialog, "1" shows a toast, and other flags forward the description.
            // Any other status also forwards the description.
            if ("0".equals(status)) {
                String amount = entity.getAmount();
                ((OnSFinishListener) mContext).onSNext(entity.getPayOrderid(),
                        entity.getEbOrderId(), status, amount, entity.getMerchantName());
            } else if ("1".equals(status)) {
                String desc = entity.getDescription();
                if ("2".equals(entity.getFlowFlag())) {
                    ErrorDialogFragment f = ErrorDialogFragment.newInstance(3, "提示", desc);
                    f.setCancelable(false);
                    f.show(mContext.getFragmentManager(), "errorDialogFragment");
                    // Clears and disables the code, stops the countdown and restores the send
                    // button, so the user must request a new code before retrying.
                    codeTv.setEnabled(false);
                    codeTv.setText("");
                    if (count != null) {
                        count.cancel();
                    }
                    btnSendCode.setText("获取验证码");
                    btnSendCode.setEnabled(true);
                } else if ("1".equals(entity.getFlowFlag())) {
                    ToastUtils.makeText(mContext, desc);
                    codeTv.setEnabled(false);
                    codeTv.setText("");
                    if (count != null) {
                        count.cancel();
                    }
                    btnSendCode.setText("获取验证码");
                    btnSendCode.setEnabled(true);
                } else {
                    ((OnSFinishListener) mContext).onSNext(entity.getPayOrderid(),
                            entity.getEbOrderId(), status, desc, entity.getMerchantName());
                }
            } else {
                String desc = entity.getDescription();
                ((OnSFinishListener) mContext).onSNext(entity.getPayOrderid(),
                        entity.getEbOrderId(), status, desc, entity.getMerchantName());
            }
        } else if ("queryTradeInfo".equals(requestId)) {
            QueryMedicareOrderEntity entity = (QueryMedicareOrderEntity) response;
            List<QueryMedicareOrderEntity.MedicareOrderEntity> list = entity.getOrderList();
            // Only the first order is inspected; a null or empty list produces no callback.
            if (list != null && list.size() > 0) {
                QueryMedicareOrderEntity.MedicareOrderEntity orderEntity = list.get(0);
                String status = orderEntity.getStatus();
                if ("1".equals(status)) {
                    String desc = orderEntity.getDescription();
                    String errorCode = orderEntity.getPayErrorCode();
                    // A failed order with error code "13016" goes to onPayError instead of
                    // onFinish.
                    if ("13016".equals(errorCode)) {
                        ((OnSFinishListener) mContext).onPayError(true, "银行卡余额不足", payOrderId);
                        return;
                    }

                }
                ((OnSFinishListener) mContext).onFinish(entity);
            }
        }
    }

    /**
     * Handles failed requests, again dispatched on requestId.
     */
    @Override
    public void onError(String requestId, String code, Object response, String... args) {
        if ("confirmPayOrder".equals(requestId)) {
            // Every confirm error re-enables the submit button that submit disabled.
            btn1.setEnabled(true);
            // 13011, 13012 and 13017 report status "1" with a fixed message, and 13016 goes to
            // onPayError. 13008 and 13010 schedule the same delayed query as a successful confirm,
            // keeping the dialog open. 13014 resets SMS entry, and any other code only closes the
            // dialog.
            if ("13011".equals(code)) {
                DialogUtils.dismissProgressDialog();
                ((OnSFinishListener) mContext).onSNext(payOrderId, "", "1", "订单已过期或已撤销", "");
            } else if ("13012".equals(code)) {
                DialogUtils.dismissProgressDialog();
                ((OnSFinishListener) mContext).onSNext(payOrderId, "", "1", "订单金额过低受限", "");
            } else if ("13016".equals(code)) {
                DialogUtils.dismissProgressDialog();
                ((OnSFinishListener) mContext).onPayError(true, "银行卡余额不足", payOrderId);
            } else if ("13017".equals(code)) {
                DialogUtils.dismissProgressDialog();
                ((OnSFinishListener) mContext).onSNext(payOrderId, "", "1", "支付失败", "");
            } else if ("13008".equals(code) || "13010".equals(code)) {
                //5秒后查询订单
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getPayResult();
                    }
                }, 5000);
            } else if ("13013".equals(code)) {
                DialogUtils.dismissProgressDialog();
            } else if ("13014".equals(code)) {
                DialogUtils.dismissProgressDialog();
                if (count != null) {
                    count.cancel();
                }
                btnSendCode.setText("获取验证码");
                btnSendCode.setEnabled(true);
                codeTv.setEnabled(false);
                codeTv.setText("");
            } else {
                DialogUtils.dismissProgressDialog();
            }
        } else if ("sendPayVerifyCode".equals(requestId)) {
            if (count != null) {
                count.cancel();
            }
            btnSendCode.setText("获取验证码");
            btnSendCode.setEnabled(true);
            codeTv.setEnabled(false);
            codeTv.setText("");
        } else if ("searchPayOrder".equals(requestId)) {
            // Query errors report status "2" with the server's resultDesc after logging the
            // response.
            DialogUtils.dismissProgressDialog();
            EbaoUtils.savelog(RequestConfig.context, new Gson().toJson(response));
            BaseEntity entity = (BaseEntity) response;
            ((OnSFinishListener) mContext).onSNext(payOrderId, "", "2", entity.getResultDesc(), "");
        } else if ("queryTradeInfo".equals(requestId)) {
            DialogUtils.dismissProgressDialog();
            EbaoUtils.savelog(RequestConfig.context, new Gson().toJson(response));
            BaseEntity entity = (BaseEntity) response;
            ((OnSFinishListener) mContext).onSNext(payOrderId, "", "2", entity.getResultDesc(), "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        textChanged();
    }

    /**
     * For card "2", the date and CVV2 must be filled, plus a six-digit code when smsConfirm is not
     * 0. Other cards always need a six-digit code. For example, with card "2" and SMS on, the code
     * "12345" keeps the button disabled and "123456" enables it.
     */
    private void textChanged() {
        String codeStr = codeTv.getText().toString();
        if ("2".equals(cardType)) {
            if (TextUtils.isEmpty(dateTv.getText()) || TextUtils.isEmpty(cvvTv.getText())) {
                btn1.setEnabled(false);
            } else {
                if (smsConfirm == 0 || (ValidateUtils.isNumber(codeStr) && codeStr.length() == 6)) {
                    btn1.setEnabled(true);
                } else {
                    btn1.setEnabled(false);
                }
            }
        } else {
            if (!ValidateUtils.isNumber(codeStr) || codeStr.length() != 6) {
                btn1.setEnabled(false);
            } else {
                btn1.setEnabled(true);
            }
        }
    }

    /**
     * Decides which requests show a progress dialog. Quit and search requests show none, confirm
     * and send show their own message, and other ids fall back to the base class.
     */
    @Override
    public void onStartCallBack(String requestId, String... args) {
        if ("quitPayOrder".equals(requestId) || "searchPayOrder".equals(requestId)) {
            //取消支付和查询支付结果不显示对话框
        } else if ("confirmPayOrder".equals(requestId)) {
            DialogUtils.showProgressDialog(mContext, "付款中，请稍候…");
        } else if ("sendPayVerifyCode".equals(requestId)) {
            DialogUtils.showProgressDialog(mContext, "提交中，请稍候…");
        } else {
            super.onStartCallBack(requestId, args);
        }
    }

    @Override
    protected void onRequstFinish(String requestId, String responseCode, Object response, String... args) {
        // Confirm and quit skip the base finish handling. The confirm dialog is closed by the
        // explicit dismiss calls in onError or left for the later query requests.
        if ("confirmPayOrder".equals(requestId) || "quitPayOrder".equals(requestId)) {
            //确认支付和取消支付不关闭
        } else {
            super.onRequstFinish(requestId, responseCode, response, args);
        }
    }

    /**
     * Views assigned in onCreateView; cardLayout must be set before initData runs.
     */
    private View dateTipIv;
    private View cvvTipIv;
    private View cardLayout;

    /**
     * Shows an image tip dialog that neither back nor an outside touch can dismiss.
     */
    private void showTip(String title, String msg, int resId) {
        VerifyImageDialog dialog = new VerifyImageDialog(mContext, title,
                msg, resId);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
