/*
 * Holds one account entry as four strings: a remark, a handling date, an amount of change and the
 * amount after it. Setters store their arguments unchanged, and each getter passes its field
 * through StringUtils.formatString on every read.
 */
package com.valrevan.app.vo.insurance;

import com.valrevan.app.parse.util.StringUtils;

public class MiAccount {

    private String remark;
    private String handle_date;
    /**
     * amount_after is never recomputed from amount_change here; the two are set independently.
     */
    private String amount_change;
    private String amount_after;

    public String getRemark() {
        return StringUtils.formatString(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHandle_date() {
        return StringUtils.formatString(handle_date);
    }

    public void setHandle_date(String handle_date) {
        this.handle_date = handle_date;
    }

    public String getAmount_change() {
        return StringUtils.formatString(amount_change);
    }

    public void setAmount_change(String amount_change) {
        this.amount_change = amount_change;
    }

    public String getAmount_after() {
        return StringUtils.formatString(amount_after);
    }

    public void setAmount_after(String amount_after) {
        this.amount_after = amount_after;
    }
}
