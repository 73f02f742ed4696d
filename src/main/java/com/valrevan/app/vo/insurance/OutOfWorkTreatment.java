/*
 * Holds one record as five strings: start and end dates, a month count, a remaining-month count
 * and an amount received. Setters keep the raw argument, and getters return it through
 * StringUtils.formatString on each call.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

public class OutOfWorkTreatment {

    private String start_date;
    private String end_date;
    private String months;
    /**
     * months and remainMonth are separate strings, and nothing here derives either one from the
     * other or from the two dates.
     */
    private String remainMonth;
    private String receive_amount;

    public String getStart_date() {
        return StringUtils.formatString(start_date);
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return StringUtils.formatString(end_date);
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getMonths() {
        return StringUtils.formatString(months);
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getRemainMonth() {
        return StringUtils.formatString(remainMonth);
    }

    public void setRemainMonth(String remainMonth) {
        this.remainMonth = remainMonth;
    }

    public String getReceive_amount() {
        return StringUtils.formatString(receive_amount);
    }

    public void setReceive_amount(String receive_amount) {
        this.receive_amount = receive_amount;
    }
}
