/*
 * Wraps one Data record, which extends DetailBasicEntity with an inspection status and a list of
 * InspectDetailListItem checks.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.List;

/**
 * 缴费明细和检查报告通用entity
 */
public class InspectDetailEntity extends BaseEntity {

    /**
     * Not initialised, so getData returns null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * A non-static inner class that inherits every DetailBasicEntity field and accessor. Its state
     * is those fields plus the two declared below, and checkList is null until set.
     */
    public class Data extends DetailBasicEntity {
        private String inspStatus; //检查状态
        private List<InspectDetailListItem> checkList;

        public String getInspStatus() {
            return inspStatus;
        }

        public void setInspStatus(String inspStatus) {
            this.inspStatus = inspStatus;
        }

        public List<InspectDetailListItem> getCheckList() {
            return checkList;
        }

        public void setCheckList(List<InspectDetailListItem> checkList) {
            this.checkList = checkList;
        }
    }
}
