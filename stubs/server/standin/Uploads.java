package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see StandIn): the files that endpoints keep from an upload (chat
 * photos and voice clips), served back by GET at the address they hand out.
 */
final class Uploads {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private Uploads() {
    }

    /** Keeps the file and returns its address, e.g. http://127.0.0.1:40123/upload/3.jpg. */
    static String keep(StandIn server, byte[] file, String extension) {
        String name = (FILES.size() + 1) + extension;
        FILES.put(name, file);
        return server.base() + "/upload/" + name;
    }

    /** Answers a GET of a kept file; false when the request is no such GET. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = path.startsWith("/upload/") ? FILES.get(path.substring("/upload/".length())) : null;
        if (file == null) return false;
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
        return true;
    }
}
