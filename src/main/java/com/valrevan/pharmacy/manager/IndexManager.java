/*
 * Requests the store front page over the shared Volley queue and reports the outcome to all
 * registered listeners under the method name getIndexInfo. A parsed reply is passed on with its
 * own code, so a server-side failure still carries the entity. An unreadable reply or a network
 * failure is passed on with a local error code and a VolleyError instead. A request needs a
 * registered screen, because only registration creates the queue.
 */
package com.valrevan.pharmacy.manager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jl.net.ResultCodeChecker;
import com.ralvafen.hosplibrary.request.RequestParams;
import com.valrevan.pharmacy.entity.index.IndexInfoEntity;
import com.valrevan.pharmacy.logger.Logger;
import com.valrevan.pharmacy.request.NetworkResponseRequest;

import java.io.UnsupportedEncodingException;

/**
 * Front page data of a drug store. The reply comes back as onCallBack("getIndexInfo", code, entity);
 * code 1 is success.
 */
public class IndexManager extends BaseManager {
    public static final String METHOD_INDEX_INFO = "getIndexInfo";
    static final String INDEX_INFO_URL = "https://api.pharmacy-service.example:11443/pharmacies-api/index/getIndexInfo.htm";

    private static IndexManager instance;

    /**
     * Lazily created singleton; synchronized so concurrent first calls get the same instance.
     */
    public static synchronized IndexManager getInstance() {
        if (instance == null) {
            instance = new IndexManager();
        }
        return instance;
    }

    public void getShoppingIndexInfo(RequestParams params) {
        RequestQueue queue = getRequestQueue();
        // Without a queue the request is dropped after logging, and no listener is told, so a
        // caller waiting for getIndexInfo hears nothing.
        if (queue == null) {
            Logger.e("getShoppingIndexInfo: no screen registered");
            return;
        }
        queue.add(new NetworkResponseRequest(Request.Method.POST, INDEX_INFO_URL, params,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        IndexInfoEntity entity;
                        try {
                            // The body is decoded as UTF-8 whatever the response charset. Gson
                            // parse failures are caught as RuntimeException, and an empty body
                            // parses to null, so both end in the null branch below.
                            entity = new Gson().fromJson(new String(response.data, "UTF-8"), IndexInfoEntity.class);
                        } catch (UnsupportedEncodingException e) {
                            entity = null;
                        } catch (RuntimeException e) {
                            entity = null;
                        }
                        if (entity == null) {
                            notifyCallBack(METHOD_INDEX_INFO, ResultCodeChecker.ERROR_REQUEST, new VolleyError("bad reply"));
                        } else {
                            notifyCallBack(METHOD_INDEX_INFO, entity.getCode(), entity);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyCallBack(METHOD_INDEX_INFO, ResultCodeChecker.getErrorCode(error), error);
                    }
                }));
    }
}
