package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;

import java.util.ArrayList;

/**
 * Callback that receives the internal employee dropdown.
 */
public interface ILocationList {
    /**
     * Implementations receive the list object itself and may keep or change it.
     */
    void getInternalEmployee(ArrayList<CommonDropDown> empList);
}
