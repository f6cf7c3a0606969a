package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.LostFoundListing;
import com.telratro.venuepro.model.apiDataModel.ReturnDetails;

import java.util.ArrayList;

/**
 * Callbacks for lost and found listings and for the people and charities items can be returned to.
 */
public interface ILostAndFoundList {
    /**
     * The method names start with a capital letter. Overrides must match them exactly.
     */
    void LostFoundListing(ArrayList<LostFoundListing> lostFoundListing);

    void PersonCharityList(ArrayList<ReturnDetails> personcharityList);
}
