// Stand-in for okhttputils' GET, POST-form and PUT request builders, in one class.
package com.zhy.http.okhttp;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder {
    private final String method;
    private String url;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();
    private RequestBody requestBody;

    OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null value is dropped here. okhttputils hands headers to okhttp3's Headers.Builder, which
     * throws on a null value.
     */
    public OkHttpRequestBuilder addHeader(String name, String value) {
        if (value != null) {
            headers.add(name, value);
        }
        return this;
    }

    // Null values are left out.
    public OkHttpRequestBuilder addParams(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
        return this;
    }

    public OkHttpRequestBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public OkHttpRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        // The setting: every request goes to the backend, keeping path and query.
        String backend = System.getProperty("backend.url");
        if (backend != null) {
            HttpUrl b = HttpUrl.get(backend);
            target.scheme(b.scheme()).host(b.host()).port(b.port());
        }
        RequestBody body = requestBody;
        // A GET drops any files or body given. okhttputils' GET builder has no methods for them at
        // all.
        if ("GET".equals(method)) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                target.addQueryParameter(p.getKey(), p.getValue());
            }
        } else if (body == null && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            body = form.build();
        } else if (body == null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.entrySet()) {
                multipart.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Object[] f : files) {
                String type = URLConnection.guessContentTypeFromName((String) f[1]);
                multipart.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), (File) f[2]));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(target.build()).headers(headers.build()).method(method, body).build());
    }
}
