/*
 * Plain data holder for an electronic credential record: district, holder, signing serial and
 * times, token, level, business serial, a jump action type and a payment QR code. Unlike the
 * security classes, it does not extend BaseEntity. Every getter returns its field exactly as
 * stored, with no formatting, and all values, dates included, are strings that nothing here parses
 * or validates.
 */
package com.valrevan.app.vo.sicard;

public class ElectronicBean {
    private String aab301;//区县编码
    private String aac003;//姓名
    private String aac002;//身份证号
    private String signNo;//电子凭证流水号
    /**
     * Signing and expiry times are kept as strings, and no order between them is checked here.
     */
    private String signDate;//签发时间
    private String validDate;//截止时间
    private String token;//令牌
    private String signLevel;//凭证级别
    private String busiSeq;//业务流水
    private String actionType;//跳转事件类型
    /**
     * Stored as given; the class neither builds nor reads the QR content.
     */
    private String qrcodePay;//金融二维码

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getQrcodePay() {
        return qrcodePay;
    }

    public void setQrcodePay(String qrcodePay) {
        this.qrcodePay = qrcodePay;
    }

    public String getAac002() {
        return aac002;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public String getBusiSeq() {
        return busiSeq;
    }

    public void setBusiSeq(String busiSeq) {
        this.busiSeq = busiSeq;
    }

    public String getAac003() {
        return aac003;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
