/*
 * Holds a single sign string, stored and returned unchanged with no formatting.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.vo.base.BaseEntity;

public class ElectronicSocialCard extends BaseEntity{

    private String signstr;

    public String getSignstr() {
        return signstr;
    }

    public void setSignstr(String signstr) {
        this.signstr = signstr;
    }
}
