/*
 * Extends BaseEntity and adds a data field holding a single DoctorPagerInfo. That inner object
 * carries the doctor's id, name, gender code, level, specialty, type and avatar id. It also holds
 * the doctor's visit slots as ScheduleDetailListInfo items, so one object gives both the profile
 * and its schedule.
 */
package com.ralvafen.hosplibrary.model;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class DoctorPagrList extends BaseEntity {
    public DoctorPagerInfo data;

    public DoctorPagerInfo getData() {
        return data;
    }

    public void setData(DoctorPagerInfo data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code outside this file creates it only through a DoctorPagrList
     * instance.
     */
    public class DoctorPagerInfo implements Serializable{
        public String doctorId;//医生ID
        public String doctorName;//医生名
        public String pGendId;//性别编码
        public String doctorLvl;//主治医生,副主任医生,主任医生,其他
        public String betterFor;//擅长
        public String doctorType;//特诊,专家,普通
        public String regtNum;//针对特诊
        /**
         * Each entry is a ScheduleDetailListInfo, so its getAmpmTypeString gives the half-day
         * label for that slot.
         */
        public List<ScheduleDetailListInfo> scheduleInfoDtoList;//出诊信息
        public String image_id;//医生头像

        public List<ScheduleDetailListInfo> getScheduleInfoDtoList() {
            return scheduleInfoDtoList;
        }

        public void setScheduleInfoDtoList(List<ScheduleDetailListInfo> scheduleInfoDtoList) {
            this.scheduleInfoDtoList = scheduleInfoDtoList;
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
         * Returns the raw level. By contrast, ScheduleListInfo and ScheduleDetailList's entity
         * turn null or the text null into an empty string.
         */
        public String getDoctorLvl() {
            return doctorLvl;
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

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        /**
         * Named with a lower-case p to match the bean getter convention for a field called
         * pGendId.
         */
        public String getpGendId() {
            return pGendId;
        }

        public void setpGendId(String pGendId) {
            this.pGendId = pGendId;
        }
    }
}
