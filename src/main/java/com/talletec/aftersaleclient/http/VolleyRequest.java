/*
 * Sends form and JSON posts through one Volley queue and turns each JSON reply into a success or
 * failure callback on ResponseListener. A single instance is reached through getInstance, and its
 * private constructor builds the queue from the app context. Form posts are also recorded in
 * requestMap under their tag, so remove can detach their listener and parameters later. JSON posts
 * are not recorded, and cancleAll reaches both kinds through Volley's own tag matching.
 */
package com.talletec.aftersaleclient.http;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.talletec.aftersaleclient.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyRequest implements Request {

    //存储tag-request集合对应的map集合
    private Map<String, List<NormalPostRequest>> requestMap = new HashMap<>();
    //集合对应的辅助对象
    private Object object = new Object();
    /**
     * Created once in the private constructor, so all requests share this queue.
     */
    private RequestQueue mRequestQueue;

    private VolleyRequest(){
        mRequestQueue = Volley.newRequestQueue(App.getContext());
    }

    @Override
    public void post(String url, final Map<String, String> parmams, final String method, final ResponseListener callback, String tag) {
        NormalPostRequest normalPostRequest = new NormalPostRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // 10001000 is the only status treated as success for form posts. A
                            // missing "status" key throws JSONException and is reported as a failure.
                            if (response.getInt("status") != 10001000){
                                callback.onFaild(response, method);
                            }
                            else {
                                callback.onSuccess(response, method, parmams);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFaild(response, method);
                        }
                    }
                }, callback, parmams, method);
        // Seven-second timeout with zero retries, so each form post is tried once and the backoff
        // multiplier never applies.
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(7 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //设置标签，便于关闭
        normalPostRequest.setTag(tag);
        mRequestQueue.add(normalPostRequest);
        //为了管理请求
        addRequestTag(normalPostRequest, tag);
    }

    @Override
    public void postJson(final String url, final JSONObject param, final String method, final ResponseListener callback, String tag) {


        // This request is never added to requestMap, so remove has no effect on it; only cancleAll
        // reaches it.
        JsonPostRequest normalPostRequest = new JsonPostRequest(url, param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The JSON endpoint signals success with code 200. A missing "code"
                            // key is reported as a failure.
                            if (response.getInt("code") == 200){
                                callback.onJsonSuccess(response, method, param);
                            }
                            else{
                                callback.onJsonFaild(response, method);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onJsonFaild(response, method);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("postjson", error.toString());
                // Transport failures pass the error's text to onJsonError rather than a JSON body.
                callback.onJsonError(error.toString(), method);
            }
            }, tag, callback);
        // Five-second timeout, single attempt.
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //设置标签，便于关闭
        normalPostRequest.setTag(tag);
        mRequestQueue.add(normalPostRequest);
    }

    @Override
    public void postFileSingle(String url, Map<String, String> map, String method, ResponseListener listener, String fileKey, String tag,File file) {

    }

    //处理请求的tag
    private void addRequestTag(NormalPostRequest normalPostRequest,String tag){
            // The unlocked check handles an existing list quickly. A new list is only created
            // inside the lock, after a second check, so two posts with tag "home" end up in one
            // list of two rather than one list overwriting the other.
            if (requestMap.containsKey(normalPostRequest.getTag())){
                requestMap.get(tag).add(normalPostRequest);
            }else {
                synchronized (object){
                    if (requestMap.containsKey(tag)){
                        requestMap.get(tag).add(normalPostRequest);
                    }else{
                        List<NormalPostRequest> requestList = new ArrayList<>();
                        requestList.add(normalPostRequest);
                        requestMap.put(tag, requestList);
                    }
                }
            }
    }
    @Override
    public void remove(String method) {
        // The map is keyed by tag, so the value given here must equal the tag used when posting.
        // Tracked requests lose their listener and params, but they stay in the Volley queue;
        // cancelling them needs cancleAll.
        if (requestMap.containsKey(method)){
            for (NormalPostRequest normalPostRequest : requestMap.get(method)){
                normalPostRequest.mListener = null;
                normalPostRequest.mParams = null;
            }

            requestMap.remove(method);
        }
    }

    /**
     * The holder class is loaded on the first call, and class initialization runs once, so exactly
     * one instance is created.
     */
    public static VolleyRequest getInstance(){
        return VolleyRequestHolder.sInstance;
    }

    private static final class VolleyRequestHolder{
        private final static VolleyRequest sInstance = new VolleyRequest();
    }

    @Override
    public void cancleAll(String tag){
        // Volley cancels queued requests whose tag equals this value; requestMap entries for that
        // tag remain until remove is called.
        mRequestQueue.cancelAll(tag);
    }

}
