/*
 * Holds five strings as a BaseEntity: si_type, si_org, si_ptype, si_state and si_paystate. Setters
 * store the raw argument, and getters return it through StringUtils.formatString on each read.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;
import com.valrevan.app.vo.base.BaseEntity;

public class SiSpecies extends BaseEntity {

    private String si_type;
    private String si_org;
    private String si_ptype;
    /**
     * si_state and si_paystate are separate fields with no shared check. SiUserDetailInfo groups
     * lists of these records by string key in siSpeciesMap.
     */
    private String si_state;
    private String si_paystate;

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

    public String getSi_ptype() {
        return StringUtils.formatString(si_ptype);
    }

    public void setSi_ptype(String si_ptype) {
        this.si_ptype = si_ptype;
    }

    public String getSi_state() {
        return StringUtils.formatString(si_state);
    }

    public void setSi_state(String si_state) {
        this.si_state = si_state;
    }

    public String getSi_paystate() {
        return StringUtils.formatString(si_paystate);
    }

    public void setSi_paystate(String si_paystate) {
        this.si_paystate = si_paystate;
    }
}
