/*
 * Package-private wrapper that pairs a total string with a list of PensionInfo entries. The total
 * getter goes through StringUtils.formatString, while the list getter returns the stored list
 * unchanged.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 退休次月养老金
 * @class PensionListInfo
 * @package com.valrevan.app.vo.insurance.towncountry
 */
class PensionListInfo extends BaseEntity{
    private String total;

    private List<PensionInfo> pensionInfos;//退休人员当月养老金json串

    public String getTotal() {
        return StringUtils.formatString(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<PensionInfo> getPensionInfos() {
        return pensionInfos;
    }

    public void setPensionInfos(List<PensionInfo> pensionInfos) {
        this.pensionInfos = pensionInfos;
    }
}
