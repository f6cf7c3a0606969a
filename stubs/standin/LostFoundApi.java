/*
 * Serves the lost-and-found routes from the in-memory "lostFoundItems" array in server.data.
 * register first turns each seed item's hoursAgo into a lost or found timestamp and runs fill on
 * it. create and the bulk update then change that array in place. fill stores the category names,
 * queryType and reportedName on the item when it is saved, so later edits to categories, employees
 * or stewards do not show on items already stored. Photos are kept base64 under "lostFoundPhotos"
 * and read back by photo.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartReader;

import static standin.IncidentsApi.byId;
import static standin.IncidentsApi.dropDown;
import static standin.IncidentsApi.nextId;
import static standin.IncidentsApi.notFound;
import static standin.IncidentsApi.param;
import static standin.IncidentsApi.route;
import static standin.IncidentsApi.toInt;

/**
 * Lost and found of the stand-in venue (see VenueServer): one store of lost and found items (the
 * app's LostFoundListing keys, plus "isReturn" and "returnDetails" once handed back), their photos
 * (base64, in "lostFoundPhotos"), the categories and the people and charities items go back to.
 * Seed items give "hoursAgo" for their lost or found time.
 */
class LostFoundApi {

    private static final String[] INTS = {"itemTypeId", "categoryId", "subCategoryId", "gender", "weight", "reportedBy",
            "reportedByType", "personDetailId", "organizationId"};

