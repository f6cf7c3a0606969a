/*
 * Wraps the vendor list entry type, which maps a vendor's id and name.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Namespace for the vendor list entries of Printer/GetVendorsList.
 */
public class Vendor {

    public static class Vendorlist {

        @SerializedName("vendorId")
        private String vendorId;

        /**
         * The key is all lower case, unlike vendorId, and must stay so.
         */
        @SerializedName("vendorname")
        private String vendorname;

        public String getVendorId() {
            return vendorId;
        }

        public String getVendorname() {
            return vendorname;
        }
    }
}
