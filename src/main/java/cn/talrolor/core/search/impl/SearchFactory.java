/*
 * Returns the shared ApiServiceImpl singleton typed as SearchBase, so callers depend only on the
 * base type.
 */
package cn.talrolor.core.search.impl;

import cn.talrolor.core.search.SearchBase;

public class SearchFactory {

    public static SearchBase getApi() {
        return ApiServiceImpl.getInstance();
    }

}
