/*
 * Describes one medical visit as a flat set of strings: dates, place and staff, visit type and
 * identifier, a breakdown of amounts, diagnosis id and name pairs for several visit kinds, and
 * insurance settlement figures. Each field is stored exactly as set and returned through
 * StringUtils.formatString. No field is computed from another, and no method relates them, so the
 * record is only as consistent as the code that fills it. VisitRecordListInfo collects these
 * records.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 查询用户最近就医记录返回信息
 */
public class VisitRecord extends BaseEntity{

    /**
     * 报销险种图片
     */
    private String image;
    /**
     * 住院入院日期
     */
    private String entr_date;
    /**
     * 住院出院日期
     */
    private String disch_date;
    /**
     * 就医日期/起始时间
     */
    private String treat_date;
    /**
     * The visit's place and staff are free text. No code here resolves them to ids, so two records
     * naming the same hospital differently stay distinct.
     */
    private String hosp;
    private String department;
    private String doctor;
    /**
     * 就诊类别
     */
    private String treat_type;
    /**
     * treat_type and treat_type_name are set separately, and nothing keeps the code and its
     * display name in step.
     */
    private String treat_type_name;
    /**
     * treatment_id is the only identifier field. It is a string, and nothing here checks that it
     * is present or unique.
     */
    private String treatment_id;
    /**
     * The total and the category amounts that follow are unrelated in code. For example, with
     * diag_amount "100", exam_amount "50" and other_amount "20", getAmount still returns whatever
     * string was set, not "170".
     */
    private String amount;
    private String diag_amount;
    private String exam_amount;
    private String other_amount;
    /**
     * These four amounts, like the category amounts above, are stored independently; the class
     * does not check that they add up to amount.
     */
    private String personal_amount;
    private String account_amount;
    private String fund_amount;
    private String serious_amount;
    /**
     * Diagnosis fields come in id and name pairs for four visit kinds. Each field is set on its
     * own, so an id can be present without its name, or the reverse.
     */
    private String oup_diag_id;
    private String oup_diag_name;
    private String ous_diag_id;
    private String ous_diag_name;
    private String inp_in_diag_id;
    private String inp_in_diag_name;
    private String inp_out_diag_id;
    private String inp_out_diag_name;
    /**
     * 基本医疗统筹支付标准内费用
     */
    private String base_amount;
    /**
     * 乙类报销费用
     */
    private String classb_pay;
    /**
     * 乙类自付费用
     */
    private String classb_personal_pay;
    /**
     * 大额自付费用
     */
    private String big_self_pay;
    /**
     * 统筹起付线
     */
    private String pay_line;
    /**
     * 超限17,18
     */
    private String cs_superbig;
    /**
     * 个账自付
     */
    private String personal_cash;
    /**
     * 社保补助
     */
    private String cs_subsidy;
    /**
     * 是否异地就医标识：0不是,1是
     */
    private String long_distance_flg;

    /**
     * Behaves like every other getter: the stored string goes through formatString, and values
     * other than 0 and 1 are not rejected.
     */
    public String getLong_distance_flg() {
        return StringUtils.formatString(long_distance_flg);
    }

    /**
     * Stores any string; encoding the flag as 0 or 1 is left to the caller.
     */
    public void setLong_distance_flg(String long_distance_flg) {
        this.long_distance_flg = long_distance_flg;
    }

