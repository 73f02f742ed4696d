/*
 * Wraps one registration record on top of BaseEntity. getData returns the RegisterRecordItem, or
 * null until setData is called.
 */
package com.ralvafen.hosplibrary.entities.file;

import com.ralvafen.hosplibrary.entities.BaseEntity;

public class RegisterRecordDetail extends BaseEntity{
    private RegisterRecordItem data;

    public RegisterRecordItem getData() {
        return data;
    }

    public void setData(RegisterRecordItem data) {
        this.data = data;
    }
}
