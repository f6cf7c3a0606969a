/*
 * Seeds the "tickets" array with dates relative to now, empty parts and certificate lists, derived
 * names and one history row per ticket, then registers lookup, grid, save and history routes that
 * all run under a lock on the shared data. Save reads a multipart body, creates a ticket for id 0
 * or updates an existing one, rebuilds its parts, adds or updates certificates whose uploaded
 * files are stored as Base64 in "incidentPhotos", and appends a history snapshot. raise creates a
 * New (status 1) ticket for other code, with zero or empty fields and NO_DATE dates. derive
 * recomputes the display names from the ids after seeding, saving or raising. view strips the
 * parts and certificates from what the app receives.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;

/**
 * Facilities tickets of the stand-in venue (see VenueServer): the tickets with their replaced
 * parts ("parts") and certificates ("certificates"), their history, and the lookups of the ticket
 * form from the data file (categories with their sub-categories, issue types, confirmed issues and
 * departments; statuses, actions, sources, vendors, employees). Uploaded certificate files go to the
 * venue's file host store (data "incidentPhotos") as "ticket-{id}-{name}".
 */
class TicketsApi {

    /** The date a ticket keeps when none was given, as the venue's database does. */
    static final String NO_DATE = "1753-01-01T00:00:00";
    private static final String[] INTS = {"dep_Id", "cat_Id", "status", "section_Id", "floor_Id", "zone_Id",
            "issueType_Id", "assigned_Priority", "sub_CategoryId", "vendorId", "source", "eventDetailId"};
    private static final String[] STRINGS = {"subject", "description", "assigned_To", "assigned_By",
            "assigned_By_Name", "createdBy", "modifiedBy", "confirmedIssueId", "actionTakenId", "confirmedIssueDescription"};
    private static final Pattern LIST = Pattern.compile("(\\w+)\\[(\\d+)]\\[(\\w+)]");

