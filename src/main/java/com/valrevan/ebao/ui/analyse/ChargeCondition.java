/*
 * Carries the charge list's selections: the type and sort tabs sit in their own fields, while the
 * filter panel's pick lives in the district field inherited from PoiItem and is read back through
 * getFilterValue.
 */
package com.valrevan.ebao.ui.analyse;

import android.text.TextUtils;

import com.valrevan.ebao.model.PoiItem;

/**
 * Filter state of the charge detail list: the charge type and sort tabs, plus the filter panel,
 * which writes its pick into the district field it shares with PoiItem.
 */
public class ChargeCondition extends PoiItem {

    private String chargeType;
    private String sortType;

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /** The filter panel's pick, sent as charge_filter. */
    public String getFilterValue() {
        return getDistrict();
    }

    /** True when a type filter is set besides the panel's pick. */
    public boolean hasFilter() {
        // Looks only at the inherited type field. A pick stored in district does not count, so an
        // empty type gives false even when a filter value is set.
        return !TextUtils.isEmpty(getType());
    }
}
