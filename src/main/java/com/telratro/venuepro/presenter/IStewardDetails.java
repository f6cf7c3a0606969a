/*
 * Declares one method that receives a single steward details object.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.StewardDetails;

public interface IStewardDetails {
    void fetchDetails(StewardDetails FetchStewardDetails);
}
