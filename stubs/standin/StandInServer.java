// Stand-in for the app's backend API server (the real one can't be had): serves the /api actions
// the app calls, plus placeholder thumbnails under /img/, from stubs/standin/data.json on localhost:8089.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StandInServer {
    private static final int PORT = 8089;
    private static final Path DATA = Path.of("stubs/standin/data.json");
    private static final List<String> TOKEN_ACTIONS = List.of(
            "categories", "appinfo", "channels", "individuallinks", "otherlinks", "playlists", "playlistvideos");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static JsonObject data;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        try {
            data = JsonParser.parseString(Files.readString(DATA, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
            server = s;
        } catch (BindException e) {
            // Port taken: another class loader in this JVM already serves it.
        } catch (IOException e) {
            throw new RuntimeException("stand-in server could not start", e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stand-in server listening on http://localhost:" + PORT + "/api");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api")) {
                api(ex);
            } else if (path.matches("/img/[^/]+\\.png") && ex.getRequestMethod().equals("GET")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else {
                send(ex, 404, null, null);
            }
        } catch (RuntimeException e) {
            send(ex, 500, null, null);
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex) throws IOException {
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String action = q.getOrDefault("action", "");
        if (TOKEN_ACTIONS.contains(action)) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String token = params(body).get("token");
            if (!ex.getRequestMethod().equals("POST") || !data.get("token").getAsString().equals(token)) {
                send(ex, 403, null, null);
                return;
            }
        }
        JsonObject out = new JsonObject();
        switch (action) {
            case "categories":
                out.add("appname", data.get("appname"));
                out.add("categories", data.get("categories"));
                break;
            case "appinfo":
                out = data.getAsJsonObject("appinfo");
                break;
            case "channels":
                out.add("channels", matching("channels", q));
                break;
            case "individuallinks":
                out.add("individuallinks", matching("individuallinks", q));
                break;
            case "otherlinks":
                out.add("channels", matching("otherlinks", q));
                break;
            case "playlists":
                out.add("channelinfo", channelInfo(q.get("id")));
                break;
            case "playlistvideos":
                JsonObject videos = new JsonObject();
                JsonElement list = lookup("playlistvideos", q.get("playlistid"));
                videos.add("videos", list != null ? list : new JsonArray());
                out.add("playlistvideos", videos);
                break;
            case "scores":
                JsonElement items = lookup("scores", q.get("day"));
                if (items == null) {
                    send(ex, 404, null, null);
                } else {
                    send(ex, 200, "application/rss+xml; charset=utf-8", rss(items.getAsJsonArray()));
                }
                return;
            case "ranking":
                out = data.getAsJsonObject("ranking");
                break;
            default:
                send(ex, 404, null, null);
                return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    // The entries of data[key] whose catid, subcatid and maincatid equal the request's.
    private static JsonArray matching(String key, Map<String, String> q) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, "catid", q) && same(o, "subcatid", q) && same(o, "maincatid", q)) {
                result.add(o);
            }
        }
        return result;
    }

    private static boolean same(JsonObject o, String key, Map<String, String> q) {
        return o.has(key) && o.get(key).getAsString().equals(q.get(key));
    }

    private static JsonElement lookup(String key, String id) {
        return id == null ? null : data.getAsJsonObject(key).get(id);
    }

    private static JsonObject channelInfo(String id) {
        JsonElement info = lookup("channelinfo", id);
        if (info != null) {
            return info.getAsJsonObject();
        }
        JsonObject empty = new JsonObject();
        empty.addProperty("channelid", id == null ? "" : id);
        empty.addProperty("title", "");
        empty.add("playlists", new JsonArray());
        return empty;
    }

    private static byte[] rss(JsonArray items) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<rss version=\"2.0\"><channel><title>Scores</title>\n");
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            sb.append("<item><title>").append(xml(o.get("title").getAsString()))
                    .append("</title><description>").append(xml(o.get("description").getAsString()))
                    .append("</description></item>\n");
        }
        sb.append("</channel></rss>\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // A 48x48 PNG of one colour derived from the name.
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).brighter().getRGB();
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> params(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        }
    }
}
