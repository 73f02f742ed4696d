/*
 * Response of the medical-record list call: BaseEntity's status, message and timestamp, plus
 * data.list holding the visit records.
 */
package com.ralvafen.hosplibrary.model;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.List;

/**
 * 就医档案列表接口的返回：data.list 为就诊记录
 */
public class HospitalRecord extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nested so the shape matches the response's data object; getList returns null when no list
     * was set.
     */
    public static class Data {
        private List<RecordListInfo> list;

        public List<RecordListInfo> getList() {
            return list;
        }

        public void setList(List<RecordListInfo> list) {
            this.list = list;
        }
    }
}
