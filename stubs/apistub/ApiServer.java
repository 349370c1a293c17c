// Stand-in for the app's web API (api.example, service.example), which can't be had here. On 127.0.0.1 it
// answers the services the app calls from a data file of courses and signed-in users, read anew on each
// request, and points the JVM's HTTP proxy at itself, so the app's fixed addresses reach it; https
// addresses are taken to it over plain HTTP, as it holds no certificate for them.
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    private final HttpServer server;
    private final Path data;

    public ApiServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            } : null);
        } catch (Error setBefore) {
            // the JVM keeps the first factory, which serves every later stand-in too
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
            }
        }
        String query = exchange.getRequestURI().getQuery();
        String service = query == null ? "" : query.replace("service=", "");
        JSONObject db = JSON.parseObject(new String(Files.readAllBytes(data), UTF_8));
        JSONObject answer = new JSONObject();
        answer.put("ret", 200);
        answer.put("msg", "");
        switch (service) {
            case "Video.GetList":
            case "Video.GetListNew":
                JSONArray videos = new JSONArray();
                for (Object course : db.getJSONArray("courses")) {
                    if (((JSONObject) course).getString("listType").equals(form.get("listType"))) {
                        videos.add(course);
                    }
                }
                answer.put("data", new JSONObject().fluentPut("videos", videos));
                break;
            case "User.Jiguang_update":
                for (Object user : db.getJSONArray("users")) {
                    if (((JSONObject) user).getString("token").equals(form.get("token"))) {
                        answer.put("data", user);
                    }
                }
                if (answer.get("data") == null) {
                    answer.put("ret", 401);
                    answer.put("msg", "登录已失效，请重新登录");
                }
                break;
            default:
                answer.put("ret", 404);
                answer.put("msg", "未知服务 " + service);
        }
        byte[] bytes = answer.toJSONString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
