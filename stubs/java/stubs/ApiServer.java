// Stand-in for the app's API server (https://api.example/tumdersler/...), which can't be had here.
// It listens on 127.0.0.1:443 over TLS with the self-signed certificate in stubs/api.example.p12;
// stubs/hosts points api.example at it (-Djdk.net.hosts.file). Its data is loaded from
// stubs/data.json and changed in memory.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ApiServer {
    /** Seconds between two rewarded jokers. */
    static final long AD_WAIT = 300;
    static final String[] LEVELS = {"2.Sınıf", "3.Sınıf", "4.Sınıf", "5.Sınıf", "6.Sınıf", "7.Sınıf",
            "8.Sınıf", "9.Sınıf", "10.Sınıf", "11.Sınıf", "Tyt", "Ayt"};

    static HttpsServer server;
    static JSONObject data;
    static final Map<String, Long> lastAdJoker = new HashMap<>();

    /**
     * Makes this JVM trust the server's certificate and starts the server, once; a server that
     * another class loader of this JVM started already answers on the port.
     */
    public static synchronized void start() throws Exception {
        char[] pass = "quizstub".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/api.example.p12")) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        if (server != null) {
            return;
        }
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/tumdersler/", ApiServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        String type = "text/html; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/tumdersler/img/") && !path.contains("..")) {
                body = Files.readAllBytes(Paths.get("stubs/img", path.substring(16)));
                type = "image/png";
            } else if (path.equals("/tumdersler/api/profil.php")) {
                body = profil(query.get("get"), query.get("sinif")).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/tumdersler/api/index.php")) {
                String answer = answer(query);
                if (!answer.startsWith("<")) {
                    type = "application/json; charset=utf-8";
                }
                body = answer.getBytes(StandardCharsets.UTF_8);
            } else {
                throw new IOException("not found");
            }
        } catch (IOException | JSONException e) {
            status = 404;
            body = "{\"msg\":\"0\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static synchronized JSONObject user(String key, String value) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString(key).equals(value)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    static int number(JSONObject user, String key) throws JSONException {
        return Integer.parseInt(user.getString(key));
    }

    static synchronized String answer(Map<String, String> query) throws IOException, JSONException {
        String get = String.valueOf(query.get("get"));
        if (get.equals("regviaguest")) {
            JSONObject user = user("android", query.get("android"));
            if (user == null) {
                user = new JSONObject(data.getJSONObject("guest").toString());
                JSONArray users = data.getJSONArray("users");
                user.put("apicode", UUID.randomUUID().toString().replace("-", ""));
                user.put("android", String.valueOf(query.get("android")));
                user.put("username", "Misafir" + (users.length() + 1));
                users.put(user);
            }
            return new JSONObject().put("msg", "1").put("apicode", user.getString("apicode")).toString();
        }
        String apicode = query.get("apicode");
        JSONObject user = user("apicode", apicode);
        if (user == null) {
            return new JSONObject().put("msg", "0").toString();
        }
        long wait = lastAdJoker.containsKey(apicode)
                ? Math.max(0, AD_WAIT - (System.currentTimeMillis() - lastAdJoker.get(apicode)) / 1000) : 0;
        switch (get) {
            case "config": {
                JSONObject config = new JSONObject(user.toString());
                JSONObject app = data.getJSONObject("app");
                for (Iterator<String> keys = app.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    config.put(key, app.getString(key));
                }
                return config.put("rank", String.valueOf(rank(user))).toString();
            }
            case "getjokerinfo":
                return new JSONObject().put("kalansure", String.valueOf(wait))
                        .put("kalansure1", wait / 60 + " dk " + wait % 60 + " sn").toString();
            case "addadsjoker":
                if (wait > 0) {
                    return new JSONObject().put("msg", "0").toString();
                }
                lastAdJoker.put(apicode, System.currentTimeMillis());
                user.put("joker", String.valueOf(number(user, "joker") + 1));
                return new JSONObject().put("msg", "1").toString();
            case "getdailybonus":
                if (number(user, "dailybonus") < 6) {
                    return new JSONObject().put("msg", "2").toString();
                }
                user.put("joker", String.valueOf(number(user, "joker") + 1)).put("dailybonus", "0");
                return new JSONObject().put("msg", "1").toString();
            case "videocategories": {
                JSONArray items = data.getJSONObject("videocategories").optJSONArray(String.valueOf(query.get("id")));
                return new JSONObject().put("videocategories", items == null ? new JSONArray() : items).toString();
            }
            case "videodetails": {
                JSONObject video = video(query.get("id"));
                return page(video.getString("title"), "<video controls width=\"100%\" poster=\"" + video.getString("img") + "\"></video>");
            }
            case "yarisma":
                return page("Yarışma", "<p>" + user.getString("username") + ": " + user.getString("point")
                        + " Puan, " + rank(user) + ". sırada</p>");
            default:
                throw new IOException("unknown call " + get);
        }
    }

    /** 1 + the number of users with more points. */
    static int rank(JSONObject user) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        int rank = 1;
        for (int i = 0; i < users.length(); i++) {
            if (number(users.getJSONObject(i), "point") > number(user, "point")) {
                rank++;
            }
        }
        return rank;
    }

    static JSONObject video(String id) throws IOException, JSONException {
        JSONObject tree = data.getJSONObject("videocategories");
        for (Iterator<String> keys = tree.keys(); keys.hasNext(); ) {
            JSONArray items = tree.getJSONArray(keys.next());
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("id").equals(id) && items.getJSONObject(i).getString("type").equals("video")) {
                    return items.getJSONObject(i);
                }
            }
        }
        throw new IOException("no video " + id);
    }

    /** The profile page; a submitted form saves the chosen class level. */
    static synchronized String profil(String apicode, String sinif) throws IOException, JSONException {
        JSONObject user = user("apicode", apicode);
        if (user == null) {
            throw new IOException("unknown apicode");
        }
        if (sinif != null && Integer.parseInt(sinif) >= 1 && Integer.parseInt(sinif) <= LEVELS.length) {
            user.put("sinif", sinif);
        }
        StringBuilder form = new StringBuilder("<form action=\"profil.php\"><input type=\"hidden\" name=\"get\" value=\""
                + apicode + "\"><select name=\"sinif\">");
        for (int i = 1; i <= LEVELS.length; i++) {
            form.append("<option value=\"").append(i).append(i == number(user, "sinif") ? "\" selected>" : "\">")
                    .append(LEVELS[i - 1]).append("</option>");
        }
        return page(user.getString("username"), form.append("</select><button>Kaydet</button></form>").toString());
    }

    static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + content + "</body></html>";
    }
}
