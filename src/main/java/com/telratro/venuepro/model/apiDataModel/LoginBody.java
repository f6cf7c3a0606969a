package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of LoginEmployee and Incident/GetLoginDetails. With default Gson settings null fields
 * are left out, so a missing device token or an unused incident id is not sent.
 */
public class LoginBody {

    @SerializedName("userName")
    private String userName;

    @SerializedName("password")
    private String password;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("appVersion")
    private String appVersion;

    /**
     * Boxed so that the login constructor leaves it null and Gson leaves it out; an int field
     * would always be sent, as 0.
     */
    @SerializedName("incidentId")
    private Integer incidentId;

    /**
     * Login request. deviceId is the FCM token and may be null.
     */
    public LoginBody(String userName, String password, String deviceId, String deviceType, String appVersion) {
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
    }

    /**
     * Credential check for an investigation change on the given incident.
     */
    public LoginBody(String userName, String password, int incidentId) {
        this.userName = userName;
        this.password = password;
        // deviceId, deviceType and appVersion stay null here, so this request carries only the
        // credentials and the incident id.
        this.incidentId = incidentId;
    }
}
