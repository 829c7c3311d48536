/*
 * Stands in for the two servers the app talks to and that can't be had here, on a loopback port
 * chosen at start: the app's own (WebMain: settings, pack lists, sign-in, orders) and the account
 * service (Web2: profile, posts in pages by cursor). Its data comes from stubs/server-data.json;
 * while it runs it keeps balances, sign-in tokens and orders. Sign-in is a plain stand-in: a user
 * name the data holds gets a new token.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer extends Dispatcher {

    private static final int[] THUMBNAIL_SIZES = {150, 240, 320, 480, 640};
    private static final Gson GSON = new Gson();

    public final JsonObject data;
    public final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final byte[] image;
    private final MockWebServer web = new MockWebServer();

    public StubServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        image = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
        web.setDispatcher(this);
        web.start(InetAddress.getLoopbackAddress(), 0);
    }

    public String url() {
        return web.url("/").toString();
    }

    public void stop() throws IOException {
        web.shutdown();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        String body = request.getBody().readUtf8();
        switch (path.get(0)) {
            case "settings":
                return reply(200, data.get("settings"));
            case "packs":
                JsonElement packs = data.getAsJsonObject("packs").get(path.get(1));
                return packs == null ? error(404, "No such pack list") : reply(200, packs);
            case "login":
                return login(JsonParser.parseString(body).getAsJsonObject());
            case "order":
                return order(request.getHeader("Authorization"), JsonParser.parseString(body).getAsJsonObject());
            case "users":
                return profile(path.get(1));
            case "graphql":
                // Only the variables parameter is read and the query itself is ignored. A GraphQL
                // server answers what its query asks for, but every call here gets the same
                // page-of-posts shape.
                return posts(JsonParser.parseString(url.queryParameter("variables")).getAsJsonObject());
            case "img":
                // Every image URL gets the same placeholder bytes, whatever post id or w size it
                // names, rather than a picture of its own.
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image));
            default:
                return error(404, "Not found");
        }
    }

    private MockResponse login(JsonObject body) {
        JsonObject account = account("userName", body.get("userName").getAsString());
        if (account == null) {
            return error(404, "User not found");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return reply(200, obj("token", token, "coin", account.get("coin")));
    }

    /**
     * Takes the pack's coins from the balance of the token's account and keeps the order.
     */
    private MockResponse order(String authorization, JsonObject order) {
        JsonObject account = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (account == null) {
            return error(401, "Please sign in again");
        }
        JsonObject pack = null;
        JsonElement list = data.getAsJsonObject("packs").get(order.get("type").getAsString().toLowerCase(Locale.ROOT));
        for (JsonElement p : list == null ? new JsonArray() : list.getAsJsonArray()) {
            if (p.getAsJsonObject().get("id").getAsString().equals(order.get("packId").getAsString())) {
                pack = p.getAsJsonObject();
            }
        }
        if (pack == null) {
            return error(404, "No such pack");
        }
        long coin = account.get("coin").getAsLong() - pack.get("totalCoin").getAsLong();
        if (coin < 0) {
            return error(402, "Not enough coins");
        }
        account.addProperty("coin", coin);
        orders.add(order);
        return reply(200, obj("coin", coin));
    }

    private MockResponse profile(String userName) {
        JsonObject account = account("userName", userName);
        if (account == null) {
            return error(404, "User not found");
        }
        JsonObject user = obj("id", account.get("id"), "full_name", account.get("fullName"),
                "profile_pic_url", url() + "img/" + account.get("id").getAsString(),
                "edge_followed_by", obj("count", account.get("followers")),
                "edge_owner_to_timeline_media", timeline(account, 0, 12));
        return reply(200, obj("data", obj("user", user)));
    }

    /**
     * The page of "first" posts after the cursor "after" (the index of the next post).
     */
    private MockResponse posts(JsonObject variables) {
        JsonObject account = account("id", variables.get("id").getAsString());
        if (account == null) {
            return error(404, "User not found");
        }
        int after = variables.has("after") ? Integer.parseInt(variables.get("after").getAsString()) : 0;
        JsonObject user = obj("id", account.get("id"), "full_name", account.get("fullName"),
                "edge_owner_to_timeline_media", timeline(account, after, variables.get("first").getAsInt()));
        return reply(200, obj("graphql", obj("user", user)));
    }

    private JsonObject timeline(JsonObject account, int from, int count) {
        JsonArray posts = account.getAsJsonArray("posts");
        int end = Math.min(from + count, posts.size());
        JsonArray edges = new JsonArray();
        for (int i = from; i < end; i++) {
            String id = account.get("id").getAsString() + "_" + i;
            JsonArray thumbnails = new JsonArray();
            for (int size : THUMBNAIL_SIZES) {
                thumbnails.add(obj("src", url() + "img/" + id + "?w=" + size, "config_width", size, "config_height", size));
            }
            JsonArray counts = posts.get(i).getAsJsonArray();
            edges.add(obj("node", obj("id", id, "__typename", "GraphImage", "display_url", url() + "img/" + id,
                    "thumbnail_resources", thumbnails,
                    "edge_media_preview_like", obj("count", counts.get(0)),
                    "edge_media_to_comment", obj("count", counts.get(1)))));
        }
        return obj("page_info", obj("has_next_page", end < posts.size(), "end_cursor", String.valueOf(end)), "edges", edges);
    }

    private JsonObject account(String key, String value) {
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get(key).getAsString().equals(value)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static MockResponse reply(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse error(int code, String message) {
        return reply(code, obj("message", message));
    }
}
