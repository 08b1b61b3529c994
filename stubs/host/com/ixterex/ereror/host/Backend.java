// Stand-in for the app's JSON backend (the real one can't be had here): a small HTTP server on 127.0.0.1
// that builds each reply from the tab-separated data files in stubs/backend/data. A row's missing cells
// leave their keys out of the reply; "true" and "false" become booleans and whole numbers numbers.
//   GET api/get_category_posts?id=N  {"category": the settings of categories.tsv's row N, "posts": posts.tsv's rows of N}
//   GET api/get_apps                 {"apps": the rows of apps.tsv}
//   GET upload/...                   the files under data/upload
package com.ixterex.ereror.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class Backend {
    private final Path data;
    private final HttpServer server;

    public Backend(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String feedUrl(String categoryId) {
        return url() + "api/get_category_posts?id=" + categoryId;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = null;
        if (path.equals("/api/get_category_posts") && query != null && query.startsWith("id=")) {
            body = feed(query.substring(3));
        } else if (path.equals("/api/get_apps")) {
            body = ("{\"apps\":" + rows("apps.tsv", null) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/upload/") && Files.isRegularFile(data.resolve(path.substring(1)))) {
            body = Files.readAllBytes(data.resolve(path.substring(1)));
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private byte[] feed(String categoryId) throws IOException {
        String settings = rows("categories.tsv", categoryId);
        if (settings.equals("[]")) {
            return null;
        }
        String category = settings.substring(1, settings.length() - 1);
        return ("{\"category\":" + category + ",\"posts\":" + rows("posts.tsv", categoryId) + "}")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The rows of a file as a JSON array of objects, keyed by its header; with categoryId, only that category's rows, without the id. */
    private String rows(String file, String categoryId) throws IOException {
        List<String> lines = Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\t");
        StringBuilder json = new StringBuilder("[");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            if (line.isEmpty() || categoryId != null && !cells[0].equals(categoryId)) {
                continue;
            }
            json.append(json.length() > 1 ? ",{" : "{");
            for (int i = categoryId == null ? 0 : 1; i < Math.min(keys.length, cells.length); i++) {
                json.append(json.charAt(json.length() - 1) == '{' ? "" : ",").append(quote(keys[i])).append(':')
                        .append(cells[i].matches("true|false|-?\\d+") ? cells[i] : quote(cells[i]));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static Backend start() throws IOException {
        return new Backend(Paths.get("stubs/backend/data"));
    }
}
