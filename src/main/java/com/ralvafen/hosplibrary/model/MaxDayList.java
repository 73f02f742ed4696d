/*
 * Extends BaseEntity and adds a data field whose single regtMaxDays value is kept as a String, so
 * any numeric use needs a parse.
 */
package com.ralvafen.hosplibrary.model;

import com.ralvafen.hosplibrary.entities.BaseEntity;

import java.io.Serializable;

public class MaxDayList extends BaseEntity {
    public QueryMaxDay data;

    public QueryMaxDay getData() {
        return data;
    }

    public void setData(QueryMaxDay data) {
        this.data = data;
    }

    public class QueryMaxDay implements Serializable{
        public String regtMaxDays;

        public String getRegtMaxDays() {
            return regtMaxDays;
        }

        public void setRegtMaxDays(String regtMaxDays) {
            this.regtMaxDays = regtMaxDays;
        }
    }
}
