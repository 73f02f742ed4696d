/*
 * Gives the app one shared entry point for security requests. getInstance lazily builds the
 * facade, gives it the shared ListCallbackManager as its delegate, and attaches that delegate to
 * the SecurityApi chosen by SecurityApiFactory. Every public method then hands its parameters
 * unchanged to that API and returns nothing, so callers learn the outcome only through callbacks
 * routed by the delegate.
 */
package cn.talrolor.module.security;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.talrolor.module.security.impl.SecurityApiFactory;
import com.jl.model.RequestParams2;

public class SecurityFacade extends RequestDelegate {

    private static SecurityFacade instance;

    /**
     * Set once in getInstance, and every forwarding method assumes it is non-null, so the facade
     * must always be obtained through getInstance.
     */
    private SecurityApi securityApi;

    /**
     * Private, so the static getInstance is the only way to obtain the facade.
     */
    private SecurityFacade() {

    }

    /**
     * Each of the three checks fills in one missing piece on its own, so a repeat call costs
     * little and returns the same object. The delegate must be assigned before the API block,
     * because attach receives instance.delegate and would otherwise be handed null. attach runs
     * only when securityApi is first assigned, so the shared API instance is attached once per
     * facade.
     */
    public static SecurityFacade getInstance() {
        if (instance == null) {
            instance = new SecurityFacade();
        }
        if (instance.delegate == null) {
            instance.delegate = ListCallbackManager.getInstance();
        }
        if (instance.securityApi == null) {
            instance.securityApi = SecurityApiFactory.getSecurityApi();
            instance.securityApi.attach(instance.delegate);
        }
        return instance;
    }

    /**
     * Like every method below, this is a one-line pass-through: requestParams is neither validated
     * nor changed here.
     */
    public void sendSms(RequestParams2 requestParams) {
        securityApi.sendSms(requestParams);
    }

    public void bindBankCard(RequestParams2 requestParams) {
        securityApi.bindBankCard(requestParams);
    }

    public void validateSms(RequestParams2 requestParams) {
        securityApi.validateSms(requestParams);
    }

    public void register(RequestParams2 requestParams) {
        securityApi.register(requestParams);
    }

    public void bindIdCard(RequestParams2 requestParams) {
        securityApi.bindIdCard(requestParams);
    }

    public void unbindIdCard(RequestParams2 requestParams) {
        securityApi.unbindIdCard(requestParams);
    }

    public void modifyPassword(RequestParams2 requestParams) {
        securityApi.modifyPassword(requestParams);
    }

    public void modifyUserName(RequestParams2 requestParams) {
        securityApi.modifyUserName(requestParams);
    }

    public void resetPassword(RequestParams2 requestParams) {
        securityApi.resetPassword(requestParams);
    }

    public void authSetPassword(RequestParams2 requestParams) {
        securityApi.authSetPassword(requestParams);
    }

    public void login(RequestParams2 requestParams) {
        securityApi.login(requestParams);
    }

    public void authByGovAffairs(RequestParams2 requestParams) {
        securityApi.authByGovAffairs(requestParams);
    }

    public void changePhoneBySms(RequestParams2 requestParams) {
        securityApi.changePhoneBySms(requestParams);
    }

    public void changePhoneByPassword(RequestParams2 requestParams) {
        securityApi.changePhoneByPassword(requestParams);
    }

    public void logout() {
        securityApi.logout();
    }

    public void getSiRealInfo() {
        securityApi.getSiRealInfo();
    }

    public void autoLogin() {
        securityApi.autoLogin();
    }

    public void advise(RequestParams2 requestParams) {
        securityApi.advise(requestParams);
    }

    public void scanTwoCode(RequestParams2 requestParams) {
        securityApi.scanTwoCode(requestParams);
    }

    public void getVerifyCodeImg(RequestParams2 requestParams) {
        securityApi.getVerifyCodeImg(requestParams);
    }

    public void checkVerifyCodeImg(RequestParams2 requestParams) {
        securityApi.checkVerifyCodeImg(requestParams);
    }

    public void switchStaffType(RequestParams2 requestParams) {
        securityApi.switchStaffType(requestParams);
    }

    @Deprecated
    public void unbindUserByIdNo(RequestParams2 requestParams) {
        securityApi.unbindUserByIdNo(requestParams);
    }

    public void getRealInfoBySerialId(RequestParams2 requestParams) {
        securityApi.getRealInfoBySerialId(requestParams);
    }

    public void compareRealInfoWithBindInfo(RequestParams2 requestParams) {
        securityApi.compareRealInfoWithBindInfo(requestParams);
    }

}
