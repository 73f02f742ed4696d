/*
 * One filter option, pairing the label shown to the user with the value that is submitted for it.
 */
package com.ralvafen.hosplibrary.model;

/**
 * 筛选条件的一个选项：显示名称和提交的值
 */
public class ConditionType {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
