/*
 * Stands in for an Alist v3 server that the remote import talks to: serves one local folder on
 * 127.0.0.1 through POST api/fs/list and api/fs/get (JSON in, {code, message, data} out; a wrong
 * "password" answers code 403), and GET /d/<path> (with Range) for the raw_url that api/fs/get gives.
 * Start: java -cp target/classes:<gson jar> stubs.alist.AlistStubServer <folder> <port> [password]
 */
package stubs.alist;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.webdav.WebDavStubServer;

public final class AlistStubServer {
    /** Serves [root] on 127.0.0.1:[port] (0 picks a free port); requests must carry [password] ("" for none). */
    public static HttpServer start(File root, int port, String password) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/fs/", ex -> {
            try {
                JsonObject req = new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                String path = req.get("path").getAsString().replaceAll("/+$", "");
                File file = new File(root, path);
                Map<String, Object> answer = new LinkedHashMap<>();
                // Only the password field of the JSON body is checked here; the Authorization
                // token header that Alist reads for logged-in users is never looked at.
                if (!password.equals(req.has("password") ? req.get("password").getAsString() : "")) {
                    answer.put("code", 403);
                    answer.put("message", "password is incorrect or you have no permission");
                } else if (!file.exists() || !WebDavStubServer.inside(root, file)) {
                    answer.put("code", 500);
                    answer.put("message", "object not found");
                } else if (ex.getRequestURI().getPath().endsWith("/list")) {
                    // Every child is listed in one answer here: paging fields such as page and
                    // per_page, which Alist's api/fs/list accepts, are ignored.
                    List<Object> content = new ArrayList<>();
                    File[] children = file.listFiles();
                    if (children != null) for (File child : children) content.add(entry(child, null));
                    answer.put("code", 200);
                    answer.put("message", "success");
                    answer.put("data", Map.of("content", content, "total", content.size()));
                } else {
                    answer.put("code", 200);
                    answer.put("message", "success");
                    answer.put("data", entry(file, base + WebDavStubServer.encodePath("/d" + (path.startsWith("/") ? path : "/" + path))));
                }
                byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                ex.close();
            }
        });
        server.createContext("/d/", ex -> {
            try {
                File file = new File(root, ex.getRequestURI().getPath().substring(2));
                if (file.isFile() && WebDavStubServer.inside(root, file)) WebDavStubServer.sendFile(ex, file);
                else ex.sendResponseHeaders(404, -1);
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    private static Map<String, Object> entry(File file, String rawUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", file.getName());
        m.put("size", file.isDirectory() ? 0 : file.length());
        m.put("is_dir", file.isDirectory());
        m.put("modified", Instant.ofEpochMilli(file.lastModified()).toString());
        if (rawUrl != null) m.put("raw_url", rawUrl);
        return m;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]), args.length > 2 ? args[2] : "");
        System.out.println("Alist stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
