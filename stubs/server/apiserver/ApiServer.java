// Stand-in for the app's REST API (api.example, api.channels.example, channels.example): HTTPS on 127.0.0.1:443, state from stubs/api-data.json.
/*
 * Settings that point the app here (surefire argLine in pom.xml):
 *   -Djdk.net.hosts.file=stubs/hosts  (the three names -> 127.0.0.1)
 *   -Djavax.net.ssl.trustStore=stubs/api.p12 -Djavax.net.ssl.trustStorePassword=changeit
 *
 * stubs/api.p12 is both this server's key store and the app's trust store. It was made with:
 *   keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=api.example" \
 *       -ext "SAN=dns:api.example,dns:api.channels.example,dns:channels.example" \
 *       -storetype PKCS12 -keystore stubs/api.p12 -storepass changeit -keypass changeit
 * PEM for curl --cacert:
 *   keytool -exportcert -rfc -alias api -keystore stubs/api.p12 -storepass changeit -file api.pem
 *
 * As its own process (from the project root, as root for port 443):
 *   java -cp target/test-classes:<android-all jar, for org.json> apiserver.ApiServer
 * Another directory for api.p12 / api-data.json: -Dapiserver.stubs=<dir>.
 */
package apiserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The API the tasks in app.net call, with users, tokens, channels, favourites, views, errors,
 * ad-removal purchases, the ad-free play count and the maintenance alert; it also serves the
 * channels' images and stream playlists. Paths arrive with repeated slashes collapsed.
 */
public class ApiServer implements HttpsServer.Handler {

    /** Listens on the address that the hosts file (-Djdk.net.hosts.file) gives the API's names. */
    public static final String HOST = "api.example";
    public static final int PORT = 443;
    /**
     * The default is a relative path, so api.p12 and api-data.json are looked up from the working
     * directory unless apiserver.stubs names another one.
     */
    public static final String STUBS = System.getProperty("apiserver.stubs", "stubs");
    /**
     * The state is kept in the system properties, as plain java.util maps and lists, so that every
     * class loader that loads this class (Robolectric sandboxes) sees the same state.
     */
    public static final String STATE_KEY = "apiserver.state";

