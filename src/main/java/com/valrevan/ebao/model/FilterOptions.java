/*
 * Holds three fixed lists of name and code pairs used as filter choices: districts, distance
 * ranges and sort orders. The lists are built once, when the class is first initialized. A private
 * constructor stops instantiation. The getters return the shared lists themselves, so any change
 * made by a caller is seen by every later caller.
 */
package com.valrevan.ebao.model;

import java.util.ArrayList;
import java.util.List;

public class FilterOptions {

    private FilterOptions() {

    }

    /**
     * This list is created at its declaration, which runs before the static block below because of
     * textual order. The block can therefore add to it, while the other two lists are created
     * inside the block.
     */
    private static List<RegionItem> districts = new ArrayList<RegionItem>();
    private static List<RegionItem> distances;
    private static List<RegionItem> sortOptions;

    static {
        // One local variable is reused, but each entry gets a new RegionItem, so no two list
        // elements share an object.
        RegionItem regionItem = new RegionItem();
        // List order is display order, and the whole-city choice comes first.
        regionItem.setName("全市");
        regionItem.setCode("410200");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("龙亭区");
        regionItem.setCode("410202");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("顺河回族区");
        regionItem.setCode("410203");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("鼓楼");
        regionItem.setCode("410204");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("禹王台区");
        regionItem.setCode("410205");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("金明区");
        regionItem.setCode("410211");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("杞县");
        regionItem.setCode("410221");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("通许县");
        regionItem.setCode("410222");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("尉氏县");
        regionItem.setCode("410223");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("开封县");
        regionItem.setCode("410224");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("兰考县");
        regionItem.setCode("410225");
        districts.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("市本级");
        regionItem.setCode("410299");
        districts.add(regionItem);

        distances = new ArrayList<RegionItem>();
        regionItem = new RegionItem();
        regionItem.setName("附近");
        // The first distance entry carries an empty code, unlike the numeric codes that follow.
        regionItem.setCode("");
        distances.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("1000米");
        // For the metre-based entries the code is the distance in kilometres: "3000米" gives "3"
        // and "10000米" gives "10".
        regionItem.setCode("1");
        distances.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("3000米");
        regionItem.setCode("3");
        distances.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("5000米");
        regionItem.setCode("5");
        distances.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("10000米");
        regionItem.setCode("10");
        distances.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("全城");
        regionItem.setCode("999");
        distances.add(regionItem);

        sortOptions = new ArrayList<RegionItem>();
        regionItem = new RegionItem();
        // Sort codes run 1 to 3 in the same order as the list.
        regionItem.setName("离我最近");
        regionItem.setCode("1");
        sortOptions.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("综合评分最高");
        regionItem.setCode("2");
        sortOptions.add(regionItem);

        regionItem = new RegionItem();
        regionItem.setName("等级最高");
        regionItem.setCode("3");
        sortOptions.add(regionItem);
    }

    /**
     * Each getter returns the same list instance on every call, not a copy.
     */
    public static List<RegionItem> getDistricts() {
        return districts;
    }

    public static List<RegionItem> getDistances() {
        return distances;
    }

    public static List<RegionItem> getSortOptions() {
        return sortOptions;
    }
}
