/*
 * Each user route finds the user by applicationUserId through profile(), which reads "employee"
 * when present and otherwise "steward". It then joins that user's "staffing" rows to "events" by
 * eventDetailId. Start dates are today plus dayOffset, so the same data gives past or upcoming
 * lists depending on whether the last day (start plus days minus 1) is before today. Check-in
 * details put the clock times stored in "checkIns" onto the event's start day, and give NONE where
 * no log matches.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Events of the stand-in venue (see VenueServer): a user's upcoming and past events, the staffing
 * answers, and the check-in log of an event. Event dates are days from today in the data file.
 */
class EventsApi {

    static final String NONE = "0001-01-01T00:00:00";

    static void register(final VenueServer server) {
        server.venue("GET", "EmployeeDetails/GetEventsList/{org}/{userId}/{isHistory}", call -> {
            JsonObject user = userByApplicationId(server, call.path("userId"));
            boolean history = Boolean.parseBoolean(call.path("isHistory"));
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("staffing")) {
                JsonObject staffing = e.getAsJsonObject();
                if (user == null || !staffing.get("userName").equals(user.get("userName"))) {
                    continue;
                }
                JsonObject event = event(server, staffing.get("eventDetailId").getAsInt());
                LocalDate end = start(event).plusDays(event.get("days").getAsInt() - 1);
                if (history == end.isBefore(LocalDate.now())) {
                    list.add(details(server, user, staffing, event));
                }
            }
            return list;
        });

        // a GET that records the staff member's answer: 1 not available, 2 available, 3 tentative,
        // 4 accept, 5 reject
        server.venue("GET", "EventDashboard/UpdateStewardEventStatus/{empId}/{eventDetailsId}/{status}/{userId}/{org}", call -> {
            JsonObject user = userByApplicationId(server, call.path("userId"));
            for (JsonElement e : server.data.getAsJsonArray("staffing")) {
                JsonObject staffing = e.getAsJsonObject();
                if (user != null && staffing.get("userName").equals(user.get("userName"))
                        && staffing.get("eventDetailId").getAsString().equals(call.path("eventDetailsId"))) {
                    staffing.addProperty("staffStatus", Integer.parseInt(call.path("status")));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", staffing.get("id").getAsString());
                    answer.addProperty("staffId", call.path("empId"));
                    answer.addProperty("eventDetailId", call.path("eventDetailsId"));
                    answer.addProperty("statusId", call.path("status"));
                    answer.addProperty("loginApplicationUserId", call.path("userId"));
                    return answer;
                }
            }
            return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("No such staffing")));
        });

        server.venue("GET", "EmployeeDetails/GetEventCheckInDetails/{org}/{userId}/{eventDetailsId}", call -> {
            JsonObject user = userByApplicationId(server, call.path("userId"));
            JsonObject event = event(server, Integer.parseInt(call.path("eventDetailsId")));
            if (user == null || event == null) {
                return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("Not found")));
            }
            String day = start(event).toString() + "T";
            JsonObject answer = new JsonObject();
            answer.addProperty("eventName", event.get("eventName").getAsString());
            answer.addProperty("eventStartDate", day + "00:00:00");
            answer.addProperty("vendorName", profile(user).get("vendorName").getAsString());
            for (JsonElement e : server.data.getAsJsonArray("staffing")) {
                JsonObject staffing = e.getAsJsonObject();
                if (staffing.get("userName").equals(user.get("userName")) && staffing.get("eventDetailId").equals(event.get("eventDetailId"))) {
                    answer.addProperty("eventRole", staffing.get("masterEventRollName").getAsString());
                }
            }
            JsonObject log = null;
            for (JsonElement e : server.data.getAsJsonArray("checkIns")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userName").equals(user.get("userName")) && c.get("eventDetailId").equals(event.get("eventDetailId"))) {
                    log = c;
                }
            }
            answer.addProperty("approvedHours", log == null ? null : log.get("approvedHours").getAsString());
            answer.addProperty("actualDutyHours", log == null ? null : log.get("actualDutyHours").getAsString());
            answer.addProperty("vendorCheckedInTime", time(day, log, "vendorCheckedIn"));
            answer.addProperty("stadiumCheckedInTime", time(day, log, "stadiumCheckedIn"));
            answer.addProperty("stadiumCheckedOutTime", time(day, log, "stadiumCheckedOut"));
            answer.addProperty("assemblyPointCheckedInTime", NONE);
            answer.addProperty("assemblyPointCheckedOutTime", NONE);
            JsonArray details = new JsonArray();
            if (log != null) {
                for (JsonElement a : log.getAsJsonArray("assembly")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("prev_assembly_in", day + a.getAsJsonArray().get(0).getAsString() + ":00");
                    row.addProperty("prev_assembly_out", day + a.getAsJsonArray().get(1).getAsString() + ":00");
                    row.addProperty("approvedHours", log.get("approvedHours").getAsString());
                    row.addProperty("actualDutyHours", log.get("actualDutyHours").getAsString());
                    details.add(row);
                }
            }
            answer.add("checkInDetails", details);
            return answer;
        });
    }

    private static String time(String day, JsonObject log, String key) {
        return log == null ? NONE : day + log.get(key).getAsString() + ":00";
    }

    static LocalDate start(JsonObject event) {
        return LocalDate.now().plusDays(event.get("dayOffset").getAsInt());
    }

    static JsonObject event(VenueServer server, int eventDetailId) {
        for (JsonElement e : server.data.getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("eventDetailId").getAsInt() == eventDetailId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The employee or steward part of a user record. */
    static JsonObject profile(JsonObject user) {
        return user.has("employee") ? user.getAsJsonObject("employee") : user.getAsJsonObject("steward");
    }

    static JsonObject userByApplicationId(VenueServer server, String applicationUserId) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (profile(user).get("applicationUserId").getAsString().equals(applicationUserId)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject details(VenueServer server, JsonObject user, JsonObject staffing, JsonObject event) {
        JsonObject profile = profile(user);
        LocalDate start = start(event);
        JsonObject d = new JsonObject();
        d.addProperty("id", event.get("eventId").getAsInt());
        d.addProperty("organization", server.data.getAsJsonObject("venue").get("name").getAsString());
        d.addProperty("masterEventRollId", staffing.get("masterEventRollId").getAsInt());
        d.addProperty("masterEventRollName", staffing.get("masterEventRollName").getAsString());
        d.addProperty("staffStatus", staffing.get("staffStatus").getAsInt());
        d.addProperty("eventName", event.get("eventName").getAsString());
        d.addProperty("vendorName", profile.get("vendorName").getAsString());
        d.addProperty("eventStartDate", start + "T00:00:00");
        d.addProperty("eventEndDate", start.plusDays(event.get("days").getAsInt() - 1) + "T23:59:00");
        d.addProperty("eventStatus", event.get("eventStatus").getAsInt());
        d.addProperty("eventDetailId", event.get("eventDetailId").getAsString());
        d.addProperty("dutyHours", staffing.get("dutyHours").getAsString());
        d.addProperty("eventScheduleId", staffing.get("eventScheduleId").getAsInt());
        d.addProperty("empId", user.has("employee") ? profile.get("empId").getAsString() : profile.get("staffId").getAsString());
        d.addProperty("sectionId", event.get("sectionId").getAsInt());
        d.addProperty("sectionName", event.get("sectionName").getAsString());
        return d;
    }
}
