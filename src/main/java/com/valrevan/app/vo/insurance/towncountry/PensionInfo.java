/*
 * Package-private holder for one pension entry with a year, a monthly amount and a total, all kept
 * as strings. Setters store values as given and getters return them through
 * StringUtils.formatString. PensionListInfo and PensionTreament hold lists of these entries.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

/**
 * 退休各月养老金
 * @class PensionInfo
 * @package com.valrevan.app.vo.insurance.towncountry
 */
class PensionInfo extends BaseEntity{
    private String total;//养老金合计

    private String year;//养老金年份

    private String month_pension;//月养老金

    public String getTotal() {
        return StringUtils.formatString(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getYear() {
        return StringUtils.formatString(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth_pension() {
        return StringUtils.formatString(month_pension);
    }

    public void setMonth_pension(String month_pension) {
        this.month_pension = month_pension;
    }
}
