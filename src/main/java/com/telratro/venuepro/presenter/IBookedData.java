/*
 * Declares methods that deliver dropdown data for booked events and apply edits to a chosen row.
 * Most list methods pass the raw dropdown entries together with a map from a string key to an
 * entry. The setter methods take a row position or cell coordinates plus the new values.
 */
package com.telratro.venuepro.presenter;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.telratro.venuepro.model.apiDataModel.CalendarDropDown;
import com.telratro.venuepro.model.apiDataModel.ClientListDetails;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.EventInfoDetails;
import com.telratro.venuepro.model.apiDataModel.KeyValueSection;
import com.telratro.venuepro.model.apiDataModel.MultiEventDetails;
import com.telratro.venuepro.model.apiDataModel.MultipleEvents;
import com.telratro.venuepro.model.apiDataModel.SectionDayCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IBookedData {


    /**
     * categoryFromMultiple arrives with the category list and is also passed to both
     * getSectionList overloads.
     */
    void getCategoryList(ArrayList<CommonDropDown> commonDropDownArrayList, Map<String, CommonDropDown> mapsSpinCategory, String categoryFromMultiple);

    /**
     * Takes the weightage as a boxed Integer, together with the full weightage dropdown list, a
     * list of strings, a map keyed by string and the selected weightage sections.
     */
    void setSelectedWeightageList(Integer iWightage, ArrayList<CommonDropDown> commonDropDownArrayList, ArrayList<String> listOfWightage, Map<String, CommonDropDown> widgetageListMap, ArrayList<KeyValueSection> listOfWeightageSelected);

    void getSectionDayMaxCount(List<SectionDayCount> sectionDayCounts);

    void getWeightageList(ArrayList<CommonDropDown> commonDropDownArrayList, Map<String, CommonDropDown> mapsSpinCategory);

    void getSecondaryList(List<KeyPairBoolData> mSeondarySpinnerList);

    /**
     * This overload takes calendar dropdown entries, a frequency string and the section text; Java
     * chooses between the two getSectionList versions by their argument types.
     */
    void getSectionList(List<CalendarDropDown> listCalendarDropDown, List<KeyPairBoolData> sectionListing, String categoryFromMultiple, String frequency, String getSectionText);

    /**
     * This overload has no calendar entries or frequency, and it takes a single string where the
     * other one takes the calendar dropdown list.
     */
    void getSectionList(List<KeyPairBoolData> listWightage, String SeconCalendarDropDown, String categoryFromMultiple, String getSectionText);

    void getStatusList(ArrayList<CommonDropDown> commonDropDownArrayList, ArrayList<String> listStatus, Map<String, CommonDropDown> mapsSpinCategory);

    void getVenueList(ArrayList<CommonDropDown> commonDropDownArrayList, Map<String, CommonDropDown> mapsSpinCategory);

    void getPrimaryInchargeList(ArrayList<CommonDropDown> commonDropDownArrayList, Map<String, CommonDropDown> mapsSpinCategory);

    void getGroupName(List<KeyPairBoolData> mSeondarySpinnerList);

    /**
     * nEnteredPosition is the position argument shared with setTime, setStatus and setEventCode.
     */
    void setSuffixName(int nEnteredPosition, String difference);

    void setTime(int nEnteredPosition, String fromTime, String toTime, String difference);

    void setStatus(int nEnteredPosition, int nStatusID);

    void setGroupEventGrid(List<MultipleEvents> temp);

    void setMultiEventGrid(List<MultiEventDetails> temp);

    void setEventCode(int nEnteredPosition, String context);

    void setMultiWeightageEdit(int lastIndex, int sectionTextChange, int weightage);

    /**
     * Addresses a cell by row number and column index, and passes the secondary category, primary
     * venue and primary section strings.
     */
    void setMultiSectionEdit(int rowNumber, int columnIndex, String secondaryCategory, String primaryVenue, String primarySection);

    /**
     * Receives the details of one event along with the dropdown entries and the client list.
     */
    void getBookedEvent(EventInfoDetails eventsList, ArrayList<CommonDropDown> commonDropDownArrayList, ArrayList<ClientListDetails> mClientList);
}
