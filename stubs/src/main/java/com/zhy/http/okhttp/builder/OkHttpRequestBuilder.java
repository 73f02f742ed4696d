// Stand-in for okhttputils' request builders (GetBuilder / PostFormBuilder): url, params, headers.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class OkHttpRequestBuilder {
    private final String method;
    private String url;
    private int id;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder id(int id) {
        this.id = id;
        return this;
    }

    public OkHttpRequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public OkHttpRequestBuilder params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    public OkHttpRequestBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.addHeader(h.getKey(), h.getValue());
        }
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                // This stub sends a null value as an empty field, whereas the library passes
                // values straight to OkHttp's FormBody.Builder, which throws on null.
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed != null && !params.isEmpty()) {
                HttpUrl.Builder ub = parsed.newBuilder();
                for (Map.Entry<String, String> p : params.entrySet()) {
                    ub.addQueryParameter(p.getKey(), p.getValue());
                }
                builder.url(ub.build());
            } else {
                builder.url(url);
            }
            builder.get();
        }
        return new RequestCall(builder.build(), id);
    }
}
