/*
 * Name and code pair used for filter choices such as districts, distances and sort orders. Two
 * items count as equal by name alone.
 */
package com.valrevan.ebao.model;

public class RegionItem {
    private String name;
    private String code;

    public RegionItem() {
        super();
    }

    public RegionItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        // When both names are non-null only they are compared, so items with equal names but
        // different codes are equal. If either name is null, the check falls back to Object
        // identity.
        if (o instanceof RegionItem && name != null && ((RegionItem) o).getName() != null) {
            return name.equals(((RegionItem) o).getName());
        } else {
            return super.equals(o);
        }
    }
}
