/*
 * Stand-in for the clocking server, which can't be reached here: a small HTTP server on
 * 127.0.0.1. POST /insertclocking keeps each clocking's JSON for the caller to read;
 * POST /getsettings answers a customer's settings from the table the caller gives, 404 for an
 * id it doesn't hold. Compiled into the tests only.
 */
package clockingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClockingServer {
    private final HttpServer server;
    private final List<JSONObject> clockings = new CopyOnWriteArrayList<>();

    /** Listens on the port (0 for a free one) and answers getsettings from customers. */
    public ClockingServer(int port, Map<String, JSONObject> customers) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/insertclocking", exchange -> {
            clockings.add(body(exchange));
            answer(exchange, 200, "{}");
        });
        server.createContext("/getsettings", exchange -> {
            JSONObject settings = customers.get(body(exchange).optString("customerid"));
            answer(exchange, settings == null ? 404 : 200, settings == null ? "{}" : settings.toString());
        });
        server.start();
    }

    /** The base address that the app's requests are added to. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<JSONObject> clockings() {
        return clockings;
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject body(HttpExchange exchange) throws IOException {
        try {
            return new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
