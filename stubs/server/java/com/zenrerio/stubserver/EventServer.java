// Stand-in for the event app's HTTP backend (the event server at <scheme>://<host>/api/users/<name>):
// plain HTTP and HTTPS on 127.0.0.1 for every host name, answering from its own data (EventData, seed.json).
package com.zenrerio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The event server replacement. {@code /api/users/<name>} (name case-insensitive) answers the app's calls;
 * {@code /uploads/<file>} serves the seed's images and the uploaded files. Every call is logged.
 */
public final class EventServer {

    /** One received API call: its name as sent, method, Host header, parameters and the stored names of its files. */
    public record Call(String name, String method, String host, JsonObject params, Map<String, String> files) { }

    private final EventData data;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-event-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;

    private EventServer(Path serverDir, Path uploadDir) throws IOException {
        data = new EventData(serverDir.resolve("seed.json"), serverDir.resolve("images"), uploadDir);
    }

    /** Starts on 127.0.0.1:80 (http) and :443 (https), seed and images from ./stubs/server (or -Dstubserver.dir). */
    public static EventServer start(Path keystoreP12, char[] password, Path uploadDir) throws IOException {
        return start(defaultDir(), keystoreP12, password, uploadDir, 80, 443);
    }

    /**
     * Starts with the seed.json and images/ of serverDir. keystoreP12 null: no HTTPS; httpsPort or httpPort -1:
     * that server is not started; 0: any free port (see httpPort()/httpsPort()).
     */
    public static EventServer start(Path serverDir, Path keystoreP12, char[] password, Path uploadDir,
                                    int httpPort, int httpsPort) throws IOException {
        EventServer s = new EventServer(serverDir, uploadDir);
        try {
            if (httpPort >= 0) {
                s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
                s.http.createContext("/", s::handle);
                s.http.setExecutor(s.pool);
                s.http.start();
            }
            if (keystoreP12 != null && httpsPort >= 0) {
                s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
                s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystoreP12, password)));
                s.https.createContext("/", s::handle);
                s.https.setExecutor(s.pool);
                s.https.start();
            }
        } catch (IOException | RuntimeException e) {
            s.stop();
            throw e;
        }
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    public int httpPort() { return http == null ? -1 : http.getAddress().getPort(); }

    public int httpsPort() { return https == null ? -1 : https.getAddress().getPort(); }

    /** Base URL of every picture in the answers (img_url), e.g. http://events.example/uploads/ . */
    public String imgUrl() { return data.imgUrl(); }

    /** All calls received so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) { return new ArrayList<>(calls); }
    }

    /** The calls of one name (case-insensitive), oldest first. */
    public List<Call> calls(String name) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls()) if (c.name().equalsIgnoreCase(name)) out.add(c);
        return out;
    }

    /**
     * A copy of one stored table: events, teams, guests, photos, likes, comments, albums, stories, story_images,
     * story_likes, schedule, announcements, notifications, travel, contact_requests.
     */
    public JsonArray table(String name) { return data.table(name); }

    /** The folder uploaded files are written to. */
    public Path uploadDir() { return data.uploadDir(); }

    // ---------------------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase();
            if (lower.startsWith("/api/users/")) {
                api(ex, path.substring("/api/users/".length()).replaceAll("/+$", ""), body);
            } else if (lower.startsWith("/uploads/")) {
                image(ex, path.substring("/uploads/".length()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void api(HttpExchange ex, String name, byte[] body) throws IOException {
        JsonObject params = new JsonObject();
        Map<String, Multipart.FilePart> files = new LinkedHashMap<>();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = Multipart.boundary(contentType);
        if (boundary != null) {
            Multipart m = Multipart.parse(body, boundary);
            m.fields.forEach(params::addProperty);
            files.putAll(m.files);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement e;
                try {
                    e = JsonParser.parseString(text);
                } catch (RuntimeException bad) {
                    e = new JsonObject();
                }
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                    params.add(en.getKey(), en.getValue());
            } else if (!text.isEmpty()) {
                form(text, params);
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            JsonObject q = new JsonObject();
            form(query, q);
            for (Map.Entry<String, JsonElement> en : q.entrySet())
                if (!params.has(en.getKey())) params.add(en.getKey(), en.getValue());
        }
        Map<String, String> stored = new LinkedHashMap<>();
        JsonObject answer;
        try {
            answer = data.answer(name, params, files, stored);
        } catch (RuntimeException e) {                         // a fault here still answers 200 with code 101
            e.printStackTrace();
            answer = data.fail("Server error", "Server error");
        }
        calls.add(new Call(name, ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                params.deepCopy(), Collections.unmodifiableMap(stored)));
        send(ex, 200, "application/json; charset=utf-8", EventData.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex, String name) throws IOException {
        Path file = data.imageFile(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (file == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = file.getFileName().toString().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".webp") ? "image/webp" : n.endsWith(".bmp") ? "image/bmp" : "image/jpeg";
        send(ex, 200, type, ex.getRequestMethod().equalsIgnoreCase("HEAD") ? null : Files.readAllBytes(file));
    }

    private static void form(String text, JsonObject into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // no kept-alive sockets: a client must not reuse one of a server that was stopped and started again
        ex.getResponseHeaders().set("Connection", "close");
        if (bytes == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static SSLContext sslContext(Path keystoreP12, char[] password) throws IOException {
        try (InputStream in = Files.newInputStream(keystoreP12)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot load " + keystoreP12 + ": " + e, e);
        }
    }

    private static Path defaultDir() {
        return Path.of(System.getProperty("stubserver.dir", "stubs/server"));
    }

    /**
     * Runs the server alone until killed. Arguments (all optional): keystore.p12 [uploadDir [httpPort httpsPort]];
     * -Dstubserver.password (default changeit), -Dstubserver.dir (default stubs/server).
     */
    public static void main(String[] args) throws Exception {
        Path keystore = args.length > 0 ? Path.of(args[0]) : null;
        Path uploads = args.length > 1 ? Path.of(args[1]) : Path.of("target/stub-uploads");
        int httpPort = args.length > 3 ? Integer.parseInt(args[2]) : 80;
        int httpsPort = args.length > 3 ? Integer.parseInt(args[3]) : 443;
        char[] pw = System.getProperty("stubserver.password", "changeit").toCharArray();
        EventServer s = start(defaultDir(), keystore, pw, uploads, httpPort, httpsPort);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("event server stand-in: http on 127.0.0.1:" + s.httpPort()
                + (s.httpsPort() > 0 ? ", https on 127.0.0.1:" + s.httpsPort() : "") + ", uploads in " + uploads);
        Thread.currentThread().join();
    }
}
