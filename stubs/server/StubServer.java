// Stand-in for the app's backend: answers POST /api_v1/<path> with the JSON files in DATA_DIR, and GET /img/<name> with DATA_DIR/img/<name>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Usage: java stubs/server/StubServer.java PORT DATA_DIR (PORT 0 picks a free port).
 * A file DATA_DIR/<path>@<field>=<value>.json wins over DATA_DIR/<path>.json when the form has
 * that field with that value. A file holds the "data" value, or a whole envelope when it is an
 * object with top-level "code" and "msg" keys. ${host} becomes this server's base URL.
 */
public class StubServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();

        server.createContext("/api_v1/", ex -> {
            String path = ex.getRequestURI().getPath().substring("/api_v1/".length());
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Path file = null;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                String field = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                Path f = dir.resolve(path + "@" + field + "=" + value + ".json");
                if (Files.isRegularFile(f)) {
                    file = f;
                    break;
                }
            }
            if (file == null) file = dir.resolve(path + ".json");
            String body;
            if (!Files.isRegularFile(file)) {
                body = "{\"code\":404,\"msg\":\"no data for " + path + "\",\"data\":null}";
            } else {
                String data = Files.readString(file, StandardCharsets.UTF_8).replace("${host}", host).trim();
                boolean envelope = topKey(data, "code") && topKey(data, "msg");
                body = envelope ? data : "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
            }
            send(ex, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });

        server.createContext("/img/", ex -> {
            Path file = dir.resolve("img").resolve(ex.getRequestURI().getPath().substring("/img/".length()));
            if (Files.isRegularFile(file)) {
                send(ex, "image/png", Files.readAllBytes(file));
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            }
        });

        server.start();
        System.out.println("listening on " + host);
        System.out.flush();
    }

    /** True when the JSON text is an object with this key at its top level. */
    private static boolean topKey(String json, String key) {
        int depth = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                if (depth == 1 && json.startsWith("\"" + key + "\"", i) && json.charAt(0) == '{') return true;
                for (i++; json.charAt(i) != '"'; i++) {
                    if (json.charAt(i) == '\\') i++;
                }
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            }
        }
        return false;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
