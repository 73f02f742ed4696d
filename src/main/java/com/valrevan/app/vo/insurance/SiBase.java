/*
 * Holds three strings, si_type, si_payperiod and si_handle, as a BaseEntity. Setters store their
 * arguments unchanged, and getters return them through StringUtils.formatString.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class SiBase extends BaseEntity {

    /**
     * SiSpecies and SiPayMonth also carry an si_type field. SiUserDetailInfo keeps lists of SiBase
     * under string keys in siBaseMap.
     */
    private String si_type;
    private String si_payperiod;
    private String si_handle;

    public String getSi_type() {
        return StringUtils.formatString(si_type);
    }

    public void setSi_type(String si_type) {
        this.si_type = si_type;
    }

    public String getSi_payperiod() {
        return StringUtils.formatString(si_payperiod);
    }

    public void setSi_payperiod(String si_payperiod) {
        this.si_payperiod = si_payperiod;
    }

    public String getSi_handle() {
        return StringUtils.formatString(si_handle);
    }

    public void setSi_handle(String si_handle) {
        this.si_handle = si_handle;
    }
}
