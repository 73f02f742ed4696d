/*
 * Four-field String holder extending BaseEntity. Each getter returns its field exactly as it was
 * set, or null if it was never set, and no date or state value is parsed or checked.
 */
package com.valrevan.app.vo.employ;

import com.valrevan.app.vo.base.BaseEntity;

public class FileAgentInfo extends BaseEntity{
    /**
     * "file_no"					【档案号】
     * "file_change_into_date"		【转入时间】
     * "file_state"					【状态描述信息】
     * "org_name"					【单位名称】
     */
    private String file_no;
    /**
     * The transfer-in date is an unparsed string, so any date format the source uses passes
     * through unchanged.
     */
    private String file_change_into_date;
    private String file_state;
    private String org_name;

    public String getFile_no() {
        return file_no;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public String getFile_change_into_date() {
        return file_change_into_date;
    }

    public void setFile_change_into_date(String file_change_into_date) {
        this.file_change_into_date = file_change_into_date;
    }

    public String getFile_state() {
        return file_state;
    }

    public void setFile_state(String file_state) {
        this.file_state = file_state;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }
}
