/*
 * Declares methods that receive a list of grid booking rows and the key pair items for the section
 * and category filters.
 */
package com.telratro.venuepro.presenter;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.telratro.venuepro.model.apiDataModel.EventBookingGrid;

import java.util.ArrayList;
import java.util.List;

public interface IBookedDetailsGrid {


    void bookedEventList(ArrayList<EventBookingGrid> userBookingDetails);
    void getSectionListFilter(List<KeyPairBoolData> mSeondarySpinnerList);

    void getCategoryListFilter(List<KeyPairBoolData> categoryList);
}
