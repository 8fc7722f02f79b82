/*
 * Sends a Volley POST whose body is the given JSONObject and whose reply arrives as a JSONObject
 * at the listener, or as an error at the error listener.
 */
package com.talletec.aftersaleclient.http;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POST with a JSON body and a JSONObject reply.
 */
public class JsonPostRequest extends JsonObjectRequest {

    public JsonPostRequest(String url, JSONObject param, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener, String tag, ResponseListener callback) {
        super(Method.POST, url, param, listener, errorListener);
        // The tag lets the request queue cancel this request, together with others that share the
        // tag, through cancelAll(tag).
        setTag(tag);
    }
}
