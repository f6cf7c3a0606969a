/*
 * Declares one method that receives a single stadium check-in record.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.StadiumCheckIn;

public interface IStadiumCheckIn {
    public void stewardDetails(StadiumCheckIn stewardDetails);

}
