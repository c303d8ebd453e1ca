// Stand-in for the maker's WordPress server (REST namespace /wp-json/r_smth/v3/ and the /wp-json/wp/v2/pages/<n> info
// pages) that the app reaches through ApiServiceWP: accounts made from Google ID tokens, HS256 JWTs, short-lived
// pairing tokens, one thermostat with its nodes and programs per user, history rows, listening FCM tokens, newsletter,
// feedback. Plain Java (no Android), loopback only; data in memory. Pushes to other
// phones are FCM's work and are not emulated.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class WpServer {
    /** Google ID tokens this server accepts: this prefix followed by the account's email (see stubs.signin). */
    public static final String GOOGLE_ID_TOKEN_PREFIX = "standin-google-id:";
    private static final String API = "/wp-json/r_smth/v3/";
    private static final String PAGES = "/wp-json/wp/v2/pages/";
    private static final String QR_NOT_FOUND = "{\"code\":\"Token not found. Is this a very old QR Code? QR Codes expire after some minutes.\",\"message\":\"\",\"data\":null}";
    private static final String QR_EXPIRED = "{\"code\":\"This QR code is expired, please try again with a new one\",\"message\":\"\",\"data\":null}";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long JWT_LIFETIME_SECONDS = 7 * 24 * 3600;
    private static volatile boolean verbose;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** {"users":{email:{id, extraUserId, email, thermostat, nodes, fcm_registration_id,
     * listening_tokens, historic_temperatures, historic_working_times}}, "pairing_tokens":{token:{email, expires}},
     * "newsletter":{email:language}, "feedback":[{message, email, user, date}]} */
    private final ObjectNode db;
    /** Signs the JWTs. */
    private final SecretKeySpec key;
    private int nextId = 1;
    private final Map<String, Route> routes = new HashMap<>();
    private volatile long pairingLifetimeSeconds = 5 * 60;

    private interface Handler { JsonNode handle(Request r) throws ApiError; }

    private record Route(boolean auth, Handler handler) { }

    private record Request(String body, ObjectNode user, String jwt) {
        JsonNode json() throws ApiError {
            try {
                return JSON.readTree(body);
            } catch (IOException e) {
                throw new ApiError(400, error("rest_invalid_json", "Invalid JSON body passed.", 400));
            }
        }
    }

    private static final class ApiError extends Exception {
        final int status;
        final String body;
        ApiError(int status, String body) { super(body); this.status = status; this.body = body; }
    }

    private WpServer(int port) throws IOException {
        // Each start draws a new random signing key and begins with an empty in-memory store, so
        // accounts, pairing tokens and JWTs from an earlier run are gone and old JWTs fail with
        // 403, whereas a WordPress site keeps its data in its database.
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        key = new SecretKeySpec(secret, "HmacSHA256");
        db = JSON.createObjectNode();
        db.putObject("users");
        db.putObject("pairing_tokens");
        db.putObject("newsletter");
        db.putArray("feedback");
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public static WpServer start(int port) throws IOException { return new WpServer(port); }

    /** e.g. "http://127.0.0.1:8089/" (trailing slash, as retrofit needs). */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A deep copy of what is stored: for a user (by email) the field `what` of the user's record (thermostat, nodes,
     * fcm_registration_id, listening_tokens, historic_temperatures, historic_working_times, id, extraUserId) or the whole
     * record when what is null; with userEmail null the top-level "feedback". null when absent. */
    public JsonNode stored(String userEmail, String what) {
        synchronized (db) {
            JsonNode n = userEmail == null ? db : db.path("users").path(userEmail);
            if (what != null) n = n.path(what);
            return n.isMissingNode() ? null : n.deepCopy();
        }
    }

    /** A valid JWT for the account (created as on a first login if needed), to act as that user's phone. */
    public String jwtFor(String email) {
        synchronized (db) {
            return jwt(userFor(email));
        }
    }

    /** How long pairing tokens (QR codes) stay valid; 5 minutes by default. */
    public void setPairingTokenLifetime(long seconds) { pairingLifetimeSeconds = seconds; }

    /* ----------------------------------------------- routes ----------------------------------------------- */

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.put(method + " " + API + path, new Route(auth, handler));
    }

    private void defineRoutes() {
        route("POST", "login/login", false, this::login);
        route("GET", "login/refreshJWT", true, r -> token(jwt(r.user())));
        route("POST", "login/exchangeStandardToken", false, this::exchangeStandardToken);
        route("GET", "login/createStandardToken", true, this::createStandardToken);
        route("GET", "login/getUser", true, r -> userJson(r.user(), r.jwt()));
        route("DELETE", "login/deleteAccount", true, this::deleteAccount);
        route("GET", "thermostat/getProgramsRaw", true, this::getProgramsRaw);
        route("GET", "thermostat/getCompleteThermostat", true, this::getCompleteThermostat);
        route("POST", "thermostat/replaceCompleteThermostat", true, this::replaceCompleteThermostat);
        update("updateSystemOn", "system_on_last_update", "system_on", "system_on");
        update("updateSettings", "settings_last_update", "display_in_fahrenheit", "display_in_fahrenheit",
                "calibration", "calibration", "hysteresis", "hysteresis", "max_temp", "max_temp",
                "max_temp_fahrenheit", "max_temp_fahrenheit", "min_temp", "min_temp",
                "min_temp_fahrenheit", "min_temp_fahrenheit",
                "alarm_temperature_not_increasing_enabled", "alarm_temperature_not_increasing_enabled",
                "alarm_temperature_not_increasing_degrees", "alarm_temperature_not_increasing_degrees",
                "alarm_temperature_not_increasing_minutes", "alarm_temperature_not_increasing_minutes",
                "alarm_temperature_not_increasing_stop_boiler", "alarm_temperature_not_increasing_stop_boiler");
        update("updateProgramsRaw", "programs_raw_last_update", "programs_raw", "programs_raw",
                "active_program_id", "active_program_id");
        update("updateHeating", null, "heating", "heating");
        update("updateDesiredTemp", "desired_temp_last_update", "desired_temperature_celsius", "desired_temp",
                "desired_temperature_fahrenheit", "desired_temp_fahrenheit");
        update("updateAutoMode", "auto_mode_last_update", "auto_mode", "auto_mode");
        update("updateBoostMode", "boost_mode_last_update", "boost_mode", "boost_mode_enabled",
                "desired_temp", "boost_mode_desired_temp", "desired_temp_fahrenheit", "boost_mode_desired_temp_fahrenheit",
                "end_date", "boost_mode_end_date");
        update("updateAlarmTemperatureNotIncreasing", null,
                "alarm_temperature_not_increasing_ongoing", "alarm_temperature_not_increasing_ongoing",
                "alarm_temperature_not_increasing_ongoing_last_update", "alarm_temperature_not_increasing_ongoing_last_update");
        route("POST", "nodes/updateNodes", true, this::updateNodes);
        route("POST", "historicalTemps/saveHistoricalTemps", true, r -> append(r, "historic_temperatures"));
        route("POST", "historicalTemps/saveHistoricalWorkingTimes", true, r -> append(r, "historic_working_times"));
        route("PUT", "notifications/updateFCMToken", true, this::updateFCMToken);
        route("POST", "notifications/registerForNotifications", true, r -> listening(r, true));
        route("POST", "notifications/unregisterForNotifications", true, r -> listening(r, false));
        route("POST", "subscriptions/addToSubscriptionList", false, this::addToSubscriptionList);
        route("POST", "subscriptions/isInSubscriptionList", false,
                r -> BooleanNode.valueOf(db.path("newsletter").has(r.json().path("email").asText())));
        route("POST", "feedback/feedback", false, this::feedback);
    }

    /** PUT thermostat/<name>: copies body keys onto thermostat keys (pairs), stamping lastUpdateKey with last_update. */
    private void update(String name, String lastUpdateKey, String... pairs) {
        route("PUT", "thermostat/" + name, true, r -> {
            ObjectNode thermostat = thermostatOf(r.user());
            JsonNode body = r.json();
            for (int i = 0; i < pairs.length; i += 2) {
                if (body.has(pairs[i])) thermostat.set(pairs[i + 1], numericBooleans(body.get(pairs[i]).deepCopy()));
            }
            if (lastUpdateKey != null) thermostat.set(lastUpdateKey, lastUpdate(body));
            return BooleanNode.TRUE;
        });
    }

    /* ----------------------------------------------- handlers ----------------------------------------------- */

    private JsonNode login(Request r) throws ApiError {
        String idToken = r.json().path("token").asText("");
        // No Google-signed token is verified here: the email is the text after the prefix, and any
        // string of the form a@b gets an account, created on first login.
        String email = idToken.startsWith(GOOGLE_ID_TOKEN_PREFIX) ? idToken.substring(GOOGLE_ID_TOKEN_PREFIX.length()) : "";
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new ApiError(403, error("invalid_google_token", "The Google ID token could not be verified.", 403));
        }
        ObjectNode user = userFor(email);
        return userJson(user, jwt(user));
    }

    private JsonNode exchangeStandardToken(Request r) throws ApiError {
        JsonNode pairing = db.path("pairing_tokens").path(r.json().path("token").asText(""));
        JsonNode user = db.path("users").path(pairing.path("email").asText(""));
        if (pairing.isMissingNode() || user.isMissingNode()) throw new ApiError(404, QR_NOT_FOUND);
        if (pairing.path("expires").asLong() < now()) throw new ApiError(400, QR_EXPIRED);
        return token(jwt((ObjectNode) user));
    }

    private JsonNode createStandardToken(Request r) {
        ObjectNode tokens = (ObjectNode) db.get("pairing_tokens");
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.putObject(token).put("email", r.user().get("email").asText()).put("expires", now() + pairingLifetimeSeconds);
        return token(token);
    }

    private JsonNode deleteAccount(Request r) {
        String email = r.user().get("email").asText();
        ((ObjectNode) db.get("users")).remove(email);
        for (Iterator<JsonNode> it = db.get("pairing_tokens").elements(); it.hasNext(); ) if (email.equals(it.next().path("email").asText())) it.remove();
        return BooleanNode.TRUE;
    }

    private JsonNode getProgramsRaw(Request r) throws ApiError {
        ObjectNode thermostat = thermostatOf(r.user());
        ObjectNode out = JSON.createObjectNode();
        out.set("programs_raw", thermostat.has("programs_raw") ? thermostat.get("programs_raw") : JSON.getNodeFactory().textNode("[]"));
        out.set("last_update", lastUpdate(JSON.createObjectNode().set("last_update", thermostat.get("programs_raw_last_update"))));
        out.put("active_program_id", thermostat.path("active_program_id").asLong());
        return out;
    }

    private JsonNode getCompleteThermostat(Request r) throws ApiError {
        ObjectNode out = JSON.createObjectNode();
        out.set("thermostat", thermostatOf(r.user()));
        out.set("nodes", r.user().get("nodes"));
        out.set("fcm_registration_id", r.user().get("fcm_registration_id"));
        return out;
    }

    private JsonNode replaceCompleteThermostat(Request r) throws ApiError {
        JsonNode body = r.json();
        if (!body.path("thermostat").isObject() || !body.path("nodes").isArray()) {
            throw new ApiError(400, error("rest_invalid_param", "thermostat and nodes are required.", 400));
        }
        r.user().set("thermostat", numericBooleans(body.get("thermostat").deepCopy()));
        r.user().set("nodes", numericBooleans(body.get("nodes").deepCopy()));
        r.user().set("fcm_registration_id", body.get("fcm_registration_id"));
        return BooleanNode.TRUE;
    }

    /** Each node replaces the stored node with the same url, or is added. */
    private JsonNode updateNodes(Request r) throws ApiError {
        JsonNode body = r.json();
        if (!body.isArray()) throw new ApiError(400, error("rest_invalid_param", "A list of nodes is required.", 400));
        ArrayNode nodes = (ArrayNode) r.user().get("nodes");
        for (JsonNode node : body) {
            int i = 0;
            while (i < nodes.size() && !nodes.get(i).path("url").equals(node.path("url"))) i++;
            if (i < nodes.size()) nodes.set(i, numericBooleans(node.deepCopy())); else nodes.add(numericBooleans(node.deepCopy()));
        }
        return BooleanNode.TRUE;
    }

    private JsonNode append(Request r, String list) throws ApiError {
        JsonNode body = r.json();
        if (!body.isArray()) throw new ApiError(400, error("rest_invalid_param", "A list of rows is required.", 400));
        for (JsonNode row : body) ((ArrayNode) r.user().get(list)).add(numericBooleans(row.deepCopy()));
        return BooleanNode.TRUE;
    }

    private JsonNode updateFCMToken(Request r) throws ApiError {
        JsonNode body = r.json();
        String oldId = body.path("oldRegistrationId").asText(""), newId = body.path("newRegistrationId").asText("");
        if (!oldId.isEmpty() && !newId.isEmpty()) {
            if (oldId.equals(r.user().path("fcm_registration_id").asText())) r.user().put("fcm_registration_id", newId);
            ArrayNode listening = (ArrayNode) r.user().get("listening_tokens");
            for (int i = 0; i < listening.size(); i++) {
                if (listening.get(i).asText().equals(oldId)) listening.set(i, JSON.getNodeFactory().textNode(newId));
            }
        }
        return BooleanNode.TRUE;
    }

    private JsonNode listening(Request r, boolean listen) throws ApiError {
        JsonNode token = r.json().path("token");
        ArrayNode listening = (ArrayNode) r.user().get("listening_tokens");
        for (Iterator<JsonNode> it = listening.elements(); it.hasNext(); ) if (it.next().equals(token)) it.remove();
        if (listen && token.isTextual() && !token.asText().isEmpty()) listening.add(token);
        return BooleanNode.TRUE;
    }

    private JsonNode addToSubscriptionList(Request r) throws ApiError {
        JsonNode body = r.json();
        String email = body.path("email").asText("");
        if (!email.contains("@")) throw new ApiError(400, error("rest_invalid_param", "Invalid parameter(s): email", 400));
        ((ObjectNode) db.get("newsletter")).put(email, body.path("language").asText(""));
        return BooleanNode.TRUE;
    }

    private JsonNode feedback(Request r) throws ApiError {
        Map<String, String> form = new HashMap<>();
        for (String pair : r.body().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (form.getOrDefault("message", "").isEmpty()) {
            throw new ApiError(400, error("rest_missing_callback_param", "Missing parameter(s): message", 400));
        }
        ((ArrayNode) db.get("feedback")).addObject().put("message", form.get("message")).put("email", form.get("email"))
                .put("user", r.user() == null ? null : r.user().get("email").asText()).put("date", format(new Date()));
        return BooleanNode.TRUE;
    }

    private static JsonNode page(String id) {
        String title = switch (id) {
            case "2" -> "Privacy policy";
            case "10" -> "Architecture";
            case "11" -> "What to buy";
            case "12" -> "Remote nodes";
            case "13" -> "The app";
            case "14" -> "Resources";
            case "15" -> "Release notes";
            case "16" -> "FAQ";
            default -> "Page " + id;
        };
        // A WordPress page response carries many more fields, such as date, slug, link and
        // excerpt; this one answers only id, title and content, with a made-up title and body.
        ObjectNode out = JSON.createObjectNode().put("id", Integer.parseInt(id));
        out.putObject("title").put("rendered", title);
        out.putObject("content").put("rendered", "<h2>" + title + "</h2>\n<p>" + title + " of the thermostat system (page #"
                + id + ").</p>\n").put("protected", false);
        return out;
    }

    /* ----------------------------------------------- users and JWT ----------------------------------------------- */

    private ObjectNode userFor(String email) {
        ObjectNode users = (ObjectNode) db.get("users");
        if (!users.has(email)) {
            int id = nextId++;
            ObjectNode u = users.putObject(email).put("id", id).put("extraUserId", 1000 + id).put("email", email);
            u.putNull("thermostat");
            u.putArray("nodes");
            u.putNull("fcm_registration_id");
            u.putArray("listening_tokens");
            u.putArray("historic_temperatures");
            u.putArray("historic_working_times");
        }
        return (ObjectNode) users.get(email);
    }

    private static JsonNode userJson(ObjectNode user, String jwt) {
        return JSON.createObjectNode().put("id", user.get("id").asInt()).put("email", user.get("email").asText())
                .put("jwtToken", jwt).put("extraUserId", user.get("extraUserId").asInt());
    }

    private ObjectNode thermostatOf(ObjectNode user) throws ApiError {
        if (!user.path("thermostat").isObject()) {
            throw new ApiError(404, error("thermostat_not_found", "This user has no thermostat yet.", 404));
        }
        return (ObjectNode) user.get("thermostat");
    }

    private String jwt(ObjectNode user) {
        String header = b64(JSON.createObjectNode().put("typ", "JWT").put("alg", "HS256").toString());
        ObjectNode payload = JSON.createObjectNode().put("iss", baseUrl()).put("iat", now()).put("nbf", now())
                .put("exp", now() + JWT_LIFETIME_SECONDS).put("jti", Long.toHexString(RANDOM.nextLong()));
        payload.putObject("data").putObject("user").put("id", user.get("id").asText()).put("email", user.get("email").asText());
        String signed = header + "." + b64(payload.toString());
        return signed + "." + sign(signed);
    }

    /** The user the request's Bearer JWT names; 401 without one, 403 when it is not valid. */
    private ObjectNode authenticate(HttpExchange ex) throws ApiError {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            throw new ApiError(401, error("rest_forbidden", "Sorry, you are not allowed to do that.", 401));
        }
        String[] parts = auth.substring(7).trim().split("\\.", -1);
        if (parts.length != 3) throw invalidToken("Wrong number of segments");
        if (!MessageDigest.isEqual(sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII),
                parts[2].getBytes(StandardCharsets.US_ASCII))) {
            throw invalidToken("Signature verification failed");
        }
        JsonNode payload;
        try {
            payload = JSON.readTree(Base64.getUrlDecoder().decode(parts[1]));
        } catch (IOException | IllegalArgumentException e) {
            throw invalidToken("Malformed token");
        }
        if (payload.path("exp").asLong() < now()) throw invalidToken("Expired token");
        JsonNode user = db.path("users").path(payload.path("data").path("user").path("email").asText(""));
        if (!user.path("id").asText().equals(payload.path("data").path("user").path("id").asText())) {
            throw invalidToken("User not found");
        }
        return (ObjectNode) user;
    }

    private static ApiError invalidToken(String message) {
        return new ApiError(403, error("jwt_auth_invalid_token", message, 403));
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ----------------------------------------------- HTTP ----------------------------------------------- */

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        // A body labelled "Content-Encoding: gzip" is decompressed, as a server honouring the header does.
        InputStream in = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String out;
        try {
            synchronized (db) {
                Route route = routes.get(method + " " + path);
                if (route != null) {
                    ObjectNode user = null;
                    String jwt = null;
                    try {
                        user = authenticate(ex);
                        jwt = ex.getRequestHeaders().getFirst("Authorization").substring(7).trim();
                    } catch (ApiError e) {
                        // Public endpoints (login, QR exchange, newsletter, feedback) ignore a missing or stale JWT.
                        if (route.auth()) throw e;
                    }
                    out = JSON.writeValueAsString(route.handler().handle(new Request(body, user, jwt)));
                } else if (method.equals("GET") && path.startsWith(PAGES) && path.substring(PAGES.length()).matches("\\d{1,9}")) {
                    out = page(path.substring(PAGES.length())).toString();
                } else {
                    throw new ApiError(404, error("rest_no_route", "No route was found matching the URL and request method.", 404));
                }
            }
        } catch (ApiError e) {
            status = e.status;
            out = e.body;
        } catch (RuntimeException e) {
            status = 500;
            out = error("internal_server_error", String.valueOf(e), 500);
        }
        if (verbose) System.err.println(method + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /* ----------------------------------------------- helpers ----------------------------------------------- */

    /** WordPress error body {"code","message","data":{"status"}}. */
    private static String error(String code, String message, int status) {
        ObjectNode e = JSON.createObjectNode().put("code", code).put("message", message);
        e.putObject("data").put("status", status);
        return e.toString();
    }

    private static JsonNode token(String token) { return JSON.createObjectNode().put("token", token); }

    /** Booleans are stored as 1/0, as the app reads them (a JSON false would read as true). */
    private static JsonNode numericBooleans(JsonNode n) {
        if (n instanceof ObjectNode o) {
            o.fields().forEachRemaining(e -> e.setValue(e.getValue().isBoolean() ? IntNode.valueOf(e.getValue().asBoolean() ? 1 : 0)
                    : numericBooleans(e.getValue())));
        } else if (n instanceof ArrayNode a) {
            for (int i = 0; i < a.size(); i++) a.set(i, a.get(i).isBoolean() ? IntNode.valueOf(a.get(i).asBoolean() ? 1 : 0)
                    : numericBooleans(a.get(i)));
        }
        return n;
    }

    /** The body's last_update (BaseTransporter), or now when it carries none. */
    private static JsonNode lastUpdate(JsonNode body) {
        JsonNode v = body.hasNonNull("last_update") ? body.get("last_update") : body.path("lastUpdate");
        return v.isTextual() ? v : JSON.getNodeFactory().textNode(format(new Date()));
    }

    private static String format(Date date) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date); }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    /** --port N (default 8089): prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = 8089;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[++i]);
            else throw new IllegalArgumentException("Usage: WpServer [--port N]");
        }
        verbose = true;
        System.out.println(start(port).baseUrl());
    }
}
