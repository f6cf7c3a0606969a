/*
 * Declares methods that deliver the client type, country, state, city and client dropdown lists,
 * each with a map keyed by string, plus methods that bind posted client details and report a
 * position.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.PostClientDetails;

import java.util.ArrayList;
import java.util.Map;

public interface IClientData {


    /**
     * Only getClientType and getClientDetails also carry a separate list of strings.
     */
    void getClientType(ArrayList<CommonDropDown> clientList, ArrayList<String> listClientType, Map<String, CommonDropDown> mapsClientType);

    void getCountryList(ArrayList<CommonDropDown> clientList, Map<String, CommonDropDown> mapsClientType);

    void getStateList(ArrayList<CommonDropDown> stateList, Map<String, CommonDropDown> mapsState);

    void getCityList(ArrayList<CommonDropDown> cityList, Map<String, CommonDropDown> mapsCity);

    void getClientDetails(ArrayList<CommonDropDown> clientDetails, ArrayList<String> selectedClientList, Map<String, CommonDropDown> mapsClientList);

    void setBindList(PostClientDetails postClientDetails);

    void setClientList(int nEnteredPosition);
}
