package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the venue's REST server and for the route-lookup service, which can't be had here.
 * It runs on a loopback port; the route lookup answers at /api/Route/{code} and points a venue code
 * at this server's own venue API, /{code}/api/. It starts from the plain data file venue-data.json
 * beside it, stores what is posted and answers from what it stores.
 */
public class VenueServer {

    /** One endpoint: answers a JSON-able object, or a Reply for another status. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A non-200 answer or a plain body. */
    public static class Reply {
        final int code;
        final String body;

        public Reply(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    /** What a handler sees of a request. */
    public static class Call {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final HttpUrl url;
        public final RecordedRequest request;
        /** The signed-in user's record and token, for venue endpoints other than the login. */
        public JsonObject user;
        public String token;

        Call(RecordedRequest request) {
            this.request = request;
            this.method = request.getMethod();
            this.url = request.getRequestUrl();
        }

        public String path(String name) {
            return path.get(name);
        }

        public String bodyText() {
            return request.getBody().clone().readUtf8();
        }

        public JsonObject json() {
            return JsonParser.parseString(bodyText()).getAsJsonObject();
        }
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/", -1);
            this.open = open;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject data;
    /** Bearer token -> user record. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** The notification hubs. */
    public final NotificationHub hub = new NotificationHub();
    private final List<Route> lookupRoutes = new ArrayList<>();
    private final List<Route> venueRoutes = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    public VenueServer() {
        data = JsonParser.parseReader(new InputStreamReader(
                VenueServer.class.getResourceAsStream("venue-data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        LoginApi.register(this);
        EventsApi.register(this);
        IncidentsApi.register(this);
        RouteHistoryApi.register(this);
        AlertsApi.register(this);
        PeapsApi.register(this);
        CheckInApi.register(this);
        TicketsApi.register(this);
        TimelineApi.register(this);
        LostFoundApi.register(this);
        RosterAssetsApi.register(this);
        TasksApi.register(this);
        BookingApi.register(this);
    }

    /** A route of the route-lookup service, below /api/. */
    public void lookup(String method, String pattern, Handler handler) {
        lookupRoutes.add(new Route(method, pattern, true, handler));
    }

    /** A venue endpoint that needs a signed-in user. */
    public void venue(String method, String pattern, Handler handler) {
        venueRoutes.add(new Route(method, pattern, false, handler));
    }

    /** A venue endpoint open without a token (the login). */
    public void venueOpen(String method, String pattern, Handler handler) {
        venueRoutes.add(new Route(method, pattern, true, handler));
    }

    public String venueCode() {
        return data.getAsJsonObject("venue").get("code").getAsString();
    }

    /** This server's root, http://127.0.0.1:port/ */
    public String rootUrl() {
        return server.url("/").toString();
    }

    /** The address the route lookup hands out for the venue. */
    public String venueApiUrl() {
        return rootUrl() + venueCode() + "/api/";
    }

    public VenueServer start(int port) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        Call call = new Call(request);
        List<String> segments = call.url.pathSegments();
        List<Route> routes;
        List<String> rest;
        if (segments.size() > 1 && segments.get(0).equals("api")) {
            routes = lookupRoutes;
            rest = segments.subList(1, segments.size());
        } else if (segments.size() > 2 && segments.get(0).equalsIgnoreCase(venueCode())
                && segments.get(1).equals("api")) {
            routes = venueRoutes;
            rest = segments.subList(2, segments.size());
        } else if (segments.size() == 1 && (segments.get(0).equals("personalizednotificationhub")
                || segments.get(0).equals("notificationhub"))) {
            return hub.upgrade(request);
        } else if (call.method.equals("GET") && segments.size() == 2 && segments.get(0).equalsIgnoreCase(venueCode())) {
            // the venue's file host (https://files.example/{code}/{name}): uploaded photos, no token
            byte[] photo = IncidentsApi.photo(this, segments.get(1));
            photo = photo != null ? photo : LostFoundApi.photo(this, segments.get(1));
            return photo == null ? reply(new Reply(404, "{\"message\":\"Not found\"}"))
                    : new MockResponse().setHeader("Content-Type", "image/*").setBody(new Buffer().write(photo));
        } else if (call.method.equals("GET") && segments.size() == 2 && segments.get(0).equals("BrefingFile")) {
            // the briefing files (https://files.example/BrefingFile/{name}), no token
            byte[] file = TimelineApi.document(this, segments.get(1));
            return file == null ? reply(new Reply(404, "{\"message\":\"Not found\"}"))
                    : new MockResponse().setHeader("Content-Type", URLConnection.guessContentTypeFromName(segments.get(1)))
                    .setBody(new Buffer().write(file));
        } else {
            return reply(new Reply(404, "{\"message\":\"Not found\"}"));
        }
        for (Route route : routes) {
            if (route.method.equals(call.method) && matches(route, rest, call.path)) {
                if (!route.open) {
                    call.token = token(request.getHeader("Authorization"));
                    call.user = sessions.get(call.token);
                    if (call.user == null) {
                        return reply(new Reply(401, "{\"message\":\"Unauthorized\"}"));
                    }
                }
                try {
                    Object result = route.handler.handle(call);
                    return reply(result instanceof Reply ? (Reply) result : new Reply(200, GSON.toJson(result)));
                } catch (Exception e) {
                    return reply(new Reply(500, GSON.toJson(message(String.valueOf(e)))));
                }
            }
        }
        return reply(new Reply(404, "{\"message\":\"Not found\"}"));
    }

    /** Literal segments match case-insensitively and win over {params}, which take any segment. */
    private static boolean matches(Route route, List<String> segments, Map<String, String> params) {
        if (route.pattern.length != segments.size()) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < route.pattern.length; i++) {
            String p = route.pattern[i];
            if (p.startsWith("{")) {
                found.put(p.substring(1, p.length() - 1), segments.get(i));
            } else if (!p.equalsIgnoreCase(segments.get(i))) {
                return false;
            }
        }
        params.putAll(found);
        return true;
    }

    /** The app sends "Bearer <token>", and the raw token on logout. */
    private static String token(String header) {
        if (header == null) {
            return "";
        }
        return header.startsWith("Bearer ") ? header.substring("Bearer ".length()) : header;
    }

    public static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static MockResponse reply(Reply reply) {
        return new MockResponse().setResponseCode(reply.code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply.body);
    }

    public static JsonElement json(Object o) {
        return GSON.toJsonTree(o);
    }

    /** Runs the server on the given port (default 8080) until stopped. */
    public static void main(String[] args) throws Exception {
        VenueServer s = new VenueServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Venue code " + s.venueCode() + " -> " + s.venueApiUrl());
        Thread.currentThread().join();
    }
}
