/*
 * Bean for the cached user, parsed from and written back to JSON by HospCacheInfoManager. The
 * getters for name, person id, user code and card id pass through HospTextUtil.formatString, so a
 * missing or literal "null" value comes back as "". The other getters return the raw field, which
 * may be null. BaseActivity sends the person id, user code and token with POST requests, and the
 * person id also keys the stored hospital choice.
 */
package com.ralvafen.hosplibrary.application.data.user;

import com.ralvafen.hosplibrary.application.data.HospTextUtil;

public class HospUserInfo {

    /**用户ID*/
    private String personId;
    /**用户编号*/
    private String userCode;
    /**身份证号*/
    private String pCardId;
    /**姓名*/
    private String pName;
    /**医保卡号*/
    private String pSiId;
    /**token*/
    private String pToken;
    /**用户类型*/
    private String personType;
    private String pRealIdNo;

    public String getpSiId() {
        return pSiId;
    }

    public void setpSiId(String pSiId) {
        this.pSiId = pSiId;
    }

    public String getpName() {
        return HospTextUtil.formatString(pName);
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getPersonId() {
        return HospTextUtil.formatString(personId);
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getUserCode() {
        return HospTextUtil.formatString(userCode);
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getpCardId() {
        return HospTextUtil.formatString(pCardId);
    }

    public void setpCardId(String pCardId) {
        this.pCardId = pCardId;
    }

    /**
     * Not passed through formatString, so a token that was never set comes back as null.
     */
    public String getpToken() {
        return  pToken;
    }

    public void setpToken(String pToken) {
        this.pToken = pToken;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getpRealIdNo() {
        return pRealIdNo;
    }

    public void setpRealIdNo(String pRealIdNo) {
        this.pRealIdNo = pRealIdNo;
    }
}
