/*
 * Stand-in for the Google Drive server (not reachable here): a small HTTP server on 127.0.0.1 that keeps the
 * uploaded files in a folder and answers the calls the real Drive v3 client makes for the backups: files list
 * (spaces, a mimeType query, the fields asked), resumable create with media, get with alt=media, and delete.
 */
package driveserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class DriveServer {

    private static final Pattern MIME_QUERY = Pattern.compile("mimeType\\s*=\\s*'([^']*)'");
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");

    private final HttpServer server;
    private final File folder;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private final Gson gson = new Gson();

    public DriveServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The root URL to give the Drive client, e.g. http://127.0.0.1:port/ */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            // Any Authorization value passes here, while the real Drive checks the token.
            if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                send(exchange, 401, error("Login Required"));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                startUpload(exchange, query);
            } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT")) {
                upload(exchange, query);
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(exchange, query);
            } else if (path.startsWith("/drive/v3/files/")) {
                String id = path.substring("/drive/v3/files/".length());
                if (!files.containsKey(id)) {
                    send(exchange, 404, error("File not found: " + id));
                } else if (method.equals("DELETE")) {
                    files.remove(id);
                    new File(folder, id).delete();
                    exchange.sendResponseHeaders(204, -1);
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    byte[] content = Files.readAllBytes(new File(folder, id).toPath());
                    exchange.getResponseHeaders().set("Content-Type", files.get(id).get("mimeType").getAsString());
                    exchange.sendResponseHeaders(200, content.length);
                    exchange.getResponseBody().write(content);
                } else {
                    // With no fields asked, the whole stored metadata is returned, where the real
                    // Drive gives only a few default fields.
                    send(exchange, 200, fields(files.get(id), query.get("fields")));
                }
            } else {
                send(exchange, 404, error("No such call: " + method + " " + path));
            }
        } finally {
            exchange.close();
        }
    }

    private void startUpload(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonObject metadata = gson.fromJson(new String(read(exchange), StandardCharsets.UTF_8), JsonObject.class);
        String id = UUID.randomUUID().toString().replace("-", "");
        metadata.addProperty("id", id);
        if (!metadata.has("mimeType")) {
            String type = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
            metadata.addProperty("mimeType", type != null ? type : "application/octet-stream");
        }
        metadata.addProperty("fields", query.getOrDefault("fields", ""));
        uploads.put(id, metadata);
        new File(folder, id).delete();
        exchange.getResponseHeaders().set("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
        exchange.sendResponseHeaders(200, -1);
    }

    private void upload(HttpExchange exchange, Map<String, String> query) throws IOException {
        String id = query.get("upload_id");
        JsonObject metadata = uploads.get(id);
        if (metadata == null) {
            send(exchange, 404, error("No such upload"));
            return;
        }
        byte[] chunk = read(exchange);
        File file = new File(folder, id);
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(chunk);
        }
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher matcher = range == null ? null : CONTENT_RANGE.matcher(range);
        if (matcher != null && matcher.matches() && !String.valueOf(file.length()).equals(matcher.group(3))) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (file.length() - 1));
            exchange.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(id);
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        metadata.addProperty("size", String.valueOf(file.length()));
        metadata.addProperty("createdTime", now);
        metadata.addProperty("modifiedTime", now);
        String fields = metadata.remove("fields").getAsString();
        files.put(id, metadata);
        send(exchange, 200, fields(metadata, fields));
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        String spaces = query.getOrDefault("spaces", "drive");
        // Only a mimeType equality is read from q; other terms such as name or trashed are
        // ignored, unlike the real Drive, which applies them.
        Matcher mime = MIME_QUERY.matcher(query.getOrDefault("q", ""));
        String mimeType = mime.find() ? mime.group(1) : null;
        String fields = query.getOrDefault("fields", "files(id,name,mimeType)");
        Matcher inner = Pattern.compile("files\\(([^)]*)\\)").matcher(fields);
        String fileFields = inner.find() ? inner.group(1) : "id,name,mimeType";
        JsonArray list = new JsonArray();
        // Every match comes back in one response with no nextPageToken and pageSize ignored, where
        // the real Drive pages the list.
        for (JsonObject file : files.values()) {
            boolean inAppData = file.has("parents") && file.get("parents").toString().contains("\"appDataFolder\"");
            // A file in appDataFolder is listed only when spaces names it, and then drive files
            // are left out even if spaces also names drive, unlike the real Drive, which lists
            // both.
            if (inAppData == spaces.contains("appDataFolder")
                    && (mimeType == null || mimeType.equals(file.get("mimeType").getAsString()))) {
                list.add(fields(file, fileFields));
            }
        }
        JsonObject result = new JsonObject();
        result.add("files", list);
        send(exchange, 200, result);
    }

    private JsonObject fields(JsonObject file, String fields) {
        if (fields == null || fields.isEmpty() || fields.equals("*")) {
            return file;
        }
        JsonObject result = new JsonObject();
        for (String field : fields.split(",")) {
            if (file.has(field.trim())) {
                result.add(field.trim(), file.get(field.trim()));
            }
        }
        return result;
    }

    private JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject result = new JsonObject();
        result.add("error", error);
        return result;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    // the client gzips its JSON bodies
    private static byte[] read(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
