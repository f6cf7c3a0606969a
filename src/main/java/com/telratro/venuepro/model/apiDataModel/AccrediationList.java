/*
 * Wraps a list of accreditation history entries together with a QR scan status string, as one JSON
 * response for Gson to bind.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccrediationList {
    /**
     * The JSON key is spelled qrCodeSccanedStatus and must match the payload exactly, while the
     * Java field and accessors use a different spelling.
     */
    @SerializedName("qrCodeSccanedStatus")
    String qrCodeScannedStatus;
    @SerializedName("historyDetails")

    ArrayList<AccrediationInfo> historyDetails;

    public String getQrCodeScannedStatus() { return qrCodeScannedStatus; }

    public void setQrCodeScannedStatus(String qrCodeScannedStatus) { this.qrCodeScannedStatus = qrCodeScannedStatus; }

    /**
     * Sets only the list, so the status stays null until setQrCodeScannedStatus or Gson fills it.
     */
    public AccrediationList(ArrayList<AccrediationInfo> historyDetails) {
        this.historyDetails = historyDetails;
    }

    public ArrayList<AccrediationInfo> getHistoryDetails() {
        return historyDetails;
    }

    public void setHistoryDetails(ArrayList<AccrediationInfo> historyDetails) {
        this.historyDetails = historyDetails;
    }
}
