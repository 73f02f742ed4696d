/*
 * Groups a year's account summary with its entries: six string summary fields and a list of
 * MiAccount records. The string getters pass their stored value through StringUtils.formatString
 * on each read. getMiAccountList returns the list reference it was given, so a caller that changes
 * that list changes this object's contents.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class MiAccountListInfo extends BaseEntity {
    private String year;
    private String base;
    private String last_year_amount;
    private String current_amount;
    private String current_year_income;
    private String current_year_payment;
    /**
     * Entries are not formatted here; each MiAccount formats its own fields when its getters are
     * called. This class neither creates nor checks the list, so it stays null until
     * setMiAccountList is called.
     */
    private List<MiAccount> miAccountList;

    public String getYear() {
        return StringUtils.formatString(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBase() {
        return StringUtils.formatString(base);
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getLast_year_amount() {
        return StringUtils.formatString(last_year_amount);
    }

    public void setLast_year_amount(String last_year_amount) {
        this.last_year_amount = last_year_amount;
    }

    public String getCurrent_amount() {
        return StringUtils.formatString(current_amount);
    }

    public void setCurrent_amount(String current_amount) {
        this.current_amount = current_amount;
    }

    public String getCurrent_year_income() {
        return StringUtils.formatString(current_year_income);
    }

    public void setCurrent_year_income(String current_year_income) {
        this.current_year_income = current_year_income;
    }

    public String getCurrent_year_payment() {
        return StringUtils.formatString(current_year_payment);
    }

    public void setCurrent_year_payment(String current_year_payment) {
        this.current_year_payment = current_year_payment;
    }

    public List<MiAccount> getMiAccountList() {
        return miAccountList;
    }

    public void setMiAccountList(List<MiAccount> miAccountList) {
        this.miAccountList = miAccountList;
    }
}
