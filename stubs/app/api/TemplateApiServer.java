/*
 * Stand-in for the template web API, which can't be reached from here. It listens on 127.0.0.1,
 * answers the two POSTs of TemplateService from a catalogue file, read again on every call, and
 * serves the media files that the catalogue's urls name from the catalogue's folder.
 *
 * A catalogue: {"categories": [{"id": 1, "name": "Love", "image_url": "media/thumb.png"}, ...],
 *               "templates": [{"cat_id": 1, "id": 7, "title": "..", "video_url": "media/sample.mp4",
 *                              "thumb_url": "media/thumb.png", ...the fields of app.model.Template}]}
 * Urls without a scheme are relative to this server, so that a catalogue names no port.
 *
 * Run: java app.api.TemplateApiServer PORT [CATALOGUE], by default stubs/catalogue/catalogue.json.
 */
package app.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class TemplateApiServer {

    public static final String DEFAULT_CATALOGUE = "stubs/catalogue/catalogue.json";
    private static final String[] URL_FIELDS = {"image_url", "video_url", "thumb_url", "zip_url"};

    private final HttpServer server;
    private final Path catalogue;

    private TemplateApiServer(int port, Path catalogue) throws IOException {
        this.catalogue = catalogue.toAbsolutePath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v3/get-templates", exchange -> answer(exchange, true));
        server.createContext("/api/v3/get-cat-templates", exchange -> answer(exchange, false));
        server.createContext("/", this::serveFile);
    }

    /** Starts a server on the port (0 for any free one) that answers from the catalogue. */
    public static TemplateApiServer start(int port, Path catalogue) throws IOException {
        TemplateApiServer apiServer = new TemplateApiServer(port, catalogue);
        apiServer.server.start();
        return apiServer;
    }

    /** The url that ApiClient takes as api.base.url. */
    public String baseUrl() {
        return root() + "api/v3/";
    }

    public void stop() {
        server.stop(0);
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * get-templates gives every category and template; get-cat-templates gives the templates of
     * the category whose id is cat_id and whose name is sort_by. Where there are none, data holds
     * no templates list, which CategoryFragment shows as its no-data text.
     */
    private void answer(HttpExchange exchange, boolean home) throws IOException {
        JsonObject all;
        try (Reader reader = Files.newBufferedReader(catalogue, StandardCharsets.UTF_8)) {
            all = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonArray categories = all.getAsJsonArray("categories");
        JsonArray templates = new JsonArray();
        JsonObject data = new JsonObject();
        if (home) {
            data.add("categories", withAbsoluteUrls(categories));
            templates = all.getAsJsonArray("templates");
        } else {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            for (JsonElement category : categories) {
                JsonObject c = category.getAsJsonObject();
                if (c.get("id").getAsString().equals(query.get("cat_id"))
                        && c.get("name").getAsString().equals(query.get("sort_by"))) {
                    for (JsonElement template : all.getAsJsonArray("templates")) {
                        if (template.getAsJsonObject().get("cat_id").getAsString().equals(query.get("cat_id"))) {
                            templates.add(template);
                        }
                    }
                }
            }
        }
        if (templates.size() > 0) {
            data.add("templates", withAbsoluteUrls(templates));
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", true);
        body.addProperty("message", templates.size() + " templates");
        body.add("data", data);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray withAbsoluteUrls(JsonArray items) {
        JsonArray copy = items.deepCopy();
        for (JsonElement item : copy) {
            JsonObject object = item.getAsJsonObject();
            for (String field : URL_FIELDS) {
                if (object.has(field) && !object.get(field).getAsString().contains("://")) {
                    object.addProperty(field, root() + object.get(field).getAsString());
                }
            }
        }
        return copy;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path folder = catalogue.getParent();
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(file);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        Path catalogue = Paths.get(args.length > 1 ? args[1] : DEFAULT_CATALOGUE);
        TemplateApiServer apiServer = start(Integer.parseInt(args[0]), catalogue);
        System.out.println("Template API stand-in at " + apiServer.baseUrl() + " from " + catalogue);
    }
}
