/*
 * Public wrapper for a list of SiPayPerson records. The getter returns the stored list itself, not
 * a copy.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class SiPayPersonListInfo extends BaseEntity {
    private List<SiPayPerson> siPayPersons;

    public List<SiPayPerson> getSiPayPersons() {
        return siPayPersons;
    }

    public void setSiPayPersons(List<SiPayPerson> siPayPersons) {
        this.siPayPersons = siPayPersons;
    }
}
