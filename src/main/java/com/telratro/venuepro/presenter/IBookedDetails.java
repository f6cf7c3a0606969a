/*
 * Declares methods that receive booked events and user bookings grouped in maps keyed by string, a
 * flat event booking list for a grid, and the section and category filter entries as key pair
 * items.
 */
package com.telratro.venuepro.presenter;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.telratro.venuepro.model.apiDataModel.EventBooking;
import com.telratro.venuepro.model.apiDataModel.UserBookingDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IBookedDetails {


    void bookedEventList(Map<String, List<EventBooking>> eventBooking);

    void bookedList(Map<String, List<UserBookingDetails>> userBookingDetails);

    void getSectionListFilter(List<KeyPairBoolData> mSeondarySpinnerList);

    void getCategoryListFilter(List<KeyPairBoolData> categoryList);

    void bookedEventGrid(ArrayList<EventBooking> userBookingDetails);

}
