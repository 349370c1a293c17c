/*
 * Sends one form POST through a fluent chain: tag, parms and url set fields, then setCallBack
 * wraps them in a Volley StringRequest on the application's shared queue. Replies with ret 200
 * pass their data to RequestCallBack.onSuccess. Other replies only raise a Toast, and network
 * errors go to onError. Both paths stop the refresh spinner first.
 */
package com.ixrivia.http;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixrivia.tcm.MyApplication;
import com.ixrivia.tcm.bean.ParmsBean;

import java.util.LinkedHashMap;
import java.util.Map;

import sing.MaterialRefreshLayout;
import sing.util.StringUtil;

/**
 * 网络请求：以表单 POST 参数，结果交给 RequestCallBack
 */
public class RequestUtils {

    private final Activity activity;
    private final MaterialRefreshLayout refreshLayout;
    /**
     * Form fields kept in insertion order; a repeated key keeps its last value.
     */
    private final Map<String, String> parms = new LinkedHashMap<>();
    private Object tag;
    private String url;

    public RequestUtils(Activity activity, MaterialRefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    public RequestUtils tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestUtils parms(ParmsBean parmsBean) {
        // Values go through String.valueOf, so 3 becomes "3" and a null value becomes "null".
        parms.put(parmsBean.key, String.valueOf(parmsBean.value));
        return this;
    }

    public RequestUtils url(String url) {
        this.url = url;
        return this;
    }

    /**
     * url must be set before this call, because the request is built here from its current value.
     */
    public void setCallBack(boolean showLoading, final RequestCallBack callBack) {
        VolleyInterface volleyInterface = new VolleyInterface() {
            @Override
            public void onMySuccess(HttpResponse httpResponse) {
                refreshLayout.finishRefresh();
                if (httpResponse != null && httpResponse.ret == 200) {
                    callBack.onSuccess(httpResponse.data);
                } else {
                    // A null reply or an empty msg falls back to 请求失败. For example, ret 401 with a
                    // msg shows that msg, and callBack is not called.
                    String msg = httpResponse == null || StringUtil.isEmpty(httpResponse.msg) ? "请求失败" : httpResponse.msg;
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                refreshLayout.finishRefresh();
                callBack.onError(error);
            }
        };
        StringRequest request = new StringRequest(Request.Method.POST, url,
                volleyInterface.loadingListener(), volleyInterface.errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                return parms;
            }
        };
        request.setTag(tag);
        MyApplication.getInstance().getRequestQueue().add(request);
    }
}
