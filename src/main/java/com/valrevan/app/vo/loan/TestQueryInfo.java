/*
 * Holds one result from a training assessment query: the test time, class and training body, the
 * theory and practical scores, and flags for passing and for gaining a certificate. The class has
 * package access only, so code outside this package cannot use it. All values are plain strings
 * stored and returned without change.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 小额担保贷款-培训考核-考核查询
 */
class TestQueryInfo extends BaseEntity {
    // 测试时间
    private String test_time;
    // 班级名称
    private String class_name;
    // 培训机构名称
    private String org_name;
    // 理论考试成绩
    private String theory_grade;
    // 实际操作成绩
    private String actual_oper_grade;
    // 通过考核标志
    private String pass_flg;
    // 取得证书标志
    private String cert_flg;

    /**
     * The test time is text and is never parsed or checked against any format.
     */
    public String getTest_time() {
        return test_time;
    }

    public void setTest_time( String test_time ) {
        this.test_time = test_time;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name( String class_name ) {
        this.class_name = class_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name( String org_name ) {
        this.org_name = org_name;
    }

    /**
     * Both scores are strings, so "85" and "85.0" are different values; compare them only after
     * parsing.
     */
    public String getTheory_grade() {
        return theory_grade;
    }

    public void setTheory_grade( String theory_grade ) {
        this.theory_grade = theory_grade;
    }

    public String getActual_oper_grade() {
        return actual_oper_grade;
    }

    public void setActual_oper_grade( String actual_oper_grade ) {
        this.actual_oper_grade = actual_oper_grade;
    }

    /**
     * pass_flg and cert_flg are set separately, and nothing here stops a certificate flag from
     * being set without a pass.
     */
    public String getPass_flg() {
        return pass_flg;
    }

    public void setPass_flg( String pass_flg ) {
        this.pass_flg = pass_flg;
    }

    public String getCert_flg() {
        return cert_flg;
    }

    public void setCert_flg( String cert_flg ) {
        this.cert_flg = cert_flg;
    }

}
