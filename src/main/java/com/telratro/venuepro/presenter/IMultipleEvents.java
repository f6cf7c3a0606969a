/*
 * Declares one method that receives a list of multiple event entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.MultipleEvents;

import java.util.ArrayList;

public interface IMultipleEvents {
    void getMultipleEvents(ArrayList<MultipleEvents> eventDetails);
}
