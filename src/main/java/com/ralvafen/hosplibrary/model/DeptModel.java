/*
 * Holds one hospital department with its hospital id and name, and its sub-departments as further
 * DeptModel objects, so a whole department tree is one nested structure. Every field is public and
 * also has a plain getter and setter, with no defaults or checks.
 */
package com.ralvafen.hosplibrary.model;

import java.util.ArrayList;

public class DeptModel {
    public String deptId;//科室ID
    public String deptAddrDet;//科室位置说明
    public String deptName;//科室名称
    /**
     * Each child is itself a DeptModel, so its own childrenDepts can nest another level.
     */
    public ArrayList<DeptModel> childrenDepts;//儿子科室列表
    public String hospId;//医院ID
    public String hospName;//医院名称


    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHospName() {
        return hospName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public String getHospId() {
        return hospId;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }


    public ArrayList<DeptModel> getChildrenDepts() {
        return childrenDepts;
    }

    public void setChildrenDepts(ArrayList<DeptModel> childrenDepts) {
        this.childrenDepts = childrenDepts;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptAddrDet() {
        return deptAddrDet;
    }

    public void setDeptAddrDet(String deptAddrDet) {
        this.deptAddrDet = deptAddrDet;
    }

}