    /**
     * image holds only a string; this class neither loads nor validates what it refers to.
     */
    public String getImage() {
        return StringUtils.formatString(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Entry and discharge dates are kept apart from treat_date. Their order is not checked, so a
     * discharge date earlier than the entry date is stored as given.
     */
    public String getEntr_date() {
        return StringUtils.formatString(entr_date);
    }

    public void setEntr_date(String entr_date) {
        this.entr_date = entr_date;
    }

    public String getDisch_date() {
        return StringUtils.formatString(disch_date);
    }

    public void setDisch_date(String disch_date) {
        this.disch_date = disch_date;
    }

    /**
     * The date format is not fixed here; the string is returned in whatever form the producer set,
     * after formatString.
     */
    public String getTreat_date() {
        return StringUtils.formatString(treat_date);
    }

    public void setTreat_date(String treat_date) {
        this.treat_date = treat_date;
    }

    public String getHosp() {
        return StringUtils.formatString(hosp);
    }

    public void setHosp(String hosp) {
        this.hosp = hosp;
    }

    public String getTreat_type() {
        return StringUtils.formatString(treat_type);
    }

    public void setTreat_type(String treat_type) {
        this.treat_type = treat_type;
    }

    public String getDepartment() {
        return StringUtils.formatString(department);
    }
    public void setDepartment(String department) {
        this.department = department;
    }
    public String getDoctor() {
        return StringUtils.formatString(doctor);
    }
    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }
    /**
     * All amount getters return text, so a caller that needs arithmetic must parse each value and
     * handle strings that are not numbers.
     */
    public String getAmount() {
        return StringUtils.formatString(amount);
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getDiag_amount() {
        return StringUtils.formatString(diag_amount);
    }
    public void setDiag_amount(String diag_amount) {
        this.diag_amount = diag_amount;
    }
    public String getExam_amount() {
        return StringUtils.formatString(exam_amount);
    }
    public void setExam_amount(String exam_amount) {
        this.exam_amount = exam_amount;
    }
    public String getOther_amount() {
        return StringUtils.formatString(other_amount);
    }
    public void setOther_amount(String other_amount) {
        this.other_amount = other_amount;
    }
    public String getPersonal_amount() {
        return StringUtils.formatString(personal_amount);
    }
    public void setPersonal_amount(String personal_amount) {
        this.personal_amount = personal_amount;
    }
    public String getAccount_amount() {
        return StringUtils.formatString(account_amount);
    }
    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }
    public String getFund_amount() {
        return StringUtils.formatString(fund_amount);
    }
    public void setFund_amount(String fund_amount) {
        this.fund_amount = fund_amount;
    }
    public String getSerious_amount() {
        return StringUtils.formatString(serious_amount);
    }
    public void setSerious_amount(String serious_amount) {
        this.serious_amount = serious_amount;
    }
    /**
     * The identifier is formatted on read like the other fields, so code matching records by id
     * should compare the getter's result, not the raw value passed to the setter.
     */
    public String getTreatment_id() {
        return StringUtils.formatString(treatment_id);
    }

    public void setTreatment_id(String treatment_id) {
        this.treatment_id = treatment_id;
    }

    public String getOup_diag_id() {
        return StringUtils.formatString(oup_diag_id);
    }

    public void setOup_diag_id(String oup_diag_id) {
        this.oup_diag_id = oup_diag_id;
    }

    public String getOup_diag_name() {
        return StringUtils.formatString(oup_diag_name);
    }

    public void setOup_diag_name(String oup_diag_name) {
        this.oup_diag_name = oup_diag_name;
    }

    public String getOus_diag_id() {
        return StringUtils.formatString(ous_diag_id);
    }

    public void setOus_diag_id(String ous_diag_id) {
        this.ous_diag_id = ous_diag_id;
    }

    public String getOus_diag_name() {
        return StringUtils.formatString(ous_diag_name);
    }

    public void setOus_diag_name(String ous_diag_name) {
        this.ous_diag_name = ous_diag_name;
    }

    public String getInp_in_diag_id() {
        return StringUtils.formatString(inp_in_diag_id);
    }

    public void setInp_in_diag_id(String inp_in_diag_id) {
        this.inp_in_diag_id = inp_in_diag_id;
    }

    public String getInp_in_diag_name() {
        return StringUtils.formatString(inp_in_diag_name);
    }

    public void setInp_in_diag_name(String inp_in_diag_name) {
        this.inp_in_diag_name = inp_in_diag_name;
    }

    public String getInp_out_diag_id() {
        return StringUtils.formatString(inp_out_diag_id);
    }

    public void setInp_out_diag_id(String inp_out_diag_id) {
        this.inp_out_diag_id = inp_out_diag_id;
    }

    public String getInp_out_diag_name() {
        return StringUtils.formatString(inp_out_diag_name);
    }

    public void setInp_out_diag_name(String inp_out_diag_name) {
        this.inp_out_diag_name = inp_out_diag_name;
    }

    public String getTreat_type_name() {
        return StringUtils.formatString(treat_type_name);
    }

    public void setTreat_type_name(String treat_type_name) {
        this.treat_type_name = treat_type_name;
    }

    /**
     * The insurance figures from base_amount through cs_subsidy are stored independently. None is
     * derived from amount or from another, so changing one does not update the rest.
     */
    public String getBase_amount() {
        return StringUtils.formatString(base_amount);
    }

    public void setBase_amount(String base_amount) {
        this.base_amount = base_amount;
    }

    public String getClassb_pay() {
        return StringUtils.formatString(classb_pay);
    }

    public void setClassb_pay(String classb_pay) {
        this.classb_pay = classb_pay;
    }

    public String getClassb_personal_pay() {
        return StringUtils.formatString(classb_personal_pay);
    }

    public void setClassb_personal_pay(String classb_personal_pay) {
        this.classb_personal_pay = classb_personal_pay;
    }

    public String getBig_self_pay() {
        return StringUtils.formatString(big_self_pay);
    }

    public void setBig_self_pay(String big_self_pay) {
        this.big_self_pay = big_self_pay;
    }

    /**
     * pay_line is a threshold held as text. No comparison against any amount happens in this
     * class.
     */
    public String getPay_line() {
        return StringUtils.formatString(pay_line);
    }

    public void setPay_line(String pay_line) {
        this.pay_line = pay_line;
    }

    public String getCs_superbig() {
        return StringUtils.formatString(cs_superbig);
    }

    public void setCs_superbig(String cs_superbig) {
        this.cs_superbig = cs_superbig;
    }

    public String getPersonal_cash() {
        return StringUtils.formatString(personal_cash);
    }

    public void setPersonal_cash(String personal_cash) {
        this.personal_cash = personal_cash;
    }

    public String getCs_subsidy() {
        return StringUtils.formatString(cs_subsidy);
    }

    public void setCs_subsidy(String cs_subsidy) {
        this.cs_subsidy = cs_subsidy;
    }
}
