// Stub server: a small working replacement of the app's server, for tests and the start command.
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * POST / takes the form field q, Base64 of AES over {"request": code, "session": ..., "params":
 * {...}}, and answers in the same encryption; POST /upload takes a multipart file and answers
 * plain {"status": 0, "msg": ..., "data": url}; GET /files/&lt;id&gt; serves the uploaded files.
 */
public final class StubServer {

    /** One request code's work. */
    public interface Handler {
        Object handle(Call call);
    }

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    public final State state = new State();
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Crypto crypto;
    private final HttpServer http;

    public StubServer(int port, String sharedKey) throws IOException {
        this.crypto = new Crypto(sharedKey);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        state.fileBase = "http://localhost:" + http.getAddress().getPort() + "/files/";
        Cities.register(this);
        Users.register(this);
        Parks.register(this);
        ParkSearches.register(this);
        Bills.register(this);
        Accounts.register(this);
        Profiles.register(this);
        Vehicles.register(this);
        Payments.register(this);
        Market.register(this);
        Wallets.register(this);
        Messages.register(this);
        Older.register(this);
    }

    public void register(int code, Handler handler) {
        handlers.put(code, handler);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file = state.file(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/upload")) {
                send(exchange, 200, upload(exchange.getRequestHeaders().getFirst("Content-Type"), body), "application/json");
            } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/")) {
                send(exchange, 200, api(State.utf8(body)).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** Decrypts one API call, dispatches it on its request code and encrypts the reply. */
    @SuppressWarnings("unchecked")
    String api(String form) throws IOException {
        String q = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("q=")) {
                q = URLDecoder.decode(pair.substring(2), "UTF-8");
            }
        }
        if (q == null) {
            return crypto.encrypt(JSON.toJson(Responses.failure("INVALID-REQUEST", "缺少参数 q")));
        }
        Call call = new Call((Map<String, Object>) JSON.fromJson(crypto.decrypt(q)), state);
        Object reply;
        Handler handler = handlers.get(call.code);
        if (handler == null) {
            reply = Responses.failure("UNKNOWN-REQUEST", "未知请求 " + call.code);
        } else {
            try {
                synchronized (state) {
                    reply = Responses.success(handler.handle(call));
                }
            } catch (ApiError e) {
                reply = Responses.failure(e.code, e.getMessage());
            }
        }
        return crypto.encrypt(JSON.toJson(reply));
    }

    /** Keeps the first file part of a multipart body and answers with its address. */
    private byte[] upload(String contentType, byte[] body) {
        Map<String, Object> result = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        String name = null;
        byte[] content = null;
        if (at >= 0) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("filename=\"");
                if (headEnd > 0 && nameAt > 0 && nameAt < headEnd) {
                    name = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
                    String data = part.substring(headEnd + 4, part.lastIndexOf("\r\n"));
                    content = data.getBytes(StandardCharsets.ISO_8859_1);
                    break;
                }
            }
        }
        if (content == null || content.length == 0) {
            result.put("status", 1);
            result.put("msg", "没有上传文件");
        } else {
            result.put("status", 0);
            result.put("msg", "");
            synchronized (state) {
                result.put("data", state.saveFile(name, content));
            }
        }
        return JSON.toJson(result).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone; port and key from stub-server.properties, or -Dstub.port and -Dstub.key. */
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server.properties")) {
            settings.load(in);
        }
        int port = Integer.parseInt(System.getProperty("stub.port", settings.getProperty("port")));
        String key = System.getProperty("stub.key", settings.getProperty("key"));
        new StubServer(port, key).start();
        System.out.println("stub server on http://localhost:" + port + "/");
    }
}
