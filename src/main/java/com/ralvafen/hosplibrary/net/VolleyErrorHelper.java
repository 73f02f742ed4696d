/*
 * Turns a Volley error into a user-facing message taken from the app's string resources, testing
 * the error type in a fixed order. For the library's own RequestError it first runs handlerError,
 * which may show a toast and open a login screen, and then returns that error's own message. Any
 * type not matched falls back to the generic error text.
 */
package com.ralvafen.hosplibrary.net;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ralvafen.hosplibrary.R;
import com.ralvafen.hosplibrary.request.RequestError;
import com.ralvafen.hosplibrary.util.UIUtils;

/**
 * 将网络请求的常见异常转换为提示信息
 */
public class VolleyErrorHelper {
    public static String getMessage(VolleyError error, Context context) {
        String msg = "";
        // Order matters here. In Volley, NoConnectionError extends NetworkError, so testing it
        // first gives it the R.string.exception text instead of the no_internet text that
        // isNetworkProblem would pick.
        if (error instanceof NoConnectionError) {
            msg = context.getResources().getString(R.string.exception);
        } else if (error instanceof TimeoutError) {
            msg = context.getResources().getString(R.string.net_timeout);
        } else if (isServerProblem(error)) {
            msg = context.getResources().getString(R.string.generic_error);
        } else if (isNetworkProblem(error)) {
            msg = context.getResources().getString(R.string.no_internet);
        } else if (error instanceof RequestError) {
            handlerError((RequestError) error, context);
            msg = error.getMessage();
        } else {
            msg = context.getResources().getString(R.string.generic_error);
        }
        return msg;
    }

    public static boolean isNetworkProblem(Object error) {

        if (error instanceof NetworkError) {
            return true;
        } else if (error instanceof NoConnectionError) {
            return true;
        }
        return false;
    }

    public static boolean isServerProblem(Object error) {
        if (error instanceof ServerError) {
            return true;
        } else if (error instanceof AuthFailureError) {
            return true;
        }
        return false;
    }

    // 错误处理
    public static void handlerError(RequestError error, Context context) {
        // Dispatches on RequestError.getCode. Code 1000 shows a not-logged-in toast and starts the
        // login activity with isLogin=false, 403 shows a no-permission toast, and any other code
        // does nothing here.
        switch (error.getCode()) {
            case 1000:
                UIUtils.showToast(context, "您还没有登录，请登录后重试");
                //跳转登录
                Intent intent = new Intent();
                intent.setClassName(context, "com.valrevan.ebao.ui.account.LoginActivity");
                intent.putExtra("isLogin", false);
                context.startActivity(intent);
                break;
            case 403:
                UIUtils.showToast(context, "您没有权限访问该项功能");
                break;
            default:

                break;
        }
    }
}
