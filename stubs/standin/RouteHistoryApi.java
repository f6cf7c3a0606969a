/*
 * Stores each posted GPS point under the caller's employee id, keeps the latest coordinates per
 * employee id, and returns one employee's points whose createdOn day matches the requested date.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * GPS tracking of the stand-in venue (see VenueServer): the points the app's alarm posts every
 * minute, each user's latest coordinates, and one employee's route for a day.
 */
class RouteHistoryApi {

    static void register(final VenueServer server) {
        server.venue("POST", "EmployeeDetails/CreateUserRouteHistory", call -> {
            JsonObject point = call.json();
            point.addProperty("employeeId", EventsApi.profile(call.user).get("id").getAsString());
            server.data.getAsJsonArray("routeHistory").add(point);
            return VenueServer.message("Route history saved");
        });

        server.venue("GET", "EmployeeDetails/UpdateCoordinates/{empId}/{eventDetailsId}/{lat}/{lon}", call -> {
            JsonObject coordinates = new JsonObject();
            coordinates.addProperty("eventDetailId", call.path("eventDetailsId"));
            coordinates.addProperty("latitude", call.path("lat"));
            coordinates.addProperty("longitude", call.path("lon"));
            server.data.getAsJsonObject("coordinates").add(call.path("empId"), coordinates);
            return true;
        });

        // the day may come unpadded ("2024-3-5") or with a time
        server.venue("GET", "EmployeeDetails/GetUserRouteHistory/{empId}/{historyDate}", call -> {
            String[] day = call.path("historyDate").split("T")[0].split("-");
            LocalDate date = LocalDate.of(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]));
            JsonArray route = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("routeHistory")) {
                JsonObject point = e.getAsJsonObject();
                if (point.get("employeeId").getAsString().equals(call.path("empId"))
                        && LocalDate.parse(point.get("createdOn").getAsString().substring(0, 10)).equals(date)) {
                    route.add(point);
                }
            }
            return route;
        });
    }
}
