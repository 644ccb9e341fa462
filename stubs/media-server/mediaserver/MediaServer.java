/*
 * Stand-in for the ISP's media server (http://media.example/), which can't be had here. Tests
 * start it in-process on 127.0.0.1:80 (their JVM maps media.example to this machine). It answers
 * the app's API calls from data.json beside this file, and serves images/ and streams/ with ranges.
 */
package mediaserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaServer {

    private static final Path ROOT = Paths.get("stubs", "media-server");
    /** Every path and query asked for, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public static JsonObject data;
    private static HttpServer server;

    /** Starts the server once, with data.json as it is on disk. */
    public static synchronized void start() throws IOException {
        try (Reader reader = Files.newBufferedReader(ROOT.resolve("data.json"))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", MediaServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        if (path.equals("/api")) {
            JsonElement answer = answer(params(query));
            byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            send(exchange, answer == null ? 400 : 200, body, 0, body.length);
        } else if (path.startsWith("/images/") || path.startsWith("/streams/")) {
            Path file = ROOT.resolve(path.substring(1)).normalize();
            if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
                send(exchange, 404, new byte[0], 0, 0);
                return;
            }
            sendFile(exchange, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0], 0, 0);
        }
    }

    private static JsonElement answer(Map<String, String> params) {
        String call = params.getOrDefault("apicall", "");
        switch (call) {
            case "AllChannel":
                return data.get("channels");
            case "movie_category":
                return data.get("categories");
            case "category_wise_movie":
                JsonArray movies = new JsonArray();
                for (JsonElement movie : data.getAsJsonArray("movies")) {
                    if (movie.getAsJsonObject().get("cid").getAsString().equals(params.get("catID"))) {
                        movies.add(movie);
                    }
                }
                return movies;
            case "setting":
                JsonObject setting = new JsonObject();
                setting.add("data", data.get("setting"));
                return setting;
            case "userLogin":
                return login(params.get("phone"), params.get("password"));
            case "userVerification":
                return verification(params.get("phone"));
            default:
                return null;
        }
    }

    private static JsonObject findUser(String phone) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject login(String phone, String password) {
        JsonObject user = findUser(phone);
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("login", false);
            result.addProperty("message", "No account for this phone number.");
        } else if (!user.get("password").getAsString().equals(password)) {
            result.addProperty("login", false);
            result.addProperty("message", "Wrong password.");
        } else {
            JsonObject userData = new JsonObject();
            userData.add("id", user.get("id"));
            userData.add("name", user.get("name"));
            userData.add("phone", user.get("phone"));
            result.addProperty("login", true);
            result.addProperty("message", "Welcome, " + user.get("name").getAsString() + ".");
            result.add("data", userData);
        }
        return result;
    }

    private static JsonObject verification(String phone) {
        JsonObject user = findUser(phone);
        JsonObject result = new JsonObject();
        boolean active = user != null && user.get("active").getAsBoolean();
        result.addProperty("login", active);
        result.addProperty("message", user == null ? "No account for this phone number."
                : active ? "Account active." : "Account inactive. Please pay your bill.");
        return result;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** Sends the file, or the part of it that a "Range: bytes=a-b" header asks for. */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            send(exchange, 200, file, 0, file.length);
            return;
        }
        String[] bounds = range.substring(6).split("-", -1);
        int start = Integer.parseInt(bounds[0]);
        int end = bounds[1].isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(bounds[1]), file.length - 1);
        if (start >= file.length || start > end) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            send(exchange, 416, new byte[0], 0, 0);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        send(exchange, 206, file, start, end - start + 1);
    }

    private static void send(HttpExchange exchange, int code, byte[] body, int offset, int length) throws IOException {
        exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, offset, length);
        }
    }
}
