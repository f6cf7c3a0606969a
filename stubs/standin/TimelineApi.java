/*
 * Registers handlers that read and edit the timelines, events, detailing and briefingDocuments
 * arrays held in server.data. Each handler runs under a lock on server.data, so a change made by
 * one request, such as a new completionFlag, posted flag or actualStartTime, is what later
 * requests read.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

/**
 * Event timelines, event detailing and briefing documents of the stand-in venue (see
 * VenueServer): the itinerary of an event detail, whose entries take an actual start time and
 * comments; the detailing items of an event or of a day, whose statuses and the event's "posted"
 * flag it stores (item times are "HH:mm" on the event's first day); the briefing documents, whose
 * files it serves at https://files.example/BrefingFile/{name}.
 */
class TimelineApi {

    static void register(final VenueServer server) {
        route(server, "GET", "EventDashboard/GetEventItineraryDetails/{eventDetailId}/{org}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("timelines")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("eventDetailId").getAsString().equals(call.path("eventDetailId"))
                        && entry.get("organizationId").getAsString().equals(call.path("org"))) {
                    list.add(entry);
                }
            }
            return list;
        });

        route(server, "POST", "EventDashboard/UpdateItinerary", call -> {
            JsonObject edit = call.json();
            for (JsonElement e : server.data.getAsJsonArray("timelines")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("id").equals(edit.get("id"))) {
                    entry.add("actualStartTime", edit.get("actualStartTime"));
                    entry.add("comments", edit.get("comments"));
                    return entry;
                }
            }
            return notFound("No such itinerary");
        });

        route(server, "GET", "EventDetailing/GetDetailingList/{eventId}", call -> {
            JsonObject event = event(server, call.path("eventId"));
            if (event == null) {
                return notFound("No such event");
            }
            LocalDate day = EventsApi.start(event);
            JsonObject answer = new JsonObject();
            answer.add("id", event.get("eventDetailId"));
            answer.add("eventId", event.get("eventId"));
            answer.add("eventName", event.get("eventName"));
            answer.addProperty("eventStartDate", day + "T00:00:00");
            answer.addProperty("eventEndDate", day.plusDays(event.get("days").getAsInt() - 1) + "T23:59:00");
            JsonArray spaces = new JsonArray();
            JsonArray subEvents = new JsonArray();
            JsonArray items = new JsonArray();
            JsonObject detailing = detailing(server, call.path("eventId"));
            if (detailing != null) {
                spaces = detailing.getAsJsonArray("spaces");
                for (JsonElement e : detailing.getAsJsonArray("subEvents")) {
                    JsonObject subEvent = e.getAsJsonObject().deepCopy();
                    subEvent.addProperty("startDateTime", day + "T" + subEvent.remove("start").getAsString() + ":00");
                    subEvent.addProperty("endDateTime", day + "T" + subEvent.remove("end").getAsString() + ":00");
                    subEvents.add(subEvent);
                }
                for (JsonElement e : detailing.getAsJsonArray("items")) {
                    items.add(item(event, e.getAsJsonObject()));
                }
            }
            answer.add("spaces", spaces);
            answer.add("subEventDetails", subEvents);
            answer.add("eventDates", new JsonArray());
            answer.add("bomListItems", items);
            return answer;
        });

        route(server, "GET", "EventDetailing/GetEventDetailingListInfo/{from}/{to}", call -> {
            LocalDate from = LocalDate.parse(call.path("from"));
            LocalDate to = LocalDate.parse(call.path("to"));
            JsonArray list = new JsonArray();
            for (JsonElement d : server.data.getAsJsonArray("detailing")) {
                JsonObject event = event(server, d.getAsJsonObject().get("eventId").getAsString());
                LocalDate day = EventsApi.start(event);
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    for (JsonElement e : d.getAsJsonObject().getAsJsonArray("items")) {
                        list.add(item(event, e.getAsJsonObject()));
                    }
                }
            }
            return list;
        });

        // status 0 pending, 1 completed, 2 not completed
        route(server, "POST", "EventDetailing/UpdateEventDetailingItemStatus/{module}/{id}/{status}/{modifiedBy}", call -> {
            for (JsonElement d : server.data.getAsJsonArray("detailing")) {
                for (JsonElement e : d.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.get("id").getAsString().equals(call.path("id"))
                            && item.get("module").getAsString().equalsIgnoreCase(call.path("module"))) {
                        item.addProperty("completionFlag", Integer.parseInt(call.path("status")));
                        item.addProperty("modifiedBy", call.path("modifiedBy"));
                        return VenueServer.message("Status updated");
                    }
                }
            }
            return notFound("No such item");
        });

        route(server, "POST", "EventDetailing/UpdateEventDetailingVisibility/{eventId}", call -> {
            JsonObject detailing = detailing(server, call.path("eventId"));
            if (detailing == null) {
                return notFound("No detailing for this event");
            }
            detailing.addProperty("posted", true);
            return VenueServer.message("Posted");
        });

        route(server, "GET", "EventBriefingDocuments", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("briefingDocuments")) {
                JsonObject document = e.getAsJsonObject().deepCopy();
                document.remove("content");
                list.add(document);
            }
            return list;
        });
    }

    /** A briefing document's file, or null. */
    static byte[] document(VenueServer server, String name) {
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray("briefingDocuments")) {
                if (e.getAsJsonObject().get("originalFileName").getAsString().equals(name)) {
                    return e.getAsJsonObject().get("content").getAsString().getBytes(StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /** A detailing item as the app reads it: its time becomes requiredBy and startDate on the event's day. */
    private static JsonObject item(JsonObject event, JsonObject stored) {
        JsonObject item = stored.deepCopy();
        String at = EventsApi.start(event) + "T" + item.remove("time").getAsString() + ":00";
        item.addProperty("requiredBy", at);
        item.addProperty("startDate", at);
        item.add("eventId", event.get("eventId"));
        item.add("eventName", event.get("eventName"));
        return item;
    }

    private static JsonObject event(VenueServer server, String eventId) {
        for (JsonElement e : server.data.getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("eventId").getAsString().equals(eventId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject detailing(VenueServer server, String eventId) {
        for (JsonElement e : server.data.getAsJsonArray("detailing")) {
            if (e.getAsJsonObject().get("eventId").getAsString().equals(eventId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static VenueServer.Reply notFound(String message) {
        return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message(message)));
    }

    /** Handlers share the data, so each runs alone. */
    private static void route(final VenueServer server, String method, String pattern, final VenueServer.Handler handler) {
        server.venue(method, pattern, call -> {
            synchronized (server.data) {
                return handler.handle(call);
            }
        });
    }
}
