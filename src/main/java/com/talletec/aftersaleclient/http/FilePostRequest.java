/*
 * Declares a Volley request whose result type is JSONObject, built from a URL and an error
 * listener that are both handed straight to the Volley base request constructor.
 */
package com.talletec.aftersaleclient.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONObject;

public class FilePostRequest extends com.android.volley.Request<JSONObject>{

    public FilePostRequest(String url, Response.ErrorListener listener) {
        super(url, listener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    @Override
    protected void deliverResponse(JSONObject object) {

    }
}
