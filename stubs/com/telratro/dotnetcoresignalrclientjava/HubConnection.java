// Stand-in for the app's SignalR hub client library (not served by a registry): a connection to
// an ASP.NET Core SignalR hub.
package com.telratro.dotnetcoresignalrclientjava;

public interface HubConnection {

    /** Opens the connection in the background; listeners hear onConnected after the handshake. */
    void connect();

    void disconnect();

    void addListener(HubConnectionListener listener);

    void removeListener(HubConnectionListener listener);

    /** Delivers the hub's invocations of the client method eventName to listener. */
    void subscribeToEvent(String eventName, HubEventListener listener);

    /** Calls the hub method with the arguments (sent as JSON); throws when not connected. */
    void invoke(String method, Object... args);
}
