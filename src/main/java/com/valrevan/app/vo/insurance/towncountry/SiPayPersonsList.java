/*
 * Package-private wrapper holding the same kind of SiPayPerson list as SiPayPersonListInfo. As a
 * package-private class, it can only be used from code in this package.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 缴费信息
 * @class SiPayPersonsList
 * @package com.valrevan.app.vo.insurance.towncountry
 */
class SiPayPersonsList extends BaseEntity{

    private List<SiPayPerson> siPayPersons;

    public List<SiPayPerson> getSiPayPersons() {
        return siPayPersons;
    }

    public void setSiPayPersons(List<SiPayPerson> siPayPersons) {
        this.siPayPersons = siPayPersons;
    }
}
