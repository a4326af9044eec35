// Stand-in for okhttputils' RequestCall: runs the request on okhttp's dispatcher, callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The id passed is always 0, and no inProgress or onAfter hook is called, unlike
        // okhttputils' RequestCall.
        main.post(() -> callback.onBefore(request, 0));
        OkHttpUtils.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!callback.validateReponse(response, 0)) {
                        throw new IOException("request failed, response code " + response.code());
                    }
                    final Object result = callback.parseNetworkResponse(response, 0);
                    main.post(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
