/*
 * Holds six strings as a BaseEntity: sipay_yearmonth and five sipay_ fields with two-letter
 * suffixes. Setters keep the raw argument, and each getter returns it through
 * StringUtils.formatString on every read.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class SiPay extends BaseEntity {

    /**
     * The five sipay_ values are independent strings. Nothing here sums them, parses them or ties
     * them to sipay_yearmonth, so any total or ordering by month has to be computed by the caller.
     */
    private String sipay_bi;
    private String sipay_ai;
    private String sipay_ui;
    private String sipay_mi;
    private String sipay_ei;
    private String sipay_yearmonth;

    public String getSipay_yearmonth() {
        return StringUtils.formatString(sipay_yearmonth);
    }

    public void setSipay_yearmonth(String sipay_yearmonth) {
        this.sipay_yearmonth = sipay_yearmonth;
    }

    public String getSipay_ei() {
        return StringUtils.formatString(sipay_ei);
    }

    public void setSipay_ei(String sipay_ei) {
        this.sipay_ei = sipay_ei;
    }

    public String getSipay_mi() {
        return StringUtils.formatString(sipay_mi);
    }

    public void setSipay_mi(String sipay_mi) {
        this.sipay_mi = sipay_mi;
    }

    public String getSipay_ui() {
        return StringUtils.formatString(sipay_ui);
    }

    public void setSipay_ui(String sipay_ui) {
        this.sipay_ui = sipay_ui;
    }

    public String getSipay_ai() {
        return StringUtils.formatString(sipay_ai);
    }

    public void setSipay_ai(String sipay_ai) {
        this.sipay_ai = sipay_ai;
    }

    public String getSipay_bi() {
        return StringUtils.formatString(sipay_bi);
    }

    public void setSipay_bi(String sipay_bi) {
        this.sipay_bi = sipay_bi;
    }
}
