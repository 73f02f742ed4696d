/*
 * Holds one row of contribution-standard data as strings: level, amount, year and subsidy. Values
 * are stored exactly as set, and each getter passes its field through StringUtils.formatString
 * before returning it, so what is read back may differ from what was written.
 * PaymentStandardListInfo carries a list of these rows.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 参保年限及应缴纳标准表
 * @class PaymentStandard
 * @package com.valrevan.app.vo.insurance.towncountry
 */
public class PaymentStandard extends BaseEntity{
    private String standard_level;//缴费档次

    private String pay_standard;//缴费标准

    private String year;//年份

    private String subsidy;//政府补贴

    public PaymentStandard(){

    }

    /**
     * Sets only amount, year and level, taking pay_standard first and standard_level last, so
     * callers must keep that order. subsidy stays null until setSubsidy is called.
     */
    public PaymentStandard(String pay_standard,String year,String standard_level){
        this.pay_standard = pay_standard;
        this.year = year;
        this.standard_level = standard_level;
    }

    public String getStandard_level() {
        return StringUtils.formatString(standard_level);
    }

    public void setStandard_level(String standard_level) {
        this.standard_level = standard_level;
    }


    public String getPay_standard() {
        return StringUtils.formatString(pay_standard);
    }

    public void setPay_standard(String pay_standard) {
        this.pay_standard = pay_standard;
    }

    public String getYear() {
        return StringUtils.formatString(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSubsidy() {
        return StringUtils.formatString(subsidy);
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }
}
