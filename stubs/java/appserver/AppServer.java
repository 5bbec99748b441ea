/* Stand-in for the app's own HTTP backend (not part of this project): a JDK HttpServer on
 * 127.0.0.1 and a free port, data kept in memory.
 *   GET  /app-info/get       (any query, e.g. pkName) -> the configuration JSON it was given
 *                            (HTTP 500 when that is null); each query is kept in appInfoQueries().
 *   POST /recommend/create   (form body) -> {"code":0,"msg":"success"}; each form is kept in
 *                            suggestions().
 * setAsAppServer() sets the system property "album.server" (read by the RxHttp stand-in) to
 * baseUrl(). adConfig(...) writes the configuration JSON from its fields. */
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import rxhttp.wrapper.param.RxHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppServer {
    private final HttpServer server;
    private volatile String appInfo;
    private final List<Map<String, String>> appInfoQueries = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> suggestions = Collections.synchronizedList(new ArrayList<>());

    /** @param appInfoJson the body answered by app-info/get; null answers HTTP 500. */
    public AppServer(String appInfoJson) throws IOException {
        appInfo = appInfoJson;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app-info/get", exchange -> {
            if (!exchange.getRequestMethod().equals("GET")) {
                reply(exchange, 405, "");
                return;
            }
            appInfoQueries.add(parseForm(exchange.getRequestURI().getRawQuery()));
            String body = appInfo;
            reply(exchange, body == null ? 500 : 200, body == null ? "" : body);
        });
        server.createContext("/recommend/create", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                reply(exchange, 405, "");
                return;
            }
            suggestions.add(parseForm(readBody(exchange)));
            reply(exchange, 200, "{\"code\":0,\"msg\":\"success\"}");
        });
    }

    /**
     * The app-info/get answer: {"code":code,"data":{"ttAds":{"status":status,
     * "sappId":...,"sopenId":...,"sinsertId":...,"sdialogId":...,"srewardId":...,"sbannerId":...}}}.
     * Status 1 turns the app's ads off; sopenId is the splash code id, sinsertId the full-screen,
     * sbannerId the banner one.
     */
    public static String adConfig(int code, int status, String sappId, String sopenId, String sinsertId,
                                  String sdialogId, String srewardId, String sbannerId) {
        Map<String, Object> ttAds = new LinkedHashMap<>();
        ttAds.put("status", status);
        ttAds.put("sappId", sappId);
        ttAds.put("sopenId", sopenId);
        ttAds.put("sinsertId", sinsertId);
        ttAds.put("sdialogId", sdialogId);
        ttAds.put("srewardId", srewardId);
        ttAds.put("sbannerId", sbannerId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ttAds", ttAds);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("data", data);
        return new Gson().toJson(answer);
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app (the RxHttp stand-in's setting "album.server") at this server. */
    public AppServer setAsAppServer() {
        System.setProperty(RxHttp.SERVER_SETTING, baseUrl());
        return this;
    }

    public void setAppInfo(String appInfoJson) {
        appInfo = appInfoJson;
    }

    /** The query of each app-info/get request, in order. */
    public List<Map<String, String>> appInfoQueries() {
        synchronized (appInfoQueries) {
            return new ArrayList<>(appInfoQueries);
        }
    }

    /** The form of each recommend/create request, in order. */
    public List<Map<String, String>> suggestions() {
        synchronized (suggestions) {
            return new ArrayList<>(suggestions);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            return body.toString("UTF-8");
        }
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return values;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
