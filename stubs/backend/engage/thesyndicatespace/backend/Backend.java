package engage.thesyndicatespace.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's REST backend, the server behind api/SyndicateApi, which can't be had here. A small
 * working replacement on a free loopback port: its state is in memory, seeded from seed.json beside this file, and
 * each endpoint does its real work on it with the JSON field names that the app's models read. It checks only that
 * the ENG-API header is there. Tests and AppStart start it through shared(), which also points the app's
 * syndicate.api.url setting at it.
 */
public final class Backend {

    /** One endpoint: answers a request with the object that goes back as JSON. */
    interface Endpoint {
        Object answer(Request request);
    }

    private static Backend shared;
    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    private JsonObject data;

    private Backend() throws IOException {
        reset();
        Accounts.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The backend of this process, started on first use; the app's base URL setting points at it. */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("syndicate.api.url", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The whole state, as seed.json lays it out. */
    public synchronized JsonObject data() {
        return data;
    }

    /** Puts the state back to the seed. */
    public synchronized void reset() {
        InputStream seed = Backend.class.getResourceAsStream("seed.json");
        data = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** The row of a table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (exchange.getRequestHeaders().getFirst("ENG-API") == null) {
                status = 401;
                body = "{\"message\":\"missing ENG-API key\"}";
            } else if (endpoint == null) {
                status = 404;
                body = "{\"message\":\"no such endpoint\"}";
            } else {
                Request request = new Request(exchange);
                synchronized (this) {
                    body = gson.toJson(endpoint.answer(request));
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = gson.toJson(message(String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject message(Object value) {
        JsonObject answer = new JsonObject();
        answer.add("message", new Gson().toJsonTree(value));
        return answer;
    }

    /** A request's query and form fields. */
    static final class Request {
        private final Map<String, String> fields = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        String get(String name) {
            return fields.get(name);
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
