package com.ralvafen.hosplibrary.entities.inhospital;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.ArrayList;

/**
 * The detailed charge lines for one fee type. Its camelCase keys differ from the lowercase keys in
 * InHospDayAccounts.
 */
public class InHospDaytypeDetailEntity extends BaseEntity {

    /**
     * data": [
     {
     "majorkey": "序号",
     "itemFeeType": "描述",
     "itemFeeTypeId": "项目费用类型",
     "itemTime": 时间,
     "itemId": "项目编码",
     "itemName": "项目名称",
     "spec": "规格",
     "price": "单价",
     "num": "数量",
     "amount": "金额",
     "siItemId": "医保项目ID",
     "ybPrice": "医保项目单价",
     "amountWithInSi": "医保支付金额",
     "selfAmount": "自理金额",
     "exceedlimitamount": "超出自理限价",
     "siscale": "医保支付比例"
     },
     """
     */
    public ArrayList<HospDragInfoEntity>data;

    public ArrayList<HospDragInfoEntity> getData() {
        return data;
    }

    public void setData(ArrayList<HospDragInfoEntity> data) {
        this.data = data;
    }
}
