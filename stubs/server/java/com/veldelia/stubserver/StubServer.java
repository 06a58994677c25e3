/*
 * The stand-in for the app's backend. The real server can't be had, so this small HTTP server (JDK
 * com.sun.net.httpserver + Gson) answers the paths that BaseApi and HttpManager send, with the JSON
 * shapes the app's beans read, computed from its own seed data (data.json beside this class on the
 * class path) and the state that requests change (users, captchas, sessions, wallet, orders, calls,
 * notices). The app reaches it through the JVM proxy setting (http.proxyHost/http.proxyPort =
 * 127.0.0.1:<port>), so requests arrive in absolute form and are routed by path only, without
 * regard to case; "k/v" segments after a known path count as parameters (ThinkPHP style).
 * Test hooks: start(0), stop(), reset(), lastCaptcha(phone), login(phone), data(), requests().
 */
package com.veldelia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Everything here is static, so there is one server per JVM. Request handlers run inside a block
 * synchronized on the class, and the public hooks are static synchronized methods that take the
 * same lock. No two handlers, and no handler and hook, ever run at the same time, so the plain
 * HashMaps and the JSON tree need no other locking.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Used for every "time" value the server makes up or stores: year-month-day, then a 24-hour
     * clock with seconds.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Page size for every paged list except the circle posts, which use five. goodsPage also sends
     * it back to the client as "count".
     */
    private static final int PAGE = 10;
    /** Share of a team member's commission that goes to the inviter. */
    private static final double TEAM_SHARE = 0.3;
    /**
     * One unseeded generator shared by all requests, so captcha codes differ between runs. Tests
     * read the current code with lastCaptcha rather than predicting it.
     */
    private static final Random RND = new Random();
    /**
     * Filled once by the static block at the end of the class. Keys are lower-cased paths without
     * a leading slash, as findRoute builds them.
     */
    private static final Map<String, Route> ROUTES = new HashMap<>();

    /**
     * Null while stopped. start replaces it and stop clears it.
     */
    private static HttpServer server;
    /**
     * The whole data set as one mutable JSON tree. Handlers edit the objects they get from list()
     * and first() in place, so a change such as a new balance is seen by every later request until
     * reset reloads the file.
     */
    private static JsonObject db;
    /**
     * Maps a phone to the last code sent to it. A new send overwrites the old code, and a
     * successful register, login, reset or binding removes it.
     */
    private static final Map<String, String> captchas = new HashMap<>();
    /**
     * Maps a session token to a user id. Tokens never expire; each login adds one, so several may
     * point to the same user. Only reset clears them.
     */
    private static final Map<String, Integer> tokens = new HashMap<>();
    /**
     * Holds uploaded avatars under their generated file names and drawn pictures under "img/" plus
     * the name. Both are served from memory and cleared by reset.
     */
    private static final Map<String, byte[]> files = new HashMap<>();
    /**
     * Request lines in arrival order, written under the class lock; requests() hands out copies.
     */
    private static final List<String> requests = new ArrayList<>();
    /**
     * Source of the "seq" value, which is unique and grows with each record. newestFirst uses it
     * to order records of the same day. Notices and log entries also show it to the client as
     * their id.
     */
    private static int seq;

    private interface Route {
        /**
         * The result's type picks the reply in exchange: a JsonElement is sent as JSON, a String
         * as an HTML page, a byte[] as an image, and null as the 404 reply.
         */
        Object handle(Req r) throws Exception;
    }

    /** A path that needs a session: the user of the request's token, or the 401 refusal. */
    private interface UserRoute {
        /**
         * Only ever called through auth, which passes the session user and never passes null.
         */
        Object handle(Req r, JsonObject u) throws Exception;
    }

    /** One request: method, parameters (query string, form body, multipart text parts, path pairs). */
    private static final class Req {
        /**
         * Kept only for the request log; routing ignores the method.
         */
        String method;
        /**
         * Query parameters are stored first, then form or multipart fields, which overwrite a key
         * they share. Path pairs are added last with putIfAbsent, so a query or body value always
         * beats the same key written in the path.
         */
        final Map<String, String> p = new HashMap<>();
        /**
         * The path segments after the matched route prefix, set by findRoute. The picture, video
         * and upload routes take their file name from here.
         */
        List<String> rest = new ArrayList<>();
        /**
         * Bytes of the last multipart part that carried a filename; null when the request had
         * none.
         */
        byte[] file;

        /**
         * A missing parameter reads as "" and every value is trimmed, so handlers test isEmpty()
         * and never see null.
         */
        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * Anything that is not a positive number gives page 1: "0" and "-3" by Math.max, "abc" and
         * a missing page by the catch.
         */
        int page() {
            try {
                return Math.max(1, Integer.parseInt(get("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /**
         * Goes from the token parameter to a user id, then to that user's object in the data. It
         * is null when the token is unknown, including a token issued before the last reset.
         */
        JsonObject user() {
            Integer id = tokens.get(get("token"));
            return id == null ? null : first("users", u -> i(u, "id") == id);
        }
    }

    /**
     * Never instantiated; the class is only used through its static methods.
     */
    private StubServer() {
    }

    // ---------------------------------------------------------------- life cycle and test hooks

    /** Starts on 127.0.0.1:port (0 = any free port) with fresh state; returns the bound port. */
    public static synchronized int start(int wanted) {
        // Stopping first means a second start replaces the running server rather than leaving the
        // old one bound.
        stop();
        // Every start begins from the seed file with no sessions, captchas or request log.
        reset();
        try {
            // Binds to loopback only. A backlog of 0 asks for the system default.
            final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
            s.createContext("/", StubServer::exchange);
            // A cached pool lets a slow request run beside others. Its daemon threads keep a
            // running server from holding the JVM open after a test ends.
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(s::start);
            // The helper thread is a daemon, so the server's dispatcher thread, created inside
            // s.start(), is a daemon as well.
            starter.setDaemon(true);
            starter.start();
            // Joining waits until s.start() has returned, so the server is accepting connections
            // before the port is handed back.
            starter.join();
            server = s;
            // With port 0 the system picks a free port, and this reads the port actually bound.
            return s.getAddress().getPort();
        } catch (IOException e) {
            // Bind failures, such as a port already in use, reach the caller unchecked.
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Only the join can be interrupted. Its InterruptedException is wrapped as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        // Calling stop while already stopped does nothing.
        if (server != null) {
            // A delay of 0 closes the listener at once without waiting for exchanges still
            // running.
            server.stop(0);
            server = null;
        }
    }

    /** Reloads the seed data and forgets captchas, sessions, uploads and the request log. */
    public static synchronized void reset() {
        // The resource is looked up beside this class, in its package folder on the class path.
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            // Replaces the whole tree, so edits that tests made through data() are lost here as
            // well.
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        captchas.clear();
        tokens.clear();
        files.clear();
        requests.clear();
        // Restarting the counter is what makes seq values repeat after each reset; they stay
        // unique within one run.
        seq = 0;
        // Notices for every user (uid 0) become one copy per user, so each user can delete his own.
        JsonArray notices = new JsonArray();
        // Example: with three users, a seed notice with uid 0 becomes three copies, each carrying
        // one user's id. A notice with uid 2 becomes a single copy, and a notice whose uid names
        // no user disappears.
        for (JsonObject n : list("system_notices")) {
            for (JsonObject u : list("users")) {
                if (i(n, "uid") == 0 || i(n, "uid") == i(u, "id")) {
                    JsonObject c = n.deepCopy();
                    c.addProperty("uid", i(u, "id"));
                    notices.add(c);
                }
            }
        }
        // Swaps the seed array for the per-user copies before numbering, so each copy gets its own
        // seq.
        db.add("system_notices", notices);
        // Numbering runs in this order: notices, then orders, logs and calls. Later records from
        // record() continue the same count. Seed records store only an age in days, so seq is what
        // orders records of the same day.
        for (String k : Arrays.asList("system_notices", "orders", "logs", "calls")) {
            for (JsonObject o : list(k)) {
                o.addProperty("seq", ++seq);
            }
        }
        // Seed calls count as already charged, so they show in the call log. Calls placed through
        // placeCall start unrecorded until phoneAdd is called.
        for (JsonObject c : list("calls")) {
            c.addProperty("recorded", true);
        }
    }

    /** The last captcha sent to this phone (null if none is pending). */
    public static synchronized String lastCaptcha(String phone) {
        // Codes stay pending until a matching use removes them, so this still returns a code after
        // a failed attempt.
        return captchas.get(phone);
    }

    /** Opens a session for a seeded or registered user, as a password login would; returns its token. */
    public static synchronized String login(String phone) {
        // Skips the password check but returns the same kind of token a real login stores, and
        // adds it to tokens.
        JsonObject u = userByPhone(phone);
        return u == null ? null : s(session(u), "token");
    }

    /** The live state (the data file plus every change made by requests); tests may read or edit it. */
    public static synchronized JsonObject data() {
        // Returns the live tree itself, not a copy, so edits made through it change what later
        // requests see.
        return db;
    }

    /** Every request received since start/reset, as "METHOD /path?query" (decoded). */
    public static synchronized List<String> requests() {
        // A copy, so the caller may keep it while new requests arrive.
        return new ArrayList<>(requests);
    }

    public static void main(String[] args) throws InterruptedException {
        // Without an argument the server listens on port 8080. An argument that is not a number
        // throws before anything starts.
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer (stand-in for the app's backend) listening on 127.0.0.1:" + p);
        System.out.println("Point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + p);
        // Joining its own thread blocks main forever. Because the server threads are daemons, this
        // is what keeps the process running.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static void exchange(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        // The decoded path: it picks the route and, by its ending, the image content type.
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            // The raw query is split before decoding, so an encoded '&' or '=' inside a value does
            // not split it.
            parse(ex.getRequestURI().getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            // A missing Content-Type becomes the text "null", which matches neither branch, so the
            // body is ignored.
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), r);
            } else if (type.startsWith("multipart/")) {
                multipart(body, type, r);
            }
            // Parsing happens outside the lock, but logging, routing and the handler run under the
            // same monitor as the public hooks.
            synchronized (StubServer.class) {
                // The decoded query goes into the log, so logged requests are readable text rather
                // than percent-encoded.
                String q = ex.getRequestURI().getQuery();
                requests.add(r.method + " " + path + (q == null ? "" : "?" + q));
                Route route = findRoute(path, r);
                // An unknown path gives a null route. A handler can also return null, for example
                // for an unknown article, and both cases lead to the same 404 reply.
                out = route == null ? null : route.handle(r);
            }
            // The 404 reply is JSON with code "404" even for paths that would normally serve HTML
            // or images.
            if (out == null) {
                status = 404;
                out = fail(404, "接口不存在");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail(500, "服务器错误:" + e);
        }
        byte[] b;
        String type;
        if (out instanceof byte[]) {
            b = (byte[]) out;
            // Generated pictures are PNG, and their paths end in ".png". Uploads are stored under
            // ".jpg" names, so they are labelled as JPEG.
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else if (out instanceof String) {
            b = ((String) out).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            // Any other result must be a JsonElement; all the handlers return JsonObject, String,
            // byte[] or null.
            b = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // Passing the exact byte count sends a fixed-length body rather than a chunked one.
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        // Closing the exchange ends the response and frees the connection for the next request.
        ex.close();
    }

    /** Longest known path prefix wins (case-insensitive, ".html" dropped); what follows is k/v pairs. */
    private static Route findRoute(String path, Req r) {
        // Empty segments from a leading, trailing or doubled '/' are dropped.
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segs.add(s);
            }
        }
        // Example: "/App/main/sale_logs/type/1/page/2" has seven segments. Keys of seven, six,
        // five and four segments fail, then "app/main/sale_logs" matches, rest becomes [type, 1,
        // page, 2], and the pairs give type=1 and page=2.
        for (int n = segs.size(); n > 0; n--) {
            // Lower-casing makes matching ignore case, because route() lower-cases the stored keys
            // too. The ".html" ending is stripped from each candidate key, so "Login/invite.html"
            // finds "login/invite".
            String key = String.join("/", segs.subList(0, n)).toLowerCase(Locale.ROOT).replaceAll("\\.html$", "");
            Route route = ROUTES.get(key);
            if (route != null) {
                // rest is a view onto segs, which belongs to this call alone, so it stays valid
                // after findRoute returns.
                r.rest = segs.subList(n, segs.size());
                // Segments are taken two at a time. With an odd count the last one forms no pair
                // but stays in rest.
                for (int k = 0; k + 1 < r.rest.size(); k += 2) {
                    // putIfAbsent keeps values already taken from the query or the body.
                    r.p.putIfAbsent(r.rest.get(k), r.rest.get(k + 1));
                }
                return route;
            }
        }
        // No prefix matched, so exchange replies 404.
        return null;
    }

    private static void parse(String query, Req r) throws IOException {
        // A null query from a URI without '?', or an empty body, adds nothing.
        if (query == null || query.isEmpty()) {
            return;
        }
        // Empty pieces such as "a=1&&b=2" add an empty key with value "", which no handler reads.
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            // URLDecoder also turns '+' into a space, as form encoding requires.
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            // A key without '=' gets "". A key repeated in the same string keeps its last value.
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        // Takes everything after "boundary=" in the header and drops quotes. Parts in the body are
        // separated by two dashes followed by that value.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to exactly one char and back again, so binary file contents
        // survive the string split unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            // Headers end at the first blank line. The preamble and the closing "--" piece have
            // none, so they give h < 0 and are skipped.
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) {
                continue;
            }
            // The part body runs from after the blank line to the next separator.
            String value = part.substring(h + 4);
            // The line break that comes before the next separator belongs to the format, not to
            // the value, so it is removed.
            value = value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            // A part with filename= is taken as the upload whatever its field name; when there are
            // several, the last one wins.
            if (part.substring(0, h).contains("filename=")) {
                r.file = bytes;
            } else {
                // Text fields are turned back into bytes and then decoded as UTF-8, so non-Latin
                // text arrives intact.
                r.p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream. With a non-empty buffer it never returns 0, so the
        // loop ends only at the end.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON and data helpers

    /** An object from key/value pairs; values are kept as given (JsonElement, String, Number, Boolean). */
    private static JsonObject obj(Object... kv) {
        // Arguments alternate key, value, key, value. Keys must be Strings, and a value left
        // without its key throws ArrayIndexOutOfBoundsException.
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[k], (Boolean) v);
            } else {
                // null becomes "" and any other object becomes its toString text, so the client
                // never sees a JSON null.
                o.addProperty((String) kv[k], v == null ? "" : String.valueOf(v));
            }
        }
        return o;
    }

    private static JsonObject ok(String msg, Object... kv) {
        // Success codes are the string "200", not a number. Clients that read code as text depend
        // on that.
        JsonObject o = obj("code", "200", "msg", msg);
        // Extra pairs are added after code and msg, so a "code" or "msg" among them would replace
        // the defaults.
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        // Error replies carry the code as a string, matching ok().
        return obj("code", String.valueOf(code), "msg", msg);
    }

    private static JsonObject needLogin() {
        // The reply auth gives when the token maps to no user.
        return fail(401, "请先登录");
    }

    /**
     * Missing and JSON-null values read as "". A number reads as its text, so id 3 gives "3".
     */
    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Missing and JSON-null values read as 0. Strings that are not numbers throw
     * NumberFormatException, which exchange turns into a 500.
     */
    private static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /**
     * Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
     */
    private static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    /**
     * Only a JSON true, or a string Gson reads as true, counts. A missing or null flag counts as
     * false.
     */
    private static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static List<JsonObject> list(String key) {
        return list(db, key);
    }

    /**
     * A new list holding the same element objects, not copies. Editing an element changes the
     * data, while sorting or filtering the list leaves the stored array untouched.
     */
    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static List<JsonObject> list(String key, Predicate<JsonObject> keep) {
        // Keeps the order of the stored array, which callers then usually sort.
        return list(key).stream().filter(keep).collect(Collectors.toList());
    }

    private static JsonObject first(String key, Predicate<JsonObject> keep) {
        // Null when nothing matches; callers check before use where a miss is possible.
        return list(key).stream().filter(keep).findFirst().orElse(null);
    }

    private static JsonArray arr(List<?> l) {
        JsonArray a = new JsonArray();
        for (Object o : l) {
            // Values that are not JSON become string primitives, so numbers end up as "3", not 3.
            a.add(o instanceof JsonElement ? (JsonElement) o : new JsonPrimitive(String.valueOf(o)));
        }
        return a;
    }

    /** Page p (from 1) of a list, mapped. */
    private static <T> JsonArray page(List<T> l, int p, int size, Function<T, JsonElement> f) {
        // Example: p=2 and size=10 skip ten items and keep the next ten. A page past the end gives
        // an empty array, not an error. The long cast stops a huge page number from overflowing
        // the skip count.
        return arr(l.stream().skip((long) (p - 1) * size).limit(size).map(f).collect(Collectors.toList()));
    }

    private static String money(double v) {
        // Always two decimals: 9.9 gives "9.90" and 0 gives "0.00".
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Plain number without trailing zeros: 30, 9.9, 12.8. */
    private static String num(double v) {
        // Rounds half-up to cents, then drops trailing zeros. 9.90 gives "9.9" and 12.804 gives
        // "12.8". toPlainString avoids the "3E+1" that stripping 30.00 would otherwise print.
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double parseMoney(String v) {
        try {
            // Half-up to cents: "12.345" gives 12.35. Blank or non-numeric text gives -1, which
            // every caller treats as invalid because it is not positive.
            return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static LocalDateTime at(JsonObject o) {
        // Seed records keep only their age in "days", so their time is made up. Example: days 2
        // and seq 75 give two days before today at 10:45. Seed times therefore move forward with
        // the calendar.
        return LocalDate.now().minusDays(i(o, "days")).atTime(10, 30).plusMinutes(i(o, "seq") % 60);
    }

    private static String time(JsonObject o) {
        // Records made by record() carry a fixed "time" and keep it; only seed records are dated
        // by at().
        return o.has("time") ? s(o, "time") : at(o).format(TIME);
    }

    /** A new record dated now. */
    private static JsonObject record(String key, JsonObject o) {
        // Age 0 makes the new record count as today in inPeriod and sort before older ones in
        // newestFirst.
        o.addProperty("days", 0);
        o.addProperty("seq", ++seq);
        o.addProperty("time", LocalDateTime.now().format(TIME));
        // Appended to the stored array, and the same object is returned, so callers could still
        // edit it.
        db.getAsJsonArray(key).add(o);
        return o;
    }

    private static Comparator<JsonObject> newestFirst() {
        // Fewer days comes first, and within a day the larger seq comes first. Example: (days 0,
        // seq 40) comes before (days 0, seq 12), which comes before (days 1, seq 50).
        return Comparator.comparingInt((JsonObject o) -> i(o, "days")).thenComparing(o -> -i(o, "seq"));
    }

    private static String host() {
        // The base URL from the data file. Every link and picture address handed out starts with
        // it, so clients reach this server through the proxy again.
        return s(db, "host");
    }

    private static String img(String name) {
        // These addresses are answered by the "img" route, which draws a picture for any name.
        return host() + "img/" + name + ".png";
    }

    private static String html(String title, String body) {
        // The title and body are inserted without escaping, so any markup in the seed texts shows
        // as markup.
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private static String mask(String phone) {
        // Only 11-character values are masked: 12345678901 gives 123****8901. Anything else passes
        // through whole.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    // ---------------------------------------------------------------- users

    private static JsonObject userByPhone(String phone) {
        // Exact, case-sensitive match on the phone text; a miss gives null.
        return first("users", u -> s(u, "phone").equals(phone));
    }

    private static String avatar(JsonObject u) {
        // An uploaded avatar replaces the default picture, whose name comes from the user id.
        return u.has("avatar") ? s(u, "avatar") : img("avatar" + s(u, "id"));
    }

    private static JsonObject session(JsonObject u) {
        // 32 hex characters. Each call makes a new token, and earlier ones keep working.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(u, "id"));
        return obj("id", s(u, "id"), "token", token, "level", s(u, "level"), "phone", s(u, "phone"),
                "ali_account", s(u, "ali_account"), "name", s(u, "name"), "nick_name", s(u, "nick_name"),
                "avatar", avatar(u));
    }

    /**
     * An empty captcha never matches. A phone with no pending code also fails, because
     * equals(null) is false.
     */
    private static boolean captchaOk(String phone, String captcha) {
        return !captcha.isEmpty() && captcha.equals(captchas.get(phone));
    }

    private static Object sendCaptcha(Req r) {
        String phone = r.get("phone");
        // Must be 11 digits starting with 1. An empty phone fails here too.
        if (!phone.matches("1\\d{10}")) {
            return fail(400, "手机号格式输入错误");
        }
        // Type "2" only sends to registered phones; any other type also sends to unregistered
        // ones.
        if ("2".equals(r.get("type")) && userByPhone(phone) == null) {
            return fail(400, "该手机号未注册");
        }
        // Zero-padded to six digits, so 42 becomes "000042".
        String code = String.format(Locale.ROOT, "%06d", RND.nextInt(1000000));
        captchas.put(phone, code);
        // Printed so that someone running the app by hand can read the code from the console.
        System.out.println("[stubserver] captcha for " + phone + ": " + code);
        return ok("发送成功");
    }

    private static Object register(Req r) {
        String phone = r.get("phone");
        String pw = r.get("password");
        // Takes invite_code, and falls back to the yqm key only when invite_code is empty.
        String invite = r.get("invite_code").isEmpty() ? r.get("yqm") : r.get("invite_code");
        if (phone.isEmpty() || pw.isEmpty()) {
            return fail(400, "请完善信息");
        }
        // The checks run in this order: empty fields, already registered, captcha, password
        // length, repeat, invite code. The first failure decides the message.
        if (userByPhone(phone) != null) {
            return fail(400, "该手机号已注册");
        }
        if (!captchaOk(phone, r.get("captcha"))) {
            return fail(400, "验证码错误");
        }
        if (pw.length() < 6) {
            return fail(400, "密码不能少于6位");
        }
        if (!pw.equals(r.get("repassword"))) {
            return fail(400, "两次密码输入不一致");
        }
        JsonObject parent = first("users", u -> s(u, "invite_code").equalsIgnoreCase(invite));
        if (!invite.isEmpty() && parent == null) {
            return fail(400, "邀请码不存在");
        }
        // The code is used up only once every check has passed, so a failed attempt can be retried
        // with the same code.
        captchas.remove(phone);
        // Takes the largest existing id plus one; an empty user list gives id 1.
        int id = list("users").stream().mapToInt(u -> i(u, "id")).max().orElse(0) + 1;
        // Example: id 7 gets invite code "AB1007". New users start at level 1 with no balance, 10
        // in vouchers, no call minutes and an age of 0 days, and the password is stored as sent.
        db.getAsJsonArray("users").add(obj("id", id, "phone", phone, "password", pw, "nick_name", "",
                "name", "", "level", 1, "grade_name", "普通会员", "invite_code", "AB" + (1000 + id),
                "parent", parent == null ? 0 : i(parent, "id"), "ali_account", "", "ali_name", "",
                "balance", 0, "voucher", 10, "minutes", 0, "days", 0));
        return ok("注册成功");
    }

    private static Object login(Req r) {
        JsonObject u = userByPhone(r.get("phone"));
        if (u == null) {
            return fail(400, "该手机号未注册");
        }
        // This route reads the password from the "pass" key, not "password", and compares it
        // exactly.
        if (!s(u, "password").equals(r.get("pass"))) {
            return fail(400, "密码错误");
        }
        return ok("登录成功", "result", session(u));
    }

    /** Quick login (captcha, key "captcha") and WeChat binding (captcha under key "code"). */
    private static Object captchaLogin(Req r) {
        String phone = r.get("phone");
        JsonObject u = userByPhone(phone);
        if (u == null) {
            return fail(400, "该手机号未注册,请先注册");
        }
        // If a "captcha" key is present, even empty, it is used; otherwise the "code" key is. This
        // is how both registered paths share one handler.
        if (!captchaOk(phone, r.p.containsKey("captcha") ? r.get("captcha") : r.get("code"))) {
            return fail(400, "验证码错误");
        }
        captchas.remove(phone);
        // A unionid sent with the request is stored on the user, overwriting any earlier one.
        if (!r.get("unionid").isEmpty()) {
            u.addProperty("unionid", r.get("unionid"));
        }
        return ok("登录成功", "result", session(u));
    }

    /** Find password by phone + captcha, or change it for the session's user when neither is sent. */
    private static Object resetPassword(Req r) {
        String phone = r.get("phone");
        String pw = r.get("password");
        JsonObject u;
        // Either a phone or a captcha switches to the recovery path, which needs both to match.
        // Without either, the session token chooses the user.
        if (!phone.isEmpty() || !r.get("captcha").isEmpty()) {
            u = userByPhone(phone);
            if (u == null) {
                return fail(400, "该手机号未注册");
            }
            if (!captchaOk(phone, r.get("captcha"))) {
                return fail(400, "验证码错误");
            }
        } else if ((u = r.user()) == null) {
            return needLogin();
        }
        if (pw.length() < 6) {
            return fail(400, "密码不能少于6位");
        }
        if (!pw.equals(r.get("repassword"))) {
            return fail(400, "两次密码输入不一致");
        }
        // On the session path the phone is "", so this removes nothing.
        captchas.remove(phone);
        u.addProperty("password", pw);
        return ok("密码修改成功");
    }

    private static Object userInfo(Req r, JsonObject u) {
        // Money values go out as two-decimal strings and ids as strings, as s() and money()
        // produce them.
        return ok("成功", "result", obj("id", s(u, "id"), "phone", s(u, "phone"), "nick_name", s(u, "nick_name"),
                "name", s(u, "name"), "avatar", avatar(u), "level", s(u, "level"), "grade_name", s(u, "grade_name"),
                "ali_account", s(u, "ali_account"), "ali_name", s(u, "ali_name"), "voucher", money(d(u, "voucher")),
                "balance", money(d(u, "balance")), "minutes", s(u, "minutes"), "invite_code", s(u, "invite_code")));
    }

    private static Object changeName(Req r, JsonObject u) {
        String name = r.get("name");
        if (name.isEmpty()) {
            return fail(400, "昵称不能为空");
        }
        // Length counts UTF-16 chars, so eight Chinese characters are allowed and nine are not.
        if (name.length() > 8) {
            return fail(400, "昵称过长");
        }
        u.addProperty("nick_name", name);
        return ok("昵称修改成功", "result", obj("nick_name", name));
    }

    private static Object uploadAvatar(Req r, JsonObject u) {
        if (r.file == null || r.file.length == 0) {
            return fail(400, "请选择图片");
        }
        // seq makes each upload's name and URL unique, so clients holding the old avatar URL don't
        // get the new picture from a cache.
        String name = "avatar_" + s(u, "id") + "_" + (++seq) + ".jpg";
        files.put(name, r.file);
        // The URL points at the "uploads" route, which serves these bytes from memory.
        u.addProperty("avatar", host() + "uploads/" + name);
        return ok("头像修改成功", "result", obj("avatar", avatar(u)));
    }

    private static Object bindAlipay(Req r, JsonObject u) {
        if (r.get("name").isEmpty() || r.get("ali_account").isEmpty() || r.get("tel").isEmpty() || r.get("captcha").isEmpty()) {
            return fail(400, "请完善信息");
        }
        // The captcha is checked against the "tel" phone given here, not the user's own phone.
        if (!captchaOk(r.get("tel"), r.get("captcha"))) {
            return fail(400, "验证码错误");
        }
        captchas.remove(r.get("tel"));
        u.addProperty("ali_account", r.get("ali_account"));
        u.addProperty("ali_name", r.get("name"));
        return ok("绑定成功");
    }

    private static Object posters(Req r, JsonObject u) {
        // Leads to the invite page route, which reads the code from the path pair "code/...".
        String me = host() + "App/Login/invite/code/" + s(u, "invite_code");
        JsonArray fen = new JsonArray();
        // Each entry of the "posters" array is a picture name, turned into a full picture URL.
        for (JsonElement p : db.getAsJsonArray("posters")) {
            fen.add(obj("pic", img(p.getAsString())));
        }
        return ok("成功", "result", obj("me_url", me, "wx_me_url", me + "/from/wx", "qq_me_url", me + "/from/qq", "fen", fen));
    }

    private static Object team(Req r, JsonObject u) {
        String k = r.get("keyword");
        // Returns only the first of the user's direct invitees whose phone or nickname contains
        // the keyword. An empty keyword picks the first invitee.
        JsonObject m = first("users", t -> i(t, "parent") == i(u, "id")
                && (k.isEmpty() || s(t, "phone").contains(k) || s(t, "nick_name").contains(k)));
        if (m == null) {
            return fail(400, "未找到该团队成员");
        }
        // The member's own earnings this month: only entries 0 to 2, so commission from the
        // member's own team is left out.
        double[] month = income(m, "cur");
        // The member's commission over all time, not counting invalid orders. Team orders count at
        // the reduced share, as commission() computes them.
        double total = list("orders", o -> i(o, "uid") == i(m, "id") && !"invalid".equals(s(o, "state")))
                .stream().mapToDouble(StubServer::commission).sum();
        // Shows the masked phone when the member has no nickname. "people" counts the member's own
        // invitees, and "upper" is the requesting user's nickname.
        return ok("成功", "result", obj("avatar", avatar(m), "name", s(m, "nick_name").isEmpty() ? mask(s(m, "phone"))
                        : s(m, "nick_name"), "level_name", s(m, "grade_name"),
                "people", list("users", t -> i(t, "parent") == i(m, "id")).size(), "upper", s(u, "nick_name"),
                "invitation", s(m, "invite_code"), "month", money(month[0] + month[1] + month[2]),
                "total", money(total), "add_time", LocalDate.now().minusDays(i(m, "days")).toString()));
    }

    private static Object version(Req r) {
        JsonObject v = db.getAsJsonObject("version");
        // Equal or older server versions give the plain success reply. A newer one gives code
        // "201" with details.
        if (compareVersions(s(v, "current"), r.get("version")) <= 0) {
            return ok("已是最新版本");
        }
        // Example: current "2.1.0" and minimum "2.0.0". A client on "2.0.5" gets "0", an optional
        // update; a client on "1.9" gets "1", a forced one.
        boolean forced = compareVersions(r.get("version"), s(v, "min")) < 0;
        return obj("code", "201", "msg", "发现新版本" + s(v, "current"), "qianggeng", forced ? "1" : "0",
                "qianggeng_info", s(v, "info"), "down_link", s(v, "down_link"));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            // Missing or non-numeric parts count as 0, so "1.2" equals "1.2.0" and "1.2b" compares
            // like "1.0".
            int p = k < x.length && x[k].matches("\\d+") ? Integer.parseInt(x[k]) : 0;
            int q = k < y.length && y[k].matches("\\d+") ? Integer.parseInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- wallet and orders

    private static JsonObject goodsById(String id) {
        // Matches on the num_iid text exactly; null when no goods has that id.
        return first("goods", g -> s(g, "num_iid").equals(id));
    }

    /** The user's commission on an order: all of it for his own, TEAM_SHARE of a team member's. */
    private static double commission(JsonObject order) {
        // Example: fanli 10 on a team order gives 3.0; on the user's own order it gives 10.
        double f = d(goodsById(s(order, "num_iid")), "fanli");
        return b(order, "team") ? f * TEAM_SHARE : f;
    }

    private static boolean inPeriod(JsonObject o, String period) {
        // Seed orders are dated only by their age in days, so the calendar month is worked out
        // from today.
        LocalDate day = LocalDate.now().minusDays(i(o, "days"));
        YearMonth now = YearMonth.now();
        switch (period) {
            case "today": return i(o, "days") == 0;
            case "yesterday": return i(o, "days") == 1;
            // Same calendar month as today. On the 2nd of a month, an order 3 days old falls under
            // "last", not "cur".
            case "cur": return YearMonth.from(day).equals(now);
            case "last": return YearMonth.from(day).equals(now.minusMonths(1));
            // "all" and any unknown period match everything.
            default: return true;
        }
    }

    private static String platformGroup(JsonObject g) {
        String p = s(g, "platform");
        // Counts the tm platform under tb; reports and filters use only the three groups.
        return "tm".equals(p) ? "tb" : p;
    }

    /** Own (0..2) and team (3..5) commission of a user in a period, by tb, pdd, jd. */
    private static double[] income(JsonObject u, String period) {
        double[] r = new double[6];
        // Invalid orders earn nothing in any period.
        for (JsonObject o : list("orders", o -> i(o, "uid") == i(u, "id") && !"invalid".equals(s(o, "state")) && inPeriod(o, period))) {
            // Index 0 is tb (with tm), 1 is pdd and 2 is jd. Team orders move three places up.
            int k = Arrays.asList("tb", "pdd", "jd").indexOf(platformGroup(goodsById(s(o, "num_iid"))));
            // Example: a team jd order with fanli 10 adds 3.0 to r[5].
            r[k + (b(o, "team") ? 3 : 0)] += commission(o);
        }
        return r;
    }

    private static Object incomeReport(Req r, JsonObject u) {
        JsonObject res = new JsonObject();
        double gold = 0;
        String[] pf = {"tb", "pdd", "jd"};
        for (String p : new String[]{"today", "yesterday", "cur", "last"}) {
            double[] v = income(u, p);
            double my = v[0] + v[1] + v[2];
            double team = v[3] + v[4] + v[5];
            // Keys are built from the period and platform, e.g. "today_gold_money" and
            // "cur_pdd_team_money".
            res.addProperty(p + "_gold_money", money(my + team));
            for (int k = 0; k < 3; k++) {
                res.addProperty(p + "_" + pf[k] + "_my_money", money(v[k]));
                res.addProperty(p + "_" + pf[k] + "_team_money", money(v[k + 3]));
                // Each platform's percentage of the total. Example: own tb 6, pdd 4, jd 0 gives
                // "60", "40" and "0". A zero total gives "0" instead of dividing by zero.
                res.addProperty("point_" + p + "_" + pf[k], num(my == 0 ? 0 : v[k] * 100 / my));
                res.addProperty("point_team_" + p + "_" + pf[k], num(team == 0 ? 0 : v[k + 3] * 100 / team));
            }
        }
        // "gold" is the sum of own and team commission over all time, with nothing filtered by
        // period.
        for (double v : income(u, "all")) {
            gold += v;
        }
        res.addProperty("gold", money(gold));
        return ok("成功", "result", res);
    }

    private static Object balance(Req r, JsonObject u) {
        return ok("成功", "result", obj("balance", money(d(u, "balance"))));
    }

    private static Object withdraw(Req r, JsonObject u) {
        // Withdrawals need a bound account first; see bindAlipay.
        if (s(u, "ali_account").isEmpty()) {
            return fail(400, "请先绑定支付宝");
        }
        double m = parseMoney(r.get("money"));
        // Blank, non-numeric, zero and negative amounts all fail here, because parseMoney returns
        // -1 for text it cannot read.
        if (m <= 0) {
            return fail(400, "请输入正确的提现金额");
        }
        // The small tolerance lets a user withdraw exactly the balance even when the stored double
        // is a hair below it.
        if (m > d(u, "balance") + 1e-9) {
            return fail(400, "余额不足,当前可提现" + money(d(u, "balance")) + "元");
        }
        // The balance drops at once, and the log entry stays pending; nothing later changes its
        // status.
        u.addProperty("balance", d(u, "balance") - m);
        record("logs", obj("uid", i(u, "id"), "kind", "withdraw", "money", m, "status", "审核中"));
        return ok("提现申请已提交", "result", new JsonArray());
    }

    /**
     * Log entries, newest first: type 1 = withdrawals and settled commission income (我的收益),
     * 2 = settled commission income only, 3 = recharges and vouchers spent, 0 or none = all of them.
     */
    private static Object saleLogs(Req r, JsonObject u) {
        String t = r.get("type");
        List<JsonObject> l = new ArrayList<>();
        // Only this user's log entries are read. days and seq are copied into each item so they
        // can be sorted together with the orders.
        for (JsonObject o : list("logs", o -> i(o, "uid") == i(u, "id"))) {
            String kind = s(o, "kind");
            // Withdrawals go out as type "2" with a minus sign, and appear for type 1, 0 or none.
            if ("withdraw".equals(kind) && (t.isEmpty() || "0".equals(t) || "1".equals(t))) {
                l.add(obj("days", i(o, "days"), "seq", i(o, "seq"), "id", s(o, "seq"), "type", "2",
                        "title", "提现到支付宝 " + s(u, "ali_account"), "money", "-" + money(d(o, "money")),
                        "time", time(o), "status", s(o, "status")));
            } else if (!"withdraw".equals(kind) && (t.isEmpty() || "0".equals(t) || "3".equals(t))) {
                boolean spend = "voucher".equals(kind);
                // Voucher spending is shown as type "1" with a minus sign, and recharges as type
                // "3" with a plus sign.
                l.add(obj("days", i(o, "days"), "seq", i(o, "seq"), "id", s(o, "seq"), "type", spend ? "1" : "3",
                        "title", s(o, "title"), "money", (spend ? "-" : "+") + money(d(o, "money")),
                        "time", time(o), "status", "已完成"));
            }
        }
        // Settled orders are added for every type except 3; paid and invalid orders are never
        // shown.
        if (t.isEmpty() || "0".equals(t) || "1".equals(t) || "2".equals(t)) {
            for (JsonObject o : list("orders", o -> i(o, "uid") == i(u, "id") && "settled".equals(s(o, "state")))) {
                l.add(obj("days", i(o, "days"), "seq", i(o, "seq"), "id", s(o, "seq"), "type", "2",
                        "title", "佣金收入:" + s(goodsById(s(o, "num_iid")), "title"), "money", "+" + money(commission(o)),
                        "time", time(o), "status", "已结算", "order_sn", s(o, "order_sn")));
            }
        }
        l.sort(newestFirst());
        // The sort keys are removed only from items on the returned page; the rest are thrown
        // away.
        return ok("成功", "result", page(l, r.page(), PAGE, o -> {
            o.remove("days");
            o.remove("seq");
            return o;
        }));
    }

    private static Object recharge(Req r, JsonObject u) {
        String number = r.get("card_number");
        if (number.isEmpty() || r.get("card_password").isEmpty()) {
            return fail(400, "卡号和密码不能为空");
        }
        // The card number matches without regard to case; the password must match exactly.
        JsonObject card = first("cards", c -> s(c, "card_number").equalsIgnoreCase(number));
        if (card == null || !s(card, "card_password").equals(r.get("card_password"))) {
            return fail(400, "卡号或密码错误");
        }
        // A card is spent once. used_by marks it until reset reloads the cards.
        if (card.has("used_by")) {
            return fail(400, "该充值卡已使用");
        }
        card.addProperty("used_by", i(u, "id"));
        // Adds the card's voucher value and its call minutes to the user's totals.
        u.addProperty("voucher", d(u, "voucher") + d(card, "voucher"));
        u.addProperty("minutes", i(u, "minutes") + i(card, "minutes"));
        record("logs", obj("uid", i(u, "id"), "kind", "recharge", "money", d(card, "voucher"), "title", "充值卡" + number));
        return ok("充值成功,获得" + num(d(card, "voucher")) + "元抵用券和" + s(card, "minutes") + "分钟通话时长");
    }

    /** A coupon purchase spends mall vouchers: the goods' coupon value, or "money" without num_iid. */
    private static Object spendVoucher(Req r, JsonObject u) {
        JsonObject g = goodsById(r.get("num_iid"));
        // A known num_iid always uses that goods' coupon value and ignores "money". An unknown or
        // missing num_iid falls back to the money parameter.
        double m = g != null ? d(g, "coupon") : parseMoney(r.get("money"));
        if (m <= 0) {
            return fail(400, "该商品暂无优惠券");
        }
        // Example: a 10.00 voucher and a coupon of 5 leave 5.00. A coupon of 12 is refused with
        // both amounts in the message.
        if (d(u, "voucher") + 1e-9 < m) {
            return fail(400, "商城抵用券不足,需要" + num(m) + "元,当前" + money(d(u, "voucher")) + "元");
        }
        u.addProperty("voucher", d(u, "voucher") - m);
        record("logs", obj("uid", i(u, "id"), "kind", "voucher", "money", m, "title", g == null ? "优惠券抵扣" : s(g, "title")));
        return ok("已扣除" + num(m) + "元商城抵用券");
    }

    /** Taobao order sync: needs the session's Taobao sessionkey, which is stored. */
    private static Object syncOrders(Req r, JsonObject u) {
        if (r.get("sessionkey").isEmpty()) {
            return fail(400, "请先授权淘宝");
        }
        // Stored on the user, but no orders are created; the orders come only from the seed data.
        u.addProperty("sessionkey", r.get("sessionkey"));
        return ok("同步成功");
    }

    private static final Map<String, String> STATES = new HashMap<>();

    static {
        // Maps the stored state to its display text. A state not listed gives null, which obj()
        // sends as "".
        STATES.put("paid", "已付款");
        STATES.put("settled", "已结算");
        STATES.put("invalid", "已失效");
    }

    /** state 1 (or none) = all, 2 = paid, 3 = settled. */
    private static boolean stateMatches(JsonObject o, String state) {
        // "2" gives paid only and "3" settled only; any other value gives every state, invalid
        // orders included.
        return "2".equals(state) ? "paid".equals(s(o, "state")) : !"3".equals(state) || "settled".equals(s(o, "state"));
    }

    /** type 1 (or none) = all, 2 = the user's own orders (直属), 3 = his team's (推荐). */
    private static boolean typeMatches(JsonObject o, String type) {
        // "2" keeps the user's own orders and "3" team orders; any other value keeps both.
        return "2".equals(type) ? !b(o, "team") : !"3".equals(type) || b(o, "team");
    }

    private static JsonObject orderItem(JsonObject o) {
        JsonObject g = goodsById(s(o, "num_iid"));
        String[] names = {"淘宝", "天猫", "拼多多", "京东"};
        // The display name is picked by the goods' own platform, so tm goods show their own name
        // rather than the tb one.
        String name = names[Arrays.asList("tb", "tm", "pdd", "jd").indexOf(s(g, "platform"))];
        // Both price fields carry the price after the coupon, and re_money is the user's share
        // from commission().
        return obj("pict_url", img("g" + s(g, "num_iid") + "_0"), "good_title", s(g, "title"), "add_time", time(o),
                "amount_pay", num(d(g, "price") - d(g, "coupon")), "good_price", num(d(g, "price") - d(g, "coupon")),
                "re_money", money(commission(o)), "order_type", name + (b(o, "team") ? "(团队)" : ""),
                "order_sn", s(o, "order_sn"), "order_state", STATES.get(s(o, "state")), "num_iid", s(g, "num_iid"));
    }

    private static Object ordersByGroup(Req r, JsonObject u) {
        JsonObject res = new JsonObject();
        // Example: a team pdd order goes to "p2_pdd". The team flag must match the "p2" prefix,
        // and the platform group must match the group's ending.
        for (String group : new String[]{"selftb", "selfpdd", "selfjd", "p2_tb", "p2_pdd", "p2_jd"}) {
            res.add(group, arr(list("orders", o -> i(o, "uid") == i(u, "id") && typeMatches(o, r.get("type"))
                    && b(o, "team") == group.startsWith("p2")
                    && group.endsWith(platformGroup(goodsById(s(o, "num_iid")))))
                    .stream().sorted(newestFirst()).map(StubServer::orderItem).collect(Collectors.toList())));
        }
        return ok("成功", "result", res);
    }

    /** Filters: type (as in dd), order (state, as type was), user_type (1 tb, 2 pdd, 3 jd), datatime (1 today, 2 yesterday, 3 this month, 4 last month). */
    private static Object ordersPaged(Req r, JsonObject u) {
        String pf = platformOfListCode(r.get("user_type"));
        // "1" to "4" pick today, yesterday, this month and last month. Any other value gives index
        // -1, plus 1 gives 0, which means "all".
        String period = new String[]{"all", "today", "yesterday", "cur", "last"}[
                Arrays.asList("1", "2", "3", "4").indexOf(r.get("datatime")) + 1];
        // A null platform means the user_type was missing or unknown, and then every platform is
        // kept.
        List<JsonObject> l = list("orders", o -> i(o, "uid") == i(u, "id") && typeMatches(o, r.get("type"))
                && (pf == null || pf.equals(platformGroup(goodsById(s(o, "num_iid"))))) && stateMatches(o, r.get("order"))
                && inPeriod(o, period));
        l.sort(newestFirst());
        return ok("成功", "result", page(l, r.page(), PAGE, StubServer::orderItem));
    }

    // ---------------------------------------------------------------- messages and notices

    private static Object articles(Req r) {
        String cat = r.get("catid");
        // An empty catid lists articles of every category.
        List<JsonObject> l = list("articles", a -> cat.isEmpty() || s(a, "catid").equals(cat));
        l.sort(newestFirst());
        // The video_url points at the article page route, which serves the article as HTML.
        return ok("成功", "result", page(l, r.page(), PAGE, a -> obj("id", s(a, "id"), "title", s(a, "title"),
                "description", s(a, "description"), "thumb", img("article" + s(a, "id")),
                "createtime", time(a),
                "video_url", host() + "App/article/show/id/" + s(a, "id"))));
    }

    /** type 1 = notices of kind 1 only, 2 (or anything else) = all of the user's notices. */
    private static List<JsonObject> notices(JsonObject u, String type) {
        // Only the copies belonging to this user, made by reset, are read. Type "1" keeps notices
        // of kind "1" only.
        List<JsonObject> l = list("system_notices", n -> i(n, "uid") == i(u, "id") && (!"1".equals(type) || "1".equals(s(n, "type"))));
        l.sort(newestFirst());
        return l;
    }

    private static Object systemNotices(Req r, JsonObject u) {
        // The id sent out is the seq, which deleteNotices matches against.
        return ok("成功", "result", arr(notices(u, r.get("type")).stream().map(n -> obj("id", s(n, "seq"),
                "name", s(n, "name"), "contont", s(n, "contont"), "time", time(n), "type", s(n, "type")))
                .collect(Collectors.toList())));
    }

    private static Object deleteNotices(Req r, JsonObject u) {
        // With delall "1" it removes everything the same type filter would list. Otherwise it
        // removes the single notice whose seq equals id, and only among this user's copies.
        List<JsonObject> gone = "1".equals(r.get("delall")) ? notices(u, r.get("type"))
                : list("system_notices", n -> i(n, "uid") == i(u, "id") && s(n, "seq").equals(r.get("id")));
        if (gone.isEmpty()) {
            return fail(400, "1".equals(r.get("delall")) ? "没有可清空的通知" : "通知不存在");
        }
        for (JsonObject n : gone) {
            // JsonArray.remove matches by equality. Each copy's seq is unique, so only that notice
            // can match.
            db.getAsJsonArray("system_notices").remove(n);
        }
        return ok("1".equals(r.get("delall")) ? "已清空" : "删除成功");
    }

    // ---------------------------------------------------------------- calls

    /** Account check by phone (HttpManager.getPhoneAccount): refused without call credit. */
    private static Object phoneAccount(Req r) {
        // Looked up by phone, with no session needed.
        JsonObject u = userByPhone(r.get("phone"));
        if (u == null) {
            return fail(400, "该手机号未注册");
        }
        if (i(u, "minutes") <= 0) {
            return fail(400, "通话时长不足,请先充值");
        }
        // The remaining minutes go out as a string in result.
        return ok("可以拨打", "result", s(u, "minutes"));
    }

    /** Wait time: the longest call the session's user can make, in seconds. */
    private static Object takeTime(Req r, JsonObject u) {
        if (i(u, "minutes") <= 0) {
            return fail(400, "通话时长不足,请先充值");
        }
        // Example: 12 minutes left gives "720".
        return ok("成功", "result", String.valueOf(i(u, "minutes") * 60));
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Two lower-case hex digits per byte; the mask keeps negative bytes from printing as
            // ffffff.., so the result is always 32 characters.
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** Places a callback call (signed md5(callnumber + max + mynumber)): success is code "1" with data.orderid. */
    private static Object placeCall(Req r) throws Exception {
        JsonObject u = userByPhone(r.get("mynumber"));
        if (u == null) {
            // Calls reply with code "0" or "1", not the "200" style used elsewhere.
            return obj("code", "0", "msg", "主叫号码未注册");
        }
        if (!r.get("callnumber").matches("\\d{3,}")) {
            return obj("code", "0", "msg", "被叫号码错误");
        }
        // The signature is the MD5 of callnumber, max and mynumber joined in that order, compared
        // without regard to case. The max value is only signed and stored, never checked.
        if (!r.get("sign").equalsIgnoreCase(md5(r.get("callnumber") + r.get("max") + r.get("mynumber")))) {
            return obj("code", "0", "msg", "签名错误");
        }
        if (i(u, "minutes") <= 0) {
            return obj("code", "0", "msg", "通话时长不足,请先充值");
        }
        // Ids come from the number of calls: with four calls stored, the new one is "C1004".
        String id = "C" + (1000 + list("calls").size());
        // New calls start unrecorded with 0 minutes, so they don't show in the call log until
        // phoneAdd records them.
        record("calls", obj("orderid", id, "mynumber", r.get("mynumber"), "callnumber", r.get("callnumber"),
                "max", r.get("max"), "minutes", 0, "recorded", false));
        return obj("code", "1", "msg", "呼叫成功", "data", obj("orderid", id));
    }

    /** Records a placed call once per orderid (one minute of credit); a repeat changes nothing. */
    private static Object phoneAdd(Req r) {
        JsonObject c = first("calls", k -> s(k, "orderid").equals(r.get("orderid")));
        // The caller number must be the one the call was placed with.
        if (c == null || !s(c, "mynumber").equals(r.get("mynumber"))) {
            return fail(400, "订单不存在");
        }
        // A repeat replies with success but charges nothing, so the client may resend safely.
        if (b(c, "recorded")) {
            return ok("已记录");
        }
        JsonObject u = userByPhone(s(c, "mynumber"));
        c.addProperty("recorded", true);
        c.addProperty("minutes", 1);
        // Each recorded call costs one minute, and the balance never goes below 0.
        u.addProperty("minutes", Math.max(0, i(u, "minutes") - 1));
        return ok("记录成功");
    }

    private static Object callLog(Req r) {
        // Uses the session if there is one, and otherwise the user with the mynumber phone.
        JsonObject u = r.user() != null ? r.user() : userByPhone(r.get("mynumber"));
        if (u == null) {
            return needLogin();
        }
        // Only recorded calls placed from this user's phone are listed.
        List<JsonObject> l = list("calls", c -> s(c, "mynumber").equals(s(u, "phone")) && b(c, "recorded"));
        l.sort(newestFirst());
        return ok("成功", "result", page(l, r.page(), PAGE, c -> obj("orderid", s(c, "orderid"),
                "callnumber", s(c, "callnumber"), "time", time(c), "minutes", s(c, "minutes"))));
    }

    // ---------------------------------------------------------------- goods

    /** Platform of a list goods_type / user_type: 1 tb (with tm), 2 pdd, 3 jd. */
    private static String platformOfListCode(String code) {
        // Unknown codes give null, which callers read as all platforms.
        return "1".equals(code) ? "tb" : "2".equals(code) ? "pdd" : "3".equals(code) ? "jd" : null;
    }

    /** Request goods_type of search, menu and similar lists: 1 Taobao+Tmall, 2 with coupon, 3 PDD, 4 JD, else all. */
    private static boolean searchType(JsonObject g, String code) {
        switch (code) {
            // Code "1" includes tm through platformGroup, while "3" and "4" compare the platform
            // exactly.
            case "1": return "tb".equals(platformGroup(g));
            case "2": return d(g, "coupon") > 0;
            case "3": return "pdd".equals(s(g, "platform"));
            case "4": return "jd".equals(s(g, "platform"));
            default: return true;
        }
    }

    private static String goodsType(JsonObject g) {
        // "1" for tb (with tm), "2" for pdd, "3" for jd.
        return String.valueOf(Arrays.asList("tb", "pdd", "jd").indexOf(platformGroup(g)) + 1);
    }

    private static String userType(JsonObject g) {
        // Position in the four platforms, from "0" to "3"; detail uses it to index its shop type
        // names.
        return String.valueOf(Arrays.asList("tb", "tm", "pdd", "jd").indexOf(s(g, "platform")));
    }

    private static double couponPrice(JsonObject g) {
        // The price after the coupon. Sorting by price and the 9.9 ceiling both use it.
        return d(g, "price") - d(g, "coupon");
    }

    private static String topCate(String cate) {
        // Returns the top category that is the given id or contains it as a sub-category; "" when
        // no category matches.
        JsonObject c = first("categories", k -> s(k, "id").equals(cate)
                || list(k, "subs").stream().anyMatch(sub -> s(sub, "id").equals(cate)));
        return c == null ? "" : s(c, "id");
    }

    /** cate_id may be a category or a sub-category; "" or "0" = all. */
    private static boolean inCate(JsonObject g, String cate) {
        // A top category id matches all goods in its sub-categories through topCate.
        return cate.isEmpty() || "0".equals(cate) || s(g, "cate").equals(cate) || topCate(s(g, "cate")).equals(cate);
    }

    /** The keyword is in the title, or names the goods' category or its parent category. */
    private static boolean hasKeyword(JsonObject g, String k) {
        // Title matching ignores case. A keyword that exactly names a category, e.g. a top
        // category, matches every goods in that category and its subs.
        return k.isEmpty() || s(g, "title").toLowerCase(Locale.ROOT).contains(k.toLowerCase(Locale.ROOT))
                || list("categories").stream().flatMap(c -> Stream.concat(Stream.of(c), list(c, "subs").stream()))
                .anyMatch(c -> s(c, "name").equalsIgnoreCase(k.trim()) && inCate(g, s(c, "id")));
    }

    private static JsonObject item(JsonObject g) {
        String id = s(g, "num_iid");
        // Numbers go out as plain strings from num(). tm goods are marked "B" and the rest "C".
        // video is a URL only when the goods has the flag.
        return obj("num_iid", id, "title", s(g, "title"), "pict_url", img("g" + id + "_0"), "price", num(d(g, "price")),
                "coupon_money", num(d(g, "coupon")), "coupon_price", num(couponPrice(g)), "fanli_money", num(d(g, "fanli")),
                "month_sales", s(g, "sales"), "user_type", userType(g), "goods_type", goodsType(g),
                "coupon_click_url", host() + "App/goods/coupon/num_iid/" + id, "shop", "tm".equals(s(g, "platform")) ? "B" : "C",
                "video", b(g, "video") ? host() + "video/" + id + ".mp4" : "");
    }

    private static JsonObject product(JsonObject g) {
        // The same goods under the other field names used by brand and coupon lists.
        String id = s(g, "num_iid");
        return obj("itemid", id, "itemtitle", s(g, "title"), "itemshorttitle", s(g, "title"), "itempic", img("g" + id + "_0"),
                "itemprice", num(d(g, "price")), "itemendprice", num(couponPrice(g)), "itemsale", s(g, "sales"),
                "couponmoney", num(d(g, "coupon")), "tkmoney", num(d(g, "fanli")));
    }

    /** Sort codes: the list screens' numbers (leixing 1 = the home category pages' own set) and the search names. */
    private static List<JsonObject> sorted(List<JsonObject> l, String sort, boolean homePage) {
        Comparator<JsonObject> c = null;
        Comparator<JsonObject> sales = Comparator.comparingDouble(g -> d(g, "sales"));
        Comparator<JsonObject> price = Comparator.comparingDouble(StubServer::couponPrice);
        Comparator<JsonObject> coupon = Comparator.comparingDouble(g -> d(g, "coupon"));
        Comparator<JsonObject> newest = Comparator.comparingInt(g -> i(g, "days"));
        // Home category pages prefix "home", so only their sorts "0" (newest) and "4" (sales, high
        // first) apply. Other home codes fall to the default and leave the order as stored.
        switch (homePage ? "home" + sort : sort) {
            case "home0": case "new": c = newest; break;
            case "home4": case "2": case "salse_desc": c = sales.reversed(); break;
            case "3": case "salse_asc": c = sales; break;
            case "5": case "price_asc": c = price; break;
            // On the other screens "4" sorts by price, high first, while "5" sorts low first.
            case "4": case "price_desc": c = price.reversed(); break;
            case "6": case "couponamount_desc": c = coupon.reversed(); break;
            case "couponamount_asc": c = coupon; break;
            default: break;
        }
        if (c != null) {
            // List.sort is stable, so goods with equal keys keep their stored order.
            l.sort(c);
        }
        return l;
    }

    /**
     * A page of goods: page = the next page to ask for, count = page size. The list screens' adapters mark PDD
     * goods by user_type "4"; only the home category pages (leixing 1) read "2".
     */
    private static JsonObject goodsPage(Req r, List<JsonObject> l, String banner) {
        // "page" in the reply is the next page to request: asking for 1 returns "2".
        int p = r.page();
        boolean pdd4 = !"1".equals(r.get("leixing"));
        return ok("成功", "page", String.valueOf(p + 1), "count", String.valueOf(PAGE), "banner", banner,
                "result", page(l, p, PAGE, g -> {
                    JsonObject it = item(g);
                    // Only pdd goods are relabelled; the rest keep the codes item() set.
                    if (pdd4 && "pdd".equals(s(g, "platform"))) {
                        it.addProperty("user_type", "4");
                    }
                    return it;
                }));
    }

    private static void countSearch(Req r, String keyword) {
        JsonObject hot = db.getAsJsonObject("hot");
        // Counts only the first page, so paging through results doesn't inflate a term. Each count
        // starts from 0 through i().
        if (!keyword.isEmpty() && r.page() == 1) {
            hot.addProperty(keyword, i(hot, keyword) + 1);
        }
    }

    /** hdkcategoods: category goods (leixing 1 = home category page, 3 = coupon price at most 9.9). */
    private static Object categoryGoods(Req r) {
        String cate = r.get("cate_id");
        List<JsonObject> l = list("goods", g -> inCate(g, cate) && searchType(g, r.get("goods_type"))
                && (!"3".equals(r.get("leixing")) || couponPrice(g) <= 9.9 + 1e-9));
        // With no category the banner name uses "0".
        return goodsPage(r, sorted(l, r.get("sort"), "1".equals(r.get("leixing"))), img("cate_" + (cate.isEmpty() ? "0" : cate)));
    }

    /** translate: a platform's catalogue; goods_type 1 Taobao, 2 Tmall, 3 PDD, 4 JD; keyword filters. */
    private static Object platformGoods(Req r) {
        // "1" to "4" pick tb, tm, pdd, jd. Anything else gives index 0, which is null and means
        // all platforms.
        String pf = new String[]{null, "tb", "tm", "pdd", "jd"}[Math.max(0, Arrays.asList("1", "2", "3", "4").indexOf(r.get("goods_type")) + 1)];
        List<JsonObject> l = list("goods", g -> (pf == null || pf.equals(s(g, "platform"))) && inCate(g, r.get("cate_id"))
                && hasKeyword(g, r.get("keyword")));
        // Searching through a platform catalogue also counts toward the hot searches.
        countSearch(r, r.get("keyword"));
        return goodsPage(r, l, img("platform_" + r.get("goods_type")));
    }

    private static Object search(Req r) {
        String k = r.get("keyword");
        List<JsonObject> l = list("goods", g -> hasKeyword(g, k) && searchType(g, r.get("goods_type")) && inCate(g, r.get("cate_id")));
        countSearch(r, k);
        return goodsPage(r, sorted(l, r.get("sort"), false), img("search"));
    }

    /** all_search: shoptype taobao | pinduoduo, sort in "type". */
    private static Object shopSearch(Req r) {
        String k = r.get("keyword");
        // Any shoptype other than "pinduoduo" searches tb, with tm included through platformGroup.
        String pf = "pinduoduo".equals(r.get("shoptype")) ? "pdd" : "tb";
        List<JsonObject> l = list("goods", g -> hasKeyword(g, k) && platformGroup(g).equals(pf));
        countSearch(r, k);
        // This screen sends its sort under "type", not "sort".
        return goodsPage(r, sorted(l, r.get("type"), false), img("search"));
    }

    private static Object detail(Req r) {
        JsonObject g = goodsById(r.get("num_iid"));
        if (g == null) {
            return fail(400, "商品不存在");
        }
        String id = s(g, "num_iid");
        JsonObject res = item(g);
        String[] shopTypes = {"淘宝店铺", "天猫旗舰店", "拼多多店铺", "京东店铺"};
        res.addProperty("reserve_price", num(d(g, "price")));
        // Replaces item()'s single pict_url with three gallery pictures.
        res.add("pict_url", arr(Arrays.asList(img("g" + id + "_0"), img("g" + id + "_1"), img("g" + id + "_2"))));
        res.add("contont", arr(Arrays.asList(img("g" + id + "_d1"), img("g" + id + "_d2"))));
        res.addProperty("provcity", s(g, "city"));
        res.addProperty("img_url", host() + "App/goods/desc/num_iid/" + id);
        // The coupon is always shown as valid from today for seven days.
        res.addProperty("coupon_time", LocalDate.now() + "至" + LocalDate.now().plusDays(7));
        // Example: fanli 4 gives "6".
        res.addProperty("upgrade_money", num(d(g, "fanli") * 1.5));
        res.add("shop", obj("shop_type", "tm".equals(s(g, "platform")) ? "B" : "C", "shop_title", s(g, "shop"),
                "type", shopTypes[Integer.parseInt(userType(g))], "pict_url", img("shop_" + id)));
        return ok("成功", "result", res);
    }

    /** Similar goods: same sub-category first, then same category, then the rest by sales. */
    private static Object similar(Req r) {
        // The reference goods is found by exact title. With no match, cate is "" and every goods
        // ranks 2, so the list is sorted by sales alone.
        JsonObject g = first("goods", k -> s(k, "title").equals(r.get("title")));
        String cate = g == null ? "" : s(g, "cate");
        List<JsonObject> l = list("goods", k -> k != g && searchType(k, r.get("goods_type")));
        // Rank 0 is the same sub-category, 1 the same top category, 2 the rest; within a rank,
        // higher sales come first. Only the first page is ever returned.
        l.sort(Comparator.comparingInt((JsonObject k) -> s(k, "cate").equals(cate) ? 0 : topCate(s(k, "cate")).equals(topCate(cate)) ? 1 : 2)
                .thenComparing(k -> -d(k, "sales")));
        return ok("成功", "result", page(l, 1, PAGE, StubServer::item));
    }

    private static Object categories(Req r) {
        // This list maps "1", "2", "4" and "jd" to tb, tm, pdd and jd, so "4" means pdd here.
        // Unknown values list every platform.
        String pf = new String[]{null, "tb", "tm", "pdd", "jd"}[Math.max(0, Arrays.asList("1", "2", "4", "jd").indexOf(r.get("goods_type")) + 1)];
        List<JsonObject> res = new ArrayList<>();
        // The first entry, id "0", is always present and gets one of two names depending on
        // whether a platform was chosen.
        res.add(obj("id", "0", "category_name", pf == null ? "精选" : "全部", "pict_url", img("cate_0")));
        for (JsonObject c : list("categories")) {
            // Only top categories that have goods of that platform are listed, so empty ones never
            // appear.
            if (list("goods").stream().anyMatch(g -> (pf == null || pf.equals(s(g, "platform"))) && topCate(s(g, "cate")).equals(s(c, "id")))) {
                res.add(obj("id", s(c, "id"), "category_name", s(c, "name"), "pict_url", img("cate_" + s(c, "id"))));
            }
        }
        return ok("成功", "result", arr(res));
    }

    private static JsonArray subs(JsonObject c) {
        // Sub-categories keep the order of the data file.
        return arr(list(c, "subs").stream().map(k -> obj("id", s(k, "id"), "category_name", s(k, "name"),
                "pict_url", img("cate_" + s(k, "id")))).collect(Collectors.toList()));
    }

    private static Object subCategories(Req r) {
        JsonObject c = first("categories", k -> s(k, "id").equals(r.get("id")));
        // An unknown id replies 400 rather than an empty list.
        return c == null ? fail(400, "分类不存在") : ok("成功", "result", subs(c));
    }

    private static Object allCategories(Req r) {
        return ok("成功", "result", arr(list("categories").stream().map(c -> obj("id", s(c, "id"),
                "category_name", s(c, "name"), "pict_url", img("cate_" + s(c, "id")), "subclass", subs(c)))
                .collect(Collectors.toList())));
    }

    private static List<JsonObject> brandGoods(String bid) {
        return list("goods", g -> s(g, "brand").equals(bid));
    }

    private static Object brands(Req r) {
        // Each brand shows at most three of its goods.
        return ok("成功", "result", page(list("brands"), r.page(), PAGE, b -> obj("id", s(b, "id"),
                "brand_logo", img("brand" + s(b, "id")), "fq_brand_name", s(b, "fq_name"), "tb_brand_name", s(b, "name"),
                "introduce", s(b, "introduce"), "item", arr(brandGoods(s(b, "id")).stream().limit(3)
                        .map(StubServer::product).collect(Collectors.toList())))));
    }

    private static Object brandProducts(Req r) {
        // Only the brand's existence is checked; its goods come from the brand field on each
        // goods.
        if (first("brands", b -> s(b, "id").equals(r.get("bid"))) == null) {
            return fail(400, "品牌不存在");
        }
        return ok("成功", "result", obj("products", page(brandGoods(r.get("bid")), r.page(), PAGE, StubServer::product)));
    }

    private static Object lastCoupons(Req r) {
        List<JsonObject> l = list("goods", g -> d(g, "coupon") > 0);
        // Goods with a coupon, newest first by days; equal days keep the stored order.
        l.sort(Comparator.comparingInt(g -> i(g, "days")));
        return ok("成功", "result", obj("products", page(l, r.page(), PAGE, StubServer::product)));
    }

    /** Goods with a video; here goods_type uses the badge codes (0 Taobao, 1 Tmall, 2 PDD, 3 JD) the video list reads. */
    private static Object videoGoods(Req r) {
        return ok("成功", "result", page(list("goods", g -> b(g, "video")), r.page(), PAGE, g -> {
            JsonObject o = item(g);
            // Overwrites item()'s goods_type with the four-way code from userType.
            o.addProperty("goods_type", userType(g));
            return o;
        }));
    }

    private static Object jdGoods(Req r) {
        // jd goods with their own field names; each carries exactly one coupon entry.
        return ok("成功", "result", page(list("goods", g -> "jd".equals(s(g, "platform")) && hasKeyword(g, r.get("keyword"))),
                r.page(), PAGE, g -> obj("skuId", s(g, "num_iid"), "skuName", s(g, "title"),
                        "imageurl", img("g" + s(g, "num_iid") + "_0"), "wlPrice", num(d(g, "price")), "pcPrice", num(d(g, "price")),
                        "inOrderCount", s(g, "sales"), "couponList", arr(Arrays.asList(obj("discount", num(d(g, "coupon")),
                                "link", host() + "App/goods/coupon/num_iid/" + s(g, "num_iid")))))));
    }

    private static Object hotSearches(Req r) {
        List<Map.Entry<String, JsonElement>> l = new ArrayList<>(db.getAsJsonObject("hot").entrySet());
        // Highest count first, and at most eight names are sent.
        l.sort(Comparator.comparingInt((Map.Entry<String, JsonElement> e) -> -e.getValue().getAsInt()));
        return ok("成功", "result", arr(l.stream().limit(8).map(e -> obj("name", e.getKey())).collect(Collectors.toList())));
    }

    /** Share posts of a type, five a page; type 1 posts show goods, type 2 pictures. */
    private static Object circle(Req r) {
        JsonObject c = db.getAsJsonObject("circle");
        // An empty type lists posts of every type.
        List<JsonObject> posts = list(c, "posts").stream().filter(p -> r.get("type").isEmpty() || s(p, "type").equals(r.get("type")))
                .collect(Collectors.toList());
        return ok("成功", "result", obj("share_name", s(c, "share_name"), "share_avatar", img("share_avatar"),
                "data", page(posts, r.page(), 5, p -> {
                    List<JsonObject> picts = new ArrayList<>();
                    if (p.has("goods")) {
                        for (JsonElement id : p.getAsJsonArray("goods")) {
                            // Posts with goods show each goods as an item with two extra small
                            // pictures. Posts without goods show their pictures with an empty
                            // small_images array.
                            JsonObject pict = item(goodsById(id.getAsString()));
                            pict.add("small_images", arr(Arrays.asList(img("g" + id.getAsString() + "_1"), img("g" + id.getAsString() + "_2"))));
                            picts.add(pict);
                        }
                    } else {
                        for (JsonElement pic : p.getAsJsonArray("pics")) {
                            picts.add(obj("pict_url", img(pic.getAsString()), "small_images", new JsonArray()));
                        }
                    }
                    return obj("intro", s(p, "intro"), "copy_command", s(p, "copy_command"), "picts", arr(picts));
                })));
    }

    // ---------------------------------------------------------------- home screen content

    private static Object banners(Req r) {
        // This reply carries its list under "data", not "result". The picture name comes from the
        // slide name's hash, which may be negative.
        return obj("code", "200", "msg", "成功", "data", arr(list("banners").stream().map(b -> obj("type", s(b, "type"),
                "slide_name", s(b, "slide_name"), "url", s(b, "url"), "banner", img("banner_" + s(b, "slide_name").hashCode())))
                .collect(Collectors.toList())));
    }

    private static Object homeCates(Req r) {
        List<JsonObject> l = list("home_cates");
        // Each picture is named by the entry's position in the list.
        return ok("成功", "result", arr(l.stream().map(c -> obj("name", s(c, "name"), "type", s(c, "type"), "url", s(c, "url"),
                "pic", img("home_cate" + l.indexOf(c)))).collect(Collectors.toList())));
    }

    private static Object features(Req r) {
        List<JsonObject> l = list("features");
        return ok("成功", "result", arr(l.stream().map(f -> obj("slide_name", s(f, "slide_name"), "url", s(f, "url"),
                "banner", img("feature" + l.indexOf(f)))).collect(Collectors.toList())));
    }

    private static Object goodThings(Req r) {
        List<JsonObject> l = list("good_things");
        return ok("成功", "result", arr(l.stream().map(t -> obj("name", s(t, "name"), "content", s(t, "content"),
                "pic", img("good_thing" + l.indexOf(t)))).collect(Collectors.toList())));
    }

    private static Object noticeBar(Req r) {
        JsonArray n = db.getAsJsonArray("notices");
        // "type" is "1" when there are any notices. The stored array goes out as it is.
        return ok("成功", "result", obj("type", n.size() > 0 ? "1" : "0", "data", n));
    }

    /** Marquee: the latest withdrawals of all users, then the notices. */
    private static Object marquee(Req r) {
        // The five latest withdrawals of any user, with the phone masked, come before the stored
        // notice texts.
        List<String> l = list("logs", o -> "withdraw".equals(s(o, "kind"))).stream().sorted(newestFirst()).limit(5)
                .map(o -> "用户" + mask(s(first("users", u -> i(u, "id") == i(o, "uid")), "phone")) + "提现"
                        + money(d(o, "money")) + "元").collect(Collectors.toList());
        for (JsonElement e : db.getAsJsonArray("notices")) {
            l.add(e.getAsString());
        }
        return ok("成功", "result", arr(l));
    }

    private static Object callBanners(Req r) {
        List<JsonObject> l = list("call_banners");
        return ok("成功", "result", arr(l.stream().map(b -> obj("slide_name", s(b, "slide_name"), "url", s(b, "url"),
                "banner", img("call_banner" + l.indexOf(b)))).collect(Collectors.toList())));
    }

    private static Object helpVideos(Req r) {
        return ok("成功", "result", arr(list("help_videos").stream().map(v -> obj("title", s(v, "title"),
                "describe", s(v, "describe"), "pict_url", img("help" + s(v, "id")),
                "video_url", host() + "video/help" + s(v, "id") + ".mp4",
                "link", host() + "html/help/id/" + s(v, "id"))).collect(Collectors.toList())));
    }

    private static Object serviceInfo(Req r) {
        JsonObject kf = db.getAsJsonObject("kf");
        return ok("成功", "result", obj("cs_phone", s(kf, "cs_phone"), "cs_scode", img("kf_qrcode")));
    }

    // ---------------------------------------------------------------- web pages and pictures

    private static Object articlePage(Req r) {
        JsonObject a = first("articles", k -> s(k, "id").equals(r.get("id")));
        // An unknown article gives null and so a 404.
        return a == null ? null : html(s(a, "title"), "<p>" + time(a) + "</p><p>" + s(a, "description") + "</p>");
    }

    /** The coupon page of a goods (coupon_click_url, share link) or its description (img_url, with pictures). */
    private static Object webGoods(Req r, boolean description) {
        JsonObject g = goodsById(r.get("num_iid"));
        if (g == null) {
            return null;
        }
        String id = s(g, "num_iid");
        String pics = "<img src=\"" + img("g" + id + "_d1") + "\"><img src=\"" + img("g" + id + "_d2") + "\">";
        // The coupon page prefixes the title with a label and has no pictures; the description
        // page adds two pictures.
        return html((description ? "" : "领券:") + s(g, "title"), "<p>原价 ¥" + num(d(g, "price")) + ",券 ¥"
                + num(d(g, "coupon")) + ",券后 ¥" + num(couponPrice(g)) + "</p>" + (description ? pics : ""));
    }

    private static Object invitePage(Req r) {
        JsonObject u = first("users", k -> s(k, "invite_code").equalsIgnoreCase(r.get("code")));
        // Matches the invite code without regard to case; unknown codes give 404.
        return u == null ? null : html("邀请你一起省钱", "<p>注册时填写邀请码 <b>" + s(u, "invite_code") + "</b></p>");
    }

    private static Object helpPage(Req r) {
        return html("常见问题", list("help_videos").stream().map(v -> "<p><b>" + s(v, "title") + "</b> " + s(v, "describe") + "</p>")
                .collect(Collectors.joining()));
    }

    private static Object partnerPage(Req r) {
        JsonObject u = first("users", k -> s(k, "id").equals(r.get("uid")));
        // The user comes from the uid parameter, not the session. A missing user still gets a
        // page.
        return u == null ? html("我的申请", "<p>请先登录</p>") : html("我的申请", "<p>当前等级:" + s(u, "grade_name")
                + "</p><p>团队人数:" + list("users", t -> i(t, "parent") == i(u, "id")).size() + "</p>");
    }

    /** A placeholder page for a video address handed out: goods video/<num_iid>.mp4, help video/help<id>.mp4. */
    private static Object videoPage(Req r) {
        // The first segment after "video", minus ".mp4": "help3.mp4" gives "help3" and "1001.mp4"
        // gives "1001".
        String name = r.rest.isEmpty() ? "" : r.rest.get(0).replaceAll("\\.mp4$", "");
        JsonObject help = first("help_videos", v -> ("help" + s(v, "id")).equals(name));
        JsonObject g = goodsById(name);
        // Help videos are checked first. Goods without the video flag give 404.
        return help != null ? html(s(help, "title"), "<p>视频:" + s(help, "describe") + "</p>")
                : g != null && b(g, "video") ? html(s(g, "title"), "<p>商品视频</p>") : null;
    }

    private static Object jdPage(Req r) {
        return html("京东", list("goods", g -> "jd".equals(s(g, "platform"))).stream().map(g -> "<p><a href=\""
                + host() + "App/goods/coupon/num_iid/" + s(g, "num_iid") + "\">" + s(g, "title") + "</a> 券后 ¥"
                + num(couponPrice(g)) + "</p>").collect(Collectors.joining()));
    }

    /** A plain square in a colour taken from the picture's name. */
    private static Object picture(Req r) throws IOException {
        // The last path segment is the name, ".png" included, so each URL gets its own picture.
        String name = r.rest.isEmpty() ? "" : r.rest.get(r.rest.size() - 1);
        // Pictures are drawn once and then cached under "img/" plus the name, so repeated requests
        // return the same bytes.
        if (!files.containsKey("img/" + name)) {
            // Headless mode lets image drawing work without a display, and is set only when the
            // caller left it unset.
            if (System.getProperty("java.awt.headless") == null) {
                System.setProperty("java.awt.headless", "true");
            }
            BufferedImage im = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            // Each channel is 0x40 ORed with eight masked bits of the name's hash, so it lies
            // between 0x40 and 0xff and the colour is never near black.
            g.setColor(new Color(0x404040 | (name.hashCode() & 0xbfbfbf)));
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Always PNG; exchange labels it as such because these paths end in ".png".
            ImageIO.write(im, "png", out);
            files.put("img/" + name, out.toByteArray());
        }
        return files.get("img/" + name);
    }

    private static Route auth(UserRoute handler) {
        return r -> {
            JsonObject u = r.user();
            // A missing or stale token gets the 401 reply before the handler runs.
            return u == null ? needLogin() : handler.handle(r, u);
        };
    }

    private static void route(Route handler, String... paths) {
        for (String p : paths) {
            // Keys are lower-cased to match findRoute. Registering the same path twice keeps the
            // later handler.
            ROUTES.put(p.toLowerCase(Locale.ROOT), handler);
        }
    }

    static {
        // Several paths may share one handler. Wrapping a handler in auth makes a route need a
        // session token.
        route(StubServer::sendCaptcha, "App/Login/send");
        route(StubServer::register, "App/Login/registers");
        route(StubServer::login, "App/Login/login");
        route(StubServer::captchaLogin, "App/login/quick_login", "App/Login/weixin_bind");
        route(StubServer::resetPassword, "App/login/findpwd");
        route(auth(StubServer::userInfo), "App/Main/show");
        route(auth(StubServer::changeName), "App/Userdata/username");
        route(auth(StubServer::uploadAvatar), "App/My/saveHeadPic");
        route(auth(StubServer::bindAlipay), "App/main/alipay");
        route(auth(StubServer::posters), "App/Team/share_bill_new");
        route(auth(StubServer::team), "App/Team/Husearch");
        route(StubServer::version, "App/System/control");
        route(auth(StubServer::incomeReport), "App/Index/income");
        route(auth(StubServer::balance), "App/main/account_money");
        route(auth(StubServer::withdraw), "App/main/withdraw_money");
        route(auth(StubServer::saleLogs), "App/main/sale_logs");
        route(auth(StubServer::recharge), "app/card/recharge");
        route(auth(StubServer::spendVoucher), "app/card/consume");
        route(auth(StubServer::syncOrders), "app/main/update_user", "App/main/updatetborder");
        route(auth(StubServer::ordersByGroup), "App/youfind/dd");
        route(auth(StubServer::ordersPaged), "App/Youfind/dingdan");
        route(StubServer::articles, "App/article/lists");
        route(auth(StubServer::systemNotices), "App/my/push");
        route(auth(StubServer::deleteNotices), "App/my/delpush");
        route(StubServer::phoneAccount, "app/Telephonesystem/takeTime");
        route(auth(StubServer::takeTime), "app/Telephone/takeTime");
        route(StubServer::placeCall, "Api/Index/index");
        route(StubServer::phoneAdd, "app/Telephone/phoneAdd");
        route(StubServer::callLog, "app/Telephone/calllog");
        route(StubServer::callBanners, "app/Telephone/advertising");
        route(StubServer::categoryGoods, "App/SpendMoney/hdkcategoods");
        route(StubServer::platformGoods, "APP/spendMoney/translate");
        route(StubServer::search, "App/SpendMoney/search");
        route(StubServer::shopSearch, "App/SpendMoney/all_search");
        route(StubServer::detail, "App/SpendMoney/goodsDetails");
        route(StubServer::similar, "App/SpendMoney/share_goods");
        route(StubServer::categories, "App/SpendMoney/category");
        route(r -> {
            // Forces the value categories() maps to the jd platform, replacing any goods_type the
            // client sent.
            r.p.put("goods_type", "jd");
            return categories(r);
        }, "Alluse/miaoyou/jd_getitemcateinfo");
        route(StubServer::subCategories, "App/SpendMoney/twoCategory");
        route(StubServer::allCategories, "App/SpendMoney/AllCategory");
        route(StubServer::brands, "App/index/brands");
        route(StubServer::brandProducts, "App/index/singlebrand");
        route(StubServer::lastCoupons, "App/index/lastcoupons");
        route(StubServer::videoGoods, "App/Index/haodanku_goods");
        route(StubServer::jdGoods, "Alluse/miaoyou/jd_getjdquanitem");
        route(StubServer::hotSearches, "App/Index/hotso");
        route(StubServer::circle, "App/Index/key_share");
        route(StubServer::banners, "App/Index/banner");
        route(StubServer::homeCates, "App/index/category");
        route(StubServer::features, "App/Index/generally");
        route(StubServer::goodThings, "App/index/goodthing");
        route(StubServer::noticeBar, "App/NewOne/di_bu_gun_dong");
        route(StubServer::marquee, "App/index/new_haibao");
        route(StubServer::helpVideos, "App/Main/help");
        route(StubServer::serviceInfo, "App/Main/weixin_service");
        route(StubServer::articlePage, "App/article/show");
        route(r -> webGoods(r, false), "App/goods/coupon", "App/team/share");
        route(r -> webGoods(r, true), "App/goods/desc");
        route(StubServer::invitePage, "App/Login/invite");
        route(StubServer::helpPage, "html/help");
        route(StubServer::partnerPage, "app/mobile/apply_partner");
        route(StubServer::jdPage, "App/jd/goods");
        route(StubServer::videoPage, "video");
        route(StubServer::picture, "img");
        // Serves an upload by the first segment after "uploads"; unknown names give 404.
        route(r -> r.rest.isEmpty() ? null : files.get(r.rest.get(0)), "uploads");
    }
}
