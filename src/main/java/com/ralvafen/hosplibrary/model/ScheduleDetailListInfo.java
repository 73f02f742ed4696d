/*
 * Describes one visit slot of a doctor's schedule, with every value held as a String. Besides
 * plain accessors, it offers getAmpmTypeString. That method parses ampmType and turns the code
 * into a half-day label for display, falling back to -- for anything it does not recognize.
 * Because it is Serializable with only String fields, instances can be passed in Intent or Bundle
 * extras.
 */
package com.ralvafen.hosplibrary.model;

import java.io.Serializable;

public class ScheduleDetailListInfo implements Serializable {

    public String scheduleId;
    public String outDate;//排班日期
    public String weekDay;//周几
    /**
     * Although the code list beside this field names only 1 to 3, getAmpmTypeString also maps 4, 5
     * and 6.
     */
    public String ampmType;//上午/下午 1 上午 2下午 3全天
    public String dateWeekAmPm;//上午
    public String numberTypeId;//挂号号类别ID
    public String numberType;//挂号号类别名称
    public String regfee;//普通挂号费
    public String outStatus;//出诊状态 00，，等。。。
    public String timeFlag;//0 时间段标识,普通排班,大小排班,简化排班 中午,晚上,(周三周日专家门诊) 上午,下午,早上,午间,晚间
    public String timeSlot;//简化排班,如07:00-10:00
    /**
     * Remaining count is kept as text, and nothing in this class converts it.
     */
    public String numberRemaNum;//剩余号源数

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getAmpmType() {
        return ampmType;
    }

    public void setAmpmType(String ampmType) {
        this.ampmType = ampmType;
    }

    public String getDateWeekAmPm() {
        return dateWeekAmPm;
    }

    public void setDateWeekAmPm(String dateWeekAmPm) {
        this.dateWeekAmPm = dateWeekAmPm;
    }

    public String getNumberTypeId() {
        return numberTypeId;
    }

    public void setNumberTypeId(String numberTypeId) {
        this.numberTypeId = numberTypeId;
    }

    public String getNumberType() {
        return numberType;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    public String getRegfee() {
        return regfee;
    }

    public void setRegfee(String regfee) {
        this.regfee = regfee;
    }

    public String getOutStatus() {
        return outStatus;
    }

    public void setOutStatus(String outStatus) {
        this.outStatus = outStatus;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getNumberRemaNum() {
        return numberRemaNum;
    }

    public void setNumberRemaNum(String numberRemaNum) {
        this.numberRemaNum = numberRemaNum;
    }

    /**
     * Maps the parsed code to a label: 1 上午, 2 下午, 3 全天, 4 中午, 5 晚上, 6 早上. For example, ampmType
     * "2" gives 下午, while "7" or "0" keeps the -- default.
     */
    public String getAmpmTypeString() {
        String string = "--";
        // A null, empty or non-numeric ampmType is read as 0, so such a slot shows --.
        switch (parseAmpmType()) {
            case 1:
                string = "上午";
                break;
            case 2:
                string = "下午";
                break;
            case 3:
                string = "全天";
                break;
            case 4:
                string = "中午";
                break;
            case 5:
                string = "晚上";
                break;
            case 6:
                string = "早上";
                break;
        }
        return string;
    }

    /**
     * parseInt accepts only an optional sign and digits within int range. So padded text like " 1"
     * or a value like "99999999999" also fails the parse and falls to 0.
     */
    private int parseAmpmType() {
        try {
            return Integer.parseInt(ampmType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
