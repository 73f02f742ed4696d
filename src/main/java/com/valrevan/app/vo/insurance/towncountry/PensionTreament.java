/*
 * Package-private holder that groups SiUserAccountInfo records, both as a list and as a single
 * object, with a list of PensionInfo entries. The single accountInfo and the accountInfos list are
 * set independently, and nothing here keeps them in step. Every getter returns the stored
 * reference unchanged.
 */
package com.valrevan.app.vo.insurance.towncountry;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 待遇领取信息
 * @class PensionTreament
 * @package com.valrevan.app.vo.insurance.towncountry
 */
class PensionTreament extends BaseEntity{
    private List<SiUserAccountInfo> accountInfos;//账户信息json
    private List<PensionInfo> eiRemunerationInfos;//实发工资信息json
    private SiUserAccountInfo accountInfo;//账户信息json

    public List<SiUserAccountInfo> getAccountInfos() {
        return accountInfos;
    }

    public void setAccountInfos(List<SiUserAccountInfo> accountInfos) {
        this.accountInfos = accountInfos;
    }

    public List<PensionInfo> getEiRemunerationInfos() {
        return eiRemunerationInfos;
    }

    public void setEiRemunerationInfos(List<PensionInfo> eiRemunerationInfos) {
        this.eiRemunerationInfos = eiRemunerationInfos;
    }

    public SiUserAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(SiUserAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