    static void register(final VenueServer server) {
        for (JsonElement e : items(server)) {
            JsonObject item = e.getAsJsonObject();
            // Every seed item needs hoursAgo: remove returns null without it, and register then
            // fails here.
            String time = IncidentsApi.TIME.format(LocalDateTime.now().minusHours(item.remove("hoursAgo").getAsLong()));
            item.addProperty(item.get("isLost").getAsBoolean() ? "lastSeenDateTime" : "foundDatetime", time);
            fill(server, item);
        }

        route(server, "GET", "MasterLostandFound/GetLostandFoundList/{org}/{key}/{itemTypeId}",
                call -> list(server, call.path("key"), call.path("itemTypeId"), null, null));
        route(server, "GET", "MasterLostandFound/GetLostandFoundList/{org}/{key}/{itemTypeId}/{start}/{end}",
                call -> list(server, call.path("key"), call.path("itemTypeId"), call.path("start"), call.path("end")));

        // the items reported by the person with this mobile number, to fill in their details again
        route(server, "GET", "MasterLostandFound/GetMobileNumberList/{org}/{mobile}", call -> {
            String mobile = digits(call.path("mobile"));
            JsonArray list = new JsonArray();
            for (JsonElement e : items(server)) {
                if (!mobile.isEmpty() && mobile.equals(digits(LoginApi.string(e.getAsJsonObject(), "mobileNumber")))) {
                    list.add(e);
                }
            }
            return list;
        });

        // open items of the other kind (found for a lost one, lost for a found one) of the same type and category
        route(server, "GET", "MasterLostandFound/LostFoundMatchList/{org}/{id}", call -> {
            JsonObject item = byId(items(server), call.path("id"));
            if (item == null) {
                return notFound("No such item");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : items(server)) {
                JsonObject other = e.getAsJsonObject();
                if (!other.get("isReturn").getAsBoolean() && other.get("isLost").getAsBoolean() != item.get("isLost").getAsBoolean()
                        && other.get("itemTypeId").equals(item.get("itemTypeId")) && other.get("categoryId").equals(item.get("categoryId"))) {
                    list.add(other);
                }
            }
            return list;
        });

        // categoryId 0: the categories; otherwise that category's subcategories
        route(server, "GET", "MasterLostandFound/GetDropDownList/{org}/{categoryId}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("lostFoundCategories")) {
                JsonObject category = e.getAsJsonObject();
                if (category.get("parentId").getAsString().equals(call.path("categoryId"))) {
                    list.add(dropDown(category.get("id").getAsInt(), category.get("displayName").getAsString(), null));
                }
            }
            return list;
        });

        route(server, "GET", "MasterLostandFound/GetLostAndFoundPeopleList", call -> server.data.getAsJsonArray("lostFoundPeople"));


        route(server, "POST", "MasterLostandFound/", call -> create(server, call));

        // hands the listed items back (several from a list, or a found and a lost one that match)
        route(server, "POST", "MasterLostandFound/LostAndFoundBulkUpdate/{ids}", call -> {
            JsonObject body = call.json();
            JsonArray returned = new JsonArray();
            for (String id : call.path("ids").split(",")) {
                JsonObject item = byId(items(server), id.trim());
                // All ids are checked before any item is changed, so one unknown or already
                // returned id leaves every listed item open.
                if (item == null || item.get("isReturn").getAsBoolean()) {
                    return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("Item " + id + " is not open")));
                }
                returned.add(item);
            }
            String name = (nonNull(LoginApi.string(body, "FirstName")) + " " + nonNull(LoginApi.string(body, "LastName"))).trim();
            for (JsonElement e : returned) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("isReturn", true);
                item.addProperty("returnerName", name);
                item.addProperty("returnComments", LoginApi.string(body, "ReturnComments"));
                item.add("returnDetails", body);
            }
            return true;
        });
    }

    /** The bytes of a stored photo, or null; served at /{venue code}/{name}. */
    static byte[] photo(VenueServer server, String name) {
        synchronized (server.data) {
            JsonElement e = server.data.getAsJsonObject("lostFoundPhotos").get(name);
            return e == null ? null : Base64.getDecoder().decode(e.getAsString());
        }
    }

    /** "Lost" and "Found" list the open items, "Returned" the handed back ones; type 0 is every type. */
    private static JsonArray list(VenueServer server, String key, String itemTypeId, String start, String end) {
        JsonArray list = new JsonArray();
        for (JsonElement e : items(server)) {
            JsonObject item = e.getAsJsonObject();
            boolean returned = item.get("isReturn").getAsBoolean();
            boolean wanted = key.equalsIgnoreCase("Returned") ? returned
                    : !returned && item.get(key.equalsIgnoreCase("Lost") ? "isLost" : "isFound").getAsBoolean();
            String day = nonNull(LoginApi.string(item, item.get("isLost").getAsBoolean() ? "lastSeenDateTime" : "foundDatetime"));
            // start and end are compared as text against the first ten characters of the lost or
            // found time.
            day = day.length() < 10 ? day : day.substring(0, 10);
            if (wanted && (itemTypeId.equals("0") || item.get("itemTypeId").getAsString().equals(itemTypeId))
                    && (start == null || (day.compareTo(start) >= 0 && day.compareTo(end) <= 0))) {
                list.add(item);
            }
        }
        return list;
    }

    /** POST MasterLostandFound/: the multipart form of the create screen, with photoFile and peoplePhotoFile parts. */
    private static Object create(VenueServer server, VenueServer.Call call) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(call.request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return new VenueServer.Reply(400, VenueServer.GSON.toJson(VenueServer.message("Not a multipart body")));
        }
        Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        try (MultipartReader reader = new MultipartReader(call.request.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                if (param(disposition, "filename") != null) {
                    files.put(param(disposition, "name"), part.body().readByteArray());
                } else {
                    fields.put(param(disposition, "name"), part.body().readUtf8());
                }
            }
        }
        JsonArray items = items(server);
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId(items));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            String key = field.getKey().startsWith("ID") ? "id" + field.getKey().substring(2)
                    : Character.toLowerCase(field.getKey().charAt(0)) + field.getKey().substring(1);
            if (!key.equals("id") && !key.equals("isReturn")) {
                item.addProperty(key, field.getValue());
            }
        }
        for (String key : INTS) {
            item.addProperty(key, item.has(key) ? toInt(item.get(key).getAsString()) : 0);
        }
        item.addProperty("isLost", Boolean.parseBoolean(fields.get("IsLost")));
        item.addProperty("isFound", Boolean.parseBoolean(fields.get("IsFound")));
        item.add("createdBy", EventsApi.profile(call.user).get("applicationUserId"));
        for (String photo : new String[]{"photo", "peoplePhoto"}) {
            byte[] bytes = files.get(photo + "File");
            if (bytes == null) {
                item.remove(photo);
                continue;
            }
            String name = item.get("id") + "-" + nonNull(fields.get(photo)).replaceAll("[^A-Za-z0-9._-]", "_");
            server.data.getAsJsonObject("lostFoundPhotos").addProperty(name, Base64.getEncoder().encodeToString(bytes));
            item.addProperty(photo, name);
        }
        // a member of the public who is new to the venue joins the people list
        if (item.get("reportedByType").getAsInt() == 2 && item.get("personDetailId").getAsInt() == 0) {
            JsonArray people = server.data.getAsJsonArray("lostFoundPeople");
            JsonObject person = new JsonObject();
            person.addProperty("id", nextId(people));
            person.addProperty("returnerType", 0);
            person.addProperty("peopleName", (nonNull(fields.get("FirstName")) + " " + nonNull(fields.get("LastName"))).trim());
            for (String key : new String[]{"mobileNumber", "peopleGender", "address1", "address2", "postalCode", "idProofType", "idProofNo"}) {
                person.add(key, item.get(key));
            }
            people.add(person);
            item.add("personDetailId", person.get("id"));
        }
        fill(server, item);
        items.add(item);
        JsonObject answer = VenueServer.message("Saved");
        answer.add("id", item.get("id"));
        return answer;
    }

    /** Defaults and the keys that follow from the category, the reporter and the photos. */
    private static void fill(VenueServer server, JsonObject item) {
        for (String key : INTS) {
            if (!item.has(key)) {
                item.addProperty(key, 0);
            }
        }
        if (!item.has("isReturn")) {
            item.addProperty("isReturn", false);
        }
        JsonArray categories = server.data.getAsJsonArray("lostFoundCategories");
        JsonObject category = byId(categories, item.get("categoryId").getAsString());
        JsonObject subCategory = byId(categories, item.get("subCategoryId").getAsString());
        item.addProperty("categoryName", category == null ? null : category.get("displayName").getAsString());
        item.addProperty("subCategoryName", subCategory == null ? null : subCategory.get("displayName").getAsString());
        item.addProperty("queryType", item.get("isLost").getAsBoolean() ? "Lost" : "Found");
        // 2: a member of the public, named on the report; 1: staff, the employee (the form's employee list) or steward of personDetailId
        String reporter = (nonNull(LoginApi.string(item, "firstName")) + " " + nonNull(LoginApi.string(item, "lastName"))).trim();
        if (item.get("reportedByType").getAsInt() == 1) {
            JsonObject employee = byId(server.data.getAsJsonArray("employees"), item.get("personDetailId").getAsString());
            JsonObject steward = IncidentsApi.byKey(server.data.getAsJsonArray("stewards"), "stewardId", item.get("personDetailId").getAsString());
            reporter = employee != null ? employee.get("displayName").getAsString()
                    : steward == null ? null : steward.get("firstName").getAsString() + " " + steward.get("lastName").getAsString();
        }
        item.addProperty("reportedName", reporter);
        item.addProperty("imageLostandFoundBaseUrl", "https://files.example/" + server.venueCode() + "/");
    }

    private static JsonArray items(VenueServer server) {
        return server.data.getAsJsonArray("lostFoundItems");
    }

    private static String digits(String text) {
        return nonNull(text).replaceAll("[^0-9]", "");
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
