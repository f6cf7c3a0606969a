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
 * The personalised notification hub of the stand-in (see VenueServer), at
 * /personalizednotificationhub?UserId=..&HubUserType=..: a SignalR JSON-protocol hub over a
 * WebSocket. It records each SendNotification invocation and passes the message to the connections
 * of the user ids it names as ReceivePersonalizedNotification [userId, message].
 */
public class NotificationHub {

    private static final char RS = '\u001e';

    /** Invocations received, in order: {"userId": sender, "target": .., "arguments": [..]}. */
    public final List<JsonObject> invocations = new CopyOnWriteArrayList<>();
    /** Open connections by their UserId. */
    private final Map<WebSocket, String> connections = new ConcurrentHashMap<>();

    MockResponse upgrade(RecordedRequest request) {
        final String userId = String.valueOf(request.getRequestUrl().queryParameter("UserId"));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connections.put(webSocket, userId);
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
                connections.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                connections.remove(webSocket);
            }
        });
    }

    private void received(WebSocket webSocket, String userId, JsonObject message) {
        if (message.has("protocol")) {
            webSocket.send("{}" + RS);
            return;
        }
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
            JsonObject notification = new JsonObject();
            notification.addProperty("type", 1);
            notification.addProperty("target", "ReceivePersonalizedNotification");
            JsonArray args = new JsonArray();
            args.add(recipient.getAsString());
            args.add(arguments.get(2).getAsString());
            notification.add("arguments", args);
            for (Map.Entry<WebSocket, String> connection : connections.entrySet()) {
                if (connection.getValue().equals(recipient.getAsString().trim())) {
                    connection.getKey().send(notification.toString() + RS);
                }
            }
        }
    }
}
