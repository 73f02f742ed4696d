/*
 * Holds eight strings as a BaseEntity: a status and status_val pair, si_type, si_org, a base, an
 * org_amount, a person_amount and si_handle. Setters store their arguments unchanged, and every
 * getter returns its field through StringUtils.formatString.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class SiPayMonth extends BaseEntity {
    /**
     * status and status_val are set separately and nothing here keeps them in step, so a caller
     * that sets one leaves the other as it was.
     */
    private String status;
    private String status_val;
    private String si_type;
    private String si_org;
    private String base;
    /**
     * org_amount and person_amount are kept as text beside base. No arithmetic links the three
     * here, so a caller that needs a sum or a check against base must parse them itself.
     */
    private String org_amount;
    private String person_amount;
    private String si_handle;

    public String getStatus() {
        return StringUtils.formatString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_val() {
        return StringUtils.formatString(status_val);
    }

    public void setStatus_val(String status_val) {
        this.status_val = status_val;
    }

    public String getSi_type() {
        return StringUtils.formatString(si_type);
    }

    public void setSi_type(String si_type) {
        this.si_type = si_type;
    }

    public String getSi_org() {
        return StringUtils.formatString(si_org);
    }

    public void setSi_org(String si_org) {
        this.si_org = si_org;
    }

    public String getBase() {
        return StringUtils.formatString(base);
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getOrg_amount() {
        return StringUtils.formatString(org_amount);
    }

    public void setOrg_amount(String org_amount) {
        this.org_amount = org_amount;
    }

    public String getPerson_amount() {
        return StringUtils.formatString(person_amount);
    }

    public void setPerson_amount(String person_amount) {
        this.person_amount = person_amount;
    }

    public String getSi_handle() {
        return StringUtils.formatString(si_handle);
    }

    public void setSi_handle(String si_handle) {
        this.si_handle = si_handle;
    }
}
