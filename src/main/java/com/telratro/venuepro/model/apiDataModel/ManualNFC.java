/*
 * Bundles a steward id, a card number and a vendor id into one object. Gson writes and reads them
 * under capitalized keys (StewardId, CardNumber, VendorId) instead of the Java field names.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class ManualNFC {

    @SerializedName("StewardId")
    private int stewardid;
    @SerializedName("CardNumber")
    private String cardnumber;
    @SerializedName("VendorId")
    private int venid;

    /**
     * No no-arg constructor is declared, so code creating instances must supply all three values.
     */
    public ManualNFC(int stewardid, String cardnumber, int venid) {
        this.stewardid = stewardid;
        this.cardnumber = cardnumber;
        this.venid = venid;
    }

    public int getStewardid() {
        return stewardid;
    }

    public void setStewardid(int stewardid) {
        this.stewardid = stewardid;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public int getVenid() {
        return venid;
    }

    public void setVenid(int venid) {
        this.venid = venid;
    }
}
