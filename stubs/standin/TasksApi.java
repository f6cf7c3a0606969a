/*
 * Registers the task, service-ticket, stock and resource-request routes, each wrapped so handlers
 * run one at a time under a lock on the shared data. The assigned-to-me route first turns an
 * application user id into the employee or steward id and matches it within the task's
 * comma-separated assignee list; the created-by-me route matches the id as given. CreateOrUpdate
 * numbers a new task as the list size plus one, replaces an existing one, and fills its display
 * names from the dropdown lists and events. Unapproved stock transactions (status 1) are flattened
 * to one row per stock line and can be moved to status 2 or 3.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Tasks, service tickets, stock and resource requests of the stand-in venue (see VenueServer):
 * the task store with its dropdowns, the user's service tickets and services, purchase orders,
 * internal stock transactions with their approval, and the material or person requests.
 * A user is named in these records by the numeric id of the employee or steward.
 */
class TasksApi {

    static void register(final VenueServer server) {
        route(server, "GET", "WorkflowManagement/GetAllTasks/{org}", call -> tasks(server, null, null));
        route(server, "GET", "WorkflowManagement/GetAssignedToMe/{org}/{userId}", call -> tasks(server, "assignee", call.path("userId")));
        route(server, "GET", "WorkflowManagement/GetCreatedbyMe/{org}/{userId}", call -> tasks(server, "createdBy", call.path("userId")));
        route(server, "GET", "WorkflowManagement/GetClosedTasks/{org}", call -> tasks(server, "status", "7"));

        route(server, "GET", "WorkflowManagement/GetDropDownList/{org}", call -> {
            JsonObject lists = server.data.getAsJsonObject("taskDropDowns").deepCopy();
            lists.add("eventsList", eventNames(server));
            lists.add("assigneeList", employees(server, "0"));
            JsonArray departments = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("departments")) {
                departments.add(dropDown(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("title").getAsString()));
            }
            lists.add("departmentList", departments);
            lists.addProperty("projectName", "");
            return lists;
        });

