/*
 * Receives post outcomes, each with the method string passed when the request was made; the onJson
 * variants serve JSON-body posts, the others form posts.
 */
package com.talletec.aftersaleclient.http;

import java.util.Map;

import org.json.JSONObject;

public interface ResponseListener {

    void onSuccess(JSONObject result, String method, Map<String, String> param);

    void onError(String result, String method);

    void onFaild(JSONObject result, String method);

    void onJsonError(String result, String method);

    void onJsonSuccess(JSONObject result, String method, JSONObject data);

    void onJsonFaild(JSONObject result, String method);
}
