/*
 * Holds the process-wide Application: onCreate stores the instance, prepares SharedPreferencesUtil
 * and creates the single Volley queue that RequestUtils adds to.
 */
package com.ixrivia.tcm;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import sing.util.SharedPreferencesUtil;

public class MyApplication extends Application {

    private static MyApplication instance;
    private RequestQueue requestQueue;

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtil.init(this);
        requestQueue = Volley.newRequestQueue(this);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    //登录时存入
    public String getToken() {
        // Returns an empty string when nothing has been stored under token.
        return (String) SharedPreferencesUtil.get("token", "");
    }

    public String getUserId_2() {
        return (String) SharedPreferencesUtil.get("userId_2", "");
    }
}
