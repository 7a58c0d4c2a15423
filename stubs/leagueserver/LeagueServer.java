// Stand-in for the app's league server (B5.baseUrl, paths under "m5/"), which can't be reached here:
// a small working replacement on 127.0.0.1 at a free port (JDK com.sun.net.httpserver), for the tests
// and the start runner. It works from a data folder: users.properties (the accounts) and pages/ (the
// page files). POST m5/api.php: login by e-mail or 9-digit phone + md5 password, or by fb_id + auth;
// action=unregister, preview, getFavorite, setFavorite; mode=sparringPhoto. POST m5/player/profil.html:
// image upload. Any other m5/<path> is served from pages/<path> (the query is ignored), else 404.
package leagueserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LeagueServer {
    /** The salt of the app's Facebook login: auth = md5(FB_SALT + fb_id). */
    public static final String FB_SALT = "FB_AUTH_SALT_PLACEHOLDER";

    /** fcm token to device name, for the devices that logged in or sent a preview. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** fcm tokens of the devices unregistered, in order. */
    public final List<String> unregistered = new CopyOnWriteArrayList<>();
    /** Fields of the last action=preview. */
    public volatile Map<String, String> lastPreview;
    /** Favourite states, "1" or "0", by auth + "/" + type + "/" + id. */
    public final Map<String, String> favourites = new ConcurrentHashMap<>();
    /** Folder of the uploaded images (profil-*.jpg, sparring-*.jpg). */
    public final File uploads;

    private final List<Map<String, String>> users = new ArrayList<>();
    private final File pages;
    private HttpServer server;

    private LeagueServer(File dataDir) throws IOException {
        pages = new File(dataDir, "pages");
        uploads = new File(dataDir, "uploads");
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(dataDir, "users.properties"))) {
            p.load(in);
        }
        // keys are <n>.<field>: one map per user number
        Map<String, Map<String, String>> byNumber = new TreeMap<>();
        for (String key : p.stringPropertyNames()) {
            String n = key.substring(0, key.indexOf('.'));
            byNumber.computeIfAbsent(n, k -> new TreeMap<>()).put(key.substring(n.length() + 1), p.getProperty(key));
        }
        users.addAll(byNumber.values());
    }

    public static LeagueServer start(File dataDir) throws IOException {
        LeagueServer s = new LeagueServer(dataDir);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rel = path.startsWith("/m5/") ? path.substring(4) : "";
        boolean post = "POST".equals(ex.getRequestMethod());
        try {
            if (post && rel.equals("api.php")) {
                String answer = api(Form.parse(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody())));
                send(ex, 200, answer.startsWith("{") ? "application/json" : "text/plain; charset=utf-8",
                        answer.getBytes(StandardCharsets.UTF_8));
            } else if (post && rel.equals("player/profil.html")) {
                Map<String, String> f = Form.parse(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                File saved = save("profil-" + f.get("forPlayer"), f.get("uploadData"));
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><body><p>Saved " + saved.getName() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(pages, rel);
                if (rel.isEmpty() || !file.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    if (type == null || type.equals("text/html") || file.getName().endsWith(".php")) {
                        type = "text/html; charset=utf-8";
                    }
                    send(ex, 200, type, Files.readAllBytes(file.toPath()));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String api(Map<String, String> f) throws IOException {
        String action = f.getOrDefault("action", "");
        String fcm = f.get("fcm");
        if (action.equals("unregister")) {
            if (fcm != null) {
                devices.remove(fcm);
            }
            unregistered.add(fcm);
            return "1";
        } else if (action.equals("preview")) {
            lastPreview = f;
            if (fcm != null) {
                devices.put(fcm, String.valueOf(f.get("device_name")));
            }
            return "1";
        } else if (action.equals("getFavorite")) {
            return favourites.getOrDefault(f.get("auth") + "/" + f.get("type") + "/" + f.get("id"), "0");
        } else if (action.equals("setFavorite")) {
            String state = "1".equals(f.get("state")) ? "1" : "0";
            favourites.put(f.get("auth") + "/" + f.get("type") + "/" + f.get("id"), state);
            return state;
        } else if ("sparringPhoto".equals(f.get("mode"))) {
            return "Saved " + save("sparring-" + f.get("sparring_id"), f.get("uploadData")).getName();
        }
        // login: e-mail (or phone) + md5 password, or fb_id + md5(FB_SALT + fb_id)
        String email = f.get("email");
        String fbId = f.get("fb_id");
        for (Map<String, String> u : users) {
            boolean match = fbId != null
                    ? fbId.equals(u.get("fb_id")) && md5(FB_SALT + fbId).equals(f.get("auth"))
                    : email != null && (email.equalsIgnoreCase(u.get("email")) || email.equals(u.get("phone")))
                        && u.get("password").equalsIgnoreCase(f.get("password"));
            if (match) {
                if (fcm != null) {
                    devices.put(fcm, String.valueOf(f.get("device_name")));
                }
                return "{\"user_id\":" + u.get("user_id") + ",\"player_id\":" + u.get("player_id")
                        + ",\"player_name\":\"" + u.get("player_name") + "\",\"player_surname\":\""
                        + u.get("player_surname") + "\",\"player_ids\":\"" + u.get("player_ids") + "\"}";
            }
        }
        return "{\"user_id\":0}";
    }

    private File save(String name, String base64) throws IOException {
        uploads.mkdirs();
        File file = new File(uploads, name + "-" + System.nanoTime() + ".jpg");
        // the MIME decoder skips the line breaks Android's Base64.DEFAULT puts in
        Files.write(file.toPath(), Base64.getMimeDecoder().decode(base64));
        return file;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 255));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
