// Stands in for the app's server, which can't be had: a small in-memory server on 127.0.0.1 with the services the app calls.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server: {base}/api/public/?service=Module.action (query or form) answers in the envelope
 * {ret, msg, data: {code, msg, info}}; /upload/... hands back uploaded files; /static/... the images
 * shipped beside the server (resources under appserver/static: the Me tab's item icon, the default
 * avatar, and one placeholder that every /static/gift/<id>.png answers with); every other path is a
 * plain page. The port comes from the system property "appserver.port" (0, the
 * default, takes a free one); start() points the app's HOST (system property "app.host", read by
 * CommonAppConfig) at it.
 */
public class AppServer {

    /** The code for "signed out": a token the server does not know. */
    static final int LOGIN_INVALID = 700;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Map<String, Service> SERVICES = new HashMap<>();
    private static String baseUrl;

    interface Service {
        Object call(Req r);
    }

    /** A refusal: the reply's data.code and data.msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success whose msg says something (the code sent, the change made). */
    static class Reply {
        final int code;
        final String msg;
        final Object info;
        /** data.data, where a screen reads more than info (e.g. the day and week rankings). */
        Object data;

        Reply(String msg, Object info) {
            this(0, msg, info);
        }

        Reply(int code, String msg, Object info) {
            this.code = code;
            this.msg = msg;
            this.info = info;
        }
    }

    /** One call: its parameters, uploaded files and the signed-in user (null when none was sent). */
    static class Req {
        final Map<String, List<String>> params;
        final Map<String, byte[]> files;
        Store.User user;

        Req(Map<String, List<String>> params, Map<String, byte[]> files) {
            this.params = params;
            this.files = files;
        }

        /** The first value sent under the name, or "". */
        String p(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0);
        }

        int i(String name) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        long l(String name) {
            try {
                return Long.parseLong(p(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The page number p (or page), from 1. */
        int page() {
            int p = params.containsKey("p") ? i("p") : i("page");
            return Math.max(p, 1);
        }

        Store.User me() {
            if (user == null) {
                throw new Fail(LOGIN_INVALID, "Please log in");
            }
            return user;
        }
    }

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("appserver.port", 0)), 0);
            server.createContext("/", AppServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "appserver");
                t.setDaemon(true);
                return t;
            }));
            // Its threads take the daemon state of the thread that starts it: daemon, so the server
            // never keeps a finished run alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Accounts.register(SERVICES);
        Rooms.register(SERVICES);
        Extras.register(SERVICES);
        Pages.register(SERVICES);
        Games.register(SERVICES);
        Homes.register(SERVICES);
        System.setProperty("app.host", baseUrl);
        return baseUrl;
    }

    static String base() {
        return baseUrl;
    }

    static void add(Map<String, Service> map, String name, Service service) {
        map.put(name.toLowerCase(), service);
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, List<String>> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            }
            // Every gift's picture (/static/gift/<id>.png) is the one gift placeholder.
            String path = ex.getRequestURI().getPath().replaceFirst("^/static/gift/\\d+\\.png$", "/static/gift/gift.png");
            if (path.startsWith("/api/public")) {
                send(ex, 200, "application/json; charset=utf-8", api(params, files).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upload/") && Store.uploads.containsKey(path)) {
                send(ex, 200, "application/octet-stream", Store.uploads.get(path));
            } else if (path.startsWith("/static/") && !path.contains("..") && AppServer.class.getResource(path.substring(1)) != null) {
                try (InputStream in = AppServer.class.getResourceAsStream(path.substring(1))) {
                    send(ex, 200, URLConnection.guessContentTypeFromName(path), readAll(in));
                }
            } else {
                send(ex, 200, "text/html; charset=utf-8", page(path, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String api(Map<String, List<String>> params, Map<String, byte[]> files) {
        Req r = new Req(params, files);
        String name = r.p("service");
        int code = 0;
        String msg = "";
        Object info;
        Object extra = null;
        synchronized (Store.class) {
            Service service = SERVICES.get(name.toLowerCase());
            try {
                if (service == null) {
                    throw new Fail(1, "unknown service " + name);
                }
                String token = last(params, "token");
                if (!token.isEmpty()) {
                    Store.User u = Store.users.get(last(params, "uid"));
                    if (u == null || !token.equals(u.token)) {
                        // Some calls send the token without the user's uid (their uid names another user).
                        u = Store.byToken(token);
                    }
                    if (u == null) {
                        throw new Fail(LOGIN_INVALID, "Your login has expired, please log in again");
                    }
                    r.user = u;
                }
                info = service.call(r);
                if (info instanceof Reply) {
                    code = ((Reply) info).code;
                    msg = ((Reply) info).msg;
                    extra = ((Reply) info).data;
                    info = ((Reply) info).info;
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                info = null;
            }
        }
        Map<String, Object> data = Store.map("code", code, "msg", msg);
        if (code == 0) {
            data.put("info", info == null ? new ArrayList<>() : info);
        }
        if (extra != null) {
            data.put("data", extra);
        }
        return GSON.toJson(Store.map("ret", 200, "msg", "", "data", data));
    }

    /**
     * The server's web pages: plain pages naming what they show. The captcha page issues a ticket and
     * randstr (Login.getCode accepts each once) and hands them to the page's JavaScript interface.
     */
    static String page(String path, String query) {
        String own = Pages.page(path, query);
        if (own != null) {
            return own;
        }
        String title = esc(path + (query == null ? "" : "?" + query));
        if (path.endsWith("/TCaptcha.html")) {
            String ticket = Store.token();
            String randstr = Store.token().substring(0, 8);
            synchronized (Store.class) {
                Store.tickets.add(ticket + "/" + randstr);
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Captcha</title></head>"
                    + "<body data-ticket=\"" + ticket + "\" data-randstr=\"" + randstr + "\">"
                    + "<button id=\"verify\" onclick=\"verify()\">Verify</button><script>function verify() {"
                    + " jsBridge.getData('" + ticket + "', '" + randstr + "'); }</script></body></html>";
        }
        StringBuilder body = new StringBuilder();
        if (query != null && query.contains("m=Mall") || path.contains("/mall/")) {
            body.append("<ul>");
            for (Object[] rule : Store.COIN_RULES) {
                body.append("<li data-product=\"").append(rule[3]).append("\">").append(rule[1]).append(" diamonds: USD ")
                        .append(rule[2]).append("</li>");
            }
            body.append("</ul><p>Payments are not taken here.</p>");
            synchronized (Store.class) {
                Store.User u = Store.byToken(param(query, "token"));
                if (u != null && u.id.equals(param(query, "uid"))) {
                    body.append("<p id=\"balance\">Your balance: ").append(u.coin).append(" diamonds, ").append(u.gold)
                            .append(" gold beans</p>");
                }
            }
        }
        body.append(Games.page(query));
        body.append(Misc.page(path, query));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    /** A parameter of a page's query, or "". */
    private static String param(String query, String name) {
        for (String kv : query == null ? new String[0] : query.split("&")) {
            if (kv.startsWith(name + "=")) {
                return decode(kv.substring(name.length() + 1));
            }
        }
        return "";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String last(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? "" : values.get(values.size() - 1);
    }

    private static void parseQuery(String query, Map<String, List<String>> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Text parts become parameters; file parts are kept under /upload/ and their address is the parameter. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, List<String>> params,
                                       Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            String fileName = attr(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            } else {
                files.put(name, bytes);
                String path = "/upload/" + Store.token().substring(0, 12) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "");
                Store.uploads.put(path, bytes);
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(baseUrl + path);
            }
        }
    }

    private static String attr(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
