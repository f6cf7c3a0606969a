package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Event booking of the stand-in venue (see VenueServer): the booking calendar's lists, the
 * booking form's dropdowns, and the bookings and calendar notes that the app saves. A stored
 * booking keeps the shape of the calendar's list entries; seed bookings give their days from today.
 */
class BookingApi {

    static void register(final VenueServer server) {
        JsonObject booking = server.data.getAsJsonObject("booking");
        for (JsonElement e : booking.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("dayOffset")) {
                LocalDate start = LocalDate.now().plusDays(b.remove("dayOffset").getAsInt());
                b.addProperty("eventStartDate", start + "T09:00:00");
                b.addProperty("eventEndDate", start.plusDays(b.remove("days").getAsInt() - 1) + "T23:00:00");
            }
        }
        for (String list : new String[]{"GetSectionList", "GetSecondarySectionList", "GetEventCategoryList",
                "GetEventPrimaryIncharge", "GetGroupEventName"}) {
            server.venue("GET", "EventBooking/" + list + "/{org}", call -> booking.get(list));
        }
        server.venue("GET", "EventBooking/GetBookingStatus", call -> booking.get("GetBookingStatus"));
        server.venue("GET", "EventBooking/GetClientTypeList/{org}", call -> booking.get("clientTypes"));
        server.venue("GET", "EventBooking/GetCountryList/{org}", call -> places(booking, "countries", null, null));
        server.venue("GET", "EventBooking/GetStateList/{country}/{org}", call -> places(booking, "states", "countryId", call.path("country")));
        server.venue("GET", "EventBooking/GetCityList/{state}/{org}", call -> places(booking, "cities", "stateId", call.path("state")));
        server.venue("GET", "EventBooking/GetClientList/{org}", call -> {
            JsonArray clients = new JsonArray();
            for (JsonElement e : booking.getAsJsonArray("clients")) {
                JsonObject item = new JsonObject();
                item.add("id", e.getAsJsonObject().get("clientId"));
                item.add("displayName", e.getAsJsonObject().get("clientName"));
                clients.add(item);
            }
            return clients;
        });
        server.venue("GET", "EventBooking/BindClientContactDetail/{client}/{org}", call -> {
            JsonObject bind = new JsonObject();
            for (JsonElement e : booking.getAsJsonArray("clients")) {
                if (e.getAsJsonObject().get("clientId").getAsString().equals(call.path("client"))) {
                    bind.add("clientMaster", e);
                }
            }
            return bind;
        });
        // a new client gets the next clientId; an existing one (its clientId) is replaced
        server.venue("POST", "EventBooking/AddEditClientMaster", call -> {
            JsonObject client = call.json();
            JsonArray clients = booking.getAsJsonArray("clients");
            int clientId = client.get("clientId").getAsInt();
            if (clientId == 0) {
                for (JsonElement e : clients) {
                    clientId = Math.max(clientId, e.getAsJsonObject().get("clientId").getAsInt());
                }
                clientId++;
                client.addProperty("clientId", clientId);
                client.addProperty("id", clientId);
                clients.add(client);
            } else {
                for (int i = 0; i < clients.size(); i++) {
                    if (clients.get(i).getAsJsonObject().get("clientId").getAsInt() == clientId) {
                        clients.set(i, client);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("clientId", clientId);
            return answer;
        });
        server.venue("GET", "EventBooking/GetSectionDayMaxCount/{start}/{end}/{sections}", call -> new JsonArray());
        // the waiting-list ranks of a tentative booking on those days and spaces: a rank that
        // another tentative booking holds reads "rank_its name"
        server.venue("GET", "EventBooking/GetWeightageOfSelectedDate/{start}/{end}/{org}/{sections}/{zones}/{eventId}/{status}", call -> {
            LocalDate day = LocalDate.parse(call.path("start").substring(0, 10));
            JsonObject taken = new JsonObject();
            for (JsonElement e : booking.getAsJsonArray("bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("eventStatus").getAsInt() == 2 && covers(b, day) && chosen(call.path("sections"), b, "sectionId")
                        && !b.get("id").getAsString().equals(call.path("eventId")) && !b.get("weightage").isJsonNull() && b.get("weightage").getAsInt() > 0) {
                    taken.add(b.get("weightage").getAsString(), b.get("eventName"));
                }
            }
            JsonArray ranks = new JsonArray();
            for (int rank = 1; rank <= taken.size() + 1; rank++) {
                JsonObject r = new JsonObject();
                r.addProperty("id", rank);
                r.addProperty("displayName", taken.has("" + rank) ? rank + "_" + taken.get("" + rank).getAsString() : "" + rank);
                ranks.add(r);
            }
            JsonObject answer = new JsonObject();
            answer.add("eventWeightageList", ranks);
            answer.add("sectionDetails", new JsonArray());
            return answer;
        });

        // flat day entries ("start"), or per day one group a status or category ("date")
        server.venue("GET", "EventBooking/GetBookingEventList/{section}/{category}/{groupStatus}/{groupCategory}/{start}/{end}/{org}/{zone}", call -> {
            LocalDate from = LocalDate.parse(call.path("start").substring(0, 10));
            LocalDate to = LocalDate.parse(call.path("end").substring(0, 10));
            boolean byStatus = Boolean.parseBoolean(call.path("groupStatus"));
            boolean byCategory = Boolean.parseBoolean(call.path("groupCategory"));
            JsonArray answer = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                JsonObject groups = new JsonObject();
                for (JsonElement e : booking.getAsJsonArray("bookings")) {
                    JsonObject b = e.getAsJsonObject();
                    if (!covers(b, day) || !chosen(call.path("section"), b, "sectionId")
                            || !chosen(call.path("zone"), b, "zoneId") || !chosen(call.path("category"), b, "eventCategory")) {
                        continue;
                    }
                    JsonObject entry = b.deepCopy();
                    entry.addProperty("start", day.toString());
                    if (!byStatus && !byCategory) {
                        answer.add(entry);
                        continue;
                    }
                    String key = byStatus ? b.get("eventStatus").getAsString() : b.get("eventCategory").getAsString();
                    if (!groups.has(key)) {
                        JsonObject g = new JsonObject();
                        g.addProperty("date", day.toString());
                        g.add("eventStatus", b.get("eventStatus"));
                        g.add("eventStatusName", b.get("eventStatusName"));
                        g.add("eventCategoryIds", b.get("eventCategory"));
                        g.add("eventCategoryNames", b.get("eventCategoryNames"));
                        g.addProperty("count", 0);
                        g.add("eventList", new JsonArray());
                        groups.add(key, g);
                        answer.add(g);
                    }
                    JsonObject g = groups.getAsJsonObject(key);
                    g.addProperty("count", g.get("count").getAsInt() + 1);
                    g.getAsJsonArray("eventList").add(entry);
                }
            }
            return answer;
        });

        server.venue("GET", "EventBooking/GetEventBookingDetailById/{id}/{org}", call -> {
            JsonObject b = find(booking, Integer.parseInt(call.path("id")));
            if (b == null) {
                return new VenueServer.Reply(404, "{\"message\":\"Not found\"}");
            }
            JsonObject d = new JsonObject();
            for (String[] key : new String[][]{{"id", "id"}, {"eventDetailId", "id"}, {"eventId", "eventId"},
                    {"eventGroupId", "eventGroupId"}, {"eventGroupName", "eventGroupName"}, {"eventName", "eventName"},
                    {"eventStartDate", "eventStartDate"}, {"eventEndDate", "eventEndDate"}, {"eventStatus", "eventStatus"},
                    {"eventScheduleId", "eventScheduleId"}, {"eventNoteFlag", "eventNoteFlag"}, {"sectionId", "sectionId"},
                    {"sectionName", "sectionName"}, {"zoneId", "zoneId"}, {"eventCategoryIds", "eventCategory"},
                    {"eventCategoryNames", "eventCategoryNames"}, {"weightAge", "weightage"}, {"bookingId", "bookingId"},
                    {"primaryIncharge", "inchargeId"}, {"primaryInchargeName", "inchargeName"}, {"notes", "comments"},
                    {"eventColor", "eventColor"}, {"blackOut", "blackout"}, {"privateNoteFlag", "privateNoteFlag"},
                    {"createdBy", "createdBy"}}) {
                if (b.has(key[1])) {
                    d.add(key[0], b.get(key[1]));
                }
            }
            // the clients as the booking form posted them, with the detail's lower-case keys
            JsonArray clients = new JsonArray();
            if (b.has("clientDetailsList") && b.get("clientDetailsList").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("clientDetailsList")) {
                    JsonObject c = new JsonObject();
                    for (String k : e.getAsJsonObject().keySet()) {
                        c.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), e.getAsJsonObject().get(k));
                    }
                    clients.add(c);
                }
            }
            d.add("clientContactMappingList", clients);
            JsonObject answer = new JsonObject();
            answer.add("eventDetailDataModel", d);
            answer.add("eventWeightageList", new JsonArray());
            return answer;
        });

        server.venue("POST", "EventBooking/AddEditBookingEvent", call -> {
            JsonObject info = call.json();
            JsonArray bookings = booking.getAsJsonArray("bookings");
            for (JsonElement e : info.getAsJsonArray("EventDetails")) {
                JsonObject d = e.getAsJsonObject();
                int id = d.get("Id").isJsonNull() ? 0 : d.get("Id").getAsInt();
                JsonObject b = find(booking, id);
                if (b == null) {
                    b = new JsonObject();
                    b.addProperty("id", nextId(bookings));
                    bookings.add(b);
                }
                b.addProperty("eventDetailId", b.get("id").getAsInt());
                b.add("eventId", d.get("EventId"));
                b.add("eventGroupId", info.get("EventGroupId"));
                b.add("eventGroupName", info.get("EventGroupName"));
                b.add("eventName", d.get("EventName"));
                b.add("bookingId", info.get("BookingId"));
                b.add("eventStartDate", d.get("EventStartDate"));
                b.add("eventEndDate", d.get("EventEndDate"));
                b.add("eventStatus", d.get("EventStatus"));
                b.addProperty("eventStatusName", name(booking.getAsJsonArray("GetBookingStatus"), d.get("EventStatus")));
                b.add("eventScheduleId", info.get("EventScheduleId"));
                b.add("eventNoteFlag", d.get("EventNoteFlag"));
                b.add("dayFlag", d.get("DayFlag"));
                b.add("sectionId", d.get("SectionId"));
                b.add("zoneId", d.get("ZoneId"));
                b.add("eventCategory", d.get("EventCategoryIds"));
                b.add("weightage", d.get("WeightAge"));
                b.add("inchargeId", d.get("PrimaryIncharge"));
                b.addProperty("sectionName", name(booking.getAsJsonArray("GetSecondarySectionList"), d.get("SectionId")));
                b.addProperty("eventCategoryNames", name(booking.getAsJsonArray("GetEventCategoryList"), d.get("EventCategoryIds")));
                b.addProperty("inchargeName", name(booking.getAsJsonArray("GetEventPrimaryIncharge"), d.get("PrimaryIncharge")));
                b.add("comments", info.get("Comments"));
                b.add("clientDetailsList", info.get("ClientContactMappingList"));
                b.addProperty("createdBy", call.user.get("userName").getAsString());
            }
            return VenueServer.message("Booking saved");
        });

        server.venue("POST", "EventBooking/AddEditCalendarNote", call -> {
            // a blackout note is refused on a space that a confirmed booking holds on its days
            JsonObject n = call.json();
            JsonArray bookings = booking.getAsJsonArray("bookings");
            if (n.get("BlackOut").getAsBoolean()) {
                JsonObject span = new JsonObject();
                span.add("eventStartDate", n.get("NoteStartDate"));
                span.add("eventEndDate", n.get("NoteEndDate"));
                for (JsonElement e : bookings) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("eventStatus").getAsInt() == 1 && chosen(n.get("SectionId").getAsString(), b, "sectionId")
                            && (covers(b, LocalDate.parse(n.get("NoteStartDate").getAsString().substring(0, 10)))
                            || covers(span, LocalDate.parse(b.get("eventStartDate").getAsString().substring(0, 10))))) {
                        return false;
                    }
                }
            }
            int id = n.get("Id").isJsonNull() ? 0 : n.get("Id").getAsInt();
            JsonObject note = find(booking, id);
            if (note == null) {
                note = new JsonObject();
                note.addProperty("id", nextId(bookings));
                bookings.add(note);
            }
            note.addProperty("eventNoteFlag", 1);
            note.addProperty("eventStatus", 0);
            note.add("eventName", n.get("NoteName"));
            note.add("eventStartDate", n.get("NoteStartDate"));
            note.add("eventEndDate", n.get("NoteEndDate"));
            note.add("comments", n.get("NoteComments"));
            note.add("inchargeId", n.get("PrimaryIncharge"));
            note.add("eventColor", n.get("EventColor"));
            note.add("sectionId", n.get("SectionId"));
            note.add("zoneId", n.get("ZoneId"));
            note.add("blackout", n.get("BlackOut"));
            note.add("privateNoteFlag", n.get("PrivateNoteFlag"));
            note.addProperty("createdBy", call.user.get("userName").getAsString());
            return true;
        });
    }

    /** The countries, or the states of a country, or the cities of a state. */
    static JsonArray places(JsonObject booking, String list, String parent, String parentId) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : booking.getAsJsonArray(list)) {
            if (parent == null || e.getAsJsonObject().get(parent).getAsString().equals(parentId)) {
                answer.add(e);
            }
        }
        return answer;
    }

    static boolean covers(JsonObject b, LocalDate day) {
        LocalDate start = LocalDate.parse(b.get("eventStartDate").getAsString().substring(0, 10));
        LocalDate end = LocalDate.parse(b.get("eventEndDate").getAsString().substring(0, 10));
        return !day.isBefore(start) && !day.isAfter(end);
    }

    /** A filter of "0" takes all; else one of its comma-separated ids is among the booking's. */
    static boolean chosen(String filter, JsonObject b, String key) {
        if (filter.equals("0")) {
            return true;
        }
        String have = "," + (b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : "") + ",";
        for (String id : filter.split(",")) {
            if (have.contains("," + id + ",")) {
                return true;
            }
        }
        return false;
    }

    static JsonObject find(JsonObject booking, int id) {
        for (JsonElement e : booking.getAsJsonArray("bookings")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static String name(JsonArray dropDown, JsonElement id) {
        if (id == null || id.isJsonNull()) {
            return "";
        }
        for (JsonElement e : dropDown) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                return e.getAsJsonObject().get("displayName").getAsString();
            }
        }
        return "";
    }
}
