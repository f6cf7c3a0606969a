// Stand-in for the app's SignalR hub client library (not served by a registry): a HubConnection
// speaking the ASP.NET Core SignalR JSON hub protocol over an OkHttp WebSocket. Each frame holds
// JSON records ended by U+001E; the handshake {"protocol":"json","version":1} is answered by {}.
package com.telratro.dotnetcoresignalrclientjava;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketHubConnectionP2 implements HubConnection {

    /** scheme://host:port that replaces the one of a hub on a *.example host, when set. */
    public static final String FIXED_HOST_PROPERTY = "venuepro.fixedHost";

    private static final String RS = "\u001e";
    private static final int INVOCATION = 1;
    private static final int COMPLETION = 3;
    private static final int CLOSE = 7;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();
    private static final ScheduledExecutorService PINGER =
            Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "SignalR keep-alive");
                thread.setDaemon(true);
                return thread;
            });
    private static final Gson GSON = new Gson();

    private final String hubUrl;
    private final String authHeader;
    private final List<HubConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<HubEventListener>> eventListeners = new ConcurrentHashMap<>();
    private WebSocket webSocket;
    private boolean connected;
    private ScheduledFuture<?> keepAlive;

    public WebSocketHubConnectionP2(String hubUrl, String authHeader) {
        this.hubUrl = hubUrl;
        this.authHeader = authHeader;
    }

    @Override
    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        Request.Builder request = new Request.Builder().url(socketUrl(hubUrl));
        if (authHeader != null && !authHeader.isEmpty()) {
            request.header("Authorization", authHeader);
        }
        webSocket = CLIENT.newWebSocket(request.build(), new Socket());
    }

    @Override
    public void disconnect() {
        WebSocket current;
        synchronized (this) {
            current = webSocket;
        }
        closed(current, null, true);
    }

    @Override
    public void addListener(HubConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(HubConnectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void subscribeToEvent(String eventName, HubEventListener listener) {
        List<HubEventListener> subscribed = eventListeners.computeIfAbsent(
                eventName.toLowerCase(Locale.ROOT), name -> new CopyOnWriteArrayList<>());
        if (!subscribed.contains(listener)) {
            subscribed.add(listener);
        }
    }

    @Override
    public void invoke(String method, Object... args) {
        WebSocket current;
        synchronized (this) {
            current = connected ? webSocket : null;
        }
        if (current == null) {
            throw new IllegalStateException("Not connected to " + hubUrl);
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", INVOCATION);
        message.addProperty("target", method);
        message.add("arguments", GSON.toJsonTree(args != null ? args : new Object[0]));
        if (!current.send(GSON.toJson(message) + RS)) {
            throw new IllegalStateException("Connection to " + hubUrl + " is closing");
        }
    }

    /** The ws(s) address of an http(s) or ws(s) hub URL, with the fixed-host setting applied. */
    static String socketUrl(String url) {
        HttpUrl parsed = HttpUrl.parse(url.trim().replaceFirst("^(?i)ws", "http"));
        if (parsed == null) {
            throw new IllegalArgumentException("Not a hub URL: " + url);
        }
        String fixed = System.getProperty(FIXED_HOST_PROPERTY);
        HttpUrl target = fixed == null || fixed.isEmpty() ? null : HttpUrl.parse(fixed);
        if (target != null && parsed.host().endsWith(".example")) {
            parsed = parsed.newBuilder().scheme(target.scheme()).host(target.host())
                    .port(target.port()).build();
        }
        String http = parsed.toString();
        return (parsed.isHttps() ? "wss" : "ws") + http.substring(http.indexOf(':'));
    }

    private synchronized boolean isCurrent(WebSocket socket) {
        return socket != null && socket == webSocket;
    }

    /** Ends the connection of socket once: tells the listeners of error and the disconnection. */
    private void closed(WebSocket socket, Exception error, boolean closeSocket) {
        boolean wasConnected;
        synchronized (this) {
            if (socket == null || socket != webSocket) {
                return;
            }
            webSocket = null;
            wasConnected = connected;
            connected = false;
            if (keepAlive != null) {
                keepAlive.cancel(false);
                keepAlive = null;
            }
        }
        if (closeSocket) {
            socket.close(1000, null);
        }
        if (error != null) {
            error(error);
        }
        if (wasConnected) {
            for (HubConnectionListener listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    private void error(Exception error) {
        for (HubConnectionListener listener : listeners) {
            listener.onError(error);
        }
    }

    private void handshakeDone(WebSocket socket) {
        synchronized (this) {
            if (socket != webSocket) {
                return;
            }
            connected = true;
            keepAlive = PINGER.scheduleAtFixedRate(() -> socket.send("{\"type\":6}" + RS),
                    15, 15, TimeUnit.SECONDS);
        }
        for (HubConnectionListener listener : listeners) {
            listener.onConnected();
        }
    }

    /** Hands an invocation to the listeners on the app's main thread, where their handlers update the screen. */
    private void deliver(HubMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> deliverNow(message));
    }

    private void deliverNow(HubMessage message) {
        List<HubEventListener> subscribed = message.getTarget() == null ? null
                : eventListeners.get(message.getTarget().toLowerCase(Locale.ROOT));
        if (subscribed != null) {
            for (HubEventListener listener : subscribed) {
                listener.onEventMessage(message);
            }
        }
        for (HubConnectionListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    /** Listener of one WebSocket; records may be split over frames, so text is buffered. */
    private class Socket extends WebSocketListener {

        private final StringBuilder pending = new StringBuilder();
        private boolean handshaken;

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (isCurrent(socket)) {
                socket.send("{\"protocol\":\"json\",\"version\":1}" + RS);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            pending.append(text);
            for (int end; (end = pending.indexOf(RS)) >= 0; ) {
                String record = pending.substring(0, end);
                pending.delete(0, end + 1);
                if (!isCurrent(socket)) {
                    return;
                }
                try {
                    handle(socket, JsonParser.parseString(record).getAsJsonObject());
                } catch (RuntimeException e) {
                    error(e);
                }
            }
        }

        private void handle(WebSocket socket, JsonObject json) {
            String error = json.has("error") && !json.get("error").isJsonNull()
                    ? json.get("error").getAsString() : null;
            if (!handshaken) {
                handshaken = true;
                if (error != null) {
                    closed(socket, new IOException("Handshake refused: " + error), true);
                } else {
                    handshakeDone(socket);
                }
                return;
            }
            int type = json.has("type") ? json.get("type").getAsInt() : 0;
            if (type == INVOCATION) {
                JsonArray args = json.has("arguments") && json.get("arguments").isJsonArray()
                        ? json.getAsJsonArray("arguments") : new JsonArray();
                JsonElement[] arguments = new JsonElement[args.size()];
                for (int i = 0; i < arguments.length; i++) {
                    arguments[i] = args.get(i);
                }
                deliver(new HubMessage(json.has("invocationId")
                        ? json.get("invocationId").getAsString() : null,
                        json.has("target") ? json.get("target").getAsString() : null, arguments));
            } else if (type == COMPLETION && error != null) {
                error(new IOException("Hub invocation failed: " + error));
            } else if (type == CLOSE) {
                closed(socket, error == null ? null : new IOException("Hub closed: " + error), true);
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            closed(socket, null, true);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            closed(socket, null, false);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            closed(socket, t instanceof Exception ? (Exception) t : new Exception(t), false);
        }
    }
}
