/*
 * Declares one method that receives user booking details grouped in a map keyed by string.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.UserBookingDetails;

import java.util.List;
import java.util.Map;

public interface IBookedEventDetails {


    void bookedEventList(Map<String, List<UserBookingDetails>> userBookingDetails);
}
