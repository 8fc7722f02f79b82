/*
 * Offers static entry points that forward every call to one shared VolleyRequest instance. Form
 * posts also write the target URL and their parameters to the error log once the request has been
 * handed on.
 */
package com.talletec.aftersaleclient.http;

import com.talletec.aftersaleclient.util.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class Requestutil {

    /**
     * Set when this class loads, so the first use of any method here creates the VolleyRequest
     * singleton and its queue.
     */
    private static Request mRequest = VolleyRequest.getInstance();
    private static final String TAG = "RequestUtil";

    private Requestutil(){

    }

    //表单提交
    public static void sendPostRequest(String url, Map<String, String> map, String method, ResponseListener listener, String tag){
        mRequest.post(url, map, method, listener, tag);
        // Logging runs after the request is handed to the queue, so it records the call even
        // though the response arrives later.
        generateUrlString(url, map);
    }

    //JSON提交
    public static void sendJsonPostRequest(String url, JSONObject jsonObject, String method, ResponseListener listener, String tag){
        mRequest.postJson(url, jsonObject,method,listener, tag);

    }

    public static void remove(String method){
        mRequest.remove(method);
    }


    public static void cancleAll(String tag){
        mRequest.cancleAll(tag);
    }

    /**
     * Builds the log text by appending each pair as key=value& to the URL and then dropping the
     * last character. For example, url "u/" with {a=1,b=2} gives "u/a=1&b=2", in map iteration
     * order; a null map logs the URL alone.
     */
    private static void generateUrlString(String url, Map<String, String> map){
        if (map == null){
            LogUtils.e(TAG,"--------url------------\n" + url);
            return;
        }

        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : map.entrySet()){
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }
        LogUtils.e(TAG,"--------url------------\n" + sb.toString().substring(0, sb.length() - 1));
    }
}
