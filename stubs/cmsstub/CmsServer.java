package cmsstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

/**
 * Stand-in for the CMS server (not the real one): a small HTTP server on loopback that answers
 * the portal's actions (/portal/index.php?action=...) from its in-memory state and the data file
 * cms-data.json beside it. Each area of the app registers its actions in the constructor.
 */
public class CmsServer {

    /** One portal action: the request's query and form parameters in, the answer out. */
    public interface Action {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** Thrown by an action to answer with an HTTP error status and a message. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The CMS host the app's code names; this server answers in its place. */
    static final String HOST = "https://api.newsportal.example";

    public final JSONObject data;
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer server;

    public CmsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        data = JSON.parseObject(text("cms-data.json"));
        AccountActions.register(this);
        AnalyticsActions.register(this);
        ServiceActions.register(this);
        NewsActions.register(this);
    }

    public static CmsServer start(int port) throws IOException {
        CmsServer cms = new CmsServer(port);
        cms.server.start();
        return cms;
    }

    public void register(String action, Action handler) {
        actions.put(action, handler);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        int status = 200;
        byte[] body;
        try {
            Action action = actions.get(params.get("action"));
            if (action == null) {
                throw new Failure(404, "no action " + params.get("action"));
            }
            Object answer = action.handle(params);
            body = answer instanceof byte[] ? (byte[]) answer
                    : (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        } catch (Failure e) {
            status = e.status;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A file beside this one, or null when there is none. */
    static byte[] file(String name) throws IOException {
        try (InputStream in = CmsServer.class.getResourceAsStream(name)) {
            return in == null ? null : readAll(in);
        }
    }

    /** A text file beside this one, with the CMS host's addresses pointing at this server. */
    String text(String name) throws IOException {
        return new String(file(name), StandardCharsets.UTF_8).replace(HOST, getUrl());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
