/*
 * Wraps a list of VisitRecord entries in the field vistRecordList. The getter and setter pass the
 * same list reference through unchanged, and the getter returns null if the setter was never
 * called.
 */
package com.valrevan.app.vo.treatment;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 查询用户最近就医记录返回信息
 */
public class VisitRecordListInfo extends BaseEntity{

    private List<VisitRecord> vistRecordList ;

    public List<VisitRecord> getVistRecordList() {
        return vistRecordList;
    }

    public void setVistRecordList(List<VisitRecord> vistRecordList) {
        this.vistRecordList = vistRecordList;
    }
}
