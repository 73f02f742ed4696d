/*
 * Models lab test records grouped by month in the same shape as the exam list: data has one entry
 * per month, and each entry holds its month and its InHospTestListEntity records, with no
 * validation at either level.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * 患者检验列表
 */
public class HospPrescriptionTestListDataEntity extends BaseEntity {
    /**
     "data": [
     {
     "month": "月",
     "testList": [
     {
     "spectype": "样本名称",
     "executedeptname": "执行科室",
     "testitem": "检验项目名称",
     "applytime": "申请时间",
     "histreatmentid": "处方号",
     "itemfee": "项目费用",
     "doctorname": "开单医生姓名",
     "disptime": "结果提交时间"
     }
     ]
     }
     ]
     */
    public ArrayList<HospPrescriptionTestListItmeEntity> data;

    public ArrayList<HospPrescriptionTestListItmeEntity> getData() {
        return data;
    }

    public void setData(ArrayList<HospPrescriptionTestListItmeEntity> data) {
        this.data = data;
    }

    /**
     * Inner rather than static, so an instance can only be created through an enclosing entity.
     */
    public class HospPrescriptionTestListItmeEntity {
        public String month;
        /**
         * Package-private, unlike month, so code outside this package reaches it only through
         * getTestList and setTestList.
         */
        ArrayList<InHospTestListEntity> testList;

        public ArrayList<InHospTestListEntity> getTestList() {
            return testList;
        }

        public void setTestList(ArrayList<InHospTestListEntity> testList) {
            this.testList = testList;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
