/*
 * Runs an HTTP server on a loopback port from construction until stop, sending every path under
 * /api/v1/ to one synchronized handler, so calls that share the in-memory store are handled one at
 * a time. The handler takes form parameters from the POST body or else the query string, and
 * recomputes the signature from getBaseUrl() plus the path, so a client must sign with this
 * server's own base URL.
 */
package sgopen;

import com.google.gson.Gson;
import com.sankuai.meituan.shangou.open.sdk.exception.SgOpenException;
import com.sankuai.meituan.shangou.open.sdk.request.SgOpenRequest;
import com.sankuai.meituan.shangou.open.sdk.util.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stand-in for the open platform's server (the real one can't be had), on 127.0.0.1 and a free port.
 * It checks each request's sig with the SDK's own rule (SgOpenRequest.signText, SignUtil.genSig) and the
 * secret of its app_id, and refuses with HTTP 403 otherwise. A write (a path ending in save, create, submit,
 * sync, upload, update, stock or limit) stores the request's parameters under the app and the path without
 * its last part; any other call reads: it answers the stored entries whose values agree with its parameters.
 */
public class SgOpenServer {

    private static final Pattern WRITE = Pattern.compile("(?i)save|create|submit|sync|upload|update|stock|limit");

    private final Map<String, String> secrets;

    private final Map<String, List<Map<String, String>>> store = new HashMap<>();

    private final HttpServer server;

    /** @param secrets each known app_id with its app secret */
    public SgOpenServer(Map<String, String> secrets) throws IOException {
        this.secrets = secrets;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = decode("POST".equals(exchange.getRequestMethod())
                ? read(exchange.getRequestBody()) : exchange.getRequestURI().getRawQuery());
        String appId = params.get("app_id");
        Object answer;
        int status = 200;
        if (!secrets.containsKey(appId) || !sign(path, params, secrets.get(appId)).equals(params.remove("sig"))) {
            status = 403;
            answer = Collections.singletonMap("error", error(703, "签名验证错误"));
        } else {
            params.remove("app_id");
            params.remove("timestamp");
            List<Map<String, String>> entries = store.computeIfAbsent(
                    appId + path.substring(0, path.lastIndexOf('/')), key -> new ArrayList<>());
            if (WRITE.matcher(path.substring(path.lastIndexOf('/') + 1)).find()) {
                entries.add(params);
                answer = Collections.singletonMap("data", "ok");
            } else {
                answer = Collections.singletonMap("data", entries.stream().filter(entry -> params.entrySet().stream()
                        .allMatch(p -> !entry.containsKey(p.getKey()) || entry.get(p.getKey()).equals(p.getValue())))
                        .collect(Collectors.toList()));
            }
        }
        byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> error = new TreeMap<>();
        error.put("code", code);
        error.put("msg", msg);
        return error;
    }

    private String sign(String path, Map<String, String> params, String secret) throws IOException {
        try {
            return SignUtil.genSig(SgOpenRequest.signText(getBaseUrl() + path, params, secret));
        } catch (SgOpenException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> decode(String form) throws IOException {
        Map<String, String> params = new TreeMap<>();
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
