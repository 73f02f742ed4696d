/*
 * Groups a list of SiUserAccountInfo records with an account and a receive year that apply to the
 * whole set. Unlike the record class, its account and receive_year getters return the raw stored
 * strings without StringUtils.formatString, so null or unformatted values come back exactly as
 * set.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

public class SiUserAccountListInfo extends BaseEntity {
    private String account;

    private String receive_year;

    private List<SiUserAccountInfo> siUserAccountInfos;

    public String getReceive_year() {
        return receive_year;
    }

    public void setReceive_year(String receive_year) {
        this.receive_year = receive_year;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<SiUserAccountInfo> getSiUserAccountInfos() {
        return siUserAccountInfos;
    }

    public void setSiUserAccountInfos(List<SiUserAccountInfo> siUserAccountInfos) {
        this.siUserAccountInfos = siUserAccountInfos;
    }
}
