/*
 * At registration, each stored incident's "minutesAgo" becomes its createdOn and time. The
 * incident then gets defaults from fill(), display keys from derive() and a first history row.
 * Every handler here is wrapped by route(), so it runs under a lock on server.data. Saving parses
 * a multipart body into fields, member mappings and photos, and creates or updates the incident.
 * It stores the photos as base64 under unique names, re-derives the incident, appends history and
 * broadcasts on creation. Lists filter by the investigative flag and by the eventDetailsID mapped
 * from the app's eventId. They return view() copies without the internal keys, plus form counts.
 * Action forms are matched to the incident's type, with at most one submission per form and
 * incident.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * Incidents and investigations of the stand-in venue (see VenueServer): one store of incidents
 * with an investigative flag, their history, team members, photos, lookups and action forms.
 * A stored incident has the app's Incidents keys plus "investigative", "members" ({userId, teamId,
 * internalOrExternal}) and "photos" (stored names; the bytes, base64, are in "incidentPhotos").
 */
class IncidentsApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] INTS = {"type", "masterIncidentTypeId", "zoneId", "incidentLevel", "eventId",
            "eventDetailsID", "departmentId", "gender", "personType", "status", "actionTaken", "incidentUserType"};
    private static final String[] STRINGS = {"incidentTitle", "age", "incidentTypeName", "time", "zoneName",
            "ticketNumber", "seatNumber", "stewardComments", "departmentName", "personAbility", "strPersonType",
            "floorName", "imageURL", "lat", "long"};
    private static final Pattern MAPPING = Pattern.compile("userMappingDataModel\\[(\\d+)]\\[(\\w+)]");

    static void register(final VenueServer server) {
        for (JsonElement e : server.data.getAsJsonArray("incidents")) {
            JsonObject incident = e.getAsJsonObject();
            String created = TIME.format(LocalDateTime.now().minusMinutes(incident.remove("minutesAgo").getAsLong()));
            incident.addProperty("createdOn", created);
            incident.addProperty("time", created);
            incident.addProperty("modifiedOn", EventsApi.NONE);
            incident.addProperty("organizationId", server.data.getAsJsonObject("venue").get("organizationId").getAsInt());
            fill(incident);
            derive(server, incident);
            history(server, incident);
        }

        // literal routes before Incident/{eventId}/{userId} and InvestigativeIncident/{eventId}/{userId}
        route(server, "GET", "Incident/GetMyIncidents/{eventId}/{userId}", call -> list(server, call, false, true));
        route(server, "GET", "InvestigativeIncident/GetMyIncidents/{eventId}/{userId}", call -> list(server, call, true, true));
        route(server, "GET", "Incident/GetIncidentTeamAndVendorMembers/{incidentId}", call -> {
            JsonObject incident = incident(server, call.path("incidentId"));
            return incident == null ? new JsonArray() : members(server, incident);
        });
        route(server, "GET", "Incident/GetIncidentAction/{statusId}/{org}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("incidentActions")) {
                JsonObject action = e.getAsJsonObject();
                if (action.get("statusId").getAsString().equals(call.path("statusId"))) {
                    list.add(dropDown(action.get("id").getAsInt(), action.get("displayName").getAsString(), null));
                }
            }
            return list;
        });
        route(server, "GET", "Incident/GetTeamList/{eventDetailId}/{org}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("teams")) {
                list.add(teamDropDown(e.getAsJsonObject()));
            }
            return list;
        });
        route(server, "GET", "Incident/{eventId}/{userId}", call -> list(server, call, false, false));
        route(server, "GET", "InvestigativeIncident/{eventId}/{userId}", call -> list(server, call, true, false));

        route(server, "POST", "Incident/CreateOrUpdate", call -> save(server, call));

        route(server, "POST", "Incident/DeleteIncidentImage/{incidentId}/{name}/{modifiedBy}", call -> {
            JsonObject incident = incident(server, call.path("incidentId"));
            JsonArray photos = incident == null ? new JsonArray() : incident.getAsJsonArray("photos");
            if (!photos.remove(new JsonPrimitive(call.path("name")))) {
                return false;
            }
            server.data.getAsJsonObject("incidentPhotos").remove(call.path("name"));
            incident.addProperty("modifiedOn", now());
            derive(server, incident);
            return true;
        });

        route(server, "GET", "IncidentHistory/{incidentId}", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("incidentHistory")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.path("incidentId"))) {
                    rows.add(e);
                }
            }
            return rows;
        });

        // where the incident was reported; the app passes the creator and the incident's event
        route(server, "GET", "IncidentHistory/{applicationUserId}/{eventDetailId}/{incidentId}/{userType}", call -> {
            JsonObject incident = incident(server, call.path("incidentId"));
            if (incident == null) {
                return notFound("No such incident");
            }
            JsonObject location = new JsonObject();
            if (!incident.get("lat").getAsString().isEmpty() && !incident.get("long").getAsString().isEmpty()) {
                location.addProperty("latitude", incident.get("lat").getAsString());
                location.addProperty("longitude", incident.get("long").getAsString());
            }
            return location;
        });

        // a GET that turns an incident into an investigation ("true") or back ("false")
        route(server, "GET", "IncidentTypes/{id}/{isInvestigative}/{type}/{personAbility}", call -> {
            JsonObject incident = incident(server, call.path("id"));
            if (incident == null) {
                return notFound("No such incident");
            }
            boolean investigative = Boolean.parseBoolean(call.path("isInvestigative"));
            incident.addProperty("investigative", investigative);
            return VenueServer.message(investigative ? "Investigation created" : "Incident created");
        });

        // a supervisor (an admin employee) signs off turning an investigation back into an incident
        route(server, "POST", "Incident/GetLoginDetails/{id}/{type}/{personAbility}", call -> {
            JsonObject body = call.json();
            JsonObject user = LoginApi.findUser(server, LoginApi.string(body, "userName"));
            JsonObject incident = incident(server, call.path("id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("isAuthenticated", false);
            if (user == null || !user.get("password").getAsString().equals(LoginApi.string(body, "password"))) {
                answer.addProperty("userAvailability", "Invalid Username or Password");
            } else if (!user.has("employee") || !user.getAsJsonObject("employee").get("isAdmin").getAsBoolean()) {
                answer.addProperty("userAvailability", "Only a supervisor can change an investigation");
            } else if (incident == null || !incident.get("investigative").getAsBoolean()) {
                answer.addProperty("userAvailability", "No such investigation");
            } else {
                incident.addProperty("investigative", false);
                answer.addProperty("isAuthenticated", true);
                answer.addProperty("userAvailability", "changed");
            }
            return answer;
        });

        route(server, "GET", "StandardCodes/{org}/{key}", call -> {
            for (Map.Entry<String, JsonElement> codes : server.data.getAsJsonObject("standardCodes").entrySet()) {
                if (codes.getKey().equalsIgnoreCase(call.path("key"))) {
                    return codes.getValue();
                }
            }
            return new JsonArray();
        });
        route(server, "GET", "IncidentTypes/GetMasterIncideTypeValues/{org}/{type}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("incidentTypes")) {
                JsonObject type = e.getAsJsonObject();
                if (type.get("type").getAsString().equals(call.path("type"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", type.get("id"));
                    item.add("displayName", type.get("displayName"));
                    item.add("name", type.get("name"));
                    list.add(item);
                }
            }
            return list;
        });
        // one shape for both models: DepartmentModel {id, title, departmentTypeID} and MasterDepartment
        route(server, "GET", "MasterDepartment/{org}", call -> server.data.getAsJsonArray("departments"));
        route(server, "GET", "Zones/{org}/{eventDetailId}/{sectionId}/{floorId}/{quadrant}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("zones")) {
                JsonObject zone = e.getAsJsonObject();
                if (matchesOrZero(call.path("sectionId"), zone.get("sectionId"))
                        && matchesOrZero(call.path("floorId"), zone.get("floorId"))) {
                    list.add(zone);
                }
            }
            return list;
        });

        route(server, "GET", "Incident/GetTeamOrVendorMemberList/{teamId}/{eventDetailId}/{org}/{internalOrExternal}", call -> {
            JsonObject team = team(server, Integer.parseInt(call.path("teamId")));
            JsonArray list = new JsonArray();
            for (JsonElement m : team == null ? new JsonArray() : team.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject();
                list.add(dropDown(member.get("id").getAsInt(), member.get("displayName").getAsString(),
                        team.get("name").getAsString()));
            }
            return list;
        });
        route(server, "GET", "Incident/GetTeamMembers/{org}/{eventDetailId}/{teamId}", call -> {
            JsonObject team = team(server, Integer.parseInt(call.path("teamId")));
            if (team == null) {
                return notFound("No such team");
            }
            JsonArray members = new JsonArray();
            for (JsonElement m : team.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject();
                members.add(dropDown(member.get("id").getAsInt(), member.get("displayName").getAsString(),
                        team.get("name").getAsString()));
            }
            boolean external = team.get("internalOrExternal").getAsInt() == 1;
            JsonObject answer = new JsonObject();
            answer.add("id", team.get("id"));
            answer.add("teamId", team.get("id"));
            answer.add("teamName", team.get("name"));
            answer.add("templateName", team.get("name"));
            answer.addProperty("master_DepartmentId", "");
            answer.addProperty("isActive", true);
            answer.addProperty("organizationId", call.path("org"));
            answer.add("internalMembersList", external ? new JsonArray() : members);
            answer.add("externalMembersList", external ? members : new JsonArray());
            return answer;
        });
        route(server, "GET", "Incident/GetIncidentSelectedTeams/{org}/{eventDetailId}/{incidentId}", call -> {
            JsonObject incident = incident(server, call.path("incidentId"));
            JsonArray list = new JsonArray();
            for (JsonObject team : teams(server, incident)) {
                list.add(teamDropDown(team));
            }
            return list;
        });

        // flag false: the incident's forms not yet submitted; true: the submitted ones
        route(server, "GET", "MasterActionForm/GetActionFormList/{org}/{incidentId}/{flag}", call -> {
            JsonObject incident = incident(server, call.path("incidentId"));
            boolean submitted = Boolean.parseBoolean(call.path("flag"));
            JsonArray list = new JsonArray();
            for (JsonObject form : incident == null ? new ArrayList<JsonObject>() : forms(server, incident)) {
                if ((submission(server, form.get("id").getAsInt(), incident.get("id").getAsInt()) != null) == submitted) {
                    JsonObject item = form.deepCopy();
                    item.remove("questions");
                    item.remove("incidentTypes");
                    item.addProperty("checkListDetailsCount", form.getAsJsonArray("questions").size());
                    item.addProperty("isActive", true);
                    item.addProperty("isDeleted", false);
                    item.add("organizationId", server.data.getAsJsonObject("venue").get("organizationId"));
                    list.add(item);
                }
            }
            return list;
        });
        route(server, "GET", "MasterActionForm/GetActionFormDetailsList/{formId}/{incidentId}", call -> {
            JsonObject form = byId(server.data.getAsJsonArray("actionForms"), call.path("formId"));
            if (form == null) {
                return notFound("No such form");
            }
            int incidentId = Integer.parseInt(call.path("incidentId"));
            JsonObject submission = submission(server, form.get("id").getAsInt(), incidentId);
            JsonArray list = new JsonArray();
            int order = 0;
            for (JsonElement q : form.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                JsonObject saved = submission == null ? null : byKey(submission.getAsJsonArray("answers"), "questionId", question.get("id").getAsString());
                question.add("master_ActionId", question.get("id"));
                question.add("action_FormDetailId", question.get("id"));
                question.add("action_FormId", form.get("id"));
                question.addProperty("incident_ID", incidentId);
                question.addProperty("orderNo", ++order);
                question.add("master_Submission_ID", submission == null ? JsonNull.INSTANCE : submission.get("id"));
                question.add("answer", saved == null ? JsonNull.INSTANCE : saved.get("answer"));
                question.add("comment", saved == null ? JsonNull.INSTANCE : saved.get("comment"));
                question.addProperty("isActive", true);
                question.addProperty("isDeleted", false);
                list.add(question);
            }
            return list;
        });
        // the answered questions of one form for one incident; later answers replace earlier ones
        route(server, "POST", "MasterActionForm/CreateORUpdateFormSubmission", call -> {
            int saved = 0;
            for (JsonElement e : JsonParser.parseString(call.bodyText()).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject form = byId(server.data.getAsJsonArray("actionForms"), LoginApi.string(item, "action_FormId"));
                String questionId = LoginApi.string(item, "master_ActionId");
                JsonObject incident = incident(server, LoginApi.string(item, "incident_ID"));
                if (form == null || incident == null || byId(form.getAsJsonArray("questions"), questionId) == null) {
                    continue;
                }
                JsonObject submission = submission(server, form.get("id").getAsInt(), incident.get("id").getAsInt());
                if (submission == null) {
                    submission = new JsonObject();
                    submission.addProperty("id", nextId(server.data.getAsJsonArray("formSubmissions")));
                    submission.add("formId", form.get("id"));
                    submission.add("incidentId", incident.get("id"));
                    submission.add("answers", new JsonArray());
                    server.data.getAsJsonArray("formSubmissions").add(submission);
                }
                submission.add("submittedBy", EventsApi.profile(call.user).get("applicationUserId"));
                JsonObject answer = byKey(submission.getAsJsonArray("answers"), "questionId", questionId);
                if (answer == null) {
                    answer = new JsonObject();
                    answer.addProperty("questionId", Integer.parseInt(questionId));
                    submission.getAsJsonArray("answers").add(answer);
                }
                answer.addProperty("answer", LoginApi.string(item, "answer"));
                answer.addProperty("comment", LoginApi.string(item, "comment"));
                saved++;
            }
            return saved == 0 ? new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("No answers for a known form and incident")))
                    : VenueServer.message("Saved " + saved + " answers");
        });
    }

    /** The bytes of a stored incident photo, or null; served at /{venue code}/{name}. */
    static byte[] photo(VenueServer server, String name) {
        synchronized (server.data) {
            JsonElement e = server.data.getAsJsonObject("incidentPhotos").get(name);
            return e == null ? null : Base64.getDecoder().decode(e.getAsString());
        }
    }

    /** Handlers share the data, so each runs alone. */
    static void route(final VenueServer server, String method, String pattern, final VenueServer.Handler handler) {
        server.venue(method, pattern, call -> {
            synchronized (server.data) {
                return handler.handle(call);
            }
        });
    }

    /** The incident lists; an empty user means everyone's, "mine" means created by or assigned to the numeric user id. */
    private static JsonArray list(VenueServer server, VenueServer.Call call, boolean investigative, boolean mine) {
        int eventDetailId = eventDetailId(server, call.path("eventId"));
        String user = call.path("userId");
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("incidents")) {
            JsonObject incident = e.getAsJsonObject();
            if (incident.get("investigative").getAsBoolean() != investigative
                    || incident.get("eventDetailsID").getAsInt() != eventDetailId) {
                continue;
            }
            boolean wanted;
            if (mine) {
                wanted = incident.get("employeeId").getAsString().equals(user);
                for (JsonElement m : incident.getAsJsonArray("members")) {
                    wanted |= m.getAsJsonObject().get("userId").getAsString().equals(user);
                }
            } else {
                wanted = user.isEmpty() || user.equalsIgnoreCase(incident.get("applicationUserIDCreatedBy").getAsString());
            }
            if (wanted) {
                list.add(view(server, incident));
            }
        }
        return list;
    }

    /** The app's EventId is the event's eventId ("0" outside an event); incidents are kept by eventDetailsID. */
    private static int eventDetailId(VenueServer server, String key) {
        if (key.isEmpty() || key.equals("0")) {
            return 0;
        }
        for (JsonElement e : server.data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (event.get("eventId").getAsString().equals(key)) {
                return event.get("eventDetailId").getAsInt();
            }
        }
        return -1;
    }

    /** POST Incident/CreateOrUpdate: multipart fields, photofile parts and userMappingDataModel[i][...] parts. */
    private static Object save(VenueServer server, VenueServer.Call call) throws IOException {
        Buffer body = call.request.getBody().clone();
        String header = call.request.getHeader("Content-Type");
        MediaType type = header == null ? null : MediaType.parse(header);
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            // the medical create sends "multipart/form-data" without a boundary
            String first = body.clone().readUtf8Line();
            if (first == null || !first.startsWith("--")) {
                return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("Not a multipart body")));
            }
            boundary = first.trim().substring(2);
        }
        Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<Integer, int[]> mappings = new TreeMap<>();
        List<String> photoNames = new ArrayList<>();
        List<byte[]> photoBytes = new ArrayList<>();
        try (MultipartReader reader = new MultipartReader(body, boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                String name = param(disposition, "name");
                String filename = param(disposition, "filename");
                Matcher mapping = MAPPING.matcher(name == null ? "" : name);
                if (filename != null) {
                    if (!filename.isEmpty()) {
                        photoNames.add(filename);
                        photoBytes.add(part.body().readByteArray());
                    }
                } else if (mapping.matches()) {
                    int[] m = mappings.computeIfAbsent(Integer.parseInt(mapping.group(1)), i -> new int[3]);
                    int slot = "UserId".equalsIgnoreCase(mapping.group(2)) ? 0 : "TeamId".equalsIgnoreCase(mapping.group(2)) ? 1 : 2;
                    m[slot] = toInt(part.body().readUtf8());
                } else if (name != null) {
                    fields.put(name, part.body().readUtf8());
                }
            }
        }

        JsonArray incidents = server.data.getAsJsonArray("incidents");
        int id = toInt(fields.get("id"));
        JsonObject incident;
        String now = now();
        boolean created = id == 0;
        if (id == 0) {
            JsonObject profile = EventsApi.profile(call.user);
            incident = new JsonObject();
            incident.addProperty("id", id = nextId(incidents));
            incident.addProperty("createdOn", now);
            incident.addProperty("modifiedOn", EventsApi.NONE);
            incident.add("createdBy", profile.get("applicationUserId"));
            incident.add("applicationUserIDCreatedBy", profile.get("applicationUserId"));
            incident.add("employeeId", profile.has("id") ? profile.get("id") : profile.get("stewardId"));
            incident.addProperty("strCreatedby", profile.get("firstName").getAsString() + " " + profile.get("lastName").getAsString());
            incident.add("organizationId", profile.get("organizationId"));
            incident.addProperty("investigative", false);
            incident.add("photos", new JsonArray());
            fill(incident);
            incidents.add(incident);
        } else {
            incident = byId(incidents, String.valueOf(id));
            if (incident == null) {
                return notFound("No such incident");
            }
            incident.addProperty("modifiedOn", now);
        }
        for (String key : INTS) {
            if (fields.containsKey(key)) {
                incident.addProperty(key, toInt(fields.get(key)));
            }
        }
        for (String key : STRINGS) {
            if (fields.containsKey(key)) {
                incident.addProperty(key, fields.get(key));
            }
        }
        if (fields.containsKey("isEquipment")) {
            incident.addProperty("isEquipment", Boolean.parseBoolean(fields.get("isEquipment").trim()));
        }
        JsonArray members = new JsonArray();
        for (int[] m : mappings.values()) {
            JsonObject member = new JsonObject();
            member.addProperty("userId", m[0]);
            member.addProperty("teamId", m[1]);
            member.addProperty("internalOrExternal", m[2]);
            members.add(member);
        }
        incident.add("members", members);
        JsonObject stored = server.data.getAsJsonObject("incidentPhotos");
        for (int i = 0; i < photoNames.size(); i++) {
            String name = id + "-" + photoNames.get(i).replaceAll("[^A-Za-z0-9._-]", "_");
            for (int n = 2; stored.has(name); n++) {
                name = id + "-" + n + "-" + photoNames.get(i).replaceAll("[^A-Za-z0-9._-]", "_");
            }
            stored.addProperty(name, Base64.getEncoder().encodeToString(photoBytes.get(i)));
            incident.getAsJsonArray("photos").add(name);
        }
        derive(server, incident);
        history(server, incident);
        if (created) {
            // the venue hears of it (the app opens the non-medical list on NONMEDICAL)
            server.hub.broadcast("New " + (incident.get("type").getAsInt() == 2 ? "NONMEDICAL" : "MEDICAL")
                    + " incident: " + incident.get("incidentTitle").getAsString());
        }
        JsonObject answer = VenueServer.message("Saved");
        answer.addProperty("id", id);
        return answer;
    }

    /** Missing Incidents keys get the app's defaults. */
    private static void fill(JsonObject incident) {
        for (String key : INTS) {
            if (!incident.has(key)) {
                incident.addProperty(key, 0);
            }
        }
        for (String key : STRINGS) {
            if (!incident.has(key)) {
                incident.addProperty(key, "");
            }
        }
        if (!incident.has("isEquipment")) {
            incident.addProperty("isEquipment", false);
        }
        incident.add("photoImage", JsonNull.INSTANCE);
        incident.add("photofile", JsonNull.INSTANCE);
    }

    /** The keys that follow from the type, status, action, members and photos. */
    private static void derive(VenueServer server, JsonObject incident) {
        incident.addProperty("strType", incident.get("type").getAsInt() == 1 ? "Medical" : "Non-Medical");
        if (incident.get("status").getAsInt() == 0) {
            incident.addProperty("status", 1);
        }
        JsonObject status = byKey(server.data.getAsJsonObject("standardCodes").getAsJsonArray("IncidentStatus"),
                "valueField", incident.get("status").getAsString());
        incident.addProperty("strStatus", status == null ? "" : status.get("displayField").getAsString());
        JsonObject action = byId(server.data.getAsJsonArray("incidentActions"), incident.get("actionTaken").getAsString());
        incident.addProperty("strActionTaken", action == null ? "" : action.get("displayName").getAsString());

        // a member's internal/external flag is the team's (the update screens resend every saved member as 0)
        JsonArray members = new JsonArray();
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement m : incident.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            JsonObject team = team(server, member.get("teamId").getAsInt());
            if (team != null) {
                member.add("internalOrExternal", team.get("internalOrExternal"));
            }
            JsonObject mapping = new JsonObject();
            mapping.addProperty("id", members.size() + 1);
            mapping.add("userId", member.get("userId"));
            mapping.add("teamId", member.get("teamId"));
            mapping.add("internalOrExternal", member.get("internalOrExternal"));
            members.add(mapping);
            names.add(memberName(team, member.get("userId").getAsInt()));
            ids.add(member.get("userId").getAsString());
        }
        List<String> teamIds = new ArrayList<>();
        List<String> teamNames = new ArrayList<>();
        for (JsonObject team : teams(server, incident)) {
            teamIds.add(team.get("id").getAsString());
            teamNames.add(team.get("name").getAsString());
        }
        incident.add("userMappingDataModel", members);
        incident.addProperty("teamMembers", names.isEmpty() ? null : String.join(", ", names));
        incident.addProperty("membersId", String.join(",", ids));
        incident.addProperty("teamAllocated", teamIds.isEmpty() ? 0 : Integer.parseInt(teamIds.get(0)));
        incident.addProperty("strTeamAllocated", String.join(", ", teamNames));
        incident.addProperty("masterTeamTemplateId", String.join(",", teamIds));
        incident.addProperty("masterTeamTemplateIds", String.join(",", teamIds));

        List<String> urls = new ArrayList<>();
        List<String> stored = new ArrayList<>();
        for (JsonElement p : incident.getAsJsonArray("photos")) {
            stored.add(p.getAsString());
            urls.add("https://files.example/" + server.venueCode() + "/" + p.getAsString());
        }
        incident.addProperty("images", stored.isEmpty() ? null : String.join(",", stored));
        incident.addProperty("photoFileName", urls.isEmpty() ? null : String.join(",", urls));
    }

    /** An incident as the app reads it: the stored keys less the internal ones, plus the form counts. */
    private static JsonObject view(VenueServer server, JsonObject incident) {
        JsonObject view = incident.deepCopy();
        view.remove("investigative");
        view.remove("members");
        view.remove("photos");
        int answered = 0;
        List<JsonObject> forms = forms(server, incident);
        for (JsonObject form : forms) {
            if (submission(server, form.get("id").getAsInt(), incident.get("id").getAsInt()) != null) {
                answered++;
            }
        }
        view.addProperty("assignedFormCount", String.valueOf(forms.size()));
        view.addProperty("answeredFormCount", String.valueOf(answered));
        return view;
    }

    /** Appends the incident as it now is to its history; history rows carry the members as KeyValueTeamUser. */
    private static void history(VenueServer server, JsonObject incident) {
        JsonObject row = view(server, incident);
        row.add("teamMembers", members(server, incident));
        server.data.getAsJsonArray("incidentHistory").add(row);
    }

    /** The incident's members as KeyValueTeamUser. */
    private static JsonArray members(VenueServer server, JsonObject incident) {
        JsonArray list = new JsonArray();
        for (JsonElement m : incident.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            JsonObject team = team(server, member.get("teamId").getAsInt());
            JsonObject user = new JsonObject();
            user.add("id", member.get("userId"));
            user.addProperty("displayName", memberName(team, member.get("userId").getAsInt()));
            user.add("teamId", member.get("teamId"));
            user.addProperty("teamName", team == null ? "" : team.get("name").getAsString());
            user.addProperty("internalOrExternal", member.get("internalOrExternal").getAsString());
            list.add(user);
        }
        return list;
    }

    /** The distinct teams of the incident's members, in order. */
    private static List<JsonObject> teams(VenueServer server, JsonObject incident) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement m : incident == null ? new JsonArray() : incident.getAsJsonArray("members")) {
            JsonObject team = team(server, m.getAsJsonObject().get("teamId").getAsInt());
            if (team != null && !teams.contains(team)) {
                teams.add(team);
            }
        }
        return teams;
    }

    private static JsonObject team(VenueServer server, int id) {
        return byId(server.data.getAsJsonArray("teams"), String.valueOf(id));
    }

    private static String memberName(JsonObject team, int userId) {
        JsonObject member = team == null ? null : byId(team.getAsJsonArray("members"), String.valueOf(userId));
        return member == null ? "Member " + userId : member.get("displayName").getAsString();
    }

    /** A team as a CommonDropDown; optionGroup is the team's internal (0) or external (1) flag, which the app parses as a number. */
    private static JsonObject teamDropDown(JsonObject team) {
        return dropDown(team.get("id").getAsInt(), team.get("name").getAsString(), team.get("internalOrExternal").getAsString());
    }

    /** The action forms for the incident's type (medical or non-medical). */
    private static List<JsonObject> forms(VenueServer server, JsonObject incident) {
        List<JsonObject> forms = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("actionForms")) {
            for (JsonElement type : e.getAsJsonObject().getAsJsonArray("incidentTypes")) {
                if (type.getAsInt() == incident.get("type").getAsInt()) {
                    forms.add(e.getAsJsonObject());
                }
            }
        }
        return forms;
    }

    private static JsonObject submission(VenueServer server, int formId, int incidentId) {
        for (JsonElement e : server.data.getAsJsonArray("formSubmissions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("formId").getAsInt() == formId && s.get("incidentId").getAsInt() == incidentId) {
                return s;
            }
        }
        return null;
    }

    private static JsonObject incident(VenueServer server, String id) {
        return byId(server.data.getAsJsonArray("incidents"), id);
    }

    static JsonObject byId(JsonArray array, String id) {
        return byKey(array, "id", id);
    }

    static JsonObject byKey(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    static JsonObject dropDown(int id, String displayName, String optionGroup) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("displayName", displayName);
        o.addProperty("optionGroup", optionGroup);
        return o;
    }

    private static boolean matchesOrZero(String wanted, JsonElement value) {
        return wanted.isEmpty() || wanted.equals("0") || value.getAsString().equals(wanted);
    }

    /** A quoted parameter of a Content-Disposition header, e.g. name="photofile". */
    static String param(String header, String name) {
        Matcher m = Pattern.compile(";\\s*" + name + "=\"([^\"]*)\"").matcher(header == null ? "" : header);
        return m.find() ? m.group(1) : null;
    }

    /** A number sent as text, possibly JSON-quoted by Gson; anything else is 0. */
    static int toInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.replace("\"", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static VenueServer.Reply notFound(String message) {
        return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message(message)));
    }

    static String now() {
        return TIME.format(LocalDateTime.now());
    }
}
