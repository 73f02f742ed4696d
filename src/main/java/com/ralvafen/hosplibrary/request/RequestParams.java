/*
 * Collects request parameters in insertion order and turns them into a UTF-8 url-encoded form
 * body.
 */
package com.ralvafen.hosplibrary.request;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数：以表单(url-encoded, UTF-8)形式提交，后放入的同名参数覆盖先放入的
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public RequestParams() {
    }

    /**
     * Null keys or values are dropped without notice. A repeated key replaces the value but keeps
     * the key's first position, as LinkedHashMap does.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /**
     * Pairs are encoded in insertion order. For example, put("a","1") then put("b","x y") produces
     * the body a=1&b=x+y.
     */
    public HttpEntity getEntity() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        try {
            return new UrlEncodedFormEntity(pairs, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void printOutParam() {
        Log.d("RequestParams", params.toString());
    }
}
