// Stand-in for OkGo 3.x (not served): HttpURLConnection on a worker thread, callbacks on the main looper.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

    final String url;
    final Map<String, String> headers = new LinkedHashMap<>();

    Request(String url) {
        this.url = url;
    }

    abstract void send(HttpURLConnection connection) throws IOException;

    /**
     * Each call here opens one HttpURLConnection on a new thread and never calls onStart, unlike
     * OkGo, which sends through OkHttp and calls onStart first.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            T body = null;
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                send(connection);
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                body = callback.convertResponse(connection);
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Response<T> response = new Response<>(body);
            final boolean success = ok;
            main.post(() -> {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            });
        }).start();
    }
}
