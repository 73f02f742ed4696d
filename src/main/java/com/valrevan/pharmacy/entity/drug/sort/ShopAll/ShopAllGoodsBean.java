/*
 * Gson model of one page of search results: the shared code and message plus a list of drugs, each
 * with an id, name, price and image path.
 */
package com.valrevan.pharmacy.entity.drug.sort.ShopAll;

import com.google.gson.Gson;
import com.valrevan.pharmacy.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the store's full-text drug search.
 */
public class ShopAllGoodsBean extends BaseEntity {
    private List<DataBean> data;

    public static ShopAllGoodsBean objectFromData(String str) {
        return new Gson().fromJson(str, ShopAllGoodsBean.class);
    }

    public List<DataBean> getData() {
        // A missing list comes back as a fresh empty list, so callers can call size() and iterate
        // without a null check; adding to that fresh list changes nothing in the bean.
        return data == null ? new ArrayList<DataBean>() : data;
    }

    public static class DataBean {
        private String drugDsId;
        private String drugName;
        private String price;
        private String imagePath;

        public String getDrugDsId() {
            return drugDsId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getPrice() {
            return price;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
