/*
 * Stands in for a WebDAV server (RFC 4918 subset) that the remote import talks to: serves one local
 * folder on 127.0.0.1 with PROPFIND (Depth 0 and 1, 207 multistatus), GET with Range, PUT and
 * MKCOL, behind Basic auth (401 on a wrong user or password).
 * Start: java -cp target/classes stubs.webdav.WebDavStubServer <folder> <port> [user password]
 */
package stubs.webdav;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

public final class WebDavStubServer {
    private final File root;
    private final String auth;

    private WebDavStubServer(File root, String user, String password) {
        this.root = root;
        this.auth = user == null ? null : "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves [root] on 127.0.0.1:[port] (0 picks a free port); a null user means no auth. */
    public static HttpServer start(File root, int port, String user, String password) throws IOException {
        WebDavStubServer dav = new WebDavStubServer(root, user, password);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                dav.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]), args.length > 3 ? args[2] : null, args.length > 3 ? args[3] : null);
        System.out.println("WebDAV stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        if (auth != null && !auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"stub\"");
            ex.sendResponseHeaders(401, -1);
            return;
        }
        String path = ex.getRequestURI().getPath();
        File file = new File(root, path);
        if (!inside(root, file)) {
            ex.sendResponseHeaders(403, -1);
            return;
        }
        InputStream in = ex.getRequestBody();
        switch (ex.getRequestMethod()) {
            case "PROPFIND": {
                in.readAllBytes();
                if (!file.exists()) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><d:multistatus xmlns:d=\"DAV:\">");
                entry(xml, file, path);
                File[] children = file.listFiles();
                // Only a Depth of exactly 1 lists children here, and a missing Depth header is
                // answered as Depth 0, whereas RFC 4918 treats a PROPFIND without Depth as
                // infinity.
                if ("1".equals(ex.getRequestHeaders().getFirst("Depth")) && children != null) {
                    String dir = path.endsWith("/") ? path : path + "/";
                    for (File child : children) entry(xml, child, dir + child.getName() + (child.isDirectory() ? "/" : ""));
                }
                send(ex, 207, "application/xml; charset=utf-8", xml.append("</d:multistatus>").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "GET": {
                if (!file.isFile()) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                sendFile(ex, file);
                return;
            }
            case "PUT": {
                boolean existed = file.exists();
                // This PUT makes no check on the parent folder before copying, unlike RFC 4918,
                // which answers 409 Conflict when the parent collection is missing.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                ex.sendResponseHeaders(existed ? 204 : 201, -1);
                return;
            }
            case "MKCOL": {
                ex.sendResponseHeaders(file.exists() ? 405 : file.getParentFile().isDirectory() && file.mkdir() ? 201 : 409, -1);
                return;
            }
            default:
                ex.sendResponseHeaders(405, -1);
        }
    }

    private static void entry(StringBuilder xml, File file, String href) throws IOException {
        String modified = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(file.lastModified()).atOffset(ZoneOffset.UTC));
        xml.append("<d:response><d:href>").append(xml(encodePath(href)))
                .append("</d:href><d:propstat><d:prop><d:displayname>").append(xml(file.getName())).append("</d:displayname>")
                .append("<d:getlastmodified>").append(modified).append("</d:getlastmodified>");
        if (file.isDirectory()) {
            xml.append("<d:resourcetype><d:collection/></d:resourcetype><d:getcontenttype>httpd/unix-directory</d:getcontenttype>");
        } else {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            xml.append("<d:resourcetype/><d:getcontentlength>").append(file.length()).append("</d:getcontentlength><d:getcontenttype>")
                    .append(type == null ? "application/octet-stream" : type).append("</d:getcontenttype>");
        }
        xml.append("</d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>");
    }

    /** Whether [file] lies in [root] (or is it), so that no request path leaves the served folder. */
    public static boolean inside(File root, File file) throws IOException {
        return (file.getCanonicalPath() + File.separator).startsWith(root.getCanonicalPath() + File.separator);
    }

    /** [path] percent-encoded as a URL path ("%", "#", "?", spaces and non-ASCII characters included). */
    public static String encodePath(String path) throws IOException {
        try {
            return new URI(null, null, path, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    /** Sends [file], or the "Range: bytes=a-b" part of it as 206 with Content-Range. */
    public static void sendFile(HttpExchange ex, File file) throws IOException {
        long length = file.length(), from = 0, to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only a single bytes=first-last or bytes=first- range is read here. A suffix range
            // such as bytes=-500, which HTTP range requests allow, has an empty first part that
            // Long.parseLong rejects, and a list of several ranges is not split.
            String[] parts = range.substring(6).split("-", 2);
            from = Long.parseLong(parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty()) to = Math.min(Long.parseLong(parts[1]), length - 1);
            if (from >= length) {
                ex.getResponseHeaders().add("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        // Streamed, not read whole into memory: a video may be larger than an array can hold.
        long count = to - from + 1;
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(range != null ? 206 : 200, count == 0 ? -1 : count);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            raf.seek(from);
            byte[] buffer = new byte[65536];
            for (int n; count > 0 && (n = raf.read(buffer, 0, (int) Math.min(buffer.length, count))) > 0; count -= n) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
