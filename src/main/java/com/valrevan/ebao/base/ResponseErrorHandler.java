/*
 * Turns a finished request's status code into one shared reaction the user can see; BaseActivity
 * calls it while the screen is in front. Status 0 does nothing, and -10000 to -10002 toast the
 * response message. 1000 clears a held session and opens login, and 100 opens the offline notice
 * only while the session's verified flag is unset. Any other code toasts unless the task name or
 * first param is on an exclusion list.
 */
package com.valrevan.ebao.base;

import android.content.Context;
import android.content.Intent;

import cn.talrolor.module.security.constant.SecurityActions;
import cn.talrolor.core.common.UserSession;

import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.ebao.start.HomeActivity;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.mine.DownLineNoticeActivity;
import com.jl.core.activity.ActivityCollector;
import com.jl.util.UiHelper;

/**
 * 错误响应统一处理
 */
public class ResponseErrorHandler {

    /**
     * response must be non-null for the branches that toast its message; context is used to start
     * activities.
     */
    public static void handleResponse(Context context, String taskName, int status, BaseEntity response, String... params) {
        switch (status) {

            case 0:
                break;
            case -10000:
            case -10001:
            case -10002:
                UiHelper.showCenteredToast(context,response.getMessage());
                break;
            case 1000:
                //无 token,需要重新登录
                UserSession loginResponse = UserSession.getInstance();
                // The session is cleared only when user info is held, so a repeat 1000 after
                // logout does not clear it again; login still opens for every task except
                // GetUserInfo.
                if (loginResponse.getUserInfo() != null) {
                    loginResponse.clearSession();
                    ActivityCollector.getInstance().finishAll(HomeActivity.class);
                }
                if (!"GetUserInfo".equals(taskName)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case 100:
                //掉线
                UserSession userSession = UserSession.getInstance();
                // The first 100 sets the flag, and later 100s skip this block until the flag is
                // reset elsewhere; the notice opens only if user info is held.
                if (!userSession.isLoginVerified()){//只提示一次
                    userSession.setLoginVerified(true);
                    if (userSession.getUserInfo() != null) {
                        context.startActivity(new Intent(context, DownLineNoticeActivity.class));
                    }
                }
                break;
            default:
                // Silent for the listed task names or when the first param is DefaultOnLinePay,
                // and null or empty params skip that check. Otherwise 25025 or 70012 shows a fixed
                // wrong account-or-password text, 70701 shows nothing, and any other code shows
                // the server's message.
                if ((params == null || params.length <= 0 || !params[0].equals("DefaultOnLinePay"))
                        && !"BindIdCard".equals(taskName)
                        && !"BindIdCard".equals(taskName)
                        && !"ChangePhOfValSms".equals(taskName)
                        && !"addClientId".equals(taskName)
                        && !"pushMsgReceipt".equals(taskName)
                        && !"updateMsgReadFlag".equals(taskName)
                        && !"deleteMsg".equals(taskName)
                        && !"pullMsgFromServer".equals(taskName)
                        && !"BindBankCard".equals(taskName)
                        && !"compareRealInfoWithBindInfo".equals(taskName)
                        && !"switchStaffType".equals(taskName)
                        && !"realAuthByLiveFace".equals(taskName)
                        && !SecurityActions.FACE_RECOGNITION_SWITCH.equals(taskName)
                        ) {
                    if (status==25025||status==70012){
                        UiHelper.showToast(context, "账号或密码错误，请重新输入");
                    }else if (status!=70701){
                        UiHelper.showToast(context, response.getMessage());
                    }
                }

                break;
        }

    }
}
