package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Namespace for the steward name list entries of Printer/GetStewardByVendorId.
 */
public class Stewardnames {

    public static class stewardList {

        @SerializedName("stewardName")
        private String stewardName;

        public String getStewardName() {
            return stewardName;
        }
    }
}
