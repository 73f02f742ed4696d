/*
 * String holder for five post-related fields, extending BaseEntity. Getters return the stored
 * values unchanged, or null when unset, and setters accept any value without checks.
 */
package com.valrevan.app.vo.employ;

import com.valrevan.app.vo.base.BaseEntity;

public class PublicPostInfo extends BaseEntity {

//    em_ass_object_flg 【该人员是否是非公人员标志】
//    em_ass_object_type 【该非公人员的非公类别】
//    em_register_time 【注册时间】
//    post_name 【非公岗位名称】
//    org_name 【用人单位名称】
    private String em_ass_object_flg;
    /**
     * The type is stored independently of em_ass_object_flg, and nothing here ties one to the
     * other's value, so callers must read both fields.
     */
    private String em_ass_object_type;
    /**
     * The registration time is an unparsed string and is not compared with any other date here.
     */
    private String em_register_time;
    private String post_name;
    private String org_name;


    public String getEm_ass_object_flg() {
        return em_ass_object_flg;
    }

    public void setEm_ass_object_flg(String em_ass_object_flg) {
        this.em_ass_object_flg = em_ass_object_flg;
    }

    public String getEm_ass_object_type() {
        return em_ass_object_type;
    }

    public void setEm_ass_object_type(String em_ass_object_type) {
        this.em_ass_object_type = em_ass_object_type;
    }

    public String getEm_register_time() {
        return em_register_time;
    }

    public void setEm_register_time(String em_register_time) {
        this.em_register_time = em_register_time;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}
