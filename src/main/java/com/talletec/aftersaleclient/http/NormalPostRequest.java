/*
 * Sends a form-encoded Volley POST and parses the reply body as one JSONObject. Volley reads the
 * form fields through getParams, turns the raw bytes into a JSONObject in parseNetworkResponse,
 * and passes the result to deliverResponse. Failures, including a reply that is not valid JSON,
 * reach the callback's onError together with the method label given at construction.
 */
package com.talletec.aftersaleclient.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form-encoded POST whose reply is parsed as a JSONObject. The params are copied when the request
 * is made, because screens refill the same map right after sending.
 */
public class NormalPostRequest extends com.android.volley.Request<JSONObject> {

    Response.Listener<JSONObject> mListener;
    Map<String, String> mParams;

    public NormalPostRequest(String url, Response.Listener<JSONObject> listener, final ResponseListener callback,
                             Map<String, String> params, final String method) {
        // Errors are reported with the caller's method label, so one callback can serve several
        // requests and still tell them apart.
        super(Method.POST, url, error -> callback.onError(error.toString(), method));
        mListener = listener;
        // The TreeMap copy keeps the fields in sorted key order. A null map stays null, and the
        // request then has no form body.
        mParams = params == null ? null : new TreeMap<>(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the Content-Type header, or UTF-8 when the header names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
