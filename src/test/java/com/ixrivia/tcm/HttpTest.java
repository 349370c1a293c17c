/*
 * Drives RequestUtils directly against two failures: a reply that is not JSON and a server that is
 * gone. Each request turns the spinner on first, so finishRefresh turning it off shows the reply
 * was handled.
 */
package com.ixrivia.tcm;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ixrivia.http.RequestCallBack;
import com.ixrivia.http.RequestUtils;
import com.ixrivia.tcm.ui.ActMain;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import sing.MaterialRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class HttpTest extends AppCase {

    /**
     * JUnit builds a fresh instance per test, so these start as false and null.
     */
    private boolean succeeded;
    private VolleyError error;

    @Test
    public void textThatIsNoJsonShowsAnErrorAndNoSuccess() throws Exception {
        ActMain main = start();
        loaded(main);
        // Port 0 takes any free port; the page answers every path with status 200 and the six
        // bytes <html>.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        page.start();
        System.setProperty("http.proxyPort", String.valueOf(page.getAddress().getPort()));
        MaterialRefreshLayout refresh = request(main);
        waitFor(() -> !refresh.isRefreshing());
        page.stop(0);
        // A body that is not JSON reaches neither callback and shows the default 请求失败 toast.
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(succeeded);
        assertNull(error);
    }

    @Test
    public void aNetworkErrorCallsOnErrorAndStopsSpinning() throws Exception {
        ActMain main = start();
        loaded(main);
        // With the server stopped the connection fails, so onError receives a VolleyError.
        api.stop();
        MaterialRefreshLayout refresh = request(main);
        waitFor(() -> error != null);
        assertFalse(refresh.isRefreshing());
        assertFalse(succeeded);
    }

    private MaterialRefreshLayout request(ActMain main) {
        MaterialRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        new RequestUtils(main, refresh).url("https://api.example/?service=Video.GetListNew")
                .setCallBack(false, new RequestCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        succeeded = true;
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        error = volleyError;
                    }
                });
        return refresh;
    }
}
