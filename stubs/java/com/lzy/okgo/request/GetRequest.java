// Stand-in for OkGo 3.x (not served): a GET request.
package com.lzy.okgo.request;

import java.net.HttpURLConnection;

public class GetRequest<T> extends Request<T> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    void send(HttpURLConnection connection) {
    }
}
