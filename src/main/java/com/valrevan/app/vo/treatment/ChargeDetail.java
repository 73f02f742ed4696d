/*
 * One insurance-type line of a reimbursement summary: type code and name, total charge, class-B
 * reimbursement and self-paid amount. Values are stored raw and formatted on read through
 * StringUtils.formatString. ChargeDetailListInfo nests these lines under overall totals.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 收费细目报销金额汇总信息
 */
public class ChargeDetail extends BaseEntity{

    /**
     * 险种编码
     */
    private String pay_type;
    /**
     * 险种名称
     */
    private String pay_type_name;
    /**
     * 收费合计
     */
    private String total_pay;
    /**
     * 乙类报销金额
     */
    private String classb_pay;
    /**
     * 自付金额
     */
    private String self_pay;
    
    /**
     * pay_type holds the code and pay_type_name the display name. They are set separately, so
     * nothing here keeps them consistent.
     */
    public String getPay_type() {
        return StringUtils.formatString(pay_type);
    }
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
    public String getPay_type_name() {
        return StringUtils.formatString(pay_type_name);
    }
    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }
    /**
     * The three amounts are separate strings. This class does no arithmetic, so it never ensures
     * that total_pay matches the other parts.
     */
    public String getTotal_pay() {
        return StringUtils.formatString(total_pay);
    }
    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }
    public String getClassb_pay() {
        return StringUtils.formatString(classb_pay);
    }
    public void setClassb_pay(String classb_pay) {
        this.classb_pay = classb_pay;
    }
    public String getSelf_pay() {
        return StringUtils.formatString(self_pay);
    }
    public void setSelf_pay(String self_pay) {
        this.self_pay = self_pay;
    }

    
}
