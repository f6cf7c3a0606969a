/*
 * Maps one assigned service request from JSON to five read-only fields, exposed through plain
 * getters.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one service request assigned to the user.
 */
public class ServiceDetails {

    @SerializedName("serviceName")
    private String serviceName;

    @SerializedName("department")
    private String department;

    @SerializedName("strVendorStatus")
    private String strVendorStatus;

    /**
     * expectedby is kept as the raw text received, not parsed as a date.
     */
    @SerializedName("expectedby")
    private String expectedby;

    /**
     * The key must be written exactly as here, underscore and capital included; the value is an
     * int, so a missing key reads as 0.
     */
    @SerializedName("assigned_Priority")
    private int assigned_Priority;

    public String getServiceName() {
        return serviceName;
    }

    public String getDepartment() {
        return department;
    }

    public String getStrVendorStatus() {
        return strVendorStatus;
    }

    public String getExpectedby() {
        return expectedby;
    }

    public int getAssigned_Priority() {
        return assigned_Priority;
    }
}
