/*
 * Holds one doctor in a schedule list: id, name, gender code, level, specialty, type, visit
 * status, regtNum and avatar id, without per-slot details. It extends BaseEntity itself, so each
 * item also carries whatever that base class declares. getDoctorLvl turns null or the text null
 * into an empty string, and every other accessor passes its field through.
 */
package com.ralvafen.hosplibrary.model;

import com.ralvafen.hosplibrary.entities.BaseEntity;

public class ScheduleListInfo extends BaseEntity {
    public String doctorId;//医生ID
    public String doctorName;//医生名
    public String pGendId;//性别编码
    public String doctorLvl;//主治医生,副主任医生,主任医生,其他
    public String betterFor;//擅长
    public String doctorType;//特诊,专家,普通
    public String outStatus;//出诊状态 00，，等。。。
    public String regtNum;//针对特诊

    public String getpGendId() {
        return pGendId;
    }

    public void setpGendId(String pGendId) {
        this.pGendId = pGendId;
    }

    public String getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(String outStatus) {
        this.outStatus = outStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * For example, a doctorLvl read as the string "null" returns "", so callers can display it
     * without a null check.
     */
    public String getDoctorLvl() {
        return (doctorLvl == null || doctorLvl.equals("null")) ? "" : doctorLvl;//为空则显示 ""
    }

    public void setDoctorLvl(String doctorLvl) {
        this.doctorLvl = doctorLvl;
    }

    public String getBetterFor() {
        return betterFor;
    }

    public void setBetterFor(String betterFor) {
        this.betterFor = betterFor;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public String getRegtNum() {
        return regtNum;
    }

    public void setRegtNum(String regtNum) {
        this.regtNum = regtNum;
    }

    /**
     * Declared after the methods, but an ordinary public instance field like the others.
     */
    public String image_id;//医生头像

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
}
