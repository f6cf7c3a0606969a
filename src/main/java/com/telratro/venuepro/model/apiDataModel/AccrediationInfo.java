/*
 * Holds one accreditation history entry read from JSON by Gson: a person and accreditation id, a
 * check-in flag, a timestamp string, and optional vehicle and driver details. Gson binds each
 * field through its @SerializedName key, and the constructor fills all seven fields for entries
 * built in code. The getters and setters only read and write the fields, with no checks or
 * conversions.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class AccrediationInfo {

    @SerializedName("personName")
    String personName;
    @SerializedName("accreditationId")
    int accreditationId;
    /**
     * The JSON key checkInFlag lands in this field, so getType and setType read and write that
     * flag.
     */
    @SerializedName("checkInFlag")
    int type;
    /**
     * The JSON key checkInOutTimeStamp is kept as the raw string from the payload, and nothing
     * here parses it.
     */
    @SerializedName("checkInOutTimeStamp")
    String checkInOut;

    @SerializedName("vehicleRegNumber")
    String vehicleRegNumber;

    @SerializedName("vehicleType")
    String vehicleType;
    @SerializedName("driverName")
    String driverName;

    /**
     * vehicleType comes before vehicleRegNumber here, the reverse of the field order, so swapping
     * these two strings at a call site still compiles and stores them crossed.
     */
    public AccrediationInfo(String personName, int accreditationId, int type, String checkInOut,String vehicleType, String vehicleRegNumber, String driverName ) {
        this.personName = personName;
        this.accreditationId = accreditationId;
        this.type = type;
        this.checkInOut = checkInOut;
        this.vehicleRegNumber = vehicleRegNumber;
        this.vehicleType = vehicleType;
        this.driverName = driverName;
    }

    public String getVehicleType() { return vehicleType;    }

    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }

    public String getVehicleRegNumber() { return vehicleRegNumber;    }

    public void setVehicleRegNumber(String vehicleRegNumber) { this.vehicleRegNumber = vehicleRegNumber; }

    public int getAccreditationId() {
        return accreditationId;
    }

    public void setAccreditationId(int accreditationId) {
        this.accreditationId = accreditationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCheckInOut() {
        return checkInOut;
    }

    public void setCheckInOut(String checkInOut) {
        this.checkInOut = checkInOut;
    }

    public String getDriverName() { return driverName; }

    public void setDriverName(String driverName) { this.driverName = driverName; }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
