// Stand-in for the utility's HTTP server (not part of the app): answers the app's endpoints under
// /Enterprise_Trade on this machine, in the app's envelope {status, data, error}, from a Store.
// It sends no SMS: it makes a code and prints it on the console.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class StubServer {
    private static final String PREFIX = "/Enterprise_Trade";

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastQueries = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    private StubServer() {
        AccountRoutes.register(routes, this);
        HomeRoutes.register(routes);
        PayRoutes.register(routes);
        ApplianceRoutes.register(routes);
        SceneRoutes.register(routes);
        ServiceRoutes.register(routes);
    }

    public static StubServer start(int port) {
        StubServer server = new StubServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The query text of the last request to the endpoint, as a server's access log shows it. */
    public synchronized String lastQuery(String endpoint) {
        return lastQueries.get(endpoint);
    }

    /** Makes a 6-digit code for the mobile and prints it instead of sending it. */
    synchronized String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = path.startsWith(PREFIX + "/") ? routes.get(path.substring(PREFIX.length())) : null;
            if (handler == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            synchronized (this) {
                lastQueries.put(path.substring(PREFIX.length()), String.valueOf(ex.getRequestURI().getRawQuery()));
            }
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            }
            JSONObject answer = new JSONObject(true);
            try {
                String text = form.get("param");
                JSONObject param = text == null || text.isBlank() ? new JSONObject() : JSON.parseObject(text);
                // Fields sent beside `param` (the token) are read like param's own fields.
                for (Map.Entry<String, String> e : form.entrySet()) {
                    if (!e.getKey().equals("param") && !param.containsKey(e.getKey())) {
                        param.put(e.getKey(), e.getValue());
                    }
                }
                Object result;
                synchronized (store) {
                    result = handler.handle(store, param);
                }
                answer.put("status", 0);
                answer.put("data", dataText(result));
                answer.put("error", "");
            } catch (StubError e) {
                answer.put("status", 1);
                answer.put("data", null);
                answer.put("error", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.put("status", 1);
                answer.put("data", null);
                answer.put("error", "请求有误: " + e.getMessage());
            }
            byte[] out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static String dataText(Object result) {
        if (result == null) {
            return null;
        }
        if (result instanceof String || result instanceof Number || result instanceof Boolean) {
            return String.valueOf(result);
        }
        return JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] a) {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8088;
        StubServer server = start(port);
        System.out.println("Stub server at http://127.0.0.1:" + server.getPort() + PREFIX);
    }
}
