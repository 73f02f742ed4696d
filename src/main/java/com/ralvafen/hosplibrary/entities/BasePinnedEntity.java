/*
 * Base for rows in a grouped list: type tells a section header (SECTION) from a plain row (ITEM),
 * and section rows carry a title.
 */
package com.ralvafen.hosplibrary.entities;

/**
 * description : 分组基类
 */
public class BasePinnedEntity {
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public String setionTitle;//分组标题

    /**
     * An unset int is 0, so a row whose type is never set counts as ITEM.
     */
    public int type;//条目类型

    public String getSetionTitle() {
        return setionTitle;
    }

    public void setSetionTitle(String setionTitle) {
        this.setionTitle = setionTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
