/*
 * Answers the venue-code lookup and the employee sign-in, sign-out and password change from the
 * in-memory JSON in server.data. Signed-in users are kept in server.sessions under a random UUID
 * token. A user whose failedAttempts has reached lockoutAfterFailures is refused even with the
 * right password, and only a successful sign-in resets the count to 0.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/** The route lookup and the sign-in of the venue's users (stand-in server, see VenueServer). */
class LoginApi {

    static void register(final VenueServer server) {
        // venue code -> this server's venue API; a known code without a venue gets an empty route
        server.lookup("GET", "Route/{code}", call -> {
            String code = call.path("code");
            JsonObject route = new JsonObject();
            if (code.equalsIgnoreCase(server.venueCode())) {
                route.addProperty("venueCode", server.venueCode());
                route.addProperty("routeUrl", server.venueApiUrl());
                return route;
            }
            for (JsonElement unconfigured : server.data.getAsJsonArray("unconfiguredVenueCodes")) {
                if (unconfigured.getAsString().equalsIgnoreCase(code)) {
                    route.addProperty("venueCode", unconfigured.getAsString());
                    route.addProperty("routeUrl", "");
                    return route;
                }
            }
            return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("Unknown venue code")));
        });

        server.venueOpen("POST", "LoginEmployee", call -> {
            JsonObject body = call.json();
            JsonObject user = findUser(server, string(body, "userName"));
            JsonObject answer = new JsonObject();
            answer.addProperty("isAuthenticated", false);
            if (user == null) {
                return answer;
            }
            synchronized (user) {
                int limit = server.data.get("lockoutAfterFailures").getAsInt();
                int failures = user.has("failedAttempts") ? user.get("failedAttempts").getAsInt() : 0;
                if (failures < limit && user.get("password").getAsString().equals(string(body, "password"))) {
                    user.addProperty("failedAttempts", 0);
                    user.addProperty("deviceId", string(body, "deviceId"));
                    return signIn(server, user);
                }
                if (failures < limit) {
                    user.addProperty("failedAttempts", ++failures);
                }
                if (failures >= limit) {
                    answer.addProperty("lockout", server.data.get("lockoutMessage").getAsString());
                }
            }
            return answer;
        });

        server.venue("POST", "LoginEmployee/Logout/{userId}/{deviceId}", call -> {
            server.sessions.remove(call.token);
            return VenueServer.message("Logged out");
        });

        // the new password takes effect at the next sign-in; a wrong old password changes nothing
        server.venue("POST", "LoginEmployee/ChangePassword", call -> {
            JsonObject body = call.json();
            JsonObject answer = new JsonObject();
            synchronized (call.user) {
                if (call.user.get("password").getAsString().equals(string(body, "oldPassword"))) {
                    call.user.addProperty("password", string(body, "password"));
                    answer.addProperty("isAuthenticated", true);
                    answer.addProperty("changePassword", "Password Changed Successfully");
                } else {
                    answer.addProperty("isAuthenticated", false);
                    answer.addProperty("changePassword", "Old password is incorrect");
                }
            }
            return answer;
        });
    }

    static JsonObject findUser(VenueServer server, String userName) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("userName").getAsString().equalsIgnoreCase(userName)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject signIn(VenueServer server, JsonObject user) {
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, user);
        JsonObject venue = server.data.getAsJsonObject("venue");
        JsonObject login = new JsonObject();
        login.addProperty("isAuthenticated", true);
        login.addProperty("token", token);
        login.addProperty("eventID", "0");
        login.addProperty("eventDetailID", "0");
        login.addProperty("isEmployee", user.has("employee"));
        login.addProperty("venueName", venue.get("name").getAsString());
        login.addProperty("venueAddress", venue.get("address").getAsString());
        login.addProperty("appLogo", venue.get("appLogo").getAsString());
        login.addProperty("venueLogo", venue.get("venueLogo").getAsString());
        login.addProperty("timeFormat", venue.get("timeFormat").getAsString());
        login.addProperty("localeIdentifier", venue.get("localeIdentifier").getAsString());
        login.addProperty("venueSettings", venue.get("settings").toString());
        JsonArray pages = new JsonArray();
        for (Map.Entry<String, JsonElement> p : user.getAsJsonObject("mobilePages").entrySet()) {
            JsonObject page = new JsonObject();
            page.addProperty("controllerName", p.getKey());
            page.addProperty("access", p.getValue().getAsBoolean());
            pages.add(page);
        }
        login.add("mobilePageList", pages);
        JsonArray permissions = new JsonArray();
        for (Map.Entry<String, JsonElement> p : user.getAsJsonObject("pagePermissions").entrySet()) {
            JsonObject permission = new JsonObject();
            permission.addProperty("name", p.getKey());
            permission.addProperty("value", p.getValue().getAsBoolean());
            permissions.add(permission);
        }
        login.add("pagePermission", permissions);
        login.add("employee", user.get("employee"));
        login.add("steward", user.get("steward"));
        return login;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
