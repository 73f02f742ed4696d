/*
 * Wraps a schedule response whose data is a list of doctors. Each doctor has profile fields and
 * its own list of ScheduleDetailListInfo visit slots. The outer list and each doctor's slot list
 * are private and reached only through getters and setters, while the other doctor fields are
 * public. Doctor level is normalized on read, so a missing value comes back as empty text.
 */
package com.ralvafen.hosplibrary.model;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 医生排班列表
 */
public class ScheduleDetailList extends BaseEntity {
    /**
     * Private, unlike ScheduleList's public data, so access goes through getData and setData.
     */
    private List<ScheduleDoctorInfoDtoListEntity> data;

    public List<ScheduleDoctorInfoDtoListEntity> getData() {
        return data;
    }

    public void setData(List<ScheduleDoctorInfoDtoListEntity> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing ScheduleDetailList.
     */
    public class ScheduleDoctorInfoDtoListEntity implements Serializable{
        public String doctorId;//医生ID
        public String doctorName;//医生名
        public String pGendId;//性别编码
        public String doctorLvl;//主治医生,副主任医生,主任医生,其他
        public String betterFor;//擅长
        public String doctorType;//特诊,专家,普通
        public String regtNum;//针对特诊
        /**
         * The only private field in the entity, so the slot list is read and replaced only through
         * its getter and setter.
         */
        private List<ScheduleDetailListInfo> scheduleInfoDtoList;//出诊信息
        public String image_id;//医生头像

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

        public String getpGendId() {
            return pGendId;
        }

        public void setpGendId(String pGendId) {
            this.pGendId = pGendId;
        }

        public String getDoctorLvl() {
            // The literal text null is treated like a real null. For example, a doctorLvl of null
            // or "null" returns an empty string, while "主任医生" passes through.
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

        public List<ScheduleDetailListInfo> getScheduleInfoDtoList() {
            return scheduleInfoDtoList;
        }

        public void setScheduleInfoDtoList(List<ScheduleDetailListInfo> scheduleInfoDtoList) {
            this.scheduleInfoDtoList = scheduleInfoDtoList;
        }

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

    }
}