    static void register(final VenueServer server) {
        JsonArray history = new JsonArray();
        server.data.add("ticketHistory", history);
        for (JsonElement e : server.data.getAsJsonArray("tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            ticket.addProperty("createdOn", IncidentsApi.TIME.format(LocalDateTime.now().minusMinutes(ticket.remove("minutesAgo").getAsLong())));
            ticket.addProperty("due_Date", LocalDate.now().plusDays(ticket.remove("dueInDays").getAsLong()) + "T17:00:00");
            ticket.addProperty("startDate", NO_DATE);
            ticket.addProperty("endDate", NO_DATE);
            ticket.add("parts", new JsonArray());
            ticket.add("certificates", new JsonArray());
            derive(server, ticket);
            history.add(view(ticket));
        }

        route(server, "GET", "Tickets/GetTicketCategoryList/{org}", call -> list(server, "ticketCategories", null));
        route(server, "GET", "Tickets/GetTicketSubCategoryList/{org}/{catId}", call -> {
            JsonObject category = IncidentsApi.byId(server.data.getAsJsonArray("ticketCategories"), call.path("catId"));
            return category == null ? new JsonArray() : dropDowns(category.getAsJsonArray("subCategories"));
        });
        route(server, "GET", "Tickets/GetConfirmedIssueList/{catId}/{org}", call -> {
            JsonObject category = IncidentsApi.byId(server.data.getAsJsonArray("ticketCategories"), call.path("catId"));
            return category == null ? new JsonArray() : dropDowns(category.getAsJsonArray("confirmedIssues"));
        });
        route(server, "GET", "Tickets/GetIssueTypeList/{org}", call -> list(server, "ticketIssueTypes", null));
        route(server, "GET", "Tickets/GetIssueTypeListByCatId/{catId}/{org}", call -> {
            JsonObject category = IncidentsApi.byId(server.data.getAsJsonArray("ticketCategories"), call.path("catId"));
            return category == null ? new JsonArray() : list(server, "ticketIssueTypes", category.getAsJsonArray("issueTypes"));
        });
        route(server, "GET", "Tickets/GetDepartmentByCategory/{org}/{catId}", call -> {
            JsonObject category = IncidentsApi.byId(server.data.getAsJsonArray("ticketCategories"), call.path("catId"));
            return category == null ? new JsonArray() : list(server, "departments", category.getAsJsonArray("departmentIds"));
        });
        route(server, "GET", "Tickets/GetCategoryListByDeptId/{deptId}/{org}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("ticketCategories")) {
                JsonObject category = e.getAsJsonObject();
                if (category.getAsJsonArray("departmentIds").contains(JsonParser.parseString(call.path("deptId")))) {
                    list.add(IncidentsApi.dropDown(category.get("id").getAsInt(), category.get("displayName").getAsString(), null));
                }
            }
            return list;
        });
        route(server, "GET", "Tickets/GetTicketStatusList/{org}", call -> list(server, "ticketStatuses", null));
        route(server, "GET", "Tickets/GetActionTakenList", call -> list(server, "ticketActions", null));
        // 1: the sources (External, Internal); 2: the vendors
        route(server, "GET", "Tickets/GetDropDownSource/{org}/{value}", call ->
                list(server, call.path("value").equals("2") ? "ticketVendors" : "ticketSources", null));
        // the employees of a department, or all of them for department 0
        route(server, "GET", "Tickets/GetDropDownEmployee/{org}/{deptId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("employees")) {
                JsonObject employee = e.getAsJsonObject();
                if (call.path("deptId").equals("0") || employee.get("departmentId").getAsString().equals(call.path("deptId"))) {
                    list.add(IncidentsApi.dropDown(employee.get("id").getAsInt(), employee.get("displayName").getAsString(), null));
                }
            }
            return list;
        });
        // sections, floors and zones, from the venue's zones
        route(server, "GET", "Tickets/GetSectionList/{org}", call -> places(server, "sectionId", "sectionName", null, null));
        route(server, "GET", "Tickets/GetFloorList/{org}/{sectionId}", call -> places(server, "floorId", "floorName", call.path("sectionId"), null));
        route(server, "GET", "Tickets/GetZoneList/{org}/{sectionId}/{floorId}", call -> places(server, "id", "zoneName", call.path("sectionId"), call.path("floorId")));
        // the events as "Name - (first day)", the form whose suffix the ticket screens cut off
        route(server, "GET", "Tickets/GetEventNameList/{org}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                list.add(IncidentsApi.dropDown(event.get("eventDetailId").getAsInt(),
                        event.get("eventName").getAsString() + " - (" + EventsApi.start(event) + ")", null));
            }
            return list;
        });

        // status and priority are ", "-joined ids ("0": any status but closed, any priority); mine is a user id or "0"
        route(server, "GET", "TicketsCud/TicketReportManagementGrid/{status}/{priority}/{mine}/{today}/{unresponded}/{deptId}/{x}/{eventDetailId}/{y}", call -> {
            List<String> statuses = Arrays.asList(call.path("status").split(",\\s*"));
            List<String> priorities = Arrays.asList(call.path("priority").split(",\\s*"));
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                boolean wanted = call.path("status").equals("0") ? t.get("status").getAsInt() != 3 : statuses.contains(t.get("status").getAsString());
                wanted &= call.path("priority").equals("0") || priorities.contains(t.get("assigned_Priority").getAsString());
                wanted &= call.path("mine").equals("0") || Arrays.asList(t.get("assigned_To").getAsString().split(",")).contains(call.path("mine"));
                wanted &= !call.path("today").equals("1") || t.get("createdOn").getAsString().startsWith(LocalDate.now().toString());
                wanted &= !call.path("unresponded").equals("1") || t.get("status").getAsInt() == 1;
                if (wanted && inScope(t, call.path("deptId"), call.path("eventDetailId"))) {
                    list.add(view(t));
                }
            }
            return list;
        });
        // flag 1: the closed tickets, otherwise the open ones; the body's dep_Id and eventDetailId narrow them
        route(server, "POST", "Tickets/GetTicketGrid/{flag}", call -> {
            JsonObject body = call.json();
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                if ((t.get("status").getAsInt() == 3) == call.path("flag").equals("1")
                        && inScope(t, LoginApi.string(body, "dep_Id"), LoginApi.string(body, "eventDetailId"))) {
                    list.add(view(t));
                }
            }
            return list;
        });

        route(server, "POST", "Tickets/", call -> save(server, call));

        route(server, "GET", "Tickets/GetHistory/{id}", call -> history(server, call.path("id")));
        route(server, "GET", "Tickets/GetServicesManagementHistory/{id}", call -> history(server, call.path("id")));
        route(server, "GET", "Tickets/GetTicketsReplaceStatus/{id}", call -> {
            JsonObject ticket = ticket(server, call.path("id"));
            return ticket == null ? new JsonArray() : ticket.getAsJsonArray("parts");
        });
        route(server, "GET", "Tickets/GetEditCertificateList/{id}", call -> {
            JsonObject ticket = ticket(server, call.path("id"));
            return ticket == null ? new JsonArray() : ticket.getAsJsonArray("certificates");
        });
    }

    /** Handlers share the data, so each runs alone. */
    private static void route(final VenueServer server, String method, String pattern, final VenueServer.Handler handler) {
        server.venue(method, pattern, call -> {
            synchronized (server.data) {
                return handler.handle(call);
            }
        });
    }

    /** A data list as CommonDropDowns ({id, displayName}, departments by title), all or those with the given ids. */
    private static JsonArray list(VenueServer server, String key, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject();
            if (ids == null || ids.contains(item.get("id"))) {
                String name = item.has("displayName") ? item.get("displayName").getAsString() : item.get("title").getAsString();
                list.add(IncidentsApi.dropDown(item.get("id").getAsInt(), name, null));
            }
        }
        return list;
    }

    private static JsonArray dropDowns(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            list.add(IncidentsApi.dropDown(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("displayName").getAsString(), null));
        }
        return list;
    }

    /** The distinct idKey/nameKey pairs of the zones in the given section and floor (null: any). */
    private static JsonArray places(VenueServer server, String idKey, String nameKey, String sectionId, String floorId) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("zones")) {
            JsonObject zone = e.getAsJsonObject();
            if ((sectionId == null || sectionId.equals("0") || zone.get("sectionId").getAsString().equals(sectionId))
                    && (floorId == null || floorId.equals("0") || zone.get("floorId").getAsString().equals(floorId))
                    && !seen.contains(zone.get(idKey).getAsString())) {
                seen.add(zone.get(idKey).getAsString());
                list.add(IncidentsApi.dropDown(zone.get(idKey).getAsInt(), zone.get(nameKey).getAsString(), null));
            }
        }
        return list;
    }

    /** Department and event filters: "0" or none takes all. */
    private static boolean inScope(JsonObject ticket, String deptId, String eventDetailId) {
        return (deptId == null || deptId.equals("0") || ticket.get("dep_Id").getAsString().equals(deptId))
                && (eventDetailId == null || eventDetailId.equals("0") || ticket.get("eventDetailId").getAsString().equals(eventDetailId));
    }

    private static JsonArray history(VenueServer server, String id) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("ticketHistory")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** POST Tickets/: the form's fields, ticketWithReplaceStatusDetail[i][..], CertificateDetailsList[i][..] and photofile parts. */
    private static Object save(VenueServer server, VenueServer.Call call) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(call.request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("Not a multipart body")));
        }
        Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, Map<Integer, JsonObject>> lists = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, byte[]> files = new TreeMap<>();
        try (MultipartReader reader = new MultipartReader(call.request.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = IncidentsApi.param(disposition, "name");
                String filename = IncidentsApi.param(disposition, "filename");
                Matcher item = LIST.matcher(name == null ? "" : name);
                if (filename != null) {
                    files.put(filename, part.body().readByteArray());
                } else if (item.matches()) {
                    lists.computeIfAbsent(item.group(1), k -> new TreeMap<>())
                            .computeIfAbsent(Integer.parseInt(item.group(2)), k -> new JsonObject())
                            .addProperty(item.group(3).toLowerCase(), part.body().readUtf8());
                } else if (name != null) {
                    fields.put(name, part.body().readUtf8());
                }
            }
        }
        if (fields.getOrDefault("subject", "").trim().isEmpty()) {
            return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("A ticket needs a subject")));
        }

        int id = IncidentsApi.toInt(fields.get("id"));
        JsonObject ticket;
        if (id == 0) {
            ticket = created(server);
            id = ticket.get("id").getAsInt();
        } else if ((ticket = ticket(server, String.valueOf(id))) == null) {
            return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("No such ticket")));
        }
        ticket.addProperty("modifiedOn", IncidentsApi.now());
        for (String key : INTS) {
            ticket.addProperty(key, IncidentsApi.toInt(fields.get(key)));
        }
        for (String key : STRINGS) {
            ticket.addProperty(key, fields.getOrDefault(key, ""));
        }
        ticket.addProperty("due_Date", date(fields.get("due_Date")));
        ticket.addProperty("startDate", date(fields.get("StartDate")));
        ticket.addProperty("endDate", date(fields.get("EndDate")));
        ticket.addProperty("projectedCost", Double.parseDouble(fields.getOrDefault("projectedCost", "0")));
        ticket.addProperty("actualCost", Double.parseDouble(fields.getOrDefault("actualCost", "0")));

        // the replaced parts as sent (RepId 0: a new one), less those in deleteIds
        JsonArray parts = new JsonArray();
        List<String> deleted = Arrays.asList(fields.getOrDefault("deleteIds", "").split(","));
        int nextRep = IncidentsApi.nextId(ticket.getAsJsonArray("parts"));
        for (JsonObject sent : lists.getOrDefault("ticketWithReplaceStatusDetail", new TreeMap<>()).values()) {
            int repId = IncidentsApi.toInt(LoginApi.string(sent, "repid"));
            if (!deleted.contains(String.valueOf(repId))) {
                JsonObject part = new JsonObject();
                part.addProperty("id", repId == 0 ? nextRep++ : repId);
                part.add("repId", part.get("id"));
                part.addProperty("partName", LoginApi.string(sent, "partname"));
                part.addProperty("partNumber", LoginApi.string(sent, "partnumber"));
                part.addProperty("replacedPartName", LoginApi.string(sent, "replacedpartname"));
                part.addProperty("replacedPartNumber", LoginApi.string(sent, "replacedpartnumber"));
                parts.add(part);
            }
        }
        ticket.add("parts", parts);

        // certificates: a known UniqueId updates its comments and deleted flag, a new one stores its photofile
        JsonArray certificates = ticket.getAsJsonArray("certificates");
        for (JsonObject sent : lists.getOrDefault("CertificateDetailsList", new TreeMap<>()).values()) {
            JsonObject certificate = IncidentsApi.byKey(certificates, "uniqueId", LoginApi.string(sent, "uniqueid"));
            byte[] bytes = files.get(LoginApi.string(sent, "uploadphoto"));
            if (certificate == null && bytes != null) {
                String stored = "ticket-" + id + "-" + LoginApi.string(sent, "uploadphoto").replaceAll("[^A-Za-z0-9._-]", "_");
                server.data.getAsJsonObject("incidentPhotos").addProperty(stored, Base64.getEncoder().encodeToString(bytes));
                certificate = new JsonObject();
                certificate.addProperty("id", IncidentsApi.nextId(certificates));
                certificate.addProperty("ticketId", id);
                certificate.addProperty("uniqueId", LoginApi.string(sent, "uniqueid"));
                certificate.addProperty("uploadPhoto", "https://files.example/" + server.venueCode() + "/" + stored);
                certificates.add(certificate);
            }
            if (certificate != null) {
                certificate.addProperty("comments", LoginApi.string(sent, "comments"));
                certificate.addProperty("isDeleted", Boolean.parseBoolean(LoginApi.string(sent, "isdeleted")));
            }
        }
        derive(server, ticket);
        JsonObject row = view(ticket);
        row.addProperty("createdOn", ticket.get("modifiedOn").getAsString());
        server.data.getAsJsonArray("ticketHistory").add(row);
        JsonObject answer = VenueServer.message("Saved");
        answer.addProperty("id", id);
        return answer;
    }

    /** A New ticket raised from elsewhere (a PEAP checklist's non-compliant answer), with no dates; its id. */
    static int raise(VenueServer server, String subject, int priority, int depId, JsonObject place, int eventDetailId, String createdBy) {
        JsonObject ticket = created(server);
        for (String key : INTS) {
            ticket.addProperty(key, 0);
        }
        for (String key : STRINGS) {
            ticket.addProperty(key, "");
        }
        ticket.addProperty("subject", subject);
        ticket.addProperty("status", 1);
        ticket.addProperty("assigned_Priority", priority);
        ticket.addProperty("dep_Id", depId);
        ticket.add("section_Id", place.get("sectionId"));
        ticket.add("floor_Id", place.get("floorId"));
        ticket.add("zone_Id", place.get("zoneId"));
        ticket.addProperty("eventDetailId", eventDetailId);
        ticket.addProperty("createdBy", createdBy);
        ticket.addProperty("modifiedOn", IncidentsApi.now());
        for (String key : new String[]{"due_Date", "startDate", "endDate"}) {
            ticket.addProperty(key, NO_DATE);
        }
        ticket.addProperty("projectedCost", 0.0);
        ticket.addProperty("actualCost", 0.0);
        derive(server, ticket);
        server.data.getAsJsonArray("ticketHistory").add(view(ticket));
        return ticket.get("id").getAsInt();
    }

    /** A new ticket in the store: its id, creation time, and no parts or certificates yet. */
    private static JsonObject created(VenueServer server) {
        JsonArray tickets = server.data.getAsJsonArray("tickets");
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", IncidentsApi.nextId(tickets));
        ticket.addProperty("createdOn", IncidentsApi.now());
        ticket.add("parts", new JsonArray());
        ticket.add("certificates", new JsonArray());
        tickets.add(ticket);
        return ticket;
    }

    /** A date as the app sends it, or the database's empty date. */
    private static String date(String value) {
        return value == null || value.trim().isEmpty() ? NO_DATE : value.trim();
    }

    /** The names that follow from the ticket's ids. */
    private static void derive(VenueServer server, JsonObject t) {
        t.addProperty("strStatus", name(server, "ticketStatuses", t.get("status")));
        t.addProperty("assignedPriority", new String[]{"", "Low", "Medium", "High"}[Math.max(0, Math.min(3, t.get("assigned_Priority").getAsInt()))]);
        JsonObject category = IncidentsApi.byId(server.data.getAsJsonArray("ticketCategories"), t.get("cat_Id").getAsString());
        t.addProperty("category", category == null ? null : category.get("displayName").getAsString());
        JsonObject sub = category == null ? null : IncidentsApi.byId(category.getAsJsonArray("subCategories"), t.get("sub_CategoryId").getAsString());
        t.addProperty("subCategory", sub == null ? null : sub.get("displayName").getAsString());
        List<String> confirmed = new ArrayList<>();
        for (String issueId : (t.has("confirmedIssueId") ? t.get("confirmedIssueId").getAsString() : "").split(",")) {
            JsonObject issue = category == null ? null : IncidentsApi.byId(category.getAsJsonArray("confirmedIssues"), issueId.trim());
            if (issue != null) {
                confirmed.add(issue.get("displayName").getAsString());
            }
        }
        t.addProperty("confirmedIssue", String.join(", ", confirmed));
        JsonObject department = IncidentsApi.byId(server.data.getAsJsonArray("departments"), t.get("dep_Id").getAsString());
        t.addProperty("department", department == null ? null : department.get("title").getAsString());
        t.addProperty("issueType", name(server, "ticketIssueTypes", t.get("issueType_Id")));
        t.addProperty("actionTakenName", t.has("actionTakenId") ? name(server, "ticketActions", t.get("actionTakenId")) : "");
        t.addProperty("vendorName", name(server, "ticketVendors", t.get("vendorId")));
        List<String> assignees = new ArrayList<>();
        for (String employeeId : t.get("assigned_To").getAsString().split(",")) {
            String n = name(server, "employees", new JsonPrimitive(employeeId.trim()));
            if (!n.isEmpty()) {
                assignees.add(n);
            }
        }
        t.addProperty("assigned_To_Name", String.join(", ", assignees));
        JsonObject event = EventsApi.event(server, t.get("eventDetailId").getAsInt());
        t.addProperty("eventName", event == null ? "" : event.get("eventName").getAsString());
        JsonObject zone = IncidentsApi.byId(server.data.getAsJsonArray("zones"), t.get("zone_Id").getAsString());
        t.addProperty("section_Name", zone == null ? "" : zone.get("sectionName").getAsString());
        t.addProperty("floor_Name", zone == null ? "" : zone.get("floorName").getAsString());
        t.addProperty("zone_Name", zone == null ? "" : zone.get("zoneName").getAsString());
        List<String> replaced = new ArrayList<>();
        for (JsonElement p : t.getAsJsonArray("parts")) {
            replaced.add(p.getAsJsonObject().get("replacedPartName").getAsString());
        }
        t.addProperty("replacedPartName", String.join(", ", replaced));
        List<String> urls = new ArrayList<>();
        for (JsonElement c : t.getAsJsonArray("certificates")) {
            if (!c.getAsJsonObject().get("isDeleted").getAsBoolean()) {
                urls.add(c.getAsJsonObject().get("uploadPhoto").getAsString());
            }
        }
        t.addProperty("certificateFileNames", String.join(",", urls));
    }

    /** The displayName of the item with the id in a data list, or "". */
    private static String name(VenueServer server, String key, JsonElement id) {
        JsonObject item = id == null || id.isJsonNull() ? null : IncidentsApi.byId(server.data.getAsJsonArray(key), id.getAsString());
        return item == null ? "" : item.get("displayName").getAsString();
    }

    /** A ticket as the app reads it: the stored keys less the parts and certificates. */
    private static JsonObject view(JsonObject ticket) {
        JsonObject view = ticket.deepCopy();
        view.remove("parts");
        view.remove("certificates");
        return view;
    }

    static JsonObject ticket(VenueServer server, String id) {
        return IncidentsApi.byId(server.data.getAsJsonArray("tickets"), id);
    }
}
