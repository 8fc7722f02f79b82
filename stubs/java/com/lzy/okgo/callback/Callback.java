// Stand-in for OkGo 3.x (not served): converts the reply on the worker thread; the rest runs on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.net.HttpURLConnection;

public abstract class Callback<T> {

    public abstract T convertResponse(HttpURLConnection connection) throws Exception;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }
}
