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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** The seed's date tokens: {today}, {today+N}, {today-N}, {month_start}, {month_end}. */
    private static final Pattern DATE_TOKEN = Pattern.compile("\\{(today|month_start|month_end)([+-]\\d+)?}");

    private static Backend shared;
    private final Gson gson = new Gson();
    /** Files uploaded to the backend, by name; the seed's pictures are in uploads/ beside this file. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    private JsonObject data;

    private Backend() throws IOException {
        Accounts.register(this);
        Profiles.register(this);
        Credits.register(this);
        Board.register(this);
        Offers.register(this);
        Events.register(this);
        Meetings.register(this);
        Tickets.register(this);
        Chat.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        reset();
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

    /**
     * Puts the state back to the seed. In the seed, {base} stands for this backend's URL and the
     * date tokens for dates around today (yyyy-MM-dd).
     */
    public synchronized void reset() {
        uploads.clear();
        String seed;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = new String(Request.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = seed.replace("{base}", server == null ? "" : url());
        Matcher token = DATE_TOKEN.matcher(seed);
        StringBuffer dated = new StringBuffer();
        while (token.find()) {
            LocalDate today = LocalDate.now();
            LocalDate date = token.group(1).equals("today") ? today
                    : token.group(1).equals("month_start") ? today.withDayOfMonth(1) : today.withDayOfMonth(today.lengthOfMonth());
            if (token.group(2) != null) {
                date = date.plusDays(Integer.parseInt(token.group(2)));
            }
            token.appendReplacement(dated, date.toString());
        }
        token.appendTail(dated);
        data = JsonParser.parseString(dated.toString()).getAsJsonObject();
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    String store(byte[] content, String fileName) {
        String name = (uploads.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, content);
        return url() + "uploads/" + name;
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
        if (exchange.getRequestURI().getPath().startsWith("/uploads/")) {
            serveUpload(exchange);
            return;
        }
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

    /** Uploaded files and the seed's pictures, as an image loader fetches them (with no key). */
    private void serveUpload(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/uploads/".length());
        byte[] content;
        synchronized (this) {
            content = uploads.get(name);
        }
        if (content == null) {
            try (InputStream in = Backend.class.getResourceAsStream("uploads/" + name)) {
                content = in == null ? null : Request.readAll(in);
            }
        }
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        exchange.sendResponseHeaders(200, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    static JsonObject message(Object value) {
        JsonObject answer = new JsonObject();
        answer.add("message", new Gson().toJsonTree(value));
        return answer;
    }

    /** A request's query, form and multipart text fields, its uploaded files and its JSON body. */
    static final class Request {
        private final Map<String, String> fields = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();
        private final Map<String, String> fileNames = new HashMap<>();
        private JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            } else if (body.length > 0 && type.startsWith("application/json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        /** A query, form or multipart text field. */
        String get(String name) {
            return fields.get(name);
        }

        /** The JSON body, or null. */
        JsonObject json() {
            return json;
        }

        /** The content of an uploaded file part, or null. */
        byte[] file(String name) {
            return files.get(name);
        }

        String fileName(String name) {
            return fileNames.get(name);
        }

        private void parseMultipart(byte[] body, String boundary) {
            // ISO-8859-1 maps each byte to one char, so the file parts' bytes survive the split.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (fileName.find()) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name.group(1), fileName.group(1));
                } else {
                    fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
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

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
