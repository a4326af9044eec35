// Stand-in for okhttputils' OkHttpUtils: request builders over one shared okhttp3 client.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    static final OkHttpClient client = new OkHttpClient();

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }

    public static OkHttpRequestBuilder put() {
        return new OkHttpRequestBuilder("PUT");
    }

    // Requests not yet finished; a call leaves the count only after its callback was posted.
    public static int pendingRequests() {
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }
}
