package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Alerts of the stand-in venue (see VenueServer): whom an alert can go to (team members, the zones
 * of each section with their in-charge and stewards, department members), the alerts sent, kept in
 * "alerts" with their recipients' user ids, and each user's history. Sending an alert notifies its
 * recipients on the personalised hub.
 */
class AlertsApi {

    static void register(final VenueServer server) {
        server.venue("GET", "NotificationAlert/{org}/{applicationUserId}", call -> {
            JsonObject user = EventsApi.userByApplicationId(server, call.path("applicationUserId"));
            JsonArray history = new JsonArray();
            if (user == null) {
                return history;
            }
            String me = memberId(user);
            JsonArray alerts = server.data.getAsJsonArray("alerts");
            for (int i = alerts.size() - 1; i >= 0; i--) {
                JsonObject alert = alerts.get(i).getAsJsonObject();
                if (alert.getAsJsonArray("recipients").contains(new JsonPrimitive(me))) {
                    history.add(alert);
                }
            }
            return history;
        });
        server.venue("GET", "NotificationAlert/{org}", call -> recipients(server));
        server.venue("POST", "NotificationAlert/CreateNotification", call -> {
            JsonObject body = call.json();
            Set<String> recipients = new LinkedHashSet<>();
            for (String key : new String[]{"TeamMemberIds", "DepartmentMemberIds", "ZoneInchargeIds", "StewardIds"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) {
                    for (String id : body.get(key).getAsString().split(",")) {
                        if (!id.trim().isEmpty()) {
                            recipients.add(id.trim());
                        }
                    }
                }
            }
            String message = body.has("Message") ? body.get("Message").getAsString().trim() : "";
            if (recipients.isEmpty() || message.isEmpty()) {
                return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("An alert needs a message and recipients")));
            }
            JsonArray alerts = server.data.getAsJsonArray("alerts");
            JsonObject profile = EventsApi.profile(call.user);
            JsonObject alert = new JsonObject();
            alert.addProperty("id", alerts.size() + 1);
            alert.addProperty("message", message);
            alert.addProperty("priority", Integer.parseInt(body.get("Priority").getAsString()));
            alert.add("isPinnedAlert", body.get("isPinnedAlert"));
            alert.add("eventDetailID", body.get("eventDetailID"));
            alert.addProperty("eventName", eventName(server, body.get("eventDetailID")));
            alert.add("createdBy", profile.get("applicationUserId"));
            alert.addProperty("strCreatedBy", profile.get("firstName").getAsString() + " " + profile.get("lastName").getAsString());
            alert.addProperty("createdOn", IncidentsApi.TIME.format(LocalDateTime.now()));
            alert.add("organizationId", profile.get("organizationId"));
            JsonArray to = new JsonArray();
            for (String id : recipients) {
                to.add(id);
                server.hub.notifyUser(id, message);
            }
            alert.add("recipients", to);
            alerts.add(alert);
            return alert;
        });
    }

    /** The user's id among the members: an employee's id or a steward's. */
    private static String memberId(JsonObject user) {
        JsonObject profile = EventsApi.profile(user);
        return (profile.has("id") ? profile.get("id") : profile.get("stewardId")).getAsString();
    }

    private static String eventName(VenueServer server, JsonElement eventDetailId) {
        for (JsonElement e : server.data.getAsJsonArray("events")) {
            if (eventDetailId != null && !eventDetailId.isJsonNull()
                    && e.getAsJsonObject().get("eventDetailId").getAsString().equals(eventDetailId.getAsString())) {
                return e.getAsJsonObject().get("eventName").getAsString();
            }
        }
        return "";
    }

    /** teamsList, sectionList and departmentList: one row a member, a zone and a member. */
    private static JsonObject recipients(VenueServer server) {
        JsonArray teams = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("teams")) {
            JsonObject team = e.getAsJsonObject();
            for (JsonElement m : team.getAsJsonArray("members")) {
                JsonObject row = new JsonObject();
                row.addProperty("teamId", team.get("id").getAsString());
                row.addProperty("teamName", team.get("name").getAsString());
                row.addProperty("memberId", m.getAsJsonObject().get("id").getAsString());
                row.addProperty("memberName", m.getAsJsonObject().get("displayName").getAsString());
                teams.add(row);
            }
        }
        JsonArray sections = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("zones")) {
            JsonObject zone = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("sectionId", zone.get("sectionId").getAsString());
            row.addProperty("sectionName", zone.get("sectionName").getAsString());
            row.addProperty("floorId", zone.get("floorId").getAsString());
            row.addProperty("zoneId", zone.get("id").getAsString());
            for (JsonElement s : server.data.getAsJsonArray("zoneStaff")) {
                JsonObject staff = s.getAsJsonObject();
                if (staff.get("zoneId").getAsInt() == zone.get("id").getAsInt()) {
                    row.addProperty("zoneInchargeId", staff.get("inchargeId").getAsString());
                    StringBuilder stewards = new StringBuilder();
                    for (JsonElement id : staff.getAsJsonArray("stewardIds")) {
                        stewards.append(stewards.length() == 0 ? "" : ",").append(id.getAsString());
                    }
                    row.addProperty("stewardIds", stewards.toString());
                }
            }
            sections.add(row);
        }
        JsonArray departments = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("departmentMembers")) {
            JsonObject member = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("departmentId", member.get("departmentId").getAsString());
            for (JsonElement d : server.data.getAsJsonArray("departments")) {
                if (d.getAsJsonObject().get("id").getAsInt() == member.get("departmentId").getAsInt()) {
                    row.addProperty("departmentName", d.getAsJsonObject().get("displayName").getAsString());
                }
            }
            row.addProperty("memberId", member.get("memberId").getAsString());
            row.addProperty("memberName", member.get("memberName").getAsString());
            departments.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("teamsList", teams);
        answer.add("sectionList", sections);
        answer.add("departmentList", departments);
        return answer;
    }
}
