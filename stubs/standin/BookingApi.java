package standin;

import static standin.IncidentsApi.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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
            route(server, "GET", "EventBooking/" + list + "/{org}", call -> booking.get(list));
        }
        route(server, "GET", "EventBooking/GetBookingStatus", call -> booking.get("GetBookingStatus"));
        route(server, "GET", "EventBooking/GetClientTypeList/{org}", call -> booking.get("clientTypes"));
        route(server, "GET", "EventBooking/GetCountryList/{org}", call -> places(booking, "countries", null, null));
        route(server, "GET", "EventBooking/GetStateList/{country}/{org}", call -> places(booking, "states", "countryId", call.path("country")));
        route(server, "GET", "EventBooking/GetCityList/{state}/{org}", call -> places(booking, "cities", "stateId", call.path("state")));
        route(server, "GET", "EventBooking/GetClientList/{org}", call -> {
            JsonArray clients = new JsonArray();
            for (JsonElement e : booking.getAsJsonArray("clients")) {
                JsonObject item = new JsonObject();
                item.add("id", e.getAsJsonObject().get("clientId"));
                item.add("displayName", e.getAsJsonObject().get("clientName"));
                clients.add(item);
            }
            return clients;
        });
        route(server, "GET", "EventBooking/BindClientContactDetail/{client}/{org}", call -> {
            JsonObject bind = new JsonObject();
            for (JsonElement e : booking.getAsJsonArray("clients")) {
                if (e.getAsJsonObject().get("clientId").getAsString().equals(call.path("client"))) {
                    bind.add("clientMaster", e);
                }
            }
            return bind;
        });
        // a new client gets the next clientId; an existing one (its clientId) is replaced
        route(server, "POST", "EventBooking/AddEditClientMaster", call -> {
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
        // each space on the asked days: its blackout notes (a note on space "0" holds every space), and its
        // confirmed and tentative bookings beside the space's limits where the data file gives them
        route(server, "GET", "EventBooking/GetSectionDayMaxCount/{start}/{end}/{sections}", call -> {
            LocalDate from = LocalDate.parse(call.path("start").substring(0, 10));
            LocalDate to = LocalDate.parse(call.path("end").substring(0, 10));
            JsonArray rows = new JsonArray();
            for (JsonElement s : booking.getAsJsonArray("GetSecondarySectionList")) {
                JsonObject space = s.getAsJsonObject();
                int confirmed = 0, tentative = 0;
                List<String> blackouts = new ArrayList<>();
                for (JsonElement e : booking.getAsJsonArray("bookings")) {
                    JsonObject b = e.getAsJsonObject();
                    boolean during = false;
                    for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                        during |= covers(b, day);
                    }
                    if (!during || b.get("sectionId").isJsonNull() || !chosen(b.get("sectionId").getAsString(), space, "id")) {
                        continue;
                    }
                    boolean note = !b.get("eventNoteFlag").isJsonNull() && b.get("eventNoteFlag").getAsInt() == 1;
                    if (note && b.get("blackout").getAsBoolean()) {
                        blackouts.add(b.get("eventStartDate").getAsString().substring(0, 10));
                    } else if (!note) {
                        confirmed += b.get("eventStatus").getAsInt() == 1 ? 1 : 0;
                        tentative += b.get("eventStatus").getAsInt() == 2 ? 1 : 0;
                    }
                }
                JsonObject row = new JsonObject();
                row.add("sectionId", space.get("id"));
                row.add("sectionName", space.get("displayName"));
                row.add("maxConfirmedCount", space.get("maxConfirmedCount"));
                row.addProperty("maxDayConfirmedCount", confirmed);
                row.add("maxWaitingListCount", space.get("maxWaitingListCount"));
                row.addProperty("maxDayWaitingListCount", tentative);
                row.addProperty("blackOutCount", blackouts.size());
                row.addProperty("blackOutDates", String.join(",", blackouts));
                rows.add(row);
            }
            return rows;
        });
        route(server, "GET", "EventBooking/GetWeightageOfSelectedDate/{start}/{end}/{org}/{sections}/{zones}/{eventId}/{status}", call -> {
            JsonArray ranks = ranks(booking, LocalDate.parse(call.path("start").substring(0, 10)), call.path("sections"), call.path("eventId"));
            JsonObject answer = new JsonObject();
            answer.add("eventWeightageList", ranks);
            answer.add("sectionDetails", new JsonArray());
            return answer;
        });

        // flat day entries ("start"), or per day one group a status or category ("date")
        route(server, "GET", "EventBooking/GetBookingEventList/{section}/{category}/{groupStatus}/{groupCategory}/{start}/{end}/{org}/{zone}", call -> {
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

        route(server, "GET", "EventBooking/GetEventBookingDetailById/{id}/{org}", call -> {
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
                    {"createdBy", "createdBy"}, {"masterEventStartDate", "eventStartDate"}, {"masterEventEndDate", "eventEndDate"},
                    {"mainEventTime", "mainEventTime"}, {"loadInTime", "loadInTime"}, {"loadOutTime", "loadOutTime"}}) {
                if (b.has(key[1])) {
                    d.add(key[0], b.get(key[1]));
                }
            }
            // the clients as the booking form posted them, with the detail's lower-case keys
            JsonArray clients = new JsonArray();
            if (b.has("clientDetailsList") && b.get("clientDetailsList").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("clientDetailsList")) {
                    JsonObject client = lowerKeys(e.getAsJsonObject());
                    // with the names of its country, state and city, or none where it has no such place
                    for (String[] place : new String[][]{{"country", "countries"}, {"state", "states"}, {"city", "cities"}}) {
                        String placeName = name(booking.getAsJsonArray(place[1]), client.get(place[0] + "Id"));
                        client.addProperty(place[0] + "Name", placeName.isEmpty() ? null : placeName);
                    }
                    clients.add(client);
                }
            }
            d.add("clientContactMappingList", clients);
            JsonObject answer = new JsonObject();
            answer.add("eventDetailDataModel", d);
            answer.add("eventWeightageList", new JsonArray());
            return answer;
        });

        // the day rows of a multi-day booking's grid, as the form lays them out: each with its start and end
        route(server, "POST", "EventBooking/MultiEventGrid", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : call.json().getAsJsonArray("MultidayEvents")) {
                JsonObject row = lowerKeys(e.getAsJsonObject());
                spaces(row, row);
                row.addProperty("eventStartDate", row.get("eventDate").getAsString() + "T" + row.get("fromTime").getAsString());
                row.addProperty("eventEndDate", row.get("eventDate").getAsString() + "T" + row.get("toTime").getAsString());
                rows.add(row);
            }
            return rows;
        });
        // a stored multi-day booking's days, from its span: the first from its start, the last to its end
        route(server, "GET", "EventBooking/GetMultiEventGrid/{eventId}/{org}", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : booking.getAsJsonArray("bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (!b.get("eventId").getAsString().equals(call.path("eventId"))) {
                    continue;
                }
                LocalDate last = LocalDate.parse(b.get("eventEndDate").getAsString().substring(0, 10));
                for (LocalDate day = LocalDate.parse(b.get("eventStartDate").getAsString().substring(0, 10)); !day.isAfter(last); day = day.plusDays(1)) {
                    String from = rows.size() == 0 ? b.get("eventStartDate").getAsString().substring(11, 16) : "00:00";
                    String to = day.equals(last) ? b.get("eventEndDate").getAsString().substring(11, 16) : "23:59";
                    JsonObject row = dayRow(b, day, from, to);
                    row.addProperty("sno", rows.size() + 1);
                    row.addProperty("dayFlag", rows.size() == 0 ? 2 : 5);
                    rows.add(row);
                }
            }
            return rows;
        });
        // a group booking's rows: one a chosen date, or the stored bookings of the group
        route(server, "POST", "EventBooking/GroupEventGrid/{org}/{eventId}/{eventName}/{eventStatus}/{eventDates}/{eventGroupId}/{sectionId}/{zoneId}", call -> {
            JsonArray rows = new JsonArray();
            if (call.path("eventDates").trim().isEmpty()) {
                for (JsonElement e : booking.getAsJsonArray("bookings")) {
                    JsonObject b = e.getAsJsonObject();
                    if (b.get("eventGroupId").getAsString().equals(call.path("eventGroupId"))) {
                        LocalDate day = LocalDate.parse(b.get("eventStartDate").getAsString().substring(0, 10));
                        JsonObject row = dayRow(b, day, b.get("eventStartDate").getAsString().substring(11, 19), "23:59:00");
                        row.add("id", b.get("id"));
                        row.add("eventCode", b.get("bookingId"));
                        row.add("eventStatus", b.get("eventStatus"));
                        row.add("weightageList", ranks(booking, day, b.get("sectionId").getAsString(), b.get("id").getAsString()));
                        rows.add(row);
                    }
                }
                return rows;
            }
            JsonObject form = new JsonObject();
            form.addProperty("eventId", Integer.parseInt(call.path("eventId")));
            form.addProperty("eventName", call.path("eventName"));
            form.addProperty("sectionId", call.path("sectionId"));
            form.addProperty("sectionName", name(booking.getAsJsonArray("GetSecondarySectionList"), new JsonPrimitive(call.path("sectionId"))));
            form.addProperty("zoneId", call.path("zoneId"));
            form.addProperty("weightage", 0);
            for (String date : call.path("eventDates").split(",")) {
                LocalDate day = LocalDate.parse(date);
                JsonObject row = dayRow(form, day, "00:00:00", "23:59:00");
                row.addProperty("id", 0);
                row.addProperty("eventStatus", Integer.parseInt(call.path("eventStatus")));
                row.add("weightageList", ranks(booking, day, call.path("sectionId"), "0"));
                rows.add(row);
            }
            return rows;
        });

        route(server, "POST", "EventBooking/AddEditBookingEvent", call -> {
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
                // a new booking is a new event; a new group day joins the group of its name, or a new group
                b.addProperty("eventId", d.get("EventId").getAsInt() == 0 ? b.get("id").getAsInt() : d.get("EventId").getAsInt());
                b.addProperty("eventGroupId", info.get("IsGroupDayEvent").getAsBoolean() && info.get("EventGroupId").getAsInt() == 0
                        ? group(booking.getAsJsonArray("GetGroupEventName"), info.get("EventGroupName").getAsString()) : info.get("EventGroupId").getAsInt());
                b.add("eventGroupName", info.get("EventGroupName"));
                b.add("eventName", d.get("EventName"));
                b.add("bookingId", info.get("BookingId"));
                for (String key : new String[]{"EventStartDate", "EventEndDate", "MainEventTime", "LoadInTime", "LoadOutTime"}) {
                    b.add(Character.toLowerCase(key.charAt(0)) + key.substring(1), d.get(key));
                }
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

        route(server, "POST", "EventBooking/AddEditCalendarNote", call -> {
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

    /** The same fields, each key with a lower-case first letter. */
    static JsonObject lowerKeys(JsonObject o) {
        JsonObject lower = new JsonObject();
        for (String k : o.keySet()) {
            lower.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), o.get(k));
        }
        return lower;
    }

    /** The id of the group of that name, added to the groups when there is none. */
    static int group(JsonArray groups, String name) {
        for (JsonElement e : groups) {
            if (e.getAsJsonObject().get("displayName").getAsString().equals(name)) {
                return e.getAsJsonObject().get("id").getAsInt();
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", nextId(groups));
        g.addProperty("displayName", name);
        g.addProperty("optionGroup", "");
        groups.add(g);
        return g.get("id").getAsInt();
    }

    /** The section and zone ids, "" for none: the app strips their prefixes without a null check. */
    static void spaces(JsonObject from, JsonObject row) {
        for (String key : new String[]{"sectionId", "zoneId"}) {
            row.addProperty(key, from.has(key) && !from.get(key).isJsonNull() ? from.get(key).getAsString() : "");
        }
    }

    /** One day of a booking as a grid row, from and to the given times. */
    static JsonObject dayRow(JsonObject b, LocalDate day, String from, String to) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"eventId", "eventName", "sectionName", "weightage", "eventColor"}) {
            row.add(key, b.get(key));
        }
        spaces(b, row);
        row.add("eventDetailId", b.get("id"));
        row.addProperty("eventDate", day.toString());
        row.addProperty("fromTime", from);
        row.addProperty("toTime", to);
        row.addProperty("eventStartDate", day + "T" + from);
        row.addProperty("eventEndDate", day + "T" + to);
        return row;
    }

    /** The waiting-list ranks of a tentative booking on a day and spaces: a rank that another tentative booking holds reads "rank_its name". */
    static JsonArray ranks(JsonObject booking, LocalDate day, String sections, String eventId) {
        JsonObject taken = new JsonObject();
        for (JsonElement e : booking.getAsJsonArray("bookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("eventStatus").getAsInt() == 2 && covers(b, day) && chosen(sections, b, "sectionId")
                    && !b.get("id").getAsString().equals(eventId) && !b.get("weightage").isJsonNull() && b.get("weightage").getAsInt() > 0) {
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
        return ranks;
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
