/*
 * Builds the form of the front page request from a store id and a layout version, for
 * IndexManager.getShoppingIndexInfo.
 */
package com.valrevan.pharmacy.manager.params;

import com.ralvafen.hosplibrary.request.RequestParams;

public class ShoppIndexParamsHelper {
    /** Form of the front page request: the store and the page layout version. */
    public static RequestParams getIndexInfoParams(String drugStoreId, String version) {
        RequestParams params = new RequestParams();
        params.put("drugStoreId", drugStoreId);
        params.put("version", version);
        return params;
    }
}
