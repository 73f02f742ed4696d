/*
 * Wraps a list of registration records on top of BaseEntity. getData returns the stored list
 * itself, or null when none was set.
 */
package com.ralvafen.hosplibrary.entities.file;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.util.List;

public class RegisterRecordList extends BaseEntity {
    private List<RegisterRecordItem> data;

    public List<RegisterRecordItem> getData() {
        return data;
    }

    public void setData(List<RegisterRecordItem> data) {
        this.data = data;
    }
}
