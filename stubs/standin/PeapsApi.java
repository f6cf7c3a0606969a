package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * PEAP checklists of the stand-in venue (see VenueServer). A rule ("peapRules") asks for one
 * template ("peapTemplates", with its questions) at a section, floor or zone of an event, before or
 * after it, for some event roles. Each rule's questions become checklist items with their own ids
 * ("peapChecklists"); the posted answers ("peapAnswers", by item id), the rules' submissions
 * ("peapSubmissions", by rule id) and the defect rectifications ("peapDefects") are kept in memory.
 */
class PeapsApi {

    static void register(final VenueServer server) {
        JsonArray items = new JsonArray();
        for (JsonElement r : server.data.getAsJsonArray("peapRules")) {
            for (JsonElement q : template(server, r.getAsJsonObject()).getAsJsonArray("questions")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", items.size() + 1);
                item.add("ruleId", r.getAsJsonObject().get("id"));
                item.add("question", q);
                items.add(item);
            }
        }
        server.data.add("peapChecklists", items);
        server.data.add("peapAnswers", new JsonObject());
        server.data.add("peapSubmissions", new JsonObject());
        server.data.add("peapDefects", new JsonArray());

        // the rules still to submit (IsSubmitted false) or submitted, of one pre/post-event type
        route(server, "GET", "EventDashboard/GetAllPEAPsRuleList/{eventDetailId}/{applicableFor}/{isSubmitted}/{type}", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject rule : rules(server, call.path("eventDetailId"))) {
                if (submitted(server, rule) == Boolean.parseBoolean(call.path("isSubmitted"))
                        && rule.get("pre_PostEvent").getAsString().equals(call.path("type"))
                        && (call.path("applicableFor").equals("0") || rule.get("applicableFor").getAsString().equals(call.path("applicableFor")))) {
                    list.add(row(server, rule));
                }
            }
            return list;
        });
        route(server, "GET", "EventPEAPsSubmission/GetPEAPsRule/{eventDetailId}/{eventId}/{applicableFor}/2/{type}", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject rule : rules(server, call.path("eventDetailId"))) {
                if (submitted(server, rule) && rule.get("pre_PostEvent").getAsString().equals(call.path("type"))
                        && rule.get("applicableFor").getAsString().equals(call.path("applicableFor"))) {
                    list.add(row(server, rule));
                }
            }
            return list;
        });
        route(server, "GET", "EventPEAPsSubmission/GetNonPEAPsSubmissionSummary/{org}/{eventDetailId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject rule : rules(server, call.path("eventDetailId"))) {
                if (!submitted(server, rule)) {
                    list.add(row(server, rule));
                }
            }
            return list;
        });

        // the rule's questions with the answers stored for them
        route(server, "GET", "EventPEAPsSubmission/GetEventPEAPsSubmissionList/{eventDetailId}/{sectionId}/{floorId}/{zoneId}/{applicableFor}/{employeeId}/{createdBy}/{type}/{ruleId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("peapChecklists")) {
                JsonObject rule = rule(server, e.getAsJsonObject().get("ruleId").getAsString());
                if (rule.get("id").getAsString().equals(call.path("ruleId"))
                        && rule.get("eventDetailId").getAsString().equals(call.path("eventDetailId"))) {
                    list.add(item(server, e.getAsJsonObject(), rule));
                }
            }
            return list;
        });

        // the answered checklist: every item once, with the same rule
        route(server, "POST", "EventPEAPsSubmission/CreateOrUpdate", call -> {
            JsonArray posted = VenueServer.GSON.fromJson(call.bodyText(), JsonArray.class);
            if (posted.size() == 0) {
                return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("Nothing to submit")));
            }
            for (JsonElement e : posted) {
                JsonObject item = byId(server.data.getAsJsonArray("peapChecklists"), e.getAsJsonObject().get("peaPsChecklistId").getAsString());
                if (item == null || !item.get("ruleId").equals(posted.get(0).getAsJsonObject().get("peaPsRulesID"))) {
                    return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("Unknown checklist item")));
                }
            }
            for (JsonElement e : posted) {
                // a raised answer becomes a facilities ticket once; the answer keeps its ticket's id
                JsonObject answer = e.getAsJsonObject();
                JsonObject item = byId(server.data.getAsJsonArray("peapChecklists"), answer.get("peaPsChecklistId").getAsString());
                JsonObject before = answer(server, item);
                int ticketId = before == null || !before.has("ticketId") ? 0 : before.get("ticketId").getAsInt();
                if (ticketId == 0 && bool(answer, "raiseTicket")) {
                    JsonObject rule = rule(server, item.get("ruleId").getAsString());
                    JsonObject question = item.getAsJsonObject("question");
                    ticketId = TicketsApi.raise(server, question.get("peaPsItemName").getAsString(), question.get("priority").getAsInt(),
                            IncidentsApi.toInt(string(answer, "raised_DeptId")), rule, rule.get("eventDetailId").getAsInt(),
                            string(answer, "modifiedBy").isEmpty() ? string(answer, "createdBy") : string(answer, "modifiedBy"));
                }
                answer.addProperty("ticketId", ticketId);
                server.data.getAsJsonObject("peapAnswers").add(item.get("id").getAsString(), answer);
            }
            JsonObject first = posted.get(0).getAsJsonObject();
            JsonObject submission = new JsonObject();
            submission.add("strSubmittedBy", first.get("strSubmittedBy"));
            submission.addProperty("modifiedOn", IncidentsApi.TIME.format(LocalDateTime.now()));
            server.data.getAsJsonObject("peapSubmissions").add(first.get("peaPsRulesID").getAsString(), submission);
            return VenueServer.message("Saved");
        });

        route(server, "GET", "EventPEAPsSubmission/GetNonComplianceReports/{org}/{eventDetailId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("peapChecklists")) {
                JsonObject rule = rule(server, e.getAsJsonObject().get("ruleId").getAsString());
                JsonObject answer = answer(server, e.getAsJsonObject());
                if (rule.get("eventDetailId").getAsString().equals(call.path("eventDetailId")) && answer != null
                        && !bool(answer, "isMatch")) {
                    JsonObject question = e.getAsJsonObject().getAsJsonObject("question");
                    JsonObject row = names(server, rule);
                    row.add("checkListId", e.getAsJsonObject().get("id"));
                    row.add("checkListQuestion", question.get("peaPsItemName"));
                    row.addProperty("expectedValue", string(question, "preferredAnswers"));
                    row.addProperty("actualValues", string(answer, "actualValues"));
                    row.add("submittedBy", answer.get("strSubmittedBy"));
                    row.add("submitedTimeStamp", submissions(server).getAsJsonObject(rule.get("id").getAsString()).get("modifiedOn"));
                    JsonArray defects = new JsonArray();
                    for (JsonObject defect : defects(server, e.getAsJsonObject().get("id").getAsString())) {
                        defects.add(defect.get("defectRectification"));
                    }
                    row.add("defectRectificationList", defects);
                    list.add(row);
                }
            }
            return list;
        });

        route(server, "GET", "EventPEAPsSubmission/GetEventPEAPsDefectRectification/{checklistId}/{applicationUserId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject defect : defects(server, call.path("checklistId"))) {
                list.add(defect);
            }
            return list;
        });
        route(server, "POST", "EventPEAPsSubmission/CreateOrUpdateDefectRecti", call -> {
            JsonObject fields = multipart(call);
            JsonArray defects = server.data.getAsJsonArray("peapDefects");
            if (fields == null || byId(server.data.getAsJsonArray("peapChecklists"), string(fields, "peaPsChecklistId")) == null
                    || string(fields, "defectRectification").trim().isEmpty()) {
                return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("No checklist item or defect")));
            }
            JsonObject defect = new JsonObject();
            defect.addProperty("DefectId", defects.size() + 1);
            defect.addProperty("peaPsChecklistId", Integer.parseInt(string(fields, "peaPsChecklistId")));
            defect.add("defectRectification", fields.get("defectRectification"));
            defect.add("createdBy", fields.get("CreatedBy"));
            defects.add(defect);
            return VenueServer.message("Saved");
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

    private static List<JsonObject> rules(VenueServer server, String eventDetailId) {
        return where(server.data.getAsJsonArray("peapRules"), "eventDetailId", eventDetailId);
    }

    private static JsonObject rule(VenueServer server, String id) {
        return byId(server.data.getAsJsonArray("peapRules"), id);
    }

    private static JsonObject template(VenueServer server, JsonObject rule) {
        return byId(server.data.getAsJsonArray("peapTemplates"), rule.get("templateId").getAsString());
    }

    private static JsonObject submissions(VenueServer server) {
        return server.data.getAsJsonObject("peapSubmissions");
    }

    private static boolean submitted(VenueServer server, JsonObject rule) {
        return submissions(server).has(rule.get("id").getAsString());
    }

    private static JsonObject answer(VenueServer server, JsonObject item) {
        return server.data.getAsJsonObject("peapAnswers").getAsJsonObject(item.get("id").getAsString());
    }

    private static List<JsonObject> defects(VenueServer server, String checklistId) {
        return where(server.data.getAsJsonArray("peapDefects"), "peaPsChecklistId", checklistId);
    }

    /** The rule's place: its ids and the names of its section, floor and zone ("" where none). */
    private static JsonObject names(VenueServer server, JsonObject rule) {
        JsonObject o = new JsonObject();
        o.add("sectionID", rule.get("sectionId"));
        o.add("floorID", rule.get("floorId"));
        o.add("allocation_ZoneID", rule.get("zoneId"));
        o.addProperty("sectionName", "");
        o.addProperty("floorName", "");
        o.addProperty("zoneName", "");
        for (JsonElement e : server.data.getAsJsonArray("zones")) {
            JsonObject zone = e.getAsJsonObject();
            if (zone.get("sectionId").equals(rule.get("sectionId"))) {
                o.add("sectionName", zone.get("sectionName"));
            }
            if (rule.get("applicableFor").getAsInt() > 1 && zone.get("floorId").equals(rule.get("floorId"))) {
                o.add("floorName", zone.get("floorName"));
            }
            if (rule.get("applicableFor").getAsInt() > 2 && zone.get("id").equals(rule.get("zoneId"))) {
                o.add("zoneName", zone.get("zoneName"));
            }
        }
        return o;
    }

    /** A rule as the PEAP lists read it. */
    private static JsonObject row(VenueServer server, JsonObject rule) {
        JsonObject o = names(server, rule);
        int answered = 0, total = 0, nonCompliant = 0;
        for (JsonElement e : server.data.getAsJsonArray("peapChecklists")) {
            if (e.getAsJsonObject().get("ruleId").equals(rule.get("id"))) {
                total++;
                JsonObject answer = answer(server, e.getAsJsonObject());
                answered += answer != null && !string(answer, "actualValues").isEmpty() ? 1 : 0;
                nonCompliant += answer != null && !bool(answer, "isMatch") ? 1 : 0;
            }
        }
        JsonObject submission = submissions(server).getAsJsonObject(rule.get("id").getAsString());
        o.add("id", rule.get("id"));
        o.add("peapsRulesID", rule.get("id"));
        o.add("eventDetailsID", rule.get("eventDetailId"));
        o.add("templateName", template(server, rule).get("templateName"));
        o.add("applicableFor", rule.get("applicableFor"));
        o.add("sectionIdAP", rule.get("sectionId"));
        o.add("floorIdAp", rule.get("floorId"));
        o.add("eventRoleId", rule.get("eventRoleId"));
        o.add("toBeFilledBy", rule.get("toBeFilledBy"));
        o.add("submitBeforeHours", rule.get("submitBeforeHours"));
        o.addProperty("eventStartTime", EventsApi.start(EventsApi.event(server, rule.get("eventDetailId").getAsInt())) + "T00:00:00");
        o.addProperty("checklistCount", answered + "/" + total);
        o.addProperty("nonCompliantCount", nonCompliant);
        o.add("strSubmittedBy", submission == null ? null : submission.get("strSubmittedBy"));
        o.addProperty("modifiedOn", submission == null ? "" : submission.get("modifiedOn").getAsString());
        return o;
    }

    /** One checklist item as the checklist screen reads it, with its stored answer if any. */
    private static JsonObject item(VenueServer server, JsonObject item, JsonObject rule) {
        JsonObject question = item.getAsJsonObject("question");
        JsonObject answer = answer(server, item);
        JsonObject o = names(server, rule);
        o.add("id", item.get("id"));
        o.add("peaPsChecklistId", item.get("id"));
        o.add("peaPsRulesID", rule.get("id"));
        o.add("peapChecklistTemplateId", rule.get("templateId"));
        o.add("eventDetailsID", rule.get("eventDetailId"));
        o.add("applicableFor", rule.get("applicableFor"));
        o.add("pre_PostEvent", rule.get("pre_PostEvent"));
        o.add("templateEventRoleId", rule.get("eventRoleId"));
        for (String key : new String[]{"peaPsItemName", "peapsCategory", "actionType", "optionValues", "preferredAnswers", "isRequired", "priority"}) {
            o.add(key, question.get(key));
        }
        o.addProperty("itemType", 1);
        o.addProperty("mandatory", question.get("isRequired").getAsBoolean() ? 1 : 0);
        o.add("expectedValue", question.get("preferredAnswers"));
        JsonObject ticket = answer == null ? null : TicketsApi.ticket(server, string(answer, "ticketId"));
        o.addProperty("ticketId", ticket == null ? 0 : ticket.get("id").getAsInt());
        o.addProperty("ticketStatus", ticket == null ? "" : ticket.get("strStatus").getAsString());
        o.addProperty("organizationId", server.data.getAsJsonObject("venue").get("organizationId").getAsString());
        o.addProperty("actualValues", answer == null ? "" : string(answer, "actualValues"));
        o.addProperty("isMatch", answer != null && bool(answer, "isMatch"));
        o.addProperty("raiseTicket", answer != null && bool(answer, "raiseTicket"));
        o.addProperty("issueResolved", answer != null && bool(answer, "issueResolved"));
        for (String key : new String[]{"comments", "createdBy", "modifiedBy", "strSubmittedBy"}) {
            o.add(key, answer == null ? null : answer.get(key));
        }
        return o;
    }

    /** The text fields of a multipart form body, or null when it is none. */
    private static JsonObject multipart(VenueServer.Call call) throws IOException {
        String header = call.request.getHeader("Content-Type");
        MediaType type = header == null ? null : MediaType.parse(header);
        if (type == null || type.parameter("boundary") == null) {
            return null;
        }
        JsonObject fields = new JsonObject();
        try (MultipartReader reader = new MultipartReader(new Buffer().write(call.request.getBody().clone().readByteArray()), type.parameter("boundary"))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(disposition == null ? "" : disposition);
                if (m.find()) {
                    fields.addProperty(m.group(1), part.body().readUtf8());
                }
            }
        }
        return fields;
    }

    private static JsonObject byId(JsonArray array, String id) {
        List<JsonObject> found = where(array, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The objects of the array whose key holds the value. */
    private static List<JsonObject> where(JsonArray array, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
