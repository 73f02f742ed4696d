/*
 * Holds the logged-in user's identity, contact, token and social-security fields, all as strings.
 * Most getters return their field through StringUtils.formatString. getId_cert_no, getIdentical,
 * getPhone, getAccessToken, getExpireAt and getDllx return the raw value. Pairs that look alike
 * are separate fields with no link between them: user_id and userId, phone and phone_no, id_no and
 * id_cert_no. Two setters take no argument and write fixed values.
 */
package com.valrevan.app.vo.security;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 登录用户信息
 */
public class UserInfo extends BaseEntity {
    private String userToken;// 用户身份标识
    private String eval_count;
    private String user_id;
    private String accountId;
    /**
     * Reached only through getSericalNum and setSericalNum, and independent of user_id.
     */
    private String userId;
    /**
     * Separate from phone_no; no method copies one into the other.
     */
    private String phone;
    private String dllx;
    private String flag;
    private String identical;
    /**
     * Only setPriv_type writes this field, and it always writes "0".
     */
    private String priv_type;
    private String personal_type;

    private String si_id;
    /**
     * Its only setter clears it to an empty string, so no method here can give it a value.
     */
    private String id_no;
    private String phone_no;
    private String real_name;
    private String realNameStatus;

    private String userCode;// 用户编号
    /**
     * Separate from userToken; neither field's accessors touch the other.
     */
    private String accessToken;
    /**
     * Kept as a string; nothing here parses it or checks it against the current time.
     */
    private String expireAt;
    private String nickname;// 用户昵称
    private String si_card_no;//社保卡编号
    private String valid_flag;//有效性标判断
    private String id_cert_no;
    private String retire_flag;//离退休标识

    /**
     * Goes through StringUtils.formatString, so the value read may differ from the one set.
     */
    public String getFlag() {
        return StringUtils.formatString(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns the raw field, unlike getId_no, which formats id_no.
     */
    public String getId_cert_no() {
        return id_cert_no;
    }

    public void setId_cert_no(String id_cert_no) {
        this.id_cert_no = id_cert_no;
    }

    public String getIdentical() {
        return identical;
    }

    public void setIdentical(String identical) {
        this.identical = identical;
    }

    /**
     * Returns the raw field without formatting, unlike getPhone_no.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getDllx() {
        return dllx;
    }

    public void setDllx(String dllx) {
        this.dllx = dllx;
    }

    public String getRealNameStatus() {
        return StringUtils.formatString(realNameStatus);
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    /**
     * Serial-number accessor backed by the userId field; no getUserId or setUserId exists.
     */
    public String getSericalNum() {
        return StringUtils.formatString(userId);
    }

    public void setSericalNum(String sericalNum) {
        this.userId = sericalNum;
    }

    public String getRetire_flag() {
        return StringUtils.formatString(retire_flag);
    }

    public void setRetire_flag(String retire_flag) {
        this.retire_flag = retire_flag;
    }

    public String getValid_flag() {
        return StringUtils.formatString(valid_flag);
    }

    public void setValid_flag(String valid_flag) {
        this.valid_flag = valid_flag;
    }

    public String getPersonal_type() {
        return StringUtils.formatString(personal_type);
    }

    public void setPersonal_type(String personal_type) {
        this.personal_type = personal_type;
    }

    public String getUser_id() {
        return StringUtils.formatString(user_id);
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return StringUtils.formatString(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone_no() {
        return StringUtils.formatString(phone_no);
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getSi_id() {
        return StringUtils.formatString(si_id);
    }

    public void setSi_id(String si_id) {
        this.si_id = si_id;
    }

    /**
     * Held as a string like every other field here, so no numeric range is enforced.
     */
    public String getEval_count() {
        return StringUtils.formatString(eval_count);
    }

    public void setEval_count(String eval_count) {
        this.eval_count = eval_count;
    }

    public String getReal_name() {
        return StringUtils.formatString(real_name);
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_no() {
        return StringUtils.formatString(id_no);
    }

    /**
     * 将身份证号置为空
     */
    public void setId_no() {
        this.id_no = "";
    }

    public String getPriv_type() {
        return StringUtils.formatString(priv_type);
    }

    /**
     * 将priv_type置为0
     */
    public void setPriv_type() {
        this.priv_type = "0";
    }

    /**
     * 获取用户身份标识
     * @return 用户身份标识
     */
    public String getUserToken() {
        return StringUtils.formatString(userToken);
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * 获得用户账户
     * @return 用户账户
     */
    public String getAccountId() {
        return StringUtils.formatString(accountId);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserCode() {
        return StringUtils.formatString(userCode);
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getSi_card_no() {
        return StringUtils.formatString(this.si_card_no);
    }

    public void setSi_card_no(String si_card_no) {
        this.si_card_no = si_card_no;
    }
}
