/*
 * Gson model of the drug detail reply: the shared code and message plus one data object with the
 * drug's name, specification, price and store, all as strings.
 */
package com.valrevan.pharmacy.entity.drug;

import com.google.gson.Gson;
import com.valrevan.pharmacy.entity.BaseEntity;

/**
 * One drug of a store, as the drug detail page shows it.
 */
public class DrugInfoBean extends BaseEntity {
    private DataBean data;

    /**
     * Parses with a new Gson on each call. data stays null when the reply has no data object,
     * which DrugInfoActivity checks before filling its views.
     */
    public static DrugInfoBean objectFromData(String str) {
        return new Gson().fromJson(str, DrugInfoBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String drugName;
        private String spec;
        private String price;
        private String drugStoreName;

        public String getDrugName() {
            return drugName;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrice() {
            return price;
        }

        public String getDrugStoreName() {
            return drugStoreName;
        }
    }
}
