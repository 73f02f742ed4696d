/*
 * Carries a list of HospPayTypeModel entries, each holding a payTypeId and a validFlag as Strings.
 * The data field is not initialised, so getData returns null until it is set.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * 获取医院支持支付类型
 */

public class HospPayTypeEntity extends BaseEntity {

    public ArrayList<HospPayTypeModel> data;

    public ArrayList<HospPayTypeModel> getData() {
        return data;
    }

    public void setData(ArrayList<HospPayTypeModel> data) {
        this.data = data;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing HospPayTypeEntity. Its two
     * fields are package-private and null until set.
     */
    public class HospPayTypeModel{
        String payTypeId;
        String validFlag;

        public String getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(String validFlag) {
            this.validFlag = validFlag;
        }

        public String getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(String payTypeId) {
            this.payTypeId = payTypeId;
        }
    }
}
