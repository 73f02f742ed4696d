/*
 * Wraps a schedule response whose public data field holds the doctors as ScheduleListInfo items.
 */
package com.ralvafen.hosplibrary.model;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.List;

/**
 * 医生排班列表
 */
public class ScheduleList extends BaseEntity {
    public List<ScheduleListInfo> data;

    public List<ScheduleListInfo> getData() {
        return data;
    }

    public void setData(List<ScheduleListInfo> data) {
        this.data = data;
    }
}
