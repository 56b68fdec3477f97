package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver, nothing else) on 127.0.0.1 and a free port, keeping the shop's data in
 * memory (Store), seeded from stubs/server/seed.txt.
 * <p>
 * The app posts the form fields API (the path, e.g. biz/account/login) and data (a JSON object as
 * text), plus the common fields of its interceptor (TOKEN, CLIENT_API, ...), form-encoded or as
 * multipart with files, to {base}/api.php. The answer is {"error": "0", "message": .., "data": ..};
 * "101" means not logged in. Each endpoint does what the app expects of it on the stored data.
 * <p>
 * Endpoints come in groups, one source file each, listed in Routes. An endpoint registered with
 * {@link #on} answers "101" unless the request carries the token of a login; {@link #open} ones
 * answer anyone. The web pages that the app's web view opens are registered with {@link #page}.
 * Start: {@link #start()}; tests go through the test base; by hand:
 * {@code java -cp target/test-classes standin.StandIn} from the project's folder.
 */
public final class StandIn {
    /**
     * One endpoint: what it returns becomes the answer's data (null: an empty object; return "" where
     * the app reads the data as text, e.g. BaseResponse&lt;String&gt;). A refusal (Fail) has data null.
     */
    public interface Endpoint {
        Object answer(Call call) throws Fail;
    }

    /**
     * A web page that the app's web view opens (any path but api.php): what it returns is the page's
     * HTML. Its call holds the form fields (as data too) and files of a POST, and the shop whose
     * token the cookie KT-BIZ_TOKEN carries (null without a login); a refusal shows its message.
     */
    public interface Page {
        String html(Call call) throws Fail;
    }

    /** A group of endpoints, registered at start. */
    public interface Group {
        void register(StandIn server);
    }

    static final Path SEED = Paths.get("stubs", "server", "seed.txt");

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private HttpServer http;

    /** Registers an endpoint that needs a login. */
    public void on(String api, Endpoint endpoint) {
        endpoints.put(api, endpoint);
        needsLogin.put(api, true);
    }

    /** Registers an endpoint that answers without a login. */
    public void open(String api, Endpoint endpoint) {
        endpoints.put(api, endpoint);
        needsLogin.put(api, false);
    }

    /** The endpoint registered for the API path, or null. */
    public Endpoint endpoint(String api) {
        return endpoints.get(api);
    }

    /** Registers a web page for the paths that start with the prefix. */
    public void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** Starts a server with the seed and every group of Routes. */
    @SuppressWarnings("unchecked")
    public static StandIn start() throws IOException {
        StandIn server = new StandIn();
        server.store.load(SEED);
        for (Group group : Routes.ALL) group.register(server);
        // Puts the store back to the seed: for tests, which share one server.
        server.open("standin/reset", call -> {
            try {
                server.store.load(SEED);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return null;
        });
        // Adds a row {table, row} to the store: for tests that need data the app doesn't create.
        server.open("standin/insert", call -> {
            server.store.rows(call.str("table")).add(new LinkedHashMap<>((Map<String, Object>) call.data.get("row")));
            return null;
        });
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** The address the app's scheme and host point at, e.g. http://127.0.0.1:40123. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stand-in server at " + start().base() + "/api.php");
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (Uploads.serve(exchange)) return;
        int status = 200;
        String body;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath().trim();
            Page page = pages.entrySet().stream().filter(p -> path.startsWith(p.getKey()))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
            if (page != null) {
                type = "text/html; charset=utf-8";
                body = page(exchange, path, page);
            } else if (!path.endsWith("/api.php")) {
                status = 404;
                body = "no such page";
            } else {
                body = Json.write(answer(exchange));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> answer(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readBody(exchange, fields, files);
        String api = fields.getOrDefault("API", "");
        String data = fields.getOrDefault("data", "");
        Call call = new Call(api, data.trim().isEmpty() ? new LinkedHashMap<>()
                : (Map<String, Object>) Json.parse(data), fields, files);
        call.shop = shopOf(fields.get("TOKEN"));
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Endpoint endpoint = endpoints.get(api);
            if (endpoint == null) throw new Fail("没有这个接口: " + api);
            if (needsLogin.get(api) && call.shop == null) throw new Fail("101", "请先登录");
            Object result = endpoint.answer(call);
            answer.put("error", "0");
            answer.put("message", call.message);
            answer.put("data", result == null ? new LinkedHashMap<>() : result);
        } catch (Fail fail) {
            answer.put("error", fail.error);
            answer.put("message", fail.getMessage());
            answer.put("data", null);
        }
        return answer;
    }

    private synchronized String page(HttpExchange exchange, String path, Page page) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readBody(exchange, fields, files);
        Call call = new Call(path, new LinkedHashMap<>(fields), fields, files);
        Matcher token = Pattern.compile("KT-BIZ_TOKEN=([^;\\s]+)")
                .matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
        if (token.find()) call.shop = shopOf(token.group(1));
        try {
            return page.html(call);
        } catch (Fail fail) {
            return "<html><body><p>" + fail.getMessage() + "</p></body></html>";
        }
    }

    /** The shop whose login the token is, or null. */
    private Map<String, Object> shopOf(String token) {
        Map<String, Object> session = store.find("session", "token", token);
        return session == null ? null : store.find("shop", "shop_id", session.get("shop_id"));
    }

    /** Reads a form-encoded or multipart body into its fields and files. */
    private static void readBody(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files)
            throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !boundary.find()) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return;
        }
        // ISO-8859-1 keeps one char per byte, so files come back unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!name.find()) continue;
            String content = part.substring(head + 4, part.length() - 2);   // less the CRLF before the next boundary
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) files.put(name.group(1), bytes);
            else fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