        // id 0 creates a task, another id replaces it; the names are taken from the dropdowns
        route(server, "POST", "WorkflowManagement/CreateOrUpdate/", call -> {
            JsonObject task = call.json();
            JsonArray tasks = server.data.getAsJsonArray("tasks");
            int id = task.get("id").getAsInt();
            if (id == 0) {
                id = tasks.size() + 1;
                task.addProperty("id", id);
            } else if (find(tasks, "id", String.valueOf(id)) == null) {
                return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("No such task")));
            } else {
                tasks.remove(find(tasks, "id", String.valueOf(id)));
            }
            JsonObject lists = server.data.getAsJsonObject("taskDropDowns");
            task.addProperty("strStatus", name(lists.getAsJsonArray("statusList"), LoginApi.string(task, "status")));
            task.addProperty("strPriority", name(lists.getAsJsonArray("priorityList"), LoginApi.string(task, "priority")));
            task.addProperty("strType", name(lists.getAsJsonArray("typeList"), LoginApi.string(task, "type")));
            task.addProperty("eventName", name(eventNames(server), LoginApi.string(task, "eventDetailId")));
            StringBuilder names = new StringBuilder();
            String assignee = LoginApi.string(task, "assignee");
            for (String one : assignee == null ? new String[0] : assignee.split(",")) {
                String n = name(employees(server, "0"), one);
                names.append(names.length() == 0 || n == null ? "" : ", ").append(n == null ? "" : n);
            }
            task.addProperty("strAssignee", names.toString());
            tasks.add(task);
            return VenueServer.message("Saved task " + id);
        });

        // the user's service tickets: FilterBy 0 all, 1 of one event, 2 without an event
        route(server, "GET", "WorkflowManagement/GetMyServiceList/{userId}/{filterBy}/{eventDetailId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : mine(server, "serviceTickets", call.path("userId"))) {
                int event = e.getAsJsonObject().get("eventDetailId").getAsInt();
                String filter = call.path("filterBy");
                if (filter.equals("0") || filter.equals("1") && String.valueOf(event).equals(call.path("eventDetailId"))
                        || filter.equals("2") && event == 0) {
                    list.add(e);
                }
            }
            return list;
        });
        route(server, "GET", "WorkflowManagement/GetServiceDetails/{userId}", call -> mine(server, "serviceDetails", call.path("userId")));

        route(server, "GET", "WorkflowManagement/GetMyStockList/{org}/{userId}/{departmentId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("purchaseOrders")) {
                if (e.getAsJsonObject().get("departmentId").getAsString().equals(call.path("departmentId"))) {
                    list.add(e);
                }
            }
            return list;
        });

        // one row a stock line, as the app merges them by transaction
        route(server, "GET", "WorkflowManagement/GetStocksTransactionsList/Unapproved", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("stockTransactions")) {
                JsonObject tx = e.getAsJsonObject();
                if (tx.get("statusId").getAsInt() != 1) {
                    continue;
                }
                for (JsonElement s : tx.getAsJsonArray("stocks")) {
                    JsonObject row = tx.deepCopy();
                    row.remove("stocks");
                    row.addProperty("id", tx.get("internalTransactionId").getAsInt());
                    for (String key : s.getAsJsonObject().keySet()) {
                        row.add(key, s.getAsJsonObject().get(key));
                    }
                    list.add(row);
                }
            }
            return list;
        });
        route(server, "GET", "stock/GetInternalTranscationStocks/{id}/{eventDetailId}/{userId}", call -> {
            JsonObject tx = find(server.data.getAsJsonArray("stockTransactions"), "internalTransactionId", call.path("id"));
            if (tx == null) {
                return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("No such transaction")));
            }
            JsonObject view = new JsonObject();
            for (String key : new String[] {"internalTransactionId", "requestCode", "departmentName", "dispatchedDepartmentName", "assigned_Priority"}) {
                view.add(key, tx.get(key));
            }
            view.add("status", tx.get("statusName"));
            view.add("internalTransactionStockViewModel", tx.get("stocks"));
            return view;
        });
        // a POST without a body: true approves, false rejects
        route(server, "POST", "stock/UpdateInternalRequestStatus/{id}/{approve}", call -> {
            JsonObject tx = find(server.data.getAsJsonArray("stockTransactions"), "internalTransactionId", call.path("id"));
            if (tx == null || tx.get("statusId").getAsInt() != 1) {
                return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("No such unapproved transaction")));
            }
            boolean approve = Boolean.parseBoolean(call.path("approve"));
            tx.addProperty("statusId", approve ? 2 : 3);
            tx.addProperty("statusName", approve ? "Approved" : "Rejected");
            return VenueServer.message(tx.get("statusName").getAsString());
        });

        route(server, "GET", "MaterialOrPersonRequest/GetRequestedResources", call -> server.data.getAsJsonArray("resourceRequests"));
        route(server, "GET", "Stock", call -> server.data.getAsJsonArray("stock"));
        route(server, "GET", "Location/{org}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("zones")) {
                JsonObject location = new JsonObject();
                location.add("valueField", e.getAsJsonObject().get("zone_Id"));
                location.add("displayField", e.getAsJsonObject().get("zoneName"));
                list.add(location);
            }
            return list;
        });
        // a person request (type 2) names a department, a material request (type 1) a stock item
        route(server, "POST", "MaterialOrPersonRequest/CreateOrUpdate", call -> {
            JsonObject request = call.json();
            JsonArray requests = server.data.getAsJsonArray("resourceRequests");
            boolean person = request.get("requestType").getAsInt() == 2;
            JsonObject stock = find(server.data.getAsJsonArray("stock"), "id", request.get("stockId").getAsString());
            if (person ? request.get("noOfPersons").getAsInt() <= 0 || request.get("departmentId").getAsInt() <= 0 : stock == null || request.get("quantity").getAsInt() <= 0) {
                return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("A request needs a quantity and what is requested")));
            }
            request.addProperty("id", requests.size() + 1);
            request.addProperty("itemName", person ? "Persons: " + request.get("departmentName").getAsString() : stock.get("name").getAsString());
            if (person) {
                request.add("quantity", request.get("noOfPersons"));
            }
            requests.add(request);
            return request;
        });
    }

    /** Tasks whose key holds the value (a CSV for the assignee; the user's numeric id for a user), or all. */
    private static JsonArray tasks(VenueServer server, String key, String value) {
        if (key != null && !key.equals("status")) {
            JsonObject user = EventsApi.userByApplicationId(server, value);
            value = key.equals("createdBy") ? value : user == null ? "" : userId(user);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("tasks")) {
            String held = LoginApi.string(e.getAsJsonObject(), key == null ? "id" : key);
            if (key == null || held != null && (key.equals("assignee") ? ("," + held + ",").contains("," + value + ",") : held.equals(value))) {
                list.add(e);
            }
        }
        return list;
    }

    /** The records of a list assigned to the user. */
    private static JsonArray mine(VenueServer server, String list, String applicationUserId) {
        JsonObject user = EventsApi.userByApplicationId(server, applicationUserId);
        JsonArray mine = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            if (user != null && e.getAsJsonObject().get("assigned_To").getAsString().equals(userId(user))) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static String userId(JsonObject user) {
        JsonObject profile = EventsApi.profile(user);
        return (profile.has("id") ? profile.get("id") : profile.get("stewardId")).getAsString();
    }

    /** Employees of a department ("0": all) as dropdown items. */
    private static JsonArray employees(VenueServer server, String departmentId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("employees")) {
            JsonObject employee = e.getAsJsonObject();
            if (departmentId.equals("0") || employee.get("departmentId").getAsString().equals(departmentId)) {
                list.add(dropDown(employee.get("id").getAsInt(), employee.get("displayName").getAsString()));
            }
        }
        return list;
    }

    /** The events as "Name (first day to last day)", by event detail id. */
    private static JsonArray eventNames(VenueServer server) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            LocalDate start = EventsApi.start(event);
            list.add(dropDown(event.get("eventDetailId").getAsInt(), event.get("eventName").getAsString() + " (" + start
                    + " to " + start.plusDays(event.get("days").getAsInt() - 1) + ")"));
        }
        return list;
    }

    private static JsonObject dropDown(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("displayName", name);
        return o;
    }

    private static String name(JsonArray dropDowns, String id) {
        JsonObject o = find(dropDowns, "id", id);
        return o == null ? null : o.get("displayName").getAsString();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
