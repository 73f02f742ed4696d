/*
 * One item of an exam or lab order detail, with fields for the item, body site, specimen, dosage,
 * pricing and executing department. There are no setters, so the fields are only filled by code
 * that writes them directly, such as reflective mapping. Every value is a String and is null when
 * it was never set.
 */
package com.ralvafen.hosplibrary.entities.myhosp;

import java.io.Serializable;

/**
 * 检查/检验单明细中的一项
 */
public class InspectDetailListItem implements Serializable {

    private String itemName;//项目名称
    private String position;//部位
    private String specimen;//标本
    private String spec;//规格
    private String dosageForms;//剂型
    private String dose;//剂量
    private String price;//单价
    private String quantity;//数量
    private String amount;//金额
    private String exeDeptName;//执行科室

    public String getItemName() {
        return itemName;
    }

    public String getPosition() {
        return position;
    }

    public String getSpecimen() {
        return specimen;
    }

    public String getSpec() {
        return spec;
    }

    public String getDosageForms() {
        return dosageForms;
    }

    public String getDose() {
        return dose;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAmount() {
        return amount;
    }

    public String getExeDeptName() {
        return exeDeptName;
    }
}
