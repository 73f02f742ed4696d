/*
 * Wraps one OupPayModel in a BaseEntity subclass. The public data field is null until it is set.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import com.ralvafen.hosplibrary.entities.BaseEntity;

/**
 * 门诊缴费返回数据
 */
public class OupPayData extends BaseEntity {

    public OupPayModel data;

    public OupPayModel getData() {
        return data;
    }

    public void setData(OupPayModel data) {
        this.data = data;
    }
}
