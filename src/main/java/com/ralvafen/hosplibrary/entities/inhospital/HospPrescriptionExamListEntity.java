/*
 * Models examination records grouped by month: data holds one entry per month, and each entry
 * carries its month label and a list of InHospExamListEntity records, all through plain fields and
 * pass-through accessors with no checks.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * 检查结果列表
 */
public class HospPrescriptionExamListEntity extends BaseEntity {
    /**
     """data": [
     {
     "month": "月",
     "examList": [
     {
     "executedeptname": "科室名称",
     "examitem": "检查项目名称",
     "applytime": "申请时间",
     "exampart": "检查部位",
     "exampictype": "检查类型",
     "histreatmentid": "处方号",
     "itemfee": "项目费用",
     "doctorname": "开单医生姓名",
     "disptime": "结果提交时间"
     }
     ]
     }
     ]
     */
    public ArrayList<HospPrescriptionExamItemEntity> data;

    public ArrayList<HospPrescriptionExamItemEntity> getData() {
        return data;
    }

    public void setData(ArrayList<HospPrescriptionExamItemEntity> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing list entity, and code
     * outside must create it through one, as in outer.new HospPrescriptionExamItemEntity().
     */
    public class HospPrescriptionExamItemEntity {
        public String month;
        public ArrayList<InHospExamListEntity> examList;

        public ArrayList<InHospExamListEntity> getExamList() {
            return examList;
        }

        public void setExamList(ArrayList<InHospExamListEntity> examList) {
            this.examList = examList;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
