/*
 * Declares one method that receives the stewardList entries of Stewardnames.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.Stewardnames;

import java.util.ArrayList;

public interface IStewardNames {
    void getStewardlist(ArrayList<Stewardnames.stewardList> stewardlist);
}
