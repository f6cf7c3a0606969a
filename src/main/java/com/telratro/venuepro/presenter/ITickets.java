/*
 * Callback contract through which a ticket form receives its option lists, with one method per
 * field. Most methods deliver CommonDropDown entries for single-choice fields. Assignees and
 * confirmed issues arrive as KeyPairBoolData items for multi-select spinners, and certificates
 * arrive as TicketCertificates records.
 */
package com.telratro.venuepro.presenter;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.TicketCertificates;

import java.util.ArrayList;
import java.util.List;

public interface ITickets {

    void getSourceList(ArrayList<CommonDropDown> sourcelist);
    /**
     * The event id is passed together with the event-name entries, not inside them.
     */
    void getEventNameList(ArrayList<CommonDropDown> eventnamelist, String ticketEventId);
    void getPreferredVendorList(ArrayList<CommonDropDown> sourcelist);

    void getStatusList(ArrayList<CommonDropDown> statuslist);

    void getZoneList(ArrayList<CommonDropDown> statuslist);

    void getFloorList(ArrayList<CommonDropDown> floorlist);
    void getSectionList(ArrayList<CommonDropDown> sectionlist);

    void getIssueTypeList(ArrayList<CommonDropDown> issuetypelist);
    void CategoryList(ArrayList<CommonDropDown> categorylist);
    void SubCategoryList(ArrayList<CommonDropDown> subcategorylist);
    void ActionTakenList(ArrayList<CommonDropDown> actiontakenlist);

    /**
     * Unlike the single-choice lists, these items carry a selected flag that the multi-select
     * filter spinner uses.
     */
    void getAssigneeList(List<KeyPairBoolData> items);

    void getConfirmedIssueList(List<KeyPairBoolData> items);

    void getCertificateList(ArrayList<TicketCertificates> ticketCertificates);

}
