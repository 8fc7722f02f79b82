/*
 * Describes the network calls the app makes: form-map posts, JSON-body posts and single-file
 * posts, plus dropping tracked requests by key and cancelling queued ones by tag.
 */
package com.talletec.aftersaleclient.http;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public interface Request {

    void post(String url, Map<String, String> parmams, String method, ResponseListener callback, String tag);

    void postJson(String url, JSONObject param, String method, ResponseListener callback, String tag);

    void postFileSingle(String url, Map<String, String> map, String method, ResponseListener listener, String fileKey, String tag, File file);

    void remove(String method);

    void cancleAll(String tag);
}
