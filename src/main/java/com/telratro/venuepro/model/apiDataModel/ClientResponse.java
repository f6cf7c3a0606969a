package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response of EventBooking/AddEditClientMaster; a client id of 0 means the client was not saved.
 */
public class ClientResponse {

    /**
     * An absent clientId also reads as 0, the int default.
     */
    @SerializedName("clientId")
    private int clientId;

    public int getClientId() {
        return clientId;
    }
}
