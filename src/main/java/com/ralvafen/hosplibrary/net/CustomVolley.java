/*
 * Builds a Volley request queue that uses the HttpURLConnection stack and caches no responses, so
 * no Context is needed.
 */
package com.ralvafen.hosplibrary.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * 创建不依赖 Context 的 Volley 请求队列（不缓存响应）
 */
public class CustomVolley {

    private CustomVolley() {
    }

    public static RequestQueue newRequestQueue() {
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // start launches the queue's dispatcher threads, and each call creates and starts a
        // separate queue with its own threads.
        queue.start();
        return queue;
    }
}
