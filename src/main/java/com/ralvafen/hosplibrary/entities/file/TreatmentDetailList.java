/*
 * Wraps a treatment-detail reply on top of BaseEntity. Its data part holds a list of
 * TreatmentDetial entries, reached through getData().getList(); either step returns null while
 * unset.
 */
package com.ralvafen.hosplibrary.entities.file;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.List;

/**
 * description : 就诊详情列表
 */
public class TreatmentDetailList extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * TreatmentDetailList. Its list is kept and returned by reference.
     */
    public class Data {
        private List<TreatmentDetial> list;

        public List<TreatmentDetial> getList() {
            return list;
        }

        public void setList(List<TreatmentDetial> list) {
            this.list = list;
        }
    }
}
