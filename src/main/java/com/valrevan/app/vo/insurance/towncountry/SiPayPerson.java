/*
 * Holds one year's contribution record as strings: a state, the year, a total, and four parts paid
 * by the person, the government, others and on someone's behalf. Values are stored as set and read
 * back through StringUtils.formatString.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 缴费信息
 * @class SiPayPerson
 * @package com.valrevan.app.vo.insurance.towncountry
 */
public class SiPayPerson extends BaseEntity{
    private String state;//缴费状态

    /**
     * total is stored as given and is not summed from pay_person, pay_gov, pay_other and
     * pay_behalf here, so nothing keeps it in step with those four parts.
     */
    private String total;//总额

    private String year;//年份

    private String pay_person;//当年个人缴费

    private String pay_gov;//当年政府补贴

    private String pay_other;//当年其他缴费

    private String pay_behalf;//当年代缴

    public String getState() {
        return StringUtils.formatString(state);
    }

    public void setState(String state) {
        this.state = state;
    }


    public String getTotal() {
        return StringUtils.formatString(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getYear() {
        return StringUtils.formatString(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPay_person() {
        return StringUtils.formatString(pay_person);
    }

    public void setPay_person(String pay_person) {
        this.pay_person = pay_person;
    }

    public String getPay_gov() {
        return StringUtils.formatString(pay_gov);
    }

    public void setPay_gov(String pay_gov) {
        this.pay_gov = pay_gov;
    }

    public String getPay_other() {
        return StringUtils.formatString(pay_other);
    }

    public void setPay_other(String pay_other) {
        this.pay_other = pay_other;
    }

    public String getPay_behalf() {
        return StringUtils.formatString(pay_behalf);
    }

    public void setPay_behalf(String pay_behalf) {
        this.pay_behalf = pay_behalf;
    }
}
