/*
 * Wraps the list of assessment query results; like its element type, it is visible only within
 * this package.
 */
package com.valrevan.app.vo.loan;

import com.valrevan.app.vo.base.BaseEntity;

import java.util.List;

/**
 * 小额担保贷款-培训考核-考核查询列表
 */
class TestQueryListInfo extends BaseEntity {

    /**
     * Null until set; the setter keeps the given list reference.
     */
    private List<TestQueryInfo> training_test_list;

    public List<TestQueryInfo> getTraining_test_list() {
        return training_test_list;
    }

    public void setTraining_test_list( List<TestQueryInfo> training_test_list ) {
        this.training_test_list = training_test_list;
    }
}
