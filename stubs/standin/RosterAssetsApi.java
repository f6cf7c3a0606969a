package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Roster (compliance) and asset checklists of the stand-in venue (see VenueServer), with the
 * sections, floors and zones their screens filter by. A roster in the data file has the app's
 * RosterManagement keys plus "roleIds" (the primary event roles it is for), "dayOffset" and
 * "hours" (start today plus dayOffset, lasting hours) and "checklist"; an asset has the MasterAsset
 * keys plus "assignedTo" (employee ids), "maintenanceInDays" and "checklist". A checklist item has
 * the PEAPsEvent keys the screens read. Submitting stores each item's "actualValues" and the
 * submitter's name and time on the roster or asset ("strSubmittedBy", "submittedOn"); a seeded
 * "submittedDaysAgo" marks one as submitted before.
 */
class RosterAssetsApi {

    static void register(final VenueServer server) {
        for (JsonElement e : server.data.getAsJsonArray("rosters")) {
            JsonObject roster = e.getAsJsonObject();
            LocalDateTime start = LocalDate.now().plusDays(roster.remove("dayOffset").getAsInt()).atTime(8, 0);
            roster.addProperty("startDate", IncidentsApi.TIME.format(start));
            roster.addProperty("expiryDate", IncidentsApi.TIME.format(start.plusHours(roster.remove("hours").getAsInt())));
            seeded(roster);
        }
        for (JsonElement e : server.data.getAsJsonArray("assets")) {
            JsonObject asset = e.getAsJsonObject();
            asset.addProperty("nextMaintenceOn", IncidentsApi.TIME.format(
                    LocalDate.now().plusDays(asset.remove("maintenanceInDays").getAsInt()).atStartOfDay()));
            seeded(asset);
        }

        route(server, "GET", "EventDashboard/GetRosterSubmissionList/{applicableFor}/{sectionId}/{floorId}/{quadId}/{zoneId}/{primaryRoleId}/{isSubmittedOnly}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("rosters")) {
                JsonObject roster = e.getAsJsonObject();
                if (at(call, roster, "floorId", "quadId") && submitted(call, roster)
                        && roster.getAsJsonArray("roleIds").contains(new JsonPrimitive(Integer.parseInt(call.path("primaryRoleId"))))) {
                    list.add(row(roster));
                }
            }
            return list;
        });
        // the app's roster id and start time; the location ids only repeat the roster's
        route(server, "GET", "EventDashboard/GetRosterSubmissionCheckList/{applicableFor}/{sectionId}/{floorId}/{quadId}/{zoneId}/{rosterId}/{startTime}", call -> {
            JsonObject roster = find(server, "rosters", "rosterId", call.path("rosterId"));
            return roster == null || !roster.get("startDate").getAsString().equals(call.path("startTime"))
                    ? new JsonArray() : checklist(roster, roster.get("rosterId").getAsInt());
        });
        route(server, "POST", "EventDashboard/UpdateRosterSubmissionCheckList",
                call -> submit(server, call, "rosters", "rosterId", "peaPsRulesID", "peaPsChecklistId", "actualValues"));

        route(server, "GET", "MasterAssetManagement/GetAssetSubmissionList/{employeeId}/{isSubmittedOnly}",
                call -> assets(server, call, false));
        route(server, "GET", "MasterAssetManagement/GetAssetSubmissionList/{applicableFor}/{sectionId}/{floorId}/{zoneId}/{employeeId}/{isSubmittedOnly}",
                call -> assets(server, call, true));
        // an asset's questions, with its last answers; only a submitted one when isSubmittedOnly
        route(server, "GET", "MasterAssetManagement/GetAssetSubmissionCheckList/{assetId}/{isSubmittedOnly}", call -> {
            JsonObject asset = find(server, "assets", "id", call.path("assetId"));
            return asset == null || Boolean.parseBoolean(call.path("isSubmittedOnly")) && !asset.has("submittedOn")
                    ? new JsonArray() : checklist(asset, asset.get("id").getAsInt());
        });
        route(server, "POST", "MasterAssetManagement/UpdateAssetSubmissionCheckList",
                call -> submit(server, call, "assets", "id", "PEAPsRulesID", "MasterPeapsChecklistId", "ActualValues"));

        // the venue's sections, floors and zones, as the zones of the data file name them; a 0 id
        // takes any
        route(server, "GET", "Sections/{org}/0", call -> places(server, "sectionId", "sectionName", null, null));
        route(server, "GET", "Floors/{org}/0/{sectionId}", call -> places(server, "floorId", "floorName", "sectionId", call.path("sectionId")));
    }

    /** Handlers share the data, so each runs alone. */
    private static void route(final VenueServer server, String method, String pattern, final VenueServer.Handler handler) {
        server.venue(method, pattern, call -> {
            synchronized (server.data) {
                return handler.handle(call);
            }
        });
    }

    private static void seeded(JsonObject item) {
        if (item.has("submittedDaysAgo")) {
            item.addProperty("submittedOn", IncidentsApi.TIME.format(
                    LocalDateTime.now().minusDays(item.remove("submittedDaysAgo").getAsInt())));
        }
    }

    /** Of the tab's level (applicableFor) and, for each id that is not 0, at that place. */
    private static boolean at(VenueServer.Call call, JsonObject item, String floorKey, String quadKey) {
        if (!item.get("applicableFor").getAsString().equals(call.path("applicableFor"))) {
            return false;
        }
        String[][] ids = {{"sectionId", "sectionId"}, {"floorId", floorKey}, {"zoneId", "zoneId"}, {"quadId", quadKey}};
        for (String[] id : ids) {
            if (call.path(id[0]) != null && !is(call.path(id[0]), item.get(id[1]))) {
                return false;
            }
        }
        return true;
    }

    /** A wanted id of "0" takes any. */
    private static boolean is(String wanted, JsonElement value) {
        return wanted.equals("0") || value.getAsString().equals(wanted);
    }

    /** isSubmittedOnly: true lists the submitted ones, false the ones still to fill. */
    private static boolean submitted(VenueServer.Call call, JsonObject item) {
        return item.has("submittedOn") == Boolean.parseBoolean(call.path("isSubmittedOnly"));
    }

    /** A list row: the record less its checklist and assignment. */
    private static JsonObject row(JsonObject item) {
        JsonObject row = item.deepCopy();
        row.remove("checklist");
        row.remove("roleIds");
        row.remove("assignedTo");
        return row;
    }

    /** An employee id of "0" lists everyone's assets. */
    private static JsonArray assets(VenueServer server, VenueServer.Call call, boolean byPlace) {
        JsonArray list = new JsonArray();
        String employee = call.path("employeeId");
        for (JsonElement e : server.data.getAsJsonArray("assets")) {
            JsonObject asset = e.getAsJsonObject();
            if ((!byPlace || at(call, asset, "levelId", "zoneId")) && submitted(call, asset)
                    && (employee.equals("0") || asset.getAsJsonArray("assignedTo").contains(new JsonPrimitive(Integer.parseInt(employee))))) {
                list.add(row(asset));
            }
        }
        return list;
    }

    private static JsonObject find(VenueServer server, String store, String key, String id) {
        for (JsonElement e : server.data.getAsJsonArray(store)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The questions as PEAPsEvent rows of the roster or asset (peaPsRulesID) and its place. */
    private static JsonArray checklist(JsonObject owner, int ownerId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : owner.getAsJsonArray("checklist")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("peaPsRulesID", ownerId);
            item.add("applicableFor", owner.get("applicableFor"));
            item.add("sectionID", owner.get("sectionId"));
            item.add("floorID", owner.has("floorId") ? owner.get("floorId") : owner.get("levelId"));
            item.add("allocation_ZoneID", owner.get("zoneId"));
            item.add("startTime", owner.get("startDate"));
            item.add("strSubmittedBy", owner.get("strSubmittedBy"));
            list.add(item);
        }
        return list;
    }

    /**
     * Stores the answers of one roster or asset (named by each row's owner key) and marks it
     * submitted by the caller. Refuses an empty body, an unknown roster, asset or question, and a
     * required question left unanswered.
     */
    private static Object submit(VenueServer server, VenueServer.Call call, String store, String idKey,
                                 String ownerKey, String itemKey, String valueKey) {
        JsonArray rows = JsonParser.parseString(call.bodyText()).getAsJsonArray();
        Map<JsonObject, String> answers = new LinkedHashMap<>();
        JsonObject owner = null;
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            owner = find(server, store, idKey, row.get(ownerKey).getAsString());
            JsonObject item = owner == null ? null : question(owner, row.get(itemKey).getAsString());
            if (item == null) {
                return refuse("Unknown checklist question");
            }
            answers.put(item, row.has(valueKey) && !row.get(valueKey).isJsonNull() ? row.get(valueKey).getAsString() : "");
        }
        if (owner == null) {
            return refuse("No answers");
        }
        for (JsonElement e : owner.getAsJsonArray("checklist")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("isRequired").getAsBoolean() && answers.getOrDefault(item, "").isEmpty()) {
                return refuse("Please answer " + item.get("peaPsItemName").getAsString());
            }
        }
        for (Map.Entry<JsonObject, String> answer : answers.entrySet()) {
            answer.getKey().addProperty("actualValues", answer.getValue());
        }
        owner.addProperty("strSubmittedBy", name(call.user));
        owner.addProperty("submittedOn", IncidentsApi.TIME.format(LocalDateTime.now()));
        return VenueServer.message("Submitted");
    }

    private static JsonObject question(JsonObject owner, String checklistId) {
        for (JsonElement e : owner.getAsJsonArray("checklist")) {
            if (e.getAsJsonObject().get("peaPsChecklistId").getAsString().equals(checklistId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static VenueServer.Reply refuse(String message) {
        return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message(message)));
    }

    private static String name(JsonObject user) {
        JsonObject person = user.has("employee") ? user.getAsJsonObject("employee") : user.getAsJsonObject("steward");
        return person.get("firstName").getAsString() + " " + person.get("lastName").getAsString();
    }

    /** Distinct {id, title, sectionId} of the zones' sections or floors, of one section if given. */
    private static JsonArray places(VenueServer server, String idKey, String nameKey, String parentKey, String parentId) {
        Map<String, JsonObject> places = new LinkedHashMap<>();
        for (JsonElement e : server.data.getAsJsonArray("zones")) {
            JsonObject zone = e.getAsJsonObject();
            if (parentKey == null || zone.get(parentKey).getAsString().equals(parentId)) {
                JsonObject place = new JsonObject();
                place.add("id", zone.get(idKey));
                place.add("title", zone.get(nameKey));
                place.add("sectionId", zone.get("sectionId"));
                places.putIfAbsent(zone.get(idKey).getAsString(), place);
            }
        }
        JsonArray list = new JsonArray();
        places.values().forEach(list::add);
        return list;
    }
}
