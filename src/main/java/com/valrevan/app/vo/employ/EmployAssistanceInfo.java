/*
 * Plain holder for one assistance record's six String fields, extending BaseEntity. Each getter
 * returns its field unchanged, so a field that was never set reads as null. DocDetail, by
 * contrast, formats its values on the way out.
 */
package com.valrevan.app.vo.employ;

import com.valrevan.app.vo.base.BaseEntity;

public class EmployAssistanceInfo extends BaseEntity {

//    em_ass_object_type 【扶助对象类别】
//    major_difficulties 【主要困难】
//    apply_date 【申请日期】
//    confirm_date 【认定日期】
//    valid_flg 【当前状态标记】
//    org_name 【所在单位】


    private String em_ass_object_type;
    private String major_difficulties;
    /**
     * Both dates are kept as raw strings, so no format is parsed or checked here, and ordering or
     * comparing them is left to the caller.
     */
    private String apply_date;
    private String confirm_date;
    /**
     * valid_flg is a plain string, so whatever encoding the source sends is stored and returned
     * unchanged.
     */
    private String valid_flg;
    private String org_name;


    public String getEm_ass_object_type() {
        return em_ass_object_type;
    }

    public void setEm_ass_object_type(String em_ass_object_type) {
        this.em_ass_object_type = em_ass_object_type;
    }

    public String getMajor_difficulties() {
        return major_difficulties;
    }

    public void setMajor_difficulties(String major_difficulties) {
        this.major_difficulties = major_difficulties;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getConfirm_date() {
        return confirm_date;
    }

    public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }

    public String getValid_flg() {
        return valid_flg;
    }

    public void setValid_flg(String valid_flg) {
        this.valid_flg = valid_flg;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}
