// Stand-in for the app's SignalR hub client library (not served by a registry): invocations of
// one subscribed client method.
package com.telratro.dotnetcoresignalrclientjava;

public interface HubEventListener {

    void onEventMessage(HubMessage message);
}
