package com.ralvafen.hosplibrary.model;

/**
 * Has only private fields and no accessors, so any value in it can be set or read only through
 * reflection.
 */
public class RegtOrdRecordListModel {
    private String regtOrdId;//挂号单号
    private String regtDate;//挂号时间
    private String payFlagId;//支付标识
    /**
     * Code 0, not yet paid, is not shown as a booked record.
     */
    private String regtStatId;//挂号状态ID 3已取消 0待支付(未缴费) 1已预约(未支付的这种状态不展示... 已支付) 2已取号 5已就诊
    private String pName;//患者姓名
    private String deptName;//约诊科室名称
    private String regtAmt;//金额
    private String regtTimeStart;//支付以外的状态则 为挂号时间的上午,下午,全天
    private String drId;//约诊帐号ID
    private String drName;//约诊医师姓名
    private String phone;
    private String pCertNo;//领取所需凭证号
    private String drLvlId;//预约医师等级
    private String hospName;//医院名称
    private String fullName;//挂号类别名称 普通 VIP
    private String dispName;//挂号明细项目名称
}
