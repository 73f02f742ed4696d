/*
 * Base for request classes that use Volley. sendRequest posts through RequestManager, and the
 * VolleyRequestListener methods route each response to successCallBack or handleVolleyError. Both
 * paths end in one finishCallBack on mCallbackManager, passing a type, a result code and a result
 * object. A response with code "0" is decrypted with AES using a key and IV derived from its keys
 * field, its signature is checked against RequestConfig.ePublic, and only then is it parsed into
 * the caller's class. A subclass must assign mCallbackManager before listeners are added or
 * responses arrive.
 */
package com.ralvafen.paysdk.manager;

import com.ralvafen.paysdk.bean.BaseEntity;
import com.ralvafen.paysdk.bean.ResponseResult;
import com.ralvafen.paysdk.bean.VerifyCodeError;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.ralvafen.paysdk.request.CallBackManager;
import com.ralvafen.paysdk.request.OnResultCallBack;
import com.ralvafen.paysdk.request.RequestConfig;
import com.ralvafen.paysdk.request.RequestManager;
import com.ralvafen.paysdk.request.VolleyRequestListener;
import com.ralvafen.paysdk.utils.DataProcessUtils;
import com.ralvafen.paysdk.utils.EbaoUtils;
import com.ralvafen.paysdk.utils.JsonUtil;
import com.ralvafen.paysdk.utils.NetworkUtils;

/**
 * 抽象类
 */
public abstract class AbsVolleyBaseObj extends AbsBaseObj implements
        VolleyRequestListener {
    /**
     * Only startCallBack checks this for null; addListener and both result paths use it directly.
     */
    protected CallBackManager mCallbackManager;

    /**
     * 添加响应回调监听
     *
     * @param listener
     */
    public void addListener(OnResultCallBack listener) {
        mCallbackManager.addListener(listener);
    }

    public void startCallBack(String type, String... objs) {
        if (mCallbackManager != null) {
            mCallbackManager.startCallBack(type, objs);
        }
    }

    /**
     * 成功结果回调
     *
     * @param result
     * @param type
     */
    public void successCallBack(String result, String type, Class<?> cls, String... objs) {
        VolleyLog.v("successCallBack =" + type + "====" + result);
        Object obj = null;
        String resultCode = null;
        try {
            // Parsing, decryption and the signature check all sit in one try, so any exception
            // ends in the illegal_operation result below.
            ResponseResult r = (ResponseResult) JsonUtil.jsonToBean(result,
                    ResponseResult.class);
            obj = r;
            // 判断是否请求成功
            resultCode = r.getResultCode();
            if ("0".equals(resultCode)) {
                // 获取keys、sign
                String keys = r.getKeys();
                String sign = r.getSign();
                // 根据keys获取key、iv值
                String[] key_iv = null;
                // The first extra argument feeds key derivation; the empty string is used only
                // when objs is null.
                if (objs != null) {
                    key_iv = DataProcessUtils.getKeyIv(keys, objs[0]);
                } else {
                    key_iv = DataProcessUtils.getKeyIv(keys, "");
                }

                // 根据key、iv值解密data
                String data = r.getData();
                // Index 0 of the derived pair is the AES key and index 1 is the IV.
                String key = key_iv[0];
                String iv = key_iv[1];
                String da = DataProcessUtils.aesDecrypt(data, key, iv);
                VolleyLog.v("返回数据为：" + da);
                // 校验返回参数
                boolean bl = DataProcessUtils.checkSign(da, sign,
                        RequestConfig.ePublic);
                // On a failed check, the envelope rather than the decrypted data is passed on,
                // relabeled sign_error, and the raw response is logged.
                if (bl) {
                    // 解析解密后的数据
                    obj = JsonUtil.jsonToBean(da, cls);
                } else {
                    resultCode = "sign_error";
                    ((BaseEntity) obj).setResultCode("sign_error");
                    ((BaseEntity) obj).setResultDesc("访问受限，请稍后重试");
                    EbaoUtils.savelog(RequestConfig.context, result);
                }

            } else {
                // 判断返回状态，作出相应的处理
                if (PayApi.USERLOGIN.equals(type)) {
                    try {
                        VerifyCodeError r1 = (VerifyCodeError) JsonUtil
                                .jsonToBean(result, VerifyCodeError.class);
                        obj = r1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        obj = null;
                    }
                }
                EbaoUtils.savelog(RequestConfig.context, result);
            }
        } catch (Exception e) {
            // Any exception yields a fresh BaseEntity with code illegal_operation in place of a
            // partial result.
            BaseEntity b = new BaseEntity();
            b.setResultCode("illegal_operation");
            resultCode = "illegal_operation";
            b.setResultDesc("访问受限，请稍后重试");
            EbaoUtils.savelog(RequestConfig.context, result);
            e.printStackTrace();
            obj = b;
        }

        // Reached on every path, so each response produces one finishCallBack.
        mCallbackManager.finishCallBack(type, resultCode, obj, objs);

    }

    /**
     * 错误结果回调
     *
     * @param error
     * @param type
     */
    public void handleVolleyError(VolleyError error, String type, Class<?> cls, String... objs) {
        VolleyLog.v("handleVolleyError =" + type + "====" + error.getMessage());
        BaseEntity obj;
        obj = new BaseEntity();
        // Current connectivity, not the error class, decides the code: volleyError with a message
        // from getMessage when online, volley_not_net otherwise.
        boolean flag = NetworkUtils.isNetworkAvailable();
        if (flag) {
            obj.setResultCode("volleyError");
            obj.setResultDesc(getMessage(error));
            EbaoUtils.savelog(RequestConfig.context,
                    "volleyError---" + getMessage(error));
            mCallbackManager.finishCallBack(type, "volleyError", obj, objs);
        } else {
            obj.setResultCode("volley_not_net");
            obj.setResultDesc("网络连接失败，请检查网络设置");
            EbaoUtils.savelog(RequestConfig.context,
                    "volley_not_net---网络连接失败，请检查网络设置");
            mCallbackManager
                    .finishCallBack(type, "volley_not_net", obj, objs);
        }


    }

    @Override
    public void requestSuccess(String result, String type, Class<?> cls, String... objs) {
        successCallBack(result, type, cls, objs);
    }

    @Override
    public void requestError(VolleyError error, String type, Class<?> cls, String... objs) {
        handleVolleyError(error, type, cls, objs);


    }

    /**
     * The checks run in order: timeout, then server or auth failure, then network; anything else
     * gets the same text as a network failure.
     */
    private String getMessage(VolleyError error) {
        String message = null;
        if (error instanceof TimeoutError) {
            message = "网络超时";
        } else if (isServerProblem(error)) {
            // Prints the server's response body to standard output.
            System.out.println("--------david--------"
                    + new String(error.networkResponse.data));
            message = "服务器故障";
        } else if (isNetworkProblem(error)) {
            message = "网络连接失败，请检查网络设置";
        } else {
            message = "网络连接失败，请检查网络设置";
        }

        return message;
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError)
                || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError)
                || (error instanceof AuthFailureError);
    }

    protected void sendRequest(String type, Object params,
                               VolleyRequestListener requestListener, Class<?> clazz, String... objs) {

        // type, clazz and objs go to RequestManager.post along with the listener; successCallBack
        // uses objs[0] for key derivation and clazz for parsing.
        RequestManager.post(type, params, requestListener, clazz, objs);
        System.out.println("___________________________________" + type);
    }
}
