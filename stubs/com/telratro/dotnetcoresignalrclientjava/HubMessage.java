// Stand-in for the app's SignalR hub client library (not served by a registry): one invocation
// message of the hub (its target method and JSON arguments).
package com.telratro.dotnetcoresignalrclientjava;

import com.google.gson.JsonElement;

public class HubMessage {

    private final String invocationId;
    private final String target;
    private final JsonElement[] arguments;

    public HubMessage(String invocationId, String target, JsonElement[] arguments) {
        this.invocationId = invocationId;
        this.target = target;
        this.arguments = arguments != null ? arguments : new JsonElement[0];
    }

    public String getInvocationId() {
        return invocationId;
    }

    public String getTarget() {
        return target;
    }

    public JsonElement[] getArguments() {
        return arguments;
    }
}
