/*
 * Wraps the steward list entry type, which holds a steward id and name as Strings.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Namespace for the steward name list entries of Printer/GetStewardByVendorId.
 */
public class Stewardnames {

    /**
     * Static, so Gson can create entries without an enclosing Stewardnames.
     */
    public static class stewardList {

        @SerializedName("stewardId")
        private String stewardId;

        @SerializedName("stewardName")
        private String stewardName;

        public String getStewardId() {
            return stewardId;
        }

        public String getStewardName() {
            return stewardName;
        }
    }
}
