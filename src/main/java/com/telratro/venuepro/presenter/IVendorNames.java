/*
 * Callback contract that receives vendor names as Vendor.Vendorlist entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.Vendor;

import java.util.ArrayList;

public interface IVendorNames {
    void getVendornamelist(ArrayList<Vendor.Vendorlist> usersList);
}
