/*
 * Adapts Volley's string and error listeners into two abstract callbacks, wrapping each response
 * body in an HttpResponse first.
 */
package com.ixrivia.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

abstract public class VolleyInterface {

    public VolleyInterface() {
    }

    /**
     * Each call builds a new listener and overwrites the stored one.
     */
    public Response.Listener<String> loadingListener() {
        mListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // A null body becomes an empty string, so HttpResponse never receives null.
                    if(s==null){s="";}
                    onMySuccess(new HttpResponse(s));
                } catch (Exception e) {
                    e.printStackTrace();
                    // If HttpResponse construction or the handler itself throws, onMySuccess runs
                    // again with null, so implementations must accept null.
                    onMySuccess(null);
                }
            }
        };
        return mListener;
    }

    public Response.ErrorListener errorListener() {
        mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onMyError(volleyError);
            }
        };
        return mErrorListener;
    }


    private Response.Listener<String> mListener;
    private Response.ErrorListener mErrorListener;

    public VolleyInterface(Response.Listener<String> mListener, Response.ErrorListener mErrorListener) {
        this.mListener = mListener;
        this.mErrorListener = mErrorListener;
    }

    abstract public void onMySuccess(HttpResponse httpResponse);

    abstract public void onMyError(VolleyError error);
}
