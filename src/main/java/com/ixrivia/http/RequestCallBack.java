/*
 * Callback base whose success and error handlers do nothing by default, so subclasses override
 * only what they need.
 */
package com.ixrivia.http;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

/**
 * 网络请求回调
 */
public abstract class RequestCallBack {

    /**
     * 请求成功
     *
     * @param jsonObject 返回的json数据
     */
    public void onSuccess(JSONObject jsonObject) {
    }

    public void onError(VolleyError volleyError) {

    }




}
