/*
 * Turns Volley results into callback-manager notifications. onSuccess decodes the payload as UTF-8
 * JSON into a BaseEntity subclass and reports it under the request's tag with the entity's result
 * code. onError reports a code and message derived from the error. Callers attach a
 * CallbackManagerBase first; after detach, results are dropped. Login replies may also store a
 * session cookie, and auto-login results are re-reported as user info.
 */
package cn.talrolor.core.request.handler;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.debug.output.ResponsePrinter;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.base.ByteEntity;
import com.jl.logger.Logger2;
import com.jl.application.AndroidApplication;
import com.jl.net.ResultCodeChecker;
import com.jl.model.RequestCallback;
import com.jl.util.JsonUtils;

import java.io.UnsupportedEncodingException;

import cn.talrolor.core.callback.CallbackManagerBase;

public class VolleyResponseHandler implements RequestCallback {
    protected CallbackManagerBase requestHub;
    private Context context;

    /**
     * The application context is filled on the first attach and kept after detach; handleError
     * uses it to build error messages.
     */
    public void attach(CallbackManagerBase request) {
        if (this.context == null) {
            this.context = AndroidApplication.getInstance().getApplicationContext();
        }
        this.requestHub = request;
    }

    public void detach() {
        this.requestHub = null;
    }

    /**
     * target is either raw bytes or a full NetworkResponse, and any other type produces no
     * notification. Nothing at all happens while no hub is attached.
     */
    private void handleResponse(Object target, Object tag, Class<?> objClass, String... ext) {
        String uif = null;
        if (this.requestHub != null) {
            if (tag == null) {
                // The placeholder lets the tag be logged and used as the notification key without
                // further null checks.
                tag = "NO REQUEST TAG";
            }
            String message;
            if (target instanceof byte[]) {
                byte[] result = (byte[]) target;
                // With no mapping class, the bytes are passed through unparsed, wrapped in a
                // ByteEntity with code 0.
                if (objClass != null) {
                    message = null;
                    try {
                        message = new String(result, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // The encoding failure is reported as an error, and execution then goes on
                        // with the message still null.
                        handleError(new VolleyError(), tag, objClass, ext);
                    }
                    Logger2.withTag("ResponseResult").debug("===============" + tag.toString() + "===============\n" + message + "\n" + "MappingObjectClassName:" + objClass.getName() + "\n" + "===============" + tag.toString() + "===============", new Object[0]);
                    ResponsePrinter.print(message);
                    // If the JSON mapping yields null, no finish notification is sent for this
                    // request.
                    BaseEntity source = (BaseEntity) JsonUtils.fromJson(message, objClass);
                    // Auto-login responses are reported as user info results
                    if (source != null && "autoLogin".equals(tag.toString())) {
                        dispatchUserInfo(source, ext);
                    } else if (source != null) {
                        this.requestHub.notifyFinish(tag.toString(), source.getCode(), source, ext);
                    }
                } else {
                    this.requestHub.notifyFinish(tag.toString(), 0, new ByteEntity(result), ext);
                }
            } else if (target instanceof NetworkResponse) {
                // Unlike the byte branch, this one reads the Set-Cookie header as well as the
                // body, and it has no pass-through for a missing mapping class.
                NetworkResponse networkreponse = (NetworkResponse) target;
                String cookie = networkreponse.headers.get("Set-Cookie");
                byte[] data = networkreponse.data;
                try {
                    uif = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                    handleError(new VolleyError(), tag, objClass, ext);
                }
                BaseEntity result2 = (BaseEntity) JsonUtils.fromJson(uif, objClass);
                if (result2 != null) {
                    // The cookie is stored only for the tag "Login" with result code 0 and a
                    // non-empty Set-Cookie header. The finish notification below goes out in every
                    // case where the body mapped.
                    if (cookie != null && cookie.length() > 0 && "Login".equals(tag.toString())) {
                        if (result2.getCode() == 0) {
                            AndroidApplication.setCookie(cookie);
                            Logger2.debug("===================Login.Response.Cookie================================", new Object[0]);
                        }
                    }
                    this.requestHub.notifyFinish(tag.toString(), result2.getCode(), result2, ext);
                }
            }
        }
    }

    private void handleError(VolleyError e, Object tag, Class<?> objClass, String... ext) {
        Logger2.withTag("ResponseResult").debug("===============" + tag.toString() + "===============\n" + "RequestErrorMessage:" + ResultCodeChecker.getErrorMessage(e, context) + "\n" + "===============" + tag.toString() + "===============", new Object[0]);
        Log.e("xzw", ResultCodeChecker.getErrorMessage(e, context));
        // With no hub attached, the error is only logged.
        if (this.requestHub != null) {
            // The same error code serves both as the notification code and inside the entity,
            // paired with the context-based message.
            this.requestHub.notifyFinish(tag.toString(), ResultCodeChecker.getErrorCode(e), new BaseEntity(ResultCodeChecker.getErrorCode(e), ResultCodeChecker.getErrorMessage(e, context)), ext);
        }
    }

    @Override
    public void logRequest(String... arg) {
        if (this.requestHub != null) {
            // Start notifications pass the request arguments through unchanged.
            this.requestHub.notifyStart(arg);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Object target, Object tag, Class<?> objClass, String... arg) {
        handleResponse(target, tag, objClass, arg);
    }

    @Override
    public void onError(VolleyError e, Object tag, Class<?> objClass, String... arg) {
        handleError(e, tag, objClass, arg);
    }

    /**
     * Collapses auto-login result codes into three GetUserInfo outcomes. Code 0 forwards the
     * parsed entity with the extra arguments, and code 100 sends an empty entity with code 100.
     * Any other code, for example 5, becomes 1000 with an empty entity. Neither non-zero case
     * carries the extra arguments.
     */
    protected void dispatchUserInfo(BaseEntity source, String... ext) {
        if (source.getCode() == 0) {
            this.requestHub.notifyFinish("GetUserInfo", 0, source, ext);
        } else if (source.getCode() == 100) {
            this.requestHub.notifyFinish("GetUserInfo", 100, new BaseEntity());
        } else {
            this.requestHub.notifyFinish("GetUserInfo", 1000, new BaseEntity());
        }
    }
}
