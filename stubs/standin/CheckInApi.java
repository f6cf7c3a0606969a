/*
 * Routes registered here read and change the shared JSON in server.data. QR and card scans both
 * find a steward with steward() and then go through checkIn(). Under a lock on server.data,
 * checkIn() finds the steward's last matching attendance row for the event before it appends a new
 * one. It then reports the last time recorded for each location from 1 to 5. Card registration
 * checks for a duplicate card and sets it under the same lock. Accreditation scans append to the
 * matching record's history and answer with every row of it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * QR and NFC check-in and out, NFC card registration and accreditation scans of the stand-in venue
 * (see VenueServer). Stewards and employees are found by their QR code or card number in the data
 * file's "stewards"; each check-in is kept in "attendance", each accreditation scan in its
 * "history".
 */
class CheckInApi {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Scanned location -> the check-in that it closes: venue out closes venue in, assembly out closes assembly in. */
    private static final String[] OPENED_BY = {null, null, null, "2", "1", null};

    static void register(final VenueServer server) {
        server.venue("GET", "StewardDetails/{qrCode}/{location}/{eventDetailId}/{userId}", call ->
                checkIn(server, steward(server, "qrCode", call.path("qrCode")), "Invalid QR", call));

        server.venue("GET", "StewardDetails/GetQRCardNumber/{card}/{location}/{nfc}/{eventDetailId}/{userId}", call ->
                checkIn(server, steward(server, "cardNumber", call.path("card")), "Card not registered", call));

        server.venue("GET", "Printer/GetVendorsList/{org}", call -> server.data.getAsJsonArray("vendors"));

        // the flag (the app sends true) is not read
        server.venue("GET", "Printer/GetStewardByVendorId/{org}/{vendorId}/{flag}", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.data.getAsJsonArray("stewards")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("vendorId").getAsString().equals(call.path("vendorId"))) {
                    JsonObject row = new JsonObject();
                    row.add("stewardId", s.get("stewardId"));
                    row.addProperty("stewardName", s.get("firstName").getAsString() + " " + s.get("lastName").getAsString());
                    list.add(row);
                }
            }
            return list;
        });

        // links a card to a steward; a card that is already linked is refused with the app's message
        server.venue("POST", "Printer/UpdateCardNumber", call -> {
            JsonObject body = call.json();
            String card = body.get("CardNumber").getAsString();
            JsonObject steward = steward(server, "stewardId", body.get("StewardId").getAsString());
            if (steward == null || !steward.get("vendorId").equals(body.get("VendorId"))) {
                return new VenueServer.Reply(404, VenueServer.GSON.toJson(VenueServer.message("No such steward")));
            }
            synchronized (server.data) {
                if (steward(server, "cardNumber", card) != null) {
                    return VenueServer.message("Card Number Already Exist");
                }
                steward.addProperty("cardNumber", card);
            }
            return VenueServer.message("Card Number Updated");
        });

        // records an accreditation's scan (flag 1 in, 2 out) and answers its whole history
        server.venue("GET", "Accreditation/GetCheckInDetails/{qrCode}/{flag}/{userId}/{org}/{type}", call -> {
            JsonObject answer = new JsonObject();
            JsonArray rows = new JsonArray();
            answer.addProperty("qrCodeSccanedStatus", "Invalid accreditation QR");
            for (JsonElement e : server.data.getAsJsonArray("accreditations")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("qrCode").getAsString().equals(call.path("qrCode")) && a.get("type").getAsString().equals(call.path("type"))) {
                    JsonObject scan = new JsonObject();
                    scan.addProperty("checkInFlag", Integer.parseInt(call.path("flag")));
                    scan.addProperty("checkInOutTimeStamp", LocalDateTime.now().format(STAMP));
                    a.getAsJsonArray("history").add(scan);
                    for (JsonElement h : a.getAsJsonArray("history")) {
                        JsonObject row = h.getAsJsonObject().deepCopy();
                        for (String key : new String[]{"accreditationId", "personName", "vehicleRegNumber", "vehicleType", "driverName"}) {
                            row.add(key, a.get(key));
                        }
                        rows.add(row);
                    }
                    answer.addProperty("qrCodeSccanedStatus", "SUCCESS");
                }
            }
            answer.add("historyDetails", rows);
            return answer;
        });
    }

    static JsonObject steward(VenueServer server, String key, String value) {
        for (JsonElement e : server.data.getAsJsonArray("stewards")) {
            JsonObject s = e.getAsJsonObject();
            if (!value.isEmpty() && s.get(key).getAsString().equals(value)) {
                return s;
            }
        }
        return null;
    }

    /**
     * The steward's details with their check-in times at the event. Location "0" (employee check)
     * only looks up; the others record a check-in, refusing a second check-in and a check-out
     * without one.
     */
    private static JsonObject checkIn(VenueServer server, JsonObject steward, String unknown, VenueServer.Call call) {
        JsonObject answer = new JsonObject();
        String location = call.path("location");
        String eventDetailId = call.path("eventDetailId");
        JsonObject event = EventsApi.event(server, Integer.parseInt(eventDetailId));
        if (steward == null) {
            answer.addProperty("qrCodeSccanedStatus", unknown);
            return answer;
        }
        String status = "SUCCESS";
        synchronized (server.data) {
            JsonArray attendance = server.data.getAsJsonArray("attendance");
            int mode = Integer.parseInt(location);
            if (mode != 0 && event == null) {
                status = "Select an event to check in";
            } else if (mode != 0) {
                String opens = OPENED_BY[mode] == null ? location : OPENED_BY[mode];
                String closes = String.valueOf(opens.equals("1") ? 4 : opens.equals("2") ? 3 : -1);
                String last = null;
                for (JsonElement e : attendance) {
                    JsonObject a = e.getAsJsonObject();
                    String m = a.get("location").getAsString();
                    if (a.get("stewardId").equals(steward.get("stewardId")) && a.get("eventDetailId").getAsString().equals(eventDetailId)
                            && (m.equals(opens) || m.equals(closes))) {
                        last = m;
                    }
                }
                if (OPENED_BY[mode] == null && opens.equals(last)) {
                    status = "Already checked in";
                } else if (OPENED_BY[mode] != null && !opens.equals(last)) {
                    status = "Not checked in";
                } else {
                    JsonObject a = new JsonObject();
                    a.add("stewardId", steward.get("stewardId"));
                    a.addProperty("eventDetailId", eventDetailId);
                    a.addProperty("location", location);
                    a.addProperty("time", LocalDateTime.now().format(STAMP));
                    attendance.add(a);
                }
            }
            String[] times = {null, "stadiumCheckedInTime", "assemblyPointCheckedInTime", "assemblyPointCheckedOutTime", "stadiumCheckedOutTime", "vendorCheckedInTime"};
            for (int m = 1; m < times.length; m++) {
                answer.addProperty(times[m], EventsApi.NONE);
                for (JsonElement e : attendance) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("stewardId").equals(steward.get("stewardId")) && a.get("eventDetailId").getAsString().equals(eventDetailId)
                            && a.get("location").getAsString().equals(String.valueOf(m))) {
                        answer.add(times[m], a.get("time"));
                    }
                }
            }
        }
        answer.addProperty("qrCodeSccanedStatus", status);
        for (String key : new String[]{"id", "stewardId", "vendorEmployeeId", "firstName", "lastName", "photo", "vendorId", "eventRole"}) {
            answer.addProperty(key, steward.get(key).getAsString());
        }
        answer.addProperty("cardTextData", steward.get("cardNumber").getAsString());
        answer.addProperty("vendorName", vendor(server, steward.get("vendorId").getAsInt()));
        answer.addProperty("eventName", event == null ? null : event.get("eventName").getAsString());
        return answer;
    }

    private static String vendor(VenueServer server, int vendorId) {
        for (JsonElement e : server.data.getAsJsonArray("vendors")) {
            if (e.getAsJsonObject().get("vendorId").getAsInt() == vendorId) {
                return e.getAsJsonObject().get("vendorname").getAsString();
            }
        }
        return null;
    }
}
