/*
 * One line of an inpatient cost list: amount, fee category, item code, name, quantity, unit price
 * and spec. Every value, including the numeric ones, is kept as a String, so callers must parse
 * before doing arithmetic, and a missing value stays null. Being Serializable lets lists of these
 * go into an Intent or Bundle.
 */
package com.ralvafen.hosplibrary.entities.inhospital;

import java.io.Serializable;

/**
 * 住院费用清单中的一项（药品/项目）
 */
public class HospDragInfoEntity implements Serializable {

    /**
     * The amount is stored as given and is not derived from price and num in this class.
     */
    private String amount;//金额
    private String itemFeeType;//费用类别
    private String itemId;//项目编码
    private String itemName;//项目名称
    private String num;//数量
    private String price;//单价
    private String spec;//规格

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getItemFeeType() {
        return itemFeeType;
    }

    public void setItemFeeType(String itemFeeType) {
        this.itemFeeType = itemFeeType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
