/*
 * Declares one method that receives event names as dropdown entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;

import java.util.ArrayList;

public interface IEventNames {
    void EventList(ArrayList<CommonDropDown> eventNames);
}
