// Stand-in for the app's SignalR hub client library (not served by a registry): connection
// events and every invocation received.
package com.telratro.dotnetcoresignalrclientjava;

public interface HubConnectionListener {

    void onConnected();

    void onDisconnected();

    void onMessage(HubMessage message);

    void onError(Exception exception);
}
