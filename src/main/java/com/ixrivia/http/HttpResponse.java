/*
 * Parses a JSON reply text into its ret code, data object and msg, the shape RequestUtils checks
 * before handing data on.
 */
package com.ixrivia.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 接口返回：{"ret":200,"data":{...},"msg":""}
 */
public class HttpResponse {

    public int ret;
    public JSONObject data;
    public String msg;

    public HttpResponse(String text) {
        JSONObject json = JSON.parseObject(text);
        ret = json.getIntValue("ret");
        data = json.getJSONObject("data");
        msg = json.getString("msg");
    }
}
