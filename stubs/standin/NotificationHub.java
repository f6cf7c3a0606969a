package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The notification hubs of the stand-in (see VenueServer), SignalR JSON-protocol hubs over a
 * WebSocket. The personalised one, at /personalizednotificationhub?UserId=..&HubUserType=..,
 * records each SendNotification invocation and passes the message to the connections of the user
 * ids it names as ReceivePersonalizedNotification [userId, message]; the server's alerts go the same
 * way. The shared one, at /notificationhub, tells every connection of the venue's news as
 * ReceiveNotification [message].
 */
public class NotificationHub {

    private static final char RS = '\u001e';

    /** Invocations received, in order: {"userId": sender, "target": .., "arguments": [..]}. */
    public final List<JsonObject> invocations = new CopyOnWriteArrayList<>();
    /** Open connections by their UserId. */
    private final Map<WebSocket, String> connections = new ConcurrentHashMap<>();
    /** Open connections of the shared hub. */
    private final Map<WebSocket, String> shared = new ConcurrentHashMap<>();

    MockResponse upgrade(RecordedRequest request) {
        final String userId = String.valueOf(request.getRequestUrl().queryParameter("UserId"));
        final Map<WebSocket, String> hub = request.getRequestUrl().pathSegments().get(0).equals("notificationhub")
                ? shared : connections;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                hub.put(webSocket, userId);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                for (String frame : text.split(String.valueOf(RS))) {
                    if (!frame.trim().isEmpty()) {
                        received(webSocket, userId, JsonParser.parseString(frame).getAsJsonObject());
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                hub.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                hub.remove(webSocket);
            }
        });
    }

    private void received(WebSocket webSocket, String userId, JsonObject message) {
        // Any handshake gets "{}", whatever protocol it names; a SignalR server answers an
        // unsupported protocol with an error.
        if (message.has("protocol")) {
            webSocket.send("{}" + RS);
            return;
        }
        // Unlike a SignalR server, this stub sends no completion for an invocation that has an
        // invocationId, and it sends no pings.
        if (!message.has("type") || message.get("type").getAsInt() != 1) {
            return;
        }
        JsonObject invocation = new JsonObject();
        invocation.addProperty("userId", userId);
        invocation.add("target", message.get("target"));
        invocation.add("arguments", message.get("arguments"));
        invocations.add(invocation);
        JsonArray arguments = message.getAsJsonArray("arguments");
        if (!"SendNotification".equals(message.get("target").getAsString()) || arguments.size() < 3) {
            return;
        }
        for (JsonElement recipient : arguments.get(0).getAsJsonArray()) {
            notifyUser(recipient.getAsString().trim(), arguments.get(2).getAsString());
        }
    }

    /** ReceivePersonalizedNotification [userId, message] to the user's connections. */
    public void notifyUser(String userId, String message) {
        JsonArray args = new JsonArray();
        args.add(userId);
        args.add(message);
        send(connections, userId, "ReceivePersonalizedNotification", args);
    }

    /** ReceiveNotification [message] to every connection of the shared hub. */
    public void broadcast(String message) {
        JsonArray args = new JsonArray();
        args.add(message);
        send(shared, null, "ReceiveNotification", args);
    }

    private static void send(Map<WebSocket, String> hub, String userId, String target, JsonArray args) {
        JsonObject notification = new JsonObject();
        notification.addProperty("type", 1);
        notification.addProperty("target", target);
        notification.add("arguments", args);
        for (Map.Entry<WebSocket, String> connection : hub.entrySet()) {
            if (userId == null || connection.getValue().equals(userId)) {
                connection.getKey().send(notification.toString() + RS);
            }
        }
    }
}