    /**
     * Being static, this flag is per class loader, so a second Robolectric sandbox calls start
     * again; its bind fails and is counted as running.
     */
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        // A thread joining itself never returns, so main keeps the process alive after start.
        Thread.currentThread().join();
    }

    /** Starts the server once; a port already bound (an earlier start elsewhere) counts as running. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        // The state is loaded before binding and outside the try, so an unreadable api-data.json
        // fails start with its own IllegalStateException, and no port is bound.
        state();
        try {
            new HttpsServer(HOST, PORT, STUBS + "/api.p12", "changeit".toCharArray(), new ApiServer()).start();
            System.out.println("[apiserver] listening on https://" + HOST + ":" + PORT);
        } catch (BindException e) {
            System.out.println("[apiserver] port " + PORT + " already bound: assuming the server is running");
        } catch (Exception e) {
            throw new IllegalStateException("API server stand-in did not start", e);
        }
        // This is also reached after a BindException, so later calls in this loader return at once
        // instead of retrying the bind.
        started = true;
    }

    // ------------------------------------------------------------------ state

    @SuppressWarnings("unchecked")
    public static Map<String, Object> state() {
        // System properties hold the map as a plain object, so the cast below works in any class
        // loader, because LinkedHashMap comes from the boot loader.
        Object state = System.getProperties().get(STATE_KEY);
        if (state == null) {
            // When two callers race, putIfAbsent keeps only the first loaded map and the loser's
            // copy is dropped. Reading the property again makes both return the same instance.
            System.getProperties().putIfAbsent(STATE_KEY, load());
            state = System.getProperties().get(STATE_KEY);
        }
        return (Map<String, Object>) state;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> load() {
        try {
            byte[] data = Files.readAllBytes(Paths.get(STUBS, "api-data.json"));
            // The file's top level must be a JSON object; an array fails the cast, and that is
            // reported as the IllegalStateException below.
            Map<String, Object> state = (Map<String, Object>) plain(new JSONObject(new String(data, StandardCharsets.UTF_8)));
            // Any "tokens" key in the file is overwritten, so no token survives a load or reset
            // and every caller must log in first.
            state.put("tokens", new HashMap<String, Object>());
            return state;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + STUBS + "/api-data.json", e);
        }
    }

    /** JSON to java.util maps and lists (JSON null becomes null). */
    public static Object plain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        // Leaves such as strings, booleans and org.json's numbers pass through unchanged; number()
        // later handles any Number type.
        return value == JSONObject.NULL ? null : value;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> table(Map<String, Object> state, String name) {
        // This returns the live list, so adding or removing rows changes the shared state
        // directly; callers must hold the state lock.
        return (List<Map<String, Object>>) state.get(name);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> tokens(Map<String, Object> state) {
        return (Map<String, Object>) state.get("tokens");
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> control(Map<String, Object> state) {
        return (Map<String, Object>) state.get("control_publicidad");
    }

    public static String text(Map<String, Object> row, String key) {
        Object value = row.get(key);
        // Missing keys and nulls read as "", so equals comparisons never throw. Non-strings become
        // their text form, e.g. 5 reads as "5".
        return value == null ? "" : String.valueOf(value);
    }

    public static int number(Map<String, Object> row, String key) {
        Object value = row.get(key);
        // A Number is truncated to int (2.9 gives 2); anything else is parsed as text, so "7"
        // gives 7 and a missing key throws NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        // Arguments are taken as key, value pairs, e.g. row("email", e, "id_canal", 3). Each key
        // must be a String and the count must be even.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /**
     * The value is matched by its text form, so an int 5 matches a stored 5 or "5"; a null key
     * counts every row for the email.
     */
    public static int count(String table, String email, String key, Object value) {
        Map<String, Object> state = state();
        // This is the lock handle() takes, so a count never sees a request half applied.
        synchronized (state) {
            int n = 0;
            for (Map<String, Object> row : table(state, table)) {
                if (text(row, "email").equals(email) && (key == null || text(row, key).equals(String.valueOf(value)))) {
                    n++;
                }
            }
            return n;
        }
    }

    // ------------------------------------------------------------------ for tests (same JVM)

    /** Back to the contents of api-data.json; all tokens become invalid. */
    public static void reset() {
        Map<String, Object> state = state();
        // The file is read before taking the lock, so other requests are not held up by disk I/O.
        Map<String, Object> fresh = load();
        synchronized (state) {
            // The same map object is cleared and refilled rather than replaced, so every class
            // loader's reference stays valid. The fresh empty token map logs everyone out.
            state.clear();
            state.putAll(fresh);
        }
    }

    public static int viewCount(String email) {
        return count("vistas", email, null, null);
    }

    public static int viewCount(String email, String tipo) {
        return count("vistas", email, "tipo", tipo);
    }

    public static int viewCount(String email, int channelId) {
        return count("vistas", email, "id_canal", channelId);
    }

    public static int errorCount(String email) {
        return count("errores", email, null, null);
    }

    public static int errorCount(String email, int channelId) {
        return count("errores", email, "id_canal", channelId);
    }

    public static int purchaseCount(String email) {
        return count("compras", email, null, null);
    }

    public static boolean isFavorite(String email, int channelId) {
        return count("favoritos", email, "id_canal", channelId) > 0;
    }

    public static boolean hasUser(String email) {
        return count("usuarios", email, null, null) > 0;
    }

    /** Tokens handed out by login for this email and not yet logged out. */
    public static int activeTokens(String email) {
        Map<String, Object> state = state();
        synchronized (state) {
            // Each successful login adds one entry whose value is the email, and logout removes
            // one. Two logins and one logout leave 1.
            return Collections.frequency(tokens(state).values(), email);
        }
    }

    /** The ad-free play count ControlNumberTask receives. */
    public static void setNumero(int numero) {
        Map<String, Object> state = state();
        synchronized (state) {
            // Later obtenerNumero requests read this value back through number().
            control(state).put("numero", numero);
        }
    }

    // ------------------------------------------------------------------ requests

    /** A refusal: the response to send instead. */
    public static class Reject extends Exception {
        public final HttpsServer.Response response;

        public Reject(int status, String message) {
            super(message);
            JSONObject body = new JSONObject();
            try {
                // For 401 the body is only {"message":...}. Other statuses add "status":"error",
                // e.g. 422 gives {"status":"error","message":"El campo email es obligatorio."}.
                if (status != 401) {
                    body.put("status", "error");
                }
                body.put("message", message);
            } catch (JSONException ignored) {
            }
            response = HttpsServer.Response.json(status, body);
        }
    }

    @Override
    public HttpsServer.Response handle(HttpsServer.Request request) throws Exception {
        Map<String, Object> state = state();
        // Every request is served under the single state lock, one at a time, so route and all
        // helpers may read and change the lists without more locking.
        synchronized (state) {
            try {
                return route(state, request);
            } catch (Reject e) {
                return e.response;
            }
        }
    }

    public static boolean is(HttpsServer.Request request, String method, String path) {
        // HEAD is matched against the GET routes.
        String m = request.method.equals("HEAD") ? "GET" : request.method;
        // A pattern ending in "/" is a prefix, so "/img/" matches "/img/3.png". Any other pattern
        // must equal the path exactly, so "/api/login/" matches no route.
        return m.equals(method) && (path.endsWith("/") ? request.path.startsWith(path) : request.path.equals(path));
    }

    public HttpsServer.Response route(Map<String, Object> s, HttpsServer.Request r) throws Exception {
        // Routes are tried in order and the first match answers. A request that matches none
        // reaches the 404 at the end.
        if (is(r, "GET", "/img/")) {
            return image(s, r.path);
        }
        if (is(r, "GET", "/stream/")) {
            return stream(s, r.path);
        }
        if (is(r, "POST", "/api/login")) {
            return login(s, body(r));
        }
        if (is(r, "POST", "/api/users/store")) {
            return storeUser(s, body(r));
        }
        if (is(r, "POST", "/api/logout")) {
            // Only the presented token is removed; the same user's other tokens from earlier
            // logins stay valid.
            tokens(s).remove(auth(s, r));
            return HttpsServer.Response.empty(204);
        }
        if (is(r, "POST", "/api/quitarPublicidad/obtenerQuitarPublicidad")) {
            auth(s, r);
            // The email is taken from the body, not from the token's owner. The answer is 200 when
            // any purchase row has it and 404 when none does.
            String email = need(body(r), "email");
            for (Map<String, Object> purchase : table(s, "compras")) {
                if (text(purchase, "email").equals(email)) {
                    return ok(200);
                }
            }
            throw new Reject(404, "Sin compra para " + email);
        }
        if (is(r, "POST", "/api/quitarPublicidad/store")) {
            auth(s, r);
            JSONObject b = body(r);
            // All four fields must be non-empty. The email must be a stored user, so 422 errors
            // come before the duplicate check below.
            String orderId = need(b, "order_id");
            String email = user(s, b);
            String plan = need(b, "plan");
            String monto = need(b, "monto");
            for (Map<String, Object> purchase : table(s, "compras")) {
                // Order ids are unique across all users: a repeat is refused with 409 even for a
                // different email.
                if (text(purchase, "order_id").equals(orderId)) {
                    throw new Reject(409, "Compra ya registrada: " + orderId);
                }
            }
            table(s, "compras").add(row("order_id", orderId, "email", email, "plan", plan, "monto", monto));
            return ok(201);
        }
        if (is(r, "GET", "/api/canales/obtenerCanales/")) {
            auth(s, r);
            final Map<Integer, Integer> views = new HashMap<Integer, Integer>();
            for (Map<String, Object> channel : table(s, "canales")) {
                views.put(number(channel, "id"), number(channel, "vistas_previas"));
            }
            for (Map<String, Object> view : table(s, "vistas")) {
                Integer id = number(view, "id_canal");
                // Count is vistas_previas plus one per stored view, e.g. channel 3 with
                // vistas_previas 10 and two "vistas" rows ranks with 12.
                views.put(id, views.get(id) + 1);
            }
            // The copy is sorted, so the stored "canales" order used by the other listings is
            // unchanged.
            List<Map<String, Object>> channels = new ArrayList<Map<String, Object>>(table(s, "canales"));
            Collections.sort(channels, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    // Most views come first and ties go by ascending id, e.g. ids 1 (12), 2 (12),
                    // 3 (30) give 3, 1, 2.
                    int byViews = Integer.compare(views.get(number(b, "id")), views.get(number(a, "id")));
                    return byViews != 0 ? byViews : Integer.compare(number(a, "id"), number(b, "id"));
                }
            });
            // The last path segment is the email for the favorito flags. A path ending in "/"
            // gives "", which has no favourites.
            return channels(s, channels, tail(r.path));
        }
        if (is(r, "POST", "/api/canales/obtenerCanalesPais")) {
            auth(s, r);
            JSONObject b = body(r);
            // Country must equal the channel's after normalize(). The email is optional: optString
            // gives "" when absent, and every favorito is then false.
            return channels(s, matching(s, "pais", need(b, "pais"), false), b.optString("email"));
        }
        if (is(r, "POST", "/api/canales/obtenerCanalesCategoria")) {
            auth(s, r);
            JSONObject b = body(r);
            return channels(s, matching(s, "categoria", need(b, "categoria"), false), b.optString("email"));
        }
        if (is(r, "POST", "/api/canales/obtenerCanalesBuscar")) {
            auth(s, r);
            JSONObject b = body(r);
            // A missing nombre_canal normalizes to "", which every name contains, so the search
            // then returns every channel.
            return channels(s, matching(s, "nombre", b.optString("nombre_canal"), true), b.optString("email"));
        }
        if (is(r, "GET", "/api/canales/obtenerCanalesFavoritos/")) {
            auth(s, r);
            String email = tail(r.path);
            // Favourites are listed in "canales" order, not in the order they were added.
            List<Map<String, Object>> favourites = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> channel : table(s, "canales")) {
                if (favourite(s, email, number(channel, "id"))) {
                    favourites.add(channel);
                }
            }
            return channels(s, favourites, email);
        }
        if (is(r, "POST", "/api/favoritos/store")) {
            auth(s, r);
            JSONObject b = body(r);
            String email = user(s, b);
            int id = channel(s, b);
            // Adding a favourite twice stores one row, and both calls answer 201.
            if (!favourite(s, email, id)) {
                table(s, "favoritos").add(row("email", email, "id_canal", id));
            }
            return ok(201);
        }
        if (is(r, "POST", "/api/favoritos/eliminar")) {
            auth(s, r);
            JSONObject b = body(r);
            String email = user(s, b);
            int id = channel(s, b);
            // Only the first matching row is removed, through the iterator so the list can shrink
            // while being walked.
            for (Iterator<Map<String, Object>> it = table(s, "favoritos").iterator(); it.hasNext(); ) {
                Map<String, Object> favourite = it.next();
                if (text(favourite, "email").equals(email) && number(favourite, "id_canal") == id) {
                    it.remove();
                    return ok(200);
                }
            }
            throw new Reject(404, "El canal " + id + " no es favorito de " + email);
        }
        if (is(r, "POST", "/api/vistas/store")) {
            auth(s, r);
            JSONObject b = body(r);
            String email = user(s, b);
            int id = channel(s, b);
            String tipo = need(b, "tipo");
            // The check is case-sensitive and comes after the user and channel checks, so an
            // unknown user gives 422 before a bad tipo does.
            if (!tipo.equals("cast") && !tipo.equals("mobil")) {
                throw new Reject(422, "tipo debe ser cast o mobil");
            }
            table(s, "vistas").add(row("email", email, "id_canal", id, "tipo", tipo));
            return ok(201);
        }
        if (is(r, "POST", "/api/errores/store")) {
            auth(s, r);
            JSONObject b = body(r);
            String email = user(s, b);
            int id = channel(s, b);
            // Errors are not de-duplicated: each report adds a row, which errorCount counts.
            table(s, "errores").add(row("email", email, "id_canal", id));
            return ok(201);
        }
        if (is(r, "GET", "/api/canales/seguridadCanal")) {
            // Only the bearer token is checked; there is no channel-specific rule.
            auth(s, r);
            return ok(200);
        }
        if (is(r, "GET", "/api/controlPublicidad/obtenerNumero")) {
            auth(s, r);
            JSONObject data = new JSONObject();
            // The answer is {"status":"ok","data":{"numero":n}}, with n as last set by setNumero
            // or the file.
            data.put("numero", number(control(s), "numero"));
            return HttpsServer.Response.json(200, new JSONObject().put("status", "ok").put("data", data));
        }
        if (is(r, "GET", "/api/alertMantenimiento/obtenerAlertMantenimiento")) {
            auth(s, r);
            JSONArray alerts = new JSONArray();
            for (Map<String, Object> alert : table(s, "alertas")) {
                // Each alert row is sent with all its fields as stored.
                alerts.put(new JSONObject(alert));
            }
            return HttpsServer.Response.json(200, new JSONObject().put("status", "ok").put("data", alerts));
        }
        throw new Reject(404, "No existe " + r.method + " " + r.path);
    }

    public static HttpsServer.Response login(Map<String, Object> s, JSONObject b) throws Exception {
        String email = need(b, "email");
        String password = need(b, "password");
        for (Map<String, Object> user : table(s, "usuarios")) {
            // The password is compared as an exact string with the user's id_firebase field.
            if (text(user, "email").equals(email) && text(user, "id_firebase").equals(password)) {
                byte[] random = new byte[20];
                new SecureRandom().nextBytes(random);
                StringBuilder token = new StringBuilder();
                // Each byte is formatted as two hex digits, -1 as "ff" and 10 as "0a", so the
                // token is 40 characters. Earlier tokens stay valid.
                for (byte x : random) {
                    token.append(String.format("%02x", x));
                }
                tokens(s).put(token.toString(), email);
                return HttpsServer.Response.json(200, new JSONObject().put("token", token.toString()));
            }
        }
        // An unknown email and a wrong password get the same 401.
        throw new Reject(401, "Unauthorized");
    }

    public static HttpsServer.Response storeUser(Map<String, Object> s, JSONObject b) throws Reject {
        String email = need(b, "email");
        String uid = need(b, "id_firebase");
        for (Map<String, Object> user : table(s, "usuarios")) {
            // An existing email answers 200 and keeps its stored fields; only a new email is
            // added, with 201.
            if (text(user, "email").equals(email)) {
                return ok(200);
            }
        }
        // nombres and celular are optional and are stored as "" when absent.
        table(s, "usuarios").add(row("email", email, "nombres", b.optString("nombres"), "celular", b.optString("celular"), "id_firebase", uid));
        return ok(201);
    }

    public static HttpsServer.Response ok(int status) {
        return HttpsServer.Response.json(status, "{\"status\":\"ok\"}");
    }

    /** The bearer token, if login handed it out; otherwise 401. */
    public static String auth(Map<String, Object> s, HttpsServer.Request r) throws Reject {
        String header = r.header("Authorization");
        // Only the exact "Bearer " prefix is accepted; anything else leaves an empty token and a
        // 401.
        String token = header.startsWith("Bearer ") ? header.substring(7).trim() : "";
        if (token.isEmpty() || !tokens(s).containsKey(token)) {
            throw new Reject(401, "Unauthenticated.");
        }
        return token;
    }

    public static JSONObject body(HttpsServer.Request r) throws Reject {
        // The check ignores case and allows parameters, so "application/json; charset=utf-8"
        // passes.
        if (!r.header("Content-Type").toLowerCase(Locale.ROOT).startsWith("application/json")) {
            throw new Reject(415, "Se espera un cuerpo application/json");
        }
        try {
            // An empty body or a JSON array is not a JSON object, so it fails here with 400.
            return new JSONObject(r.body);
        } catch (JSONException e) {
            throw new Reject(400, "JSON no válido: " + e.getMessage());
        }
    }

    public static String need(JSONObject b, String key) throws Reject {
        // isNull covers both a missing key and JSON null. Other values are turned into text and
        // trimmed, so 5 becomes "5" and "  " gives 422.
        String value = b.isNull(key) ? "" : b.optString(key).trim();
        if (value.isEmpty()) {
            throw new Reject(422, "El campo " + key + " es obligatorio.");
        }
        return value;
    }

    /** The body's email, which must belong to a stored user. */
    public static String user(Map<String, Object> s, JSONObject b) throws Reject {
        String email = need(b, "email");
        for (Map<String, Object> user : table(s, "usuarios")) {
            if (text(user, "email").equals(email)) {
                return email;
            }
        }
        throw new Reject(422, "Usuario desconocido: " + email);
    }

    /** The body's id_canal, which must name a channel. */
    public static int channel(Map<String, Object> s, JSONObject b) throws Reject {
        // optInt also accepts numeric strings, "7" giving 7. A missing or non-numeric id becomes
        // -1, which matches no channel unless one has that id.
        int id = b.optInt("id_canal", -1);
        for (Map<String, Object> channel : table(s, "canales")) {
            if (number(channel, "id") == id) {
                return id;
            }
        }
        // The message shows the raw value, null when the field was missing.
        throw new Reject(422, "Canal desconocido: " + b.opt("id_canal"));
    }

    public static String tail(String path) {
        // With no slash the whole string is returned; with a trailing slash the result is "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean favourite(Map<String, Object> s, String email, int id) {
        for (Map<String, Object> favourite : table(s, "favoritos")) {
            if (text(favourite, "email").equals(email) && number(favourite, "id_canal") == id) {
                return true;
            }
        }
        return false;
    }

    /** Lower case, accents dropped, ñ as "ni", only letters and digits: "España" and "espania" match. */
    public static String normalize(String text) {
        // ñ is replaced before NFD, which would split it into n plus a tilde that the filter then
        // drops. Lower-casing first turns Ñ into ñ as well.
        String t = Normalizer.normalize(text.toLowerCase(Locale.ROOT).replace("ñ", "ni"), Normalizer.Form.NFD);
        // Accent marks, spaces and punctuation are all removed, e.g. "Canal Ñandú 2" gives
        // "canalniandu2".
        return t.replaceAll("[^a-z0-9]", "");
    }

    public static List<Map<String, Object>> matching(Map<String, Object> s, String key, String wanted, boolean contains) {
        String w = normalize(wanted);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> channel : table(s, "canales")) {
            String value = normalize(text(channel, key));
            // For search a substring is enough; for country and category the whole normalized
            // value must match.
            if (contains ? value.contains(w) : value.equals(w)) {
                found.add(channel);
            }
        }
        return found;
    }

    public static HttpsServer.Response channels(Map<String, Object> s, List<Map<String, Object>> channels, String email) throws JSONException {
        JSONArray data = new JSONArray();
        for (Map<String, Object> c : channels) {
            int id = number(c, "id");
            // The favorito flag depends on the email asked about, so the same channel can be true
            // for one user and false for another.
            JSONObject channel = new JSONObject().put("id", id).put("favorito", favourite(s, email, id));
            // Fields are copied in this fixed order as text. emision and the view counts are never
            // sent.
            for (String key : new String[]{"nombre", "imagen", "descripcion", "link", "categoria", "pais"}) {
                if (c.containsKey(key)) {
                    channel.put(key, text(c, key)); // a field the row lacks is left out of the answer
                }
            }
            data.put(channel);
        }
        return HttpsServer.Response.json(200, new JSONObject().put("status", "ok").put("data", data));
    }

    // ------------------------------------------------------------------ images and streams

    public static Map<String, Object> channelAt(Map<String, Object> s, String key, String path) {
        for (Map<String, Object> channel : table(s, "canales")) {
            // Only the stored URL's path is compared, so its host and query do not matter. The
            // first channel whose path matches is used.
            if (path.equals(URI.create(text(channel, key)).getPath())) {
                return channel;
            }
        }
        return null;
    }

    /** A square PNG in a colour taken from the channel id. */
    public static HttpsServer.Response image(Map<String, Object> s, String path) throws Exception {
        Map<String, Object> channel = channelAt(s, "imagen", path);
        if (channel == null) {
            return HttpsServer.Response.empty(404);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The hue is id × 47 mod 360 degrees, e.g. id 3 gives 141/360 ≈ 0.39. Neighbouring ids get
        // clearly different colours.
        int rgb = Color.HSBtoRGB((number(channel, "id") * 47 % 360) / 360f, 0.6f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new HttpsServer.Response(200, "image/png", png.toByteArray());
    }

    /** An HLS playlist for a channel on the air; a channel off the air ("emision": false) is 404. */
    public static HttpsServer.Response stream(Map<String, Object> s, String path) {
        Map<String, Object> channel = channelAt(s, "link", path);
        // Only an explicit false hides a channel; a missing emision counts as on the air.
        if (channel == null || Boolean.FALSE.equals(channel.get("emision"))) {
            return HttpsServer.Response.empty(404);
        }
        // The playlist is a finished list with one 6-second segment named after the channel id,
        // e.g. "3-0.ts", relative to the playlist's URL.
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:6.0," + text(channel, "nombre") + "\n" + number(channel, "id") + "-0.ts\n#EXT-X-ENDLIST\n";
        return new HttpsServer.Response(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }
}
