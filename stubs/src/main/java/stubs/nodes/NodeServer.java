// Stand-in for one LAN node device of the thermostat (temperature/humidity node "TH", relay node "Relay", or both
// "TH&Relay"), as the app reaches it through ApiServiceNodes: GET http://<ip>/ answers the node JSON (Node's Jackson
// names), GET /H and /L switch the relay pin high/low and answer the new state. Plain Java (no Android), on its own
// loopback address (Linux routes all of 127.0.0.0/8 to lo), port 80 by default as the app scans.
package stubs.nodes;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NodeServer {
    public static final String TH = "TH", RELAY = "Relay", TH_RELAY = "TH&Relay";
    /** NONE: answers normally. HTTP_500: answers 500. */
    public enum Failure { NONE, HTTP_500 }

    private final String type;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String name, mac;
    private volatile float celsius = 20f, humidity = 50f;
    private volatile boolean relayHigh;
    private volatile Failure failure = Failure.NONE;

    private NodeServer(String type, String ip, int port) throws IOException {
        if (!List.of(TH, RELAY, TH_RELAY).contains(type)) throw new IllegalArgumentException("Unknown node type " + type);
        InetAddress address = InetAddress.getByName(ip);
        if (!address.isLoopbackAddress()) throw new IllegalArgumentException("Nodes listen on loopback only: " + ip);
        this.type = type;
        byte[] a = address.getAddress();
        name = type + " node " + (a[3] & 0xff);
        mac = String.format(Locale.ROOT, "5C:CF:7F:%02X:%02X:%02X", a[1] & 0xff, a[2] & 0xff, a[3] & 0xff);
        http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a node of the given type (TH, Relay, TH&Relay) on ip (a 127.x.y.z address) and port (80 as the app
     * scans, 0 for any). Defaults: 20.0 °C, 50 % humidity, version 1, relay low, relay_high_level 1. */
    public static NodeServer start(String type, String ip, int port) throws IOException {
        return new NodeServer(type, ip, port);
    }

    /** The node's url as the app stores it: "http://<ip>" (":<port>" added when not 80). */
    public String url() {
        int port = http.getAddress().getPort();
        return "http://" + http.getAddress().getAddress().getHostAddress() + (port == 80 ? "" : ":" + port);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String type() { return type; }
    public boolean isRelayHigh() { return relayHigh; }

    public NodeServer setCelsius(float celsius) { this.celsius = celsius; return this; }
    public NodeServer setHumidity(float humidity) { this.humidity = humidity; return this; }
    public NodeServer setRelayHigh(boolean high) { this.relayHigh = high; return this; }
    public NodeServer setFailure(Failure failure) { this.failure = failure; return this; }

    private boolean hasSensor() { return !type.equals(RELAY); }
    private boolean hasRelay() { return !type.equals(TH); }

    /** The node JSON, with the names Node (the app's pojo) reads. */
    private String json() {
        ObjectNode n = JsonNodeFactory.instance.objectNode().put("type", type).put("name", name).put("mac", mac)
                .put("version", 1).put("wifi_ssi", -60);
        if (hasSensor()) {
            float c = celsius;
            n.put("celsius", c).put("fahrenheit", Math.round((c * 9f / 5f + 32f) * 100f) / 100f).put("humidity", humidity);
        }
        if (hasRelay()) n.put("relay_high", relayHigh ? 1 : 0).put("relay_high_level", 1);
        return n.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            String body, contentType = "application/json";
            if (failure == Failure.HTTP_500) {
                status = 500;
                body = "Internal Server Error";
            } else if (path.equals("/")) {
                body = json();
            } else if (hasRelay() && (path.equals("/H") || path.equals("/L"))) {
                relayHigh = path.equals("/H");
                body = json();
            } else {
                status = 404;
                body = "Not Found";
            }
            if (status != 200) contentType = "text/plain";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    /** --node type=TH,ip=127.0.0.2,temp=20.5,hum=40 --node type=Relay,ip=127.0.0.3 … (optional keys: port,
     * relay=0|1): starts the nodes, prints their urls and serves until killed. */
    public static void main(String[] args) throws IOException {
        List<NodeServer> nodes = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (!args[i].equals("--node") || i + 1 == args.length) {
                throw new IllegalArgumentException("Usage: NodeServer --node type=TH,ip=127.0.0.2,temp=20.5,hum=40 [--node …]");
            }
            Map<String, String> kv = new HashMap<>();
            for (String part : args[++i].split(",")) {
                String[] p = part.split("=", 2);
                kv.put(p[0].trim(), p.length > 1 ? p[1].trim() : "");
            }
            NodeServer n = start(kv.getOrDefault("type", TH), kv.getOrDefault("ip", "127.0.0.2"),
                    Integer.parseInt(kv.getOrDefault("port", "80")));
            if (kv.containsKey("temp")) n.setCelsius(Float.parseFloat(kv.get("temp")));
            if (kv.containsKey("hum")) n.setHumidity(Float.parseFloat(kv.get("hum")));
            if (kv.containsKey("relay")) n.setRelayHigh(kv.get("relay").equals("1"));
            nodes.add(n);
            System.out.println(n.type() + " " + n.url());
        }
        if (nodes.isEmpty()) throw new IllegalArgumentException("Usage: NodeServer --node type=TH,ip=127.0.0.2 [--node …]");
    }
}
